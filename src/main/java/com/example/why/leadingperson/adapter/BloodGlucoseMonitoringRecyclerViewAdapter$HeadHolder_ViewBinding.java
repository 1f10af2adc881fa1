/*
 * Finds the header row's previous and next arrows, its time label and its line chart by id and
 * stores them on the holder, then nulls all four on unbind. The holder reference is cleared before
 * the fields, so unbind runs once and a repeat call throws IllegalStateException.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.lwz.chart.hellocharts.view.LineChartView;

public class BloodGlucoseMonitoringRecyclerViewAdapter$HeadHolder_ViewBinding implements Unbinder {
  private BloodGlucoseMonitoringRecyclerViewAdapter.HeadHolder target;

  @UiThread
  public BloodGlucoseMonitoringRecyclerViewAdapter$HeadHolder_ViewBinding(BloodGlucoseMonitoringRecyclerViewAdapter.HeadHolder target,
      View source) {
    this.target = target;

    target.ivPrev = Utils.findRequiredViewAsType(source, R.id.iv_prev, "field 'ivPrev'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    // This chart is the same view the adapter later passes to its header bind listener for
    // drawing.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodGlucoseMonitoringRecyclerViewAdapter.HeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPrev = null;
    target.tvTime = null;
    target.ivNext = null;
    target.chart = null;
  }
}
