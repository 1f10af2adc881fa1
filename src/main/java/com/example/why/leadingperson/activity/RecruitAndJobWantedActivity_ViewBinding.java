/*
 * Connects RecruitAndJobWantedActivity's annotated fields to views looked up by ID under a root
 * view, and routes clicks on the back image to onViewClicked. unbind reverses all of this and may
 * run only once. The one-argument constructor uses the window's decor view as the root, so it must
 * run after setContentView. Each lookup is required and throws when its ID is missing from the
 * layout.
 */
package com.example.why.leadingperson.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.view.MyTabLayout;

public class RecruitAndJobWantedActivity_ViewBinding implements Unbinder {
  private RecruitAndJobWantedActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's field is cleared.
   */
  private View viewIvBack;

  @UiThread
  public RecruitAndJobWantedActivity_ViewBinding(RecruitAndJobWantedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitAndJobWantedActivity_ViewBinding(final RecruitAndJobWantedActivity target,
      View source) {
    this.target = target;

    View view;
    target.myTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'myTabLayout'", MyTabLayout.class);
    target.vp_center = Utils.findRequiredViewAsType(source, R.id.vp_center, "field 'vp_center'", ViewPager.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on back calls finish
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitAndJobWantedActivity target = this.target;
    // Clearing target first is what marks the binding as released; a second unbind call throws
    // instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTabLayout = null;
    target.vp_center = null;
    target.etSearch = null;
    target.iv_back = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
