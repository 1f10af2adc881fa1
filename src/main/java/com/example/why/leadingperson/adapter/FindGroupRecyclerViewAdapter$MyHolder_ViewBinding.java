/*
 * Fills the nine view fields of a FindGroupRecyclerViewAdapter.MyHolder from a list item's root
 * view, and empties them again on unbind. All binding happens in the constructor. Unbind drops the
 * stored target first, so the holder's fields become null and any later unbind call throws
 * IllegalStateException.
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

public class FindGroupRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private FindGroupRecyclerViewAdapter.MyHolder target;

  @UiThread
  public FindGroupRecyclerViewAdapter$MyHolder_ViewBinding(FindGroupRecyclerViewAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.iv_groupImage = Utils.findRequiredViewAsType(source, R.id.iv_groupImage, "field 'iv_groupImage'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_lable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tv_lable'", TextView.class);
    target.tv_peopleCount = Utils.findRequiredViewAsType(source, R.id.tv_peopleCount, "field 'tv_peopleCount'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_item_content = Utils.findRequiredViewAsType(source, R.id.ll_item_content, "field 'll_item_content'", LinearLayout.class);
    // Only line is fetched with findRequiredView and no class check, because its field is a plain
    // View; every other lookup also checks the widget class.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // The layout must hold both iv_groupImage and iv_groupImage_label, because the adapter
    // switches between these two image views by visibility.
    target.iv_groupImage_label = Utils.findRequiredViewAsType(source, R.id.iv_groupImage_label, "field 'iv_groupImage_label'", LabelImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindGroupRecyclerViewAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Copying this.target into a local before nulling it lets the fields still be cleared after
    // the binding has marked itself cleared.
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
