/*
 * Connects EditServiceActivity's annotated fields to views found by id and sends taps on the back,
 * save and delete views to its onViewClicked. Each clickable view is kept in a field so that
 * unbind() can detach its listener. unbind() then nulls every bound field, and a second call to it
 * throws.
 */
package com.example.why.leadingperson.activity.keep_health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class EditServiceActivity_ViewBinding implements Unbinder {
  private EditServiceActivity target;

  private View ivBackView;

  private View btnPushView;

  private View btnDeView;

  @UiThread
  public EditServiceActivity_ViewBinding(EditServiceActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditServiceActivity_ViewBinding(final EditServiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the string
    // names the field for that error message.
    target.etServerName = Utils.findRequiredViewAsType(source, R.id.et_server_name, "field 'etServerName'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", EditText.class);
    target.etSimpleDes = Utils.findRequiredViewAsType(source, R.id.et_simple_des, "field 'etSimpleDes'", EditText.class);
    target.recImgs = Utils.findRequiredViewAsType(source, R.id.rec_imgs, "field 'recImgs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debounced listener drops taps that arrive before the previous one has been handled, so
    // rapid taps don't trigger repeated actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_push, "method 'onViewClicked'");
    btnPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_de, "method 'onViewClicked'");
    btnDeView = view;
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
    EditServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the null check above catches a repeated call.
    this.target = null;

    target.etServerName = null;
    target.radioGroup = null;
    target.tvPrice = null;
    target.etSimpleDes = null;
    target.recImgs = null;

    // Removing the listeners drops their references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnPushView.setOnClickListener(null);
    btnPushView = null;
    btnDeView.setOnClickListener(null);
    btnDeView = null;
  }
}
