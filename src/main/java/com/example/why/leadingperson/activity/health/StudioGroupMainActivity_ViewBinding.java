/*
 * Connects StudioGroupMainActivity to its layout with ButterKnife. The constructor resolves every
 * view field on the activity from the source view and sends clicks on fourteen views to the single
 * onViewClicked method. That method must tell the views apart by id, because all fourteen views
 * share it. unbind clears the fields, detaches each listener and drops the target, so it works
 * only once per binding.
 */
package com.example.why.leadingperson.activity.health;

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

public class StudioGroupMainActivity_ViewBinding implements Unbinder {
  /**
   * Held between construction and unbind; unbind nulls it, and that null is how a repeat unbind is
   * detected.
   */
  private StudioGroupMainActivity target;

  /**
   * Clickable views are kept here even when the activity has a field for them, so unbind can
   * remove listeners without relying on the activity's fields.
   */
  private View llLiansuoTongdaoView;
  private View tvGroupCouTitleView;
  private View tvGroupActiveTitleView;
  private View tvGroupPhotoTitleView;
  private View tvGroupDynamicView;
  private View tvGroupNoticeTitleView;
  private View llPinpaiView;
  private View btnJoinView;
  private View ivGroupSettingView;
  private View ivPhoneView;
  private View llBackView;
  private View llGroupUserView;
  private View tvShareView;
  private View ivCodeView;

