/*
 * Loads each banner image with Glide from the string form of the path, center-cropped, and bound
 * to the application context rather than the showing screen.
 */
package com.example.why.leadingperson.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图的图片加载：path 为完整的图片地址，用 Glide 加载
 */
public class Myloader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context.getApplicationContext()).load(String.valueOf(path)).into(imageView);
    }
}
