/*
 * Wires the icon ImageView and the two TextView fields of
 * CoursePersonListRecyclerviewAdapter.MyHolder: the constructor finds each one by id in the row
 * view and assigns it, and unbind sets all three back to null. A lookup throws, naming the field,
 * if the id is missing or the view has another type.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class CoursePersonListRecyclerviewAdapter$MyHolder_ViewBinding implements Unbinder {
  private CoursePersonListRecyclerviewAdapter.MyHolder target;

  @UiThread
  public CoursePersonListRecyclerviewAdapter$MyHolder_ViewBinding(CoursePersonListRecyclerviewAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.iv_person_icon = Utils.findRequiredViewAsType(source, R.id.iv_person_icon, "field 'iv_person_icon'", ImageView.class);
    target.tv_person_name = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tv_person_name'", TextView.class);
    target.tv_person_info = Utils.findRequiredViewAsType(source, R.id.tv_person_info, "field 'tv_person_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePersonListRecyclerviewAdapter.MyHolder target = this.target;
    // A binding can be cleared only once; calling unbind again finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_person_icon = null;
    target.tv_person_name = null;
    target.tv_person_info = null;
  }
}
