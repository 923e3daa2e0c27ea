/*
 * Adapts the banner library's ImageLoader to Glide: each slide's path, of any model type Glide
 * accepts, is loaded into its ImageView through the application context.
 */
package com.nordelor.juzhen.android.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

// 轮播图加载工具类
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context.getApplicationContext()).load(path).into(imageView);
    }

}
