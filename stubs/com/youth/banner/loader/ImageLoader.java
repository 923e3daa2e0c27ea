// Stand-in for youth Banner 1.4.x (com.youth.banner.loader.ImageLoader): the image loader a banner uses
// for its pages; subclasses load the picture at path into the ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
