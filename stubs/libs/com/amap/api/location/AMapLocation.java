/*
 * Stand-in for the AMap location SDK's AMapLocation (com.amap.api.location), a device location
 * service that gets a plain stand-in here. As in the SDK it is an android.location.Location (so
 * latitude, longitude, accuracy, speed, altitude, time come from there) with a result code
 * (0 success; 12 no location permission; 13 no network position; 14 no GPS fix, as in the SDK),
 * the kind of fix (1 GPS, 6 network) and, when asked for, the address.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;
    public static final int ERROR_CODE_FAILURE_NOENOUGHSATELLITES = 14;
    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_CELL = 6;

    private int errorCode;
    private String errorInfo = "success";
    private int locationType;
    private String province;
    private String city;
    private String district;
    private String address;

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
