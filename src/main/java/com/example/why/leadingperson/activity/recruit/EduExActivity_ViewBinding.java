/*
 * Connects EduExActivity's annotated fields to the views in its layout: the top bar, the list, and
 * the add button. Taps on the top bar and the add button are routed to the activity's
 * onViewClicked. unbind undoes all of this and can only be called once.
 */
package com.example.why.leadingperson.activity.recruit;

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

public class EduExActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and unbind treats that as meaning the bindings are already cleared.
   */
  private EduExActivity target;

  /**
   * Kept so unbind can detach the click listener on the top bar.
   */
  private View view2131297416;

  private View view2131296402;

  /**
   * Searches the whole window, starting from the decor view.
   */
  @UiThread
  public EduExActivity_ViewBinding(EduExActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EduExActivity_ViewBinding(final EduExActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the message names both the field and the click method
    // that need it.
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rlTop' and method 'onViewClicked'");
    target.rlTop = Utils.castView(view, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view2131297416 = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so the editor isn't opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list has no click binding here; row taps are handled by the adapter's listener set in
    // initList.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_addEduEx, "field 'btnAddEduEx' and method 'onViewClicked'");
    target.btnAddEduEx = Utils.castView(view, R.id.btn_addEduEx, "field 'btnAddEduEx'", Button.class);
    view2131296402 = view;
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
    EduExActivity target = this.target;
    // A second call fails here rather than clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTop = null;
    target.recyclerView = null;
    target.btnAddEduEx = null;

    view2131297416.setOnClickListener(null);
    view2131297416 = null;
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
  }
}
