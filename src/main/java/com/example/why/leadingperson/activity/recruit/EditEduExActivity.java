/*
 * Adds, edits or deletes one education entry of a resume. The mode is fixed once in onCreate. New
 * mode posts with the "resume_id" extra. Edit mode fills the form from the parcelled "eduBean" and
 * shows a delete button. Month fields hold text written by a date picker and are sent exactly as
 * displayed. Save and delete both go through submit, which shares one reply handler between them.
 */
package com.example.why.leadingperson.activity.recruit;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.MyResume;
import com.example.why.leadingperson.utils.DateUtil;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.builder.PostBuilder;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 教育经历：isNew 1 为给简历 resume_id 添加一条；否则修改或删除传入的 "eduBean"。日期以 "yyyy.MM" 提交
 */
public class EditEduExActivity extends BaseActivity {

    private MyOkHttp myOkHttp;
    private EditText et_school;
    private EditText et_professional;
    private TextView tv_entrance_time;
    private TextView tv_graduation_time;
    private EditText et_edu_ex;
    /**
     * Set only in edit mode and null otherwise; save and delete read it only when isNew is false.
     */
    private MyResume.ResumeBean.EduBean eduBean;
    private boolean isNew;
    private int resume_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_edu_ex);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        // Any value other than 1, including a missing extra (default -1), means edit mode.
        isNew = getIntent().getIntExtra("isNew", -1) == 1;
        resume_id = getIntent().getIntExtra("resume_id", -1);
        ((TextView) findViewById(R.id.tv_title)).setText(isNew ? "添加教育经历" : "编辑教育经历");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        et_school = findViewById(R.id.et_school);
        et_professional = findViewById(R.id.et_professional);
        tv_entrance_time = findViewById(R.id.tv_entrance_time);
        tv_graduation_time = findViewById(R.id.tv_graduation_time);
        et_edu_ex = findViewById(R.id.et_edu_ex);
        tv_entrance_time.setOnClickListener(v -> pickMonth(tv_entrance_time));
        tv_graduation_time.setOnClickListener(v -> pickMonth(tv_graduation_time));
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
        if (!isNew) {
            // Edit mode therefore needs an "eduBean" parcelable in the extras; the lines below
            // dereference it at once.
            eduBean = getIntent().getExtras().getParcelable("eduBean");
            et_school.setText(eduBean.getSchool_name());
            et_professional.setText(eduBean.getProfessional());
            // Stored times are formatted as text using the same month pattern the picker writes,
            // so a date the user leaves untouched is resent in that displayed form.
            tv_entrance_time.setText(DateUtil.chargeSecondsToNowTime(String.valueOf(eduBean.getEntrance_time()), "yyyy.MM"));
            tv_graduation_time.setText(DateUtil.chargeSecondsToNowTime(String.valueOf(eduBean.getGraduation_time()), "yyyy.MM"));
            et_edu_ex.setText(eduBean.getEdu_ex());
            View btn_delete = findViewById(R.id.btn_deleteEduEx);
            btn_delete.setVisibility(View.VISIBLE);
            // Delete sends only the token and edu_id, and it uses the same submit handling as
            // save: status 1 closes the screen with RESULT_OK.
            btn_delete.setOnClickListener(v -> submit(myOkHttp.post()
                    .url("https://api.example/Home/user/del_edu_ex")
                    .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                    .addParam("edu_id", String.valueOf(eduBean.getEdu_id()))));
        }
    }

    private void pickMonth(final TextView target) {
        Calendar now = Calendar.getInstance();
        // DatePickerDialog months are zero-based, hence month + 1. Choosing March 2021 passes year
        // 2021 and month 2, giving "2021.03"; the picked day is ignored. The dialog opens on the
        // current year and month, day 1.
        new DatePickerDialog(this, (view, year, month, dayOfMonth) ->
                target.setText(String.format(Locale.CHINA, "%d.%02d", year, month + 1)),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1).show();
    }

    private void save() {
        PostBuilder builder = myOkHttp.post()
                .url(isNew ? "https://api.example/Home/user/add_edu_ex" : "https://api.example/Home/user/edit_edu_ex")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken());
        // New entries are attached to the resume by resume_id; edits identify the existing entry
        // by its own edu_id instead.
        if (isNew) {
            builder.addParam("resume_id", String.valueOf(resume_id));
        } else {
            builder.addParam("edu_id", String.valueOf(eduBean.getEdu_id()));
        }
        // Fields go as plain text with no checks; a date never picked is sent as whatever the view
        // currently shows.
        submit(builder.addParam("school_name", et_school.getText().toString())
                .addParam("professional", et_professional.getText().toString())
                .addParam("entrance_time", tv_entrance_time.getText().toString())
                .addParam("graduation_time", tv_graduation_time.getText().toString())
                .addParam("edu_ex", et_edu_ex.getText().toString()));
    }

    /**
     * Enqueues the prepared request and handles the reply on behalf of both save and delete.
     */
    private void submit(PostBuilder builder) {
        builder.enqueue(new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showMessage(EditEduExActivity.this, error_msg);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    ToastUtils.showMessage(EditEduExActivity.this, response.getString("msg"));
                    // Only status 1 closes the screen; other statuses show the server message and
                    // keep the form open.
                    if (response.getInt("status") == 1) {
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    ToastUtils.showMessage(EditEduExActivity.this, e.getMessage());
                }
            }
        });
    }
}
