/*
 * Wires HeartRateActivity's annotated fields to views in a layout and routes their clicks. The
 * constructor finds each id under source, casts it to the field's type and stores it in the
 * activity. The five clickable ids also get a listener that forwards to onViewClicked, and those
 * views are kept here. unbind reverses this by nulling the activity's fields and detaching the
 * listeners. It can run only once per instance.
 */
package com.example.why.leadingperson.activity.sport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class HeartRateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and so it also acts as the already-unbound flag.
   */
  private HeartRateActivity target;

  /**
   * Kept so unbind can detach listeners after the activity's own fields have been nulled.
   */
  private View rlTopView;

  private View switchWarningView;

  private View llUpperView;

  private View llMaxView;

  private View llLowerView;

  @UiThread
  public HeartRateActivity_ViewBinding(HeartRateActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView or the lookups
    // find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartRateActivity_ViewBinding(final HeartRateActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description in its message if the id is absent from source, so every listed
    // id must exist in the layout.
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rlTop' and method 'onViewClicked'");
    target.rlTop = Utils.castView(view, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    rlTopView = view;
    // The debouncing listener drops repeated rapid taps, so a double tap does not open two
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_warning, "field 'switchWarning' and method 'onViewClicked'");
    target.switchWarning = Utils.castView(view, R.id.switch_warning, "field 'switchWarning'", Switch.class);
    switchWarningView = view;
    // The switch gets this click listener in addition to the checked-change listener the activity
    // adds, so both fire on a tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_upper, "field 'llUpper' and method 'onViewClicked'");
    target.llUpper = Utils.castView(view, R.id.ll_upper, "field 'llUpper'", LinearLayout.class);
    llUpperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_max, "field 'llMax' and method 'onViewClicked'");
    target.llMax = Utils.castView(view, R.id.ll_max, "field 'llMax'", LinearLayout.class);
    llMaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These text views take no clicks, so lookup and cast happen in one step and no view reference
    // is kept.
    target.tvUpper = Utils.findRequiredViewAsType(source, R.id.tv_upper, "field 'tvUpper'", TextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tvMax'", TextView.class);
    target.tvLower = Utils.findRequiredViewAsType(source, R.id.tv_lower, "field 'tvLower'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_lower, "field 'llLower' and method 'onViewClicked'");
    target.llLower = Utils.castView(view, R.id.ll_lower, "field 'llLower'", LinearLayout.class);
    llLowerView = view;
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
    HeartRateActivity target = this.target;
    // A second unbind fails fast instead of touching already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTop = null;
    target.switchWarning = null;
    target.llUpper = null;
    target.llMax = null;
    target.tvUpper = null;
    target.tvMax = null;
    target.tvLower = null;
    target.llLower = null;

    // Each listener is removed before the reference is dropped, so the views no longer hold the
    // activity through the forwarding callbacks.
    rlTopView.setOnClickListener(null);
    rlTopView = null;
    switchWarningView.setOnClickListener(null);
    switchWarningView = null;
    llUpperView.setOnClickListener(null);
    llUpperView = null;
    llMaxView.setOnClickListener(null);
    llMaxView = null;
    llLowerView.setOnClickListener(null);
    llLowerView = null;
  }
}
