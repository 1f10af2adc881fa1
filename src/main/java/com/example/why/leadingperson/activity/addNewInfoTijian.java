/*
 * Shows the list of medical-check items fetched from the server for one course and opens the
 * second form screen in one of two modes. Tapping a row opens it read-only: it passes course_id
 * "-1" plus that item's title, purpose, attention and content as extras. The add button opens it
 * with this screen's real course_id so a new item can be entered. The list is fetched again in
 * onResume, so it refreshes each time the form screen closes. The dialog field is shared between
 * showDialog and the request callbacks that cancel it.
 */
package com.example.why.leadingperson.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.bean.addNewBean;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.google.gson.Gson;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import org.json.JSONObject;

public class addNewInfoTijian extends AppCompatActivity {
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView;
    private ZLoadingDialog dialog;
    private BaseQuickAdapter<addNewBean.DataBean, BaseViewHolder> adapter;
    /**
     * Read from the launching intent and sent with every reload request. The add button also
     * forwards it to the form screen.
     */
    private String course_id;
    private boolean isDialogShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_info_tijian);
        ButterKnife.bind(this);
        // Read only once, so the list always belongs to the course the screen was opened with; an
        // absent extra leaves it null.
        course_id=getIntent().getStringExtra("course_id");
        initView();
    }

    private void initView() {
        // Each DataBean is bound to R.layout.item, and only its title is shown in the row.
        adapter = new BaseQuickAdapter<addNewBean.DataBean, BaseViewHolder>(R.layout.item) {
            @Override
            protected void convert(BaseViewHolder helper, addNewBean.DataBean item) {
                helper.setText(R.id.tv_item, item.getTitle());
                // The listener is set again on every bind, so a recycled row always opens the item
                // it currently shows.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "-1" is the value the form screen checks to switch into view-only mode
                        // and fill its fields from these extras.
                        startActivity(new Intent(addNewInfoTijian.this,addNewInfoTijianSecend.class)
                        .putExtra("course_id","-1")
                        .putExtra("title",item.getTitle())
                        .putExtra("purpose",item.getPurpose())
                        .putExtra("attention",item.getAttention())
                        .putExtra("content",item.getContent()));
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

    @OnClick({R.id.ll_back, R.id.tv_submit, R.id.btn_add})
    public void onclick(View view) {
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_submit:
                break;
            case R.id.btn_add:
                // Passing the real course id keeps the form editable and makes its submit post to
                // this course. String concatenation turns a null id into the text "null".
                startActivity(new Intent(this,addNewInfoTijianSecend.class).putExtra("course_id",""+course_id));

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate loads the list on first display and again after
        // returning from the form. An item just added therefore appears without extra code.
        ReloadDataAndNotifiAdapter();
    }

    /**
     * Builds a new dialog on each call that cannot be dismissed by back or outside touches. Only
     * the callbacks close it, through the field that holds the latest dialog.
     */
    private void showDialog(String s) {
        dialog = new ZLoadingDialog(this)
                .setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(s)
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false);
        dialog.show();
            isDialogShow = true;

    }

    private void ReloadDataAndNotifiAdapter() {
        // The dialog is shown before the request is queued, so input is blocked until one of the
        // two callbacks cancels it.
        showDialog("刷新中 ... ");
        ((MyApplication) getApplication()).mMyOkhttp.post()
                .url("https://api.example/home/sports/getMedical")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("course_id", course_id)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error) {
                        // A failed request leaves the current list as it is and only shows the
                        // error text.
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(addNewInfoTijian.this, error);

                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        dialog.cancel();
                        isDialogShow = false;
                        // The whole response is mapped onto addNewBean, and setNewData replaces
                        // the list rather than appending to it.
                        addNewBean news = new Gson().fromJson(response.toString(), addNewBean.class);
                        adapter.setNewData(news.getData());

                    }
                });

    }
}
