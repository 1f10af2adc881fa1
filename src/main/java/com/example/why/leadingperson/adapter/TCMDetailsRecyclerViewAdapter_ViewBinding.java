/*
 * Routes clicks on the rg_single view in the given source to the adapter's onViewClicked through
 * ButterKnife's DebouncingOnClickListener. unbind removes that listener again. The found view is
 * kept in a field because unbind needs it to detach the listener.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class TCMDetailsRecyclerViewAdapter_ViewBinding implements Unbinder {
  private TCMDetailsRecyclerViewAdapter target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View view2131297397;

  @UiThread
  public TCMDetailsRecyclerViewAdapter_ViewBinding(final TCMDetailsRecyclerViewAdapter target, View source) {
    this.target = target;

    View view;
    // Throws if source has no view with the rg_single id.
    view = Utils.findRequiredView(source, R.id.rg_single, "method 'onViewClicked'");
    view2131297397 = view;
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
    // The first call clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297397.setOnClickListener(null);
    view2131297397 = null;
  }
}
