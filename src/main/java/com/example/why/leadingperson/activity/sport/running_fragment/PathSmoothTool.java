/*
 * Smooths a recorded track in two stages and returns a new list. Kalman filtering runs intensity
 * times, each pass feeding the previous pass's output forward. Douglas-Peucker thinning then keeps
 * only the points that bend the line by more than THRESHOLD meters. Distances come from a flat
 * local projection around each segment's start point, which is close enough over short running
 * segments.
 */
package com.example.why.leadingperson.activity.sport.running_fragment;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹平滑：先用卡尔曼滤波平滑定位抖动（强度越大平滑越多），
 * 再用道格拉斯-普克算法去掉偏离直线不到 0.3 米的多余点。
 */
public class PathSmoothTool {

    //卡尔曼滤波的次数
    private int intensity = 3;
    //抽稀的距离阈值（米）
    private static final double THRESHOLD = 0.3;

    /**
     * Zero or a negative value skips the filter loop entirely, so only thinning is applied.
     */
    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public List<LatLng> pathOptimize(List<LatLng> originList) {
        // The same list object is returned unchanged when there are too few points to smooth.
        if (originList == null || originList.size() <= 2) {
            return originList;
        }
        List<LatLng> filtered = kalmanFilterPath(originList);
        return reduce(filtered);
    }

    private List<LatLng> kalmanFilterPath(List<LatLng> list) {
        // Works on a copy, so the caller's list is never modified.
        List<LatLng> result = new ArrayList<>(list);
        for (int n = 0; n < intensity; n++) {
            List<LatLng> next = new ArrayList<>();
            // The first point is carried over unchanged in every pass.
            next.add(result.get(0));
            double lat = result.get(0).latitude;
            double lng = result.get(0).longitude;
            // 估计误差和测量噪声
            double p = 1;
            double q = 0.00001;
            double r = 0.0001;
            for (int i = 1; i < result.size(); i++) {
                p = p + q;
                double k = p / (p + r);
                lat = lat + k * (result.get(i).latitude - lat);
                lng = lng + k * (result.get(i).longitude - lng);
                p = (1 - k) * p;
                next.add(new LatLng(lat, lng));
            }
            // 终点保留原始位置
            next.set(next.size() - 1, list.get(list.size() - 1));
            result = next;
        }
        return result;
    }

    //道格拉斯-普克抽稀
    private List<LatLng> reduce(List<LatLng> list) {
        // Both endpoints are always kept; recursion decides the interior points.
        boolean[] keep = new boolean[list.size()];
        keep[0] = true;
        keep[list.size() - 1] = true;
        mark(list, 0, list.size() - 1, keep);
        List<LatLng> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (keep[i]) {
                result.add(list.get(i));
            }
        }
        return result;
    }

    private void mark(List<LatLng> list, int start, int end, boolean[] keep) {
        // A span with no interior point has nothing to test.
        if (end - start < 2) {
            return;
        }
        double maxDistance = 0;
        int index = start;
        // Finds the interior point farthest from the start-end line.
        for (int i = start + 1; i < end; i++) {
            double d = distanceToLine(list.get(i), list.get(start), list.get(end));
            if (d > maxDistance) {
                maxDistance = d;
                index = i;
            }
        }
        // When even the farthest point is within 0.3 m, every interior point of this span is
        // dropped. Otherwise that point is kept and both halves, which share it, are tested again.
        if (maxDistance > THRESHOLD) {
            keep[index] = true;
            mark(list, start, index, keep);
            mark(list, index, end, keep);
        }
    }

    //点到线段所在直线的距离（米），在局部平面上计算
    private double distanceToLine(LatLng p, LatLng a, LatLng b) {
        // Approximate meters per degree; a degree of longitude is scaled by cos(latitude of a). At
        // latitude 60 that is about 55660 m.
        double metersPerLat = 111320;
        double metersPerLng = 111320 * Math.cos(Math.toRadians(a.latitude));
        double px = (p.longitude - a.longitude) * metersPerLng;
        double py = (p.latitude - a.latitude) * metersPerLat;
        double bx = (b.longitude - a.longitude) * metersPerLng;
        double by = (b.latitude - a.latitude) * metersPerLat;
        double length = Math.sqrt(bx * bx + by * by);
        // When a and b coincide, the distance falls back to the point-to-point distance from a.
        if (length == 0) {
            return Math.sqrt(px * px + py * py);
        }
        // The cross product divided by the base length gives the perpendicular distance. For a =
        // (0,0), b = (10,0) and p = (5,1) it is |5·0 − 1·10| / 10 = 1.
        return Math.abs(px * by - py * bx) / length;
    }
}
