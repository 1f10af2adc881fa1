/*
 * Binds MyPublishedFragment's refresh layout, list and publish button from the fragment's inflated
 * view, and routes button clicks to onViewClicked; unbind clears those fields and the listener
 * again.
 */
package com.example.why.leadingperson.fragment.home.myrecruit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPublishedFragment_ViewBinding implements Unbinder {
  private MyPublishedFragment target;

  private View btnPublishJob;

  @UiThread
  public MyPublishedFragment_ViewBinding(final MyPublishedFragment target, View source) {
    this.target = target;

    // Required lookups: a missing view, or one of the wrong type, makes construction fail instead
    // of leaving the field null.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_publishJob, "method 'onViewClicked'");
    btnPublishJob = view;
    // The debouncing listener ignores repeat clicks that arrive before the first one is handled,
    // so one tap opens the publish screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPublishedFragment target = this.target;
    // A second unbind call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    // Removing the listener drops its reference to the fragment along with the button reference.
    btnPublishJob.setOnClickListener(null);
    btnPublishJob = null;
  }
}
