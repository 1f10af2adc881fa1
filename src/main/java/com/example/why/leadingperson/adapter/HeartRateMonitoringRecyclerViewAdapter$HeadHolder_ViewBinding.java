/*
 * Binds the header row's views for the heart-rate adapter: the constructor looks up five views in
 * the row layout by resource id and stores each into a field of the holder, and unbind clears
 * those fields again. Each lookup is required, so a missing or wrongly typed view fails the bind
 * at once rather than leaving a null field.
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

public class HeartRateMonitoringRecyclerViewAdapter$HeadHolder_ViewBinding implements Unbinder {
  private HeartRateMonitoringRecyclerViewAdapter.HeadHolder target;

  @UiThread
  public HeartRateMonitoringRecyclerViewAdapter$HeadHolder_ViewBinding(HeartRateMonitoringRecyclerViewAdapter.HeadHolder target,
      View source) {
    // The target is kept so that unbind can later clear the same holder's fields.
    this.target = target;

    target.ivPrev = Utils.findRequiredViewAsType(source, R.id.iv_prev, "field 'ivPrev'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChartView.class);
    // The holder's tip field comes from the view with id textView10.
    target.tip = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartRateMonitoringRecyclerViewAdapter.HeadHolder target = this.target;
    // Nulling the stored target means a second unbind on this object throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPrev = null;
    target.tvTime = null;
    target.ivNext = null;
    target.chart = null;
    target.tip = null;
  }
}
