/*
 * Stand-in for Banner 1.4.x's ImageLoader (com.youth.banner.loader), which Maven Central does not
 * serve (only the androidx 2.x API). The app supplies the loading: Banner makes one ImageView per
 * page with createImageView and asks displayImage to fill it from the page's path.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
