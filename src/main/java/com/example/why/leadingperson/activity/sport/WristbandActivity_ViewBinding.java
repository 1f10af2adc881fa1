/*
 * Binds WristbandActivity's rl_top and ll_polar_oh1 views into its fields, checking each view's
 * type, and gives each a debouncing listener that forwards to onViewClicked. The views are also
 * held here so unbind can detach their listeners and clear the activity fields, which may happen
 * only once.
 */
package com.example.why.leadingperson.activity.sport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class WristbandActivity_ViewBinding implements Unbinder {
  private WristbandActivity target;

  private View rlTopView;

  private View llPolarOh1View;

  @UiThread
  public WristbandActivity_ViewBinding(WristbandActivity target) {
    // Uses the window's decor view as root, so it needs the layout already set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WristbandActivity_ViewBinding(final WristbandActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; castView then checks that the
    // view is a RelativeLayout before it is stored in the field.
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rlTop' and method 'onViewClicked'");
    target.rlTop = Utils.castView(view, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    rlTopView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same lookup and type check for the LinearLayout row.
    view = Utils.findRequiredView(source, R.id.ll_polar_oh1, "field 'llPolarOh1' and method 'onViewClicked'");
    target.llPolarOh1 = Utils.castView(view, R.id.ll_polar_oh1, "field 'llPolarOh1'", LinearLayout.class);
    llPolarOh1View = view;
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
    WristbandActivity target = this.target;
    // Calling unbind twice throws, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTop = null;
    target.llPolarOh1 = null;

    // Listeners are removed before the view references are dropped.
    rlTopView.setOnClickListener(null);
    rlTopView = null;
    llPolarOh1View.setOnClickListener(null);
    llPolarOh1View = null;
  }
}
