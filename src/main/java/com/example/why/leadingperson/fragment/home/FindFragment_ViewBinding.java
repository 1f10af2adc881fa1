/*
 * Wires FindFragment to its inflated layout. The constructor looks up six views in source, stores
 * two of them in the fragment's fields and routes every click to the fragment's onViewClicked.
 * Each view it looks up is also kept in its own field so that unbind can detach the listeners
 * later. Construction must come before any click is handled, and unbind may run only once.
 */
package com.example.why.leadingperson.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class FindFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run; unbind checks it to reject a second call.
   */
  private FindFragment target;

  private View view2131297140;

  private View view2131297175;

  private View view2131297038;

  private View view2131297135;

  private View view2131297202;

  private View view2131296929;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id. The description string names the field and the method
    // that needed the view, for use in the error message.
    view = Utils.findRequiredView(source, R.id.ll_recruit, "field 'll_recruit' and method 'onViewClicked'");
    target.ll_recruit = Utils.castView(view, R.id.ll_recruit, "field 'll_recruit'", LinearLayout.class);
    view2131297175 = view;
    // The listener is debounced, so rapid repeated taps are dropped until clicks are enabled again
    // on the main thread. This keeps one gesture from opening the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_live, "field 'll_live' and method 'onViewClicked'");
    target.ll_live = Utils.castView(view, R.id.ll_live, "field 'll_live'", LinearLayout.class);
    view2131297140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No field takes this view. It is only looked up, kept for unbind and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_HealthPreserving, "method 'onViewClicked'");
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_keep_health, "method 'onViewClicked'");
    view2131297135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sport, "method 'onViewClicked'");
    view2131297202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    view2131296929 = view;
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
    FindFragment target = this.target;
    // Calling unbind a second time fails here rather than working on fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_recruit = null;
    target.ll_live = null;

    // Removing each listener drops that listener's reference to the fragment, so the views no
    // longer keep the fragment alive.
    view2131297175.setOnClickListener(null);
    view2131297175 = null;
    view2131297140.setOnClickListener(null);
    view2131297140 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
    view2131297135.setOnClickListener(null);
    view2131297135 = null;
    view2131297202.setOnClickListener(null);
    view2131297202 = null;
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
  }
}
