/*
 * Stand-in for MPAndroidChart v3.1.0's ValueFormatter (com.github.mikephil.charting.formatter).
 * MPAndroidChart v3.1.0 is not served by Maven Central (JitPack only). An axis asks it for each label's text.
 */
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
