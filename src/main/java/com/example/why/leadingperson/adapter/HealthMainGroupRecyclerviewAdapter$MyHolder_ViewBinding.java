/*
 * Binds the four views of a HealthMainGroupRecyclerviewAdapter.MyHolder group row from the
 * inflated row layout and clears them on unbind. ButterKnife.bind in the holder's constructor runs
 * this constructor, so the fields the adapter fills in onBindViewHolder are set once the holder is
 * built.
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

public class HealthMainGroupRecyclerviewAdapter$MyHolder_ViewBinding implements Unbinder {
  private HealthMainGroupRecyclerviewAdapter.MyHolder target;

  /**
   * Each lookup throws if its id is missing from source or the view is not of the requested class,
   * so all four ids must stay in the row layout.
   */
  @UiThread
  public HealthMainGroupRecyclerviewAdapter$MyHolder_ViewBinding(HealthMainGroupRecyclerviewAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.iv_groupImage = Utils.findRequiredViewAsType(source, R.id.iv_groupImage, "field 'iv_groupImage'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_cat_name = Utils.findRequiredViewAsType(source, R.id.tv_cat_name, "field 'tv_cat_name'", TextView.class);
    target.tv_peopleCount = Utils.findRequiredViewAsType(source, R.id.tv_peopleCount, "field 'tv_peopleCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthMainGroupRecyclerviewAdapter.MyHolder target = this.target;
    // Clearing target right after this check makes any repeated unbind call throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_groupImage = null;
    target.tv_name = null;
    target.tv_cat_name = null;
    target.tv_peopleCount = null;
  }
}
