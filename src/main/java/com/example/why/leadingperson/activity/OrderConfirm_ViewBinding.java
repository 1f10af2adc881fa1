/*
 * Binds an OrderConfirm activity's views. It looks up a RecyclerView and three TextViews by id
 * under a root view and stores them in the activity's fields. It then attaches click listeners to
 * three more views (pay button, top bar, address block), and all three forward to the same
 * target.onclick, which has to tell them apart by view. The lookups need the layout to be set
 * before construction. unbind clears fields and listeners and may run only once.
 */
package com.example.why.leadingperson.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class OrderConfirm_ViewBinding implements Unbinder {
  private OrderConfirm target;

  /**
   * Keeps the pay button so unbind can detach its listener; the two fields below do the same for
   * the top bar and the address block.
   */
  private View view2131296445;

  private View view2131297416;

  private View view2131296984;

  @UiThread
  public OrderConfirm_ViewBinding(OrderConfirm target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirm_ViewBinding(final OrderConfirm target, View source) {
    this.target = target;

    View view;
    target.rec_order_confirm = Utils.findRequiredViewAsType(source, R.id.rec_order_confirm, "field 'rec_order_confirm'", RecyclerView.class);
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_goto_pay, "method 'onclick'");
    view2131296445 = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_top, "method 'onclick'");
    view2131297416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_address, "method 'onclick'");
    view2131296984 = view;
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
    OrderConfirm target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec_order_confirm = null;
    target.tvConsignee = null;
    target.tvLocation = null;
    target.tv_total_price = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
    view2131296984.setOnClickListener(null);
    view2131296984 = null;
  }
}
