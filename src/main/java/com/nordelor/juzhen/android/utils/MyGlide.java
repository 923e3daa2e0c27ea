/*
 * Static helpers that load an image into an ImageView with Glide and differ only in the default
 * picture and the shape applied. Each one builds fresh RequestOptions with full disk caching and
 * one drawable used as placeholder, error and fallback image. Each then starts the request through
 * the application context, so a load is not tied to an activity's lifecycle and is not paused or
 * cleared with it.
 */
package com.nordelor.juzhen.android.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.nordelor.juzhen.CoolAndroidApplication;
import com.nordelor.juzhen.android.R;

public class MyGlide {

    /**
     * default_icon covers three cases: it shows while loading, after a failed load, and when path
     * is null, e.g. load(null, v) shows default_icon without fetching anything.
     */
    public static void load(String path, ImageView imageView) {
        // 创建一个RequestOptions对象
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.default_icon)
                .placeholder(R.drawable.default_icon)
                .fallback(R.drawable.default_icon);

        // Glide cancels any earlier request on the same ImageView before starting this one, so a
        // reused list row ends up with only its latest image.
        Glide.with(CoolAndroidApplication.context()).load(path).apply(options).into(imageView);
    }

    /**
     * Same as load, but the person_head_img mipmap fills all three default slots.
     */
    public static void loadperson(String path, ImageView imageView) {
        // 创建一个RequestOptions对象
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.person_head_img)
                .placeholder(R.mipmap.person_head_img)
                .fallback(R.mipmap.person_head_img);

        Glide.with(CoolAndroidApplication.context()).load(path).apply(options).into(imageView);
    }

    /**
     * Glide notifies the listener of success or failure; by Glide's contract, a listener that
     * returns true takes over that outcome and Glide does not set the image itself.
     */
    public static void loadAndListener(String path, ImageView imageView, RequestListener listener) {
        // 创建一个RequestOptions对象
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.default_icon)
                .placeholder(R.drawable.default_icon)
                .fallback(R.drawable.default_icon);

        Glide.with(CoolAndroidApplication.context()).load(path)
                .apply(options)
                .listener(listener)
                .into(imageView);
    }

    /**
     * CircleCrop is merged into the options as a transformation, so the loaded bitmap is
     * center-cropped to a circle; the placeholder, error and fallback drawables are not
     * transformed.
     */
    public static void loadCircle(String path, ImageView imageView) {
        // 创建一个RequestOptions对象
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.drawable.default_icon)
                .placeholder(R.drawable.default_icon)
                .fallback(R.drawable.default_icon);

        Glide.with(CoolAndroidApplication.context()).load(path).apply(options).into(imageView);
    }

    /**
     * Circle-cropped like loadCircle, with person_head_img as placeholder, error and fallback.
     */
    public static void loadCircleperson(String path, ImageView imageView) {
        // 创建一个RequestOptions对象
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.mipmap.person_head_img)
                .placeholder(R.mipmap.person_head_img)
                .fallback(R.mipmap.person_head_img);

        Glide.with(CoolAndroidApplication.context()).load(path).apply(options).into(imageView);
    }

    /**
     * Takes a local drawable resource id rather than a path, then crops it to a circle with the
     * same defaults as loadCircle.
     */
    public static void loadDrawableCircle(int res, ImageView imageView) {
        // 创建一个RequestOptions对象
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.drawable.default_icon)
                .placeholder(R.drawable.default_icon)
                .fallback(R.drawable.default_icon);

        Glide.with(CoolAndroidApplication.context()).load(res).apply(options).into(imageView);
    }


    /**
     * corner is the radius in pixels that RoundedCorners applies to the loaded bitmap, e.g. 20
     * rounds each corner with a 20-pixel radius.
     */
    public static void loadCornerImage(String path, ImageView imageView, int corner) {
        // 创建一个RequestOptions对象
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(corner)))
                .error(R.drawable.default_icon)
                .placeholder(R.drawable.default_icon)
                .fallback(R.drawable.default_icon);

        Glide.with(CoolAndroidApplication.context()).load(path).apply(options).into(imageView);
    }


}
