/*
 * Stand-in for EasyBlur v1.0.0 (com.zhouwei.blurlibrary.EasyBlur), not served by Maven Central (the
 * real one uses RenderScript). blur() shrinks the bitmap by a fixed scale and runs a plain Java box
 * blur of the given radius over it (horizontal then vertical pass); the ImageView scales it back up.
 * FAST_BLUR, the one policy the app picks, takes this Java path.
 */
package com.zhouwei.blurlibrary;

import android.content.Context;
import android.graphics.Bitmap;

public class EasyBlur {

    /**
     * Only FAST_BLUR exists in this stub; EasyBlur also offers RS_BLUR.
     */
    public enum BlurPolicy {
        FAST_BLUR
    }

    private static final int SCALE = 8;

    private Bitmap mBitmap;
    private int mRadius = 10;
    private BlurPolicy mPolicy = BlurPolicy.FAST_BLUR;

    private EasyBlur() {
    }

    /**
     * This stub ignores the context, unlike EasyBlur, which keeps it for its RenderScript policy.
     */
    public static EasyBlur with(Context context) {
        return new EasyBlur();
    }

    public EasyBlur bitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        return this;
    }

    public EasyBlur radius(int radius) {
        mRadius = radius;
        return this;
    }

    /**
     * The policy is stored but blur() never reads it, so every call takes the Java path.
     */
    public EasyBlur policy(BlurPolicy policy) {
        mPolicy = policy;
        return this;
    }

    public Bitmap blur() {
        int w = Math.max(1, mBitmap.getWidth() / SCALE);
        int h = Math.max(1, mBitmap.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(mBitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        boxPass(pixels, tmp, w, h, 1, w, mRadius);
        boxPass(tmp, pixels, h, w, w, 1, mRadius);
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        return small;
    }

    /**
     * Averages each pixel with its neighbours within radius along one direction. "len" pixels per
     * line, "lines" lines; step is the index distance between neighbours, lineStep between lines.
     */
    private static void boxPass(int[] src, int[] dst, int len, int lines, int step, int lineStep, int radius) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int c = src[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                dst[base + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
