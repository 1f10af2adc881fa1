/*
 * Finds PayConfirm's two payment images and two text labels in a root view and sends taps on the
 * pay button, the top bar and the two payment rows to its handlers. Taps on the pay button go to
 * onPayClick with no argument. The other three go to onclick with the tapped view, which onclick
 * switches on by id. The four clickable views are kept in fields only so unbind() can detach their
 * listeners.
 */
package com.example.why.leadingperson.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class PayConfirm_ViewBinding implements Unbinder {
  private PayConfirm target;

  private View btnGotoPayView;

  private View rlTopView;

  private View layoutAlipayView;

  private View layoutWxView;

  @UiThread
  public PayConfirm_ViewBinding(PayConfirm target) {
    // Searching the decor view means the layout must be set, as onCreate does, before the binding
    // is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayConfirm_ViewBinding(final PayConfirm target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of another type makes the lookup throw; the quoted text names the
    // field in that message.
    target.iv_alipay = Utils.findRequiredViewAsType(source, R.id.alipay, "field 'iv_alipay'", ImageView.class);
    target.iv_wechatpay = Utils.findRequiredViewAsType(source, R.id.wechart, "field 'iv_wechatpay'", ImageView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    // The pay button binds no field, only the listener, so the view is held here for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_goto_pay, "method 'onPayClick'");
    btnGotoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
    // The three views sharing onclick receive the tapped view, which the activity uses to tell
    // them apart.
    view = Utils.findRequiredView(source, R.id.rl_top, "method 'onclick'");
    rlTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_alipay, "method 'onclick'");
    layoutAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wx, "method 'onclick'");
    layoutWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayConfirm target = this.target;
    // Calling unbind() a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_alipay = null;
    target.iv_wechatpay = null;
    target.tv_order_number = null;
    target.tv_total_price = null;

    // Each of the four listeners is removed before its reference is dropped, so no later tap
    // reaches the released activity.
    btnGotoPayView.setOnClickListener(null);
    btnGotoPayView = null;
    rlTopView.setOnClickListener(null);
    rlTopView = null;
    layoutAlipayView.setOnClickListener(null);
    layoutAlipayView = null;
    layoutWxView.setOnClickListener(null);
    layoutWxView = null;
  }
}
