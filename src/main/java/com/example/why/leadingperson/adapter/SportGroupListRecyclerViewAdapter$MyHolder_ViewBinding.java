/*
 * Binds the nine widget fields of the group list row holder to views found by id in an inflated
 * row, and releases them on unbind. Every field except line goes through
 * Utils.findRequiredViewAsType, which checks the view's type. A missing id throws with the quoted
 * field name. unbind works once: it clears target, then nulls each field.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.lid.lib.LabelImageView;

public class SportGroupListRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private SportGroupListRecyclerViewAdapter.MyHolder target;

  @UiThread
  public SportGroupListRecyclerViewAdapter$MyHolder_ViewBinding(SportGroupListRecyclerViewAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.iv_groupImage = Utils.findRequiredViewAsType(source, R.id.iv_groupImage, "field 'iv_groupImage'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_lable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tv_lable'", TextView.class);
    target.tv_peopleCount = Utils.findRequiredViewAsType(source, R.id.tv_peopleCount, "field 'tv_peopleCount'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_item_content = Utils.findRequiredViewAsType(source, R.id.ll_item_content, "field 'll_item_content'", LinearLayout.class);
    // No type check is needed here because the holder declares line as a plain View.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // This view must be a LabelImageView from the label library, or the lookup throws.
    target.iv_groupImage_label = Utils.findRequiredViewAsType(source, R.id.iv_groupImage_label, "field 'iv_groupImage_label'", LabelImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportGroupListRecyclerViewAdapter.MyHolder target = this.target;
    // A repeat call finds target null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_groupImage = null;
    target.tv_title = null;
    target.tv_distance = null;
    target.tv_lable = null;
    target.tv_peopleCount = null;
    target.tv_content = null;
    target.ll_item_content = null;
    target.line = null;
    target.iv_groupImage_label = null;
  }
}
