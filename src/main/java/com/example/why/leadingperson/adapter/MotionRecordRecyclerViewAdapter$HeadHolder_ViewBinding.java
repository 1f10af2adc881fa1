/*
 * Looks up the four header views (two arrow images, the time label and the calendar) in the
 * inflated header, stores them on the holder's fields, and clears them again on unbind. Each
 * lookup is required, so a missing id or a wrong view type fails at construction rather than
 * later.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.haibin.calendarview.CalendarView;

public class MotionRecordRecyclerViewAdapter$HeadHolder_ViewBinding implements Unbinder {
  private MotionRecordRecyclerViewAdapter.HeadHolder target;

  @UiThread
  public MotionRecordRecyclerViewAdapter$HeadHolder_ViewBinding(
      MotionRecordRecyclerViewAdapter.HeadHolder target, View source) {
    this.target = target;

    target.ivPrev = Utils.findRequiredViewAsType(source, R.id.iv_prev, "field 'ivPrev'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MotionRecordRecyclerViewAdapter.HeadHolder target = this.target;
    // Unbinding works only once: target is nulled just below, so a second call lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPrev = null;
    target.tvTime = null;
    target.ivNext = null;
    target.calendarView = null;
  }
}
