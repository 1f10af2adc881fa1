/*
 * Stand-in for MPAndroidChart v3.1.0's Chart (com.github.mikephil.charting.charts).
 * MPAndroidChart v3.1.0 is not served by Maven Central (JitPack only). The base of the chart
 * views: description, legend, marker, touch switch, and the x-animation phase the drawing uses.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;

public abstract class Chart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    protected IMarker marker;
    protected boolean touchEnabled = true;
    /** How much of the data, from the left, is drawn (animateX runs it from 0 to 1). */
    protected float phaseX = 1f;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    /** Draws the data in from left to right over the given milliseconds. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseX = (Float) a.getAnimatedValue();
            invalidate();
        });
        phaseX = 0f;
        animator.start();
    }
}
