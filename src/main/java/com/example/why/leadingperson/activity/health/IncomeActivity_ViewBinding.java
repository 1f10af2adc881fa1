/*
 * Binds IncomeActivity to its layout by finding the back row, the look text and the RecyclerView
 * by id and storing them in the activity's fields. Clicks on the first two go to onViewClicked,
 * which tells them apart by view id. unbind clears the fields and both listeners and may run only
 * once.
 */
package com.example.why.leadingperson.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class IncomeActivity_ViewBinding implements Unbinder {
  private IncomeActivity target;

  /**
   * Both click views are kept so that unbind can detach their listeners.
   */
  private View view7f090326;

  private View view7f090652;

  @UiThread
  public IncomeActivity_ViewBinding(IncomeActivity target) {
    // Binds against the window's decor view so lookups cover the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeActivity_ViewBinding(final IncomeActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first so the same reference can be cast for the field and also receive
    // the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view7f090326 = view;
    // Debouncing drops a quick second click before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLook' and method 'onViewClicked'");
    target.tvLook = Utils.castView(view, R.id.tv_look, "field 'tvLook'", TextView.class);
    view7f090652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fails at bind time if recycler_view is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeActivity target = this.target;
    // A cleared target means the bindings are already gone, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvLook = null;
    target.recyclerView = null;

    // Detaching both listeners releases their references to the activity.
    view7f090326.setOnClickListener(null);
    view7f090326 = null;
    view7f090652.setOnClickListener(null);
    view7f090652 = null;
  }
}
