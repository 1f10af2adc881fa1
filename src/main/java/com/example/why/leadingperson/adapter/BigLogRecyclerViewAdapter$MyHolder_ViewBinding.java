/*
 * Looks up the cover image, name label and time label of a big-log list row by resource id and
 * stores them in the holder's fields, then nulls them again on unbind. The constructor runs first.
 * unbind clears the stored target before the fields, so a second unbind call throws instead of
 * repeating.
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

public class BigLogRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private BigLogRecyclerViewAdapter.MyHolder target;

  @UiThread
  public BigLogRecyclerViewAdapter$MyHolder_ViewBinding(BigLogRecyclerViewAdapter.MyHolder target,
      View source) {
    this.target = target;

    // The id must exist in the row layout and must be the requested type, or the lookup fails when
    // the row is bound.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigLogRecyclerViewAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
    target.tv_name = null;
    target.tv_time = null;
  }
}
