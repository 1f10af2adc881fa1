/*
 * Stand-in for the AMap 3D map SDK's LatLngBounds (com.amap.api.maps.model), a map service that
 * gets a plain stand-in here. A rectangle given by its south-west and north-east corners; the
 * builder grows it around every included point and, as in the SDK, cannot build from no point.
 */
package com.amap.api.maps.model;

public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double west = Double.NaN;
        private double east = Double.NaN;

        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            if (Double.isNaN(west)) {
                west = point.longitude;
                east = point.longitude;
            } else if (!containsLongitude(point.longitude)) {
                // Grow towards the side that needs the smaller widening.
                if ((west - point.longitude + 360) % 360 < (point.longitude - east + 360) % 360) {
                    west = point.longitude;
                } else {
                    east = point.longitude;
                }
            }
            return this;
        }

        private boolean containsLongitude(double longitude) {
            return west <= east ? west <= longitude && longitude <= east
                    : west <= longitude || longitude <= east;
        }

        public LatLngBounds build() {
            if (Double.isNaN(west)) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
