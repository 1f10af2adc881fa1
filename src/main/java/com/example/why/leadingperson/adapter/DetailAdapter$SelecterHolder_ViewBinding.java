/*
 * Binds a SelecterHolder's tab strip and pager. The constructor finds both views in the item view,
 * and unbind clears them and the stored target, throwing if it is called a second time.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.example.why.leadingperson.R;

public class DetailAdapter$SelecterHolder_ViewBinding implements Unbinder {
  private DetailAdapter.SelecterHolder target;

  @UiThread
  public DetailAdapter$SelecterHolder_ViewBinding(DetailAdapter.SelecterHolder target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    // The viewPager field comes from id vp_center, not from an id matching its name. Each lookup
    // throws when the view is missing or has another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_center, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdapter.SelecterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
