/*
 * Looks up the site name TextView by id in a SiteManagerRecyclerviewAdapter row and stores it in
 * the holder's tv_site_name field. unbind clears that field. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class SiteManagerRecyclerviewAdapter$MyHolder_ViewBinding implements Unbinder {
  private SiteManagerRecyclerviewAdapter.MyHolder target;

  @UiThread
  public SiteManagerRecyclerviewAdapter$MyHolder_ViewBinding(
      SiteManagerRecyclerviewAdapter.MyHolder target, View source) {
    this.target = target;

    target.tv_site_name = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'tv_site_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteManagerRecyclerviewAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_site_name = null;
  }
}
