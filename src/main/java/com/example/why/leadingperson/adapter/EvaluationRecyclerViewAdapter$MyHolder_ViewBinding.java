/*
 * Wires the eight view fields of an evaluation row holder to views in the row layout and nulls
 * them again on unbind. Construction with the row's root view must come before any use of the
 * fields, and unbind is allowed only once.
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
import com.github.library.bubbleview.BubbleTextView;
import com.hedgehog.ratingbar.RatingBar;

public class EvaluationRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private EvaluationRecyclerViewAdapter.MyHolder target;

  /**
   * Lookups throw if an id is missing or the found view is not the requested class, so
   * tvReplyContent must be a BubbleTextView and ratingBar the third-party RatingBar, matching the
   * holder's declared field types.
   */
  @UiThread
  public EvaluationRecyclerViewAdapter$MyHolder_ViewBinding(EvaluationRecyclerViewAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvReplyTa = Utils.findRequiredViewAsType(source, R.id.tv_reply_ta, "field 'tvReplyTa'", TextView.class);
    target.tvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tvReplyContent'", BubbleTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationRecyclerViewAdapter.MyHolder target = this.target;
    // Repeated unbind calls are refused, because this.target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvUserName = null;
    target.ratingBar = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvReplyTa = null;
    target.tvReplyContent = null;
    target.recyclerView = null;
  }
}
