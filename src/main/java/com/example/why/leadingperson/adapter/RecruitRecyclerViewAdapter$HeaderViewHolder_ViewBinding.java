/*
 * Attaches the recruit header holder to its layout. The constructor finds the one text view in
 * source and stores it on the holder. unbind clears that field and the stored target, so it can
 * run only once.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class RecruitRecyclerViewAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private RecruitRecyclerViewAdapter.HeaderViewHolder target;

  @UiThread
  public RecruitRecyclerViewAdapter$HeaderViewHolder_ViewBinding(
      RecruitRecyclerViewAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.tv_myRecruitCenter = Utils.findRequiredViewAsType(source, R.id.tv_myRecruitCenter, "field 'tv_myRecruitCenter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitRecyclerViewAdapter.HeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_myRecruitCenter = null;
  }
}
