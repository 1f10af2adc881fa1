/*
 * Looks up the six views of an admission-group row by id on the source view and stores each in the
 * matching field of the holder passed in. unbind later clears them all. The constructor must run
 * first. unbind works only once, because it drops its holder reference and a second call finds it
 * null and throws.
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

public class MyAdmissionGroupListRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. The constructor sets it and unbind nulls it, which is how a repeated
   * unbind is detected.
   */
  private MyAdmissionGroupListRecyclerViewAdapter.MyHolder target;

  @UiThread
  public MyAdmissionGroupListRecyclerViewAdapter$MyHolder_ViewBinding(MyAdmissionGroupListRecyclerViewAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from the row or the view
    // found is not of the given type.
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
    MyAdmissionGroupListRecyclerViewAdapter.MyHolder target = this.target;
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
