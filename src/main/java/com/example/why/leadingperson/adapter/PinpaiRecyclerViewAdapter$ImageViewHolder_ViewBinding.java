/*
 * Binds the one photo ImageView of an image row of PinpaiRecyclerViewAdapter to its
 * ImageViewHolder and clears it on unbind.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class PinpaiRecyclerViewAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private PinpaiRecyclerViewAdapter.ImageViewHolder target;

  @UiThread
  public PinpaiRecyclerViewAdapter$ImageViewHolder_ViewBinding(
      PinpaiRecyclerViewAdapter.ImageViewHolder target, View source) {
    this.target = target;

    // Fails at holder creation if the row layout has no ImageView with id iv_photo.
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinpaiRecyclerViewAdapter.ImageViewHolder target = this.target;
    // target doubles as a flag: once it is null, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
  }
}
