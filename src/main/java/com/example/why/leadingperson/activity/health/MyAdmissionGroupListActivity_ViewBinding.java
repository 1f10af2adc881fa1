/*
 * Connects MyAdmissionGroupListActivity's annotated fields to views found in a root view and
 * routes clicks on rl_top and btn_admission_group to onViewClicked. The constructor looks up every
 * view and attaches the listeners. unbind reverses this by clearing the activity's fields and the
 * listeners, and it may be called only once.
 */
package com.example.why.leadingperson.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAdmissionGroupListActivity_ViewBinding implements Unbinder {
  private MyAdmissionGroupListActivity target;

  private View view2131296408;

  private View view2131297416;

  @UiThread
  public MyAdmissionGroupListActivity_ViewBinding(MyAdmissionGroupListActivity target) {
    // Uses the activity window's decor view as the search root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAdmissionGroupListActivity_ViewBinding(final MyAdmissionGroupListActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups fail at once if the layout lacks the id or the view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top' and method 'onViewClicked'");
    target.rl_top = Utils.castView(view, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    // The clicked views are kept so unbind can remove their listeners later.
    view2131297416 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_admission_group, "field 'btn_admission_group' and method 'onViewClicked'");
    target.btn_admission_group = Utils.castView(view, R.id.btn_admission_group, "field 'btn_admission_group'", Button.class);
    view2131296408 = view;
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
    MyAdmissionGroupListActivity target = this.target;
    // Nulling target below makes a second unbind throw here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.rl_top = null;
    target.btn_admission_group = null;

    // Removing the listeners drops the views' references to the activity.
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
  }
}
