/*
 * Connects SportsGroupMainActivity's view fields and its onViewClicked handler to the inflated
 * layout, then undoes that in unbind. The constructor walks the ids in a fixed order. Display-only
 * views, such as the notice text, the four RecyclerViews, the images and the text labels, are
 * looked up with their type. Thirteen clickable views are each found once as a plain View and cast
 * into their field if they have one. Each then gets a listener forwarding to onViewClicked and is
 * remembered in a private field. unbind clears all twenty-six activity fields and detaches those
 * thirteen listeners.
 */
package com.example.why.leadingperson.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class SportsGroupMainActivity_ViewBinding implements Unbinder {
  private SportsGroupMainActivity target;

  /**
   * The thirteen View fields hold the clickable views (this one tv_group_notice_title) only so
   * unbind can remove their listeners.
   */
  private View view2131297825;

  private View view2131296902;

  private View view2131296448;

  private View view2131297815;

  private View view2131297819;

  private View view2131297827;

  private View view2131297101;

  private View view2131296914;

  private View view2131297820;

  private View view2131297138;

  private View view2131298016;

  private View view2131297856;

  private View view2131297062;

  /**
   * Searches from the decor view, so setContentView must already have run on the activity.
   */
  @UiThread
  public SportsGroupMainActivity_ViewBinding(SportsGroupMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A layout missing any id throws IllegalStateException naming the
   * field or method, so the failure points at the exact binding that could not be made.
   */
  @UiThread
  public SportsGroupMainActivity_ViewBinding(final SportsGroupMainActivity target, View source) {
    this.target = target;

    View view;
    // The notice title is both a field and a click target. The View found here is cast into
    // tvGroupNoticeTitle and is also the one that gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_group_notice_title, "field 'tvGroupNoticeTitle' and method 'onViewClicked'");
    target.tvGroupNoticeTitle = Utils.castView(view, R.id.tv_group_notice_title, "field 'tvGroupNoticeTitle'", TextView.class);
    view2131297825 = view;
    // Each listener passes the tapped view itself, so onViewClicked receives the actual control
    // and can tell the thirteen sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType also checks the class: if the layout has a different view type under
    // the id, the cast fails here with IllegalStateException.
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    // The four RecyclerViews are bound without adapters or layout managers; nothing here
    // configures them.
    target.rv_active = Utils.findRequiredViewAsType(source, R.id.rv_active, "field 'rv_active'", RecyclerView.class);
    target.rv_curriculum = Utils.findRequiredViewAsType(source, R.id.rv_curriculum, "field 'rv_curriculum'", RecyclerView.class);
    target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
    target.rv_icon = Utils.findRequiredViewAsType(source, R.id.rv_icon, "field 'rv_icon'", RecyclerView.class);
    target.iv_top_bg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'iv_top_bg'", ImageView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_cat_name = Utils.findRequiredViewAsType(source, R.id.tv_cat_name, "field 'tv_cat_name'", TextView.class);
    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    target.tv_group_id = Utils.findRequiredViewAsType(source, R.id.tv_group_id, "field 'tv_group_id'", TextView.class);
    target.tv_distance_and_address = Utils.findRequiredViewAsType(source, R.id.tv_distance_and_address, "field 'tv_distance_and_address'", TextView.class);
    // iv_code is an ImageView that also takes clicks, so it uses the same single-lookup path:
    // find, cast, then attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'iv_code' and method 'onViewClicked'");
    target.iv_code = Utils.castView(view, R.id.iv_code, "field 'iv_code'", ImageView.class);
    view2131296902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_join_count = Utils.findRequiredViewAsType(source, R.id.tv_join_count, "field 'tv_join_count'", TextView.class);
    // btn_join is bound as a Button; any other view type under that id fails at castView.
    view = Utils.findRequiredView(source, R.id.btn_join, "field 'btn_join' and method 'onViewClicked'");
    target.btn_join = Utils.castView(view, R.id.btn_join, "field 'btn_join'", Button.class);
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_group_active_title, tv_group_cou_title and tv_group_photo_title each get the same
    // forwarding listener as the other clickable views.
    view = Utils.findRequiredView(source, R.id.tv_group_active_title, "field 'tv_group_active_title' and method 'onViewClicked'");
    target.tv_group_active_title = Utils.castView(view, R.id.tv_group_active_title, "field 'tv_group_active_title'", TextView.class);
    view2131297815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_cou_title, "field 'tv_group_cou_title' and method 'onViewClicked'");
    target.tv_group_cou_title = Utils.castView(view, R.id.tv_group_cou_title, "field 'tv_group_cou_title'", TextView.class);
    view2131297819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_photo_title, "field 'tv_group_photo_title' and method 'onViewClicked'");
    target.tv_group_photo_title = Utils.castView(view, R.id.tv_group_photo_title, "field 'tv_group_photo_title'", TextView.class);
    view2131297827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_group_user is a LinearLayout, so the whole row is the tap target rather than a single
    // child.
    view = Utils.findRequiredView(source, R.id.ll_group_user, "field 'll_group_user' and method 'onViewClicked'");
    target.ll_group_user = Utils.castView(view, R.id.ll_group_user, "field 'll_group_user'", LinearLayout.class);
    view2131297101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_group_setting is bound as an ImageView and also forwards clicks.
    view = Utils.findRequiredView(source, R.id.iv_group_setting, "field 'iv_group_setting' and method 'onViewClicked'");
    target.iv_group_setting = Utils.castView(view, R.id.iv_group_setting, "field 'iv_group_setting'", ImageView.class);
    view2131296914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_dynamic, "field 'tv_group_dynamic' and method 'onViewClicked'");
    target.tv_group_dynamic = Utils.castView(view, R.id.tv_group_dynamic, "field 'tv_group_dynamic'", TextView.class);
    view2131297820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_liansuo_tongdao is clickable as a whole LinearLayout, while tv_liansuo_name, bound just
    // after it, only displays text.
    view = Utils.findRequiredView(source, R.id.ll_liansuo_tongdao, "field 'll_liansuo_tongdao' and method 'onViewClicked'");
    target.ll_liansuo_tongdao = Utils.castView(view, R.id.ll_liansuo_tongdao, "field 'll_liansuo_tongdao'", LinearLayout.class);
    view2131297138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_liansuo_name = Utils.findRequiredViewAsType(source, R.id.tv_liansuo_name, "field 'tv_liansuo_name'", TextView.class);
    // tv_share and tv_join_studio are both fields and click targets, following the same find, cast
    // and listen order.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onViewClicked'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    view2131298016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_studio, "field 'tv_join_studio' and method 'onViewClicked'");
    target.tv_join_studio = Utils.castView(view, R.id.tv_join_studio, "field 'tv_join_studio'", TextView.class);
    view2131297856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_content is display-only and gets no listener.
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    // ll_back has no field in the activity. It is found only to attach the listener, and unbind
    // reaches it only through view2131297062.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131297062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Because target is cleared first, a second call finds it null and throws IllegalStateException
   * instead of touching the views again.
   */
  @Override
  @CallSuper
  public void unbind() {
    SportsGroupMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these view fields sees null, so it must not run
    // once unbind has been called.
    target.tvGroupNoticeTitle = null;
    target.tvNotice = null;
    target.rv_active = null;
    target.rv_curriculum = null;
    target.rv_photo = null;
    target.rv_icon = null;
    target.iv_top_bg = null;
    target.iv_cover = null;
    target.tv_cat_name = null;
    target.tv_group_name = null;
    target.tv_group_id = null;
    target.tv_distance_and_address = null;
    target.iv_code = null;
    target.tv_join_count = null;
    target.btn_join = null;
    target.tv_group_active_title = null;
    target.tv_group_cou_title = null;
    target.tv_group_photo_title = null;
    target.ll_group_user = null;
    target.iv_group_setting = null;
    target.tv_group_dynamic = null;
    target.ll_liansuo_tongdao = null;
    target.tv_liansuo_name = null;
    target.tv_share = null;
    target.tv_join_studio = null;
    target.ll_content = null;

    // Listeners are cleared before the private references are dropped, so the views no longer hold
    // listeners that capture the activity.
    view2131297825.setOnClickListener(null);
    view2131297825 = null;
    view2131296902.setOnClickListener(null);
    view2131296902 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131297815.setOnClickListener(null);
    view2131297815 = null;
    view2131297819.setOnClickListener(null);
    view2131297819 = null;
    view2131297827.setOnClickListener(null);
    view2131297827 = null;
    view2131297101.setOnClickListener(null);
    view2131297101 = null;
    view2131296914.setOnClickListener(null);
    view2131296914 = null;
    view2131297820.setOnClickListener(null);
    view2131297820 = null;
    view2131297138.setOnClickListener(null);
    view2131297138 = null;
    view2131298016.setOnClickListener(null);
    view2131298016 = null;
    view2131297856.setOnClickListener(null);
    view2131297856 = null;
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
  }
}
