/*
 * Binds the icon, name and content views of the PinpaiRecyclerViewAdapter header row to its
 * HeaderViewHolder fields, and nulls them again on unbind.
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

public class PinpaiRecyclerViewAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private PinpaiRecyclerViewAdapter.HeaderViewHolder target;

  @UiThread
  public PinpaiRecyclerViewAdapter$HeaderViewHolder_ViewBinding(
      PinpaiRecyclerViewAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the header layout lacks the id or the view has
    // another type.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinpaiRecyclerViewAdapter.HeaderViewHolder target = this.target;
    // Calling unbind a second time throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_name = null;
    target.tv_content = null;
  }
}
