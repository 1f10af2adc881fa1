/*
 * Stand-in for the AMap 3D map SDK's UiSettings (com.amap.api.maps), a map service that gets a
 * plain stand-in here. Which controls the map shows; the map draws nothing, so the switches are
 * only kept (defaults as in the SDK: zoom buttons on, scale bar off).
 */
package com.amap.api.maps;

public final class UiSettings {

    private boolean scaleControlsEnabled;
    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setScaleControlsEnabled(boolean enabled) {
        this.scaleControlsEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }
}
