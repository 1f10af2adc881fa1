/*
 * Lets the user edit three text parts of a recruitment, shown as duty, qualifications and welfare,
 * and post them to the server. onCreate takes a RecruitDetails from the "rec" extra and fills the
 * three EditTexts. Save shows a modal loading dialog and then submitEdit sends the texts with the
 * stored token and the record's rec_id. The request callbacks close the dialog and show the server
 * or error message, and on status 1 they return RESULT_OK and finish.
 */
package com.example.why.leadingperson.activity.recruit;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.RecruitDetails;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import org.json.JSONException;
import org.json.JSONObject;

public class EditRecruitJobDescriptionActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_duty)
    EditText etDuty;
    @BindView(R.id.et_qualifications)
    EditText etQualifications;
    @BindView(R.id.et_welfare)
    EditText etWelfare;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    private ZLoadingDialog dialog;
    private boolean isDialogShow = false;

    private MyOkHttp myOkHttp;

    /**
     * Source of the initial texts and of rec_id; the edits are not written back into it.
     */
    private RecruitDetails recruitDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_recruit_job_description);
        ButterKnife.bind(this);
        // Requires extras carrying a RecruitDetails under "rec"; setDataToView uses it right away.
        recruitDetails = getIntent().getExtras().getParcelable("rec");
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        setDataToView();
    }

    private void setDataToView() {
        etDuty.setText(recruitDetails.getDuty());
        // The qualifications box maps to the record's office value, both when loading here and
        // when posting under "office".
        etQualifications.setText(recruitDetails.getOffice());
        etWelfare.setText(recruitDetails.getWelfare());
    }

    @OnClick({R.id.ll_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_save:
                // Created before the request because each callback dismisses it.
                showDialog("保存中...");
                isDialogShow = true;
                submitEdit();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the current text of all three boxes, changed or not and even when empty, under duty,
     * office and welfare. Only status 1 closes the screen; any other status shows msg and keeps
     * the edits in place.
     */
    private void submitEdit() {
        myOkHttp.post()
                .url("https://api.example/Home/recruitment/edit_rec_des")
                .addParam("key", SharedPreferencesUtil.getInstance(EditRecruitJobDescriptionActivity.this).getToken())
                .addParam("rec_id", String.valueOf(recruitDetails.getRec_id()))
                .addParam("duty", etDuty.getText().toString())
                .addParam("office", etQualifications.getText().toString())
                .addParam("welfare", etWelfare.getText().toString())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Transport or HTTP failure: hide the loader and show the library's
                        // message while the screen stays open.
                        dialog.dismiss();
                        isDialogShow = false;
                        ToastUtils.showMessage(EditRecruitJobDescriptionActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            // A missing status or msg key sends control to the catch block, which
                            // still dismisses the dialog.
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            dialog.dismiss();
                            isDialogShow = false;
                            ToastUtils.showMessage(EditRecruitJobDescriptionActivity.this, msg);
                            if (status == 1) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (JSONException e) {
                            dialog.dismiss();
                            isDialogShow = false;
                            ToastUtils.showMessage(EditRecruitJobDescriptionActivity.this, e.getMessage());
                        }
                    }
                });
    }

    /**
     * Neither back nor an outside touch can cancel it, so the user waits until a callback in
     * submitEdit dismisses it.
     */
    private void showDialog(String hintText) {
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)
                .setLoadingColor(Color.parseColor("#F4A460"))
                .setHintText(hintText)
                .setHintTextSize(16)
                .setHintTextColor(Color.parseColor("#F4A460"))
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#CC111111"))
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        isDialogShow = true;
    }
}
