/*
 * Stand-in for MPAndroidChart v3.1.0's YAxis (com.github.mikephil.charting.components).
 * MPAndroidChart v3.1.0 is not served by Maven Central (JitPack only). A y axis (left or right of the plot).
 */
package com.github.mikephil.charting.components;

/**
 * Adds nothing to AxisBase here.
 */
public class YAxis extends AxisBase {
}
