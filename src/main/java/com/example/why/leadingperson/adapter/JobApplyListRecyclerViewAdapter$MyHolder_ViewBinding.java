/*
 * Binds the five views of a job-applicant row from an inflated item view into a MyHolder's fields,
 * and clears them again on unbind. The constructor looks up each view by id and expected class, so
 * a layout that lacks one of these ids, or holds another view class there, makes construction
 * fail. unbind may run only once per binding, because a second call finds target already null and
 * throws.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class JobApplyListRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; non-null from construction until the first unbind.
   */
  private JobApplyListRecyclerViewAdapter.MyHolder target;

  @UiThread
  public JobApplyListRecyclerViewAdapter$MyHolder_ViewBinding(JobApplyListRecyclerViewAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvCountAndYearAndEdu = Utils.findRequiredViewAsType(source, R.id.tv_count_and_year_and_edu, "field 'tvCountAndYearAndEdu'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
    target.btnContact = Utils.findRequiredViewAsType(source, R.id.btn_contact, "field 'btnContact'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobApplyListRecyclerViewAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the null check above instead of
    // touching the holder again.
    this.target = null;

    target.ivIcon = null;
    target.tvUserName = null;
    target.tvCountAndYearAndEdu = null;
    target.tvAddTime = null;
    target.btnContact = null;
  }
}
