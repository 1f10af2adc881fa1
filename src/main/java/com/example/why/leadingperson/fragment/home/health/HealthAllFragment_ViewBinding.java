/*
 * Connects HealthAllFragment's annotated fields and its message-icon click to the views under a
 * given root. The constructor looks up each view by id and casts it, and it throws if a view is
 * missing or has another type. unbind later clears those fields and the click listener, and it may
 * run only once.
 */
package com.example.why.leadingperson.fragment.home.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.example.why.leadingperson.R;

public class HealthAllFragment_ViewBinding implements Unbinder {
  private HealthAllFragment target;

  private View ivMessageView;

  @UiThread
  public HealthAllFragment_ViewBinding(final HealthAllFragment target, View source) {
    this.target = target;

    View view;
    target.myTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'myTabLayout'", XTabLayout.class);
    target.vp_center = Utils.findRequiredViewAsType(source, R.id.vp_center, "field 'vp_center'", ViewPager.class);
    // This one lookup serves both the field and the click binding, so the view is also kept in
    // ivMessageView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'iv_message' and method 'onViewClicked'");
    target.iv_message = Utils.castView(view, R.id.iv_message, "field 'iv_message'", ImageView.class);
    ivMessageView = view;
    // The debouncing listener drops a click that arrives right after another one, then passes
    // accepted clicks to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of acting on fields that are
    // already cleared.
    this.target = null;

    target.myTabLayout = null;
    target.vp_center = null;
    target.iv_message = null;

    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
  }
}
