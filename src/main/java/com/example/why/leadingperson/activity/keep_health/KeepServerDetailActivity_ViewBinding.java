/*
 * Connects KeepServerDetailActivity to its layout. The constructor finds eleven views by id and
 * stores them in the activity's fields. It then gives eight more views a debounced click listener,
 * and each listener forwards to the activity's onViewClicked. The binding keeps its own references
 * to those eight views so that unbind can detach their listeners. unbind also nulls the activity's
 * fields and may run only once. The one-argument constructor searches the window's decor view, so
 * the activity must have set its content view first.
 */
package com.example.why.leadingperson.activity.keep_health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.youth.banner.Banner;

public class KeepServerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, so it also records whether the bindings were
   * already cleared.
   */
  private KeepServerDetailActivity target;

  /**
   * The eight clickable views are held here only so that unbind can remove their listeners. The
   * activity gets no field for them.
   */
  private View topBackView;

  private View topShareView;

  private View btnPayView;

  private View imgCallView;

  private View onclickStoreNoticeView;

  private View onclickStoreBrandView;

  private View onclickTechnicianView;

  private View onclickFeatureServerView;

  @UiThread
  public KeepServerDetailActivity_ViewBinding(KeepServerDetailActivity target) {
    // Uses the whole window as the search root. Any view with a matching id anywhere in the
    // window's hierarchy is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeepServerDetailActivity_ViewBinding(final KeepServerDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view has this id or if the view is not of the given class. The quoted field
    // name ends up in that exception's message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSellTime = Utils.findRequiredViewAsType(source, R.id.tv_sell_time, "field 'tvSellTime'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvStoreNotice = Utils.findRequiredViewAsType(source, R.id.tv_store_notice, "field 'tvStoreNotice'", TextView.class);
    target.tvServerDetail = Utils.findRequiredViewAsType(source, R.id.tv_server_detail, "field 'tvServerDetail'", TextView.class);
    target.recArtificerImg = Utils.findRequiredViewAsType(source, R.id.rec_artificer_img, "field 'recArtificerImg'", RecyclerView.class);
    target.recComments = Utils.findRequiredViewAsType(source, R.id.rec_comments, "field 'recComments'", RecyclerView.class);
    // The same lookup without a cast. The description names the click method instead of a field.
    view = Utils.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    topBackView = view;
    // The debouncing listener drops a click that arrives before the main thread re-enables clicks
    // after the previous one. This guards against double taps on every bound view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight views call the same method with the tapped view, so the activity must tell
        // them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_share, "method 'onViewClicked'");
    topShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_call, "method 'onViewClicked'");
    imgCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onclick_store_notice, "method 'onViewClicked'");
    onclickStoreNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onclick_store_brand, "method 'onViewClicked'");
    onclickStoreBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onclick_technician, "method 'onViewClicked'");
    onclickTechnicianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onclick_feature_server, "method 'onViewClicked'");
    onclickFeatureServerView = view;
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
    KeepServerDetailActivity target = this.target;
    // A second unbind finds target already null and fails here rather than dereferencing cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so the binding is marked unbound even if a later
    // step throws.
    this.target = null;

    target.banner = null;
    target.tvName = null;
    target.tvType = null;
    target.tvPrice = null;
    target.tvSellTime = null;
    target.tvArea = null;
    target.tvLocation = null;
    target.tvStoreNotice = null;
    target.tvServerDetail = null;
    target.recArtificerImg = null;
    target.recComments = null;

    // Removing the listener drops the anonymous class's hold on the activity. Only after that is
    // the view reference released.
    topBackView.setOnClickListener(null);
    topBackView = null;
    topShareView.setOnClickListener(null);
    topShareView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    imgCallView.setOnClickListener(null);
    imgCallView = null;
    onclickStoreNoticeView.setOnClickListener(null);
    onclickStoreNoticeView = null;
    onclickStoreBrandView.setOnClickListener(null);
    onclickStoreBrandView = null;
    onclickTechnicianView.setOnClickListener(null);
    onclickTechnicianView = null;
    onclickFeatureServerView.setOnClickListener(null);
    onclickFeatureServerView = null;
  }
}
