/*
 * Stand-in for the Umeng Share SDK's UMImage (com.umeng.socialize.media), a share service that gets
 * a plain stand-in here. An image to share: an address, a drawable resource or a bitmap, with an
 * optional thumbnail. Nothing is uploaded, so it is only kept.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final String url;
    private final int resourceId;
    private final Bitmap bitmap;
    private UMImage thumb;

    public UMImage(Context context, String url) {
        this(url, 0, null);
    }

    public UMImage(Context context, int resourceId) {
        this(null, resourceId, null);
    }

    public UMImage(Context context, Bitmap bitmap) {
        this(null, 0, bitmap);
    }

    private UMImage(String url, int resourceId, Bitmap bitmap) {
        this.url = url;
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
