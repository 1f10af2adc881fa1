/*
 * Binds OtherMonitoringActivity's back row, submit label, list and refresh layout from a root
 * view, and sends clicks on the first two to its onViewClicked. Building an instance does all the
 * lookups and listener wiring at once. A later unbind() reverses it, and the two clickable views
 * are kept in fields only so it can detach their listeners.
 */
package com.example.why.leadingperson.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OtherMonitoringActivity_ViewBinding implements Unbinder {
  private OtherMonitoringActivity target;

  private View llBackClickView;

  private View tvSubmitClickView;

  @UiThread
  public OtherMonitoringActivity_ViewBinding(OtherMonitoringActivity target) {
    // With no root view given, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherMonitoringActivity_ViewBinding(final OtherMonitoringActivity target, View source) {
    this.target = target;

    View view;
    // Both clickable views share one handler, which must tell them apart by the view passed in. A
    // missing id makes the lookup throw, and the quoted text names the field in that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherMonitoringActivity target = this.target;
    // A second unbind() call fails here rather than clearing the already nulled fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvSubmit = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;
  }
}
