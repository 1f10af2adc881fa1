/*
 * Lets the user change a service price. The entered text is posted with the user's token and an id
 * string from the launching intent. Tapping submit shows a blocking loading dialog before
 * submitPrice enqueues the request, and every callback path cancels that dialog. On status 1 the
 * screen returns RESULT_OK and closes; on any other status the server message is shown and the
 * form stays open.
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
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import org.json.JSONException;
import org.json.JSONObject;

public class EditServicePriceActivity extends BaseActivity {

    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    /**
     * App-wide HTTP client taken from MyApplication in onCreate.
     */
    private MyOkHttp myOkHttp;
    private ZLoadingDialog dialog;
    private boolean isDialogShow = false;
    /**
     * Read as a string extra, so it is null when the launching intent has none.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_service_price);
        ButterKnife.bind(this);
        MyApplication myApplication = (MyApplication) getApplication();
        myOkHttp = myApplication.mMyOkhttp;
        id = getIntent().getStringExtra("id");
    }

    @OnClick({R.id.tv_submit, R.id.ll_back})
    public void onViewClicked(View view) {
        // The back layout only closes the screen. Submit opens the dialog first, so the response
        // callbacks can cancel it.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_submit:
                showDialog("修改中");
                isDialogShow = true;
                submitPrice();
                break;
        }
    }

    /*
        修改服务价格
     */
    private void submitPrice() {
        // The price is sent as the raw text of the field. For example, typing 99.5 sends the
        // string "99.5" unchanged.
        myOkHttp.post()
                .url("https://api.leadingperson.example/home/health/edit_info")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("id", id)
                .addParam("service_price", et_price.getText().toString())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int i, String s) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(EditServicePriceActivity.this, s);
                    }

                    @Override
                    public void onSuccess(int i, JSONObject jsonObject) {
                        super.onSuccess(i, jsonObject);
                        try {
                            // A reply that lacks status or msg throws JSONException, which the
                            // catch block handles the same way as a failure.
                            int status = jsonObject.getInt("status");
                            String msg = jsonObject.getString("msg");
                            ToastUtils.showMessage(EditServicePriceActivity.this, msg);
                            dialog.cancel();
                            isDialogShow = false;
                            // Only status 1 returns RESULT_OK and finishes. Any other status keeps
                            // the screen open so the user can edit and resubmit.
                            if (status == 1) {
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(EditServicePriceActivity.this, e.getMessage());
                        }
                    }
                });
    }

    private void showDialog(String dialogMessage) {
        // Built fresh on every call. Because it is non-cancelable, only a response callback can
        // dismiss it.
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
