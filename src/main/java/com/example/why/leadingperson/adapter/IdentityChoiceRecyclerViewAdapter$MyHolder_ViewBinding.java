/*
 * Binds the single name view of an identity-choice row by resource id, and clears it on unbind;
 * calling unbind twice throws.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class IdentityChoiceRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private IdentityChoiceRecyclerViewAdapter.MyHolder target;

  @UiThread
  public IdentityChoiceRecyclerViewAdapter$MyHolder_ViewBinding(IdentityChoiceRecyclerViewAdapter.MyHolder target, View source) {
    this.target = target;

    target.tv_typeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tv_typeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityChoiceRecyclerViewAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target makes any later unbind throw instead of silently running again.
    this.target = null;

    target.tv_typeName = null;
  }
}
