/*
 * Lets the user enter a new consulting price and posts it to the health edit_info endpoint along
 * with the stored token and the string "id" extra. Tapping submit first shows a blocking loading
 * dialog and then sends the request. Every response path (failure, success or unparseable JSON)
 * cancels that dialog and shows a toast. Only status 1 sets RESULT_OK and closes the screen; any
 * other status leaves the user on the form.
 */
package com.example.why.leadingperson.activity.health;

import android.content.Intent;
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
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.builder.PostBuilder;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import org.json.JSONException;
import org.json.JSONObject;

public class EditConsultingPriceActivity extends BaseActivity {
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    private MyOkHttp myOkHttp;
    /**
     * Record id taken from the string "id" extra; null when the intent does not carry it.
     */
    private String id;
    private ZLoadingDialog dialog;
    /**
     * Tracks whether the loading dialog is up: set when it is shown and cleared by each response
     * handler.
     */
    private boolean isDialogShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_consulting_price);
        ButterKnife.bind(this);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        id = getIntent().getStringExtra("id");
    }

    @OnClick({R.id.ll_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_submit:
                // showDialog must run before submitPrice because every response handler calls
                // cancel on the dialog field that showDialog assigns.
                showDialog("修改中");
                isDialogShow = true;
                submitPrice();
                break;
        }
    }

    private void submitPrice() {
        // The price is sent as the entered text, and "key" carries the token read from
        // SharedPreferencesUtil.
        PostBuilder postBuilder = myOkHttp.post()
                .url("https://leadingperson.example/home/health/edit_info")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("id", id)
                .addParam("consulting_price", et_price.getText().toString());
        postBuilder.enqueue(new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On a network or HTTP failure the dialog is closed and the error text is shown to
                // the user.
                dialog.cancel();
                isDialogShow = false;
                ToastUtils.showMessage(EditConsultingPriceActivity.this, error_msg);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                try {
                    // getInt and getString throw JSONException when a field is missing or has the
                    // wrong type; the catch below closes the dialog for that case.
                    int status = response.getInt("status");
                    String msg = response.getString("msg");
                    ToastUtils.showMessage(EditConsultingPriceActivity.this, msg);
                    dialog.cancel();
                    isDialogShow = false;
                    // setResult comes before finish so the calling screen receives RESULT_OK with
                    // an empty intent.
                    if (status == 1) {
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } catch (JSONException e) {
                    dialog.cancel();
                    isDialogShow = false;
                    ToastUtils.showMessage(EditConsultingPriceActivity.this, e.getMessage());
                }
            }
        });
    }

    private void showDialog(String msg) {
        // Each call builds a new dialog and replaces the reference the handlers will cancel.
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
        isDialogShow = true;
    }
}
