/*
 * Wires SportActivity's annotated view fields and its click handler to the inflated layout, and
 * undoes that wiring in unbind. The constructor looks up each id under the given root and assigns
 * the typed view to the activity field. For the five clickable ids it installs a listener that
 * forwards to onViewClicked. Those five views are also kept in private fields, because unbind must
 * detach each listener.
 */
package com.example.why.leadingperson.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.view.CircleImageView;

public class SportActivity_ViewBinding implements Unbinder {
  private SportActivity target;

  /**
   * Each of these fields holds a view that has a click listener (this one tv_aim), kept only so
   * unbind can clear it.
   */
  private View view2131297684;

  private View view2131296845;

  private View view2131296843;

  private View view2131297896;

  private View view2131296573;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public SportActivity_ViewBinding(SportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportActivity_ViewBinding(final SportActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field when the id is absent, so a
    // layout missing any of these ids fails at bind time.
    target.frameLayout = Utils.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'");
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", CircleImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    // tv_aim is both a field and a click target. It is looked up once as a plain View, cast for
    // the field, and that same View gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_aim, "field 'tvAim' and method 'onViewClicked'");
    target.tvAim = Utils.castView(view, R.id.tv_aim, "field 'tvAim'", TextView.class);
    view2131297684 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread runs the reset
    // posted by the previous one. Rapid taps therefore open one screen, not several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNumKm = Utils.findRequiredViewAsType(source, R.id.tv_num_km, "field 'tvNumKm'", TextView.class);
    target.tvDesNum = Utils.findRequiredViewAsType(source, R.id.tv_des_num, "field 'tvDesNum'", TextView.class);
    // img_back, imgBtn_go, tv_mine and cons_evaluation_criterion have no field; they are found
    // only to receive the listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtn_go, "method 'onViewClicked'");
    view2131296843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine, "method 'onViewClicked'");
    view2131297896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_evaluation_criterion, "method 'onViewClicked'");
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws if called twice, because target is cleared on the first call. It nulls every field it
   * set on the activity and removes each listener, so the views no longer reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    SportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.img_head = null;
    target.tabLayout = null;
    target.tvAim = null;
    target.tvNumKm = null;
    target.tvDesNum = null;

    view2131297684.setOnClickListener(null);
    view2131297684 = null;
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
    view2131296843.setOnClickListener(null);
    view2131296843 = null;
    view2131297896.setOnClickListener(null);
    view2131297896 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
  }
}
