/*
 * Stand-in for PickerView 1.0.x's PickerView (org.jaaksi.pickerview.widget), not served by Maven
 * Central. One wheel of a picker, built on Android's NumberPicker: it shows the whole numbers of a
 * range, each with a suffix ("2020年"). The picker tags each wheel with its type (TimePicker.TYPE_*).
 * setIsCirculation lets the wheel wrap round; NumberPicker always shows three rows, so
 * setVisibleItemCount only records the wish.
 */
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class PickerView extends NumberPicker {

    private boolean circulation;
    private int visibleItemCount = 3;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = count;
    }

    public void setIsCirculation(boolean isCirculation) {
        circulation = isCirculation;
        setWrapSelectorWheel(isCirculation);
    }

    /** Shows min..max with the suffix, keeping the value inside the range. */
    public void setItems(int min, int max, String suffix) {
        int value = Math.max(min, Math.min(max, getValue()));
        setDisplayedValues(null);
        setMinValue(min);
        setMaxValue(max);
        String[] labels = new String[max - min + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = (min + i) + suffix;
        }
        setDisplayedValues(labels);
        setValue(value);
        setWrapSelectorWheel(circulation);
    }
}
