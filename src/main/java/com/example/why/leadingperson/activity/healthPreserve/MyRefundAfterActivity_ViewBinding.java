/*
 * Binds the refund-list activity's views, looking each one up by id under a root view, and routes
 * clicks on the shopping-cart icon, the message icon and the back area to the activity's single
 * onViewClicked handler. The constructor assigns the activity's fields and listeners. unbind later
 * clears them in the same pairing, so it must run at most once after construction.
 */
package com.example.why.leadingperson.activity.healthPreserve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyRefundAfterActivity_ViewBinding implements Unbinder {
  private MyRefundAfterActivity target;

  /**
   * Each clicked view is kept only so unbind can detach its listener later; the activity itself
   * holds no field for these three views.
   */
  private View view2131297062;

  private View view2131296929;

  private View view2131296958;

  @UiThread
  public MyRefundAfterActivity_ViewBinding(MyRefundAfterActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's inflated hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRefundAfterActivity_ViewBinding(final MyRefundAfterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the requested class;
    // the quoted description names the field in that error message.
    target.rec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'rec'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shoppingCar, "method 'onViewClicked'");
    view2131296958 = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, so a quick double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    view2131296929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131297062 = view;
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
    MyRefundAfterActivity target = this.target;
    // A second unbind call fails here instead of dereferencing listeners that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec = null;
    target.smartRefreshLayout = null;
    target.tvTitle = null;

    // Removing the listeners breaks the reference from each view back to the activity through the
    // anonymous listener classes.
    view2131296958.setOnClickListener(null);
    view2131296958 = null;
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
  }
}
