/*
 * Stand-in for the AMap 3D map SDK's Marker (com.amap.api.maps.model), a map service that gets a
 * plain stand-in here. A marker on a map: its position, image and the object the app tags it with.
 * remove() takes it off its map.
 */
package com.amap.api.maps.model;

public final class Marker {

    /** What a marker's map does when the marker is removed. */
    public interface Owner {
        void removeMarker(Marker marker);
    }

    private final Owner owner;
    private volatile LatLng position;
    private BitmapDescriptor icon;
    private Object object;

    /** Made by AMap.addMarker. */
    public Marker(Owner owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.getPosition();
        this.icon = options.getIcon();
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void remove() {
        owner.removeMarker(this);
    }
}
