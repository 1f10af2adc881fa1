/*
 * Binds the header row's views to the fields of
 * FindCurriculumRecyclerViewAdapter.HeaderViewHolder. The constructor looks up five views in
 * source by id, and unbind later clears those same fields.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class FindCurriculumRecyclerViewAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private FindCurriculumRecyclerViewAdapter.HeaderViewHolder target;

  @UiThread
  public FindCurriculumRecyclerViewAdapter$HeaderViewHolder_ViewBinding(FindCurriculumRecyclerViewAdapter.HeaderViewHolder target,
      View source) {
    // The holder is kept so that unbind can null out exactly the fields filled below.
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing from source or
    // the view has another type, so an incomplete header layout fails here.
    target.tv_myCreateCurriculum = Utils.findRequiredViewAsType(source, R.id.tv_myCreateCurriculum, "field 'tv_myCreateCurriculum'", TextView.class);
    target.tv_myJoinCurriculum = Utils.findRequiredViewAsType(source, R.id.tv_myJoinCurriculum, "field 'tv_myJoinCurriculum'", TextView.class);
    target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rv_select, "field 'rvSelect'", RecyclerView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.rg_select = Utils.findRequiredViewAsType(source, R.id.rg_select, "field 'rg_select'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindCurriculumRecyclerViewAdapter.HeaderViewHolder target = this.target;
    // Nulling target first means a second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_myCreateCurriculum = null;
    target.tv_myJoinCurriculum = null;
    target.rvSelect = null;
    target.tv_type = null;
    target.rg_select = null;
  }
}
