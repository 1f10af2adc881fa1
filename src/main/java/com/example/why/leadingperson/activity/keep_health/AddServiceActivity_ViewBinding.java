/*
 * Binds the service form's views to AddServiceActivity and routes clicks on the logo image, the
 * back icon and the push button to its onViewClicked switch. The image is both a field and a click
 * target, so it is looked up once, cast, and then given a listener. unbind nulls every field and
 * detaches each listener, and may run only once.
 */
package com.example.why.leadingperson.activity.keep_health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class AddServiceActivity_ViewBinding implements Unbinder {
  private AddServiceActivity target;

  /**
   * These fields keep the clicked views only so unbind can detach their listeners.
   */
  private View view2131296897;

  private View view2131296837;

  private View view2131296467;

  @UiThread
  public AddServiceActivity_ViewBinding(AddServiceActivity target) {
    // Searches from the decor view, so all ids must be inside the activity's content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddServiceActivity_ViewBinding(final AddServiceActivity target, View source) {
    this.target = target;

    View view;
    target.etServerName = Utils.findRequiredViewAsType(source, R.id.et_server_name, "field 'etServerName'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", EditText.class);
    target.etSimpleDes = Utils.findRequiredViewAsType(source, R.id.et_simple_des, "field 'etSimpleDes'", EditText.class);
    // The description covers both uses of this view, so a missing id reports the field and the
    // method together.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView before it is stored in the
    // activity.
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    view2131296837 = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // which keeps a double tap from opening the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rec_imgs = Utils.findRequiredViewAsType(source, R.id.rec_imgs, "field 'rec_imgs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_push, "method 'onViewClicked'");
    view2131296467 = view;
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
    AddServiceActivity target = this.target;
    // Guards against a second unbind after the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etServerName = null;
    target.radioGroup = null;
    target.tvPrice = null;
    target.etSimpleDes = null;
    target.img = null;
    target.rec_imgs = null;

    // Detaching listeners drops each view's reference to the activity held by the anonymous
    // listener.
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
  }
}
