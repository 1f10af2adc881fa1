/*
 * Collects a physical-examination entry (title, purpose, attention notes and content) from four
 * edit fields. It posts the entry with the user's token and a course id taken from the launching
 * intent. Submitting shows a non-cancelable loading dialog and then addMedical enqueues the
 * request; every response path cancels that dialog and clears isDialogShow, so showDialog has to
 * run first. A reply status of 1 sets RESULT_OK and closes the screen, while any other status
 * leaves the form open and shows the server's message.
 */
package com.example.why.leadingperson.activity.health;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import org.json.JSONException;
import org.json.JSONObject;

public class EditPhysicalExaminationActivity extends BaseActivity {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_purpose_of_inspection)
    EditText etPurposeOfInspection;
    @BindView(R.id.et_matters_needing_attention)
    EditText etMattersNeedingAttention;
    @BindView(R.id.et_contains_content)
    EditText etContainsContent;

    /**
     * Defaults to 0 when the launching intent has no course_id extra. It is sent as a string
     * parameter.
     */
    private int course_id;
    /**
     * Replaced by each showDialog call and cancelled by the response callbacks.
     */
    private ZLoadingDialog dialog;
    /**
     * True while the loading dialog is up. showDialog sets it, and each response path clears it.
     */
    private boolean isDialogShow = false;
    /**
     * The shared client comes from the application object, so requests use the app-wide
     * configuration.
     */
    private MyOkHttp myOkHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_physical_examination);
        ButterKnife.bind(this);
        course_id = getIntent().getIntExtra("course_id", 0);

        // The cast succeeds only when the app runs with MyApplication as its application class.
        MyApplication myApplication = (MyApplication) getApplication();
        myOkHttp = myApplication.mMyOkhttp;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel://取消
                finish();
                break;
            // The dialog is shown before the request starts, so the callbacks always have a dialog
            // to cancel.
            case R.id.tv_submit://发布
                showDialog("创建中...");
                addMedical();
                break;
        }
    }

    /*
       创建体检信息
    */
    private void addMedical() {
        // Each field's current text is sent as entered, so an empty field is sent as an empty
        // string.
        myOkHttp.post()
                .url("https://api.leadingperson.example/home/sports/addMedical")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("course_id", String.valueOf(course_id))
                .addParam("title", etName.getText().toString())
                .addParam("purpose", etPurposeOfInspection.getText().toString())
                .addParam("attention", etMattersNeedingAttention.getText().toString())
                .addParam("content", etContainsContent.getText().toString())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int i, String s) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(EditPhysicalExaminationActivity.this, s);
                    }

                    @Override
                    public void onSuccess(int i, JSONObject jsonObject) {
                        super.onSuccess(i, jsonObject);
                        try {
                            // A reply that lacks status or msg throws JSONException and lands in
                            // the catch block, which also hides the dialog.
                            int status = jsonObject.getInt("status");
                            String msg = jsonObject.getString("msg");
                            ToastUtils.showMessage(EditPhysicalExaminationActivity.this, msg);
                            dialog.cancel();
                            isDialogShow = false;
                            // Only status 1 counts as success. For example, status 0 shows msg and
                            // keeps the form for another try.
                            if (status == 1) {
                                Intent intent = new Intent();
                                // The empty intent only carries RESULT_OK back to the caller.
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(EditPhysicalExaminationActivity.this, e.getMessage());
                        }
                    }
                });
    }

    private void showDialog(String dialogMessage) {
        // A new dialog replaces the old reference each time. Because setCancelable is false, the
        // user cannot dismiss it, and only a response callback closes it.
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(dialogMessage)
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        isDialogShow = true;
    }
}
