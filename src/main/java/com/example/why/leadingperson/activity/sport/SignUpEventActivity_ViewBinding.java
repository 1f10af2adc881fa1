/*
 * Connects SignUpEventActivity's annotated members to its layout. The constructor finds rec and
 * the back image in the given view tree and wires the image's click to onViewClicked; unbind
 * releases those references and may run only once.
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

public class SignUpEventActivity_ViewBinding implements Unbinder {
  private SignUpEventActivity target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View view2131296845;

  @UiThread
  public SignUpEventActivity_ViewBinding(SignUpEventActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpEventActivity_ViewBinding(final SignUpEventActivity target, View source) {
    this.target = target;

    View view;
    target.rec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'rec'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131296845 = view;
    // The debouncing listener suppresses rapid repeat taps, so one burst of taps triggers a single
    // back press.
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
    SignUpEventActivity target = this.target;
    // After the first unbind, target is null, so a second call throws here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec = null;

    view2131296845.setOnClickListener(null);
    view2131296845 = null;
  }
}
