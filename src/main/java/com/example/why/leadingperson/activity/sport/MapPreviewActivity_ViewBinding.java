/*
 * Wires MapPreviewActivity's fields to views in a layout and routes two buttons to its click
 * handler. The constructor looks up 24 ids under source, casts each to its declared class and
 * assigns it to the matching activity field. img_back and img_share get no field; they only get
 * debounced listeners that forward the clicked view to myClick. unbind nulls those 24 fields and
 * detaches both listeners, and a second call throws.
 */
package com.example.why.leadingperson.activity.sport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.view.CircleImageView;
import com.example.why.leadingperson.view.PullUpDragLayout;
import com.github.mikephil.charting.charts.LineChart;

public class MapPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind, where it is cleared first and then checked to reject a repeated unbind.
   */
  private MapPreviewActivity target;

  /**
   * Held only here, since the activity has no fields for the back and share buttons, so unbind can
   * still remove their listeners.
   */
  private View imgBackView;

  private View imgShareView;

  @UiThread
  public MapPreviewActivity_ViewBinding(MapPreviewActivity target) {
    // Searches from the decor view, so setContentView must already have inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapPreviewActivity_ViewBinding(final MapPreviewActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, so the layout
    // must supply all 24 ids with matching types.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The mapview id must resolve to the map library's MapView, or the cast check fails at bind
    // time.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    target.flToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'flToolBar'", FrameLayout.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvShowTime = Utils.findRequiredViewAsType(source, R.id.tv_show_time, "field 'tvShowTime'", TextView.class);
    target.tvCalorie = Utils.findRequiredViewAsType(source, R.id.tv_calorie, "field 'tvCalorie'", TextView.class);
    target.tvSteps = Utils.findRequiredViewAsType(source, R.id.tv_steps, "field 'tvSteps'", TextView.class);
    target.tvAveSteps = Utils.findRequiredViewAsType(source, R.id.tv_ave_steps, "field 'tvAveSteps'", TextView.class);
    target.tvAveStride = Utils.findRequiredViewAsType(source, R.id.tv_ave_stride, "field 'tvAveStride'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    target.previewLl = Utils.findRequiredViewAsType(source, R.id.preview_ll, "field 'previewLl'", LinearLayout.class);
    target.speedName = Utils.findRequiredViewAsType(source, R.id.speed_name, "field 'speedName'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'lineChart'", LineChart.class);
    target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tv_average, "field 'tvAverage'", TextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tvMax'", TextView.class);
    target.llHeart = Utils.findRequiredViewAsType(source, R.id.ll_heart, "field 'llHeart'", LinearLayout.class);
    // PullUpDragLayout and CircleImageView above are app views; the cast only checks that the
    // inflated view is an instance of them.
    target.pullUpDragLayout = Utils.findRequiredViewAsType(source, R.id.pull_up_drag_layout, "field 'pullUpDragLayout'", PullUpDragLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imageView'", ImageView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    // The description names only the method, because this view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'myClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same myClick, which receives the clicked view to tell them apart.
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'myClick'");
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapPreviewActivity target = this.target;
    // Throws when bindings were already cleared, so unbind must be called at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mapView = null;
    target.flToolBar = null;
    target.tvDistance = null;
    target.tvTime = null;
    target.tvSpeed = null;
    target.tvShowTime = null;
    target.tvCalorie = null;
    target.tvSteps = null;
    target.tvAveSteps = null;
    target.tvAveStride = null;
    target.ivLogo = null;
    target.tvNickName = null;
    target.ivIcon = null;
    target.previewLl = null;
    target.speedName = null;
    target.lineChart = null;
    target.tvAverage = null;
    target.tvMax = null;
    target.llHeart = null;
    target.pullUpDragLayout = null;
    target.imageView = null;
    target.flContent = null;
    target.scrollView = null;

    // Listeners are detached through the locally kept views, since the activity never held these
    // two.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }
}
