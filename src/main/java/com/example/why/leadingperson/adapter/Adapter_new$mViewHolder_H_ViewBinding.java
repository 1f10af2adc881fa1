/*
 * Fills the image, title, two price, count and container fields of an Adapter_new.mViewHolder_H
 * from a goods-item layout, and nulls them on unbind.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.view.RoundImageView;

public class Adapter_new$mViewHolder_H_ViewBinding implements Unbinder {
  private Adapter_new.mViewHolder_H target;

  @UiThread
  public Adapter_new$mViewHolder_H_ViewBinding(Adapter_new.mViewHolder_H target, View source) {
    this.target = target;

    // The image is looked up as the project's RoundImageView; a view of another class under this
    // id makes the lookup throw.
    target.itemCircleImage = Utils.findRequiredViewAsType(source, R.id.item_circle_image, "field 'itemCircleImage'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPriceNewClass = Utils.findRequiredViewAsType(source, R.id.tv_price_new_class, "field 'tvPriceNewClass'", TextView.class);
    target.tvPriceOlderClass = Utils.findRequiredViewAsType(source, R.id.tv_price_older_class, "field 'tvPriceOlderClass'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // layout uses findRequiredView with no type check, since the field is a plain View that the
    // adapter only gives a click listener.
    target.layout = Utils.findRequiredView(source, R.id.cons_layout, "field 'layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_new.mViewHolder_H target = this.target;
    // Throwing when target is already null makes a repeated unbind() an error instead of a silent
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCircleImage = null;
    target.tvTitle = null;
    target.tvPriceNewClass = null;
    target.tvPriceOlderClass = null;
    target.tvCount = null;
    target.layout = null;
  }
}
