/*
 * Binds MyCreatedGroupFragment's annotated fields to views from its layout and routes the create
 * button's clicks to onViewClicked; unbind reverses this and may run only once.
 */
package com.example.why.leadingperson.fragment.home.mygroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCreatedGroupFragment_ViewBinding implements Unbinder {
  private MyCreatedGroupFragment target;

  /**
   * Kept so unbind can detach the click listener installed below.
   */
  private View btnCreateGroupView;

  @UiThread
  public MyCreatedGroupFragment_ViewBinding(final MyCreatedGroupFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so
    // layout changes fail at bind time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_createGroup, "field 'btn_createGroup' and method 'onViewClicked'");
    target.btn_createGroup = Utils.castView(view, R.id.btn_createGroup, "field 'btn_createGroup'", Button.class);
    btnCreateGroupView = view;
    // Debounced, so a rapid repeat tap does not open the create screen twice.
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
    MyCreatedGroupFragment target = this.target;
    // Nulling target first makes a second unbind call throw here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.btn_createGroup = null;

    btnCreateGroupView.setOnClickListener(null);
    btnCreateGroupView = null;
  }
}
