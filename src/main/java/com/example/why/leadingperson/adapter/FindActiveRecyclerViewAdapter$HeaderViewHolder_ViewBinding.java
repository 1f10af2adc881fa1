/*
 * Binds the views of a header holder of FindActiveRecyclerViewAdapter and later releases them. The
 * constructor fills five fields from the inflated header layout. unbind clears them again. Bind
 * must come before unbind, and unbind works only once per instance.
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

public class FindActiveRecyclerViewAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private FindActiveRecyclerViewAdapter.HeaderViewHolder target;

  @UiThread
  public FindActiveRecyclerViewAdapter$HeaderViewHolder_ViewBinding(FindActiveRecyclerViewAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; the quoted
    // field name is used in the error raised when the id is missing or the type does not match.
    target.tv_myCreateActive = Utils.findRequiredViewAsType(source, R.id.tv_myCreateActive, "field 'tv_myCreateActive'", TextView.class);
    target.tv_myJoinActive = Utils.findRequiredViewAsType(source, R.id.tv_myJoinActive, "field 'tv_myJoinActive'", TextView.class);
    target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rv_select, "field 'rvSelect'", RecyclerView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.rg_select = Utils.findRequiredViewAsType(source, R.id.rg_select, "field 'rg_select'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindActiveRecyclerViewAdapter.HeaderViewHolder target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder is detached before its fields are cleared, so the guard above catches any repeat
    // call.
    this.target = null;

    target.tv_myCreateActive = null;
    target.tv_myJoinActive = null;
    target.rvSelect = null;
    target.tv_type = null;
    target.rg_select = null;
  }
}
