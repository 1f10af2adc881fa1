/*
 * Connects LoginActivity to its layout. The constructor finds each required view in source, stores
 * it in the activity's fields, and gives every clickable view a DebouncingOnClickListener that
 * forwards to onViewClicked. It keeps its own references to the clickable views so that unbind can
 * remove their listeners after clearing the activity's fields. unbind may run only once.
 */
package com.example.why.leadingperson.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value means the bindings have already
   * been released.
   */
  private LoginActivity target;

  /**
   * Each View field keeps a clicked view only so that unbind can detach its listener.
   * btn_forget_password, tv_1 and tv_3 have no field in the activity at all.
   */
  private View btnLoginView;

  private View btnForgetPasswordView;

  private View tvLoginTypeView;

  private View tvGetCodeView;

  private View img1View;

  private View tv1View;

  private View tv3View;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binding against the decor view lets the lookups reach every view in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has the wrong type, and the
    // quoted text names the field in the error.
    target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    target.et_pwd_or_msg = Utils.findRequiredViewAsType(source, R.id.et_pwd_or_msg, "field 'et_pwd_or_msg'", EditText.class);
    // findRequiredView followed by castView is used where a view is both a field and a click
    // source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onViewClicked'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    btnLoginView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables itself, so
    // a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_type, "field 'tv_login_type' and method 'onViewClicked'");
    target.tv_login_type = Utils.castView(view, R.id.tv_login_type, "field 'tv_login_type'", TextView.class);
    tvLoginTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tv_getCode' and method 'onViewClicked'");
    target.tv_getCode = Utils.castView(view, R.id.tv_getCode, "field 'tv_getCode'", Button.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cb_hide_and_show = Utils.findRequiredViewAsType(source, R.id.cb_hide_and_show, "field 'cb_hide_and_show'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.img1, "field 'img_1' and method 'onViewClicked'");
    target.img_1 = Utils.castView(view, R.id.img1, "field 'img_1'", ImageView.class);
    img1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views are looked up only to attach the click forwarder; the activity keeps no field
    // for them.
    view = Utils.findRequiredView(source, R.id.btn_forget_password, "method 'onViewClicked'");
    btnForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_1, "method 'onViewClicked'");
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "method 'onViewClicked'");
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above catches any later call.
    this.target = null;

    // Nulling the fields releases the activity's view references, so the activity's code must not
    // use them after this.
    target.et_phone_number = null;
    target.et_pwd_or_msg = null;
    target.btn_login = null;
    target.tv_login_type = null;
    target.tv_getCode = null;
    target.cb_hide_and_show = null;
    target.img_1 = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // callbacks into the activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvLoginTypeView.setOnClickListener(null);
    tvLoginTypeView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    img1View.setOnClickListener(null);
    img1View = null;
    btnForgetPasswordView.setOnClickListener(null);
    btnForgetPasswordView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
  }
}
