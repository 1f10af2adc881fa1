/*
 * Binds the eight view fields of the evaluation header holder to views found in the inflated
 * header layout, and clears them again on unbind. The constructor must run with the holder's root
 * view before any field is read, and unbind may be called only once, after which every field is
 * null.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.hedgehog.ratingbar.RatingBar;

public class EvaluationRecyclerViewAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private EvaluationRecyclerViewAdapter.HeaderViewHolder target;

  /**
   * Each lookup throws if its id is absent from source or the found view is not of the given
   * class, so the header layout must contain all eight ids with these view types.
   */
  @UiThread
  public EvaluationRecyclerViewAdapter$HeaderViewHolder_ViewBinding(
      EvaluationRecyclerViewAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.recyclerViewType = Utils.findRequiredViewAsType(source, R.id.recycler_view_type, "field 'recyclerViewType'", RecyclerView.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.recyclerViewScore = Utils.findRequiredViewAsType(source, R.id.recycler_view_score, "field 'recyclerViewScore'", RecyclerView.class);
    target.rgScore = Utils.findRequiredViewAsType(source, R.id.rg_score, "field 'rgScore'", RadioGroup.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.tvEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'tvEvaluation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationRecyclerViewAdapter.HeaderViewHolder target = this.target;
    // A second unbind call is rejected here, because this.target is set to null right after the
    // check and before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvScore = null;
    target.recyclerViewType = null;
    target.rgType = null;
    target.recyclerViewScore = null;
    target.rgScore = null;
    target.ratingBar = null;
    target.tvEvaluation = null;
  }
}
