/*
 * Stand-in for the AMap 3D map SDK's CameraUpdate (com.amap.api.maps), a map service that gets a
 * plain stand-in here. A change of where the map looks, made by CameraUpdateFactory and applied by
 * AMap.moveCamera / animateCamera to the map's camera and view size.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {

    CameraUpdate() {
    }

    abstract CameraPosition apply(CameraPosition current, int width, int height);
}
