/*
 * Connects the single label of a selectable type row to its holder field, and clears it on unbind.
 * The constructor must come first, and unbind may be called once.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class EditBaseInfoRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private EditBaseInfoRecyclerViewAdapter.MyHolder target;

  @UiThread
  public EditBaseInfoRecyclerViewAdapter$MyHolder_ViewBinding(EditBaseInfoRecyclerViewAdapter.MyHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the row view lacks this id or it is not a TextView.
    target.tv_typeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tv_typeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBaseInfoRecyclerViewAdapter.MyHolder target = this.target;
    // Repeating unbind throws because the target reference was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_typeName = null;
  }
}
