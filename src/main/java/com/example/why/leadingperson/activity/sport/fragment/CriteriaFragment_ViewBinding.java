/*
 * Wires a CriteriaFragment's annotated view fields to views found by id under a source view, and
 * later clears them. The constructor fills every field at once, and unbind nulls the same fields.
 * The two must run in that order, and unbind only once. Between the two calls, the fragment's
 * hideItems, dealData and dealMethod can use the fields. After unbind, any of those methods that
 * runs would hit null fields.
 */
package com.example.why.leadingperson.activity.sport.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class CriteriaFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards, which marks the binding as cleared.
   */
  private CriteriaFragment target;

  @UiThread
  public CriteriaFragment_ViewBinding(CriteriaFragment target, View source) {
    // The target is kept first so that unbind can later reach the same fragment.
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the source
    // view or its view is of another type, so a layout missing any of these ids cannot be bound.
    target.baseInfoName = Utils.findRequiredViewAsType(source, R.id.base_info_name, "field 'baseInfoName'", TextView.class);
    target.baseInfoSex = Utils.findRequiredViewAsType(source, R.id.base_info_sex, "field 'baseInfoSex'", TextView.class);
    target.baseInfoNation = Utils.findRequiredViewAsType(source, R.id.base_info_nation, "field 'baseInfoNation'", TextView.class);
    target.baseInfoBirthDate = Utils.findRequiredViewAsType(source, R.id.base_info_birthDate, "field 'baseInfoBirthDate'", TextView.class);
    target.baseInfoSchoolAddress = Utils.findRequiredViewAsType(source, R.id.base_info_schoolAddress, "field 'baseInfoSchoolAddress'", TextView.class);
    target.baseInfoStudentNo = Utils.findRequiredViewAsType(source, R.id.base_info_studentNo, "field 'baseInfoStudentNo'", TextView.class);
    target.baseInfoGrade = Utils.findRequiredViewAsType(source, R.id.base_info_grade, "field 'baseInfoGrade'", TextView.class);
    target.baseInfoGymnasticTeacher = Utils.findRequiredViewAsType(source, R.id.base_info_gymnastic_teacher, "field 'baseInfoGymnasticTeacher'", TextView.class);
    target.baseInfoHeadTeacher = Utils.findRequiredViewAsType(source, R.id.base_info_head_teacher, "field 'baseInfoHeadTeacher'", TextView.class);
    target.baseInfoPatriarch = Utils.findRequiredViewAsType(source, R.id.base_info_patriarch, "field 'baseInfoPatriarch'", TextView.class);
    target.titleInfo1 = Utils.findRequiredViewAsType(source, R.id.title_info_1, "field 'titleInfo1'", TextView.class);
    target.titleInfo2 = Utils.findRequiredViewAsType(source, R.id.title_info_2, "field 'titleInfo2'", TextView.class);
    target.titleInfo3 = Utils.findRequiredViewAsType(source, R.id.title_info_3, "field 'titleInfo3'", TextView.class);
    target.titleInfo4 = Utils.findRequiredViewAsType(source, R.id.title_info_4, "field 'titleInfo4'", TextView.class);
    target.titleInfo5 = Utils.findRequiredViewAsType(source, R.id.title_info_5, "field 'titleInfo5'", TextView.class);
    // The row layouts bound here must keep the child order dealMethod expects, because the binding
    // checks only the row's own type.
    target.llWeightIndex = Utils.findRequiredViewAsType(source, R.id.ll_weight_index, "field 'llWeightIndex'", LinearLayout.class);
    target.llLungCapacity = Utils.findRequiredViewAsType(source, R.id.ll_lung_capacity, "field 'llLungCapacity'", LinearLayout.class);
    target.ll50Run = Utils.findRequiredViewAsType(source, R.id.ll_50_run, "field 'll50Run'", LinearLayout.class);
    target.llSitReach = Utils.findRequiredViewAsType(source, R.id.ll_sit_reach, "field 'llSitReach'", LinearLayout.class);
    target.llSitUp = Utils.findRequiredViewAsType(source, R.id.ll_sit_up, "field 'llSitUp'", LinearLayout.class);
    target.ll50M8Run = Utils.findRequiredViewAsType(source, R.id.ll_50_8_run, "field 'll50M8Run'", LinearLayout.class);
    target.llRopeSkipping = Utils.findRequiredViewAsType(source, R.id.ll_rope_skipping, "field 'llRopeSkipping'", LinearLayout.class);
    target.ll1000M800Run = Utils.findRequiredViewAsType(source, R.id.ll_1000_800_run, "field 'll1000M800Run'", LinearLayout.class);
    target.llPullUpSitUp = Utils.findRequiredViewAsType(source, R.id.ll_pull_up_sit_up, "field 'llPullUpSitUp'", LinearLayout.class);
    target.llStandingLongJump = Utils.findRequiredViewAsType(source, R.id.ll_standing_long_jump, "field 'llStandingLongJump'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CriteriaFragment target = this.target;
    // Guards against a second call: the first call clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding counts as released even though the
    // fragment's fields are still being cleared.
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree; code that touches them
    // afterwards gets a NullPointerException.
    target.baseInfoName = null;
    target.baseInfoSex = null;
    target.baseInfoNation = null;
    target.baseInfoBirthDate = null;
    target.baseInfoSchoolAddress = null;
    target.baseInfoStudentNo = null;
    target.baseInfoGrade = null;
    target.baseInfoGymnasticTeacher = null;
    target.baseInfoHeadTeacher = null;
    target.baseInfoPatriarch = null;
    target.titleInfo1 = null;
    target.titleInfo2 = null;
    target.titleInfo3 = null;
    target.titleInfo4 = null;
    target.titleInfo5 = null;
    target.llWeightIndex = null;
    target.llLungCapacity = null;
    target.ll50Run = null;
    target.llSitReach = null;
    target.llSitUp = null;
    target.ll50M8Run = null;
    target.llRopeSkipping = null;
    target.ll1000M800Run = null;
    target.llPullUpSitUp = null;
    target.llStandingLongJump = null;
  }
}
