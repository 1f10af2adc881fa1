/*
 * Binds nine views of a health-group identity row (avatar, name, id, sex icon, category, order
 * count, qualification, hobby and price) by resource id, each required and type-checked, and
 * clears all of them on unbind.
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

public class IdentityListRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private IdentityListRecyclerViewAdapter.MyHolder target;

  @UiThread
  public IdentityListRecyclerViewAdapter$MyHolder_ViewBinding(IdentityListRecyclerViewAdapter.MyHolder target, View source) {
    // Stored so unbind can later clear the same holder.
    this.target = target;

    // Each lookup fails the bind immediately if its id is missing from the row or has another view
    // type.
    target.iv_healthImage = Utils.findRequiredViewAsType(source, R.id.iv_healthImage, "field 'iv_healthImage'", ImageView.class);
    target.tv_health_name = Utils.findRequiredViewAsType(source, R.id.tv_health_name, "field 'tv_health_name'", TextView.class);
    target.tv_health_id = Utils.findRequiredViewAsType(source, R.id.tv_health_id, "field 'tv_health_id'", TextView.class);
    target.iv_health_sex = Utils.findRequiredViewAsType(source, R.id.iv_health_sex, "field 'iv_health_sex'", ImageView.class);
    target.tv_cat_name = Utils.findRequiredViewAsType(source, R.id.tv_cat_name, "field 'tv_cat_name'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_qualification = Utils.findRequiredViewAsType(source, R.id.tv_qualification, "field 'tv_qualification'", TextView.class);
    target.tv_hobby = Utils.findRequiredViewAsType(source, R.id.tv_hobby, "field 'tv_hobby'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityListRecyclerViewAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind throws rather than clearing an already released holder.
    this.target = null;

    target.iv_healthImage = null;
    target.tv_health_name = null;
    target.tv_health_id = null;
    target.iv_health_sex = null;
    target.tv_cat_name = null;
    target.tv_order_num = null;
    target.tv_qualification = null;
    target.tv_hobby = null;
    target.tv_price = null;
  }
}
