/*
 * Binds the eight view fields of an admission-application row holder to views found by id under a
 * source view, and clears them again on unbind. The constructor looks up each view, casts it to
 * its field's type and stores the holder; unbind nulls the same fields and drops the holder
 * reference, so it can succeed only once per binding.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class AdmissionApplicationListRecyclerviewAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; set to null by unbind, which marks the binding as spent.
   */
  private AdmissionApplicationListRecyclerviewAdapter.MyHolder target;

  @UiThread
  public AdmissionApplicationListRecyclerviewAdapter$MyHolder_ViewBinding(AdmissionApplicationListRecyclerviewAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view is of another type;
    // the quoted field name is only used in that error message.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.iv_group_cover = Utils.findRequiredViewAsType(source, R.id.iv_group_cover, "field 'iv_group_cover'", ImageView.class);
    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    target.tv_group_slogan = Utils.findRequiredViewAsType(source, R.id.tv_group_slogan, "field 'tv_group_slogan'", TextView.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdmissionApplicationListRecyclerviewAdapter.MyHolder target = this.target;
    // A second unbind call fails here, because the first one set target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder drop its references to the row's views.
    target.iv_icon = null;
    target.tv_username = null;
    target.iv_sex = null;
    target.iv_group_cover = null;
    target.tv_group_name = null;
    target.tv_group_slogan = null;
    target.btn_cancel = null;
    target.btn_ok = null;
  }
}
