/*
 * Loads one technician's profile by id and binds it to views that are looked up once in onCreate
 * and kept in fields. The id arrives as the "Technician_id" int extra; without it the screen
 * closes with an error toast before any request is made. A single POST returns the profile, and
 * its head image, name, gender with age, description and photo list are written in one pass when
 * the status is 1 and the message is "ok". The photos appear in a horizontal list whose adapter is
 * filled only from that reply.
 */
package com.example.why.leadingperson.activity.keep_health;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.TechnicianDetailBean;
import com.example.why.leadingperson.utils.ToastUtils;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

/**
 * 技师详情：头像、姓名、性别年龄、简介与照片
 */
public class TechnicianActivity extends BaseActivity {

    /**
     * These views are cached in onCreate so the response callback can write to them without
     * repeated lookups.
     */
    private ImageView iv_head;
    private TextView tv_name;
    private TextView tv_info;
    private TextView tv_content;
    private BaseQuickAdapter<String, BaseViewHolder> imgAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technician);
        ((TextView) findViewById(R.id.tv_title)).setText("技师介绍");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        iv_head = findViewById(R.id.iv_head);
        tv_name = findViewById(R.id.tv_name);
        tv_info = findViewById(R.id.tv_info);
        tv_content = findViewById(R.id.tv_content);
        RecyclerView recImages = findViewById(R.id.rec_images);
        recImages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recImages.setAdapter(imgAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_img) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Items are passed to Glide unchanged and centre-cropped to the item view.
                Glide.with(TechnicianActivity.this).load(item).centerCrop().into((ImageView) helper.getView(R.id.item_imageview));
            }
        });
        // The key must match exactly, including the capital T, or the lookup falls back to -1 and
        // the screen closes.
        int technician_id = getIntent().getIntExtra("Technician_id", -1);
        if (technician_id == -1) {
            ToastUtils.showMessage(this, "参数错误");
            finish();
            return;
        }
        getTechnicianDetail(technician_id);
    }

    private void getTechnicianDetail(int technician_id) {
        RxHttp.postForm("/home/store/getTechnicianDetail")
                .add("technician_id", technician_id)
                .asObject(TechnicianDetailBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getStatus() == 1 && bean.getMsg().equals("ok")) {
                        TechnicianDetailBean.ResultBean result = bean.getResult();
                        Glide.with(this).load(result.getTechnician_head_img()).centerCrop().into(iv_head);
                        tv_name.setText(result.getTechnician_name());
                        // A sex code of 1 is shown as male and any other value as female; for
                        // example, sex 2 and age 30 render as "女  30岁".
                        tv_info.setText(String.format("%s  %d岁", result.getTechnician_sex() == 1 ? "男" : "女", result.getTechnician_age()));
                        tv_content.setText(result.getTechnician_content());
                        // The photo list replaces any images already in the strip.
                        imgAdapter.setNewData(result.getTechnician_images());
                    } else {
                        ToastUtils.showMessage(this, bean.getMsg());
                    }
                }, e -> ToastUtils.showMessage(this, e.getMessage()));
    }
}
