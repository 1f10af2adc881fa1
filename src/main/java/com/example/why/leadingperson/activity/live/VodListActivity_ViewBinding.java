/*
 * Binds VodListActivity's refresh layout and list view from the given source view, and sends
 * debounced clicks on the top bar to onViewClicked. The one-argument form searches the activity's
 * decor view, so the content view must already be set. unbind clears both fields and the click
 * listener, and throws if it is called a second time.
 */
package com.example.why.leadingperson.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VodListActivity_ViewBinding implements Unbinder {
  private VodListActivity target;

  /**
   * Held only so unbind can remove the click listener from the top bar.
   */
  private View view2131297416;

  @UiThread
  public VodListActivity_ViewBinding(VodListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VodListActivity_ViewBinding(final VodListActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
    // Like the field lookups above, this throws if the layout has no rl_top view; the description
    // text names the method in that error.
    view = Utils.findRequiredView(source, R.id.rl_top, "method 'onViewClicked'");
    view2131297416 = view;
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
    VodListActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    view2131297416.setOnClickListener(null);
    view2131297416 = null;
  }
}
