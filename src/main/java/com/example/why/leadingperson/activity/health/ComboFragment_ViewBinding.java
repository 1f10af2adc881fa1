/*
 * Ties a ComboFragment's recyclerRecordset field to the RecyclerView with id recycler_recordset
 * under the given root view; unbind clears that field and may only run once.
 */
package com.example.why.leadingperson.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class ComboFragment_ViewBinding implements Unbinder {
  private ComboFragment target;

  @UiThread
  public ComboFragment_ViewBinding(ComboFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView, so a
    // layout mismatch fails at bind time rather than later.
    target.recyclerRecordset = Utils.findRequiredViewAsType(source, R.id.recycler_recordset, "field 'recyclerRecordset'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComboFragment target = this.target;
    // Nulling target right after this check makes any second unbind call throw instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerRecordset = null;
  }
}
