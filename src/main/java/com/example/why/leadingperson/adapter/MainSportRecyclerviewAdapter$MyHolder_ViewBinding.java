/*
 * Binds the icon image and category-name text of MainSportRecyclerviewAdapter.MyHolder from a row
 * view. Both are cleared in unbind, which may run only once.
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

public class MainSportRecyclerviewAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder receiving the views. unbind nulls it to mark the binding as cleared.
   */
  private MainSportRecyclerviewAdapter.MyHolder target;

  @UiThread
  public MainSportRecyclerviewAdapter$MyHolder_ViewBinding(MainSportRecyclerviewAdapter.MyHolder target,
      View source) {
    this.target = target;

    // The lookup throws, naming the field, if the id is missing from the row layout or its view is
    // not an ImageView.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_cat_name = Utils.findRequiredViewAsType(source, R.id.tv_cat_name, "field 'tv_cat_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSportRecyclerviewAdapter.MyHolder target = this.target;
    // A repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_cat_name = null;
  }
}
