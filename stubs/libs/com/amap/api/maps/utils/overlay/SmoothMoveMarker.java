/*
 * Stand-in for the AMap 3D map SDK's SmoothMoveMarker (com.amap.api.maps.utils.overlay), a map
 * service that gets a plain stand-in here. A marker that moves along a list of points at an even
 * speed over the total duration (seconds): setPoints puts it on the map at the first point, and
 * startSmoothMove moves it on the main thread, about every 50 ms, until it reaches the last one.
 */
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {

    private static final long STEP_MILLIS = 50;

    private final AMap map;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<LatLng> points = new ArrayList<>();
    private BitmapDescriptor descriptor;
    private Marker marker;
    private long totalMillis = 10000;
    private long startedAt;
    private double[] travelled;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            double fraction = Math.min(1, (SystemClock.uptimeMillis() - startedAt) / (double) totalMillis);
            marker.setPosition(positionAt(fraction * travelled[travelled.length - 1]));
            if (fraction < 1) {
                main.postDelayed(this, STEP_MILLIS);
            }
        }
    };

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
        if (marker != null) {
            marker.setIcon(descriptor);
        }
    }

    public void setPoints(List<LatLng> points) {
        main.removeCallbacks(step);
        this.points.clear();
        this.points.addAll(points);
        if (this.points.isEmpty()) {
            return;
        }
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().position(this.points.get(0)).icon(descriptor));
        } else {
            marker.setPosition(this.points.get(0));
        }
    }

    public void setTotalDuration(int seconds) {
        this.totalMillis = Math.max(1, seconds * 1000L);
    }

    public void startSmoothMove() {
        if (marker == null || points.size() < 2) {
            return;
        }
        travelled = new double[points.size()];
        for (int i = 1; i < points.size(); i++) {
            travelled[i] = travelled[i - 1] + AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
        }
        startedAt = SystemClock.uptimeMillis();
        main.removeCallbacks(step);
        main.post(step);
    }

    private LatLng positionAt(double distance) {
        for (int i = 1; i < points.size(); i++) {
            if (distance <= travelled[i]) {
                double length = travelled[i] - travelled[i - 1];
                double t = length == 0 ? 1 : (distance - travelled[i - 1]) / length;
                LatLng a = points.get(i - 1), b = points.get(i);
                return new LatLng(a.latitude + t * (b.latitude - a.latitude),
                        a.longitude + t * (b.longitude - a.longitude));
            }
        }
        return points.get(points.size() - 1);
    }
}
