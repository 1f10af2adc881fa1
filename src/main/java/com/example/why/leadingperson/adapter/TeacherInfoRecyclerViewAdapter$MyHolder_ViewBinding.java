/*
 * Binds the three text views of a teacher's course row, the type label, title and status, into
 * MyHolder's fields, and clears them in unbind. A second unbind throws because the first one drops
 * the target reference.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class TeacherInfoRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private TeacherInfoRecyclerViewAdapter.MyHolder target;

  @UiThread
  public TeacherInfoRecyclerViewAdapter$MyHolder_ViewBinding(TeacherInfoRecyclerViewAdapter.MyHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks tv_type or it is not a TextView; the next two lookups work
    // the same way.
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherInfoRecyclerViewAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields is what makes repeat calls fail at the
    // null check.
    this.target = null;

    target.tv_type = null;
    target.tv_name = null;
    target.tv_status = null;
  }
}
