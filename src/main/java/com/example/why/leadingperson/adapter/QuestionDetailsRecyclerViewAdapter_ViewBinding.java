/*
 * Hooks the adapter's onViewClicked method to the rg_single view found in the given source view.
 * It uses ButterKnife's DebouncingOnClickListener, which drops extra taps that arrive too close
 * together. unbind detaches that listener, drops both references, and throws if it is called
 * twice.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class QuestionDetailsRecyclerViewAdapter_ViewBinding implements Unbinder {
  private QuestionDetailsRecyclerViewAdapter target;

  private View rgSingleView;

  @UiThread
  public QuestionDetailsRecyclerViewAdapter_ViewBinding(final QuestionDetailsRecyclerViewAdapter target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws when source has no rg_single view, so the view passed in must contain one.
    view = Utils.findRequiredView(source, R.id.rg_single, "method 'onViewClicked'");
    rgSingleView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rgSingleView.setOnClickListener(null);
    rgSingleView = null;
  }
}
