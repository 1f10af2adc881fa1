/*
 * Stand-in for MPAndroidChart v3.1.0's LineDataSet (com.github.mikephil.charting.data).
 * MPAndroidChart v3.1.0 is not served by Maven Central (JitPack only). A labelled list of entries with the look of its line: straight or cubic, width, colour,
 * fill under it, circles and values at the points, highlight colour. Defaults as the library's.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {

    public enum Mode { LINEAR, CUBIC_BEZIER }

    private final List<Entry> entries;
    private final String label;
    private Mode mode = Mode.LINEAR;
    private float cubicIntensity = 0.2f;
    private boolean drawFilled;
    private boolean drawCircles = true;
    private boolean drawValues = true;
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private int circleColor = 0xff8ceaff;
    private int highLightColor = 0xffbbbbbb;
    private int color = 0xff8ceaff;
    private int fillColor = 0xff8ceaff;
    private int fillAlpha = 85;
    private boolean drawHorizontalHighlightIndicator = true;

    public LineDataSet(List<Entry> yVals, String label) {
        // A null list stays null here, while the library's data set starts with an empty list
        // instead.
        this.entries = yVals;
        this.label = label;
    }

    public List<Entry> getEntries() { return entries; }
    public String getLabel() { return label; }
    public Mode getMode() { return mode; }
    public float getCubicIntensity() { return cubicIntensity; }
    public boolean isDrawFilledEnabled() { return drawFilled; }
    public boolean isDrawCirclesEnabled() { return drawCircles; }
    public boolean isDrawValuesEnabled() { return drawValues; }
    public float getLineWidth() { return lineWidth; }
    public float getCircleRadius() { return circleRadius; }
    public int getCircleColor() { return circleColor; }
    public int getHighLightColor() { return highLightColor; }
    public int getColor() { return color; }
    public int getFillColor() { return fillColor; }
    public int getFillAlpha() { return fillAlpha; }
    public boolean isHorizontalHighlightIndicatorEnabled() { return drawHorizontalHighlightIndicator; }

    public void setMode(Mode mode) { this.mode = mode; }
    public void setCubicIntensity(float intensity) { this.cubicIntensity = Math.max(0.05f, Math.min(1f, intensity)); }
    public void setDrawFilled(boolean filled) { this.drawFilled = filled; }
    public void setDrawCircles(boolean enabled) { this.drawCircles = enabled; }
    public void setDrawValues(boolean enabled) { this.drawValues = enabled; }
    /**
     * Kept in dp as given in this stub; the library converts the clamped width to pixels.
     */
    public void setLineWidth(float width) { this.lineWidth = Math.max(0.2f, Math.min(10f, width)); }
    /**
     * Stored as given here; the library converts the radius to pixels and ignores values under 1,
     * logging an error.
     */
    public void setCircleRadius(float radius) { this.circleRadius = radius; }
    public void setCircleColor(int color) { this.circleColor = color; }
    public void setHighLightColor(int color) { this.highLightColor = color; }
    public void setColor(int color) { this.color = color; }
    public void setFillColor(int color) { this.fillColor = color; }
    public void setFillAlpha(int alpha) { this.fillAlpha = alpha; }
    public void setDrawHorizontalHighlightIndicator(boolean enabled) { this.drawHorizontalHighlightIndicator = enabled; }
}
