/*
 * Binds the fifteen view fields of a health-order row holder to the views with matching IDs under
 * a source view, and clears those fields again on unbind. The constructor fills every field at
 * once. unbind may run only once, because it clears the stored target before nulling the holder's
 * fields.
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

public class MyHealthOrderRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it is set by the constructor and becomes null once unbind has run,
   * which is how a repeated unbind is detected.
   */
  private MyHealthOrderRecyclerViewAdapter.MyHolder target;

  @UiThread
  public MyHealthOrderRecyclerViewAdapter$MyHolder_ViewBinding(
      MyHealthOrderRecyclerViewAdapter.MyHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType looks the ID up under source and fails with an
    // exception naming the quoted field when the view is absent or of another type, so the layout
    // must contain every one of these IDs.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_identity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tv_identity'", TextView.class);
    target.tv_type_and_money = Utils.findRequiredViewAsType(source, R.id.tv_type_and_money, "field 'tv_type_and_money'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.tv_consult_a_doctor = Utils.findRequiredViewAsType(source, R.id.tv_consult_a_doctor, "field 'tv_consult_a_doctor'", TextView.class);
    target.tv_medical_prescription = Utils.findRequiredViewAsType(source, R.id.tv_medical_prescription, "field 'tv_medical_prescription'", TextView.class);
    target.tv_automatic_end = Utils.findRequiredViewAsType(source, R.id.tv_automatic_end, "field 'tv_automatic_end'", TextView.class);
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    target.tv_look_at_the_evaluation = Utils.findRequiredViewAsType(source, R.id.tv_look_at_the_evaluation, "field 'tv_look_at_the_evaluation'", TextView.class);
    target.tv_presentation = Utils.findRequiredViewAsType(source, R.id.tv_presentation, "field 'tv_presentation'", TextView.class);
    target.tv_exercise_prescription = Utils.findRequiredViewAsType(source, R.id.tv_exercise_prescription, "field 'tv_exercise_prescription'", TextView.class);
    target.tv_look_at_the_voucher_code = Utils.findRequiredViewAsType(source, R.id.tv_look_at_the_voucher_code, "field 'tv_look_at_the_voucher_code'", TextView.class);
    target.tv_look_at_the_progress = Utils.findRequiredViewAsType(source, R.id.tv_look_at_the_progress, "field 'tv_look_at_the_progress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be cleared first while the holder's views are still
    // reachable for nulling below.
    MyHealthOrderRecyclerViewAdapter.MyHolder target = this.target;
    // A second unbind finds null here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row views, so nothing on the holder
    // keeps the layout reachable after unbind.
    target.iv_icon = null;
    target.tv_name = null;
    target.tv_identity = null;
    target.tv_type_and_money = null;
    target.status = null;
    target.tv_pay = null;
    target.tv_consult_a_doctor = null;
    target.tv_medical_prescription = null;
    target.tv_automatic_end = null;
    target.tv_evaluate = null;
    target.tv_look_at_the_evaluation = null;
    target.tv_presentation = null;
    target.tv_exercise_prescription = null;
    target.tv_look_at_the_voucher_code = null;
    target.tv_look_at_the_progress = null;
  }
}
