/*
 * Binds the nine row views of a HealthGroupRecyclerViewAdapter.MyHolder from the inflated
 * identity-row layout and releases them on unbind. ButterKnife.bind in the holder's constructor
 * runs this constructor, so by the time onBindViewHolder runs, every field the adapter writes to
 * already points at a view of that row.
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

public class HealthGroupRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private HealthGroupRecyclerViewAdapter.MyHolder target;

  /**
   * Every lookup must succeed. A missing id, or a view whose class does not match the requested
   * one, throws during holder creation, so the row layout must keep all nine ids with these view
   * types.
   */
  @UiThread
  public HealthGroupRecyclerViewAdapter$MyHolder_ViewBinding(HealthGroupRecyclerViewAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Both image fields must be ImageView: the adapter loads a circular picture into
    // iv_healthImage and sets a background resource on iv_health_sex.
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
    HealthGroupRecyclerViewAdapter.MyHolder target = this.target;
    // Clearing target after the check means a repeated unbind call throws IllegalStateException
    // instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views once the binding is
    // released.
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
