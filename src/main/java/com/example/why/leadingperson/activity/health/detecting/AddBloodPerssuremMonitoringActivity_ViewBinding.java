/*
 * Connects AddBloodPerssuremMonitoringActivity's annotated view fields and its click method to
 * views found under a source view. The constructor looks up each id, failing if a required view is
 * missing or has the wrong type, and routes back and submit clicks to onViewClicked through
 * debouncing listeners. unbind may run only once; it clears every field and removes both
 * listeners.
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

public class AddBloodPerssuremMonitoringActivity_ViewBinding implements Unbinder {
  private AddBloodPerssuremMonitoringActivity target;

  /**
   * Kept so unbind can remove the listeners from the two clickable views.
   */
  private View llBackView;

  private View submitView;

  @UiThread
  public AddBloodPerssuremMonitoringActivity_ViewBinding(AddBloodPerssuremMonitoringActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set; onCreate
    // calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBloodPerssuremMonitoringActivity_ViewBinding(final AddBloodPerssuremMonitoringActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvYearAndMonth = Utils.findRequiredViewAsType(source, R.id.tv_year_and_month, "field 'tvYearAndMonth'", TextView.class);
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.time_picker, "field 'timePicker'", TimePicker.class);
    target.dateIcker = Utils.findRequiredViewAsType(source, R.id.date_icker, "field 'dateIcker'", DatePicker.class);
    // One lookup serves both the field and the click handler; the description string only appears
    // in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener filters rapid repeated taps, so one burst of clicks on submit does
    // not start several posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ruleView = Utils.findRequiredViewAsType(source, R.id.rule_view, "field 'ruleView'", RuleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBloodPerssuremMonitoringActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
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

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    llBackView.setOnClickListener(null);
    llBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
