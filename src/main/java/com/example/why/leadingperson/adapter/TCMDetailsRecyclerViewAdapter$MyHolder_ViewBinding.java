/*
 * Binds the question row holder's four views from the inflated row: the title, the radio group,
 * the option container and the checkbox container. unbind clears them again. The adapter depends
 * on these fields being set inside MyHolder's constructor, before any onBindViewHolder call adds
 * option views to them.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class TCMDetailsRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call then throws.
   */
  private TCMDetailsRecyclerViewAdapter.MyHolder target;

  @UiThread
  public TCMDetailsRecyclerViewAdapter$MyHolder_ViewBinding(TCMDetailsRecyclerViewAdapter.MyHolder target, View source) {
    this.target = target;

    // Throws if rg_single is missing or is not a RadioGroup. The other lookups fail the same way
    // for their own ids and classes.
    target.rgSingle = Utils.findRequiredViewAsType(source, R.id.rg_single, "field 'rgSingle'", RadioGroup.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ll_checkbox = Utils.findRequiredViewAsType(source, R.id.ll_checkbox, "field 'll_checkbox'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TCMDetailsRecyclerViewAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even if a caller keeps this object the holder
    // no longer counts as bound.
    this.target = null;

    target.rgSingle = null;
    target.ll_content = null;
    target.tvTitle = null;
    target.ll_checkbox = null;
  }
}
