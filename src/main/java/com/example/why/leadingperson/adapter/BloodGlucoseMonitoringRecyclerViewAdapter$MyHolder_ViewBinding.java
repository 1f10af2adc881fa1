/*
 * Binds a blood glucose row's date, time, four reading labels and sign view into the holder, and
 * clears all seven on unbind. The holder constructor reads the sign view's background right after
 * binding, so this constructor must have set image_sign by then. unbind may be called only once,
 * because it clears the target first and throws when it finds it already cleared.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class BloodGlucoseMonitoringRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private BloodGlucoseMonitoringRecyclerViewAdapter.MyHolder target;

  @UiThread
  public BloodGlucoseMonitoringRecyclerViewAdapter$MyHolder_ViewBinding(BloodGlucoseMonitoringRecyclerViewAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // tv_time is also the header's time id. Each lookup searches only its own row view, so the two
    // do not clash.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvFasting = Utils.findRequiredViewAsType(source, R.id.tv_fasting, "field 'tvFasting'", TextView.class);
    target.tvBeforeMeal = Utils.findRequiredViewAsType(source, R.id.tv_before_meal, "field 'tvBeforeMeal'", TextView.class);
    target.tvAfterMeal = Utils.findRequiredViewAsType(source, R.id.tv_after_meal, "field 'tvAfterMeal'", TextView.class);
    target.tvBeforeGoingToBed = Utils.findRequiredViewAsType(source, R.id.tv_before_going_to_bed, "field 'tvBeforeGoingToBed'", TextView.class);
    // The sign view is looked up as a plain View with no cast, because the holder only reads and
    // sets its background.
    target.image_sign = Utils.findRequiredView(source, R.id.image_sign, "field 'image_sign'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodGlucoseMonitoringRecyclerViewAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvTime = null;
    target.tvFasting = null;
    target.tvBeforeMeal = null;
    target.tvAfterMeal = null;
    target.tvBeforeGoingToBed = null;
    target.image_sign = null;
  }
}
