/*
 * Stand-in for the AMap track ("猎鹰") SDK's Track (com.amap.api.track.query.entity), a track
 * service that gets a plain in-memory stand-in here. One track as a query answers it: its id,
 * distance (m) and duration (ms) over the queried time range, how many points that range holds,
 * and the points of the asked-for page.
 */
package com.amap.api.track.query.entity;

import java.util.ArrayList;

/**
 * Only getPoints is exposed; the SDK's Track also has getters such as getDistance and getTime.
 */
public class Track {

    private final long trid;
    private final double distance;
    private final long time;
    private final int count;
    private final ArrayList<Point> points;

    public Track(long trid, double distance, long time, int count, ArrayList<Point> points) {
        this.trid = trid;
        this.distance = distance;
        this.time = time;
        this.count = count;
        this.points = points;
    }

    public ArrayList<Point> getPoints() {
        return points;
    }
}
