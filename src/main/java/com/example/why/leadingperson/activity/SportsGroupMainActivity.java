/*
 * Shows one sports group's detail page. onCreate reads the group id from the launching intent and
 * calls getGroupDetails, which posts to the server, parses the JSON reply into a GroupDetails and
 * hands it to setDetails to fill the header, the section titles and up to four lists. The dialog
 * and isDialogShow fields are shared by every request path: showDialog opens a blocking loading
 * dialog and raises the flag, and the reply handlers, the cover-image callback and the back-key
 * handler read or clear it. Some clicks open sub-screens with startActivityForResult under
 * DATA_CHANGED; onActivityResult then closes this screen, refetches, or forwards the result to
 * UMShareAPI. isDataChanged makes the back paths report RESULT_OK to the caller, and a bottom
 * popup offers share targets while dimming the window.
 */
package com.example.why.leadingperson.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.example.why.leadingperson.activity.Activityregistration.GroupUserListActivity;
import com.example.why.leadingperson.activity.createsports.ChainApplicationActivity;
import com.example.why.leadingperson.activity.createsports.StudioEntryActivity;
import com.example.why.leadingperson.activity.health.CharacteristicServiceActivity;
import com.example.why.leadingperson.activity.health.CharacteristicServiceListActivity;
import com.example.why.leadingperson.activity.health.GroupAnnouncementListActivity;
import com.example.why.leadingperson.activity.portsgroup.GroupAlbumListActivity;
import com.example.why.leadingperson.activity.portsgroup.GroupAllActiveListActivity;
import com.example.why.leadingperson.activity.portsgroup.GroupBusinessCardActivity;
import com.example.why.leadingperson.activity.portsgroup.GroupDynamicActivity;
import com.example.why.leadingperson.activity.portsgroup.GroupSettingActivity;
import com.example.why.leadingperson.adapter.SportsGroupMainActiveRecyclerViewAdapter;
import com.example.why.leadingperson.adapter.SportsGroupMainCurriculumRecyclerViewAdapter;
import com.example.why.leadingperson.adapter.SportsGroupMainIconRecyclerViewAdapter;
import com.example.why.leadingperson.adapter.SportsGroupMainPhotoRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.GroupDetails;
import com.example.why.leadingperson.utils.CompanyUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.PopUtil;
import com.example.why.leadingperson.utils.ShareUtils;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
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

public class SportsGroupMainActivity extends BaseActivity {

