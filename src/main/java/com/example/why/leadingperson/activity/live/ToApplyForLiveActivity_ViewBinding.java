/*
 * Wires ToApplyForLiveActivity's apply button and mail field to their views, and sends clicks on
 * the phone text and on the top bar to the activity's call method through a debouncing listener.
 * The one-argument constructor looks views up in the window's decor view, so it must run after the
 * activity's content view is set. unbind undoes every field assignment and listener, and may run
 * only once.
 */
package com.example.why.leadingperson.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class ToApplyForLiveActivity_ViewBinding implements Unbinder {
  private ToApplyForLiveActivity target;

  /**
   * Kept only so unbind can remove the click listener from the tv_phone view; the field below does
   * the same for rl_top.
   */
  private View view2131297951;

  private View view2131297416;

  @UiThread
  public ToApplyForLiveActivity_ViewBinding(ToApplyForLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToApplyForLiveActivity_ViewBinding(final ToApplyForLiveActivity target, View source) {
    this.target = target;

    View view;
    target.btn_apply_for_live = Utils.findRequiredViewAsType(source, R.id.btn_apply_for_live, "field 'btn_apply_for_live'", Button.class);
    target.et_mail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'et_mail'", EditText.class);
    // Both clickable views lead to the same call method, which receives whichever view was tapped.
    view = Utils.findRequiredView(source, R.id.tv_phone, "method 'call'");
    view2131297951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_top, "method 'call'");
    view2131297416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToApplyForLiveActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_apply_for_live = null;
    target.et_mail = null;

    view2131297951.setOnClickListener(null);
    view2131297951 = null;
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
  }
}
