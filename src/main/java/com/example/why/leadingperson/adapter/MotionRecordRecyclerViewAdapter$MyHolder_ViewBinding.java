/*
 * Fills the item holder's date, time and info labels and its marker view from the inflated row,
 * and nulls them on unbind. Each lookup is required and fails at once if the id is absent or has
 * the wrong type.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class MotionRecordRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private MotionRecordRecyclerViewAdapter.MyHolder target;

  @UiThread
  public MotionRecordRecyclerViewAdapter$MyHolder_ViewBinding(
      MotionRecordRecyclerViewAdapter.MyHolder target, View source) {
    this.target = target;

    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    // The marker is looked up as a plain View with no type cast, matching the holder's View field.
    target.image_sign = Utils.findRequiredView(source, R.id.image_sign, "field 'image_sign'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MotionRecordRecyclerViewAdapter.MyHolder target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_time = null;
    target.tv_info = null;
    target.image_sign = null;
  }
}
