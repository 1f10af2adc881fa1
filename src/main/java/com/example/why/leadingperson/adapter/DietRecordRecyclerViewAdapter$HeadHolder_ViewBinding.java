/*
 * Connects the header row of the diet record list to the fields of its holder, and later releases
 * those references. The constructor looks up each header view by id and stores it in the holder.
 * unbind nulls the same fields. It must run after construction and may run only once per binding.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class DietRecordRecyclerViewAdapter$HeadHolder_ViewBinding implements Unbinder {
  private DietRecordRecyclerViewAdapter.HeadHolder target;

  @UiThread
  public DietRecordRecyclerViewAdapter$HeadHolder_ViewBinding(DietRecordRecyclerViewAdapter.HeadHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only inside source. If the id is absent or the view is not the
    // requested class, the call throws, and the message uses the quoted field description.
    target.ivPrev = Utils.findRequiredViewAsType(source, R.id.iv_prev, "field 'ivPrev'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.tvIntake = Utils.findRequiredViewAsType(source, R.id.tv_intake, "field 'tvIntake'", TextView.class);
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", TextView.class);
    target.im_intake = Utils.findRequiredViewAsType(source, R.id.im_intake, "field 'im_intake'", LinearLayout.class);
    target.im_target = Utils.findRequiredViewAsType(source, R.id.im_target, "field 'im_target'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DietRecordRecyclerViewAdapter.HeadHolder target = this.target;
    // A second unbind finds target already null and throws, so the caller must release a binding
    // at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same seven fields assigned in the constructor, so after unbind the holder
    // keeps no view references.
    target.ivPrev = null;
    target.tvTime = null;
    target.ivNext = null;
    target.tvIntake = null;
    target.tvTarget = null;
    target.im_intake = null;
    target.im_target = null;
  }
}
