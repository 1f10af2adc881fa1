/*
 * Connects IndustrySelectActivity's annotated fields and click handler to views in its layout, and
 * undoes that in unbind. The one-argument constructor searches the window's decor view, so it has
 * to run after setContentView. Top-bar clicks are debounced and forwarded to onViewClicked.
 */
package com.example.why.leadingperson.activity.recruit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class IndustrySelectActivity_ViewBinding implements Unbinder {
  private IndustrySelectActivity target;

  private View rlTopView;

  @UiThread
  public IndustrySelectActivity_ViewBinding(IndustrySelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndustrySelectActivity_ViewBinding(final IndustrySelectActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with this description if the id is not in the layout, instead of
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rlTop' and method 'onViewClicked'");
    target.rlTop = Utils.castView(view, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    rlTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustrySelectActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTop = null;
    target.recyclerView = null;

    rlTopView.setOnClickListener(null);
    rlTopView = null;
  }
}
