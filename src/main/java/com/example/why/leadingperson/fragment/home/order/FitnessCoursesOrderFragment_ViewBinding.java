/*
 * Connects a FitnessCoursesOrderFragment to its layout. The constructor finds the refresh layout,
 * the recycler list and the fl_content LinearLayout inside the given root view and stores them in
 * the fragment's fields. unbind later sets those fields back to null. Build the binding on the UI
 * thread once the view exists.
 */
package com.example.why.leadingperson.fragment.home.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FitnessCoursesOrderFragment_ViewBinding implements Unbinder {
  private FitnessCoursesOrderFragment target;

  @UiThread
  public FitnessCoursesOrderFragment_ViewBinding(FitnessCoursesOrderFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FitnessCoursesOrderFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.fl_content = null;
  }
}
