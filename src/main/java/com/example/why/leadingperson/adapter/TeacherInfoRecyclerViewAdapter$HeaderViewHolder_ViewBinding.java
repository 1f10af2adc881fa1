/*
 * Binds TeacherInfoRecyclerViewAdapter's header holder to its layout. The constructor looks up six
 * required views, two images and four text views, and stores them in the holder, and unbind clears
 * them once. HeaderViewHolder runs it through ButterKnife.bind in its constructor, so the fields
 * exist before onBindViewHolder fills them with the teacher's profile.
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

public class TeacherInfoRecyclerViewAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; a later unbind call throws.
   */
  private TeacherInfoRecyclerViewAdapter.HeaderViewHolder target;

  @UiThread
  public TeacherInfoRecyclerViewAdapter$HeaderViewHolder_ViewBinding(TeacherInfoRecyclerViewAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the header layout or the view has another
    // class. A wrong layout therefore fails when the holder is created rather than when it is
    // bound.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_local = Utils.findRequiredViewAsType(source, R.id.tv_local, "field 'tv_local'", TextView.class);
    target.tv_jianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tv_jianjie'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after the stored reference is dropped.
    TeacherInfoRecyclerViewAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so only the first call passes the null check.
    this.target = null;

    target.iv_icon = null;
    target.tv_name = null;
    target.tv_age = null;
    target.iv_sex = null;
    target.tv_local = null;
    target.tv_jianjie = null;
  }
}
