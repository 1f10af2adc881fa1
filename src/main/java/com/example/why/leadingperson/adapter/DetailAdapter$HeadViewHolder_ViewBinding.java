/*
 * Fills a HeadViewHolder's banner field from the view with id banner_guide_content and nulls it on
 * unbind. A second unbind throws because the stored target is already null.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.example.why.leadingperson.R;

public class DetailAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private DetailAdapter.HeadViewHolder target;

  @UiThread
  public DetailAdapter$HeadViewHolder_ViewBinding(DetailAdapter.HeadViewHolder target, View source) {
    this.target = target;

    // The lookup throws, naming convenientBanner, if the view is missing or is not a BGABanner.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'convenientBanner'", BGABanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdapter.HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convenientBanner = null;
  }
}
