/*
 * Shows the sport home screen. On creation it loads the user's name and the running total
 * distance, then fetches the total again whenever the tab changes or a "sportRefresh" string event
 * arrives. Each request posts the stored token as "key" and acts only when the response's "status"
 * is 1. Results go to the distance text view, the head image and public static fields, which
 * outlive this instance and are shared across the process. The EventBus registration in onCreate
 * is paired with the unregistration in onDestroy.
 */
package com.example.why.leadingperson.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.TrackParam;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.sport.EvaluationCriterionActivity;
import com.example.why.leadingperson.activity.sport.MineActivity;
import com.example.why.leadingperson.activity.sport.SportMethodActivity;
import com.example.why.leadingperson.activity.sport.SportSetActivity;
import com.example.why.leadingperson.activity.sport.events.SportAimMessageEvent;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.example.why.leadingperson.view.CircleImageView;
import com.jaeger.library.StatusBarUtil;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myokhttp.util.LogUtils;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体育运动界面
 */
public class SportActivity extends BaseActivity implements XTabLayout.OnTabSelectedListener {

    /**
     * Last head image loaded by the Glide callback in getAllKm; null until a load completes.
     */
    public static Bitmap iconBitmap;
    public static String userName;
    private static final String TAG = "SportActivity";

    @BindView(R.id.frameLayout)
    View frameLayout;
    @BindView(R.id.img_head)
    CircleImageView img_head;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.tv_aim)
    TextView tvAim;
    @BindView(R.id.tv_num_km)
    TextView tvNumKm;
    @BindView(R.id.tv_des_num)
    TextView tvDesNum;

    /**
     * Replaced along with aimType whenever a SportAimMessageEvent is delivered.
     */
    public static String aim = "2";//显示的文字 默认值2
    public static String aimType = "0";
    /**
     * Stays -1 until a getTerminal response with status 1 supplies a value.
     */
    public static long gdzd = -1;

    private MyOkHttp myOkHttp;
    //当前类型  1跑步 2徒步 3骑行
    public static int type = 1;
    /**
     * Overwritten from the "sex" field of each successful getAllKm response.
     */
    public static int sex = 1;
    private AMapTrackClient aMapTrackClient;
    private TrackParam trackParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport);
        // Must run before tabLayout is used on the next lines, because the @BindView fields are
        // null until bound.
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 0, findViewById(R.id.frameLayout));
        tabLayout.setOnTabSelectedListener(this);
        // Reuses the application's single MyOkHttp instance, so every request here shares its
        // client.
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        // Resets the static type, which may still hold a value from an earlier instance, so it
        // matches the first tab and the getAllKm(1) request below.
        type = 1;
        getAllKm(1);
        loadInfo();
        // Registration enables both @Subscribe methods; onDestroy unregisters so the bus does not
        // keep a destroyed activity.
        EventBus.getDefault().register(this);
        Window window = getWindow();
        //设置状态栏的颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.GRAY);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING runs on the poster's thread, which is acceptable here because only static fields are
     * written and no view is touched.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onShowEventMessage(SportAimMessageEvent event) {
        aimType = event.getAimType();
        aim = event.getAim();
    }

    /**
     * Receives every String posted on the default bus; only strings beginning with "sportRefresh"
     * trigger a refetch, using the currently selected type.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void dealRefresh(String fullName) {
        if (fullName.startsWith("sportRefresh")) {
            getAllKm(type);
        }
    }

    /**
     * Stores the "gdzd" value from a status-1 response in the static field; other statuses are
     * ignored without a message.
     */
    private void initData(){
        myOkHttp.post()
                .url("https://api.sport-app.example/home/exercise/getTerminal")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(SportActivity.this,error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            JSONObject jsonObject = null;
                            int status = response.getInt("status");
                            if (status==1){
                                jsonObject = response.getJSONObject("result");
                                gdzd = jsonObject.getLong("gdzd");
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(SportActivity.this, e.getMessage());
                        }
                    }
                });
    }

    @OnClick({R.id.cons_evaluation_criterion, R.id.img_back, R.id.imgBtn_go, R.id.tv_aim , R.id.tv_mine})
    public void onViewClicked(View view) {
        // Each clicked id opens its own screen, except img_back, which behaves like the system
        // back key.
        switch (view.getId()) {
            case R.id.cons_evaluation_criterion:
                Intent intent = new Intent(SportActivity.this, EvaluationCriterionActivity.class);
                startActivity(intent);
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.imgBtn_go:
                Intent intent1 = new Intent(SportActivity.this, SportMethodActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_aim:
                Intent intent2 = new Intent(SportActivity.this , SportSetActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_mine:
                Intent intent3 = new Intent(SportActivity.this , MineActivity.class);
                startActivity(intent3);
                break;
        }
    }

    //获取个人信息
    private void loadInfo() {
        myOkHttp.post()
                .url("https://api.sport-app.example/home/exercise/center")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(SportActivity.this,error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            JSONObject jsonObject = null;
                            int status = response.getInt("status");
                            if (status == 1) {
                                jsonObject = response.getJSONObject("result");
                                // Kept in a static field so the name stays available after this
                                // activity is gone.
                                userName = jsonObject.getString("user_name");
                            } else {
                                ToastUtils.showMessage(SportActivity.this, "数据获取异常");
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(SportActivity.this, e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onTabSelected(XTabLayout.Tab tab) {
        // Tab positions 0, 1 and 2 map to types 1 (running), 2 (hiking) and 3 (cycling), and each
        // updates the label before refetching; any other position changes nothing.
        switch (tab.getPosition()) {
            case 0:
                tvDesNum.setText("跑步总公里");
                type = 1;
                getAllKm(1);
                break;
            case 1:
                tvDesNum.setText("徒步总公里");
                type = 2;
                getAllKm(2);
                break;
            case 2:
                tvDesNum.setText("骑行总公里");
                type = 3;
                getAllKm(3);
                break;
        }
    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {

    }

    /**
     * Rounds to two decimals half-up using the exact binary value of d, so 3.456 becomes 3.46, but
     * 2.675 (stored as 2.67499…) becomes 2.67.
     */
    private double getDouble(double d) {
        BigDecimal bigDecimal = new BigDecimal(d);
        double newDouble = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
                .doubleValue();    //setScale表示四舍五入,ROUND_HALF_UP表示有舍入模式
        return newDouble;
    }

    /**
     * 获取总公里数
     */
    private void getAllKm(int type) {
        myOkHttp.post()
                .url("https://api.sport-app.example/home/exercise/getAllKm")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("type", String.valueOf(type))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(SportActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            int status = response.getInt("status");
                            JSONObject jsonObject = null;
                            // Responses with a status other than 1 are ignored without any
                            // message.
                            if (status == 1) {
                                LogUtils.w(response.toString());
                                jsonObject = response.getJSONObject("result");
                                double totalDistance = jsonObject.getDouble("total_distance");
                                double totalDis = getDouble(totalDistance);
                                // A rounded value with one digit before and one after the point,
                                // such as 5.5 or 5.0, prints as 3 characters and gets a "0"
                                // appended ("5.50"); longer strings such as 12.5 are shown
                                // unchanged.
                                if (String.valueOf(totalDis).length()==3){
                                    tvNumKm.setText(totalDis+"0");
                                }else {
                                    tvNumKm.setText(totalDis+"");
                                }

                                // Glide.with throws for a destroyed activity, and this callback
                                // can arrive after the screen has closed, so the image load is
                                // skipped in that case.
                                if (!SportActivity.this.isFinishing() && !SportActivity.this.isDestroyed()) {
                                Glide.with(SportActivity.this)
                                        .load(jsonObject.getString("head_img"))
                                        .asBitmap()
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                // Cached statically so the image survives this
                                                // activity; the view is set from the same bitmap.
                                                iconBitmap = resource;
                                                img_head.setImageBitmap(iconBitmap);
                                            }
                                        });
                                }
                                // Read only after head_img; if head_img is missing, the
                                // JSONException skips this line and the message is shown as a
                                // toast instead.
                                sex = jsonObject.getInt("sex");
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(SportActivity.this, e.getMessage());
                        }
                    }
                });
    }
}
