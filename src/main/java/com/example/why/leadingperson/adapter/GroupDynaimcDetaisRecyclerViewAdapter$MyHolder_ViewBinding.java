/*
 * Connects the five view fields of the reply row holder in GroupDynaimcDetaisRecyclerViewAdapter
 * to views in the reply layout, then clears them on unbind. It needs no photo grid or reply-count
 * view, unlike the header binding.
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

public class GroupDynaimcDetaisRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private GroupDynaimcDetaisRecyclerViewAdapter.MyHolder target;

  @UiThread
  public GroupDynaimcDetaisRecyclerViewAdapter$MyHolder_ViewBinding(
      GroupDynaimcDetaisRecyclerViewAdapter.MyHolder target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the reply layout lacks the id or the view has another
    // type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null stored holder means unbind has already run, so a repeat call throws.
    GroupDynaimcDetaisRecyclerViewAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all five injected views so the holder no longer refers to the row's views.
    target.ivIcon = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvDelete = null;
  }
}
