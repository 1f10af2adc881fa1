/*
 * Stand-in for the AMap 3D map SDK's CameraPosition (com.amap.api.maps.model), a map service that
 * gets a plain stand-in here. Where the map looks: the centre and the zoom level.
 */
package com.amap.api.maps.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
