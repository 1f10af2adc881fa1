/*
 * Stand-in for the AMap 3D map SDK's TextureMapView (com.amap.api.maps), a map service that gets a plain
 * stand-in here. An empty view that holds one AMap; it draws no map, and the lifecycle calls the
 * SDK asks for have nothing to start or stop.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {

    private final AMap map = new AMap(this);

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }
}
