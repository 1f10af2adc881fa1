/*
 * Connects AddWeightRecordActivity's annotated fields to views found under a root view, and sends
 * clicks on the back and submit views to onViewClicked. The one-argument constructor uses the
 * activity window's decor view as that root. unbind clears every bound field and both click
 * listeners and may run only once.
 */
package com.example.why.leadingperson.activity.health.detecting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.view.RuleView;

public class AddWeightRecordActivity_ViewBinding implements Unbinder {
  private AddWeightRecordActivity target;

  /**
   * Kept so unbind can remove the back view's click listener.
   */
  private View view2131297062;

  /**
   * Kept so unbind can remove the submit view's click listener.
   */
  private View view2131298039;

  @UiThread
  public AddWeightRecordActivity_ViewBinding(AddWeightRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWeightRecordActivity_ViewBinding(final AddWeightRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing view, or one of another class, fails at bind time
    // rather than later at use.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvYearAndMonth = Utils.findRequiredViewAsType(source, R.id.tv_year_and_month, "field 'tvYearAndMonth'", TextView.class);
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.time_picker, "field 'timePicker'", TimePicker.class);
    target.dateIcker = Utils.findRequiredViewAsType(source, R.id.date_icker, "field 'dateIcker'", DatePicker.class);
    // This view is both a bound field and a click target, so it is looked up once, then cast and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131297062 = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131298039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ruleView = Utils.findRequiredViewAsType(source, R.id.rule_view, "field 'ruleView'", RuleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWeightRecordActivity target = this.target;
    // Nulling target below makes a second unbind call throw here instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNumber = null;
    target.tvUnit = null;
    target.tvTime = null;
    target.tvDay = null;
    target.tvYearAndMonth = null;
    target.timePicker = null;
    target.dateIcker = null;
    target.llBack = null;
    target.tvSubmit = null;
    target.ruleView = null;

    // Removing the listeners stops them from holding the activity through the views after
    // unbinding.
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
    view2131298039.setOnClickListener(null);
    view2131298039 = null;
  }
}
