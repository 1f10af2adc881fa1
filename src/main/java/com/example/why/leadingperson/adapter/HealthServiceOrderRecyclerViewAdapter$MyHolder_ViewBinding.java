/*
 * Finds each widget of a MyHolder row by its resource id inside the given root view, checks its
 * type and stores it in the holder's matching field, and unbind later sets those same fields back
 * to null. The binding keeps the holder between the two calls, and unbind may run only once per
 * binding, since the second call finds nothing to clear.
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

public class HealthServiceOrderRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is set by the constructor and nulled by unbind, which is how a
   * repeated unbind is detected.
   */
  private HealthServiceOrderRecyclerViewAdapter.MyHolder target;

  @UiThread
  public HealthServiceOrderRecyclerViewAdapter$MyHolder_ViewBinding(
      HealthServiceOrderRecyclerViewAdapter.MyHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class, and the quoted field name goes into that error message, so a layout without one
    // of these ids fails when the holder is created.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'status'", TextView.class);
    target.tv_identity_name = Utils.findRequiredViewAsType(source, R.id.tv_identity_name, "field 'tv_identity_name'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.tvPresentation = Utils.findRequiredViewAsType(source, R.id.tv_presentation, "field 'tvPresentation'", TextView.class);
    target.tvExercisePrescription = Utils.findRequiredViewAsType(source, R.id.tv_exercise_prescription, "field 'tvExercisePrescription'", TextView.class);
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    target.tv_look_at_the_progress = Utils.findRequiredViewAsType(source, R.id.tv_look_at_the_progress, "field 'tv_look_at_the_progress'", TextView.class);
    target.tv_look_at_the_evaluation = Utils.findRequiredViewAsType(source, R.id.tv_look_at_the_evaluation, "field 'tv_look_at_the_evaluation'", TextView.class);
    target.tv_look_at_the_voucher_code = Utils.findRequiredViewAsType(source, R.id.tv_look_at_the_voucher_code, "field 'tv_look_at_the_voucher_code'", TextView.class);
    target.tv_consult_a_doctor = Utils.findRequiredViewAsType(source, R.id.tv_consult_a_doctor, "field 'tv_consult_a_doctor'", TextView.class);
    target.tvMedicalPrescription = Utils.findRequiredViewAsType(source, R.id.tv_medical_prescription, "field 'tvMedicalPrescription'", TextView.class);
    target.tvPurchase = Utils.findRequiredViewAsType(source, R.id.tv_purchase, "field 'tvPurchase'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local first because it is cleared on the next lines, while the
    // holder is still needed to null its widget fields.
    HealthServiceOrderRecyclerViewAdapter.MyHolder target = this.target;
    // A second call finds the field already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every widget field the constructor set, in the same order, so the holder keeps no
    // reference to the row's views after unbinding.
    target.ivIcon = null;
    target.tvName = null;
    target.status = null;
    target.tv_identity_name = null;
    target.tvNum = null;
    target.tvPrice = null;
    target.tv_pay = null;
    target.tvPresentation = null;
    target.tvExercisePrescription = null;
    target.tv_evaluate = null;
    target.tv_look_at_the_progress = null;
    target.tv_look_at_the_evaluation = null;
    target.tv_look_at_the_voucher_code = null;
    target.tv_consult_a_doctor = null;
    target.tvMedicalPrescription = null;
    target.tvPurchase = null;
  }
}
