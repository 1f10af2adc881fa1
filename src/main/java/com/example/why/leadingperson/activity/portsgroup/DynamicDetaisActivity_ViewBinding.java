/*
 * Connects DynamicDetaisActivity's annotated view fields to views in its layout and routes clicks
 * on rl_top to onViewClicked. The constructor looks up each required id and throws if the view is
 * missing or has the wrong type. unbind reverses this: it clears the fields and detaches the
 * listener, and a second call throws.
 */
package com.example.why.leadingperson.activity.portsgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicDetaisActivity_ViewBinding implements Unbinder {
  private DynamicDetaisActivity target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View rlTopView;

  @UiThread
  public DynamicDetaisActivity_ViewBinding(DynamicDetaisActivity target) {
    // This form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetaisActivity_ViewBinding(final DynamicDetaisActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rlTop' and method 'onViewClicked'");
    target.rlTop = Utils.castView(view, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    rlTopView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap on the top bar calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetaisActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTop = null;
    target.etContent = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    rlTopView.setOnClickListener(null);
    rlTopView = null;
  }
}
