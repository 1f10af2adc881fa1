/*
 * Connects GroupBusinessCardActivity's six view fields to their layout views and sends top-bar
 * clicks to onViewClicked. Each lookup requires the id to exist with the expected type. unbind
 * undoes all of this once and throws on a second call.
 */
package com.example.why.leadingperson.activity.portsgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class GroupBusinessCardActivity_ViewBinding implements Unbinder {
  private GroupBusinessCardActivity target;

  private View rlTopView;

  @UiThread
  public GroupBusinessCardActivity_ViewBinding(GroupBusinessCardActivity target) {
    // Defaults the search root to the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupBusinessCardActivity_ViewBinding(final GroupBusinessCardActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup of rl_top serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rlTop' and method 'onViewClicked'");
    target.rlTop = Utils.castView(view, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // Kept so unbind can take the listener off this view.
    rlTopView = view;
    // Drops repeat taps until a re-enable posted to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.tvCatName = Utils.findRequiredViewAsType(source, R.id.tv_cat_name, "field 'tvCatName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBusinessCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    // Nulls the activity's view fields so they no longer point into the layout.
    target.rlTop = null;
    target.ivCover = null;
    target.tvName = null;
    target.tvAddress = null;
    target.ivCode = null;
    target.tvCatName = null;

    rlTopView.setOnClickListener(null);
    rlTopView = null;
  }
}
