/*
 * Profile summary screen. onCreate takes the shared HTTP client and calls loadInfo, which posts
 * the stored token and, on a status of 1, hands the "result" object to dealData. dealData loads
 * the avatar into a circular icon and a blurred background, then fills in the name, sex icon, "cs"
 * text, exercise count and recent distance. The remaining rows open MineSecendActivity with an int
 * "type" extra of 1, 2 or 3, and the top bar goes back.
 */
package com.example.why.leadingperson.activity.sport;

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
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myokhttp.util.LogUtils;
import com.zhouwei.blurlibrary.EasyBlur;

import org.json.JSONException;
import org.json.JSONObject;

public class MineActivity extends BaseActivity {


    /**
     * Shared client taken from the application object, not created per activity.
     */
    private MyOkHttp myOkHttp;

    @BindView(R.id.tv_run_times)
    TextView tvRunTimes = null;
    @BindView(R.id.tv_distance_lately)
    TextView tvDistanceLately = null;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_local)
    TextView tvLocal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        ButterKnife.bind(this);
        // The cast requires the app's Application class to be MyApplication, otherwise it throws
        // ClassCastException at startup.
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        // Runs after ButterKnife.bind because the response callbacks write into the bound views.
        loadInfo();
    }


    /**
     * Sends the stored token as the "key" parameter. A status other than 1 shows a fixed toast,
     * and a JSON error or a transport failure shows its message instead.
     */
    private void loadInfo() {
        myOkHttp.post()
                .url("https://app-server.example/home/exercise/center")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int i, String s) {
                        ToastUtils.showMessage(MineActivity.this, s);
                    }


                    @Override
                    public void onSuccess(int i, JSONObject jsonObject) {
                        try {
                            // A missing "status" or "result" key throws JSONException, which is
                            // caught below and shown as a toast.
                            if (jsonObject.getInt("status") == 1) {
                                final JSONObject data = jsonObject.getJSONObject("result");
                                dealData(data);
                                LogUtils.d(data.toString());
                            } else {
                                ToastUtils.showMessage(MineActivity.this, "数据获取异常");
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(MineActivity.this, e.getMessage());
                        }
                    }
                });
    }


    /**
     * Each getString or getInt throws when its key is missing, which skips every later field. The
     * avatar request is started first, so it may still load even when a text field fails.
     */
    private void dealData(JSONObject data) {
        try {
            // Glide with the application context ties the request to the application's lifecycle
            // rather than this activity's.
            Glide.with(getApplicationContext()).load(data.getString("head_img")).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getApplicationContext().getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    ivIcon.setImageDrawable(circularBitmapDrawable);
                    // The same downloaded bitmap feeds both the round icon and this radius-2 blur
                    // used as the background.
                    Bitmap blurBitmap = EasyBlur.with(MineActivity.this)
                            .bitmap(resource) //要模糊的图片
                            .radius(2)//模糊半径
                            .policy(EasyBlur.BlurPolicy.FAST_BLUR)//具体使用哪种模糊算法
                            .blur();
                    ivBg.setImageBitmap(blurBitmap);
                }
            });
            tvName.setText(data.getString("user_name"));
            // A sex_id of 1 shows the man icon, and any other value shows the woman icon; it is
            // set as the background, not the image.
            ivSex.setBackgroundResource(data.getInt("sex_id") == 1 ? R.mipmap.sex_man : R.mipmap.sex_woman);
            tvLocal.setText(data.getString("cs"));
            tvRunTimes.setText(data.getString("count") + "次运动");
            // A three-character distance gets a trailing zero, e.g. "1.5" is shown as "1.50公里",
            // while "12.3" is shown unchanged.
            if (data.getString("km").length() == 3) {
                tvDistanceLately.setText("最近运动" + data.getString("km") + "0公里");
            } else {
                tvDistanceLately.setText("最近运动" + data.getString("km") + "公里");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The run, walk and bike rows differ only in the "type" extra (1, 2, 3) passed to
     * MineSecendActivity.
     */
    @OnClick({R.id.rl_top, R.id.ll_run, R.id.ll_walk, R.id.ll_bike})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                onBackPressed();
                break;
            case R.id.ll_run:
                startActivity(new Intent(this, MineSecendActivity.class).putExtra("type",1));
                break;
            case R.id.ll_walk:
                startActivity(new Intent(this, MineSecendActivity.class).putExtra("type",2));
                break;
            case R.id.ll_bike:
                startActivity(new Intent(this, MineSecendActivity.class).putExtra("type",3));
                break;
        }
    }
}
