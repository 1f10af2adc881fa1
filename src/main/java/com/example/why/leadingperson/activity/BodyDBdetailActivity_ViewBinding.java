/*
 * Binds BodyDBdetailActivity's layout by filling thirty-three view fields by id and sending clicks
 * on ll_back, tv_submit and frame_img to the activity's onClick. The fields include six numbered
 * groups, each a ConstraintLayout, an EditText and two TextViews, plus a date picker, a title and
 * image views. The three clickable views are not assigned to the activity and are held here only
 * so unbind can remove their listeners. unbind nulls every field, detaches the listeners, and may
 * be called only once.
 */
package com.example.why.leadingperson.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class BodyDBdetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private BodyDBdetailActivity target;

  private View llBackView;

  private View tvSubmitView;

  private View frameImgView;

  @UiThread
  public BodyDBdetailActivity_ViewBinding(BodyDBdetailActivity target) {
    // When only the activity is given, its window's decor view serves as the root for every lookup
    // below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BodyDBdetailActivity_ViewBinding(final BodyDBdetailActivity target, View source) {
    this.target = target;

    View view;
    // The field tv_discription is filled from the view whose id is tv_11, not from an id of its
    // own name, so renaming either side must keep this pair in step.
    target.tv_discription = Utils.findRequiredViewAsType(source, R.id.tv_11, "field 'tv_discription'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.lay_image = Utils.findRequiredViewAsType(source, R.id.lay_image, "field 'lay_image'", LinearLayout.class);
    // view_sp is taken as a plain View with no cast, so any widget type under that id is accepted.
    target.view_sp = Utils.findRequiredView(source, R.id.view_sp, "field 'view_sp'");
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvEndDay = Utils.findRequiredViewAsType(source, R.id.tv_end_day, "field 'tvEndDay'", TextView.class);
    target.tvEndYearAndMonth = Utils.findRequiredViewAsType(source, R.id.tv_end_year_and_month, "field 'tvEndYearAndMonth'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDate'", DatePicker.class);
    // The numbered views form six rows, n from 1 to 6, each with a ConstraintLayout cons_n, an
    // EditText et_n and TextViews tv_n_1 and tv_n_2. Each lookup stands alone, so the order of
    // lines within a row carries no meaning.
    target.cons_1 = Utils.findRequiredViewAsType(source, R.id.cons_1, "field 'cons_1'", ConstraintLayout.class);
    target.et_1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'et_1'", EditText.class);
    target.tv_1_1 = Utils.findRequiredViewAsType(source, R.id.tv_1_1, "field 'tv_1_1'", TextView.class);
    target.tv_1_2 = Utils.findRequiredViewAsType(source, R.id.tv_1_2, "field 'tv_1_2'", TextView.class);
    target.et_2 = Utils.findRequiredViewAsType(source, R.id.et_2, "field 'et_2'", EditText.class);
    target.cons_2 = Utils.findRequiredViewAsType(source, R.id.cons_2, "field 'cons_2'", ConstraintLayout.class);
    target.tv_2_1 = Utils.findRequiredViewAsType(source, R.id.tv_2_1, "field 'tv_2_1'", TextView.class);
    target.tv_2_2 = Utils.findRequiredViewAsType(source, R.id.tv_2_2, "field 'tv_2_2'", TextView.class);
    target.et_3 = Utils.findRequiredViewAsType(source, R.id.et_3, "field 'et_3'", EditText.class);
    target.cons_3 = Utils.findRequiredViewAsType(source, R.id.cons_3, "field 'cons_3'", ConstraintLayout.class);
    target.tv_3_1 = Utils.findRequiredViewAsType(source, R.id.tv_3_1, "field 'tv_3_1'", TextView.class);
    target.tv_3_2 = Utils.findRequiredViewAsType(source, R.id.tv_3_2, "field 'tv_3_2'", TextView.class);
    target.et_4 = Utils.findRequiredViewAsType(source, R.id.et_4, "field 'et_4'", EditText.class);
    target.cons_4 = Utils.findRequiredViewAsType(source, R.id.cons_4, "field 'cons_4'", ConstraintLayout.class);
    target.tv_4_1 = Utils.findRequiredViewAsType(source, R.id.tv_4_1, "field 'tv_4_1'", TextView.class);
    target.tv_4_2 = Utils.findRequiredViewAsType(source, R.id.tv_4_2, "field 'tv_4_2'", TextView.class);
    target.et_5 = Utils.findRequiredViewAsType(source, R.id.et_5, "field 'et_5'", EditText.class);
    target.cons_5 = Utils.findRequiredViewAsType(source, R.id.cons_5, "field 'cons_5'", ConstraintLayout.class);
    target.tv_5_1 = Utils.findRequiredViewAsType(source, R.id.tv_5_1, "field 'tv_5_1'", TextView.class);
    target.tv_5_2 = Utils.findRequiredViewAsType(source, R.id.tv_5_2, "field 'tv_5_2'", TextView.class);
    target.et_6 = Utils.findRequiredViewAsType(source, R.id.et_6, "field 'et_6'", EditText.class);
    target.cons_6 = Utils.findRequiredViewAsType(source, R.id.cons_6, "field 'cons_6'", ConstraintLayout.class);
    target.tv_6_1 = Utils.findRequiredViewAsType(source, R.id.tv_6_1, "field 'tv_6_1'", TextView.class);
    target.tv_6_2 = Utils.findRequiredViewAsType(source, R.id.tv_6_2, "field 'tv_6_2'", TextView.class);
    // This view only carries a click handler, so findRequiredView is enough and no cast is made.
    // Its description mentions just the method.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    // All three clickable views call the same onClick, which must branch on the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_img, "method 'onClick'");
    frameImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BodyDBdetailActivity target = this.target;
    // A second call finds target already null and throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_discription = null;
    target.tv_title = null;
    target.lay_image = null;
    target.view_sp = null;
    target.et_name = null;
    target.image = null;
    target.tvEndDay = null;
    target.tvEndYearAndMonth = null;
    target.endDate = null;
    target.cons_1 = null;
    target.et_1 = null;
    target.tv_1_1 = null;
    target.tv_1_2 = null;
    target.et_2 = null;
    target.cons_2 = null;
    target.tv_2_1 = null;
    target.tv_2_2 = null;
    target.et_3 = null;
    target.cons_3 = null;
    target.tv_3_1 = null;
    target.tv_3_2 = null;
    target.et_4 = null;
    target.cons_4 = null;
    target.tv_4_1 = null;
    target.tv_4_2 = null;
    target.et_5 = null;
    target.cons_5 = null;
    target.tv_5_1 = null;
    target.tv_5_2 = null;
    target.et_6 = null;
    target.cons_6 = null;
    target.tv_6_1 = null;
    target.tv_6_2 = null;

    // Each anonymous listener holds the activity through the captured target, so setting it to
    // null drops that reference from views that may outlive this binding.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    frameImgView.setOnClickListener(null);
    frameImgView = null;
  }
}
