/*
 * Connects addNewInfoTijian to its layout. It stores the list view found under recyclerView2 into
 * the activity's recyclerView field. Clicks on ll_back, tv_submit and btn_add go to the activity's
 * onclick, which branches on the view id. Those three views have no fields in the activity and are
 * kept here only so unbind can clear their listeners.
 */
package com.example.why.leadingperson.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class addNewInfoTijian_ViewBinding implements Unbinder {
  private addNewInfoTijian target;

  private View btnAddView;
  private View tvSubmitView;
  private View llBackView;

  @UiThread
  public addNewInfoTijian_ViewBinding(addNewInfoTijian target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public addNewInfoTijian_ViewBinding(final addNewInfoTijian target, View source) {
    this.target = target;

    View view;
    // The layout id recyclerView2 differs from the field name recyclerView; the description quotes
    // the field, so a failed lookup names it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onclick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onclick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onclick'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    addNewInfoTijian target = this.target;
    // target is cleared right after this check, so a repeated unbind call fails here before
    // touching the already-cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
