/*
 * Fills a MyHolder's icon and name fields from views found by id under the item root, and unbind
 * sets them back to null. Each binding serves one target and refuses a second unbind.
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

public class HealthServiceHeaderListRecyclerviewAdapter$MyHolder_ViewBinding implements Unbinder {
  private HealthServiceHeaderListRecyclerviewAdapter.MyHolder target;

  @UiThread
  public HealthServiceHeaderListRecyclerviewAdapter$MyHolder_ViewBinding(HealthServiceHeaderListRecyclerviewAdapter.MyHolder target,
      View source) {
    this.target = target;

    // A lookup throws if its id is absent or the view is not an ImageView or TextView
    // respectively, so a layout mismatch shows up at bind time.
    target.iv_identity_icon = Utils.findRequiredViewAsType(source, R.id.iv_identity_icon, "field 'iv_identity_icon'", ImageView.class);
    target.tv_identity_name = Utils.findRequiredViewAsType(source, R.id.tv_identity_name, "field 'tv_identity_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthServiceHeaderListRecyclerviewAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_identity_icon = null;
    target.tv_identity_name = null;
  }
}
