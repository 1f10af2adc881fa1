/*
 * Stand-in for the Baidu location SDK's BDLocation (com.baidu.location), a device location service
 * that is not served here. One location result: position, city, and the result code (locType) with
 * the Baidu SDK's meanings: 61 GPS fix, 161 network fix, 66 offline fix, 62 no position known,
 * 167 locating refused (no location permission).
 */
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeServerError = 167;
    public static final int TYPE_SERVER_ERROR = 167;

    private int locType;
    private double latitude;
    private double longitude;
    private String city;

    public BDLocation() {
    }

    public int getLocType() {
        return locType;
    }

    /**
     * This setter and the others are package-private here, so only LocationClient can fill a
     * BDLocation; the SDK's setters are public.
     */
    void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city;
    }
}
