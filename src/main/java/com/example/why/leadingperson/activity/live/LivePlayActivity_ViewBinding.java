/*
 * Connects the live playback screen's views to LivePlayActivity fields, sends taps on the close
 * and settings views to the activity's onclick method, and undoes all of this in unbind. The
 * two-argument constructor does the work. The one-argument form searches from the window's decor
 * view. Each required lookup fails when the id is missing or the view has another type, so the
 * layout must contain every id listed here. The two clickable views are kept in fields so that
 * unbind can detach their listeners. unbind may be called only once.
 */
package com.example.why.leadingperson.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LivePlayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private LivePlayActivity target;

  private View view2131296901;

  private View view2131296955;

  @UiThread
  public LivePlayActivity_ViewBinding(LivePlayActivity target) {
    // The decor view is the root of the whole window, so every id below is searched for across the
    // full content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePlayActivity_ViewBinding(final LivePlayActivity target, View source) {
    this.target = target;

    View view;
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mPlayerView'", TXCloudVideoView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_online_count = Utils.findRequiredViewAsType(source, R.id.tv_online_count, "field 'tv_online_count'", TextView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", RecyclerView.class);
    target.btn_like = Utils.findRequiredViewAsType(source, R.id.btn_like, "field 'btn_like'", ImageView.class);
    // iv_close gets no activity field. Only its click is wired, so the view is kept here just so
    // unbind can reach it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onclick'");
    view2131296901 = view;
    // The debouncing listener stops a quick double tap from running onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Close and settings both go to the same onclick, so the activity has to tell them apart
        // by the id of p0.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onclick'");
    view2131296955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlayActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayerView = null;
    target.iv_cover = null;
    target.tv_user_name = null;
    target.tv_online_count = null;
    target.tv_msg = null;
    target.btn_like = null;

    // Clearing the listeners removes the views' hold on the anonymous listeners, which keep a
    // reference to the activity.
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
  }
}
