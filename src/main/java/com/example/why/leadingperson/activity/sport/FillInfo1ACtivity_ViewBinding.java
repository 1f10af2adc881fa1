/*
 * ButterKnife binding for FillInfo1ACtivity. It finds the RecyclerView and the back and next
 * views, and sends clicks on those two views to onViewClicked. unbind clears the field and the
 * listeners.
 */
package com.example.why.leadingperson.activity.sport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class FillInfo1ACtivity_ViewBinding implements Unbinder {
  private FillInfo1ACtivity target;

  private View imgBackView;
  private View btnGoView;

  @UiThread
  public FillInfo1ACtivity_ViewBinding(FillInfo1ACtivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillInfo1ACtivity_ViewBinding(final FillInfo1ACtivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no RecyclerView with this id.
    target.rcCriteria02 = Utils.findRequiredViewAsType(source, R.id.rc_criteria_02, "field 'rcCriteria02'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go, "method 'onViewClicked'");
    btnGoView = view;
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
    FillInfo1ACtivity target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcCriteria02 = null;

    // Detaching the listeners drops the references they hold to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnGoView.setOnClickListener(null);
    btnGoView = null;
  }
}
