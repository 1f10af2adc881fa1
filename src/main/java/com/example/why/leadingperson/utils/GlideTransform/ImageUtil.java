/*
 * Loads images into ImageViews through Glide with a circle or rounded-corner bitmap
 * transformation. Circle loads accept a URL or a local file. Rounded loads centre-crop first and
 * then round the corners, so the corners sit on the cropped bitmap. Each transformation draws the
 * source through a clamped BitmapShader onto an ARGB_8888 bitmap, taken from Glide's pool or newly
 * allocated, and gives an id string that Glide uses to tell cached results apart.
 */
package com.example.why.leadingperson.utils.GlideTransform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.io.File;

/**
 * Glide 加载圆形、圆角图片
 */
public class ImageUtil {

    public static void loadCirclePic(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).transform(new CircleTransform(context)).into(imageView);
    }

    public static void loadCirclePic(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).transform(new CircleTransform(context)).into(imageView);
    }

    /**
     * @param radius 圆角半径（dp）
     */
    public static void loadRoundImage(Context context, String url, ImageView imageView, int radius) {
        // The radius is in dp, and RoundTransform converts it to px using the screen density.
        Glide.with(context).load(url)
                .transform(new CenterCrop(context), new RoundTransform(context, radius))
                .into(imageView);
    }

    /**
     * 居中裁成正方形后画成圆
     */
    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Takes the centre square: for a 300x200 bitmap, size is 200, x is 50 and y is 0.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
            // Reuses a pooled bitmap of the square size when one is available; the pool may return
            // null, so the code falls back to a new allocation.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // A circle of radius size/2 at the centre fills only the inscribed disc of the result.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // The id is constant because the output depends on no parameters.
            return "ImageUtil.CircleTransform";
        }
    }

    /**
     * 圆角
     */
    private static class RoundTransform extends BitmapTransformation {
        private final float radius;

        RoundTransform(Context context, int dp) {
            super(context);
            // The dp radius is converted to px once, so 5dp at density 3 becomes 15px.
            radius = context.getResources().getDisplayMetrics().density * dp;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The output keeps the input's size. Cropping to the view is left to the CenterCrop
            // that runs before this transformation.
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            canvas.drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The radius is part of the id, so results with different radii are cached separately.
            return "ImageUtil.RoundTransform" + radius;
        }
    }
}
