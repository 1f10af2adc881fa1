/*
 * Binds IdentityListActivity to its layout by finding the refresh layout, the list and the title
 * view by id and assigning them to the activity's fields. Clicks on the top bar, which has no
 * field, go to onViewClicked. unbind clears the fields and the click listener and throws if called
 * twice.
 */
package com.example.why.leadingperson.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IdentityListActivity_ViewBinding implements Unbinder {
  private IdentityListActivity target;

  /**
   * Kept only so that unbind can remove the listener, since rl_top is bound to a method and not to
   * a field.
   */
  private View view7f090488;

  @UiThread
  public IdentityListActivity_ViewBinding(IdentityListActivity target) {
    // The decor view root lets every view in the activity's content be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityListActivity_ViewBinding(final IdentityListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, throws with the quoted field name in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_top, "method 'onViewClicked'");
    view7f090488 = view;
    // Rapid repeat clicks are filtered before they reach onViewClicked.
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
    IdentityListActivity target = this.target;
    // target doubles as the bound flag, and null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.tv_title = null;

    // Removing the listener drops the reference it holds to the activity.
    view7f090488.setOnClickListener(null);
    view7f090488 = null;
  }
}
