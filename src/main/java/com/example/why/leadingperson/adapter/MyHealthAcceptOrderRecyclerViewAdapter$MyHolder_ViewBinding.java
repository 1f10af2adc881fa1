/*
 * Connects the views of one accepted-order row to a MyHolder and releases them again. The
 * constructor finds each view by resource ID in the row and assigns it to the holder field of the
 * same name. unbind sets those ten fields back to null. The holder is kept in target from
 * construction until unbind, which can succeed only once.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class MyHealthAcceptOrderRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private MyHealthAcceptOrderRecyclerViewAdapter.MyHolder target;

  @UiThread
  public MyHealthAcceptOrderRecyclerViewAdapter$MyHolder_ViewBinding(
      MyHealthAcceptOrderRecyclerViewAdapter.MyHolder target, View source) {
    this.target = target;

    // A missing ID, or a view of the wrong class, makes the lookup throw, so the order row layout
    // must provide every view listed here.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.tv_type_and_money = Utils.findRequiredViewAsType(source, R.id.tv_type_and_money, "field 'tv_type_and_money'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_medical_tishineng = Utils.findRequiredViewAsType(source, R.id.tv_medical_tishineng, "field 'tv_medical_tishineng'", TextView.class);
    target.tv_medical_prescription = Utils.findRequiredViewAsType(source, R.id.tv_medical_prescription, "field 'tv_medical_prescription'", TextView.class);
    target.tv_medical_zyycf = Utils.findRequiredViewAsType(source, R.id.tv_medical_zyycf, "field 'tv_medical_zyycf'", TextView.class);
    target.tv_medical_jggszl = Utils.findRequiredViewAsType(source, R.id.tv_medical_jggszl, "field 'tv_medical_jggszl'", TextView.class);
    target.tv_medical_zxzx = Utils.findRequiredViewAsType(source, R.id.tv_medical_zxzx, "field 'tv_medical_zxzx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHealthAcceptOrderRecyclerViewAdapter.MyHolder target = this.target;
    // target doubles as a guard. After the first unbind it is null, so a repeated call throws
    // instead of clearing a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_name = null;
    target.status = null;
    target.tv_type_and_money = null;
    target.tv_tip = null;
    target.tv_medical_tishineng = null;
    target.tv_medical_prescription = null;
    target.tv_medical_zyycf = null;
    target.tv_medical_jggszl = null;
    target.tv_medical_zxzx = null;
  }
}
