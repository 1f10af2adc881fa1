/*
 * Connects the seven view fields of the post header holder in
 * GroupDynaimcDetaisRecyclerViewAdapter to views in the header layout, and clears them on unbind.
 * Each view is looked up by id and cast to the expected type. unbind nulls the fields and the
 * stored holder, so a second call throws.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class GroupDynaimcDetaisRecyclerViewAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private GroupDynaimcDetaisRecyclerViewAdapter.HeaderViewHolder target;

  @UiThread
  public GroupDynaimcDetaisRecyclerViewAdapter$HeaderViewHolder_ViewBinding(
      GroupDynaimcDetaisRecyclerViewAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the header layout lacks the id or the view has another
    // type. tvReplyCount is required here even though it is declared alongside the others.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.tvReplyCount = Utils.findRequiredViewAsType(source, R.id.tv_reply_count, "field 'tvReplyCount'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the holder into a local so the nulling below still reaches it after the field is
    // cleared.
    GroupDynaimcDetaisRecyclerViewAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder stop referencing the header's views.
    target.ivIcon = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.rvPhoto = null;
    target.tvReplyCount = null;
    target.tvDelete = null;
  }
}
