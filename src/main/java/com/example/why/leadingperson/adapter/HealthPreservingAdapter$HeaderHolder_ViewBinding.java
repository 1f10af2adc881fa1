/*
 * Connects a HeaderHolder's banner and link text fields to views found by id under the given root,
 * and unbind later nulls them; a second unbind throws because the target is already cleared.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.youth.banner.Banner;

public class HealthPreservingAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private HealthPreservingAdapter.HeaderHolder target;

  @UiThread
  public HealthPreservingAdapter$HeaderHolder_ViewBinding(HealthPreservingAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // Field names differ from the ids: banner comes from banner_curriculum and tv_GoToCenter from
    // tv_myRecruitCenter. A missing id or a view of the wrong class throws here.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_curriculum, "field 'banner'", Banner.class);
    target.tv_GoToCenter = Utils.findRequiredViewAsType(source, R.id.tv_myRecruitCenter, "field 'tv_GoToCenter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthPreservingAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tv_GoToCenter = null;
  }
}
