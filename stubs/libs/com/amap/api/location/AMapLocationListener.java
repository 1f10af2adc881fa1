/*
 * Stand-in for the AMap location SDK's AMapLocationListener (com.amap.api.location), a device
 * location service that gets a plain stand-in here. AMapLocationClient calls it on the main thread
 * with each fix (or failure, see AMapLocation.getErrorCode()).
 */
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
