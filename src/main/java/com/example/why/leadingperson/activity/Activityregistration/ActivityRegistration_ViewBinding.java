/*
 * Binds the views of an ActivityRegistration to its fields and sends clicks on two of them to its
 * onViewClicked method. The constructor looks up each required view by id under a source view,
 * casts it and stores it on the target. It keeps the two clickable views so their listeners can be
 * removed later. unbind undoes all of this: it nulls the target's fields, detaches both listeners,
 * and may run only once.
 */
package com.example.why.leadingperson.activity.Activityregistration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class ActivityRegistration_ViewBinding implements Unbinder {
  private ActivityRegistration target;

  private View btnRegistrationClick;
  private View rlTopClick;

  @UiThread
  public ActivityRegistration_ViewBinding(ActivityRegistration target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityRegistration_ViewBinding(final ActivityRegistration target, View source) {
    this.target = target;

    View view;
    target.rb_agree = Utils.findRequiredViewAsType(source, R.id.rb_agree, "field 'rb_agree'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_Registration, "field 'btn_Registration' and method 'onViewClicked'");
    target.btn_Registration = Utils.castView(view, R.id.btn_Registration, "field 'btn_Registration'", Button.class);
    btnRegistrationClick = view;
    // Both the button and rl_top forward to the same onViewClicked, so the callee has to tell them
    // apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top' and method 'onViewClicked'");
    target.rl_top = Utils.castView(view, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    rlTopClick = view;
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
    ActivityRegistration target = this.target;
    // A second unbind finds target already null and throws, rather than touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_agree = null;
    target.btn_Registration = null;
    target.ll_content = null;
    target.et_name = null;
    target.et_phone = null;
    target.rl_top = null;

    btnRegistrationClick.setOnClickListener(null);
    btnRegistrationClick = null;
    rlTopClick.setOnClickListener(null);
    rlTopClick = null;
  }
}
