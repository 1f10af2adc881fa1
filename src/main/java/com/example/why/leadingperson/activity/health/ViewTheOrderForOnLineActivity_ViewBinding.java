/*
 * Binds ViewTheOrderForOnLineActivity's three text views and top bar, and sends taps on the bar to
 * onViewClicked with the tapped view. The bar is kept in rlTopView so its listener can be removed
 * after the activity's field is cleared. All lookups are required, so a layout missing any id
 * fails at construction. Unbind clears the fields and the listener, and may run only once.
 */
package com.example.why.leadingperson.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class ViewTheOrderForOnLineActivity_ViewBinding implements Unbinder {
  private ViewTheOrderForOnLineActivity target;

  private View rlTopView;

  @UiThread
  public ViewTheOrderForOnLineActivity_ViewBinding(ViewTheOrderForOnLineActivity target) {
    // Looks up views from the decor view, which holds the content only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewTheOrderForOnLineActivity_ViewBinding(final ViewTheOrderForOnLineActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a TextView; the quoted name appears in the
    // error.
    target.tv_consultant = Utils.findRequiredViewAsType(source, R.id.tv_consultant, "field 'tv_consultant'", TextView.class);
    target.tv_reservations = Utils.findRequiredViewAsType(source, R.id.tv_reservations, "field 'tv_reservations'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top' and method 'onViewClicked'");
    target.rl_top = Utils.castView(view, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    rlTopView = view;
    // Debounced, so a burst of taps calls onViewClicked once.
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
    ViewTheOrderForOnLineActivity target = this.target;
    // The field is cleared before the views, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_consultant = null;
    target.tv_reservations = null;
    target.tv_money = null;
    target.rl_top = null;

    // Removes the listener that holds the activity reference, then drops the stored view.
    rlTopView.setOnClickListener(null);
    rlTopView = null;
  }
}
