/*
 * Connects the eight footer TextViews of an Adapter_new.mViewHolder_E to views found in an
 * order-footer layout, and clears them again on unbind. The constructor looks up each view by
 * resource id, and the holder's fields stay filled until unbind() runs.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class Adapter_new$mViewHolder_E_ViewBinding implements Unbinder {
  private Adapter_new.mViewHolder_E target;

  @UiThread
  public Adapter_new$mViewHolder_E_ViewBinding(Adapter_new.mViewHolder_E target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws with a message naming the field when the id is absent or
    // the view is not a TextView. The footer layout must therefore contain all eight ids.
    target.footer_tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'footer_tvStatus'", TextView.class);
    target.footer_tvSeeLogistics = Utils.findRequiredViewAsType(source, R.id.tv_see_logistics, "field 'footer_tvSeeLogistics'", TextView.class);
    target.footer_tvDeleteOrder = Utils.findRequiredViewAsType(source, R.id.tv_delete_order, "field 'footer_tvDeleteOrder'", TextView.class);
    target.footer_tvApplyRefuse = Utils.findRequiredViewAsType(source, R.id.tv_apply_refuse, "field 'footer_tvApplyRefuse'", TextView.class);
    target.footer_tvSeeEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_see_evaluation, "field 'footer_tvSeeEvaluation'", TextView.class);
    target.footer_tvConfRecGoods = Utils.findRequiredViewAsType(source, R.id.tv_conf_rec_goods, "field 'footer_tvConfRecGoods'", TextView.class);
    target.footer_tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'footer_tvPayMoney'", TextView.class);
    target.footer_tvRemindShipments = Utils.findRequiredViewAsType(source, R.id.tv_remind_shipments, "field 'footer_tvRemindShipments'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_new.mViewHolder_E target = this.target;
    // A second unbind() call finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footer_tvStatus = null;
    target.footer_tvSeeLogistics = null;
    target.footer_tvDeleteOrder = null;
    target.footer_tvApplyRefuse = null;
    target.footer_tvSeeEvaluation = null;
    target.footer_tvConfRecGoods = null;
    target.footer_tvPayMoney = null;
    target.footer_tvRemindShipments = null;
  }
}
