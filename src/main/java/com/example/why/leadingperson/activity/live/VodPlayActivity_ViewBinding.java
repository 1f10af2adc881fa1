/*
 * Finds VodPlayActivity's video view, seek bar and two time labels in the source view and stores
 * them in the activity's fields; there are no click bindings. The one-argument constructor
 * searches the decor view, so setContentView must come first. unbind sets all four fields to null
 * and throws if the bindings are already cleared.
 */
package com.example.why.leadingperson.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class VodPlayActivity_ViewBinding implements Unbinder {
  private VodPlayActivity target;

  @UiThread
  public VodPlayActivity_ViewBinding(VodPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VodPlayActivity_ViewBinding(VodPlayActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and the field name
    // appears in that error.
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mPlayerView'", TXCloudVideoView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tv_current_time = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tv_current_time'", TextView.class);
    target.tv_count_time = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tv_count_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VodPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null first, so a second unbind call hits the check above.
    this.target = null;

    target.mPlayerView = null;
    target.seekBar = null;
    target.tv_current_time = null;
    target.tv_count_time = null;
  }
}
