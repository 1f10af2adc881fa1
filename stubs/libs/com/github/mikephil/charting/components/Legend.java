/*
 * Stand-in for MPAndroidChart v3.1.0's Legend (com.github.mikephil.charting.components).
 * MPAndroidChart v3.1.0 is not served by Maven Central (JitPack only). While enabled the chart draws each data set's colour and label under the plot.
 */
package com.github.mikephil.charting.components;

/**
 * Has no settings here, unlike the library's Legend.
 */
public class Legend extends ComponentBase {
}
