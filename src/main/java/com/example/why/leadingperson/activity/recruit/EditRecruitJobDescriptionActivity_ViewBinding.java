/*
 * Connects EditRecruitJobDescriptionActivity's fields to required views under a source view and
 * sends clicks on the back and save views to onViewClicked. Without an explicit source, the
 * activity's decor view is searched. unbind clears the fields, removes the two click listeners and
 * throws if the bindings were already cleared.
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

public class EditRecruitJobDescriptionActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; its null state is what the double-unbind check reads.
   */
  private EditRecruitJobDescriptionActivity target;

  /**
   * Held so unbind can remove the listener on the back view; the next field does the same for
   * save.
   */
  private View view2131297062;

  private View view2131297993;

  @UiThread
  public EditRecruitJobDescriptionActivity_ViewBinding(EditRecruitJobDescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditRecruitJobDescriptionActivity_ViewBinding(final EditRecruitJobDescriptionActivity target,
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
    // These views have no handler, so they are bound by type without keeping an extra reference.
    target.etDuty = Utils.findRequiredViewAsType(source, R.id.et_duty, "field 'etDuty'", EditText.class);
    target.etQualifications = Utils.findRequiredViewAsType(source, R.id.et_qualifications, "field 'etQualifications'", EditText.class);
    target.etWelfare = Utils.findRequiredViewAsType(source, R.id.et_welfare, "field 'etWelfare'", EditText.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditRecruitJobDescriptionActivity target = this.target;
    // Calling unbind twice fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvSave = null;
    target.etDuty = null;
    target.etQualifications = null;
    target.etWelfare = null;
    target.llContent = null;

    // Listeners are cleared through the kept views, because the activity's fields were just set to
    // null.
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
    view2131297993.setOnClickListener(null);
    view2131297993 = null;
  }
}
