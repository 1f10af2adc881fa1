/*
 * Stand-in for MPAndroidChart v3.1.0's LineData (com.github.mikephil.charting.data).
 * MPAndroidChart v3.1.0 is not served by Maven Central (JitPack only). The data sets a LineChart draws.
 */
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        // Arrays.asList gives a fixed-size list, and there is no addDataSet as in the library.
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }
}
