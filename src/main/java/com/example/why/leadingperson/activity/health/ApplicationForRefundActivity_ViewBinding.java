/*
 * Connects the activity's view fields to views looked up by id under one root view, and routes
 * tv_submit clicks to onViewClicked. unbind() clears all of this again. The one-argument
 * constructor uses the window's decor view as the root, which is the binding
 * ButterKnife.bind(this) sets up in onCreate.
 */
package com.example.why.leadingperson.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class ApplicationForRefundActivity_ViewBinding implements Unbinder {
  private ApplicationForRefundActivity target;

  private View view2131298039;

  @UiThread
  public ApplicationForRefundActivity_ViewBinding(ApplicationForRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplicationForRefundActivity_ViewBinding(final ApplicationForRefundActivity target,
      View source) {
    this.target = target;

    View view;
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_ref_money = Utils.findRequiredViewAsType(source, R.id.tv_ref_money, "field 'tv_ref_money'", TextView.class);
    // tv_submit is looked up once and used both as the field and as the click source. It is kept
    // in its own field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    view2131298039 = view;
    // The debouncing listener ignores a second tap that arrives before the first one is handled,
    // so one quick double tap calls onViewClicked only once.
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
    ApplicationForRefundActivity target = this.target;
    // target is cleared on the first unbind, so calling it a second time throws instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_content = null;
    target.recyclerView = null;
    target.et_content = null;
    target.tv_ref_money = null;
    target.tv_submit = null;

    view2131298039.setOnClickListener(null);
    view2131298039 = null;
  }
}
