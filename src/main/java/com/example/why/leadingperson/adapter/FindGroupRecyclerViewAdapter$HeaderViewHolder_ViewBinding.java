/*
 * Looks up the five header views in a given root view and stores them in the matching fields of a
 * FindGroupRecyclerViewAdapter.HeaderViewHolder, then clears those fields on unbind. The
 * constructor does all the binding. Unbind works only once: it nulls the stored target first, so a
 * second call finds null and throws IllegalStateException.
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

public class FindGroupRecyclerViewAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private FindGroupRecyclerViewAdapter.HeaderViewHolder target;

  @UiThread
  public FindGroupRecyclerViewAdapter$HeaderViewHolder_ViewBinding(
      FindGroupRecyclerViewAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from source or the view there has another
    // class, so the header layout must hold all five ids with these widget types.
    target.tv_myCreateGroup = Utils.findRequiredViewAsType(source, R.id.tv_myCreateGroup, "field 'tv_myCreateGroup'", TextView.class);
    target.tv_myJoinGroup = Utils.findRequiredViewAsType(source, R.id.tv_myJoinGroup, "field 'tv_myJoinGroup'", TextView.class);
    target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rv_select, "field 'rvSelect'", RecyclerView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.rg_select = Utils.findRequiredViewAsType(source, R.id.rg_select, "field 'rg_select'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindGroupRecyclerViewAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_myCreateGroup = null;
    target.tv_myJoinGroup = null;
    target.rvSelect = null;
    target.tv_type = null;
    target.rg_select = null;
  }
}
