/*
 * Binds MyCreatedActiveFragment's fields and click handler to views in its inflated layout, and
 * undoes that on unbind. The constructor looks up refreshLayout and recyclerView by id and type,
 * keeps the create button in view2131296432, and forwards its debounced clicks to onViewClicked.
 */
package com.example.why.leadingperson.fragment.home.myactive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCreatedActiveFragment_ViewBinding implements Unbinder {
  private MyCreatedActiveFragment target;

  private View view2131296432;

  @UiThread
  public MyCreatedActiveFragment_ViewBinding(final MyCreatedActiveFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_createActive, "method 'onViewClicked'");
    view2131296432 = view;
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
    MyCreatedActiveFragment target = this.target;
    // unbind works only once: the first call clears target, so a second call throws instead of
    // touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    // Removing the listener drops the button's reference to the fragment through the click
    // callback.
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
  }
}
