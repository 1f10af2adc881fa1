/*
 * Stand-in for the AMap 3D map SDK's MyLocationStyle (com.amap.api.maps.model), a map service that
 * gets a plain stand-in here. How the map shows the device's own position; the map draws nothing,
 * so the style is only kept.
 */
package com.amap.api.maps.model;

public class MyLocationStyle {

    private int strokeColor;
    private int radiusFillColor;
    private int myLocationType;
    private long interval = 1000;

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }
}
