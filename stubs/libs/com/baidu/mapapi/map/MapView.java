/*
 * Stand-in for the Baidu map SDK's MapView (com.baidu.mapapi.map), a map service that is not served
 * here. An empty view: it draws no map. The app only names it in a view binding.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
