/*
 * Connects HealthServiceOrderActivity to its layout by finding the radio group, the top bar and
 * both radio buttons by id and assigning them to the activity's fields. It also forwards top-bar
 * clicks to onViewClicked. unbind reverses this and may run only once.
 */
package com.example.why.leadingperson.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class HealthServiceOrderActivity_ViewBinding implements Unbinder {
  private HealthServiceOrderActivity target;

  /**
   * Holds the top bar so that unbind can remove its click listener.
   */
  private View view7f090488;

  @UiThread
  public HealthServiceOrderActivity_ViewBinding(HealthServiceOrderActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthServiceOrderActivity_ViewBinding(final HealthServiceOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or has
    // another view type, so a layout change fails at bind time.
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top' and method 'onViewClicked'");
    target.rl_top = Utils.castView(view, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    view7f090488 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing one on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rb_myReceived = Utils.findRequiredViewAsType(source, R.id.rb_myReceived, "field 'rb_myReceived'", RadioButton.class);
    target.rb_myBuy = Utils.findRequiredViewAsType(source, R.id.rb_myBuy, "field 'rb_myBuy'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthServiceOrderActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radiogroup = null;
    target.rl_top = null;
    target.rb_myReceived = null;
    target.rb_myBuy = null;

    // Dropping the listener releases the reference to the activity that the anonymous listener
    // holds.
    view7f090488.setOnClickListener(null);
    view7f090488 = null;
  }
}
