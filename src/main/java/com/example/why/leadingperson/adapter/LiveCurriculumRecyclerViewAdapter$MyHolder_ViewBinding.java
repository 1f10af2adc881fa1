/*
 * Fills a live curriculum row holder's cover image, title and price views from the inflated item,
 * and releases them on unbind. A missing id or mismatched view class stops the constructor, and a
 * second unbind throws because target is already null.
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

public class LiveCurriculumRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private LiveCurriculumRecyclerViewAdapter.MyHolder target;

  @UiThread
  public LiveCurriculumRecyclerViewAdapter$MyHolder_ViewBinding(LiveCurriculumRecyclerViewAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCurriculumRecyclerViewAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
    target.tv_name = null;
    target.tv_price = null;
  }
}
