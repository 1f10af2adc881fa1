/*
 * Fills a BloodPerssuremMonitoringRecyclerViewAdapter.MyHolder's date and time labels, its
 * systolic, diastolic and pulse labels, and its marker view from a row's root view, then nulls
 * them on unbind. The holder reads image_sign's background right after this constructor, so
 * binding must finish before that read.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class BloodPerssuremMonitoringRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private BloodPerssuremMonitoringRecyclerViewAdapter.MyHolder target;

  @UiThread
  public BloodPerssuremMonitoringRecyclerViewAdapter$MyHolder_ViewBinding(BloodPerssuremMonitoringRecyclerViewAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Each typed lookup stops with an error that names the quoted field when the id is missing or
    // the view has the wrong class.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHighPressure = Utils.findRequiredViewAsType(source, R.id.tv_high_pressure, "field 'tvHighPressure'", TextView.class);
    target.tvLowPressure = Utils.findRequiredViewAsType(source, R.id.tv_low_pressure, "field 'tvLowPressure'", TextView.class);
    target.tvPulse = Utils.findRequiredViewAsType(source, R.id.tv_pulse, "field 'tvPulse'", TextView.class);
    // Fetched as a plain View without a class check, because only its background is read and
    // replaced.
    target.image_sign = Utils.findRequiredView(source, R.id.image_sign, "field 'image_sign'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodPerssuremMonitoringRecyclerViewAdapter.MyHolder target = this.target;
    // target is nulled before the fields, so any later unbind ends at this check with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvTime = null;
    target.tvHighPressure = null;
    target.tvLowPressure = null;
    target.tvPulse = null;
    target.image_sign = null;
  }
}
