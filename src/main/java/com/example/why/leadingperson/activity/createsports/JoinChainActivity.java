/*
 * Collects a contact name, phone number and address for one group and posts them with type 2; on a
 * success status it opens ChainSubmitSuccessActivity with the same group_id and finishes.
 * onViewClicked checks that all three fields are non-empty, shows a non-cancelable loading dialog
 * and calls submit. Each request callback cancels that dialog and clears isDialogShow, the flag
 * onKeyUp uses to swallow the back key while a request is running. A location listener registered
 * in onCreate passes the located city name to the city picker, and onPause stops the location
 * service and unregisters that listener.
 */
package com.example.why.leadingperson.activity.createsports;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.service.LocationService;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import org.json.JSONException;
import org.json.JSONObject;

public class JoinChainActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    private MyOkHttp myOkHttp;
    /**
     * True from showDialog until a request callback runs; onKeyUp reads it.
     */
    private boolean isDialogShow = false;
    private ZLoadingDialog dialog;
    private PopupWindow popupWindow;
    /**
     * Read from the intent and 0 when the extra is absent. It is sent with the request and passed
     * on to the success screen.
     */
    private int group_id;
    private LocationService locationService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_chain);
        ButterKnife.bind(this);
        // Sets each hint at 14 units through initHint, independent of the field's own text size.
        initHint(et_address, "请填写联系人详细地址", 14);
        initHint(et_name, "请输入真实名字", 14);
        initHint(et_phone, "请输入联系人电话", 14);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        group_id = getIntent().getIntExtra("group_id", 0);
        locationService = ((MyApplication) getApplication()).locationService;
        // Registered here and unregistered in onPause.
        locationService.registerListener(mListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
    }

    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix or a server-side error is ignored, and the picker is not told anything.
            if (location == null || location.getLocType() == BDLocation.TYPE_SERVER_ERROR) {
                return;
            }
            StringBuffer sb = new StringBuffer(256);
            sb.append(location.getCity());
            // Only the city name is passed; the other two LocatedCity values are empty strings.
            LocatedCity locatedCity = new LocatedCity(sb.toString(), "", "");
            CityPicker.getInstance().locateComplete(locatedCity, LocateState.SUCCESS);
        }
    };

    @OnClick({R.id.btn_submit, R.id.rl_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Fields are checked in the order name, phone, address, and the first empty one
                // stops the submit with a toast. Only the length is checked, so text made of
                // spaces passes.
                if (et_name.getText().length() == 0) {
                    ToastUtils.showMessage(this, "请输入真实名字");
                    return;
                }
                if (et_phone.getText().length() == 0) {
                    ToastUtils.showMessage(this, "请输入联系人电话");
                    return;
                }
                if (et_address.getText().length() == 0) {
                    ToastUtils.showMessage(this, "请填写联系人详细地址");
                    return;
                }
                // The dialog must exist before submit, because submit's callbacks call
                // dialog.cancel().
                showDialog("提交中");
                isDialogShow = true;
                submit();
                break;
            case R.id.rl_top:
                finish();
                break;
        }

    }

    /**
     * Applies an AbsoluteSizeSpan over the whole hint; the `true` argument makes `size` a dip
     * value.
     */
    private void initHint(EditText editText, String hint, int size) {
        SpannableString spannableString =
                new SpannableString(hint);
        spannableString.setSpan(new AbsoluteSizeSpan(size, true), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(spannableString));
    }

    /**
     * While the loading dialog is up, the back key is consumed, so the screen stays open until the
     * request answers.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog != null && isDialogShow) {
                return true;
            } else {
                return super.onKeyUp(keyCode, event);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Creates a new loading dialog on each call. It cannot be cancelled by touch or back, so only
     * the request callbacks close it.
     */
    private void showDialog(String hint) {
        dialog = new ZLoadingDialog(JoinChainActivity.this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)
                .setLoadingColor(Color.parseColor("#F4A460"))
                .setHintText(hint)
                .setHintTextSize(16)
                .setHintTextColor(Color.parseColor("#F4A460"))
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        isDialogShow = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops location updates, then removes this screen's listener from the shared service.
        locationService.stop();
        locationService.unregisterListener(mListener);
    }

    /**
     * Reads the three fields at call time and posts them with the token, group_id and a fixed type
     * of 2.
     */
    private void submit() {
        myOkHttp.post()
                .url("https://api.sportsapp.example/home/sports/chain")
                .addParam("key", SharedPreferencesUtil.getInstance(JoinChainActivity.this).getToken())
                .addParam("group_id", String.valueOf(group_id))
                .addParam("contact", et_name.getText().toString())
                .addParam("phone", et_phone.getText().toString())
                .addParam("type", String.valueOf(2))
                .addParam("contact_ads", et_address.getText().toString())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(JoinChainActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(JoinChainActivity.this, msg);
                            // The server message is shown for any status, but only status 1 moves
                            // on. Calling finish() means back from the success screen does not
                            // return to this form.
                            if (status == 1) {
                                Intent intent = new Intent(JoinChainActivity.this, ChainSubmitSuccessActivity.class);
                                intent.putExtra("group_id", group_id);
                                startActivity(intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            // A missing status or msg key ends here, after the dialog is closed
                            // and the flag is cleared.
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(JoinChainActivity.this, e.getMessage());
                        }
                    }
                });
    }
}
