/*
 * Lets the user edit a profile introduction and posts it as "introduce", with the stored token and
 * the string "id" extra, to the same edit_info endpoint that EditConsultingPriceActivity uses for
 * the price. Tapping submit shows a blocking loading dialog and sends the request; each response
 * handler closes the dialog and shows a toast. A status of 1 returns RESULT_OK and closes the
 * screen, while other statuses leave the text in place for another try.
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
import com.tsy.sdk.myokhttp.builder.PostBuilder;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import org.json.JSONException;
import org.json.JSONObject;

public class EditPersonalProfileActivity extends BaseActivity {
    @BindView(R.id.tv_sumbit)
    TextView tvSumbit;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_back)
    TextView tvBack;
    private MyOkHttp myOkHttp;
    /**
     * Record id from the string "id" extra, sent unchanged as the "id" parameter; null when the
     * extra is absent.
     */
    private String id;
    private ZLoadingDialog dialog;
    /**
     * Set while the loading dialog is up and cleared again by each response handler.
     */
    private boolean isDialogShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_personal_profile);
        ButterKnife.bind(this);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        id = getIntent().getStringExtra("id");
    }

    @OnClick({R.id.tv_back, R.id.tv_sumbit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_sumbit:
                // The dialog is created before the request because the response handlers cancel
                // the dialog field without a null check.
                showDialog("修改中");
                isDialogShow = true;
                submitIntroduction();
                break;
        }
    }

    private void submitIntroduction() {
        // The introduction is sent as the raw text of etContent; "key" carries the token from
        // SharedPreferencesUtil.
        PostBuilder postBuilder = myOkHttp.post()
                .url("https://leadingperson.example/home/health/edit_info")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("id", id)
                .addParam("introduce", etContent.getText().toString());
        postBuilder.enqueue(new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failed request closes the dialog and shows the error message passed to this
                // handler.
                dialog.cancel();
                isDialogShow = false;
                ToastUtils.showMessage(EditPersonalProfileActivity.this, error_msg);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                try {
                    // A missing or mistyped "status" or "msg" field raises JSONException, handled
                    // in the catch below.
                    int status = response.getInt("status");
                    String msg = response.getString("msg");
                    ToastUtils.showMessage(EditPersonalProfileActivity.this, msg);
                    dialog.cancel();
                    isDialogShow = false;
                    // Only status 1 counts as success; the message is shown for every status
                    // before this check.
                    if (status == 1) {
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } catch (JSONException e) {
                    dialog.cancel();
                    isDialogShow = false;
                    ToastUtils.showMessage(EditPersonalProfileActivity.this, e.getMessage());
                }
            }
        });
    }

    private void showDialog(String msg) {
        // A fresh dialog is built on each call and stored in dialog for the handlers to cancel.
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(msg)
                .setHintTextSize(16)
                .setHintTextColor(Color.parseColor("#F4A460"))
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#CC111111"))
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        // The dialog blocks outside touches and back, so it stays until a response handler cancels
        // it.
        isDialogShow = true;
    }
}
