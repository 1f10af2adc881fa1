/*
 * Connects a category row of the diet record list to the six text fields of its holder, and later
 * releases them. The constructor fills each field by id from the row view. unbind clears the
 * binding's own reference first and then nulls every field it set, so it works only once.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class DietRecordRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private DietRecordRecyclerViewAdapter.MyHolder target;

  @UiThread
  public DietRecordRecyclerViewAdapter$MyHolder_ViewBinding(DietRecordRecyclerViewAdapter.MyHolder target,
      View source) {
    this.target = target;

    // The lookup is scoped to source, which is the row's own view. Sibling rows with the same ids
    // never interfere.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIntake = Utils.findRequiredViewAsType(source, R.id.tv_intake, "field 'tvIntake'", TextView.class);
    target.tvTargetQuantity = Utils.findRequiredViewAsType(source, R.id.tv_target_quantity, "field 'tvTargetQuantity'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tv_eng = Utils.findRequiredViewAsType(source, R.id.tv_eng, "field 'tv_eng'", TextView.class);
    target.tv_eng1 = Utils.findRequiredViewAsType(source, R.id.tv_eng1, "field 'tv_eng1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DietRecordRecyclerViewAdapter.MyHolder target = this.target;
    // Clearing this.target before the fields makes a repeated unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvIntake = null;
    target.tvTargetQuantity = null;
    target.tvStatus = null;
    target.tv_eng = null;
    target.tv_eng1 = null;
  }
}
