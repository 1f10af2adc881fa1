/*
 * Connects EditRecruitCompanyInformationActivity's fields to views found under a source view and
 * routes clicks on five of them to onViewClicked. The constructor that takes only the activity
 * searches its window's decor view. Every lookup is required, so a missing or wrongly typed view
 * throws during construction. The five clickable views are kept in fields so unbind can detach
 * their listeners; unbind nulls every bound field on the activity and may run only once.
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

public class EditRecruitCompanyInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as cleared.
   */
  private EditRecruitCompanyInformationActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the back view.
   */
  private View view2131297062;

  /**
   * Same role for the save view.
   */
  private View view2131297993;

  /**
   * Same role for the nature row.
   */
  private View view2131297155;

  /**
   * Same role for the scale row.
   */
  private View view2131297180;

  /**
   * Same role for the industry row.
   */
  private View view2131297116;

  @UiThread
  public EditRecruitCompanyInformationActivity_ViewBinding(EditRecruitCompanyInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditRecruitCompanyInformationActivity_ViewBinding(final EditRecruitCompanyInformationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131297062 = view;
    // Debounced listener, so taps arriving together do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131297993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call, and no extra reference is kept
    // for them here.
    target.etCorporateName = Utils.findRequiredViewAsType(source, R.id.et_corporate_name, "field 'etCorporateName'", EditText.class);
    target.tvNature = Utils.findRequiredViewAsType(source, R.id.tv_nature, "field 'tvNature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_nature, "field 'llNature' and method 'onViewClicked'");
    target.llNature = Utils.castView(view, R.id.ll_nature, "field 'llNature'", LinearLayout.class);
    view2131297155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScale = Utils.findRequiredViewAsType(source, R.id.tv_scale, "field 'tvScale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_scale, "field 'llScale' and method 'onViewClicked'");
    target.llScale = Utils.castView(view, R.id.ll_scale, "field 'llScale'", LinearLayout.class);
    view2131297180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_industry, "field 'llIndustry' and method 'onViewClicked'");
    target.llIndustry = Utils.castView(view, R.id.ll_industry, "field 'llIndustry'", LinearLayout.class);
    view2131297116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCompanyAddress = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'etCompanyAddress'", EditText.class);
    target.etIntroduction = Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'etIntroduction'", EditText.class);
    // llContent is required as well; the activity anchors its selection popup to it.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditRecruitCompanyInformationActivity target = this.target;
    // A second unbind fails fast here instead of touching an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets them be released with the layout.
    target.llBack = null;
    target.tvSave = null;
    target.etCorporateName = null;
    target.tvNature = null;
    target.llNature = null;
    target.tvScale = null;
    target.llScale = null;
    target.tvIndustry = null;
    target.llIndustry = null;
    target.etCompanyAddress = null;
    target.etIntroduction = null;
    target.llContent = null;

    // Listeners are removed through the kept views, since the activity's fields were just set to
    // null.
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
    view2131297993.setOnClickListener(null);
    view2131297993 = null;
    view2131297155.setOnClickListener(null);
    view2131297155 = null;
    view2131297180.setOnClickListener(null);
    view2131297180 = null;
    view2131297116.setOnClickListener(null);
    view2131297116 = null;
  }
}
