/*
 * Connects a HealthTestingFragment to the views of an inflated layout. The constructor looks up
 * each required view by id, casts it and stores it in the fragment's matching field. Every view
 * except the banner also gets a debounced click listener that passes the clicked view to the
 * fragment's single onViewClicked handler. Each clickable view is also kept in a private field
 * here, so that unbind can later detach its listener. The constructor runs first, on the UI
 * thread; unbind then clears everything once, and a second call throws.
 */
package com.example.why.leadingperson.fragment.home.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.youth.banner.Banner;

public class HealthTestingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this object fills in; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private HealthTestingFragment target;

  /**
   * Holds the clickable view apart from the fragment's typed field, so unbind can still reach it
   * to remove its listener after the fragment field has been cleared; the other View fields below
   * serve the same purpose for their ids.
   */
  private View tvHealthServiceCenterView;

  private View llShuimianView;

  private View llYinshiView;

  private View llYundongView;

  private View llTizhongView;

  private View llXuetangView;

  private View llXueyaView;

  private View llXinlvView;

  private View llTiwenView;

  private View llXuezhiView;

  private View llYongyaoView;

  private View llQitaView;

  private View tvTishinengbaogaoView;

  private View tvFengxianpingguView;

  private View tvZhuangtaipingguView;

  private View tvTizhibianshiView;

  private View llShentichangguishujukuView;

  /**
   * Every lookup is required: if source lacks one of these ids, Utils raises an error built from
   * the description string, so a layout missing any id fails here at bind time. The local view
   * variable is reused for each id in turn.
   */
  @UiThread
  public HealthTestingFragment_ViewBinding(final HealthTestingFragment target, View source) {
    this.target = target;

    View view;
    // The banner is only assigned, with no click listener, so it has no matching View field and
    // unbind only nulls it.
    target.bannerTeam = Utils.findRequiredViewAsType(source, R.id.banner_team, "field 'bannerTeam'", Banner.class);
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed this id.
    view = Utils.findRequiredView(source, R.id.tv_healthServiceCenter, "field 'tvHealthServiceCenter' and method 'onViewClicked'");
    // castView checks the found view against TextView; a view of another type under this id fails
    // here.
    target.tvHealthServiceCenter = Utils.castView(view, R.id.tv_healthServiceCenter, "field 'tvHealthServiceCenter'", TextView.class);
    tvHealthServiceCenterView = view;
    // After a click, ButterKnife's debouncing listener ignores further clicks until a runnable it
    // posts on the main thread re-enables them, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All bound views share this one handler, so onViewClicked has to tell them apart by the
        // id of p0.
        target.onViewClicked(p0);
      }
    });
    // The same find, cast, store and listen sequence repeats for each entry below; only the id,
    // the field and the cast type change.
    view = Utils.findRequiredView(source, R.id.ll_shuimian, "field 'llShuimian' and method 'onViewClicked'");
    target.llShuimian = Utils.castView(view, R.id.ll_shuimian, "field 'llShuimian'", LinearLayout.class);
    llShuimianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yinshi, "field 'llYinshi' and method 'onViewClicked'");
    target.llYinshi = Utils.castView(view, R.id.ll_yinshi, "field 'llYinshi'", LinearLayout.class);
    llYinshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yundong, "field 'llYundong' and method 'onViewClicked'");
    target.llYundong = Utils.castView(view, R.id.ll_yundong, "field 'llYundong'", LinearLayout.class);
    llYundongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tizhong, "field 'llTizhong' and method 'onViewClicked'");
    target.llTizhong = Utils.castView(view, R.id.ll_tizhong, "field 'llTizhong'", LinearLayout.class);
    llTizhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xuetang, "field 'llXuetang' and method 'onViewClicked'");
    target.llXuetang = Utils.castView(view, R.id.ll_xuetang, "field 'llXuetang'", LinearLayout.class);
    llXuetangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xueya, "field 'llXueya' and method 'onViewClicked'");
    target.llXueya = Utils.castView(view, R.id.ll_xueya, "field 'llXueya'", LinearLayout.class);
    llXueyaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xinlv, "field 'llXinlv' and method 'onViewClicked'");
    target.llXinlv = Utils.castView(view, R.id.ll_xinlv, "field 'llXinlv'", LinearLayout.class);
    llXinlvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tiwen, "field 'llTiwen' and method 'onViewClicked'");
    target.llTiwen = Utils.castView(view, R.id.ll_tiwen, "field 'llTiwen'", LinearLayout.class);
    llTiwenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xuezhi, "field 'llXuezhi' and method 'onViewClicked'");
    target.llXuezhi = Utils.castView(view, R.id.ll_xuezhi, "field 'llXuezhi'", LinearLayout.class);
    llXuezhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yongyao, "field 'llYongyao' and method 'onViewClicked'");
    target.llYongyao = Utils.castView(view, R.id.ll_yongyao, "field 'llYongyao'", LinearLayout.class);
    llYongyaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qita, "field 'llQita' and method 'onViewClicked'");
    target.llQita = Utils.castView(view, R.id.ll_qita, "field 'llQita'", LinearLayout.class);
    llQitaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here the views are cast to TextView rather than LinearLayout, so the layout must
    // declare these ids on text views.
    view = Utils.findRequiredView(source, R.id.tv_tishinengbaogao, "field 'tvTishinengbaogao' and method 'onViewClicked'");
    target.tvTishinengbaogao = Utils.castView(view, R.id.tv_tishinengbaogao, "field 'tvTishinengbaogao'", TextView.class);
    tvTishinengbaogaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fengxianpinggu, "field 'tvFengxianpinggu' and method 'onViewClicked'");
    target.tvFengxianpinggu = Utils.castView(view, R.id.tv_fengxianpinggu, "field 'tvFengxianpinggu'", TextView.class);
    tvFengxianpingguView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhuangtaipinggu, "field 'tvZhuangtaipinggu' and method 'onViewClicked'");
    target.tvZhuangtaipinggu = Utils.castView(view, R.id.tv_zhuangtaipinggu, "field 'tvZhuangtaipinggu'", TextView.class);
    tvZhuangtaipingguView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tizhibianshi, "field 'tvTizhibianshi' and method 'onViewClicked'");
    target.tvTizhibianshi = Utils.castView(view, R.id.tv_tizhibianshi, "field 'tvTizhibianshi'", TextView.class);
    tvTizhibianshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fragment field here is ll_shentichangguishujuku, while the holder field in this class is
    // llShentichangguishujukuView; the description strings use the fragment's name.
    view = Utils.findRequiredView(source, R.id.ll_shentichangguishujuku, "field 'll_shentichangguishujuku' and method 'onViewClicked'");
    target.ll_shentichangguishujuku = Utils.castView(view, R.id.ll_shentichangguishujuku, "field 'll_shentichangguishujuku'", LinearLayout.class);
    llShentichangguishujukuView = view;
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
    HealthTestingFragment target = this.target;
    // target is cleared before any other work, so if unbind is called again it stops at this check
    // instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops the fragment from holding views after they are released.
    target.bannerTeam = null;
    target.tvHealthServiceCenter = null;
    target.llShuimian = null;
    target.llYinshi = null;
    target.llYundong = null;
    target.llTizhong = null;
    target.llXuetang = null;
    target.llXueya = null;
    target.llXinlv = null;
    target.llTiwen = null;
    target.llXuezhi = null;
    target.llYongyao = null;
    target.llQita = null;
    target.tvTishinengbaogao = null;
    target.tvFengxianpinggu = null;
    target.tvZhuangtaipinggu = null;
    target.tvTizhibianshi = null;
    target.ll_shentichangguishujuku = null;

    // Each listener is removed before its reference is dropped; once the field is null there is no
    // longer a way to reach that view's listener.
    tvHealthServiceCenterView.setOnClickListener(null);
    tvHealthServiceCenterView = null;
    llShuimianView.setOnClickListener(null);
    llShuimianView = null;
    llYinshiView.setOnClickListener(null);
    llYinshiView = null;
    llYundongView.setOnClickListener(null);
    llYundongView = null;
    llTizhongView.setOnClickListener(null);
    llTizhongView = null;
    llXuetangView.setOnClickListener(null);
    llXuetangView = null;
    llXueyaView.setOnClickListener(null);
    llXueyaView = null;
    llXinlvView.setOnClickListener(null);
    llXinlvView = null;
    llTiwenView.setOnClickListener(null);
    llTiwenView = null;
    llXuezhiView.setOnClickListener(null);
    llXuezhiView = null;
    llYongyaoView.setOnClickListener(null);
    llYongyaoView = null;
    llQitaView.setOnClickListener(null);
    llQitaView = null;
    tvTishinengbaogaoView.setOnClickListener(null);
    tvTishinengbaogaoView = null;
    tvFengxianpingguView.setOnClickListener(null);
    tvFengxianpingguView = null;
    tvZhuangtaipingguView.setOnClickListener(null);
    tvZhuangtaipingguView = null;
    tvTizhibianshiView.setOnClickListener(null);
    tvTizhibianshiView = null;
    llShentichangguishujukuView.setOnClickListener(null);
    llShentichangguishujukuView = null;
  }
}
