/*
 * Edits a job request the user published earlier. The record arrives as a Parcelable under "job"
 * and pre-fills the form. Salary, company nature and scale are picked from fixed lists in a
 * dialog, while position and address are typed. Saving posts every field with the record's req_id;
 * on status 1 it returns RESULT_OK and closes.
 */
package com.example.why.leadingperson.activity.requestjob;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.RequestJob;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改我发布的求职：带入原求职信息，保存后返回 RESULT_OK 让列表刷新
 */
public class EditPublishedJobActivity extends BaseActivity {
    /**
     * The three option arrays hold the exact strings written into the fields and sent to the
     * server.
     */
    private final String[] salaryString = {"3000以下", "3000-5000", "5000-8000", "8000-10000", "10000以上"};
    private final String[] natureString = {"私营", "国有", "股份制", "上市公司", "事业单位", "政府机关", "个人企业"};
    private final String[] scaleString = {"1-49人", "50-99人", "100-499人", "500-999人", "1000人以上"};

    private MyOkHttp myOkHttp;
    private RequestJob job;
    private EditText et_position;
    private TextView tv_salary;
    private TextView tv_nature;
    private TextView tv_scale;
    private EditText et_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_published_job);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        // Precondition: the caller must put a RequestJob Parcelable under "job" in the extras.
        job = getIntent().getExtras().getParcelable("job");
        ((TextView) findViewById(R.id.tv_title)).setText("修改求职");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        et_position = findViewById(R.id.et_position);
        tv_salary = findViewById(R.id.tv_salary);
        tv_nature = findViewById(R.id.tv_nature);
        tv_scale = findViewById(R.id.tv_scale);
        et_address = findViewById(R.id.et_address);
        // Pre-filled with the stored values, so a field the user never touches is sent back
        // unchanged.
        et_position.setText(job.getPosition());
        tv_salary.setText(job.getSalary());
        tv_nature.setText(job.getNature());
        tv_scale.setText(job.getScale());
        et_address.setText(job.getAddress());
        tv_salary.setOnClickListener(v -> choose("期望薪资", salaryString, tv_salary));
        tv_nature.setOnClickListener(v -> choose("公司性质", natureString, tv_nature));
        tv_scale.setOnClickListener(v -> choose("公司规模", scaleString, tv_scale));
        findViewById(R.id.btn_save).setOnClickListener(v -> saveJob());
    }

    private void choose(String title, final String[] items, final TextView target) {
        // which is the tapped row's index into the same array, so the exact option string replaces
        // the field's text.
        new AlertDialog.Builder(this).setTitle(title).setItems(items, (dialog, which) -> target.setText(items[which])).show();
    }

    private void saveJob() {
        // Sends the current text of every field, not just the changed ones.
        myOkHttp.post()
                .url("https://api.leading.example/Home/recruitment/edit_req_job")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("req_id", String.valueOf(job.getReq_id()))
                .addParam("position", et_position.getText().toString())
                .addParam("salary", tv_salary.getText().toString())
                .addParam("nature", tv_nature.getText().toString())
                .addParam("scale", tv_scale.getText().toString())
                .addParam("address", et_address.getText().toString())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(EditPublishedJobActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            // The server message is shown whether or not the save succeeded; only
                            // status 1 closes the screen.
                            ToastUtils.showMessage(EditPublishedJobActivity.this, response.getString("msg"));
                            if (response.getInt("status") == 1) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(EditPublishedJobActivity.this, e.getMessage());
                        }
                    }
                });
    }
}
