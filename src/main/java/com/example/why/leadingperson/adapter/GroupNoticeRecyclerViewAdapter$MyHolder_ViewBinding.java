/*
 * Binds a notice row holder's four text views by looking each one up by id in the row view, and
 * clears them again on unbind. The constructor must run first; each lookup throws if its id is
 * missing or the view is not a TextView, and calling unbind a second time throws
 * IllegalStateException.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class GroupNoticeRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private GroupNoticeRecyclerViewAdapter.MyHolder target;

  @UiThread
  public GroupNoticeRecyclerViewAdapter$MyHolder_ViewBinding(GroupNoticeRecyclerViewAdapter.MyHolder target,
      View source) {
    this.target = target;

    // The string names the field so that a missing or wrongly typed view produces an error saying
    // which holder field failed.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupNoticeRecyclerViewAdapter.MyHolder target = this.target;
    // The target is cleared before the fields, so a repeated unbind stops here instead of touching
    // the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvReply = null;
    target.tvDelete = null;
    target.tvContent = null;
  }
}
