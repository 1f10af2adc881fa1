/*
 * Shows a coupon's QR code next to a round head image, both loaded from paths passed in the
 * starting Intent. The two extras are relative paths that are appended to the backend host before
 * loading. Leaving the screen by tapping the top bar or pressing back always reports RESULT_OK to
 * the caller.
 */
package com.example.why.leadingperson.activity.health;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;

/**
 * 卡券二维码
 */
public class ViewCouponCodeActivity extends BaseActivity {

    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_code)
    ImageView ivCode;

    /**
     * Relative image paths from the Intent; if an extra is missing, getStringExtra gives null and
     * the concatenated URL ends in "null".
     */
    private String accepter_head_img;
    private String qr_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_coupon_code);
        // Must run before the image loads below, because it fills ivIcon and ivCode, which are
        // null until then.
        ButterKnife.bind(this);
        accepter_head_img = getIntent().getStringExtra("accepter_head_img");
        qr_code = getIntent().getStringExtra("qr_code");
        // Loaded through ImageUtil as a circular picture; the QR code on the next line is loaded
        // by Glide without any transform.
        ImageUtil.loadCirclePic(getApplicationContext(),"http://api.backend.example" + accepter_head_img , ivIcon);
        Glide.with(getApplicationContext()).load("http://api.backend.example" + qr_code).into(ivCode);
    }

    @OnClick(R.id.rl_top)
    public void onViewClicked() {
        // The caller gets RESULT_OK whether the user leaves by this bar or by the back key.
        setResult(RESULT_OK);
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //参数keyCode为点击事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {//如果点击的后退键
            // Sets the result before finishing; the key event is still passed to the superclass
            // afterwards.
            setResult(RESULT_OK);
            this.finish();
        }


        //调用父类方法，处理其他点击事件
        return super.onKeyDown(keyCode, event);
    }
}
