/*
 * Loads one technician by id and shows the name, age, description, sex, head image and images,
 * then posts the edited name and description back. getTechnicianDetail fills the views and stores
 * st_sex, technician_head_img and imgs, which editTechnician later sends unchanged alongside the
 * text fields. In this class only the back and save views have click handlers, so the loaded sex
 * and images cannot be changed on this screen.
 */
package com.example.why.leadingperson.activity.keep_health;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.TechnicianDetailBean;
import com.example.why.leadingperson.bean.msgBean;
import com.example.why.leadingperson.utils.ToastUtils;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

/**
 * Reuses the add-technician layout with its own title; it loads the technician that the
 * "Technician_id" extra names and posts the edits to /home/store/editTechnician.
 */
public class EditTechnicianActivity extends AppCompatActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.img_man)
    ImageView imgMan;
    @BindView(R.id.tv_man)
    TextView tvMan;
    @BindView(R.id.img_woman)
    ImageView imgWoman;
    @BindView(R.id.tv_woman)
    TextView tvWoman;
    @BindView(R.id.et_age)
    TextView etAge;
    @BindView(R.id.et_simple_des)
    EditText etSimpleDes;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.rec_imgs)
    RecyclerView recImgs;
    @BindView(R.id.btn_push)
    Button btnPush;
    @BindView(R.id.title)
    TextView title;

    /**
     * Id from the "Technician_id" extra; -1 means it was absent.
     */
    private int mTechnician_id;
    private int st_sex = 1; //性别   1男   2女
    /**
     * Head image path from the loaded detail, sent back as it was received.
     */
    private String technician_head_img = "";
    /**
     * Comma-joined image list built from the loaded detail.
     */
    private String imgs = "";
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_technician);
        ButterKnife.bind(this);


        mTechnician_id = getIntent().getIntExtra("Technician_id", -1);
        // finish() does not return from onCreate, so the title is still set and the technician
        // still asked for after an invalid id.
        if (mTechnician_id == -1) {
            ToastUtils.showMessage(this, "参数错误");
            finish();
        }

        title.setText("编辑技师");
        recImgs.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Each item is a full image path that is passed straight to Glide.
        recImgs.setAdapter(mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_img) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                Glide.with(EditTechnicianActivity.this).load(item).into((ImageView) helper.getView(R.id.item_imageview));
            }
        });
        getTechnicianDetail();
    }

    private void getTechnicianDetail() {
        // Fills the form when the reply has status 1 and msg "ok". Any other reply shows the
        // server message, and a failed request shows a fixed text.
        RxHttp.postForm("/home/store/getTechnicianDetail")
                .add("technician_id", mTechnician_id)
                .asObject(TechnicianDetailBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getStatus() == 1 && bean.getMsg().equals("ok")) {
                        TechnicianDetailBean.ResultBean result = bean.getResult();
                        etName.setText(result.getTechnician_name());
                        etAge.setText(String.valueOf(result.getTechnician_year()));
                        etSimpleDes.setText(result.getTechnician_content());
                        st_sex = result.getTechnician_sex();
                        // One icon is selected when st_sex is 1 or 2; any other value leaves both
                        // unselected.
                        imgMan.setImageResource(st_sex == 1 ? R.mipmap.select : R.mipmap.unselect);
                        imgWoman.setImageResource(st_sex == 2 ? R.mipmap.select : R.mipmap.unselect);
                        technician_head_img = result.getTechnician_head_img();
                        Glide.with(this).load(technician_head_img).into(imgHead);
                        // Example: ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg"; the same list feeds
                        // the adapter.
                        imgs = TextUtils.join(",", result.getTechnician_images());
                        mAdapter.setNewData(result.getTechnician_images());
                    } else {
                        ToastUtils.showMessage(this, bean.getMsg());
                    }
                }, throwable -> ToastUtils.showMessage(this, "请求失败"));
    }

    /**
     * Requires a non-blank name and description, and each failure stops with a toast. Age is sent
     * as displayed, not trimmed or checked. Success closes the screen.
     */
    private void editTechnician() {
        if (etName.getText().toString().trim().equals("")) {
            ToastUtils.showMessage(this, "请输入姓名");
            return;
        }
        if (etSimpleDes.getText().toString().trim().equals("")) {
            ToastUtils.showMessage(this, "请填写技师简介");
            return;
        }
        RxHttp.postForm("/home/store/editTechnician")
                .add("technician_id", mTechnician_id)
                .add("technician_name", etName.getText().toString().trim())
                .add("technician_head_img", technician_head_img)
                .add("technician_sex", st_sex)
                .add("technician_year", etAge.getText().toString())
                .add("technician_content", etSimpleDes.getText().toString().trim())
                .add("technician_images", imgs)
                .asObject(msgBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(msgBean -> {
                    if (msgBean.getStatus() == 1 && msgBean.getMsg().equals("ok")) {
                        ToastUtils.showMessage(EditTechnicianActivity.this, "编辑技师成功");
                        finish();
                    } else {
                        ToastUtils.showMessage(EditTechnicianActivity.this, msgBean.getMsg());
                    }
                }, throwable -> ToastUtils.showMessage(EditTechnicianActivity.this, "请求失败"));
    }


    @OnClick({R.id.iv_back, R.id.btn_push})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_push:
                editTechnician();
                break;
        }
    }
}
