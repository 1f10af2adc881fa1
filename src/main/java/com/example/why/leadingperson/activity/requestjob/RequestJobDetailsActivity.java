/*
 * Shows one job-seeker's post, read from the "requestJob" extra, filling each label with a fixed
 * prefix. The avatar is loaded by appending head_img to an image host. When is_my is 0, a contact
 * button appears. Tapping it makes sure a local Chat row exists for the poster's phone, then opens
 * OnlineConsultingActivity for that phone.
 */
package com.example.why.leadingperson.activity.requestjob;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.health.OnlineConsultingActivity;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.Chat;
import com.example.why.leadingperson.bean.ChatDao;
import com.example.why.leadingperson.bean.RequestJob;

/**
 * 求职详情：求职者的基本情况和期望职位；别人的求职可“联系TA”（加为聊天好友并打开私信）
 */
public class RequestJobDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_job_details);
        final RequestJob job = getIntent().getExtras().getParcelable("requestJob");
        ((TextView) findViewById(R.id.tv_title)).setText("求职详情");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // head_img is concatenated directly to the host, so it must begin with its own path
        // separator.
        Glide.with(getApplicationContext()).load("http://img.example" + job.getHead_img()).into((ImageView) findViewById(R.id.iv_icon));
        setText(R.id.tv_name, job.getReal_name());
        // sex_id 1 shows 男 and every other value shows 女. For example, sex_id 1 with years 25
        // gives "男 I 25岁 I …".
        setText(R.id.tv_info, (job.getSex_id() == 1 ? "男" : "女") + " I " + job.getYears() + "岁 I "
                + job.getWork_years() + " I " + job.getSchool());
        setText(R.id.tv_position, "期望职位：" + job.getPosition());
        setText(R.id.tv_salary, "期望薪资：" + job.getSalary());
        setText(R.id.tv_company_req, "期望公司：" + job.getNature() + " I " + job.getScale());
        setText(R.id.tv_address, "期望地点：" + job.getAddress());
        setText(R.id.tv_add_time, "发布时间：" + job.getAdd_time());
        View btn_contact = findViewById(R.id.btn_contact);
        // Only posts by other users (is_my 0) can be contacted.
        btn_contact.setVisibility(job.getIs_my() == 0 ? View.VISIBLE : View.GONE);
        btn_contact.setOnClickListener(v -> {
            ChatDao chatDao = ((MyApplication) getApplication()).getDaoInstant().getChatDao();
            // Looks up an existing Chat by phone first, so repeated taps never insert a second
            // row. unique() expects at most one match.
            if (chatDao.queryBuilder().where(ChatDao.Properties.UserPhone.eq(job.getPhone())).unique() == null) {
                Chat chat = new Chat();
                chat.setUserPhone(job.getPhone());
                chat.setEndTime("forever");//永久有效,即好友关系
                chatDao.insert(chat);
            }
            // The phone extra is passed whether or not a row was just inserted.
            startActivity(new Intent(this, OnlineConsultingActivity.class).putExtra("phone", job.getPhone()));
        });
    }

    /**
     * Sets the text of the TextView with the given id.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
