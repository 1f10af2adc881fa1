/*
 * Connects LogListActivity's recycler view and start button to its fields and sends taps on the
 * start button and on the top bar to onViewClicked. The two-argument constructor looks everything
 * up under source. The one-argument form uses the window's decor view. Each id must be present
 * with the right type or binding fails. unbind nulls the fields, removes both listeners and throws
 * if it is called again.
 */
package com.example.why.leadingperson.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class LogListActivity_ViewBinding implements Unbinder {
  private LogListActivity target;

  private View view2131296496;

  private View view2131297416;

  @UiThread
  public LogListActivity_ViewBinding(LogListActivity target) {
    // The decor view is the root of the whole window, so the ids can be anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogListActivity_ViewBinding(final LogListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The start button is found once, cast for the field, and given the click listener, so the
    // field and the clickable view are the same instance.
    view = Utils.findRequiredView(source, R.id.btn_start_live, "field 'btn_start_live' and method 'onViewClicked'");
    target.btn_start_live = Utils.castView(view, R.id.btn_start_live, "field 'btn_start_live'", Button.class);
    view2131296496 = view;
    // The debouncing listener ignores a rapid second tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_top has no field in the activity, so this reference is the only way unbind can remove its
    // listener.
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
    LogListActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btn_start_live = null;

    // Removing the listeners releases the anonymous classes that point back to the activity.
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
  }
}
