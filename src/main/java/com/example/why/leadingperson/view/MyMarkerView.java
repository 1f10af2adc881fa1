/*
 * Chart marker for a heart-rate line. It shows the entry's y value as beats per minute and its
 * attached data as minutes, centred above the touched point.
 */
package com.example.why.leadingperson.view;

import android.content.Context;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * 心率曲线上点中的位置显示的提示：心率和时间（分钟，存在 Entry 的 data 里）
 */
public class MyMarkerView extends MarkerView {

    private final TextView tvContent;

    /**
     * @param layoutResource 提示的布局，里面要有 id 为 tvContent 的 TextView
     */
    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Y is truncated to an int, so 72.8 shows as 72; a null data object prints as null.
        tvContent.setText("心率 " + (int) e.getY() + "次/分\n" + e.getData() + "分钟");
        // The super call lets the marker measure and lay itself out again for the new text.
        super.refreshContent(e, highlight);
    }

    //提示显示在点的正上方
    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
