/*
 * Links EditGroupSloganActivity's three view fields to the views in its layout and sends taps on
 * the submit and back controls to onViewClicked. The constructor looks up each view by id and
 * fails if a required one is missing. unbind clears the fields and the listeners, and it may run
 * only once.
 */
package com.example.why.leadingperson.activity.createsports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class EditGroupSloganActivity_ViewBinding implements Unbinder {
  private EditGroupSloganActivity target;

  /**
   * Holds the submit view so that unbind can detach its click listener.
   */
  private View view2131298040;

  private View view2131297696;

  @UiThread
  public EditGroupSloganActivity_ViewBinding(EditGroupSloganActivity target) {
    // With no source given, views are searched from the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditGroupSloganActivity_ViewBinding(final EditGroupSloganActivity target, View source) {
    this.target = target;

    View view;
    target.et_slogan = Utils.findRequiredViewAsType(source, R.id.et_slogan, "field 'et_slogan'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sumbit, "field 'tv_sumbit' and method 'onViewClicked'");
    target.tv_sumbit = Utils.castView(view, R.id.tv_sumbit, "field 'tv_sumbit'", TextView.class);
    view2131298040 = view;
    // The debouncing listener collapses quick repeated taps, so a burst of taps reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onViewClicked'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
    view2131297696 = view;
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
    EditGroupSloganActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_slogan = null;
    target.tv_sumbit = null;
    target.tv_back = null;

    view2131298040.setOnClickListener(null);
    view2131298040 = null;
    view2131297696.setOnClickListener(null);
    view2131297696 = null;
  }
}
