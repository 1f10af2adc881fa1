/*
 * Stand-in for MPAndroidChart v3.1.0's Entry (com.github.mikephil.charting.data).
 * MPAndroidChart v3.1.0 is not served by Maven Central (JitPack only). One point of a data set: x, y and an optional object the app attaches.
 */
package com.github.mikephil.charting.data;

public class Entry {
    private final float x;
    private final float y;
    private final Object data;

    /**
     * The only constructor here; the library also offers Entry(x, y) and setters for x and y.
     */
    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }
}
