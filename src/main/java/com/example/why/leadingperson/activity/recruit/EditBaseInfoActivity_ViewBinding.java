/*
 * Connects EditBaseInfoActivity's view fields to views found by id under a root view, and sends
 * clicks on six of them to onViewClicked. The one-argument constructor uses the window's decor
 * view as that root. Each clickable view is also kept in a private field so unbind can remove its
 * listener later. unbind clears the target reference first, nulls every view field in the activity
 * and drops the stored references; a second call throws.
 */
package com.example.why.leadingperson.activity.recruit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class EditBaseInfoActivity_ViewBinding implements Unbinder {
  private EditBaseInfoActivity target;

  /**
   * These six fields keep the clickable views only so their click listeners can be removed in
   * unbind.
   */
  private View view7f090354;

  private View view7f090326;

  private View view7f09032a;

  private View view7f0903a7;

  private View view7f0903cc;

  private View view7f0906c9;

  @UiThread
  public EditBaseInfoActivity_ViewBinding(EditBaseInfoActivity target) {
    // Falls back to the activity window's decor view, so the layout must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBaseInfoActivity_ViewBinding(final EditBaseInfoActivity target, View source) {
    this.target = target;

    View view;
    // The lookup is required: a missing id fails at once. The text names the field and method so
    // the error message says which binding broke.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view7f090326 = view;
    // DebouncingOnClickListener filters closely repeated clicks before calling doClick, which
    // forwards to the activity's single handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view7f0906c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only looked up and cast to their field type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onViewClicked'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    view7f0903a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.tvHeightEdu = Utils.findRequiredViewAsType(source, R.id.tv_height_edu, "field 'tvHeightEdu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_height_edu, "field 'llHeightEdu' and method 'onViewClicked'");
    target.llHeightEdu = Utils.castView(view, R.id.ll_height_edu, "field 'llHeightEdu'", LinearLayout.class);
    view7f090354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWorkYears = Utils.findRequiredViewAsType(source, R.id.tv_work_years, "field 'tvWorkYears'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_work_years, "field 'llWorkYears' and method 'onViewClicked'");
    target.llWorkYears = Utils.castView(view, R.id.ll_work_years, "field 'llWorkYears'", LinearLayout.class);
    view7f0903cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_birth, "field 'llBirth' and method 'onViewClicked'");
    target.llBirth = Utils.castView(view, R.id.ll_birth, "field 'llBirth'", LinearLayout.class);
    view7f09032a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_content gets no listener; the activity uses it only as the popup anchor.
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBaseInfoActivity target = this.target;
    // target is cleared first, so a second unbind call fails here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields keeps it from holding onto the view tree after unbind.
    target.llBack = null;
    target.tvSave = null;
    target.etName = null;
    target.tvSex = null;
    target.llSex = null;
    target.etPhone = null;
    target.etEmail = null;
    target.tvHeightEdu = null;
    target.llHeightEdu = null;
    target.tvWorkYears = null;
    target.llWorkYears = null;
    target.tvBirth = null;
    target.llBirth = null;
    target.ll_content = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the activity.
    view7f090326.setOnClickListener(null);
    view7f090326 = null;
    view7f0906c9.setOnClickListener(null);
    view7f0906c9 = null;
    view7f0903a7.setOnClickListener(null);
    view7f0903a7 = null;
    view7f090354.setOnClickListener(null);
    view7f090354 = null;
    view7f0903cc.setOnClickListener(null);
    view7f0903cc = null;
    view7f09032a.setOnClickListener(null);
    view7f09032a = null;
  }
}
