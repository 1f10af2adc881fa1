/*
 * Connects each view field of GroupAllActiveRecyclerViewAdapter.MyHolder to its view in the
 * inflated item layout, and clears those fields again on unbind. The constructor looks up ten
 * views by resource id, casts each one to the expected widget type and stores it in the holder.
 * unbind nulls the same ten fields and drops the holder reference, so it can succeed only once.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class GroupAllActiveRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is null after unbind, and that is how a second unbind is detected.
   */
  private GroupAllActiveRecyclerViewAdapter.MyHolder target;

  @UiThread
  public GroupAllActiveRecyclerViewAdapter$MyHolder_ViewBinding(
      GroupAllActiveRecyclerViewAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the layout lacks that id or the view is not
    // of the given class. A mismatched layout therefore fails when the holder is created rather
    // than later during binding.
    target.rv_icon = Utils.findRequiredViewAsType(source, R.id.rv_icon, "field 'rv_icon'", RecyclerView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_cat_name = Utils.findRequiredViewAsType(source, R.id.tv_cat_name, "field 'tv_cat_name'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_active_time = Utils.findRequiredViewAsType(source, R.id.tv_active_time, "field 'tv_active_time'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_active_state = Utils.findRequiredViewAsType(source, R.id.tv_active_state, "field 'tv_active_state'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the holder into a local before clearing the field, so the nulling below still reaches
    // it.
    GroupAllActiveRecyclerViewAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references stops the holder from keeping the item's view tree reachable
    // through these fields.
    target.rv_icon = null;
    target.ll_content = null;
    target.iv_cover = null;
    target.tv_cat_name = null;
    target.tv_name = null;
    target.tv_active_time = null;
    target.tv_address = null;
    target.tv_count = null;
    target.tv_active_state = null;
    target.tv_price = null;
  }
}
