/*
 * Stand-in for the AMap 3D map SDK's Polyline (com.amap.api.maps.model), a map service that gets a
 * plain stand-in here. A line on a map, kept with the options it was made from; remove() takes it
 * off its map.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    /** What a line's map does when the line is removed. */
    public interface Owner {
        void removePolyline(Polyline polyline);
    }

    private final Owner owner;
    private final List<LatLng> points;
    private final int color;
    private final float width;
    private final boolean dottedLine;

    /** Made by AMap.addPolyline. */
    public Polyline(Owner owner, PolylineOptions options) {
        this.owner = owner;
        this.points = new ArrayList<>(options.getPoints());
        this.color = options.getColor();
        this.width = options.getWidth();
        this.dottedLine = options.isDottedLine();
    }

    public void remove() {
        owner.removePolyline(this);
    }
}
