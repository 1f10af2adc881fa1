/*
 * Wires ApplyForRefundActivity's annotated fields and its click handler to the views of the
 * inflated layout. The constructor finds each view by id under a root view and assigns it to the
 * activity's field. For each clickable id it attaches a listener that forwards to onViewClicked,
 * and it keeps that view in a field of its own. unbind later uses those fields to detach the
 * listeners and clears the activity's view references. The constructor must run after the layout
 * is set, and unbind may run only once.
 */
package com.example.why.leadingperson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.view.RoundImageView;

public class ApplyForRefundActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that to detect a
   * second call.
   */
  private ApplyForRefundActivity target;

  /**
   * Each view field holds one view that received a click listener. It is kept only so unbind can
   * remove that listener.
   */
  private View view2131298108;

  private View view2131298109;

  private View view2131298110;

  private View view2131298111;

  private View view2131297416;

  private View view2131296978;

  private View view2131296979;

  private View view2131296980;

  private View view2131296981;

  private View view2131296982;

  private View view2131296444;

  @UiThread
  public ApplyForRefundActivity_ViewBinding(ApplyForRefundActivity target) {
    // Uses the window's decor view as the search root, so ids resolve anywhere in the activity's
    // layout; this requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyForRefundActivity_ViewBinding(final ApplyForRefundActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception that names the field if the id is missing or
    // the view has another type, so a layout mismatch surfaces at bind time rather than as a later
    // null.
    target.itemCircleImage = Utils.findRequiredViewAsType(source, R.id.item_circle_image, "field 'itemCircleImage'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tvPriceNewClass = Utils.findRequiredViewAsType(source, R.id.tv_price_new_class, "field 'tvPriceNewClass'", TextView.class);
    target.tvPriceOlderClass = Utils.findRequiredViewAsType(source, R.id.tv_price_older_class, "field 'tvPriceOlderClass'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", EditText.class);
    // For ids that are both a field and a click target, the view is found once and then cast, so
    // the field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.type_1_0, "field 'type_1_0' and method 'onViewClicked'");
    target.type_1_0 = Utils.castView(view, R.id.type_1_0, "field 'type_1_0'", TextView.class);
    view2131298108 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // processed, so a quick double tap on an option or on the submit button runs onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_1_1, "field 'type_1_1' and method 'onViewClicked'");
    target.type_1_1 = Utils.castView(view, R.id.type_1_1, "field 'type_1_1'", TextView.class);
    view2131298109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_2_0, "field 'type_2_0' and method 'onViewClicked'");
    target.type_2_0 = Utils.castView(view, R.id.type_2_0, "field 'type_2_0'", TextView.class);
    view2131298110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_2_1, "field 'type_2_1' and method 'onViewClicked'");
    target.type_2_1 = Utils.castView(view, R.id.type_2_1, "field 'type_2_1'", TextView.class);
    view2131298111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five im_ views get no listener; their clicks come through the layout_1..5 containers and
    // reach change in the activity.
    target.im_1 = Utils.findRequiredViewAsType(source, R.id.im_1, "field 'im_1'", ImageView.class);
    target.im_2 = Utils.findRequiredViewAsType(source, R.id.im_2, "field 'im_2'", ImageView.class);
    target.im_3 = Utils.findRequiredViewAsType(source, R.id.im_3, "field 'im_3'", ImageView.class);
    target.im_4 = Utils.findRequiredViewAsType(source, R.id.im_4, "field 'im_4'", ImageView.class);
    target.im_5 = Utils.findRequiredViewAsType(source, R.id.im_5, "field 'im_5'", ImageView.class);
    // rl_top, layout_1..5 and btn_goto_commit have no activity field; only a listener is attached,
    // and the view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.rl_top, "method 'onViewClicked'");
    view2131297416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_1, "method 'onViewClicked'");
    view2131296978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_2, "method 'onViewClicked'");
    view2131296979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_3, "method 'onViewClicked'");
    view2131296980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_4, "method 'onViewClicked'");
    view2131296981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_5, "method 'onViewClicked'");
    view2131296982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goto_commit, "method 'onViewClicked'");
    view2131296444 = view;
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
    ApplyForRefundActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding no view references after unbind.
    target.itemCircleImage = null;
    target.tvTitle = null;
    target.tv_money = null;
    target.tvPriceNewClass = null;
    target.tvPriceOlderClass = null;
    target.tvCount = null;
    target.tv_content = null;
    target.type_1_0 = null;
    target.type_1_1 = null;
    target.type_2_0 = null;
    target.type_2_1 = null;
    target.im_1 = null;
    target.im_2 = null;
    target.im_3 = null;
    target.im_4 = null;
    target.im_5 = null;

    // Each listener is removed before its view reference is dropped, because once the field is
    // null there is no way left to reach that view and detach it.
    view2131298108.setOnClickListener(null);
    view2131298108 = null;
    view2131298109.setOnClickListener(null);
    view2131298109 = null;
    view2131298110.setOnClickListener(null);
    view2131298110 = null;
    view2131298111.setOnClickListener(null);
    view2131298111 = null;
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
    view2131296979.setOnClickListener(null);
    view2131296979 = null;
    view2131296980.setOnClickListener(null);
    view2131296980 = null;
    view2131296981.setOnClickListener(null);
    view2131296981 = null;
    view2131296982.setOnClickListener(null);
    view2131296982 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
  }
}
