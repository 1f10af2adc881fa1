/*
 * Finds the cover image and the two text views of a GroupAlbumListRecyclerViewAdapter.MyHolder in
 * the item's root view and stores them in its fields; unbind sets them back to null. Unbind works
 * only once: it clears the held target first, so a second call throws IllegalStateException.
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

public class GroupAlbumListRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private GroupAlbumListRecyclerViewAdapter.MyHolder target;

  @UiThread
  public GroupAlbumListRecyclerViewAdapter$MyHolder_ViewBinding(
      GroupAlbumListRecyclerViewAdapter.MyHolder target, View source) {
    this.target = target;

    // Fails if the layout lacks tv_name, tv_num or iv_cover, or holds a different widget class at
    // one of them.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAlbumListRecyclerViewAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNum = null;
    target.ivCover = null;
  }
}
