/*
 * Fills the nine view fields of a job-seeker row holder from its inflated row, and clears them
 * again later. The constructor resolves each id in source and writes the typed view onto the
 * holder. unbind drops the holder reference first and then nulls every field, so the holder keeps
 * no views afterwards. Construction has to come before unbind, and unbind works only once.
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

public class RequestJobRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private RequestJobRecyclerViewAdapter.MyHolder target;

  @UiThread
  public RequestJobRecyclerViewAdapter$MyHolder_ViewBinding(RequestJobRecyclerViewAdapter.MyHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the row layout lacks this id or the view has another
    // type, so a layout mismatch shows up when the holder is built.
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    // The avatar is an ImageView and btn_contact is a Button; every other field here is a
    // TextView.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    target.tv_count_and_year_and_edu = Utils.findRequiredViewAsType(source, R.id.tv_count_and_year_and_edu, "field 'tv_count_and_year_and_edu'", TextView.class);
    target.tv_add_time = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tv_add_time'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_nature_and_scale_and_industry = Utils.findRequiredViewAsType(source, R.id.tv_nature_and_scale_and_industry, "field 'tv_nature_and_scale_and_industry'", TextView.class);
    target.btn_contact = Utils.findRequiredViewAsType(source, R.id.btn_contact, "field 'btn_contact'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestJobRecyclerViewAdapter.MyHolder target = this.target;
    // Nulling this.target before the fields makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_status = null;
    target.iv_icon = null;
    target.tv_user_name = null;
    target.tv_position = null;
    target.tv_count_and_year_and_edu = null;
    target.tv_add_time = null;
    target.tv_name = null;
    target.tv_nature_and_scale_and_industry = null;
    target.btn_contact = null;
  }
}
