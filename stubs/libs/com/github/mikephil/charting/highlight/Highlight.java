/*
 * Stand-in for MPAndroidChart v3.1.0's Highlight (com.github.mikephil.charting.highlight).
 * MPAndroidChart v3.1.0 is not served by Maven Central (JitPack only). The entry value a touch selected, passed to the marker.
 */
package com.github.mikephil.charting.highlight;

/**
 * No getters here, unlike the library's Highlight.
 */
public class Highlight {
    private final float x;
    private final float y;

    public Highlight(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
