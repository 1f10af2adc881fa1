/*
 * Looks up the four text views of a DescribeHolder inside its item view and stores them in the
 * holder's fields, then sets them back to null on unbind. The constructor does every lookup at
 * once. unbind can succeed only once: it clears the stored target, so a second call throws.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class DetailAdapter$DescribeHolder_ViewBinding implements Unbinder {
  private DetailAdapter.DescribeHolder target;

  @UiThread
  public DetailAdapter$DescribeHolder_ViewBinding(DetailAdapter.DescribeHolder target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the id is absent or the view is not a
    // TextView, so the layout must contain all four ids.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_sellPrice = Utils.findRequiredViewAsType(source, R.id.tv_sellPrice, "field 'tv_sellPrice'", TextView.class);
    target.tv_sorcePrice = Utils.findRequiredViewAsType(source, R.id.tv_sorcePrice, "field 'tv_sorcePrice'", TextView.class);
    target.tv_express = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tv_express'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdapter.DescribeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_sellPrice = null;
    target.tv_sorcePrice = null;
    target.tv_express = null;
  }
}
