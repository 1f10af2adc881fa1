/*
 * Connects SubmitServiceOrderActivity's annotated fields to the views found by id in its layout.
 * Clicks on the site-name row, the top bar and the submit button are all routed to the activity's
 * onViewClicked. Each lookup is required, so the layout must already be set when the constructor
 * runs, and unbind undoes the work once.
 */
package com.example.why.leadingperson.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class SubmitServiceOrderActivity_ViewBinding implements Unbinder {
  private SubmitServiceOrderActivity target;

  /**
   * These three fields keep the views that have click listeners so unbind can remove them; the
   * submit button has no field in the activity and is held only here.
   */
  private View view2131297201;

  private View view2131297416;

  private View view2131296503;

  @UiThread
  public SubmitServiceOrderActivity_ViewBinding(SubmitServiceOrderActivity target) {
    // Searches the activity's decor view, so the content view must already be set, as onCreate
    // does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitServiceOrderActivity_ViewBinding(final SubmitServiceOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. The message names the field and the
    // method, so a layout that drops the view fails with a clear error.
    view = Utils.findRequiredView(source, R.id.ll_site_name, "field 'll_site_name' and method 'onViewClicked'");
    target.ll_site_name = Utils.castView(view, R.id.ll_site_name, "field 'll_site_name'", LinearLayout.class);
    view2131297201 = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession,
    // which limits double taps on each of the three views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.et_my_phone = Utils.findRequiredViewAsType(source, R.id.et_my_phone, "field 'et_my_phone'", EditText.class);
    target.et_note = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'et_note'", EditText.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_service_price = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tv_service_price'", TextView.class);
    target.tv_service_address = Utils.findRequiredViewAsType(source, R.id.tv_service_address, "field 'tv_service_address'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top' and method 'onViewClicked'");
    target.rl_top = Utils.castView(view, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    view2131297416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view2131296503 = view;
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
    SubmitServiceOrderActivity target = this.target;
    // A second unbind throws instead of running again; target is cleared first, so this binding no
    // longer references the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_site_name = null;
    target.et_my_phone = null;
    target.et_note = null;
    target.ll_content = null;
    target.tv_service_price = null;
    target.tv_service_address = null;
    target.tv_name = null;
    target.rl_top = null;

    // Removing the listeners releases the anonymous click classes, which hold the activity, before
    // the view references are dropped.
    view2131297201.setOnClickListener(null);
    view2131297201 = null;
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
  }
}
