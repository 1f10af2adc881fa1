/*
 * Stand-in for MPAndroidChart v3.1.0's AxisBase (com.github.mikephil.charting.components).
 * MPAndroidChart v3.1.0 is not served by Maven Central (JitPack only). An axis: fixed minimum/maximum (else from the data), about how many labels, grid lines
 * (dashed if asked) and the formatter of its labels.
 */
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private float axisMinimum;
    private float axisMaximum;
    private boolean customMin;
    private boolean customMax;
    private int labelCount = 6;
    private DashPathEffect gridDashPathEffect;
    private ValueFormatter valueFormatter;

    public void setAxisMinimum(float min) { axisMinimum = min; customMin = true; }
    public void setAxisMaximum(float max) { axisMaximum = max; customMax = true; }
    public void setLabelCount(int count) { labelCount = Math.max(2, Math.min(25, count)); }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
    }

    public void setValueFormatter(ValueFormatter f) { valueFormatter = f; }

    public boolean isAxisMinCustom() { return customMin; }
    public boolean isAxisMaxCustom() { return customMax; }
    /**
     * Without setAxisMinimum this stub returns 0, while the library's axis computes its minimum
     * from the data.
     */
    public float getAxisMinimum() { return axisMinimum; }
    public float getAxisMaximum() { return axisMaximum; }
    public int getLabelCount() { return labelCount; }
    public DashPathEffect getGridDashPathEffect() { return gridDashPathEffect; }
    /**
     * Returns null here until one is set; the library's axis hands back a default formatter
     * instead.
     */
    public ValueFormatter getValueFormatter() { return valueFormatter; }
}
