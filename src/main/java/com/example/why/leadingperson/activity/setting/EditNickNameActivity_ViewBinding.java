/*
 * Wires EditNickNameActivity's text field and two clickable text views from a view tree, and sends
 * clicks on both views to the activity's single onViewClicked handler; unbind undoes all of it.
 * The one-argument constructor searches the activity window's decor view, while the two-argument
 * one accepts any root view. Because unbind nulls the target, that target field also serves as the
 * flag that stops a second unbind.
 */
package com.example.why.leadingperson.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class EditNickNameActivity_ViewBinding implements Unbinder {
  private EditNickNameActivity target;

  /**
   * Raw view references are kept here so unbind can still detach the listeners after the
   * activity's own fields are nulled.
   */
  private View tvSumbitView;

  private View tvBackView;

  @UiThread
  public EditNickNameActivity_ViewBinding(EditNickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  @UiThread
  public EditNickNameActivity_ViewBinding(final EditNickNameActivity target, View source) {
    this.target = target;
    View view;
    // The description string becomes part of the exception thrown when the id is missing or the
    // view is not an EditText, so binding fails at construction rather than later.
    target.et_group_name = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'et_group_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sumbit, "field 'tv_sumbit' and method 'onViewClicked'");
    target.tv_sumbit = Utils.castView(view, R.id.tv_sumbit, "field 'tv_sumbit'", TextView.class);
    tvSumbitView = view;
    // Both listeners forward to the same method, so onViewClicked has to tell the two views apart
    // by id; the debouncing listener collapses rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onViewClicked'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
    tvBackView = view;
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
    EditNickNameActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_group_name = null;
    target.tv_sumbit = null;
    target.tv_back = null;

    tvSumbitView.setOnClickListener(null);
    tvSumbitView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
