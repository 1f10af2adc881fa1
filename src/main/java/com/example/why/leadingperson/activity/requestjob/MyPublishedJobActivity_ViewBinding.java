/*
 * Binds MyPublishedJobActivity's annotated fields to views found by id under a root view, and
 * routes clicks on btn_publishJob and rl_top to its onViewClicked. The clicked views are kept so
 * that unbind can detach their listeners and null the target's fields. unbind may run only once.
 */
package com.example.why.leadingperson.activity.requestjob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPublishedJobActivity_ViewBinding implements Unbinder {
  private MyPublishedJobActivity target;

  private View view2131296466;

  private View view2131297416;

  @UiThread
  public MyPublishedJobActivity_ViewBinding(MyPublishedJobActivity target) {
    // Uses the activity's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPublishedJobActivity_ViewBinding(final MyPublishedJobActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // btn_publishJob is both a field and a click source, so it is looked up once and used for
    // both.
    view = Utils.findRequiredView(source, R.id.btn_publishJob, "field 'btn_publishJob' and method 'onViewClicked'");
    target.btn_publishJob = Utils.castView(view, R.id.btn_publishJob, "field 'btn_publishJob'", Button.class);
    view2131296466 = view;
    // Clicks pass through a debouncing listener before reaching onViewClicked, so rapid repeat
    // taps are filtered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    MyPublishedJobActivity target = this.target;
    // A second unbind fails here because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.btn_publishJob = null;

    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
  }
}
