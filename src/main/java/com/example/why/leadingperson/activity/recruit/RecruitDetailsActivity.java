/*
 * Shows one job posting with its position and company details and lets the viewer act on it. For
 * postings not marked as the viewer's own (is_my not 1) there is an apply or withdraw button. For
 * the viewer's own posting there are editor screens and an applicant list. getDetails loads the
 * posting and fills the fields. Applying, withdrawing or a successful edit sets isDataChanged, and
 * finish turns that flag into RESULT_OK for the caller.
 */
package com.example.why.leadingperson.activity.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.RecruitDetails;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.google.gson.Gson;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 招聘详情：职位与公司信息。别人的招聘可申请或撤回申请；自己的招聘（is_my 1）可编辑公司信息、
 * 职位描述和查看申请者。有改动时离开返回 RESULT_OK
 */
public class RecruitDetailsActivity extends BaseActivity {
    /**
     * Request code for both editor screens; onActivityResult reacts only to this code.
     */
    private static final int DATA_CHANGED = 1001;

    private MyOkHttp myOkHttp;
    private int rec_id;
    private int is_my;
    /**
     * Read from the posting's own status field, not the response status. 1 means the viewer has
     * applied; any other value is treated as not applied.
     */
    private int applyStatus;//1 已申请
    private Button btn_apply;
    /**
     * Stays null until the first successful load, and is the object handed to the editors.
     */
    private RecruitDetails recruitDetails;
    /**
     * Kept for the whole visit, so one change still reports RESULT_OK even if later actions undo
     * it.
     */
    private boolean isDataChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruit_details);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        rec_id = getIntent().getIntExtra("rec_id", 0);
        is_my = getIntent().getIntExtra("is_my", 0);
        ((TextView) findViewById(R.id.tv_title)).setText("职位详情");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        btn_apply = findViewById(R.id.btn_apply);
        btn_apply.setOnClickListener(v -> applyOrRecall());
        findViewById(R.id.btn_edit_company).setOnClickListener(v -> edit(EditRecruitCompanyInformationActivity.class));
        findViewById(R.id.btn_edit_job).setOnClickListener(v -> edit(EditRecruitJobDescriptionActivity.class));
        findViewById(R.id.btn_applicants).setOnClickListener(v ->
                startActivity(new Intent(this, JobApplicationListActivity.class).putExtra("rec_id", rec_id)));
        getDetails();
    }

    private void edit(Class<?> editor) {
        // A tap before the details have loaded does nothing.
        if (recruitDetails != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("rec", recruitDetails);
            // Started for a result so that a saved edit can trigger a reload here.
            startActivityForResult(new Intent(this, editor).putExtras(bundle), DATA_CHANGED);
        }
    }

    private void getDetails() {
        myOkHttp.post()
                .url("https://api.example/Home/recruitment/rec_detail")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("rec_id", String.valueOf(rec_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(RecruitDetailsActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            // The returns leave the previous details and applyStatus untouched
                            // when the server refuses.
                            if (response.getInt("status") != 1) {
                                ToastUtils.showMessage(RecruitDetailsActivity.this, response.getString("msg"));
                                return;
                            }
                            JSONObject data = response.getJSONObject("data");
                            recruitDetails = new Gson().fromJson(data.toString(), RecruitDetails.class);
                            applyStatus = data.getInt("status");
                            // Fields are filled from the raw JSON rather than from the parsed
                            // bean.
                            showDetails(data);
                        } catch (JSONException e) {
                            ToastUtils.showMessage(RecruitDetailsActivity.this, e.getMessage());
                        }
                    }
                });
    }

    /**
     * Any missing key throws and stops the filling partway; getDetails catches the exception and
     * shows its message.
     */
    private void showDetails(JSONObject data) throws JSONException {
        setText(R.id.tv_position, data.getString("title") + " · " + data.getString("position"));
        setText(R.id.tv_salary, data.getString("salary"));
        // Builds a line such as "招3人 | <work_years> | <edu_req>" from the count and the two text
        // fields.
        setText(R.id.tv_require, "招" + data.getInt("count") + "人 | " + data.getString("work_years") + " | " + data.getString("edu_req"));
        setText(R.id.tv_address, data.getString("address"));
        setText(R.id.tv_duty, data.getString("duty"));
        setText(R.id.tv_office, data.getString("office"));
        setText(R.id.tv_welfare, data.getString("welfare"));
        setText(R.id.tv_company, data.getString("name"));
        setText(R.id.tv_company_info, data.getString("nature") + " | " + data.getString("scale") + " | " + data.getString("industry"));
        setText(R.id.tv_company_address, data.getString("company_address"));
        setText(R.id.tv_introduce, data.getString("introduce"));
        // The owner panel and the apply button are shown exclusively: is_my 1 shows only the
        // panel, any other value only the button.
        findViewById(R.id.ll_owner).setVisibility(is_my == 1 ? View.VISIBLE : View.GONE);
        btn_apply.setVisibility(is_my == 1 ? View.GONE : View.VISIBLE);
        btn_apply.setText(applyStatus == 1 ? "撤回申请" : "申请职位");
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    //未申请则申请（无简历时去填简历），已申请则撤回
    private void applyOrRecall() {
        // Chosen from the state at tap time and captured, so the reply updates the state the
        // request was actually for.
        final boolean apply = applyStatus != 1;
        myOkHttp.post()
                .url(apply ? "https://api.example/Home/recruitment/apply_rec" : "https://app.example/Home/recruitment/del_apply")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("rec_id", String.valueOf(rec_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(RecruitDetailsActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            // Status is read before msg, and the message is shown for every
                            // outcome.
                            int status = response.getInt("status");
                            ToastUtils.showMessage(RecruitDetailsActivity.this, response.getString("msg"));
                            if (status == 1) {
                                isDataChanged = true;
                                // Toggles locally without reloading: an apply that succeeds sets
                                // 1, a withdrawal that succeeds sets 0.
                                applyStatus = apply ? 1 : 0;
                                btn_apply.setText(apply ? "撤回申请" : "申请职位");
                            } else if (status == -1) {
                                startActivity(new Intent(RecruitDetailsActivity.this, MyResumeActivity.class));
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(RecruitDetailsActivity.this, e.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from an editor reloads the details; cancelling an editor leaves
        // everything as it was.
        if (requestCode == DATA_CHANGED && resultCode == RESULT_OK) {
            isDataChanged = true;
            getDetails();
        }
    }

    @Override
    public void finish() {
        if (isDataChanged) {
            // Only sets a result when something changed; otherwise the caller gets the default
            // result.
            setResult(RESULT_OK);
        }
        super.finish();
    }
}
