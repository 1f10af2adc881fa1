/*
 * Form for posting a job. Fixed-choice fields are TextViews that open a list dialog and display
 * the chosen label. Industry is picked on IndustrySelectActivity and arrives through
 * onActivityResult. On publish, every field's current text is read back trimmed and posted in one
 * request, so the views themselves hold the form state. Status 1 ends the screen with RESULT_OK.
 */
package com.example.why.leadingperson.activity.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布招聘：职位信息、公司信息与职位描述，发布成功后返回 RESULT_OK 让我的发布列表刷新
 */
public class PublishRecruitActivity extends BaseActivity {
    /**
     * Request code for the industry picker; onActivityResult matches it.
     */
    private static final int INDUSTRY = 1;
    /**
     * The option labels are shown in the dialogs and also sent to the server as-is, because
     * publish posts the visible text.
     */
    private final String[] salaryString = {"3000以下", "3000-5000", "5000-8000", "8000-10000", "10000以上"};
    private final String[] workString = {"无经验", "应届生", "1年以下", "1-3年", "3-5年", "5-10年", "10年以上"};
    private final String[] eduString = {"不限", "高中", "中专/技校", "大专", "本科", "硕士", "博士", "MBA/EMBA"};
    private final String[] natureString = {"私营", "国有", "股份制", "上市公司", "事业单位", "政府机关", "个人企业"};
    private final String[] scaleString = {"1-49人", "50-99人", "100-499人", "500-999人", "1000人以上"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_recruit);
        ((TextView) findViewById(R.id.tv_title)).setText("发布招聘");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        choose(R.id.tv_salary, "薪资待遇", salaryString);
        choose(R.id.tv_work_years, "工作经验", workString);
        choose(R.id.tv_edu_req, "学历要求", eduString);
        choose(R.id.tv_nature, "公司性质", natureString);
        choose(R.id.tv_scale, "公司规模", scaleString);
        findViewById(R.id.tv_industry).setOnClickListener(v -> startActivityForResult(new Intent(this, IndustrySelectActivity.class), INDUSTRY));
        findViewById(R.id.btn_publish).setOnClickListener(v -> publish());
    }

    /**
     * Turns the view with the given id into a picker: tapping opens a titled dialog of items, and
     * the tapped label replaces the view's text.
     */
    private void choose(int id, String title, String[] items) {
        TextView target = findViewById(id);
        // In the item callback, which is the tapped row index, so row 2 of the salary list sets
        // "5000-8000".
        target.setOnClickListener(v -> new AlertDialog.Builder(this).setTitle(title)
                .setItems(items, (dialog, which) -> target.setText(items[which])).show());
    }

    /**
     * Returns the trimmed text of any TextView or EditText by id; an untouched field yields its
     * current, possibly empty, text.
     */
    private String text(int id) {
        return ((TextView) findViewById(id)).getText().toString().trim();
    }

    /**
     * No field is checked before sending; empty values go out as empty strings, and the reply's
     * msg is the only feedback.
     */
    private void publish() {
        ((MyApplication) getApplication()).mMyOkhttp.post()
                .url("https://api.example/Home/recruitment/add_rec")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("title", text(R.id.et_title))
                .addParam("position", text(R.id.et_position))
                .addParam("salary", text(R.id.tv_salary))
                .addParam("count", text(R.id.et_count))
                .addParam("work_years", text(R.id.tv_work_years))
                .addParam("edu_req", text(R.id.tv_edu_req))
                .addParam("address", text(R.id.et_address))
                .addParam("name", text(R.id.et_corporate_name))
                .addParam("nature", text(R.id.tv_nature))
                .addParam("scale", text(R.id.tv_scale))
                .addParam("industry", text(R.id.tv_industry))
                .addParam("company_address", text(R.id.et_company_address))
                .addParam("introduce", text(R.id.et_introduction))
                .addParam("duty", text(R.id.et_duty))
                .addParam("office", text(R.id.et_qualifications))
                .addParam("welfare", text(R.id.et_welfare))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            ToastUtils.showMessage(PublishRecruitActivity.this, response.getString("msg"));
                            // Any non-1 status only shows the message, leaving the filled form in
                            // place for correction.
                            if (response.getInt("status") == 1) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(PublishRecruitActivity.this, e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(PublishRecruitActivity.this, error_msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result-code check keeps a cancelled picker, which may return null data, away from
        // the getStringExtra call.
        if (requestCode == INDUSTRY && resultCode == RESULT_OK) {
            ((TextView) findViewById(R.id.tv_industry)).setText(data.getStringExtra("industry"));
        }
    }
}
