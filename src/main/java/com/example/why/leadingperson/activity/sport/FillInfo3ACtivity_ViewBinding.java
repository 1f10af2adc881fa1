/*
 * Connects FillInfo3ACtivity to its layout: the constructor fills rcSubmit and gives img_back and
 * btn_go click listeners that forward to onViewClicked, and unbind clears the field and both
 * listeners. It must be built after the layout is set, because each required lookup throws when
 * its view is absent.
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

public class FillInfo3ACtivity_ViewBinding implements Unbinder {
  private FillInfo3ACtivity target;

  private View view2131296845;

  private View view2131296443;

  @UiThread
  public FillInfo3ACtivity_ViewBinding(FillInfo3ACtivity target) {
    // Uses the window's decor view as the root that all lookups search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillInfo3ACtivity_ViewBinding(final FillInfo3ACtivity target, View source) {
    this.target = target;

    View view;
    target.rcSubmit = Utils.findRequiredViewAsType(source, R.id.rc_submit, "field 'rcSubmit'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131296845 = view;
    // The debouncing listener lets one click through and drops further clicks until it is handled,
    // so a quick double tap on btn_go sends one submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go, "method 'onViewClicked'");
    view2131296443 = view;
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
    FillInfo3ACtivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcSubmit = null;

    // Removing the listeners drops their references to the activity before the stored views are
    // released.
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
  }
}
