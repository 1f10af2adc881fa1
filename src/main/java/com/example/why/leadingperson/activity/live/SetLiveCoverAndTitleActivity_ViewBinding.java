/*
 * Links the activity's annotated fields and its onViewClicked handler to views in its layout, and
 * reverses those links on unbind. The constructor finds each view by id, fails if one is missing
 * or has the wrong type, and assigns the fields. rl_cover, tv_start_live and rl_top each get a
 * debouncing click listener that forwards to onViewClicked. unbind nulls the fields, removes the
 * listeners and throws if it is called a second time.
 */
package com.example.why.leadingperson.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class SetLiveCoverAndTitleActivity_ViewBinding implements Unbinder {
  private SetLiveCoverAndTitleActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View rlCoverView;
  private View tvStartLiveView;
  private View rlTopView;

  @UiThread
  public SetLiveCoverAndTitleActivity_ViewBinding(SetLiveCoverAndTitleActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetLiveCoverAndTitleActivity_ViewBinding(final SetLiveCoverAndTitleActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message if the id is not found or the cast
    // fails.
    view = Utils.findRequiredView(source, R.id.rl_cover, "field 'rl_cover' and method 'onViewClicked'");
    target.rl_cover = Utils.castView(view, R.id.rl_cover, "field 'rl_cover'", RelativeLayout.class);
    rlCoverView = view;
    // The debouncing listener collapses rapid repeat taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ll_img_and_text = Utils.findRequiredViewAsType(source, R.id.ll_img_and_text, "field 'll_img_and_text'", LinearLayout.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_jianjie = Utils.findRequiredViewAsType(source, R.id.et_jianjie, "field 'et_jianjie'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_start_live, "field 'tv_start_live' and method 'onViewClicked'");
    target.tv_start_live = Utils.castView(view, R.id.tv_start_live, "field 'tv_start_live'", TextView.class);
    tvStartLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rl_top has a click handler but no field, so only its view reference is stored.
    view = Utils.findRequiredView(source, R.id.rl_top, "method 'onViewClicked'");
    rlTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetLiveCoverAndTitleActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_cover = null;
    target.ll_img_and_text = null;
    target.iv_bg = null;
    target.ll_content = null;
    target.et_title = null;
    target.et_jianjie = null;
    target.tv_start_live = null;

    // Removing the listeners drops the views' references to the activity through the forwarding
    // handlers.
    rlCoverView.setOnClickListener(null);
    rlCoverView = null;
    tvStartLiveView.setOnClickListener(null);
    tvStartLiveView = null;
    rlTopView.setOnClickListener(null);
    rlTopView = null;
  }
}
