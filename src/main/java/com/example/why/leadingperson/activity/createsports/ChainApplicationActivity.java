/*
 * Collects a chain application form and posts it to the server. The form holds a leader name, a
 * phone number, a city from a city picker and a chain type from a bottom popup. The submit click
 * checks the fields in a fixed order; when all pass, it shows a blocking loading dialog and posts
 * the form with the stored token and the group_id from the launching intent. A status of 1 opens
 * the success screen and finishes this one. The shared location service fills the picker's located
 * city: mListener is registered in onCreate and onResume and removed in onPause, and the picker's
 * locate request starts the service.
 */
package com.example.why.leadingperson.activity.createsports;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.service.LocationService;
import com.example.why.leadingperson.utils.PopUtil;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;
import com.zaaach.citypicker.model.LocateState;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import org.json.JSONException;
import org.json.JSONObject;

public class ChainApplicationActivity extends BaseActivity {

    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_liansuo_type)
    LinearLayout ll_liansuo_type;
    @BindView(R.id.tv_selected_liansuo)
    TextView tv_selected_liansuo;
    @BindView(R.id.ll_select_group)
    LinearLayout ll_select_group;
    @BindView(R.id.tv_group_name)
    TextView tv_group_name;
    @BindView(R.id.ll_select_city)
    LinearLayout ll_select_city;
    @BindView(R.id.tv_select_city)
    TextView tv_select_city;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_wechat)
    EditText et_wechat;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * Filled only by onActivityResult from the group chooser; the id falls back to -1 when the
     * result has no group_id extra.
     */
    private int selectGroupID;
    private String selectGroupName;
    /**
     * Chain type sent as "type": 1 labels the choice with the group category name, and any other
     * value (2 from the popup) uses the fixed health-management-centre label.
     */
    private int liansuoType;

    private ZLoadingDialog dialog;
    /**
     * True while the submit dialog is up; onKeyUp consumes Back in that state.
     */
    private boolean isDialogShow = false;
    private PopupWindow popupWindow;

    private MyOkHttp myOkHttp;
    /**
     * Taken from the launching intent (0 if absent), sent with the request and forwarded to the
     * success screen.
     */
    private int group_id;
    private String group_cat_name;
    /**
     * Becomes true only when the popup's confirm button is tapped; until then submit refuses with
     * a toast even though liansuoType already holds a value.
     */
    private boolean isTypeSelect = false;

    /**
     * Set only in the picker's onPick, so it stays null until a city is picked and validation
     * rejects null or empty.
     */
    private String city;
    private LocationService locationService;
    /**
     * Only the city name from the fix is passed to the picker; a null fix or a server-error fix
     * leaves the picker waiting.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (null != bdLocation && bdLocation.getLocType() != BDLocation.TypeServerError) {
                StringBuffer sb = new StringBuffer(256);
                sb.append(bdLocation.getCity());//获取城市
                LocatedCity location = new LocatedCity(sb.toString(), "", "");
                CityPicker.getInstance().locateComplete(location, LocateState.SUCCESS);
            }

        }
    };
    /**
     * Request code for the group chooser, matched in onActivityResult.
     */
    private static final int SELECT_GROUP = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chain_application);
        // Must follow setContentView, because binding looks the views up in the window's content;
        // initHint below relies on the bound fields.
        ButterKnife.bind(this);
        initHint(et_name, "团长姓名", 14);
        initHint(et_phone, "团长手机号", 14);
        initHint(et_wechat, "团长微信号", 14);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        group_id = getIntent().getIntExtra("group_id", 0);
        group_cat_name = getIntent().getStringExtra("group_cat_name");
        // The location option is set here, before the picker's onLocate can call start(); the fix
        // then reaches the picker through mListener.
        locationService = ((MyApplication) getApplication()).locationService;
        //注册监听器
        locationService.registerListener(mListener);
        //提交参数设置
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
    }

    @OnClick({R.id.rl_top, R.id.ll_liansuo_type, R.id.ll_select_city, R.id.btn_submit, R.id.ll_select_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                finish();
                break;
            case R.id.ll_liansuo_type:
                showTypeSelectWindow();
                break;
            case R.id.ll_select_city:
                // The picker is a shared instance, so the fragment manager, animation flag and
                // listener are set again on each open.
                CityPicker cityPicker = CityPicker.getInstance();
                cityPicker.setFragmentManager(getSupportFragmentManager());
                cityPicker.enableAnimation(false);
                // With a last known location in the application, the picker gets that city up
                // front; otherwise it waits for onLocate and mListener.
                if (MyApplication.getInstance().location != null) {
                    cityPicker.setLocatedCity(new LocatedCity(MyApplication.getInstance().location.getCity(), "", ""));
                }
                cityPicker.setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // A null pick is ignored, so city and its label keep their previous
                        // values.
                        if (data != null) {
                            city = data.getName();
                            tv_select_city.setText(city);
                        }

                    }

                    @Override
                    public void onLocate() {
                        locationService.start();
                    }
                }).show();
                break;
            case R.id.ll_select_group:
                startActivityForResult(new Intent(this, ChoiceGroupActivity.class), SELECT_GROUP);
                break;
            case R.id.btn_submit:
                // Checks run in order and only the first failure is reported; for example, a
                // filled name with an empty phone shows the phone toast and sends nothing. Only
                // emptiness is tested, so no format check happens here.
                if (et_name.getText().length() == 0) {
                    ToastUtils.showMessage(this, "请输入姓名");
                } else if (et_phone.getText().length() == 0) {
                    ToastUtils.showMessage(this, "请输入手机号");
                } else if (city == null || city.isEmpty()) {
                    ToastUtils.showMessage(this, "请选择所在城市");
                } else if (!isTypeSelect) {
                    ToastUtils.showMessage(this, "请选择连锁类型");

                } else {
                    // showDialog sets isDialogShow as well; the dialog cannot be cancelled, and
                    // only the response handlers close it.
                    showDialog("提交中");
                    isDialogShow = true;
                    submit();
                }
                break;
        }
    }

    /**
     * Every open preselects type 1 and remembers the prior value, so a dismissal without confirm
     * restores it. For example, with 2 confirmed earlier, opening sets 1, and tapping outside
     * brings back 2.
     */
    private void showTypeSelectWindow() {
        final int previousType = liansuoType;
        // A one-element array gives the anonymous listeners a final holder they can still change.
        final boolean[] confirmed = {false};
        liansuoType = 1;
        View view = LayoutInflater.from(this).inflate(R.layout.pop_liansuo_type_select, null);
        LinearLayout ll_jianshenliansuo = (LinearLayout) view.findViewById(R.id.ll_jianshenliansuo);
        LinearLayout ll_jiankangguanli = (LinearLayout) view.findViewById(R.id.ll_jiankangguanli);
        final ImageView iv_jianshenliansuo = (ImageView) view.findViewById(R.id.iv_jianshenliansuo);
        final ImageView iv_jiankangguanli = (ImageView) view.findViewById(R.id.iv_jiankangguanli);
        TextView tv_name1 = (TextView) view.findViewById(R.id.tv_name1);
        tv_name1.setText(group_cat_name + "连锁");
        TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm records the choice and writes the label before dismissing; the dismiss
                // listener then sees confirmed as true and keeps the new type.
                isTypeSelect = true;
                confirmed[0] = true;
                if (liansuoType == 1) {
                    tv_selected_liansuo.setText(group_cat_name + "连锁");

                } else {
                    tv_selected_liansuo.setText("健康管理中心连锁");
                }
                popupWindow.dismiss();
            }
        });
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ll_jianshenliansuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liansuoType = 1;
                iv_jianshenliansuo.setBackgroundResource(R.mipmap.set_select);
                iv_jiankangguanli.setBackgroundResource(R.mipmap.set_unselect);
            }
        });
        ll_jiankangguanli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liansuoType = 2;
                iv_jianshenliansuo.setBackgroundResource(R.mipmap.set_unselect);
                iv_jiankangguanli.setBackgroundResource(R.mipmap.set_select);
            }
        });
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setClippingEnabled(false);
        // Runs for confirm, cancel and outside touches alike; it restores the type unless confirm
        // was tapped, and always brings the window back to full opacity.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!confirmed[0]) {
                    liansuoType = previousType;
                }
                backgroundAlpha(1f);
            }
        });
        //设置PopupWindow弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.anim_type_select);
        // Anchored at the bottom and raised by the navigation bar height, with clipping off so the
        // sheet can be placed at that offset.
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(this));
        // Dims this activity to 30% opacity while the popup is open; the dismiss listener sets it
        // back to 1.
        backgroundAlpha(0.3f);
    }

    /**
     * Changes the alpha of the whole activity window, not of the popup; 1f restores normal
     * display.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true consumes the Back key release here, so the activity does not act on it
        // while the popup or the submit dialog is shown.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (popupWindow != null && popupWindow.isShowing()) {
                    return true;
                }
                // The null check matters because the dialog is only created on the first submit.
                if (dialog != null && isDialogShow) return true;
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void showDialog(String hint) {
        // A fresh dialog is built on every call and replaces the field, so the response handlers
        // cancel the latest one.
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(hint)
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        isDialogShow = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, other request codes or a missing intent leave the previous group
        // choice untouched.
        if (requestCode == SELECT_GROUP && resultCode == RESULT_OK && data != null) {
            selectGroupID = data.getIntExtra("group_id", -1);
            selectGroupName = data.getStringExtra("group_name");
            tv_group_name.setText(selectGroupName);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //注册监听器
        locationService.registerListener(mListener);
    }

    /**
     * Location stops and the listener is removed on every pause; onResume registers the listener
     * again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // 停止定位服务
        locationService.stop();
        //注销监听器
        locationService.unregisterListener(mListener);
    }

    /**
     * The area sent is the text of tv_select_city, which is only set from a city pick, so it
     * equals city once validation has passed. The name is sent as contact.
     */
    private void submit() {
        // The handler callbacks close the dialog and clear isDialogShow on every outcome: success,
        // JSON error and failure.
        myOkHttp.post()
                .url("https://server.example/home/sports/chain_approve")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("group_id", String.valueOf(group_id))
                .addParam("contact", et_name.getText().toString())
                .addParam("phone", et_phone.getText().toString())
                .addParam("area", tv_select_city.getText().toString())
                .addParam("type", String.valueOf(liansuoType))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            // Both status and msg must be present; a missing key throws
                            // JSONException, which closes the dialog and toasts the exception
                            // message instead.
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            dialog.cancel();
                            isDialogShow = false;
                            // msg is shown whatever the status; only status 1 moves on, and any
                            // other status leaves the form filled for another try.
                            ToastUtils.showMessage(ChainApplicationActivity.this, msg);
                            if (status == 1) {
                                Intent intent = new Intent(ChainApplicationActivity.this, ChainSubmitSuccessActivity.class);
                                intent.putExtra("group_id", group_id);
                                startActivity(intent);
                                finish();
                            }

                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(ChainApplicationActivity.this, e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Transport or HTTP failure: the dialog closes and the error text is
                        // toasted, with the form kept as entered.
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(ChainApplicationActivity.this, error_msg);
                    }
                });
    }

    /**
     * 设置输入框提示内容大小
     *
     * @param editText editText控件
     * @param hint     提示内容
     * @param textSize 提示内容字体大小
     */
    private void initHint(EditText editText, String hint, int textSize) {
        SpannableString ss = new SpannableString(hint);//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize, true);//设置字体大小 true表示单位是dp
        // The span covers the whole hint (0 to length), and every caller here passes 14, so all
        // three hints use 14 dp.
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(ss));
    }

}
