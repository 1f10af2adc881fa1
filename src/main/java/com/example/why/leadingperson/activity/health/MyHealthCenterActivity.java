/*
 * Shows the signed-in user's profile header and a menu whose entries open the health-related
 * screens. onCreate binds the views and calls setData. setData fills the name, sex icon and
 * location straight away from MyApplication.userInfo, then loads the avatar asynchronously. When
 * the image arrives, a circular copy fills ivIcon and a blurred copy fills ivBg. onViewClicked
 * maps each menu view id to one destination, and rl_top closes the screen.
 */
package com.example.why.leadingperson.activity.health;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.health.assessment.HealthRiskAssessmentActivity;
import com.example.why.leadingperson.activity.health.assessment.PsychologicalStateAssessmentActivity;
import com.example.why.leadingperson.activity.health.assessment.TCMReportActivity;
import com.example.why.leadingperson.activity.historicalPrescriptionActivity;
import com.example.why.leadingperson.activity.shengtisjkActivity;
import com.example.why.leadingperson.activity.shujujianceActivity;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.ToastUtils;
import com.zhouwei.blurlibrary.EasyBlur;

public class MyHealthCenterActivity extends BaseActivity {

    @BindView(R.id.ll_historicalPrescription)
    LinearLayout llHistoricalPrescription;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_local)
    TextView tvLocal;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ll_Income)
    LinearLayout llIncome;
    @BindView(R.id.ll_healthServiceOrder)
    LinearLayout llHealthServiceOrder;
    @BindView(R.id.ll_myHealthCenter)
    LinearLayout llMyHealthCenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_health_center);
        // Must run after setContentView and before setData, which writes to the bound views.
        ButterKnife.bind(this);

        setData();

    }


    /**
     * Every id listed here needs a case below; an id that has none falls to default and does
     * nothing.
     */
    @OnClick({R.id.rl_top, R.id.ll_myHealthCenter, R.id.ll_shujujiance, R.id.ll_jiankangpinggubaogao, R.id.ll_xinlijiankangpingce, R.id.ll_jiankangwenda, R.id.ll_shentichangguishujuku, R.id.ll_zyttwenjuan, R.id.ll_Income,R.id.ll_healthServiceOrder,R.id.ll_historicalPrescription})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                finish();
                break;
            case R.id.ll_myHealthCenter:
                startActivity(new Intent(this, MyHealthMainActivity.class));
                break;
            case R.id.ll_shujujiance:
                startActivity(new Intent(this, shujujianceActivity.class));
                break;
            case R.id.ll_jiankangpinggubaogao:
                startActivity(new Intent(this, HealthRiskAssessmentActivity.class));
                break;
            case R.id.ll_xinlijiankangpingce:
                startActivity(new Intent(this, PsychologicalStateAssessmentActivity.class));
                break;
            case R.id.ll_jiankangwenda:
                ToastUtils.showMessage(this, "Noting...");
                break;
            case R.id.ll_shentichangguishujuku:
                startActivity(new Intent(this, shengtisjkActivity.class));
                break;
            case R.id.ll_zyttwenjuan:
                startActivity(new Intent(this, TCMReportActivity.class));
                break;
            case R.id.ll_Income:
                startActivity(new Intent(this, IncomeActivity.class));
                break;
            case R.id.ll_healthServiceOrder:
                Intent i = new Intent(this, HealthServiceOrderActivity.class);
                // The order screen is told which order list to show through the "type" extra, set
                // here to RECEIVED.
                i.putExtra("type", HealthServiceOrderActivity.RECEIVED);
                startActivity(i);
                break;
            case R.id.ll_historicalPrescription:
                startActivity(new Intent(this, historicalPrescriptionActivity.class));
                break;
                default:
                    break;
        }
    }

    /**
     * The text fields are set synchronously, but the avatar and background appear only once the
     * image load completes.
     */
    private void setData() {
        // Loading through the application context ties the request to the application's lifetime
        // rather than this screen's.
        Glide
                .with(getApplicationContext())
                .load("http://server.example" + ((MyApplication)getApplication()).userInfo.getHead_img())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The same downloaded bitmap feeds both views: a circular drawable for the
                        // avatar here, and a blurred copy for the header background below.
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getApplicationContext().getResources(), resource);
                        drawable.setCircular(true);
                        ivIcon.setImageDrawable(drawable);

                        Bitmap newBitmap = EasyBlur.with(MyHealthCenterActivity.this)
                                .bitmap(resource) //要模糊的图片
                                .radius(2)//模糊半径
                                .policy(EasyBlur.BlurPolicy.FAST_BLUR) //使用fast policy模式处理
                                .blur();
                        ivBg.setImageBitmap(newBitmap);
                    }
                });
        tvName.setText(((MyApplication)getApplication()).userInfo.getUser_name());
        // A sex_id of 1 selects the man icon; every other value, including unset ones, selects the
        // woman icon.
        ivSex.setBackgroundResource(((MyApplication)getApplication()).userInfo.getSex_id() == 1 ? R.mipmap.sex_man : R.mipmap.sex_woman);
        tvLocal.setText(((MyApplication)getApplication()).userInfo.getCs());
    }
}
