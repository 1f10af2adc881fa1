/*
 * Looks up the five header views of HealthGroupRecyclerViewAdapter.HeaderViewHolder in the
 * inflated header layout and stores them in the holder's fields, then clears those fields on
 * unbind. ButterKnife.bind in the holder's constructor runs this constructor, so the fields are
 * set as soon as the holder exists.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class HealthGroupRecyclerViewAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private HealthGroupRecyclerViewAdapter.HeaderViewHolder target;

  /**
   * Each lookup uses ButterKnife's Utils.findRequiredViewAsType, which throws if the id is missing
   * from source or the view has another class. The quoted text names the field in that error.
   */
  @UiThread
  public HealthGroupRecyclerViewAdapter$HeaderViewHolder_ViewBinding(
      HealthGroupRecyclerViewAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.tv_myGroupCenter = Utils.findRequiredViewAsType(source, R.id.tv_myGroupCenter, "field 'tv_myGroupCenter'", TextView.class);
    target.ll_application_service_identity = Utils.findRequiredViewAsType(source, R.id.ll_application_service_identity, "field 'll_application_service_identity'", LinearLayout.class);
    // The field name and the id differ here, rvSelect against rv_select. The quoted string is the
    // field name, not the id.
    target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rv_select, "field 'rvSelect'", RecyclerView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.rg_select = Utils.findRequiredViewAsType(source, R.id.rg_select, "field 'rg_select'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthGroupRecyclerViewAdapter.HeaderViewHolder target = this.target;
    // The stored target marks whether the holder is still bound. It is cleared right after this
    // check, so a second unbind throws here instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_myGroupCenter = null;
    target.ll_application_service_identity = null;
    target.rvSelect = null;
    target.tv_type = null;
    target.rg_select = null;
  }
}
