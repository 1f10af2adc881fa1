/*
 * Finds the eight views of an applied-job row by id in the source view, seven TextViews and one
 * recall Button, and assigns them to the holder's fields. unbind later clears the same fields.
 * Construction must come before unbind. unbind works once: it nulls its holder reference first, so
 * a second call throws IllegalStateException.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class MyApplyRecruitRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here marks the bindings as already
   * released.
   */
  private MyApplyRecruitRecyclerViewAdapter.MyHolder target;

  @UiThread
  public MyApplyRecruitRecyclerViewAdapter$MyHolder_ViewBinding(MyApplyRecruitRecyclerViewAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup throws, citing the quoted field name, when the row lacks the id or holds a view
    // of another type, so the row layout must contain all eight ids.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_salary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tv_salary'", TextView.class);
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    target.tv_count_and_year_and_edu = Utils.findRequiredViewAsType(source, R.id.tv_count_and_year_and_edu, "field 'tv_count_and_year_and_edu'", TextView.class);
    target.tv_add_time = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tv_add_time'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_nature_and_scale_and_industry = Utils.findRequiredViewAsType(source, R.id.tv_nature_and_scale_and_industry, "field 'tv_nature_and_scale_and_industry'", TextView.class);
    target.btn_recall = Utils.findRequiredViewAsType(source, R.id.btn_recall, "field 'btn_recall'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyApplyRecruitRecyclerViewAdapter.MyHolder target = this.target;
    // The holder is read into a local before the field is nulled, so the lines below can still
    // clear the holder's view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_salary = null;
    target.tv_position = null;
    target.tv_count_and_year_and_edu = null;
    target.tv_add_time = null;
    target.tv_name = null;
    target.tv_nature_and_scale_and_industry = null;
    target.btn_recall = null;
  }
}
