/*
 * Binds the single type-name text view of a PeopelCountRecyclerViewAdapter row to its MyHolder
 * field and clears it again on unbind.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class PeopelCountRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private PeopelCountRecyclerViewAdapter.MyHolder target;

  @UiThread
  public PeopelCountRecyclerViewAdapter$MyHolder_ViewBinding(
      PeopelCountRecyclerViewAdapter.MyHolder target, View source) {
    this.target = target;

    // Throws at holder creation if the row layout has no TextView with id tv_typeName.
    target.tv_typeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tv_typeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopelCountRecyclerViewAdapter.MyHolder target = this.target;
    // A repeated unbind throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_typeName = null;
  }
}
