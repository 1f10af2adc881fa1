/*
 * Binds the seven view fields of an identity row holder (two images and five texts) to the views
 * with matching IDs under a source view, and nulls them again on unbind. unbind clears the stored
 * target first, so it can run only once per binding.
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

public class MyIdentityListRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks bindings that are already released.
   */
  private MyIdentityListRecyclerViewAdapter.MyHolder target;

  @UiThread
  public MyIdentityListRecyclerViewAdapter$MyHolder_ViewBinding(
      MyIdentityListRecyclerViewAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the ID is missing or its view has
    // another type.
    target.iv_healthImage = Utils.findRequiredViewAsType(source, R.id.iv_healthImage, "field 'iv_healthImage'", ImageView.class);
    target.tv_health_name = Utils.findRequiredViewAsType(source, R.id.tv_health_name, "field 'tv_health_name'", TextView.class);
    target.iv_health_sex = Utils.findRequiredViewAsType(source, R.id.iv_health_sex, "field 'iv_health_sex'", ImageView.class);
    target.tv_cat_name = Utils.findRequiredViewAsType(source, R.id.tv_cat_name, "field 'tv_cat_name'", TextView.class);
    target.tv_qualification = Utils.findRequiredViewAsType(source, R.id.tv_qualification, "field 'tv_qualification'", TextView.class);
    target.tv_hobby = Utils.findRequiredViewAsType(source, R.id.tv_hobby, "field 'tv_hobby'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIdentityListRecyclerViewAdapter.MyHolder target = this.target;
    // A repeated unbind throws here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_healthImage = null;
    target.tv_health_name = null;
    target.iv_health_sex = null;
    target.tv_cat_name = null;
    target.tv_qualification = null;
    target.tv_hobby = null;
    target.tv_status = null;
  }
}
