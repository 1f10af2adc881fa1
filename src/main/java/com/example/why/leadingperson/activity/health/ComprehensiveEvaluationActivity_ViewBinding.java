/*
 * Connects ComprehensiveEvaluationActivity's refreshLayout, recyclerView and rlTop fields to views
 * under a root view and routes taps on rl_top to onViewClicked. unbind clears the fields and
 * removes the click listener, and a second unbind throws.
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

public class ComprehensiveEvaluationActivity_ViewBinding implements Unbinder {
  private ComprehensiveEvaluationActivity target;

  private View rlTopView;

  @UiThread
  public ComprehensiveEvaluationActivity_ViewBinding(ComprehensiveEvaluationActivity target) {
    // The one-argument form uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComprehensiveEvaluationActivity_ViewBinding(final ComprehensiveEvaluationActivity target,
      View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // rl_top is looked up once and used both for the field and the click handler; it is kept in
    // rlTopView so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rlTop' and method 'onViewClicked'");
    target.rlTop = Utils.castView(view, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    rlTopView = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComprehensiveEvaluationActivity target = this.target;
    // Clearing target here makes unbind one-shot; a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.rlTop = null;

    // Removing the listener means the view no longer holds the anonymous class that refers to the
    // activity.
    rlTopView.setOnClickListener(null);
    rlTopView = null;
  }
}
