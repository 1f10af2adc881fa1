/*
 * Binds the cover image, name, price and status views of a purchased-item holder by id and nulls
 * them on unbind. Each lookup throws if the id is missing or the view's type does not match the
 * field. unbind clears the target first, so calling it twice throws.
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

public class AlreadyBuyRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private AlreadyBuyRecyclerViewAdapter.MyHolder target;

  @UiThread
  public AlreadyBuyRecyclerViewAdapter$MyHolder_ViewBinding(AlreadyBuyRecyclerViewAdapter.MyHolder target,
      View source) {
    this.target = target;

    // The quoted field name only appears in the exception thrown when the view is missing or
    // mistyped.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyBuyRecyclerViewAdapter.MyHolder target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_status = null;
  }
}
