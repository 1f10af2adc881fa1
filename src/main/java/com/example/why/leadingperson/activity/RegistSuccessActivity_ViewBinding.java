/*
 * Binds RegistSuccessActivity's btn_go field to its view under a root view, which defaults to the
 * window's decor view. It forwards the button's clicks, including the clicked view, to
 * onViewClicked. The button ID must exist in the layout, or the required lookup throws. unbind
 * clears the field and the listener, and only one call is allowed.
 */
package com.example.why.leadingperson.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class RegistSuccessActivity_ViewBinding implements Unbinder {
  private RegistSuccessActivity target;

  private View viewBtnGo;

  @UiThread
  public RegistSuccessActivity_ViewBinding(RegistSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistSuccessActivity_ViewBinding(final RegistSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'btn_go' and method 'onViewClicked'");
    target.btn_go = Utils.castView(view, R.id.btn_go, "field 'btn_go'", Button.class);
    viewBtnGo = view;
    // Passing the clicked view through lets onViewClicked branch on its ID; repeat clicks in quick
    // succession are dropped by the debouncing listener.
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
    RegistSuccessActivity target = this.target;
    // A second call fails here, because the first call nulled target before clearing anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_go = null;

    viewBtnGo.setOnClickListener(null);
    viewBtnGo = null;
  }
}
