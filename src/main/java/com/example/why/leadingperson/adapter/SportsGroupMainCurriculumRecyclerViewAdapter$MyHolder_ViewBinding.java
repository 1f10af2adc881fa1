/*
 * Copies six views from an inflated course row into
 * SportsGroupMainCurriculumRecyclerViewAdapter.MyHolder and clears them on unbind, following the
 * same pattern as the activity row binding. Each lookup throws if its id is absent under the root
 * or holds another view type. unbind throws if it is called after the target was already cleared.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class SportsGroupMainCurriculumRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private SportsGroupMainCurriculumRecyclerViewAdapter.MyHolder target;

  @UiThread
  public SportsGroupMainCurriculumRecyclerViewAdapter$MyHolder_ViewBinding(SportsGroupMainCurriculumRecyclerViewAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.rv_icon = Utils.findRequiredViewAsType(source, R.id.rv_icon, "field 'rv_icon'", RecyclerView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    // The field iv_icon is filled from the view with id iv_cover, matching the @BindView on that
    // field, so the layout needs no iv_icon id.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportsGroupMainCurriculumRecyclerViewAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_icon = null;
    target.ll_content = null;
    target.iv_icon = null;
    target.tv_name = null;
    target.tv_count = null;
    target.tv_price = null;
  }
}
