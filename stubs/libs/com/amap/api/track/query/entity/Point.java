/*
 * Stand-in for the AMap track ("猎鹰") SDK's Point (com.amap.api.track.query.entity), a track
 * service that gets a plain in-memory stand-in here. One gathered position of a track.
 */
package com.amap.api.track.query.entity;

public class Point {

    private final double lat;
    private final double lng;
    private final long time;
    private final float accuracy;
    private final float speed;
    private final float direction;
    private final double height;

    public Point(double lat, double lng, long time, float accuracy, float speed, float direction, double height) {
        this.lat = lat;
        this.lng = lng;
        this.time = time;
        this.accuracy = accuracy;
        this.speed = speed;
        this.direction = direction;
        this.height = height;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public long getTime() {
        return time;
    }
}
