/*
 * Binds the four header views of LiveRecyclerViewAdapter.HeaderViewHolder by looking up their ids
 * in the inflated header view and casting each one to its field's type. It clears them again in
 * unbind. The constructor fills the holder's fields at once, and unbind may then run exactly once.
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

public class LiveRecyclerViewAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null so that a second unbind can be detected.
   */
  private LiveRecyclerViewAdapter.HeaderViewHolder target;

  @UiThread
  public LiveRecyclerViewAdapter$HeaderViewHolder_ViewBinding(
      LiveRecyclerViewAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or
    // holds another view type. The header layout and the holder fields must therefore stay in
    // step.
    target.tv_myLiveCenter = Utils.findRequiredViewAsType(source, R.id.tv_myLiveCenter, "field 'tv_myLiveCenter'", TextView.class);
    target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rv_select, "field 'rvSelect'", RecyclerView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.rg_select = Utils.findRequiredViewAsType(source, R.id.rg_select, "field 'rg_select'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRecyclerViewAdapter.HeaderViewHolder target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_myLiveCenter = null;
    target.rvSelect = null;
    target.tv_type = null;
    target.rg_select = null;
  }
}