    /**
     * ButterKnife fills these view fields in onCreate. They stay null until ButterKnife.bind runs,
     * so nothing may touch them before that call.
     */
    @BindView(R.id.iv_group_setting)
    ImageView iv_group_setting;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.iv_top_bg)
    ImageView iv_top_bg;
    @BindView(R.id.tv_cat_name)
    TextView tv_cat_name;
    @BindView(R.id.tv_group_name)
    TextView tv_group_name;
    @BindView(R.id.tv_group_id)
    TextView tv_group_id;
    @BindView(R.id.tv_distance_and_address)
    TextView tv_distance_and_address;
    @BindView(R.id.tv_join_studio)
    TextView tv_join_studio;
    @BindView(R.id.ll_liansuo_tongdao)
    LinearLayout ll_liansuo_tongdao;
    @BindView(R.id.tv_liansuo_name)
    TextView tv_liansuo_name;
    @BindView(R.id.tv_join_count)
    TextView tv_join_count;
    @BindView(R.id.btn_join)
    Button btn_join;
    @BindView(R.id.ll_group_user)
    LinearLayout ll_group_user;
    @BindView(R.id.tv_group_notice_title)
    TextView tvGroupNoticeTitle;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_group_active_title)
    TextView tv_group_active_title;
    @BindView(R.id.tv_group_cou_title)
    TextView tv_group_cou_title;
    @BindView(R.id.tv_group_photo_title)
    TextView tv_group_photo_title;
    @BindView(R.id.tv_group_dynamic)
    TextView tv_group_dynamic;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.rv_icon)
    RecyclerView rv_icon;
    @BindView(R.id.rv_active)
    RecyclerView rv_active;
    @BindView(R.id.rv_curriculum)
    RecyclerView rv_curriculum;
    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    /**
     * Holds the loading dialog on screen. showDialog replaces it with a new instance on each call,
     * so the callbacks always close the most recent one.
     */
    private ZLoadingDialog dialog;
    /**
     * Holds the last successfully parsed group. It is null until the first detail reply with
     * status "1" arrives, which is why several click cases check it before use.
     */
    private GroupDetails groupDetails;
    /**
     * Holds the group id from the launching intent. It is sent with every request and passed on to
     * most sub-screens, unlike groupDetails.getGroup_id(), which comes from the server reply.
     */
    private int group_id;
    private MyOkHttp myOkHttp;
    private PopupWindow popupWindow;
    /**
     * True while a loading dialog is showing. showDialog sets it and each handler that closes the
     * dialog clears it. onKeyUp uses it to swallow the back key, and getGroupDetails passes it to
     * setDetails as the refresh flag.
     */
    private boolean isDialogShow = false;
    /**
     * Set once the first detail reply parses and never reset. It gates the member-list click.
     */
    private boolean isDataLoadCompelete = false;
    /**
     * Set when any DATA_CHANGED sub-screen returns RESULT_OK. The back button and the back key
     * then return RESULT_OK to this screen's caller.
     */
    private boolean isDataChanged = false;

    private SportsGroupMainIconRecyclerViewAdapter iconAdapter;
    private SportsGroupMainActiveRecyclerViewAdapter activeAdapter;
    private SportsGroupMainCurriculumRecyclerViewAdapter curriculumAdapter;
    private SportsGroupMainPhotoRecyclerViewAdapter photoAdapter;

    /**
     * Request code for sub-screens whose result may ask this screen to close or reload.
     * onActivityResult only interprets results that carry this code.
     */
    private static final int DATA_CHANGED = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sports_group_main);
        ButterKnife.bind(this);
        // getExtras() must be non-null. getInt yields 0 when the "group_id" extra is absent, in
        // which case the requests go out for group 0.
        group_id = getIntent().getExtras().getInt("group_id");
        // Reuses the client instance held by MyApplication instead of creating one for this
        // screen.
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        // Starts the first load. The page shows only its layout defaults until the reply is bound
        // in setDetails.
        getGroupDetails();
    }

    /**
     * Binds groupDetails to the views and builds a list adapter for each section whose count is
     * non-zero, so groupDetails must already be set. isRefresh only controls the final block,
     * which pushes the new lists into adapters kept from earlier calls.
     */
    private void setDetails(boolean isRefresh) {
        // join == 1 marks the current user as a member. Members see the settings icon and, further
        // down, lose the join button.
        if (groupDetails.getJoin() == 1) {
            iv_group_setting.setVisibility(View.VISIBLE);
        } else {
            iv_group_setting.setVisibility(View.GONE);
        }
        // The studio-entry link appears only for an owner (is_boss 1) of a non-studio group whose
        // category name matches one of the two literal names. This method only ever makes it
        // visible.
        if (groupDetails.getIs_studio() != 1 && groupDetails.getIs_boss() == 1 && (groupDetails.getCat_name().equals("健身") || groupDetails.getCat_name().equals("健康管理"))) {
            tv_join_studio.setVisibility(View.VISIBLE);
        }
        // is_chain 0 hides the chain label and shows the chain-application row only to the owner.
        // Any other value shows the label and hides the row.
        if (groupDetails.getIs_chain() == 0) {
            tv_liansuo_name.setVisibility(View.GONE);
            if (groupDetails.getIs_boss() == 1) {
                ll_liansuo_tongdao.setVisibility(View.VISIBLE);
            }
        } else {
            tv_liansuo_name.setVisibility(View.VISIBLE);
            ll_liansuo_tongdao.setVisibility(View.GONE);
        }
        // The cover path from the server is appended to the server base. Glide decodes it to a
        // Bitmap so the same image can feed both the cover view and the blurred header.
        Glide.with(getApplicationContext()).load("http://app-server.example" + groupDetails.getCover())
                .asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                iv_cover.setImageBitmap(resource);
                // Reads the bitmap back from the BitmapDrawable that setImageBitmap has just
                // installed, then blurs it with radius 2 for the top background.
                Bitmap bitmap = ((BitmapDrawable) iv_cover.getDrawable()).getBitmap();
                Bitmap blur = EasyBlur.with(SportsGroupMainActivity.this).bitmap(bitmap).radius(2)
                        .policy(EasyBlur.BlurPolicy.FAST_BLUR).blur();
                iv_top_bg.setImageBitmap(blur);
                // Closes the loading dialog once the cover arrives. The reply handler in
                // getGroupDetails may already have cancelled it, in which case this repeats the
                // close and clears the flag again.
                dialog.dismiss();
                isDialogShow = false;
            }
        });
        tv_cat_name.setText(groupDetails.getCat_name());
        tv_cat_name.setVisibility(View.VISIBLE);
        tv_group_name.setText(groupDetails.getName());
        // Shows the group id from the server reply, not the one from the intent, after the fixed
        // prefix.
        tv_group_id.setText("团号:" + groupDetails.getGroup_id());
        tv_distance_and_address.setText(groupDetails.getAddress());
        tv_join_count.setText(groupDetails.getCount() + "位成员");
        if (groupDetails.getJoin() == 1) {
            btn_join.setVisibility(View.GONE);
        } else {
            btn_join.setVisibility(View.VISIBLE);
        }
        tvGroupNoticeTitle.setText("团公告(" + groupDetails.getNotice() + ")");
        // Keeps the layout's default notice text when the content is empty or the literal text
        // "null", which is what getString yields for a JSON null.
        if (!"".equals(groupDetails.getNotice_content()) && !"null".equals(groupDetails.getNotice_content())) {
            tvNotice.setText(groupDetails.getNotice_content());
        }
        // Section titles show the server counts, and the same counts decide below whether each
        // list is built.
        tv_group_active_title.setText("团活动(" + groupDetails.getActivity() + ")");
        tv_group_cou_title.setText("团课程(" + groupDetails.getCourse() + ")");
        tv_group_photo_title.setText("团相册(" + groupDetails.getPhoto() + ")");
        tv_group_dynamic.setText("团成员动态(" + groupDetails.getDynamic() + ")");
        // Each list is set up only when its section count is non-zero, so an empty section gets no
        // new adapter from this call.
        if (groupDetails.getCount() != 0) {
            rv_icon.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            iconAdapter = new SportsGroupMainIconRecyclerViewAdapter(this, groupDetails.getHead_img());
            rv_icon.setAdapter(iconAdapter);
            // Every item except the first gets a left offset of -7dp, so the member avatars
            // overlap. For example, with three avatars the second and third each slide 7dp over
            // the one before.
            rv_icon.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    if (parent.getChildLayoutPosition(view) != 0)
                        outRect.left = CompanyUtil.dp2px(getApplicationContext(), -7);
                }
            });
        }
        if (groupDetails.getActivity() != 0) {
            // Nested scrolling is switched off so this vertical list moves with the surrounding
            // scroll container instead of scrolling on its own.
            rv_active.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
            activeAdapter = new SportsGroupMainActiveRecyclerViewAdapter(this, groupDetails.getAct());
            rv_active.setAdapter(activeAdapter);
            rv_active.setNestedScrollingEnabled(false);
            activeAdapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
                @Override
                public void onItemClick(int position, boolean isLongClick) {
                    // Activity details are opened for a result under DATA_CHANGED, so they can ask
                    // this screen to reload or close.
                    Intent intent = new Intent(SportsGroupMainActivity.this, ActiveDetailsActivity.class);
                    // position indexes groupDetails.getAct(), the same list the adapter was built
                    // from. After a refresh, both the adapter and groupDetails point to the new
                    // list.
                    intent.putExtra("activity_id", groupDetails.getAct().get(position).getActivity_id());
                    startActivityForResult(intent, DATA_CHANGED);
                }
            });
        }
        if (groupDetails.getCourse() != 0) {
            rv_curriculum.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
            curriculumAdapter = new SportsGroupMainCurriculumRecyclerViewAdapter(this, groupDetails.getCou());
            rv_curriculum.setAdapter(curriculumAdapter);
            rv_curriculum.setNestedScrollingEnabled(false);
            curriculumAdapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
                @Override
                public void onItemClick(int position, boolean isLongClick) {
                    // Course details are started without a request code, so nothing they do
                    // triggers a reload here.
                    Intent intent = new Intent(SportsGroupMainActivity.this, CharacteristicServiceActivity.class);
                    intent.putExtra("course_id", groupDetails.getCou().get(position).getCourse_id());
                    startActivity(intent);
                }
            });
        }
        if (groupDetails.getPhoto() != 0) {
            rv_photo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            photoAdapter = new SportsGroupMainPhotoRecyclerViewAdapter(this, groupDetails.getPhoto_cover());
            rv_photo.setAdapter(photoAdapter);
            // Photo thumbnails after the first get a 5dp left gap.
            rv_photo.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    if (parent.getChildLayoutPosition(view) != 0)
                        outRect.left = CompanyUtil.dp2px(getApplicationContext(), 5);
                }
            });
        }
        tv_group_dynamic.setText("团成员动态(" + groupDetails.getDynamic() + ")");
        // On refresh, adapters from earlier calls receive the new lists. This matters for sections
        // whose count has dropped to 0: no adapter was rebuilt above, so the old one is given the
        // new empty list and stops showing old rows. For example, if photo goes from 3 to 0,
        // photo_cover is an empty list and photoAdapter is emptied.
        if (isRefresh) {
            if (iconAdapter != null) {
                iconAdapter.setNewData(groupDetails.getHead_img());
                iconAdapter.notifyDataSetChanged();
            }
            if (activeAdapter != null) {
                activeAdapter.setNewData(groupDetails.getAct());
                activeAdapter.notifyDataSetChanged();
            }
            if (curriculumAdapter != null) {
                curriculumAdapter.setNewData(groupDetails.getCou());
                curriculumAdapter.notifyDataSetChanged();
            }
            if (photoAdapter != null) {
                photoAdapter.setNewData(groupDetails.getPhoto_cover());
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * One handler serves all the bound clickable views, and the switch routes by view id. The
     * cases that check groupDetails for null end with a bare break, which simply ignores the tap
     * before the first load.
     */
    @OnClick({R.id.ll_back, R.id.iv_code, R.id.iv_group_setting, R.id.btn_join, R.id.ll_group_user, R.id.tv_group_notice_title, R.id.tv_group_active_title, R.id.tv_group_cou_title, R.id.tv_group_photo_title, R.id.tv_group_dynamic, R.id.tv_share, R.id.tv_join_studio, R.id.ll_liansuo_tongdao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                if (groupDetails == null) break;
                showShareWindow();
                break;
            case R.id.ll_back:
                // Reports RESULT_OK only when a child screen changed data; otherwise the screen
                // just finishes.
                if (isDataChanged) setResult(RESULT_OK, new Intent());
                finish();
                break;
            case R.id.iv_code:
                if (groupDetails == null) break;
                Intent businessCard = new Intent(this, GroupBusinessCardActivity.class);
                // Passes the intent's group_id together with display fields copied from the loaded
                // details as separate extras.
                businessCard.putExtra("group_id", group_id);
                businessCard.putExtra("cover", groupDetails.getCover());
                businessCard.putExtra("name", groupDetails.getName());
                businessCard.putExtra("address", groupDetails.getAddress());
                businessCard.putExtra("cat_name", groupDetails.getCat_name());
                businessCard.putExtra("is_chain", groupDetails.getIs_chain());
                businessCard.putExtra("is_studio", groupDetails.getIs_studio());
                startActivity(businessCard);
                break;
            case R.id.ll_liansuo_tongdao:
                Intent link = new Intent(this, ChainApplicationActivity.class);
                link.putExtra("group_id", group_id);
                link.putExtra("group_cat_name", groupDetails.getCat_name());
                startActivity(link);
                break;
            case R.id.tv_join_studio:
                Intent join = new Intent(this, StudioEntryActivity.class);
                // Unlike the other cases, this passes the id from the server reply.
                join.putExtra("group_id", groupDetails.getGroup_id());
                startActivity(join);
                break;
            case R.id.iv_group_setting:
                Intent intent = new Intent(this, GroupSettingActivity.class);
                intent.putExtra("group_id", group_id);
                // isCreate is true for any non-zero is_boss. The settings screen's result is
                // handled in onActivityResult.
                intent.putExtra("isCreate", groupDetails.getIs_boss() == 0 ? false : true);
                startActivityForResult(intent, DATA_CHANGED);
                break;
            case R.id.btn_join:
                // showDialog already raises this flag. The join reply closes the dialog and shows
                // the server message but does not reload the page, so the join button stays until
                // a refresh.
                showDialog("申请中");
                isDialogShow = true;
                joinGroup();
                break;
            case R.id.ll_group_user:
                // Taps are ignored until the first load completes. Non-members get a toast instead
                // of the member list.
                if (isDataLoadCompelete) {
                    if (groupDetails.getJoin() == 1) {
                        Intent groupUser = new Intent(this, GroupUserListActivity.class);
                        groupUser.putExtra("group_id", group_id);
                        startActivityForResult(groupUser, DATA_CHANGED);
                    } else {
                        ToastUtils.showMessage(this, "未加入该团");
                    }
                }
                break;
            case R.id.tv_group_notice_title:
                Intent groupNotice = new Intent(this, GroupAnnouncementListActivity.class);
                groupNotice.putExtra("group_id", group_id);
                startActivity(groupNotice);
                break;
            case R.id.tv_group_active_title:
                Intent groupActive = new Intent(this, GroupAllActiveListActivity.class);
                groupActive.putExtra("group_id", group_id);
                startActivity(groupActive);
                break;
            case R.id.tv_group_cou_title:
                if (groupDetails == null) break;
                Intent groupCou = new Intent(this, CharacteristicServiceListActivity.class);
                groupCou.putExtra("group_id", group_id);
                groupCou.putExtra("is_boss", groupDetails.getIs_boss());
                groupCou.putExtra("cat_id", groupDetails.getCat_id());
                groupCou.putExtra("is_studio", groupDetails.getIs_studio());
                startActivity(groupCou);
                break;
            case R.id.tv_group_photo_title:
                Intent groupAlbum = new Intent(this, GroupAlbumListActivity.class);
                groupAlbum.putExtra("group_id", group_id);
                startActivity(groupAlbum);
                break;
            case R.id.tv_group_dynamic:
                Intent groupDynamic = new Intent(this, GroupDynamicActivity.class);
                groupDynamic.putExtra("group_id", group_id);
                startActivity(groupDynamic);
                break;
            default:
                break;

        }
    }

    /**
     * Posts the stored token and the group id to the join endpoint. Both callbacks close the
     * loading dialog opened by the btn_join case and show a toast: the network error text, the
     * server's "msg", or the JSON error message.
     */
    private void joinGroup() {
        myOkHttp.post()
                .url("https://app-server.example/Home/sports/join_group")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("group_id", String.valueOf(group_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(SportsGroupMainActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            // The value of status is not used, but reading it makes a missing
                            // status key go to the catch branch, just like a missing msg.
                            response.getInt("status");
                            String msg = response.getString("msg");
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(SportsGroupMainActivity.this, msg);
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(SportsGroupMainActivity.this, e.getMessage());
                        }

                    }
                });
    }

    /**
     * Opens the loading dialog, posts the token and group id, and on a reply with status "1"
     * parses data into a new GroupDetails and binds it. Any other status, a network failure or a
     * JSON error closes the dialog and shows a toast, leaving any earlier details on screen.
     */
    private void getGroupDetails() {
        showDialog("加载中...");
        myOkHttp.post()
                .tag(this)
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("group_id", String.valueOf(group_id))
                .url("https://app-server.example/Home/sports/group_detail")
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(SportsGroupMainActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            // getString turns a numeric status into text, so both 1 and "1" in the
                            // JSON pass the comparison below.
                            String status = response.getString("status");
                            String msg = response.getString("msg");
                            if (status.equals("1")) {
                                // Builds into a local object that shadows the field. The field is
                                // replaced only after every key has parsed, so a JSONException
                                // midway leaves the previous groupDetails untouched.
                                GroupDetails groupDetails = new GroupDetails();
                                JSONObject data = response.getJSONObject("data");
                                // Each getInt, getString or getJSONArray throws JSONException when
                                // its key is missing or has an unusable type, so one absent
                                // required key fails the whole load.
                                groupDetails.setGroup_id(data.getInt("group_id"));
                                groupDetails.setName(data.getString("name"));
                                groupDetails.setCover(data.getString("cover"));
                                groupDetails.setSlogan(data.getString("slogan"));
                                groupDetails.setAddress(data.getString("address"));
                                groupDetails.setLongitude(data.getString("longitude"));
                                groupDetails.setLatitudu(data.getString("latitudu"));
                                groupDetails.setCat_id(data.getInt("cat_id"));
                                groupDetails.setUser_id(data.getInt("user_id"));
                                groupDetails.setType(data.getInt("type"));
                                groupDetails.setIs_studio(data.getInt("is_studio"));
                                groupDetails.setIs_chain(data.getInt("is_chain"));
                                groupDetails.setBusiness_time(data.getString("business_time"));
                                groupDetails.setArea(data.getString("area"));
                                groupDetails.setContain_num(data.getInt("contain_num"));
                                groupDetails.setBrand_logo(data.getString("brand_logo"));
                                groupDetails.setBrand_content(data.getString("brand_content"));
                                // brand_img is always read as an array, so the key must be present
                                // even when it has no entries.
                                JSONArray br = data.getJSONArray("brand_img");
                                List<String> brandList = new ArrayList<>();
                                for (int i = 0; i < br.length(); i++) {
                                    brandList.add(br.getString(i));
                                }
                                groupDetails.setBrand_img(brandList);
                                groupDetails.setStatus(data.getInt("status"));
                                groupDetails.setAdd_time(data.getInt("add_time"));
                                groupDetails.setPhoto_show(data.getInt("photo_show"));
                                groupDetails.setCat_name(data.getString("cat_name"));
                                groupDetails.setCount(data.getInt("count"));
                                groupDetails.setShare_url(data.getString("share_url"));
                                List<String> head_img_list = new ArrayList<>();
                                // head_img is read only when count is positive, so a group with no
                                // members may omit that key and gets an empty list.
                                if (data.getInt("count") > 0) {
                                    JSONArray hi = data.getJSONArray("head_img");
                                    for (int i = 0; i < hi.length(); i++) {
                                        head_img_list.add(hi.getString(i));
                                    }
                                }
                                groupDetails.setHead_img(head_img_list);
                                groupDetails.setCourse(data.getInt("course"));
                                JSONArray cou = data.getJSONArray("cou");
                                List<GroupDetails.CouBean> couBeanList = new ArrayList<>();
                                for (int i = 0; i < cou.length(); i++) {
                                    JSONObject couIn = cou.getJSONObject(i);
                                    GroupDetails.CouBean couBean = new GroupDetails.CouBean();
                                    couBean.setCourse_id(couIn.getInt("course_id"));
                                    couBean.setName(couIn.getString("name"));
                                    couBean.setCover(couIn.getString("cover"));
                                    couBean.setPrice(couIn.getInt("price"));
                                    couBean.setAddress(couIn.getString("address"));
                                    couBean.setScope_start_time(couIn.getString("scope_start_time"));
                                    couBean.setScope_end_time(couIn.getString("scope_end_time"));
                                    couBean.setSpecific_start_time(couIn.getString("specific_start_time"));
                                    couBean.setSpecific_end_time(couIn.getString("specific_end_time"));
                                    couBean.setGroup_id(couIn.getInt("group_id"));
                                    couBean.setStatus(couIn.getInt("status"));
                                    couBean.setGroup_name(couIn.getString("group_name"));
                                    couBean.setCount(couIn.getInt("count"));
                                    List<String> count_head_img = new ArrayList<>();
                                    // The nested head_img is read for each course when the
                                    // group-level course count is positive, not the course's own
                                    // count. With course 0, every course keeps an empty avatar
                                    // list.
                                    if (data.getInt("course") > 0) {
                                        JSONArray hiin = couIn.getJSONArray("head_img");
                                        for (int j = 0; j < hiin.length(); j++) {
                                            count_head_img.add(hiin.getString(j));
                                        }
                                    }
                                    couBean.setHead_img(count_head_img);
                                    couBeanList.add(couBean);
                                }
                                groupDetails.setCou(couBeanList);
                                groupDetails.setActivity(data.getInt("activity"));
                                JSONArray act = data.getJSONArray("act");
                                List<GroupDetails.ActBean> actBeanList = new ArrayList<>();
                                for (int i = 0; i < act.length(); i++) {
                                    JSONObject actIn = act.getJSONObject(i);
                                    GroupDetails.ActBean actBean = new GroupDetails.ActBean();
                                    actBean.setActivity_id(actIn.getInt("activity_id"));
                                    actBean.setName(actIn.getString("name"));
                                    actBean.setCover(actIn.getString("cover"));
                                    actBean.setCat_id(actIn.getInt("cat_id"));
                                    actBean.setPrice(actIn.getInt("price"));
                                    actBean.setAddress(actIn.getString("address"));
                                    actBean.setScope_start_time(actIn.getString("scope_start_time"));
                                    actBean.setScope_end_time(actIn.getString("scope_end_time"));
                                    actBean.setSpecific_start_time(actIn.getString("specific_start_time"));
                                    actBean.setSpecific_end_time(actIn.getString("specific_end_time"));
                                    actBean.setGroup_id(actIn.getInt("group_id"));
                                    actBean.setStatus(actIn.getInt("status"));
                                    actBean.setCat_name(actIn.getString("cat_name"));
                                    actBean.setGroup_name(actIn.getString("group_name"));
                                    actBean.setCount(actIn.getInt("count"));
                                    List<String> act_head_img = new ArrayList<>();
                                    // As with courses, the group-level activity count, not each
                                    // entry's count, decides whether the nested head_img is read.
                                    if (data.getInt("activity") > 0) {
                                        JSONArray hii = actIn.getJSONArray("head_img");
                                        for (int j = 0; j < hii.length(); j++) {
                                            act_head_img.add(hii.getString(j));
                                        }
                                    }
                                    actBean.setHead_img(act_head_img);
                                    actBeanList.add(actBean);
                                }
                                groupDetails.setAct(actBeanList);
                                groupDetails.setExperts_num(data.getInt("experts_num"));
                                // The experts array is fetched and discarded, so this line only
                                // requires the key to hold an array.
                                data.getJSONArray("experts");
                                groupDetails.setTelephone(data.getString("telephone"));
                                groupDetails.setNotice(data.getInt("notice"));
                                groupDetails.setDynamic(data.getInt("dynamic"));
                                groupDetails.setNotice_content(data.getString("notice_content"));
                                groupDetails.setPhoto(data.getInt("photo"));
                                List<String> p_list = new ArrayList<>();
                                // photo_cover is read only for a positive photo count; otherwise
                                // the list is empty. The refresh block in setDetails relies on
                                // that empty list to remove old thumbnails.
                                if (data.getInt("photo") > 0) {
                                    JSONArray pcover = data.getJSONArray("photo_cover");
                                    for (int i = 0; i < pcover.length(); i++) {
                                        p_list.add(pcover.getString(i));
                                    }
                                }
                                groupDetails.setPhoto_cover(p_list);
                                groupDetails.setIs_boss(data.getInt("is_boss"));
                                groupDetails.setJoin(data.getInt("join"));
                                // Publishes the parsed details; from here on the click handlers
                                // can use them.
                                SportsGroupMainActivity.this.groupDetails = groupDetails;
                                isDataLoadCompelete = true;
                                // showDialog raised isDialogShow at the start of this load, so the
                                // flag is normally true and setDetails also pushes the new lists
                                // into existing adapters. It is false only if something cleared
                                // the flag before this reply arrived.
                                setDetails(isDialogShow);
                                // Closes the dialog right after binding. The cover callback in
                                // setDetails closes it again when the image arrives.
                                if (isDialogShow) {
                                    dialog.cancel();
                                    isDialogShow = false;
                                }
                            } else {
                                dialog.cancel();
                                isDialogShow = false;
                                ToastUtils.showMessage(SportsGroupMainActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(SportsGroupMainActivity.this, e.getMessage());
                        }
                    }
                });
    }

    /**
     * Creates and shows a fresh loading dialog with the given hint. It cannot be closed by touch
     * or by the back button, so only the request callbacks or the cover callback close it.
     */
    private void showDialog(String message) {
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(message)
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        // Raising the flag here means no caller has to set it itself.
        isDialogShow = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only DATA_CHANGED results with RESULT_OK are interpreted here. Every other result goes
        // to UMShareAPI so its share callbacks can complete.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == DATA_CHANGED) {
            // Any OK result marks data as changed, even type 0, so leaving this screen afterwards
            // reports RESULT_OK.
            isDataChanged = true;
            // The child reports what happened in the "type" extra, which defaults to 0. Values
            // other than -1, 0, 1 and 2 do nothing beyond setting isDataChanged.
            int type = data.getIntExtra("type", 0);
            switch (type) {
                case -1:
                    // -1 closes this screen and tells its caller to reload. Type 1 below closes it
                    // without calling setResult here.
                    setResult(RESULT_OK, new Intent());
                    finish();
                    break;
                case 0:
                    //没有改变数据
                    break;
                case 1:
                    finish();
                    break;
                case 2:
                    //刷新数据
                    isDialogShow = true;
                    // Refetches the details. showDialog inside getGroupDetails raises isDialogShow
                    // again, so setDetails takes the refresh path.
                    getGroupDetails();
                    break;
            }
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is consumed while a loading dialog shows, so the screen cannot be left
        // mid-request. When no dialog shows and data has changed, the screen finishes with
        // RESULT_OK; otherwise the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog != null && isDialogShow) {
                return true;
            } else {
                if (isDataChanged) {
                    setResult(RESULT_OK, new Intent());
                    finish();
                    return true;
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    public void qq() {
        // Passes the group's share_url, name, slogan, cover path and a bundled icon resource to
        // ShareUtils.shareWeb. The five share methods differ only in their SHARE_MEDIA target, and
        // all read groupDetails, which the tv_share case checks for null before opening the popup.
        ShareUtils.shareWeb(this, groupDetails.getShare_url(), groupDetails.getName(), groupDetails.getSlogan(),
                groupDetails.getCover(), R.mipmap.share_um, SHARE_MEDIA.QQ);
    }

    public void weiXin() {
        ShareUtils.shareWeb(this, groupDetails.getShare_url(), groupDetails.getName(), groupDetails.getSlogan(),
                groupDetails.getCover(), R.mipmap.share_um, SHARE_MEDIA.WEIXIN);
    }

    public void weixinCircle() {
        ShareUtils.shareWeb(this, groupDetails.getShare_url(), groupDetails.getName(), groupDetails.getSlogan(),
                groupDetails.getCover(), R.mipmap.share_um, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public void sina() {
        ShareUtils.shareWeb(this, groupDetails.getShare_url(), groupDetails.getName(), groupDetails.getSlogan(),
                groupDetails.getCover(), R.mipmap.share_um, SHARE_MEDIA.SINA);
    }

    public void qzone() {
        ShareUtils.shareWeb(this, groupDetails.getShare_url(), groupDetails.getName(), groupDetails.getSlogan(),
                groupDetails.getCover(), R.mipmap.share_um, SHARE_MEDIA.QZONE);
    }

    private void showShareWindow() {
        // Inflates the share layout and wires each row to close the popup and then share. It shows
        // the popup at the bottom while dimming the activity window. A new PopupWindow is built on
        // each call and stored in popupWindow, which the row listeners read when clicked.
        View share = LayoutInflater.from(this).inflate(R.layout.pop_share, null);
        LinearLayout sina = (LinearLayout) share.findViewById(R.id.ll_sina);
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first fires the dismiss listener, which restores the window alpha
                // before the share flow starts.
                popupWindow.dismiss();
                sina();
            }
        });
        LinearLayout wPengyou = (LinearLayout) share.findViewById(R.id.ll_wei_pengyou);
        wPengyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                weixinCircle();
            }
        });
        LinearLayout weixin = (LinearLayout) share.findViewById(R.id.ll_weixin);
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                weiXin();
            }
        });
        LinearLayout qq = (LinearLayout) share.findViewById(R.id.ll_qq);
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                qq();
            }
        });
        LinearLayout qzone = (LinearLayout) share.findViewById(R.id.ll_qzone);
        qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                qzone();
            }
        });
        TextView cancel = (TextView) share.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // Spans the full width; its height follows the content.
        popupWindow = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(share);

        // Outside-touchable plus focusable lets a tap outside or the back key close the popup.
        // Either way, the dismiss listener runs.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // With clipping off, the popup may be positioned past the window edge, which the bottom
        // offset below depends on.
        popupWindow.setClippingEnabled(false);
        //给popWindow指定一个PopWindow动画
        popupWindow.setAnimationStyle(R.style.anim_type_select);

        // Every way of dismissing, including the cancel row and outside taps, restores full
        // opacity here.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SportsGroupMainActivity.this.backgroundAlpha(1.0f);
            }
        });
        // The y offset, equal to the navigation bar height, lifts the popup above the navigation
        // bar. ll_content only supplies the window to attach to.
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(this));
        // The popup is its own window, so it stays opaque while the activity window behind it
        // drops to 30% opacity.
        backgroundAlpha(0.3f);
    }

    //设置窗口背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // lp.alpha applies to this activity's whole window, so 0.3 fades all of its content and
        // 1.0 restores it. Writing the params back with setAttributes applies the change.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        // FLAG_DIM_BEHIND is added on every call and is never cleared in this class.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//dim:变暗
    }
}
