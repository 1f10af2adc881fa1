/*
 * Fills the five row views of LiveRecyclerViewAdapter.MyHolder from the row layout: the round
 * cover image and four text views. unbind nulls them again. Binding happens in the constructor,
 * and unbind releases the holder and is allowed once.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.view.MyRoundImageView;

public class LiveRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind resets it to null to mark the binding as cleared.
   */
  private LiveRecyclerViewAdapter.MyHolder target;

  @UiThread
  public LiveRecyclerViewAdapter$MyHolder_ViewBinding(LiveRecyclerViewAdapter.MyHolder target,
      View source) {
    this.target = target;

    // The id must resolve to a MyRoundImageView specifically. A plain ImageView in the layout
    // would make this typed lookup throw.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", MyRoundImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // This tv_type is searched for inside the row view only, so it is a different view from the
    // header's tv_type even though the id is the same.
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRecyclerViewAdapter.MyHolder target = this.target;
    // Throws on a second unbind, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_status = null;
    target.tv_user_name = null;
    target.tv_title = null;
    target.tv_type = null;
  }
}
