/*
 * Copies ten views from an inflated activity row into the fields of
 * SportsGroupMainActiveRecyclerViewAdapter.MyHolder, and later clears them. The constructor runs
 * when MyHolder calls ButterKnife.bind. It looks up each view by resource id under the given root
 * and casts it to the field's type. unbind drops the holder reference before clearing, so a second
 * call fails at once instead of clearing again.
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

public class SportsGroupMainActiveRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how unbind tells that it has
   * already run.
   */
  private SportsGroupMainActiveRecyclerViewAdapter.MyHolder target;

  @UiThread
  public SportsGroupMainActiveRecyclerViewAdapter$MyHolder_ViewBinding(SportsGroupMainActiveRecyclerViewAdapter.MyHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type; the quoted field name only feeds that error message.
    target.rv_icon = Utils.findRequiredViewAsType(source, R.id.rv_icon, "field 'rv_icon'", RecyclerView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_cat_name = Utils.findRequiredViewAsType(source, R.id.tv_cat_name, "field 'tv_cat_name'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_active_time = Utils.findRequiredViewAsType(source, R.id.tv_active_time, "field 'tv_active_time'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_active_state = Utils.findRequiredViewAsType(source, R.id.tv_active_state, "field 'tv_active_state'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportsGroupMainActiveRecyclerViewAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_icon = null;
    target.ll_content = null;
    target.iv_cover = null;
    target.tv_cat_name = null;
    target.tv_name = null;
    target.tv_active_time = null;
    target.tv_address = null;
    target.tv_count = null;
    target.tv_active_state = null;
    target.tv_price = null;
  }
}
