/*
 * Connects LiveTypeSelectActivity's submit text and radio group to its fields and sends taps on
 * submit and on the back area to onViewClicked. The two-argument constructor finds each required
 * view under source. The one-argument form starts from the window's decor view. Every id must
 * exist with the expected type or binding fails. unbind nulls the fields, detaches both listeners
 * and refuses to run a second time.
 */
package com.example.why.leadingperson.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class LiveTypeSelectActivity_ViewBinding implements Unbinder {
  private LiveTypeSelectActivity target;

  private View view2131298039;

  private View view2131297062;

  @UiThread
  public LiveTypeSelectActivity_ViewBinding(LiveTypeSelectActivity target) {
    // The search starts from the decor view, so all of the activity's window content is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveTypeSelectActivity_ViewBinding(final LiveTypeSelectActivity target, View source) {
    this.target = target;

    View view;
    // tv_submit is looked up once and used both as the field value, after the cast, and as the
    // click target.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    view2131298039 = view;
    // Debouncing prevents a double tap on submit from starting the next activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgNav = Utils.findRequiredViewAsType(source, R.id.rgNav, "field 'rgNav'", RadioGroup.class);
    // ll_back has no field, so this class keeps the only reference needed to remove its listener
    // later.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131297062 = view;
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
    LiveTypeSelectActivity target = this.target;
    // If target is already null, the bindings were cleared before and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_submit = null;
    target.rgNav = null;

    // Both listeners are removed so the views stop referencing the activity through the anonymous
    // classes.
    view2131298039.setOnClickListener(null);
    view2131298039 = null;
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
  }
}
