/*
 * Shows the current user's profile header, with a circular avatar over a blurred copy of the same
 * image plus name, gender icon and location, and sends taps on the header and four menu rows to
 * other screens. All profile data is read from the user info held on the application object, so
 * that object must be filled before this screen opens. The "sign_go_to_apply" intent extra decides
 * whether the store row leads to the merchant application screen or to the user's own store.
 */
package com.example.why.leadingperson.activity.keep_health;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.AppCompatActivity;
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
import com.example.why.leadingperson.activity.health.OnlineConsultingActivity;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.utils.ToastUtils;
import com.zhouwei.blurlibrary.EasyBlur;

/**
 * 康养二级主页
 */
public class KeepHealthSecendMain extends AppCompatActivity {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_local)
    TextView tvLocal;
    /**
     * true 去申请入驻商家
     * false 去我的店铺
     */
    private boolean sign_go_to_apply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keep_health_secend_main);
        ButterKnife.bind(this);
        // A missing extra defaults to true, so a caller must pass false explicitly for the store
        // row to open the user's own store.
        sign_go_to_apply = getIntent().getBooleanExtra("sign_go_to_apply", true);
        LoadHeader();
    }


    /**
     * The avatar request runs asynchronously, while name, gender and location are set right after
     * it is issued, so the text can appear before the images.
     */
    private void LoadHeader() {
        //头像及模糊背景
        Glide.with(getApplicationContext()).load("http://media.example" + ((MyApplication) getApplication()).userInfo.getHead_img()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getApplicationContext().getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                ivIcon.setImageDrawable(circularBitmapDrawable);
                // The same downloaded bitmap is blurred with radius 2 under the library's fast
                // policy and used as the background, so avatar and background always come from one
                // download.
                Bitmap blurred = EasyBlur.with(KeepHealthSecendMain.this)
                        .bitmap(resource) //要模糊的图片
                        .radius(2)//模糊半径
                        .policy(EasyBlur.BlurPolicy.FAST_BLUR) //使用fast policy模式模糊图片
                        .blur();//执行模糊
                ivBg.setImageBitmap(blurred);
            }
        });
        tvName.setText(((MyApplication) getApplication()).userInfo.getUser_name());
        // Only gender id 1 selects the male icon; every other value, including 0 or an unknown id,
        // shows the female icon.
        ivSex.setBackgroundResource(((MyApplication) getApplication()).userInfo.getSex_id() == 1 ? R.mipmap.sex_man : R.mipmap.sex_woman);
        tvLocal.setText(((MyApplication) getApplication()).userInfo.getCs());
    }

    @OnClick({R.id.rl_top, R.id.ll_MyOrder, R.id.ll_MyRefundAfter, R.id.ll_MyOnlineServer, R.id.ll_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                onBackPressed();
                break;
            case R.id.ll_store:
                // When true, a toast first asks the user to apply and then the application screen
                // opens; otherwise the store screen opens directly.
                if (sign_go_to_apply) {
                    ToastUtils.showMessage(getApplicationContext(), "请先申请入驻");
                    startActivity(new Intent(this, ApplyInKeepActivity.class));
                } else {
                    startActivity(new Intent(this, MineStoreActivity.class));
                }
                break;
            case R.id.ll_MyOrder:
                startActivity(new Intent(this, MineOrderActivity.class));
                break;
            case R.id.ll_MyRefundAfter:
                startActivity(new Intent(this, MineRefundActivity.class));
                break;
            case R.id.ll_MyOnlineServer:
                Intent i1 = new Intent(this, OnlineConsultingActivity.class);
                // The consulting screen receives a fixed number under the "phone" key rather than
                // one taken from user data.
                i1.putExtra("phone", "13000000000");
                startActivity(i1);
                break;

        }
    }
}
