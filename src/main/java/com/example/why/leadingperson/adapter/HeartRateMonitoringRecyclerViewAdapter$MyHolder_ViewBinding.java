/*
 * Binds the content row's four views for the heart-rate adapter by resource id and clears them on
 * unbind; a second unbind throws.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class HeartRateMonitoringRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private HeartRateMonitoringRecyclerViewAdapter.MyHolder target;

  @UiThread
  public HeartRateMonitoringRecyclerViewAdapter$MyHolder_ViewBinding(HeartRateMonitoringRecyclerViewAdapter.MyHolder target,
      View source) {
    this.target = target;

    // The header layout also has a tv_time view, but each binding searches only inside its own
    // row's view.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    // image_sign is looked up as a plain View without a type check, so any view class is accepted
    // for it.
    target.image_sign = Utils.findRequiredView(source, R.id.image_sign, "field 'image_sign'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartRateMonitoringRecyclerViewAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvTime = null;
    target.tvHeartRate = null;
    target.image_sign = null;
  }
}
