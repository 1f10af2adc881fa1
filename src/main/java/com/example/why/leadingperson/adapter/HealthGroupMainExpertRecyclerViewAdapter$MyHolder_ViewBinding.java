/*
 * Binds an expert row holder's round avatar image and two text views by looking each one up by id
 * in the row view, then clears them on unbind. Each lookup throws if its id is missing or has the
 * wrong type, and a second unbind throws IllegalStateException.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.view.MyRoundImageView;

public class HealthGroupMainExpertRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private HealthGroupMainExpertRecyclerViewAdapter.MyHolder target;

  @UiThread
  public HealthGroupMainExpertRecyclerViewAdapter$MyHolder_ViewBinding(HealthGroupMainExpertRecyclerViewAdapter.MyHolder target,
      View source) {
    this.target = target;

    // The avatar must be a MyRoundImageView, not a plain image view, or this lookup fails.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", MyRoundImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_cat_name = Utils.findRequiredViewAsType(source, R.id.tv_cat_name, "field 'tv_cat_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthGroupMainExpertRecyclerViewAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_name = null;
    target.tv_cat_name = null;
  }
}
