/*
 * Looks up the refresh layout and the list by id for JobApplicationListActivity and routes
 * debounced top-bar clicks to onViewClicked along with the clicked view. The one-argument
 * constructor searches the window's decor view, so binding must follow setContentView.
 */
package com.example.why.leadingperson.activity.recruit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JobApplicationListActivity_ViewBinding implements Unbinder {
  private JobApplicationListActivity target;

  private View rlTopView;

  @UiThread
  public JobApplicationListActivity_ViewBinding(JobApplicationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobApplicationListActivity_ViewBinding(final JobApplicationListActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The top bar is looked up only for its click handler and no field receives it, but the
    // reference is kept so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.rl_top, "method 'onViewClicked'");
    rlTopView = view;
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
    JobApplicationListActivity target = this.target;
    // Calling unbind again throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    rlTopView.setOnClickListener(null);
    rlTopView = null;
  }
}
