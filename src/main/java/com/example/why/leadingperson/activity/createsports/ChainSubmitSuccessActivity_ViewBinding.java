/*
 * Binds the success screen's home link to its field and wires clicks on it and on rl_top to
 * onViewClicked through debouncing listeners. The one-argument constructor uses the window's decor
 * view as the root. unbind clears the field, detaches both listeners and throws if the bindings
 * were already cleared.
 */
package com.example.why.leadingperson.activity.createsports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class ChainSubmitSuccessActivity_ViewBinding implements Unbinder {
  private ChainSubmitSuccessActivity target;

  /**
   * Both clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131297416;

  private View view2131297697;

  @UiThread
  public ChainSubmitSuccessActivity_ViewBinding(ChainSubmitSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChainSubmitSuccessActivity_ViewBinding(final ChainSubmitSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view or one that is not a TextView fails here with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_back_to_sport_home, "field 'tv_back_to_sport_home' and method 'onViewClicked'");
    target.tv_back_to_sport_home = Utils.castView(view, R.id.tv_back_to_sport_home, "field 'tv_back_to_sport_home'", TextView.class);
    view2131297697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_top has no field; only its click is forwarded.
    view = Utils.findRequiredView(source, R.id.rl_top, "method 'onViewClicked'");
    view2131297416 = view;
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
    ChainSubmitSuccessActivity target = this.target;
    // A second unbind reaches this check and throws instead of touching the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back_to_sport_home = null;

    view2131297697.setOnClickListener(null);
    view2131297697 = null;
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
  }
}
