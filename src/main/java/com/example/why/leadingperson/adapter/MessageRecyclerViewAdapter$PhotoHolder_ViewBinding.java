/*
 * Fills the six view fields of the photo-message row holder from the row view and nulls all of
 * them on unbind. The fields are the two side containers, the two photo images and the two avatar
 * images. Rows of viewType 2002 and 2003 both use this holder type, and so both go through this
 * binding.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class MessageRecyclerViewAdapter$PhotoHolder_ViewBinding implements Unbinder {
  private MessageRecyclerViewAdapter.PhotoHolder target;

  @UiThread
  public MessageRecyclerViewAdapter$PhotoHolder_ViewBinding(
      MessageRecyclerViewAdapter.PhotoHolder target, View source) {
    this.target = target;

    target.ll_from = Utils.findRequiredViewAsType(source, R.id.ll_from, "field 'll_from'", LinearLayout.class);
    target.ll_to = Utils.findRequiredViewAsType(source, R.id.ll_to, "field 'll_to'", LinearLayout.class);
    // The photo ids must exist as ImageViews in the photo row layout, or the lookup throws with
    // the field name in its message.
    target.iv_from_photo = Utils.findRequiredViewAsType(source, R.id.iv_from_photo, "field 'iv_from_photo'", ImageView.class);
    target.iv_to_photo = Utils.findRequiredViewAsType(source, R.id.iv_to_photo, "field 'iv_to_photo'", ImageView.class);
    target.iv_from_icon = Utils.findRequiredViewAsType(source, R.id.iv_from_icon, "field 'iv_from_icon'", ImageView.class);
    target.iv_to_icon = Utils.findRequiredViewAsType(source, R.id.iv_to_icon, "field 'iv_to_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageRecyclerViewAdapter.PhotoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target nulled first, a second unbind fails at the check above rather than touching the
    // holder again.
    this.target = null;

    target.ll_from = null;
    target.ll_to = null;
    target.iv_from_photo = null;
    target.iv_to_photo = null;
    target.iv_from_icon = null;
    target.iv_to_icon = null;
  }
}
