/*
 * Connects a ContentHolder's title, inner list and "more" text fields to views found by id under
 * the given root, and unbind later sets them back to null. The constructor binds at once. Unbind
 * works once per binding object.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class HealthPreservingAdapter$ContentHolder_ViewBinding implements Unbinder {
  private HealthPreservingAdapter.ContentHolder target;

  @UiThread
  public HealthPreservingAdapter$ContentHolder_ViewBinding(HealthPreservingAdapter.ContentHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class, so a layout missing any of these ids fails here at bind time.
    target.content_title = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'content_title'", TextView.class);
    target.content_recycleview = Utils.findRequiredViewAsType(source, R.id.content_recycleview, "field 'content_recycleview'", RecyclerView.class);
    target.content_more = Utils.findRequiredViewAsType(source, R.id.content_more, "field 'content_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthPreservingAdapter.ContentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any repeated unbind fail at the check above.
    this.target = null;

    target.content_title = null;
    target.content_recycleview = null;
    target.content_more = null;
  }
}
