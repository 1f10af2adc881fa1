/*
 * Wires the two TextView fields of CourseInfoListRecyclerviewAdapter.MyHolder: the constructor
 * looks each one up by id in the row view and assigns it, and unbind sets both back to null. Each
 * lookup throws, naming the field, if the id is missing or the view is not a TextView.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class CourseInfoListRecyclerviewAdapter$MyHolder_ViewBinding implements Unbinder {
  private CourseInfoListRecyclerviewAdapter.MyHolder target;

  @UiThread
  public CourseInfoListRecyclerviewAdapter$MyHolder_ViewBinding(CourseInfoListRecyclerviewAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_startTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tv_startTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseInfoListRecyclerviewAdapter.MyHolder target = this.target;
    // A binding can be cleared only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_startTime = null;
  }
}
