/*
 * Links HealthServiceOrderActivity's annotated fields and its click handler to views in the
 * activity layout, and undoes that link in unbind. The constructor looks up each required id under
 * the source view, casts the result and stores it in the target. It keeps the clickable top bar in
 * rlTopView so that unbind can detach its listener later.
 */
package com.example.why.leadingperson.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.example.why.leadingperson.R;

public class HealthServiceOrderActivity_ViewBinding implements Unbinder {
  private HealthServiceOrderActivity target;

  private View rlTopView;

  @UiThread
  public HealthServiceOrderActivity_ViewBinding(HealthServiceOrderActivity target) {
    // The window's decor view is used as the search root, so the ids are looked up across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthServiceOrderActivity_ViewBinding(final HealthServiceOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and the failure message names both the field
    // and the method tied to that view.
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rlTop' and method 'onViewClicked'");
    target.rlTop = Utils.castView(view, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    rlTopView = view;
    // The debouncing listener ignores a tap that arrives right after another one, so a double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.vp_center = Utils.findRequiredViewAsType(source, R.id.vp_center, "field 'vp_center'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthServiceOrderActivity target = this.target;
    // target is cleared first, so a second call to unbind throws instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTop = null;
    target.vp_center = null;
    target.tabLayout = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    rlTopView.setOnClickListener(null);
    rlTopView = null;
  }
}
