/*
 * Wires StartGoAimActivity's views for ButterKnife: it stores the tv_aim view in the activity
 * field and gives img_back a debouncing click listener that forwards to onViewClicked. unbind
 * clears both and may run only once.
 */
package com.example.why.leadingperson.activity.sport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class StartGoAimActivity_ViewBinding implements Unbinder {
  private StartGoAimActivity target;

  private View imgBackView;

  @UiThread
  public StartGoAimActivity_ViewBinding(StartGoAimActivity target) {
    // Uses the window's decor view as root, so it must run after setContentView or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartGoAimActivity_ViewBinding(final StartGoAimActivity target, View source) {
    this.target = target;

    View view;
    target.tvAim = Utils.findRequiredViewAsType(source, R.id.tv_aim, "field 'tvAim'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    // Kept so unbind can detach the listener later.
    imgBackView = view;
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
    StartGoAimActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAim = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
