/*
 * Stand-in for the AMap location SDK's AMapLocationClientOption (com.amap.api.location), a device
 * location service that gets a plain stand-in here. How AMapLocationClient locates: which
 * providers (mode), how often (interval, ms), once or continuously, and whether to look up the
 * address. Defaults as in the SDK: high accuracy, every 2000 ms, continuously, with address.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        /** Network positioning only. */
        Battery_Saving,
        /** GPS only. */
        Device_Sensors,
        /** GPS, else network. */
        Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private long interval = 2000;
    private boolean onceLocation;
    private boolean needAddress = true;

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = Math.max(1000, interval);
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }
}
