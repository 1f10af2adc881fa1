/*
 * Binds ViewTheOrderActivity's order text views, QR image, refund button and top bar, and sends
 * taps on the last two to one shared onViewClicked(View). The refund and top-bar views are also
 * kept here so unbind can remove their click listeners. Every lookup is required, so the layout
 * must contain all eleven ids with matching types. Unbind nulls the activity's fields and detaches
 * both listeners, and it throws if called a second time.
 */
package com.example.why.leadingperson.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class ViewTheOrderActivity_ViewBinding implements Unbinder {
  private ViewTheOrderActivity target;

  /**
   * Own references to the clickable views, because the activity's fields are nulled before the
   * listeners are removed.
   */
  private View tvRefundView;

  private View rlTopView;

  @UiThread
  public ViewTheOrderActivity_ViewBinding(ViewTheOrderActivity target) {
    // Searches from the decor view, so setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewTheOrderActivity_ViewBinding(final ViewTheOrderActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_single_person is missing or is not a TextView; the same holds for each lookup
    // below.
    target.tv_single_person = Utils.findRequiredViewAsType(source, R.id.tv_single_person, "field 'tv_single_person'", TextView.class);
    target.tv_his_phone = Utils.findRequiredViewAsType(source, R.id.tv_his_phone, "field 'tv_his_phone'", TextView.class);
    target.tv_reservations = Utils.findRequiredViewAsType(source, R.id.tv_reservations, "field 'tv_reservations'", TextView.class);
    target.tv_my_phone = Utils.findRequiredViewAsType(source, R.id.tv_my_phone, "field 'tv_my_phone'", TextView.class);
    target.tv_service_address = Utils.findRequiredViewAsType(source, R.id.tv_service_address, "field 'tv_service_address'", TextView.class);
    target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
    // One lookup serves both the field and the click method; the cast on the next line checks that
    // it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'tv_refund' and method 'onViewClicked'");
    target.tv_refund = Utils.castView(view, R.id.tv_refund, "field 'tv_refund'", TextView.class);
    tvRefundView = view;
    // Passes the tapped view through, so onViewClicked tells refund from back by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reuses the local variable for the second clickable view after the first one has been saved
    // in tvRefundView.
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top' and method 'onViewClicked'");
    target.rl_top = Utils.castView(view, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    rlTopView = view;
    // Both listeners are debounced, so quick repeated taps do not start the refund screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_status_string = Utils.findRequiredViewAsType(source, R.id.tv_status_string, "field 'tv_status_string'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewTheOrderActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at the null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_single_person = null;
    target.tv_his_phone = null;
    target.tv_reservations = null;
    target.tv_my_phone = null;
    target.tv_service_address = null;
    target.tv_note = null;
    target.tv_money = null;
    target.iv_qr_code = null;
    target.tv_refund = null;
    target.rl_top = null;
    target.tv_status_string = null;

    // Detaching the listeners drops their references to the activity; after this the stored views
    // are also released.
    tvRefundView.setOnClickListener(null);
    tvRefundView = null;
    rlTopView.setOnClickListener(null);
    rlTopView = null;
  }
}
