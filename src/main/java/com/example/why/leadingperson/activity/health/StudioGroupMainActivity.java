/*
 * Shows one studio group's detail page from a single server request. onCreate reads the group id
 * and calls getGroupDetails. That method posts the user token and group id, parses the JSON reply
 * into a GroupDetails bean, stores it in the groupDetails field and then calls setDetails, which
 * fills the header, the info rows and up to four lists. A blocking loading dialog is shown before
 * each request and closed either by the request's error paths or by the cover image callback in
 * setDetails. Taps open other group screens, join the group, dial the group phone or open a share
 * popup. Several of these handlers need groupDetails, which stays null until the first successful
 * load. onActivityResult reacts to the settings screen by finishing, passing a result back to the
 * caller, or reloading.
 */
package com.example.why.leadingperson.activity.health;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.ActiveDetailsActivity;
import com.example.why.leadingperson.activity.Activityregistration.GroupUserListActivity;
import com.example.why.leadingperson.activity.createsports.ChainApplicationActivity;
import com.example.why.leadingperson.activity.portsgroup.GroupAlbumListActivity;
import com.example.why.leadingperson.activity.portsgroup.GroupAllActiveListActivity;
import com.example.why.leadingperson.activity.portsgroup.GroupBusinessCardActivity;
import com.example.why.leadingperson.activity.portsgroup.GroupDynamicActivity;
import com.example.why.leadingperson.activity.portsgroup.PinpaiActivity;
import com.example.why.leadingperson.activity.portsgroup.StudioGroupSettingActivity;
import com.example.why.leadingperson.adapter.HealthGroupMainExpertRecyclerViewAdapter;
import com.example.why.leadingperson.adapter.SportsGroupMainActiveRecyclerViewAdapter;
import com.example.why.leadingperson.adapter.SportsGroupMainCurriculumRecyclerViewAdapter;
import com.example.why.leadingperson.adapter.SportsGroupMainIconRecyclerViewAdapter;
import com.example.why.leadingperson.adapter.SportsGroupMainPhotoRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.GroupDetails;
import com.example.why.leadingperson.utils.CompanyUtil;
import com.example.why.leadingperson.utils.DeviceUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.PopUtil;
import com.example.why.leadingperson.utils.ShareUtils;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.lid.lib.LabelView;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhouwei.blurlibrary.EasyBlur;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the whole page state in fields so that the network callback, setDetails and the click
 * handlers can share it. groupDetails is written only after a full parse succeeds.
 */
