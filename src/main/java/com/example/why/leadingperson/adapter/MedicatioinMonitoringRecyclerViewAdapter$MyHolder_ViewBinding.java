/*
 * Fills the three TextView fields of the medication row holder by id from the row view, and nulls
 * them again on unbind. The holder's constructor starts this through ButterKnife.bind.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class MedicatioinMonitoringRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private MedicatioinMonitoringRecyclerViewAdapter.MyHolder target;

  @UiThread
  public MedicatioinMonitoringRecyclerViewAdapter$MyHolder_ViewBinding(
      MedicatioinMonitoringRecyclerViewAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup throws an error naming the quoted field if the id is missing from the row layout
    // or the view there is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tvFrequency'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicatioinMonitoringRecyclerViewAdapter.MyHolder target = this.target;
    // The first unbind nulls target, so a second call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvFrequency = null;
    target.tvDate = null;
  }
}
