/*
 * Binds a join-chain activity's layout views into its fields and sends clicks on the submit button
 * and the top bar to its onViewClicked method. The constructor looks up each required view by id
 * under a root view and attaches debounced click listeners. unbind reverses this once, nulling the
 * fields and detaching both listeners.
 */
package com.example.why.leadingperson.activity.createsports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class JoinChainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; a second unbind call is detected by this null.
   */
  private JoinChainActivity target;

  /**
   * Kept only so unbind can detach the listeners set on these views.
   */
  private View btnSubmitView;
  private View rlTopView;

  @UiThread
  public JoinChainActivity_ViewBinding(JoinChainActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinChainActivity_ViewBinding(JoinChainActivity target, View source) {
    this.target = target;

    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClicked'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    // A debounced listener drops a click that arrives within the same frame as a previous one, so
    // a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    // The top bar has no field in the activity; only its click is bound, and the view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_top, "method 'onViewClicked'");
    rlTopView = view;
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
    JoinChainActivity target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_content = null;
    target.btn_submit = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_address = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    rlTopView.setOnClickListener(null);
    rlTopView = null;
  }
}
