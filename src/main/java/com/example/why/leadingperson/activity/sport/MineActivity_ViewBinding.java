/*
 * Binds MineActivity's profile views and five clickable areas to the activity, then releases them
 * again in unbind. The constructor looks up each view by resource id in the given root and writes
 * it straight into the activity's package-visible fields. It gives each clickable view a listener
 * that forwards to the activity's single onViewClicked(View) method. Those clickable views are
 * also kept in this object's fields. unbind must run once, after which the activity's view fields
 * are null and no listener points back at it.
 */
package com.example.why.leadingperson.activity.sport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class MineActivity_ViewBinding implements Unbinder {
  private MineActivity target;

  /**
   * Clickable views are kept here only so unbind can detach their listeners later.
   */
  private View view2131297416;

  private View view2131297208;

  private View view2131297178;

  private View view2131297222;

  private View view2131297065;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    // The window's decor view is the root of the whole activity layout, so every id below is
    // searched for across the full screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing from the
    // layout or the view has another type, so a layout change fails here rather than later with a
    // null field.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvLocal = Utils.findRequiredViewAsType(source, R.id.tv_local, "field 'tvLocal'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvRunTimes = Utils.findRequiredViewAsType(source, R.id.tv_run_times, "field 'tvRunTimes'", TextView.class);
    target.tvDistanceLately = Utils.findRequiredViewAsType(source, R.id.tv_distance_lately, "field 'tvDistanceLately'", TextView.class);
    // All five click targets call the same onViewClicked(View); the clicked view is passed through
    // so the activity can tell them apart by its id.
    view = Utils.findRequiredView(source, R.id.rl_top, "method 'onViewClicked'");
    view2131297416 = view;
    // DebouncingOnClickListener forwards a click to doClick but drops repeat clicks that arrive
    // before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_store, "method 'onViewClicked'");
    view2131297208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_run, "method 'onViewClicked'");
    view2131297178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_walk, "method 'onViewClicked'");
    view2131297222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bike, "method 'onViewClicked'");
    view2131297065 = view;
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
    MineActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that touches these view fields gets a
    // NullPointerException, so unbind belongs where the views are no longer used.
    target.ivIcon = null;
    target.tvName = null;
    target.tvAge = null;
    target.ivSex = null;
    target.tvLocal = null;
    target.ivBg = null;
    target.tvRunTimes = null;
    target.tvDistanceLately = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer hold it.
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
    view2131297208.setOnClickListener(null);
    view2131297208 = null;
    view2131297178.setOnClickListener(null);
    view2131297178 = null;
    view2131297222.setOnClickListener(null);
    view2131297222 = null;
    view2131297065.setOnClickListener(null);
    view2131297065 = null;
  }
}
