/*
 * Binds the eleven widget fields of the curriculum row holder to the views with matching ids in an
 * inflated row, and releases them again. The constructor stores the holder as target and fills
 * each field through Utils.findRequiredViewAsType, which throws, naming the field, if the id is
 * missing from source or the view has another type. unbind can succeed only once: it drops target
 * first and then nulls every field, so a second call hits the guard and throws.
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

public class SportGroupCurriculumRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it becomes null after unbind, and that null is what
   * marks the binding as spent.
   */
  private SportGroupCurriculumRecyclerViewAdapter.MyHolder target;

  @UiThread
  public SportGroupCurriculumRecyclerViewAdapter$MyHolder_ViewBinding(SportGroupCurriculumRecyclerViewAdapter.MyHolder target,
      View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the id is absent from source
    // or the view is not a RecyclerView.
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
    target.tv_name_for_group = Utils.findRequiredViewAsType(source, R.id.tv_name_for_group, "field 'tv_name_for_group'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportGroupCurriculumRecyclerViewAdapter.MyHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled; any later unbind call now fails at the guard above.
    this.target = null;

    // After this, the holder keeps no references to the row's views, and reading these fields
    // gives null.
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
    target.tv_name_for_group = null;
  }
}
