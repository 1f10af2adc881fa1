/*
 * Connects the live streaming screen's views to LivePushActivity fields and sends taps on the
 * close view to onViewClicked. The two-argument constructor looks up each required view under
 * source. The one-argument form uses the window's decor view as source. A missing id or a wrong
 * view type makes the lookup fail. unbind clears every field the constructor set and removes the
 * one click listener. It may run only once, because target is nulled on the first call.
 */
package com.example.why.leadingperson.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LivePushActivity_ViewBinding implements Unbinder {
  private LivePushActivity target;

  private View view2131296901;

  @UiThread
  public LivePushActivity_ViewBinding(LivePushActivity target) {
    // The decor view spans the whole window, so the ids can be anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePushActivity_ViewBinding(final LivePushActivity target, View source) {
    this.target = target;

    View view;
    target.mCaptureView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mCaptureView'", TXCloudVideoView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_online_count = Utils.findRequiredViewAsType(source, R.id.tv_online_count, "field 'tv_online_count'", TextView.class);
    // iv_close is both a field and a click target. It is looked up once as a plain View, then
    // cast, so the same instance is stored in the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    // The view is kept here because the activity field is nulled in unbind before the listener is
    // removed.
    view2131296901 = view;
    // The debouncing listener stops rapid repeated taps from calling onViewClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // flash_btn and tv_msg are bound as fields only. No click handler is attached to them here.
    target.mFlashView = Utils.findRequiredViewAsType(source, R.id.flash_btn, "field 'mFlashView'", Button.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePushActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCaptureView = null;
    target.iv_cover = null;
    target.tv_user_name = null;
    target.tv_online_count = null;
    target.iv_close = null;
    target.mFlashView = null;
    target.tv_msg = null;

    // Removing the listener drops the anonymous class, and with it the reference back to the
    // activity.
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
  }
}
