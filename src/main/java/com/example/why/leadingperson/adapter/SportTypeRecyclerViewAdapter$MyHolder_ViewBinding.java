/*
 * Binds the single type-name text field of the sport type row holder by id and releases it on
 * unbind. A missing or wrongly typed view makes findRequiredViewAsType throw with the quoted field
 * name.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class SportTypeRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private SportTypeRecyclerViewAdapter.MyHolder target;

  @UiThread
  public SportTypeRecyclerViewAdapter$MyHolder_ViewBinding(SportTypeRecyclerViewAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.tv_typeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tv_typeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportTypeRecyclerViewAdapter.MyHolder target = this.target;
    // unbind works once; a repeat call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_typeName = null;
  }
}
