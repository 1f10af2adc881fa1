/*
 * Finds the group row's name and label text views, plus its selection and cover image views, by id
 * and stores them in a SelectGroupRecyclerViewAdapter.MyHolder. unbind sets those fields to null.
 * findRequiredViewAsType fails at once when an id is missing from the row layout or has another
 * view class. The layout and these four lookups must therefore stay in step.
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

public class SelectGroupRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private SelectGroupRecyclerViewAdapter.MyHolder target;

  @UiThread
  public SelectGroupRecyclerViewAdapter$MyHolder_ViewBinding(SelectGroupRecyclerViewAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.tv_groupName = Utils.findRequiredViewAsType(source, R.id.tv_groupName, "field 'tv_groupName'", TextView.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.iv_isSelect = Utils.findRequiredViewAsType(source, R.id.iv_isSelect, "field 'iv_isSelect'", ImageView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGroupRecyclerViewAdapter.MyHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_groupName = null;
    target.tv_label = null;
    target.iv_isSelect = null;
    target.iv_cover = null;
  }
}
