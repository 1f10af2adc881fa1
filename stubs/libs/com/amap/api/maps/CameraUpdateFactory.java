/*
 * Stand-in for the AMap 3D map SDK's CameraUpdateFactory (com.amap.api.maps), a map service that
 * gets a plain stand-in here. Camera changes: recentre, zoom, and fit a rectangle into the view
 * (minus padding) on the SDK's Web Mercator scale, 256 px per world at zoom 0, zoom 3 to 20.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 20;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate changeLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(target, current.zoom);
            }
        };
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(current.target, clamp(zoom));
            }
        };
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int paddingLeft,
            final int paddingRight, final int paddingTop, final int paddingBottom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                double west = bounds.southwest.longitude;
                double east = bounds.northeast.longitude;
                if (east < west) {
                    east += 360;
                }
                double north = mercatorY(bounds.northeast.latitude);
                double south = mercatorY(bounds.southwest.latitude);
                LatLng center = new LatLng(latitude((north + south) / 2), (west + east) / 2);
                int fitWidth = width - paddingLeft - paddingRight;
                int fitHeight = height - paddingTop - paddingBottom;
                if (fitWidth <= 0 || fitHeight <= 0) {
                    // No room to fit into (the view is not laid out yet): only recentre.
                    return new CameraPosition(center, current.zoom);
                }
                double spanX = (east - west) / 360;
                double spanY = Math.abs(south - north);
                double zoomX = spanX == 0 ? MAX_ZOOM : log2(fitWidth / (256 * spanX));
                double zoomY = spanY == 0 ? MAX_ZOOM : log2(fitHeight / (256 * spanY));
                return new CameraPosition(center, clamp((float) Math.min(zoomX, zoomY)));
            }
        };
    }

    /** Web Mercator y in world units: 0 at the top edge, 1 at the bottom. */
    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double latitude(double mercatorY) {
        return Math.toDegrees(Math.atan(Math.sinh((0.5 - mercatorY) * 2 * Math.PI)));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
