/*
 * Fills a BloodLipidMonitoringRecyclerViewAdapter.MyHolder's date, time, four value labels and
 * marker view by looking up ids in a row's root view, and nulls them again on unbind. The holder
 * reads image_sign's background right after this binding, so that view must already be set when
 * the constructor returns.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class BloodLipidMonitoringRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private BloodLipidMonitoringRecyclerViewAdapter.MyHolder target;

  @UiThread
  public BloodLipidMonitoringRecyclerViewAdapter$MyHolder_ViewBinding(BloodLipidMonitoringRecyclerViewAdapter.MyHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class stops binding with an error that names the quoted
    // field.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    // image_sign is fetched as a plain View with no class check, because the holder only reads and
    // sets its background.
    target.image_sign = Utils.findRequiredView(source, R.id.image_sign, "field 'image_sign'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodLipidMonitoringRecyclerViewAdapter.MyHolder target = this.target;
    // Setting target to null before the fields are cleared makes any later unbind fail this check
    // rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvTime = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.tvFour = null;
    target.image_sign = null;
  }
}
