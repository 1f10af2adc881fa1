/*
 * Stand-in for MPAndroidChart v3.1.0's MPPointF (com.github.mikephil.charting.utils).
 * MPAndroidChart v3.1.0 is not served by Maven Central (JitPack only). A point, used for a marker's offset.
 */
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
