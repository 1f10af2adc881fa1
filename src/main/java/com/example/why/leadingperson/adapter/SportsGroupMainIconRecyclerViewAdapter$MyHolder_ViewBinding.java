/*
 * Looks up the single ImageView of an icon row by id into the holder, throwing if it is missing or
 * is not an ImageView. unbind nulls it, and a second unbind throws because the target reference is
 * cleared first.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class SportsGroupMainIconRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private SportsGroupMainIconRecyclerViewAdapter.MyHolder target;

  @UiThread
  public SportsGroupMainIconRecyclerViewAdapter$MyHolder_ViewBinding(SportsGroupMainIconRecyclerViewAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportsGroupMainIconRecyclerViewAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
  }
}
