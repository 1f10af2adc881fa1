/*
 * Connects KeepHealthActivity's annotated fields and click handler to the views in its layout, and
 * undoes the connection on unbind. The constructor looks up each required view by id, stores it
 * into the activity's field or keeps it locally, and gives every clickable view a listener that
 * forwards to onViewClicked. unbind clears the fields and removes each listener, and it can only
 * be called once.
 */
package com.example.why.leadingperson.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.youth.banner.Banner;

public class KeepHealthActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A later unbind call uses this to detect that the bindings are already
   * cleared.
   */
  private KeepHealthActivity target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its listener. The number in
   * the name plays no other role.
   */
  private View view2131297868;

  private View view2131296897;

  private View view2131296929;

  private View view2131296777;

  private View view2131296345;

  private View view2131296558;

  private View view2131297508;

  @UiThread
  public KeepHealthActivity_ViewBinding(KeepHealthActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeepHealthActivity_ViewBinding(final KeepHealthActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has the wrong type. The quoted text names the
    // field in that error message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // tv_location is both a bound field and a click source, so a single lookup serves both, and
    // the view is then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view2131297868 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // processed, so one double tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bannerCurriculum = Utils.findRequiredViewAsType(source, R.id.banner_curriculum, "field 'bannerCurriculum'", Banner.class);
    target.mRecTitle = Utils.findRequiredViewAsType(source, R.id.mRec_title, "field 'mRecTitle'", RecyclerView.class);
    target.mRecContent = Utils.findRequiredViewAsType(source, R.id.mRec_content, "field 'mRecContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    view2131296929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_personal_center, "method 'onViewClicked'");
    view2131296777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_settled, "method 'onViewClicked'");
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comprehensive_ranking, "method 'onViewClicked'");
    view2131296558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_by_kinds, "method 'onViewClicked'");
    view2131297508 = view;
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
    KeepHealthActivity target = this.target;
    // Calling unbind a second time fails here instead of doing the clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvLocation = null;
    target.bannerCurriculum = null;
    target.mRecTitle = null;
    target.mRecContent = null;

    // Removing each listener breaks the view's reference to the activity, whose fields are nulled
    // above.
    view2131297868.setOnClickListener(null);
    view2131297868 = null;
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
    view2131296777.setOnClickListener(null);
    view2131296777 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
    view2131297508.setOnClickListener(null);
    view2131297508 = null;
  }
}
