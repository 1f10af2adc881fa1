/*
 * Connects SportGroupListActivity's annotated fields and its click handler to views in the
 * activity's layout, and releases them again. The constructor looks up each view by id, fails if a
 * required one is absent, and routes clicks on rl_top to onViewClicked. unbind clears those same
 * fields and the listener, and it may succeed only once per binding.
 */
package com.example.why.leadingperson.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SportGroupListActivity_ViewBinding implements Unbinder {
  private SportGroupListActivity target;

  private View rlTopView;

  @UiThread
  public SportGroupListActivity_ViewBinding(SportGroupListActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportGroupListActivity_ViewBinding(final SportGroupListActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_top, "method 'onViewClicked'");
    rlTopView = view;
    // A debouncing listener ignores a click that follows another too closely, so a double tap does
    // not call finish twice.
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
    SportGroupListActivity target = this.target;
    // Because target is set to null just below, a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.tv_title = null;

    rlTopView.setOnClickListener(null);
    rlTopView = null;
  }
}