public class StudioGroupMainActivity extends BaseActivity {
    /**
     * Request code for the settings screen started from onViewClicked. onActivityResult checks it
     * to tell that screen's result apart from results meant for the share SDK.
     */
    private static final int DATA_CHANGED = 1001;
    /**
     * Views injected by ButterKnife.bind in onCreate. Each of them is null until that call has
     * run.
     */
    @BindView(R.id.rv_icon)
    RecyclerView rv_icon;
    @BindView(R.id.rv_curriculum)
    RecyclerView rv_curriculum;
    @BindView(R.id.rv_expert)
    RecyclerView rv_expert;
    @BindView(R.id.rv_active)
    RecyclerView rv_active;
    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;
    @BindView(R.id.iv_top_icon)
    ImageView iv_top_icon;
    @BindView(R.id.iv_top_bg)
    ImageView iv_top_bg;
    @BindView(R.id.tv_group_name)
    TextView tv_group_name;
    @BindView(R.id.tv_cat_name)
    TextView tv_cat_name;
    @BindView(R.id.tv_group_id)
    TextView tv_group_id;
    @BindView(R.id.btn_join)
    Button btn_join;
    @BindView(R.id.tv_slogan)
    TextView tv_slogan;
    @BindView(R.id.tv_top_address)
    TextView tv_top_address;
    @BindView(R.id.tv_liansuo_name)
    TextView tv_liansuo_name;
    @BindView(R.id.tv_business_time)
    TextView tv_business_time;
    @BindView(R.id.tv_area_and_contain_num)
    TextView tv_area_and_contain_num;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_pinpai_icon)
    ImageView iv_pinpai_icon;
    @BindView(R.id.tv_pipai_name)
    TextView tv_pipai_name;
    @BindView(R.id.tv_pinpai_content)
    TextView tv_pinpai_content;
    @BindView(R.id.tv_join_count)
    TextView tv_join_count;
    @BindView(R.id.ll_pinpai)
    LinearLayout ll_pinpai;
    @BindView(R.id.ll_liansuo_tongdao)
    LinearLayout ll_liansuo_tongdao;
    @BindView(R.id.iv_group_setting)
    ImageView iv_group_setting;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_group_cou_title)
    TextView tv_group_cou_title;
    @BindView(R.id.tv_group_expert_title)
    TextView tv_group_expert_title;
    @BindView(R.id.tv_group_active_title)
    TextView tv_group_active_title;
    @BindView(R.id.tv_group_notice_title)
    TextView tvGroupNoticeTitle;
    @BindView(R.id.tv_group_photo_title)
    TextView tv_group_photo_title;
    @BindView(R.id.tv_group_dynamic)
    TextView tv_group_dynamic;
    @BindView(R.id.iv_phone)
    ImageView iv_phone;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    /**
     * Set to true only after a full successful parse, right before setDetails runs. The group
     * member row checks it before it reads groupDetails.
     */
    private boolean isDataLoadCompelete = false;
    private MyOkHttp myOkHttp;
    /**
     * Taken from the launching intent. It is sent as a string parameter in both requests and
     * passed on as an int extra to every child screen.
     */
    private int group_id;
    /**
     * Null until the first successful load. A reload swaps in a new bean as a whole, so a reply
     * that fails to parse leaves the previous data in place.
     */
    private GroupDetails groupDetails;
    private SportsGroupMainIconRecyclerViewAdapter iconAdapter;
    private HealthGroupMainExpertRecyclerViewAdapter expertAdapter;
    private SportsGroupMainCurriculumRecyclerViewAdapter curriculumAdapter;
    private SportsGroupMainActiveRecyclerViewAdapter activeAdapter;
    private SportsGroupMainPhotoRecyclerViewAdapter photoAdapter;
    /**
     * Replaced by a new dialog on each showDialog call. Callbacks cancel whichever dialog the
     * field holds at the time they run.
     */
    private ZLoadingDialog dialog;
    /**
     * Mirrors whether the loading dialog is currently up. It is set to true in showDialog and back
     * to false wherever the dialog is cancelled or dismissed.
     */
    private boolean isDialogShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_group_main);
        ButterKnife.bind(this);
        // Bundle.getInt returns 0 when "group_id" is absent, so a missing extra leads to requests
        // for group 0.
        group_id = getIntent().getExtras().getInt("group_id");
        myOkHttp = ((MyApplication) this.getApplication()).mMyOkhttp;
        // Starts the first load right away. Every view that depends on data is filled later, from
        // the response callback.
        getGroupDetails();

    }

    /**
     * Fetches the group detail and turns it into a GroupDetails bean. The loading dialog opened
     * here is closed in this method only on failure. On success it stays open until the cover
     * image in setDetails loads or fails.
     */
    private void getGroupDetails() {
        showDialog("加载中...");
        myOkHttp.post()
                .tag(this)
                .addParam("key", SharedPreferencesUtil.getInstance(StudioGroupMainActivity.this).getToken())
                .addParam("group_id", String.valueOf(group_id))
                .url("https://app-server.example/Home/sports/group_detail")
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(StudioGroupMainActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            // The status is compared as a string, so the reply passes only when
                            // its status reads exactly "1". Any other value shows the server's msg
                            // and leaves the page as it was.
                            String status = response.getString("status");
                            String msg = response.getString("msg");
                            if (status.equals("1")) {
                                // Each getString or getInt call below throws JSONException when a
                                // key is missing or has the wrong type. The catch at the end then
                                // closes the dialog and shows the exception message, so one bad
                                // field drops the whole reply.
                                GroupDetails groupDetails = new GroupDetails();
                                JSONObject jsonObject = response.getJSONObject("data");
                                groupDetails.setGroup_id(jsonObject.getInt("group_id"));
                                groupDetails.setName(jsonObject.getString("name"));
                                groupDetails.setCover(jsonObject.getString("cover"));
                                groupDetails.setSlogan(jsonObject.getString("slogan"));
                                groupDetails.setAddress(jsonObject.getString("address"));
                                groupDetails.setLongitude(jsonObject.getString("longitude"));
                                groupDetails.setLatitudu(jsonObject.getString("latitudu"));
                                groupDetails.setCat_id(jsonObject.getInt("cat_id"));
                                groupDetails.setUser_id(jsonObject.getInt("user_id"));
                                groupDetails.setType(jsonObject.getInt("type"));
                                groupDetails.setIs_studio(jsonObject.getInt("is_studio"));
                                groupDetails.setIs_chain(jsonObject.getInt("is_chain"));
                                groupDetails.setBusiness_time(jsonObject.getString("business_time"));
                                groupDetails.setArea(jsonObject.getString("area"));
                                groupDetails.setContain_num(jsonObject.getInt("contain_num"));
                                groupDetails.setBrand_logo(jsonObject.getString("brand_logo"));
                                groupDetails.setBrand_content(jsonObject.getString("brand_content"));
                                // Brand images are read with no count guard, so the "brand_img"
                                // array must be present, even if empty.
                                JSONArray brand_imgArray = jsonObject.getJSONArray("brand_img");
                                List<String> brand_img = new ArrayList<>();
                                for (int i = 0; i < brand_imgArray.length(); i++) {
                                    brand_img.add(brand_imgArray.getString(i));
                                }
                                groupDetails.setBrand_img(brand_img);
                                groupDetails.setStatus(jsonObject.getInt("status"));
                                groupDetails.setAdd_time(jsonObject.getInt("add_time"));
                                groupDetails.setPhoto_show(jsonObject.getInt("photo_show"));
                                groupDetails.setCat_name(jsonObject.getString("cat_name"));
                                groupDetails.setCount(jsonObject.getInt("count"));
                                groupDetails.setShare_url(jsonObject.getString("share_url"));
                                List<String> head_img = new ArrayList<>();
                                // Member avatars are read only when count is above 0, so the
                                // server may omit "head_img" for an empty group. For example,
                                // count 0 leaves head_img as an empty list, and setDetails then
                                // skips the avatar row.
                                if (jsonObject.getInt("count") > 0) {
                                    JSONArray head_imgArray = jsonObject.getJSONArray("head_img");
                                    for (int i = 0; i < head_imgArray.length(); i++) {
                                        head_img.add(head_imgArray.getString(i));
                                    }
                                }
                                groupDetails.setHead_img(head_img);
                                groupDetails.setCourse(jsonObject.getInt("course"));
                                // The course array itself is always required. Only the per-course
                                // avatar lists below are guarded.
                                JSONArray couArray = jsonObject.getJSONArray("cou");
                                List<GroupDetails.CouBean> cou = new ArrayList<GroupDetails.CouBean>();
                                for (int i = 0; i < couArray.length(); i++) {
                                    JSONObject couObject = couArray.getJSONObject(i);
                                    GroupDetails.CouBean covBean = new GroupDetails.CouBean();
                                    covBean.setCourse_id(couObject.getInt("course_id"));
                                    covBean.setName(couObject.getString("name"));
                                    covBean.setCover(couObject.getString("cover"));
                                    covBean.setPrice(couObject.getInt("price"));
                                    covBean.setAddress(couObject.getString("address"));
                                    covBean.setScope_start_time(couObject.getString("scope_start_time"));
                                    covBean.setScope_end_time(couObject.getString("scope_end_time"));
                                    covBean.setSpecific_start_time(couObject.getString("specific_start_time"));
                                    covBean.setSpecific_end_time(couObject.getString("specific_end_time"));
                                    covBean.setGroup_id(couObject.getInt("group_id"));
                                    covBean.setStatus(couObject.getInt("status"));
                                    covBean.setGroup_name(couObject.getString("group_name"));
                                    covBean.setCount(couObject.getInt("count"));
                                    List<String> cou_head_img = new ArrayList<>();
                                    // This guard checks the group-level "course" total, not the
                                    // count of this course. When the total is 0, no course's
                                    // "head_img" is read, and every course gets an empty list.
                                    if (jsonObject.getInt("course") > 0) {
                                        JSONArray cou_head_imgArray = couObject.getJSONArray("head_img");
                                        for (int j = 0; j < cou_head_imgArray.length(); j++) {
                                            cou_head_img.add(cou_head_imgArray.getString(j));
                                        }
                                    }
                                    covBean.setHead_img(cou_head_img);
                                    cou.add(covBean);
                                }
                                groupDetails.setCou(cou);
                                groupDetails.setActivity(jsonObject.getInt("activity"));
                                // Activities follow the same pattern as courses. The array is
                                // required, and each item's "head_img" is read only when the
                                // group-level "activity" total is above 0.
                                JSONArray actArray = jsonObject.getJSONArray("act");
                                List<GroupDetails.ActBean> act = new ArrayList<GroupDetails.ActBean>();
                                for (int i = 0; i < actArray.length(); i++) {
                                    JSONObject actObject = actArray.getJSONObject(i);
                                    GroupDetails.ActBean actBean = new GroupDetails.ActBean();
                                    actBean.setActivity_id(actObject.getInt("activity_id"));
                                    actBean.setName(actObject.getString("name"));
                                    actBean.setCover(actObject.getString("cover"));
                                    actBean.setCat_id(actObject.getInt("cat_id"));
                                    actBean.setPrice(actObject.getInt("price"));
                                    actBean.setAddress(actObject.getString("address"));
                                    actBean.setScope_start_time(actObject.getString("scope_start_time"));
                                    actBean.setScope_end_time(actObject.getString("scope_end_time"));
                                    actBean.setSpecific_start_time(actObject.getString("specific_start_time"));
                                    actBean.setSpecific_end_time(actObject.getString("specific_end_time"));
                                    actBean.setGroup_id(actObject.getInt("group_id"));
                                    actBean.setStatus(actObject.getInt("status"));
                                    actBean.setCat_name(actObject.getString("cat_name"));
                                    actBean.setGroup_name(actObject.getString("group_name"));
                                    actBean.setCount(actObject.getInt("count"));
                                    List<String> act_head_img = new ArrayList<>();
                                    if (jsonObject.getInt("activity") > 0) {
                                        JSONArray act_head_imgArray = actObject.getJSONArray("head_img");
                                        for (int j = 0; j < act_head_imgArray.length(); j++) {
                                            act_head_img.add(act_head_imgArray.getString(j));
                                        }
                                    }
                                    actBean.setHead_img(act_head_img);
                                    act.add(actBean);
                                }
                                groupDetails.setAct(act);
                                groupDetails.setExperts_num(jsonObject.getInt("experts_num"));
                                List<GroupDetails.ExpertBean> experts = new ArrayList<GroupDetails.ExpertBean>();
                                // Experts are read only when experts_num is above 0, so "experts"
                                // may be absent when there are none.
                                if (jsonObject.getInt("experts_num") > 0) {
                                    JSONArray expertsArray = jsonObject.getJSONArray("experts");
                                    for (int i = 0; i < expertsArray.length(); i++) {
                                        JSONObject expertsObject = expertsArray.getJSONObject(i);
                                        GroupDetails.ExpertBean expertBean = new GroupDetails.ExpertBean();
                                        expertBean.setUser_id(expertsObject.getInt("user_id"));
                                        expertBean.setHead_img(expertsObject.getString("head_img"));
                                        expertBean.setReal_name(expertsObject.getString("real_name"));
                                        expertBean.setIdentity(expertsObject.getString("identity"));
                                        expertBean.setId(expertsObject.getInt("id"));
                                        experts.add(expertBean);
                                    }
                                }
                                groupDetails.setExperts(experts);
                                groupDetails.setTelephone(jsonObject.getString("telephone"));
                                groupDetails.setNotice(jsonObject.getInt("notice"));
                                groupDetails.setDynamic(jsonObject.getInt("dynamic"));
                                // getString on a JSON null yields the text "null" in org.json.
                                // setDetails therefore checks notice_content and brand_content
                                // against that string.
                                groupDetails.setNotice_content(jsonObject.getString("notice_content"));
                                groupDetails.setPhoto(jsonObject.getInt("photo"));
                                List<String> photo_cover = new ArrayList<>();
                                // Photo covers are read only when the photo total is above 0.
                                // Otherwise the adapter would get an empty list, although
                                // setDetails does not create it in that case.
                                if (jsonObject.getInt("photo") > 0) {
                                    JSONArray photo_coverArray = jsonObject.getJSONArray("photo_cover");
                                    for (int i = 0; i < photo_coverArray.length(); i++) {
                                        photo_cover.add(photo_coverArray.getString(i));
                                    }
                                }
                                groupDetails.setPhoto_cover(photo_cover);
                                groupDetails.setIs_boss(jsonObject.getInt("is_boss"));
                                groupDetails.setJoin(jsonObject.getInt("join"));
                                // The field is assigned only after every key has parsed, so click
                                // handlers never see a half-filled bean.
                                StudioGroupMainActivity.this.groupDetails = groupDetails;
                                isDataLoadCompelete = true;
                                setDetails();
                            } else {
                                dialog.cancel();
                                isDialogShow = false;
                                ToastUtils.showMessage(StudioGroupMainActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(StudioGroupMainActivity.this, e.getMessage());
                        }
                    }
                });

    }

    /**
     * Builds a new loading dialog with the given hint and shows it. It cannot be cancelled by the
     * back key or by touching outside, so the page stays blocked until code cancels or dismisses
     * it.
     */
    private void showDialog(String hintText) {
        dialog = new ZLoadingDialog(StudioGroupMainActivity.this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(hintText)
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        isDialogShow = true;
    }

    /**
     * Copies groupDetails into the views and sets up the lists. groupDetails must be non-null.
     * Each list gets a layout manager, adapter and item decoration only when its count is
     * non-zero, so empty sections keep whatever the layout shows by default.
     */
    private void setDetails() {
        // Members see the settings icon. The join button below is hidden for them by the same join
        // flag.
        if (groupDetails.getJoin() == 1) {
            iv_group_setting.setVisibility(View.VISIBLE);
        } else {
            iv_group_setting.setVisibility(View.GONE);
        }
        // is_chain values 1 and 2 both put the label on the top icon. Any other value leaves the
        // icon without a label.
        if (groupDetails.getIs_chain() == 1 || groupDetails.getIs_chain() == 2) {
            LabelView label = new LabelView(this);
            label.setText("连锁");
            label.setTextColor(Color.parseColor("#ffffff"));
            label.setTextSize(11);
            label.setBackgroundColor(Color.parseColor("#f68211"));
            label.setTargetView(iv_top_icon, 5, LabelView.Gravity.LEFT_TOP);
        }
        // Loads the cover into a bitmap target rather than straight into the view, so that the
        // same bitmap can also be blurred for the header background. The application context ties
        // the request to the application's lifecycle, not to this activity.
        Glide.with(this.getApplicationContext())
                .load("http://app-server.example" + groupDetails.getCover())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        iv_top_icon.setImageBitmap(resource);
                        // The bitmap is read back from the view's drawable, which is a
                        // BitmapDrawable because setImageBitmap was just called.
                        Bitmap bm = ((BitmapDrawable) iv_top_icon.getDrawable()).getBitmap();
                        Bitmap bitmap = EasyBlur.with(StudioGroupMainActivity.this).bitmap(bm)
                                .radius(2)//模糊半径
                                .policy(EasyBlur.BlurPolicy.FAST_BLUR)
                                .blur();
                        iv_top_bg.setImageBitmap(bitmap);
                        // This callback and onLoadFailed are where a successful load closes its
                        // dialog, so the spinner stays up until the cover either arrives or fails.
                        dialog.dismiss();
                        isDialogShow = false;
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        dialog.dismiss();
                        isDialogShow = false;
                    }
                });
        tv_group_name.setText(groupDetails.getName());
        tv_cat_name.setText(groupDetails.getCat_name());
        tv_group_id.setText("团号:" + groupDetails.getGroup_id());
        btn_join.setVisibility(groupDetails.getJoin() == 1 ? View.GONE : View.VISIBLE);
        tv_slogan.setText(groupDetails.getSlogan());
        tv_top_address.setText(groupDetails.getAddress());
        // For a group with is_chain equal to 0, the chain name is hidden, and the chain entry is
        // shown only to the owner (is_boss 1). For other owners the entry keeps its visibility
        // from the layout. Chain groups instead show the category name with a suffix and always
        // hide the entry.
        if (groupDetails.getIs_chain() == 0) {
            tv_liansuo_name.setVisibility(View.GONE);
            if (groupDetails.getIs_boss() == 1) {
                ll_liansuo_tongdao.setVisibility(View.VISIBLE);
            }
        } else {
            tv_liansuo_name.setText(groupDetails.getCat_name() + "连锁");
            tv_liansuo_name.setVisibility(View.VISIBLE);
            ll_liansuo_tongdao.setVisibility(View.GONE);
        }
        // The member total comes from "count". The avatar row below is built only when that total
        // is non-zero.
        tv_join_count.setText(groupDetails.getCount() + "位成员");
        if (groupDetails.getCount() != 0) {
            rv_icon.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                    false));
            iconAdapter = new SportsGroupMainIconRecyclerViewAdapter(this, groupDetails.getHead_img());
            rv_icon.setAdapter(iconAdapter);
            // Gives every avatar after the first a left offset of minus 7 dp, so that neighbouring
            // avatars overlap. Position 0 keeps the default offset of zero.
            rv_icon.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    int position = parent.getChildLayoutPosition(view);
                    if (position == 0) {
                    } else {
                        outRect.left = CompanyUtil.dp2px(getApplicationContext(), -7);
                    }

                }
            });
        }
        tv_business_time.setText("营业时间：" + groupDetails.getBusiness_time());
        // Joins the area, a superscript-two unit sign, a bar separator and the capacity into one
        // line. With area "120" and capacity 30, the line reads 面积120m²  ▏可容纳30人.
        tv_area_and_contain_num.setText("面积" + groupDetails.getArea() + "m\u00B2  \u258F可容纳" + groupDetails.getContain_num() + "人");
        tv_address.setText(groupDetails.getAddress());
        // The logo path from the server is relative, so the host is prefixed the same way as for
        // the cover.
        Glide.with(this.getApplicationContext())
                .load("http://app-server.example" + groupDetails.getBrand_logo())
                .into(iv_pinpai_icon);
        tv_pipai_name.setText(groupDetails.getName());
        // Skips the text when the server sent JSON null, which arrives as the string "null" (see
        // getGroupDetails). The layout's default text then stays.
        if (!groupDetails.getBrand_content().equals("null")) {
            tv_pinpai_content.setText(groupDetails.getBrand_content());
        }
        // Only the combination cat_id 6 with is_studio 1 switches the section title. Every other
        // group gets the second title, and both titles show the course total.
        if (groupDetails.getCat_id() == 6 && groupDetails.getIs_studio() == 1) {
            tv_group_cou_title.setText("健康服务(" + groupDetails.getCourse() + ")");
        } else {
            tv_group_cou_title.setText("特色课程(" + groupDetails.getCourse() + ")");
        }
        if (groupDetails.getCourse() != 0) {
            rv_curriculum.setLayoutManager(new LinearLayoutManager(this,
                    LinearLayoutManager.VERTICAL, false));
            curriculumAdapter = new SportsGroupMainCurriculumRecyclerViewAdapter(this, groupDetails.getCou());
            rv_curriculum.setAdapter(curriculumAdapter);
            // Turning off nested scrolling lets this vertical list scroll together with the page's
            // outer scrolling container instead of on its own.
            rv_curriculum.setNestedScrollingEnabled(false);
            // The click position i indexes groupDetails.getCou(), the same list given to the
            // adapter, so the course_id matches the tapped row.
            curriculumAdapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
                @Override
                public void onItemClick(int i, boolean isSelect) {
                    if (groupDetails.getCat_id() == 6 && groupDetails.getIs_studio() == 1) {
                        Intent intent = new Intent(StudioGroupMainActivity.this, CharacteristicServiceActivity.class);
                        intent.putExtra("course_id", groupDetails.getCou().get(i).getCourse_id());
                        StudioGroupMainActivity.this.startActivity(intent);
                    } else {
                        Intent intent = new Intent(StudioGroupMainActivity.this, CharacteristicServiceActivity.class);
                        intent.putExtra("course_id", groupDetails.getCou().get(i).getCourse_id());
                        StudioGroupMainActivity.this.startActivity(intent);
                    }

                }
            });
        }

        tv_group_expert_title.setText("专家顾问(" + groupDetails.getExperts_num() + ")");
        if (groupDetails.getExperts_num() != 0) {
            rv_expert.setLayoutManager(new LinearLayoutManager(this,
                    LinearLayoutManager.HORIZONTAL, false));
            expertAdapter = new HealthGroupMainExpertRecyclerViewAdapter(this, groupDetails.getExperts());
            rv_expert.setAdapter(expertAdapter);
            // Adds 14 dp below every expert card, and 5 dp to the left of every card except the
            // first.
            rv_expert.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.bottom = DeviceUtil.dpToPx(StudioGroupMainActivity.this, 14);
                    int position = parent.getChildLayoutPosition(view);
                    if (position == 0) {
                    } else {
                        outRect.left = DeviceUtil.dpToPx(StudioGroupMainActivity.this, 5);
                    }
                }
            });
            // Passes the expert's id field, not user_id, as the "id" extra to the expert screen.
            expertAdapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
                @Override
                public void onItemClick(int i, boolean isSelect) {
                    Intent intent = new Intent(StudioGroupMainActivity.this, HealthServiceMainActivity.class);
                    intent.putExtra("id", groupDetails.getExperts().get(i).getId());
                    StudioGroupMainActivity.this.startActivity(intent);
                }
            });
        }

        tv_group_active_title.setText("团活动(" + groupDetails.getActivity() + ")");
        if (groupDetails.getActivity() != 0) {
            rv_active.setLayoutManager(new LinearLayoutManager(this,
                    LinearLayoutManager.VERTICAL, false));
            activeAdapter = new SportsGroupMainActiveRecyclerViewAdapter(this, groupDetails.getAct());
            rv_active.setAdapter(activeAdapter);
            rv_active.setNestedScrollingEnabled(false);
            // Adds 15 dp above every activity item. The extra 20 dp at the bottom applies when the
            // adapter position equals the number of child views currently attached to the list.
            rv_active.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int position = parent.getChildLayoutPosition(view);
                    outRect.top = CompanyUtil.dp2px(getApplicationContext(), 15);
                    if (position == rv_active.getChildCount() - 1) {
                        outRect.bottom = CompanyUtil.dp2px(getApplicationContext(), 20);
                    }
                }
            });
            // The "activity_id" extra carries the int the adapter reports to onItemClick.
            activeAdapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
                @Override
                public void onItemClick(int i, boolean isSelect) {
                    Intent intent = new Intent(StudioGroupMainActivity.this, ActiveDetailsActivity.class);
                    intent.putExtra("activity_id", i);
                    StudioGroupMainActivity.this.startActivity(intent);
                }
            });
        }
        tvGroupNoticeTitle.setText("团公告(" + groupDetails.getNotice() + ")");
        // The notice text is set only when it is neither empty nor the "null" string. Otherwise
        // the layout's default text stays.
        if (!"".equals(groupDetails.getNotice_content()) && !"null".equals(groupDetails.getNotice_content())) {
            tvNotice.setText(groupDetails.getNotice_content());
        }
        tv_group_photo_title.setText("团相册(" + groupDetails.getPhoto() + ")");
        if (groupDetails.getPhoto() != 0) {
            rv_photo.setLayoutManager(new LinearLayoutManager(this,
                    LinearLayoutManager.HORIZONTAL, false));
            photoAdapter = new SportsGroupMainPhotoRecyclerViewAdapter(this, groupDetails.getPhoto_cover());
            rv_photo.setAdapter(photoAdapter);
            // Adds 5 dp before every photo except the first, so the row starts flush with its
            // edge.
            rv_photo.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int position = parent.getChildLayoutPosition(view);
                    if (position == 0) {
                    } else {
                        outRect.left = CompanyUtil.dp2px(getApplicationContext(), 5);
                    }
                }
            });
        }

        tv_group_dynamic.setText("团成员动态" + "(" + groupDetails.getDynamic() + ")");
    }

    /**
     * Handles every tap ButterKnife binds to the listed ids. Handlers that read groupDetails
     * either check it for null, check isDataLoadCompelete, or are attached to views that
     * setDetails only shows after a load.
     */
    @OnClick({R.id.ll_back, R.id.btn_join, R.id.ll_liansuo_tongdao, R.id.iv_code, R.id.ll_pinpai, R.id.tv_group_cou_title,
            R.id.tv_group_active_title, R.id.tv_group_dynamic, R.id.ll_group_user, R.id.iv_group_setting, R.id
            .iv_phone, R.id.tv_share, R.id.tv_group_photo_title, R.id.tv_group_notice_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_group_setting:
                // The settings screen gets isCreate true for any non-zero is_boss. Its result
                // returns through onActivityResult under DATA_CHANGED.
                Intent intent = new Intent(this, StudioGroupSettingActivity.class);
                intent.putExtra("group_id", group_id);
                intent.putExtra("isCreate", groupDetails.getIs_boss() == 0 ? false : true);
                startActivityForResult(intent, DATA_CHANGED);
                break;
            case R.id.iv_phone:
                if (groupDetails == null) break;
                callPhone(groupDetails.getTelephone());
                break;
            case R.id.ll_group_user:
                // Before data has loaded, this tap does nothing. Afterwards, only members reach
                // the member list, and anyone else gets a toast.
                if (isDataLoadCompelete) {
                    if (groupDetails.getJoin() == 1) {
                        Intent intent1 = new Intent(this, GroupUserListActivity.class);
                        intent1.putExtra("group_id", group_id);
                        startActivity(intent1);
                    } else {
                        ToastUtils.showMessage(this, "未加入该团");
                    }
                }
                break;
            case R.id.tv_share:
                if (groupDetails == null) break;
                showShareWindow();
                break;
            case R.id.tv_group_dynamic:
                Intent intent5 = new Intent(this, GroupDynamicActivity.class);
                intent5.putExtra("group_id", group_id);
                startActivity(intent5);
                break;
            case R.id.btn_join:
                // The join request runs behind its own loading dialog, which joinGroup closes on
                // every path.
                showDialog("申请中");
                isDialogShow = true;
                joinGroup();
                break;
            case R.id.tv_group_cou_title:
                // The list screen gets is_boss, cat_id and is_studio so it can make the same
                // choices this page makes from those values.
                if (groupDetails == null) break;
                Intent intent2 = new Intent(this, CharacteristicServiceListActivity.class);
                intent2.putExtra("group_id", group_id);
                intent2.putExtra("is_boss", groupDetails.getIs_boss());
                intent2.putExtra("cat_id", groupDetails.getCat_id());
                intent2.putExtra("is_studio", groupDetails.getIs_studio());
                startActivity(intent2);
                break;
            case R.id.tv_group_active_title:
                Intent intent3 = new Intent(this, GroupAllActiveListActivity.class);
                intent3.putExtra("group_id", group_id);
                startActivity(intent3);
                break;
            case R.id.tv_group_notice_title:
                Intent intent9 = new Intent(this, GroupAnnouncementListActivity.class);
                intent9.putExtra("group_id", group_id);
                startActivity(intent9);
                break;
            case R.id.tv_group_photo_title:
                Intent intent10 = new Intent(this, GroupAlbumListActivity.class);
                intent10.putExtra("group_id", group_id);
                startActivity(intent10);
                break;
            case R.id.ll_liansuo_tongdao:
                Intent intent6 = new Intent(this, ChainApplicationActivity.class);
                intent6.putExtra("group_id", group_id);
                intent6.putExtra("group_cat_name", groupDetails.getCat_name());
                startActivity(intent6);
                break;
            case R.id.iv_code:
                if (groupDetails == null) break;
                Intent intent7 = new Intent(this, GroupBusinessCardActivity.class);
                intent7.putExtra("group_id", group_id);
                intent7.putExtra("cover", groupDetails.getCover());
                intent7.putExtra("name", groupDetails.getName());
                intent7.putExtra("address", groupDetails.getAddress());
                intent7.putExtra("cat_name", groupDetails.getCat_name());
                intent7.putExtra("is_chain", groupDetails.getIs_chain());
                intent7.putExtra("is_studio", groupDetails.getIs_studio());
                startActivity(intent7);
                break;
            case R.id.ll_pinpai:
                if (groupDetails == null) break;
                Intent intent8 = new Intent(this, PinpaiActivity.class);
                intent8.putExtra("icon", groupDetails.getBrand_logo());
                intent8.putExtra("name", groupDetails.getName());
                intent8.putExtra("content", groupDetails.getBrand_content());
                // The cast needs getBrand_img to return an ArrayList. getGroupDetails builds the
                // list as one.
                intent8.putStringArrayListExtra("imgList", (ArrayList<String>) groupDetails.getBrand_img());
                startActivity(intent8);
                break;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number already filled in and waits for the user to
     * place the call.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Asks the server to add the current user to the group. The dialog is closed and a toast is
     * shown on every path. The page is not reloaded here, so views that depend on join keep their
     * state until getGroupDetails runs again.
     */
    private void joinGroup() {
        myOkHttp.post()
                .url("https://app-server.example/Home/sports/join_group")
                .addParam("key", SharedPreferencesUtil.getInstance(StudioGroupMainActivity.this).getToken())
                .addParam("group_id", String.valueOf(group_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(StudioGroupMainActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            // Whatever status the server returns, its msg is shown to the user.
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(StudioGroupMainActivity.this, msg);
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(StudioGroupMainActivity.this, e.getMessage());
                        }
                    }
                });

    }

    /**
     * Holds the share popup built by the most recent showShareWindow call. The row listeners
     * dismiss it through this field.
     */
    private PopupWindow popupWindow;

    /**
     * Inflates the share sheet and creates a new popup for each call. Every platform row first
     * dismisses the popup and then shares, and the dismiss listener restores full window opacity.
     * groupDetails must be non-null, which the tv_share handler checks before calling.
     */
    private void showShareWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_share, null);
        LinearLayout ll_sina = (LinearLayout) view.findViewById(R.id.ll_sina);
        ll_sina.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
                sina();
            }
        });
        LinearLayout ll_wei_pengyou = (LinearLayout) view.findViewById(R.id.ll_wei_pengyou);
        ll_wei_pengyou.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
                weixinCircle();
            }
        });
        LinearLayout ll_weixin = (LinearLayout) view.findViewById(R.id.ll_weixin);
        ll_weixin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
                weiXin();
            }
        });
        LinearLayout ll_qq = (LinearLayout) view.findViewById(R.id.ll_qq);
        ll_qq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
                qq();
            }
        });
        LinearLayout ll_qzone = (LinearLayout) view.findViewById(R.id.ll_qzone);
        ll_qzone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
                qzone();
            }
        });
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        // Being outside-touchable and focusable lets a tap outside the popup, or the back key,
        // dismiss it. That dismissal also passes through the listener that restores the
        // background.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Disabling clipping allows the popup to be placed past the normal window bounds. This
        // matters for the offset below.
        popupWindow.setClippingEnabled(false);
        // 动画效果
        popupWindow.setAnimationStyle(R.style.anim_type_select);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 设置背景颜色变化
                backgroundAlpha(1f);
            }
        });
        // Anchors the sheet to the bottom edge, lifted by the navigation bar height so that the
        // bar does not cover it. The window is then dimmed to 0.3 until the popup is dismissed.
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(this));
        backgroundAlpha(0.3f);
    }

    /**
     * Shares the group's web page with the name as title, the slogan as description and the cover
     * as image. R.mipmap.share_um is passed alongside the cover. The four methods below differ
     * only in the platform constant.
     */
    public void sina() {
        ShareUtils.shareWeb(this, groupDetails.getShare_url(), groupDetails.getName(), groupDetails.getSlogan(),
                groupDetails.getCover(), R.mipmap.share_um, SHARE_MEDIA.SINA);
    }

    public void weixinCircle() {
        ShareUtils.shareWeb(this, groupDetails.getShare_url(), groupDetails.getName(), groupDetails.getSlogan(),
                groupDetails.getCover(), R.mipmap.share_um, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public void weiXin() {
        ShareUtils.shareWeb(this, groupDetails.getShare_url(), groupDetails.getName(), groupDetails.getSlogan(),
                groupDetails.getCover(), R.mipmap.share_um, SHARE_MEDIA.WEIXIN);
    }

    public void qq() {
        ShareUtils.shareWeb(this, groupDetails.getShare_url(), groupDetails.getName(), groupDetails.getSlogan(),
                groupDetails.getCover(), R.mipmap.share_um, SHARE_MEDIA.QQ);
    }

    public void qzone() {
        ShareUtils.shareWeb(this, groupDetails.getShare_url(), groupDetails.getName(), groupDetails.getSlogan(),
                groupDetails.getCover(), R.mipmap.share_um, SHARE_MEDIA.QZONE);
    }

    /**
     * Sets the opacity of the whole activity window, where 0.3 dims the page behind the popup and
     * 1 restores it. FLAG_DIM_BEHIND is added on every call and never cleared here.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Results from the settings screen that come back with RESULT_OK are handled by their "type"
     * extra. Every other result, including a cancelled settings screen, goes to the share SDK so
     * that its share callbacks complete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == DATA_CHANGED) {
            // A missing "type" reads as 0, which matches no case, so the page stays as it is.
            int type = data.getIntExtra("type", 0);
            switch (type) {
                // Type -1 reports RESULT_OK to the screen that opened this one before finishing.
                // Type 1 finishes without setting a result, and type 2 reloads the group in place.
                case -1:
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    this.finish();
                    break;
                case 1:
                    finish();
                    break;
                case 2:
                    getGroupDetails();
                    break;
            }
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }

    }
}
