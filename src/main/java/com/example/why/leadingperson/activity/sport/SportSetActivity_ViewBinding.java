/*
 * Links SportSetActivity's four layout fields to their views and makes a tap on each call
 * onViewClicked with that view. For each id the constructor finds the view once, casts it to the
 * field's type, keeps it in a private field and attaches a debouncing listener. unbind nulls the
 * four fields and detaches the four listeners. The binding holds the activity until unbind clears
 * it.
 */
package com.example.why.leadingperson.activity.sport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class SportSetActivity_ViewBinding implements Unbinder {
  private SportSetActivity target;

  private View view2131297416;

  private View view2131297203;

  private View view2131297107;

  private View view2131297077;

  @UiThread
  public SportSetActivity_ViewBinding(SportSetActivity target) {
    // Uses the decor view as root so all four ids in the content layout are reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportSetActivity_ViewBinding(final SportSetActivity target, View source) {
    this.target = target;

    // view is reused as scratch for each of the four lookups in turn.
    View view;
    // The description names both the field and the method and appears in the exception thrown when
    // the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rlTop' and method 'onViewClicked'");
    // castView throws if the found view is not a RelativeLayout, so a type change in the layout
    // fails at bind time.
    target.rlTop = Utils.castView(view, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // Kept apart from target's field so unbind can still reach the view after that field is
    // nulled.
    view2131297416 = view;
    // Each listener captures target. All four call the same handler, which dispatches on p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same find, cast, store and listen steps repeat for the sport-aims row, with LinearLayout
    // as the required type.
    view = Utils.findRequiredView(source, R.id.ll_sport_aims, "field 'llSportAims' and method 'onViewClicked'");
    target.llSportAims = Utils.castView(view, R.id.ll_sport_aims, "field 'llSportAims'", LinearLayout.class);
    view2131297203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same steps for the heart-rate row.
    view = Utils.findRequiredView(source, R.id.ll_heart_rate, "field 'llHeartRate' and method 'onViewClicked'");
    target.llHeartRate = Utils.castView(view, R.id.ll_heart_rate, "field 'llHeartRate'", LinearLayout.class);
    view2131297107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same steps for the device row, the last of the four.
    view = Utils.findRequiredView(source, R.id.ll_device, "field 'llDevice' and method 'onViewClicked'");
    target.llDevice = Utils.castView(view, R.id.ll_device, "field 'llDevice'", LinearLayout.class);
    view2131297077 = view;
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
    SportSetActivity target = this.target;
    // Clearing this.target first makes a second unbind throw instead of running on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled before the listeners are removed; the private view fields
    // still reach each view.
    target.rlTop = null;
    target.llSportAims = null;
    target.llHeartRate = null;
    target.llDevice = null;

    // Detaching each listener releases the activity reference that its view held through the
    // anonymous class.
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
    view2131297203.setOnClickListener(null);
    view2131297203 = null;
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
    view2131297077.setOnClickListener(null);
    view2131297077 = null;
  }
}
