/*
 * Links JobWantedFragment's two annotated fields to views for ButterKnife: the constructor finds
 * refreshLayout and recyclerView in the inflated layout, and unbind drops both references so the
 * fragment no longer holds them.
 */
package com.example.why.leadingperson.fragment.home.recruit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JobWantedFragment_ViewBinding implements Unbinder {
  private JobWantedFragment target;

  @UiThread
  public JobWantedFragment_ViewBinding(JobWantedFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view is of another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobWantedFragment target = this.target;
    // target is cleared below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
