/*
 * Looks up the four view fields of an expert list row holder in the row view and nulls them again
 * on unbind, which may happen only once.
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

public class ExpertListRecyclerviewAdapter$MyHolder_ViewBinding implements Unbinder {
  private ExpertListRecyclerviewAdapter.MyHolder target;

  /**
   * Each lookup throws if its id is missing from source or the view has another class, so the row
   * layout needs iv_icon, tv_userName, iv_sex and tv_delete.
   */
  @UiThread
  public ExpertListRecyclerviewAdapter$MyHolder_ViewBinding(ExpertListRecyclerviewAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertListRecyclerviewAdapter.MyHolder target = this.target;
    // this.target is cleared right after this check, so any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_userName = null;
    target.iv_sex = null;
    target.tv_delete = null;
  }
}
