/*
 * Connects the activity's fields and click handler to views under a root view. Each field is found
 * by id and cast to its declared type, and a missing or mistyped view fails at bind time with the
 * quoted field description. Five clickable views get debouncing listeners that forward to
 * onViewClicked; rl_top is bound only for its click and has no field. unbind nulls every field,
 * detaches those listeners and throws if called a second time.
 */
package com.example.why.leadingperson.activity.createsports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class ChainApplicationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  private ChainApplicationActivity target;

  /**
   * The view2131… fields keep each clickable view so unbind can remove its listener after the
   * activity's own fields are nulled.
   */
  private View view2131296503;

  private View view2131297139;

  private View view2131297185;

  private View view2131297186;

  private View view2131297416;

  @UiThread
  public ChainApplicationActivity_ViewBinding(ChainApplicationActivity target) {
    // The root is the window's decor view, so the activity must have set its content view before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChainApplicationActivity_ViewBinding(final ChainApplicationActivity target, View source) {
    this.target = target;

    View view;
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    // One lookup serves both the field and the click listener, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.ll_liansuo_type, "field 'll_liansuo_type' and method 'onViewClicked'");
    target.ll_liansuo_type = Utils.castView(view, R.id.ll_liansuo_type, "field 'll_liansuo_type'", LinearLayout.class);
    view2131297139 = view;
    // The listener hands the clicked view to onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_selected_liansuo = Utils.findRequiredViewAsType(source, R.id.tv_selected_liansuo, "field 'tv_selected_liansuo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_group, "field 'll_select_group' and method 'onViewClicked'");
    target.ll_select_group = Utils.castView(view, R.id.ll_select_group, "field 'll_select_group'", LinearLayout.class);
    view2131297186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_city, "field 'll_select_city' and method 'onViewClicked'");
    target.ll_select_city = Utils.castView(view, R.id.ll_select_city, "field 'll_select_city'", LinearLayout.class);
    view2131297185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_select_city = Utils.findRequiredViewAsType(source, R.id.tv_select_city, "field 'tv_select_city'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClicked'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view2131296503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_wechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'et_wechat'", EditText.class);
    // Only the click is bound; the activity declares no field for rl_top.
    view = Utils.findRequiredView(source, R.id.rl_top, "method 'onViewClicked'");
    view2131297416 = view;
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
    ChainApplicationActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear listeners on already-nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_content = null;
    target.ll_liansuo_type = null;
    target.tv_selected_liansuo = null;
    target.ll_select_group = null;
    target.tv_group_name = null;
    target.ll_select_city = null;
    target.tv_select_city = null;
    target.btn_submit = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_wechat = null;

    // Listeners are removed before the references are dropped, so later clicks no longer reach the
    // activity.
    view2131297139.setOnClickListener(null);
    view2131297139 = null;
    view2131297186.setOnClickListener(null);
    view2131297186 = null;
    view2131297185.setOnClickListener(null);
    view2131297185 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
  }
}
