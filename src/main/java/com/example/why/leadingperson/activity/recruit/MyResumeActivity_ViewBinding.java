/*
 * Connects MyResumeActivity's annotated fields and click handler to real views. The constructor
 * finds each view by id under a root view, casts it to the field's type and stores it on the
 * activity. For the four clickable views it also keeps its own reference and installs a listener
 * that forwards to onViewClicked. unbind reverses all of this and may run only once per instance.
 * The one-argument constructor uses the window's decor view as the root, so it needs
 * setContentView to have run first.
 */
package com.example.why.leadingperson.activity.recruit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class MyResumeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Setting it to null there marks the bindings as cleared.
   */
  private MyResumeActivity target;

  /**
   * The four clickable views are kept here, apart from the activity's fields, so unbind can still
   * detach their listeners after those fields are nulled.
   */
  private View rlTopView;

  private View tvEditBaseInfoView;

  private View tvEditWorkView;

  private View tvEditEduView;

  @UiThread
  public MyResumeActivity_ViewBinding(MyResumeActivity target) {
    // The decor view as root means the ids are looked up across the whole window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyResumeActivity_ViewBinding(final MyResumeActivity target, View source) {
    this.target = target;

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // The view is fetched once and then cast, because the same instance backs both the rlTop field
    // and the click listener. The description string labels that pairing.
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rlTop' and method 'onViewClicked'");
    target.rlTop = Utils.castView(view, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    rlTopView = view;
    // Passes the clicked view as p0, so the switch on its id in onViewClicked picks the action.
    // The same pattern repeats for the three edit links.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_base_info, "field 'tvEditBaseInfo' and method 'onViewClicked'");
    target.tvEditBaseInfo = Utils.castView(view, R.id.tv_edit_base_info, "field 'tvEditBaseInfo'", TextView.class);
    tvEditBaseInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvHeightEdu = Utils.findRequiredViewAsType(source, R.id.tv_height_edu, "field 'tvHeightEdu'", TextView.class);
    target.tvWorkYears = Utils.findRequiredViewAsType(source, R.id.tv_work_years, "field 'tvWorkYears'", TextView.class);
    target.tvBirthYear = Utils.findRequiredViewAsType(source, R.id.tv_birth_year, "field 'tvBirthYear'", TextView.class);
    target.llBaseInfo = Utils.findRequiredViewAsType(source, R.id.ll_base_info, "field 'llBaseInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_work, "field 'tvEditWork' and method 'onViewClicked'");
    target.tvEditWork = Utils.castView(view, R.id.tv_edit_work, "field 'tvEditWork'", TextView.class);
    tvEditWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvWork = Utils.findRequiredViewAsType(source, R.id.rv_work, "field 'rvWork'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_edu, "field 'tvEditEdu' and method 'onViewClicked'");
    target.tvEditEdu = Utils.castView(view, R.id.tv_edit_edu, "field 'tvEditEdu'", TextView.class);
    tvEditEduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvEdu = Utils.findRequiredViewAsType(source, R.id.rv_edu, "field 'rvEdu'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  /**
   * Clears the activity's view fields and the four listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyResumeActivity target = this.target;
    // A second call finds target already null and throws, so unbind runs only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.rlTop = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvEditBaseInfo = null;
    target.tvMyName = null;
    target.tvSex = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvHeightEdu = null;
    target.tvWorkYears = null;
    target.tvBirthYear = null;
    target.llBaseInfo = null;
    target.tvEditWork = null;
    target.rvWork = null;
    target.tvEditEdu = null;
    target.rvEdu = null;
    target.tv_title = null;

    // Listeners are removed through this class's own references, because the activity's matching
    // fields were already nulled above.
    rlTopView.setOnClickListener(null);
    rlTopView = null;
    tvEditBaseInfoView.setOnClickListener(null);
    tvEditBaseInfoView = null;
    tvEditWorkView.setOnClickListener(null);
    tvEditWorkView = null;
    tvEditEduView.setOnClickListener(null);
    tvEditEduView = null;
  }
}
