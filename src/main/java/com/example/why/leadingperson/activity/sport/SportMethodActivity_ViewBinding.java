/*
 * Binds SportMethodActivity's rec and tvTitle fields and routes back-image clicks to
 * onViewClicked, passing the clicked view. unbind clears the fields and detaches the listener, and
 * throws if called twice.
 */
package com.example.why.leadingperson.activity.sport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class SportMethodActivity_ViewBinding implements Unbinder {
  private SportMethodActivity target;

  private View view2131296845;

  @UiThread
  public SportMethodActivity_ViewBinding(SportMethodActivity target) {
    // Defaults the root to the decor view so the whole content layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportMethodActivity_ViewBinding(final SportMethodActivity target, View source) {
    this.target = target;

    View view;
    target.rec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'rec'", RecyclerView.class);
    // Replaces the field's null initializer. findRequiredViewAsType throws if tv_title is absent
    // or is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SportMethodActivity target = this.target;
    // Nulling this.target on the first call makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec = null;
    target.tvTitle = null;

    // Removing the listener drops the view's hold on the anonymous class and the target it
    // captured.
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
  }
}
