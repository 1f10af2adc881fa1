/*
 * Looks up the header row's previous and next arrows, time label and line chart by id in the given
 * root view and stores them on a BloodLipidMonitoringRecyclerViewAdapter.HeadHolder. The
 * constructor binds them, and unbind releases them exactly once.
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

public class BloodLipidMonitoringRecyclerViewAdapter$HeadHolder_ViewBinding implements Unbinder {
  private BloodLipidMonitoringRecyclerViewAdapter.HeadHolder target;

  @UiThread
  public BloodLipidMonitoringRecyclerViewAdapter$HeadHolder_ViewBinding(BloodLipidMonitoringRecyclerViewAdapter.HeadHolder target,
      View source) {
    this.target = target;

    // Each lookup stops with an error that names the quoted field when the id is missing or the
    // view has a different class, so the header layout must contain all four views.
    target.ivPrev = Utils.findRequiredViewAsType(source, R.id.iv_prev, "field 'ivPrev'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodLipidMonitoringRecyclerViewAdapter.HeadHolder target = this.target;
    // Because target is cleared below, a second unbind ends here with an exception instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPrev = null;
    target.tvTime = null;
    target.ivNext = null;
    target.chart = null;
  }
}
