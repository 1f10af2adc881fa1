/*
 * Stand-in for the AMap 3D map SDK's BitmapDescriptor (com.amap.api.maps.model), a map service
 * that gets a plain stand-in here. The image of a marker: a bitmap, a drawable resource id, or the
 * default pin in a hue. The map draws nothing, so it is only kept.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final Bitmap bitmap;
    final int resourceId;
    final float hue;

    BitmapDescriptor(Bitmap bitmap, int resourceId, float hue) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.hue = hue;
    }
}
