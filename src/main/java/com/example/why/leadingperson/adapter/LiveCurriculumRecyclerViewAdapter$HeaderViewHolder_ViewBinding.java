/*
 * Links the header row of the live curriculum list to its HeaderViewHolder fields: the live-center
 * link, the category grid, the selected-type label, and the radio group that the label shows and
 * hides. Each lookup requires the id to exist with the expected view class, or construction
 * throws. unbind nulls the four fields and may run only once.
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

public class LiveCurriculumRecyclerViewAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private LiveCurriculumRecyclerViewAdapter.HeaderViewHolder target;

  @UiThread
  public LiveCurriculumRecyclerViewAdapter$HeaderViewHolder_ViewBinding(LiveCurriculumRecyclerViewAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.tv_myLiveCenter = Utils.findRequiredViewAsType(source, R.id.tv_myLiveCenter, "field 'tv_myLiveCenter'", TextView.class);
    target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rv_select, "field 'rvSelect'", RecyclerView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.rg_select = Utils.findRequiredViewAsType(source, R.id.rg_select, "field 'rg_select'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCurriculumRecyclerViewAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of reaching views that were already
    // released.
    this.target = null;

    target.tv_myLiveCenter = null;
    target.rvSelect = null;
    target.tv_type = null;
    target.rg_select = null;
  }
}
