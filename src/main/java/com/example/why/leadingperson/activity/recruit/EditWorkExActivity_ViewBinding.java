/*
 * Connects EditWorkExActivity's annotated fields to the views in its layout and routes taps on
 * five of them (back row, save, both date rows and the delete button) to its onViewClicked. The
 * constructor must run before the activity reads any bound field. unbind then clears every field
 * and detaches every listener, and can only be called once.
 */
package com.example.why.leadingperson.activity.recruit;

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

public class EditWorkExActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; unbind uses this as the marker that the bindings are already cleared.
   */
  private EditWorkExActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener later without
   * looking the view up again.
   */
  private View view2131297062;

  private View view2131297993;

  private View view2131296436;

  private View view2131297115;

  private View view2131297076;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found.
   */
  @UiThread
  public EditWorkExActivity_ViewBinding(EditWorkExActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditWorkExActivity_ViewBinding(final EditWorkExActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout; the message names both the field
    // and the method, to show what needed it.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    // castView checks the found view against the field's type and throws on a mismatch instead of
    // assigning a wrong type.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131297062 = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a quick double tap on a row or button runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131297993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field, with no click handler, are looked up and type-checked in one
    // call.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", EditText.class);
    target.tvInductionTime = Utils.findRequiredViewAsType(source, R.id.tv_induction_time, "field 'tvInductionTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_induction_time, "field 'llInductionTime' and method 'onViewClicked'");
    target.llInductionTime = Utils.castView(view, R.id.ll_induction_time, "field 'llInductionTime'", LinearLayout.class);
    view2131297115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDepartureTime = Utils.findRequiredViewAsType(source, R.id.tv_departure_time, "field 'tvDepartureTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_departure_time, "field 'llDepartureTime' and method 'onViewClicked'");
    target.llDepartureTime = Utils.castView(view, R.id.ll_departure_time, "field 'llDepartureTime'", LinearLayout.class);
    view2131297076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // The delete button is bound even in add mode, where it stays hidden, because the lookup is
    // required.
    view = Utils.findRequiredView(source, R.id.btn_deleteWorkEx, "field 'btn_deleteWorkEx' and method 'onViewClicked'");
    target.btn_deleteWorkEx = Utils.castView(view, R.id.btn_deleteWorkEx, "field 'btn_deleteWorkEx'", Button.class);
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears all view fields and listeners so the views no longer hold the activity; callers that
   * override this must call through to it.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditWorkExActivity target = this.target;
    // A second unbind call fails here rather than touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvSave = null;
    target.etName = null;
    target.etPosition = null;
    target.tvInductionTime = null;
    target.llInductionTime = null;
    target.tvDepartureTime = null;
    target.llDepartureTime = null;
    target.etContent = null;
    target.btn_deleteWorkEx = null;

    view2131297062.setOnClickListener(null);
    view2131297062 = null;
    view2131297993.setOnClickListener(null);
    view2131297993 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131297115.setOnClickListener(null);
    view2131297115 = null;
    view2131297076.setOnClickListener(null);
    view2131297076 = null;
  }
}
