/*
 * Stand-in for LineChartView from a fork of hellocharts (com.lwz.chart.hellocharts.view), which
 * Maven Central does not serve. The app only names the type: the monitoring headers' layouts hold
 * one, ButterKnife binds it, and the adapters hand it to a callback that no screen implements. No
 * chart data is ever set on it, so it is a plain view that draws nothing.
 */
package com.lwz.chart.hellocharts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LineChartView extends View {

    /**
     * Only this XML constructor exists; hellocharts also offers a Context-only one.
     */
    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
