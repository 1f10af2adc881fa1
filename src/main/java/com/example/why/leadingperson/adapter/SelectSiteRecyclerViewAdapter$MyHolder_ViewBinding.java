/*
 * Binds the normal site row. The site name text and the selection icon are looked up by id and
 * stored into a SelectSiteRecyclerViewAdapter.MyHolder, and unbind sets them back to null. Each
 * holder gets its own binding instance, created from MyHolder's constructor through ButterKnife.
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

public class SelectSiteRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private SelectSiteRecyclerViewAdapter.MyHolder target;

  @UiThread
  public SelectSiteRecyclerViewAdapter$MyHolder_ViewBinding(SelectSiteRecyclerViewAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.tv_site_name = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'tv_site_name'", TextView.class);
    target.iv_isSelect = Utils.findRequiredViewAsType(source, R.id.iv_isSelect, "field 'iv_isSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSiteRecyclerViewAdapter.MyHolder target = this.target;
    // Throws when unbind runs a second time on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_site_name = null;
    target.iv_isSelect = null;
  }
}
