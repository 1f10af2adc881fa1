/*
 * Connects SportsGroupFragment's annotated fields to views found under the given root, and sends
 * clicks on the message icon to onViewClicked; unbind undoes both. Each lookup throws when the id
 * is missing or the view has the wrong type, and the message names the field involved.
 */
package com.example.why.leadingperson.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.example.why.leadingperson.R;

public class SportsGroupFragment_ViewBinding implements Unbinder {
  private SportsGroupFragment target;

  /**
   * Holds the message icon so unbind can remove the click listener set on it.
   */
  private View view2131296929;

  @UiThread
  public SportsGroupFragment_ViewBinding(final SportsGroupFragment target, View source) {
    this.target = target;

    View view;
    target.myTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'myTabLayout'", XTabLayout.class);
    target.vp_center = Utils.findRequiredViewAsType(source, R.id.vp_center, "field 'vp_center'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'iv_message' and method 'onViewClicked'");
    target.iv_message = Utils.castView(view, R.id.iv_message, "field 'iv_message'", ImageView.class);
    view2131296929 = view;
    // DebouncingOnClickListener passes clicks to doClick and drops rapid repeats, so a double tap
    // opens the message screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportsGroupFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTabLayout = null;
    target.vp_center = null;
    target.iv_message = null;
    target.textView = null;

    view2131296929.setOnClickListener(null);
    view2131296929 = null;
  }
}
