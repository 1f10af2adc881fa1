/*
 * Connects the activity's annotated fields and click handler to views found under a root view. The
 * constructor looks up five display views and assigns them to the target, then attaches a
 * debouncing click listener to five clickable rows, and each listener forwards to onViewClicked.
 * It keeps those rows so unbind can detach their listeners. unbind clears the target's fields and
 * works only once, because a second call finds target null and throws.
 */
package com.example.why.leadingperson.activity.keep_health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class KeepHealthSecendMain_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private KeepHealthSecendMain target;

  private View rlTopView;
  private View llStoreView;
  private View llMyOrderView;
  private View llMyRefundAfterView;
  private View llMyOnlineServerView;

  @UiThread
  public KeepHealthSecendMain_ViewBinding(KeepHealthSecendMain target) {
    // Uses the activity window's decor view as the lookup root, so the content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeepHealthSecendMain_ViewBinding(final KeepHealthSecendMain target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the
    // description string names the field in that error.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvLocal = Utils.findRequiredViewAsType(source, R.id.tv_local, "field 'tvLocal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_top, "method 'onViewClicked'");
    rlTopView = view;
    // The debouncing listener ignores clicks that arrive again before it re-enables, so a quick
    // double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_store, "method 'onViewClicked'");
    llStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_MyOrder, "method 'onViewClicked'");
    llMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_MyRefundAfter, "method 'onViewClicked'");
    llMyRefundAfterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_MyOnlineServer, "method 'onViewClicked'");
    llMyOnlineServerView = view;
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
    KeepHealthSecendMain target = this.target;
    // Taking a local copy and nulling the field first makes any repeated unbind fail fast instead
    // of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivIcon = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvLocal = null;

    // Listeners are removed before the references are dropped, so views that outlive the binding
    // no longer call into the activity.
    rlTopView.setOnClickListener(null);
    rlTopView = null;
    llStoreView.setOnClickListener(null);
    llStoreView = null;
    llMyOrderView.setOnClickListener(null);
    llMyOrderView = null;
    llMyRefundAfterView.setOnClickListener(null);
    llMyRefundAfterView = null;
    llMyOnlineServerView.setOnClickListener(null);
    llMyOnlineServerView = null;
  }
}
