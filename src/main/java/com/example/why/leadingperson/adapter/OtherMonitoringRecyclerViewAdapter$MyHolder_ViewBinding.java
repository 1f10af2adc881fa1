/*
 * Finds the name, time and detail text views of an OtherMonitoringRecyclerViewAdapter row and
 * stores them in its MyHolder, then sets those fields back to null on unbind.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class OtherMonitoringRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private OtherMonitoringRecyclerViewAdapter.MyHolder target;

  @UiThread
  public OtherMonitoringRecyclerViewAdapter$MyHolder_ViewBinding(
      OtherMonitoringRecyclerViewAdapter.MyHolder target, View source) {
    this.target = target;

    // The field tvName is filled from the view with id tv_name, and the message string names the
    // Java field, so a missing view is reported under that field name.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherMonitoringRecyclerViewAdapter.MyHolder target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tv_time = null;
    target.tv_detail = null;
  }
}
