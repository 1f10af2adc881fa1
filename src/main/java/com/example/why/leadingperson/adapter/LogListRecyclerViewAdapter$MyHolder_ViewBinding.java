/*
 * Looks up the name, time and status text views of LogListRecyclerViewAdapter.MyHolder in a row
 * view and stores them in the holder. unbind nulls them again. Binding happens in the constructor,
 * and unbind may be called once.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class LogListRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null in unbind so that a repeated unbind is detected.
   */
  private LogListRecyclerViewAdapter.MyHolder target;

  @UiThread
  public LogListRecyclerViewAdapter$MyHolder_ViewBinding(LogListRecyclerViewAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or is not a TextView, so the row layout must provide
    // all three.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogListRecyclerViewAdapter.MyHolder target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_time = null;
    target.tv_status = null;
  }
}
