/*
 * Looks up the views of BaseInfoSettingActivity's layout by id, stores them in the activity's
 * fields, and sends clicks on btn_next, iv_selectImg and tv_toLogin to the activity's one
 * onViewClicked handler. The constructor can only succeed once the layout holding these ids is
 * set. unbind reverses every binding and may run only once.
 */
package com.example.why.leadingperson.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class BaseInfoSettingActivity_ViewBinding implements Unbinder {
  private BaseInfoSettingActivity target;

  /**
   * Click-bound views are also kept here, apart from the activity's fields, so unbind can still
   * detach their listeners after those fields are nulled.
   */
  private View btnNextView;

  private View ivSelectImgView;

  private View tvToLoginView;

  @UiThread
  public BaseInfoSettingActivity_ViewBinding(BaseInfoSettingActivity target) {
    // With no root given, the window's decor view is searched, since it holds all the content the
    // activity set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseInfoSettingActivity_ViewBinding(final BaseInfoSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClicked'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btnNextView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap
    // calls onViewClicked once. All three views share that handler, which tells them apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_selectImg, "field 'iv_selectImg' and method 'onViewClicked'");
    target.iv_selectImg = Utils.castView(view, R.id.iv_selectImg, "field 'iv_selectImg'", ImageView.class);
    ivSelectImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_nickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'et_nickName'", EditText.class);
    target.radioBtn_woman = Utils.findRequiredViewAsType(source, R.id.radioBtn_woman, "field 'radioBtn_woman'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_toLogin, "field 'tv_toLogin' and method 'onViewClicked'");
    target.tv_toLogin = Utils.castView(view, R.id.tv_toLogin, "field 'tv_toLogin'", TextView.class);
    tvToLoginView = view;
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
    BaseInfoSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the check above instead of touching
    // fields that are already null.
    this.target = null;

    target.btn_next = null;
    target.ll_content = null;
    target.iv_selectImg = null;
    target.et_nickName = null;
    target.radioBtn_woman = null;
    target.tv_toLogin = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ivSelectImgView.setOnClickListener(null);
    ivSelectImgView = null;
    tvToLoginView.setOnClickListener(null);
    tvToLoginView = null;
  }
}