  @UiThread
  public StudioGroupMainActivity_ViewBinding(StudioGroupMainActivity target) {
    // Uses the window decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudioGroupMainActivity_ViewBinding(final StudioGroupMainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is missing from the layout or the view is not
    // the stated class. The quoted text names the field in that error message.
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.iv_top_icon = Utils.findRequiredViewAsType(source, R.id.iv_top_icon, "field 'iv_top_icon'", ImageView.class);
    target.iv_top_bg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'iv_top_bg'", ImageView.class);
    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    target.tv_cat_name = Utils.findRequiredViewAsType(source, R.id.tv_cat_name, "field 'tv_cat_name'", TextView.class);
    target.tv_group_id = Utils.findRequiredViewAsType(source, R.id.tv_group_id, "field 'tv_group_id'", TextView.class);
    target.tv_top_address = Utils.findRequiredViewAsType(source, R.id.tv_top_address, "field 'tv_top_address'", TextView.class);
    target.tv_slogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tv_slogan'", TextView.class);
    target.rv_icon = Utils.findRequiredViewAsType(source, R.id.rv_icon, "field 'rv_icon'", RecyclerView.class);
    target.tv_join_count = Utils.findRequiredViewAsType(source, R.id.tv_join_count, "field 'tv_join_count'", TextView.class);
    target.tv_business_time = Utils.findRequiredViewAsType(source, R.id.tv_business_time, "field 'tv_business_time'", TextView.class);
    target.tv_area_and_contain_num = Utils.findRequiredViewAsType(source, R.id.tv_area_and_contain_num, "field 'tv_area_and_contain_num'", TextView.class);
    // Views that are both fields and click targets are found once, cast to the field type, kept
    // raw for unbind, and then given a listener.
    view = Utils.findRequiredView(source, R.id.ll_liansuo_tongdao, "field 'll_liansuo_tongdao' and method 'onViewClicked'");
    target.ll_liansuo_tongdao = Utils.castView(view, R.id.ll_liansuo_tongdao, "field 'll_liansuo_tongdao'", LinearLayout.class);
    llLiansuoTongdaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_liansuo_name and tv_address are plain display fields; only the ll_liansuo_tongdao
    // container above them takes clicks.
    target.tv_liansuo_name = Utils.findRequiredViewAsType(source, R.id.tv_liansuo_name, "field 'tv_liansuo_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_pinpai_icon = Utils.findRequiredViewAsType(source, R.id.iv_pinpai_icon, "field 'iv_pinpai_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_group_cou_title, "field 'tv_group_cou_title' and method 'onViewClicked'");
    target.tv_group_cou_title = Utils.castView(view, R.id.tv_group_cou_title, "field 'tv_group_cou_title'", TextView.class);
    tvGroupCouTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_group_expert_title is bound with no click listener, unlike the neighbouring section
    // titles around it.
    target.tv_group_expert_title = Utils.findRequiredViewAsType(source, R.id.tv_group_expert_title, "field 'tv_group_expert_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_group_active_title, "field 'tv_group_active_title' and method 'onViewClicked'");
    target.tv_group_active_title = Utils.castView(view, R.id.tv_group_active_title, "field 'tv_group_active_title'", TextView.class);
    tvGroupActiveTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_photo_title, "field 'tv_group_photo_title' and method 'onViewClicked'");
    target.tv_group_photo_title = Utils.castView(view, R.id.tv_group_photo_title, "field 'tv_group_photo_title'", TextView.class);
    tvGroupPhotoTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_dynamic, "field 'tv_group_dynamic' and method 'onViewClicked'");
    target.tv_group_dynamic = Utils.castView(view, R.id.tv_group_dynamic, "field 'tv_group_dynamic'", TextView.class);
    tvGroupDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field here is tvGroupNoticeTitle, not the snake_case form of its id, and the error text
    // uses that field name.
    view = Utils.findRequiredView(source, R.id.tv_group_notice_title, "field 'tvGroupNoticeTitle' and method 'onViewClicked'");
    target.tvGroupNoticeTitle = Utils.castView(view, R.id.tv_group_notice_title, "field 'tvGroupNoticeTitle'", TextView.class);
    tvGroupNoticeTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The notice body is display-only; clicks go to its title view above.
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    // The four section lists are bound here only; their adapters and layout managers must be set
    // by the activity after binding.
    target.rv_expert = Utils.findRequiredViewAsType(source, R.id.rv_expert, "field 'rv_expert'", RecyclerView.class);
    target.rv_active = Utils.findRequiredViewAsType(source, R.id.rv_active, "field 'rv_active'", RecyclerView.class);
    target.rv_curriculum = Utils.findRequiredViewAsType(source, R.id.rv_curriculum, "field 'rv_curriculum'", RecyclerView.class);
    target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_pinpai, "field 'll_pinpai' and method 'onViewClicked'");
    target.ll_pinpai = Utils.castView(view, R.id.ll_pinpai, "field 'll_pinpai'", LinearLayout.class);
    llPinpaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_pipai_name = Utils.findRequiredViewAsType(source, R.id.tv_pipai_name, "field 'tv_pipai_name'", TextView.class);
    target.tv_pinpai_content = Utils.findRequiredViewAsType(source, R.id.tv_pinpai_content, "field 'tv_pinpai_content'", TextView.class);
    // btn_join is the only view cast to Button; the other click targets are TextView, ImageView or
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.btn_join, "field 'btn_join' and method 'onViewClicked'");
    target.btn_join = Utils.castView(view, R.id.btn_join, "field 'btn_join'", Button.class);
    btnJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_group_setting, "field 'iv_group_setting' and method 'onViewClicked'");
    target.iv_group_setting = Utils.castView(view, R.id.iv_group_setting, "field 'iv_group_setting'", ImageView.class);
    ivGroupSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'iv_phone' and method 'onViewClicked'");
    target.iv_phone = Utils.castView(view, R.id.iv_phone, "field 'iv_phone'", ImageView.class);
    ivPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back, ll_group_user, tv_share and iv_code take clicks but have no activity field, so
    // their listeners can be removed only through the views kept here.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like ll_back, this view only forwards its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_group_user, "method 'onViewClicked'");
    llGroupUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last click target; after this the activity has every field set and all fourteen
    // listeners in place.
    view = Utils.findRequiredView(source, R.id.iv_code, "method 'onViewClicked'");
    ivCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Should run once when the activity is done with its views; calling it again throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    StudioGroupMainActivity target = this.target;
    // A second call finds the target already null and throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer refers to its views after unbinding, so any
    // code that still uses them would hit null.
    target.ll_content = null;
    target.iv_top_icon = null;
    target.iv_top_bg = null;
    target.tv_group_name = null;
    target.tv_cat_name = null;
    target.tv_group_id = null;
    target.tv_top_address = null;
    target.tv_slogan = null;
    target.rv_icon = null;
    target.tv_join_count = null;
    target.tv_business_time = null;
    target.tv_area_and_contain_num = null;
    target.ll_liansuo_tongdao = null;
    target.tv_liansuo_name = null;
    target.tv_address = null;
    target.iv_pinpai_icon = null;
    target.tv_group_cou_title = null;
    target.tv_group_expert_title = null;
    target.tv_group_active_title = null;
    target.tv_group_photo_title = null;
    target.tv_group_dynamic = null;
    target.tvGroupNoticeTitle = null;
    target.tvNotice = null;
    target.rv_expert = null;
    target.rv_active = null;
    target.rv_curriculum = null;
    target.rv_photo = null;
    target.ll_pinpai = null;
    target.tv_pipai_name = null;
    target.tv_pinpai_content = null;
    target.btn_join = null;
    target.iv_group_setting = null;
    target.iv_phone = null;

    // Removing each listener stops a late click from calling onViewClicked on an activity that has
    // already unbound. The kept views are then dropped as well.
    llLiansuoTongdaoView.setOnClickListener(null);
    llLiansuoTongdaoView = null;
    tvGroupCouTitleView.setOnClickListener(null);
    tvGroupCouTitleView = null;
    tvGroupActiveTitleView.setOnClickListener(null);
    tvGroupActiveTitleView = null;
    tvGroupPhotoTitleView.setOnClickListener(null);
    tvGroupPhotoTitleView = null;
    tvGroupDynamicView.setOnClickListener(null);
    tvGroupDynamicView = null;
    tvGroupNoticeTitleView.setOnClickListener(null);
    tvGroupNoticeTitleView = null;
    llPinpaiView.setOnClickListener(null);
    llPinpaiView = null;
    btnJoinView.setOnClickListener(null);
    btnJoinView = null;
    ivGroupSettingView.setOnClickListener(null);
    ivGroupSettingView = null;
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llGroupUserView.setOnClickListener(null);
    llGroupUserView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    ivCodeView.setOnClickListener(null);
    ivCodeView = null;
  }
}
