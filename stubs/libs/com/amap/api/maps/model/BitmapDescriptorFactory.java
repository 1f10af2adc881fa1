/*
 * Stand-in for the AMap 3D map SDK's BitmapDescriptorFactory (com.amap.api.maps.model), a map
 * service that gets a plain stand-in here. Makes the marker images the app asks for; the map draws
 * nothing, so a resource is kept by its id and the default pin by its hue.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(null, 0, hue);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap, 0, 0);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, resourceId, 0);
    }
}
