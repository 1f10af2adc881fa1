/*
 * ButterKnife view binding for FillInfo0ACtivity. The constructor looks up each view in the source
 * view and writes it into the activity's fields. Clickable views get a debounced listener that
 * passes the click to onViewClicked. unbind undoes this by clearing the fields and removing those
 * listeners.
 */
package com.example.why.leadingperson.activity.sport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class FillInfo0ACtivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind throw.
   */
  private FillInfo0ACtivity target;

  /**
   * References to every view that was given a listener, including views with no field in the
   * activity, so that unbind can detach them.
   */
  private View tvSelectDateView;
  private View signSexMan0View;
  private View signSexWoman0View;
  private View imgBackView;
  private View signSexMan1View;
  private View signSexWoman1View;
  private View btnGoView;

  @UiThread
  public FillInfo0ACtivity_ViewBinding(FillInfo0ACtivity target) {
    // Uses the window's decor view as the search root, so the views must already be in the content
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillInfo0ACtivity_ViewBinding(final FillInfo0ACtivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the quoted
    // description names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvNation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'tvNation'", EditText.class);
    // This view is both a field and a click source, so it is found once, cast for the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_select_date, "field 'tvSelectDate' and method 'onViewClicked'");
    target.tvSelectDate = Utils.castView(view, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
    tvSelectDateView = view;
    // DebouncingOnClickListener drops a repeat click that comes right after another, so a quick
    // double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_sex_man0, "field 'signSexMan0' and method 'onViewClicked'");
    target.signSexMan0 = Utils.castView(view, R.id.sign_sex_man0, "field 'signSexMan0'", ImageView.class);
    signSexMan0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_sex_woman0, "field 'signSexWoman0' and method 'onViewClicked'");
    target.signSexWoman0 = Utils.castView(view, R.id.sign_sex_woman0, "field 'signSexWoman0'", ImageView.class);
    signSexWoman0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSchool = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'etSchool'", EditText.class);
    target.etClass = Utils.findRequiredViewAsType(source, R.id.et_class, "field 'etClass'", EditText.class);
    target.etStudentNo = Utils.findRequiredViewAsType(source, R.id.et_student_no, "field 'etStudentNo'", EditText.class);
    target.etGymTeacher = Utils.findRequiredViewAsType(source, R.id.et_gym_teacher, "field 'etGymTeacher'", EditText.class);
    target.etTeacher = Utils.findRequiredViewAsType(source, R.id.et_teacher, "field 'etTeacher'", EditText.class);
    target.etParents = Utils.findRequiredViewAsType(source, R.id.et_parents, "field 'etParents'", EditText.class);
    // img_back and the views below only route clicks, so they are kept here for unbind and are not
    // assigned to the activity.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_sex_man1, "method 'onViewClicked'");
    signSexMan1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_sex_woman1, "method 'onViewClicked'");
    signSexWoman1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go, "method 'onViewClicked'");
    btnGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FillInfo0ACtivity target = this.target;
    // A second call finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNation = null;
    target.tvSelectDate = null;
    target.signSexMan0 = null;
    target.signSexWoman0 = null;
    target.etSchool = null;
    target.etClass = null;
    target.etStudentNo = null;
    target.etGymTeacher = null;
    target.etTeacher = null;
    target.etParents = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous listeners that captured target.
    tvSelectDateView.setOnClickListener(null);
    tvSelectDateView = null;
    signSexMan0View.setOnClickListener(null);
    signSexMan0View = null;
    signSexWoman0View.setOnClickListener(null);
    signSexWoman0View = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    signSexMan1View.setOnClickListener(null);
    signSexMan1View = null;
    signSexWoman1View.setOnClickListener(null);
    signSexWoman1View = null;
    btnGoView.setOnClickListener(null);
    btnGoView = null;
  }
}
