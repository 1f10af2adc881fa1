/*
 * Connects SiteSelectActivity to its layout. The constructor looks up refreshLayout, recyclerView
 * and rl_top inside the source view, and sends clicks on rl_top and btn_submit to the activity's
 * onViewClicked. unbind undoes both steps, and the binding is single-use.
 */
package com.example.why.leadingperson.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SiteSelectActivity_ViewBinding implements Unbinder {
  private SiteSelectActivity target;

  private View rlTopView;
  private View btnSubmitView;

  @UiThread
  public SiteSelectActivity_ViewBinding(SiteSelectActivity target) {
    // With no source view given, the activity window's decor view is used as the root for every
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SiteSelectActivity_ViewBinding(final SiteSelectActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top' and method 'onViewClicked'");
    target.rl_top = Utils.castView(view, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    rlTopView = view;
    // A debouncing listener drops a repeat click that arrives right after one it has just handled,
    // so a double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_submit has no field on the activity; its view is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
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
    SiteSelectActivity target = this.target;
    // Calling unbind a second time fails, because target was already set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.rl_top = null;

    rlTopView.setOnClickListener(null);
    rlTopView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
