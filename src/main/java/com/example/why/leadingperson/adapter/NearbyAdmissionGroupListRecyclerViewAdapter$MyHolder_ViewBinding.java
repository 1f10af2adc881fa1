/*
 * Looks up the six child views that a NearbyAdmissionGroupListRecyclerViewAdapter row needs inside
 * the inflated row view and stores each one in the matching MyHolder field, then clears those
 * fields again on unbind. The holder is kept in target between the two calls, which lets unbind
 * run once per binding.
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
import com.lid.lib.LabelImageView;

public class NearbyAdmissionGroupListRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private NearbyAdmissionGroupListRecyclerViewAdapter.MyHolder target;

  @UiThread
  public NearbyAdmissionGroupListRecyclerViewAdapter$MyHolder_ViewBinding(
      NearbyAdmissionGroupListRecyclerViewAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row layout lacks the id or the view has another
    // type, so a layout mismatch shows up when the holder is created.
    target.iv_group_cover = Utils.findRequiredViewAsType(source, R.id.iv_group_cover, "field 'iv_group_cover'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_cat_name = Utils.findRequiredViewAsType(source, R.id.tv_cat_name, "field 'tv_cat_name'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_exit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'tv_exit'", TextView.class);
    target.iv_groupImage_label = Utils.findRequiredViewAsType(source, R.id.iv_groupImage_label, "field 'iv_groupImage_label'", LabelImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyAdmissionGroupListRecyclerViewAdapter.MyHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_group_cover = null;
    target.tv_name = null;
    target.tv_cat_name = null;
    target.tv_count = null;
    target.tv_exit = null;
    target.iv_groupImage_label = null;
  }
}
