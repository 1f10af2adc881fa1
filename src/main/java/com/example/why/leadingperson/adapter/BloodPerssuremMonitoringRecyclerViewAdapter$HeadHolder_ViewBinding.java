/*
 * Looks up the header row's two arrows, time label and line chart by id in a root view and assigns
 * them to a BloodPerssuremMonitoringRecyclerViewAdapter.HeadHolder. The constructor binds them,
 * and unbind releases them once.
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

public class BloodPerssuremMonitoringRecyclerViewAdapter$HeadHolder_ViewBinding implements Unbinder {
  private BloodPerssuremMonitoringRecyclerViewAdapter.HeadHolder target;

  @UiThread
  public BloodPerssuremMonitoringRecyclerViewAdapter$HeadHolder_ViewBinding(BloodPerssuremMonitoringRecyclerViewAdapter.HeadHolder target,
      View source) {
    this.target = target;

    // If an id is absent or its view has another class, binding stops with an error that names the
    // quoted field, so the header layout needs all four.
    target.ivPrev = Utils.findRequiredViewAsType(source, R.id.iv_prev, "field 'ivPrev'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodPerssuremMonitoringRecyclerViewAdapter.HeadHolder target = this.target;
    // A repeated unbind fails here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPrev = null;
    target.tvTime = null;
    target.ivNext = null;
    target.chart = null;
  }
}
