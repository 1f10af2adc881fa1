/*
 * Binds the views of AddOtherMonitoringActivity's layout into the activity's fields and routes
 * clicks on four of them to its onViewClicked method. The constructor looks up each view by id,
 * casts it to the field's widget type, and for clickable views also keeps the raw view in a field
 * of its own. unbind reverses all of this. unbind can run only once, and both the constructor and
 * unbind are marked to run on the UI thread.
 */
package com.example.why.leadingperson.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class AddOtherMonitoringActivity_ViewBinding implements Unbinder {
  private AddOtherMonitoringActivity target;

  private View llBackClickView;

  private View tvSubmitClickView;

  private View ivJianClickView;

  private View ivJiaClickView;

  @UiThread
  public AddOtherMonitoringActivity_ViewBinding(AddOtherMonitoringActivity target) {
    // With no explicit root, lookups search the whole window through its decor view, so every id
    // must exist somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOtherMonitoringActivity_ViewBinding(final AddOtherMonitoringActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent, so a layout missing any of
    // these views breaks binding at construction rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // The raw view is kept separately because unbind nulls the activity's field but still needs a
    // reference to detach the listener.
    llBackClickView = view;
    // Each listener captures the final target and forwards to the same onViewClicked, which
    // therefore has to branch on the clicked view's id to tell back, submit, minus and plus apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jian, "field 'ivJian' and method 'onViewClicked'");
    target.ivJian = Utils.castView(view, R.id.iv_jian, "field 'ivJian'", ImageView.class);
    ivJianClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvNumber, the date and time pickers, and the text fields below are only assigned; they get
    // no click handler here.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_jia, "field 'ivJia' and method 'onViewClicked'");
    target.ivJia = Utils.castView(view, R.id.iv_jia, "field 'ivJia'", ImageView.class);
    ivJiaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEndDay = Utils.findRequiredViewAsType(source, R.id.tv_end_day, "field 'tvEndDay'", TextView.class);
    target.tvEndYearAndMonth = Utils.findRequiredViewAsType(source, R.id.tv_end_year_and_month, "field 'tvEndYearAndMonth'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDate'", DatePicker.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etDetails = Utils.findRequiredViewAsType(source, R.id.et_details, "field 'etDetails'", EditText.class);
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.time_picker, "field 'timePicker'", TimePicker.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOtherMonitoringActivity target = this.target;
    // Clearing target first makes unbind one-shot: a second call finds null and throws instead of
    // touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvSubmit = null;
    target.ivJian = null;
    target.tvNumber = null;
    target.ivJia = null;
    target.tvEndDay = null;
    target.tvEndYearAndMonth = null;
    target.endDate = null;
    target.etName = null;
    target.etDetails = null;
    target.timePicker = null;
    target.tvTime = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;
    ivJianClickView.setOnClickListener(null);
    ivJianClickView = null;
    ivJiaClickView.setOnClickListener(null);
    ivJiaClickView = null;
  }
}
