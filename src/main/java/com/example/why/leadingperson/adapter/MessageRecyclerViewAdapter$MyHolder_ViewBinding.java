/*
 * Binds the six views of a text-message row holder from the row view into the holder's fields, and
 * nulls them all on unbind. The six views are the incoming and outgoing containers, their avatar
 * images and their message text views. Both sides exist in every row, and the adapter decides
 * which one is visible.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class MessageRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private MessageRecyclerViewAdapter.MyHolder target;

  @UiThread
  public MessageRecyclerViewAdapter$MyHolder_ViewBinding(MessageRecyclerViewAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view has another
    // type, so the text row layout must contain all six ids.
    target.ll_from = Utils.findRequiredViewAsType(source, R.id.ll_from, "field 'll_from'", LinearLayout.class);
    target.ll_to = Utils.findRequiredViewAsType(source, R.id.ll_to, "field 'll_to'", LinearLayout.class);
    target.iv_from_icon = Utils.findRequiredViewAsType(source, R.id.iv_from_icon, "field 'iv_from_icon'", ImageView.class);
    target.iv_to_icon = Utils.findRequiredViewAsType(source, R.id.iv_to_icon, "field 'iv_to_icon'", ImageView.class);
    target.tv_from_message = Utils.findRequiredViewAsType(source, R.id.tv_from_message, "field 'tv_from_message'", TextView.class);
    target.tv_to_message = Utils.findRequiredViewAsType(source, R.id.tv_to_message, "field 'tv_to_message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageRecyclerViewAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeated unbind hits the null check above and
    // throws instead of running twice.
    this.target = null;

    target.ll_from = null;
    target.ll_to = null;
    target.iv_from_icon = null;
    target.iv_to_icon = null;
    target.tv_from_message = null;
    target.tv_to_message = null;
  }
}
