/*
 * Shows the signed-in user's live-streaming hub. On creation it posts the stored token to fetch
 * the profile, then fills the header with a circular avatar, a blurred backdrop, the name, a sex
 * icon and the city. It then chains a second request for the live role. That role decides which
 * action buttons become visible and is kept in live_role for the click handler. The permission
 * request is sent only after the profile arrives with status 1, so if the profile request fails,
 * this class makes no button visible.
 */
package com.example.why.leadingperson.activity.live;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.setting.CurriculumCacheActivity;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.UserInfo;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.zhouwei.blurlibrary.EasyBlur;

import org.json.JSONException;
import org.json.JSONObject;

public class MyLiveCenterActivity extends BaseActivity {

    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.tv_local)
    TextView tv_local;
    @BindView(R.id.tv_start_live)
    TextView tv_start_live;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.tv_course)
    TextView tv_course;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.tv_download)
    TextView tv_download;
    /**
     * Filled field by field from the profile response and read by setData, so setData must run
     * only after all the setters have succeeded.
     */
    private UserInfo userInfo;
    private MyOkHttp myOkHttp;
    /**
     * Stays 0 until the permission response arrives, so a tap on start-live before then, or after
     * that request fails, opens ToApplyForLiveActivity.
     */
    private int live_role;

    /**
     * Assigned in onCreate; this class never resets it.
     */
    public static MyLiveCenterActivity instance=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_live_center);
        instance=this;
        // Binding must follow setContentView, because the annotated views are looked up in the
        // layout that call inflates.
        ButterKnife.bind(this);
        userInfo = new UserInfo();

        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        getUserInfo();
    }

    //获取用户信息，头像，性别，昵称，所在地
    private void getUserInfo() {
        // The saved token is sent as the "key" parameter; the permission request reads it the same
        // way.
        String token = SharedPreferencesUtil.getInstance(this).getToken();
        myOkHttp.post()
                .url("https://app-server.example/Home/user/get_info")
                .addParam("key", token)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            // Only status 1 is handled; any other status leaves the screen
                            // unfilled with no message.
                            int status = response.getInt("status");
                            // The message is read and discarded; its only effect is a
                            // JSONException when "msg" is absent.
                            response.getString("msg");
                            if (status == 1) {
                                // Any missing field throws before setData, so setters that already
                                // ran change userInfo but nothing is displayed and no permission
                                // request is sent.
                                JSONObject data = response.getJSONObject("data");
                                userInfo.setUser_id(data.getInt("user_id"));
                                userInfo.setUser_name(data.getString("user_name"));
                                userInfo.setHead_img(data.getString("head_img"));
                                userInfo.setSex_id(data.getInt("sex_id"));
                                userInfo.setYear(data.getString("year"));
                                userInfo.setCs(data.getString("cs"));
                                userInfo.setIntroduce(data.getString("introduce"));
                                userInfo.setIdentity(data.getInt("identity"));
                                setData();

                                // Runs after setData, which makes the permission request depend on
                                // a successful profile load.
                                getLivePermission();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Failures are ignored: the header stays as the layout left it and the live
                    // role is never requested.
                    @Override
                    public void onFailure(int statusCode, String error_msg) {

                    }
                });
    }

    private void setData() {
        Glide.with(getApplicationContext())
                .load("http://app-server.example" + userInfo.getHead_img())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The one downloaded bitmap feeds both views: a circular crop for the
                        // avatar and a blurred copy for the background.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getApplicationContext().getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        iv_icon.setImageDrawable(circularBitmapDrawable);

                        //设置模糊
                        Bitmap bitmap = EasyBlur.with(MyLiveCenterActivity.this)
                                .bitmap(resource) //要模糊化的图片
                                .radius(2)//模糊半径
                                .policy(EasyBlur.BlurPolicy.FAST_BLUR) //使用fastBlur
                                .blur();
                        iv_bg.setImageBitmap(bitmap);
                    }
                });
        tv_name.setText(userInfo.getUser_name());
        // sex_id 1 selects the male icon; every other value, including 0, selects the female icon.
        iv_sex.setBackgroundResource(userInfo.getSex_id() == 1 ?
                R.mipmap.sex_man : R.mipmap.sex_woman);
        tv_local.setText(userInfo.getCs());
    }

    @OnClick({R.id.rl_top, R.id.tv_buy, R.id.tv_video, R.id.tv_start_live, R.id.tv_course, R.id.tv_download})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // The top bar works as a back control and closes this screen.
            case R.id.rl_top:
                finish();
                break;
            case R.id.tv_buy: //购买直播
                intent=new Intent(this,BuyLiveCourseActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_video: //点播
                intent=new Intent(this,VodListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_start_live: //开始直播
                // Routing depends on live_role from getLivePermission: 1 opens the live-type
                // picker, and any other value opens the application form.
                if(live_role==1){//有讲课权限
                    intent = new Intent(this, LiveTypeSelectActivity.class);
                    startActivity(intent);
                }else {//申请讲课
                    intent = new Intent(this, ToApplyForLiveActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_course: //授课情况
                intent=new Intent(this,TeachingSituationActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_download: //课程缓存
                intent=new Intent(this,CurriculumCacheActivity.class);
                startActivity(intent);
                break;
        }
    }

    //获取直播权限
    private void getLivePermission() {
        String token = SharedPreferencesUtil.getInstance(this).getToken();
        // Always page 1; this screen reads only live_role from the response.
        int p = 1;
        myOkHttp.post()
                .url("https://app-server.example/Home/live/index")
                .addParam("key", token)
                .addParam("p", String.valueOf(p))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Network or server failures are shown as a toast, and live_role keeps its
                        // default of 0.
                        ToastUtils.showMessage(MyLiveCenterActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            response.getString("msg");
                            if (status == 1) {
                                JSONObject data = response.getJSONObject("data");
                                // The role is stored before the visibility switch so that later
                                // taps on start-live route by the same value that chose the
                                // buttons.
                                live_role = data.getInt("live_role");

                                // Role 1 reveals start-live, video and course; any other role
                                // reveals start-live, buy and download, so start-live appears for
                                // both but leads to a different screen.
                                if(live_role==1){//有权限
                                    tv_start_live.setVisibility(View.VISIBLE);//开始直播
                                    tv_video.setVisibility(View.VISIBLE);//视频点播
                                    tv_course.setVisibility(View.VISIBLE);//授课情况
                                }else {
                                    tv_start_live.setVisibility(View.VISIBLE);
                                    tv_buy.setVisibility(View.VISIBLE);
                                    tv_download.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            // Unlike the profile request, a malformed permission response is
                            // reported to the user in a toast.
                            ToastUtils.showMessage(MyLiveCenterActivity.this, e.getMessage());
                        }
                    }
                });
    }
}
