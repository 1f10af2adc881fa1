/*
 * Binds ViewCouponCodeActivity's top bar and two image views and routes taps on the bar to
 * onViewClicked. It keeps its own reference to the bar so that unbind can remove the click
 * listener. Unbind clears the activity's fields and the listener, and it may be called only once.
 */
package com.example.why.leadingperson.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class ViewCouponCodeActivity_ViewBinding implements Unbinder {
  private ViewCouponCodeActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's own rlTop field has been
   * nulled.
   */
  private View rlTopView;

  @UiThread
  public ViewCouponCodeActivity_ViewBinding(ViewCouponCodeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewCouponCodeActivity_ViewBinding(final ViewCouponCodeActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler; it throws if rl_top is absent.
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rlTop' and method 'onViewClicked'");
    target.rlTop = Utils.castView(view, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    rlTopView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // cannot call onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewCouponCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTop = null;
    target.ivIcon = null;
    target.ivCode = null;

    // Removing the listener releases the anonymous class's reference to the activity.
    rlTopView.setOnClickListener(null);
    rlTopView = null;
  }
}
