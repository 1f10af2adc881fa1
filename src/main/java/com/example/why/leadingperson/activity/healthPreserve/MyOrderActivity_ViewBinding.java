/*
 * Connects MyOrderActivity's annotated fields and its onViewClicked handler to views looked up
 * under a root view. The top layout is both stored as a field and made clickable. The tab and
 * pager views are only stored, and the message and cart icons only get click listeners. unbind
 * nulls the fields and removes all three listeners, and throws if the binding was already
 * released.
 */
package com.example.why.leadingperson.activity.healthPreserve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  private View view2131297416;

  private View view2131296929;

  private View view2131296957;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Given only an activity, lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the mLayout field and the click handler, so the same view gets both
    // jobs.
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'mLayout' and method 'onViewClicked'");
    // castView checks the found view is a RelativeLayout and fails with the field description if
    // it is not.
    target.mLayout = Utils.castView(view, R.id.rl_top, "field 'mLayout'", RelativeLayout.class);
    view2131297416 = view;
    // Debouncing drops clicks until the main thread has handled the first, so a quick double tap
    // triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views have no click binding and are only assigned to fields.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'mTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    view2131296929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shopCar, "method 'onViewClicked'");
    view2131296957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mTabLayout = null;
    target.viewPager = null;

    // Listeners are removed before the view references are dropped so no click can reach the
    // released activity.
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
    view2131296957.setOnClickListener(null);
    view2131296957 = null;
  }
}
