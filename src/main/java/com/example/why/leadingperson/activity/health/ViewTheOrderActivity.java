/*
 * Shows the details of one booked order, chosen by the "order_id" intent extra, and lets the user
 * ask for a refund or go back. onCreate binds the views, takes the shared HTTP client from the
 * application and starts getUserInfo. When that request succeeds with status 1, it calls
 * getOrderDetails. When that one also succeeds with status 1, setData fills the views. The chain
 * runs strictly in sequence, so userInfo is always assigned before setData reads it. Request
 * failures and JSON errors are swallowed, so the views keep their layout defaults.
 */
package com.example.why.leadingperson.activity.health;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.OrderInfo;
import com.example.why.leadingperson.bean.UserInfo;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看线下预约订单
 */
public class ViewTheOrderActivity extends BaseActivity {

    @BindView(R.id.tv_single_person)
    TextView tv_single_person;
    @BindView(R.id.tv_his_phone)
    TextView tv_his_phone;
    @BindView(R.id.tv_reservations)
    TextView tv_reservations;
    @BindView(R.id.tv_my_phone)
    TextView tv_my_phone;
    @BindView(R.id.tv_service_address)
    TextView tv_service_address;
    @BindView(R.id.tv_note)
    TextView tv_note;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;

    private MyOkHttp myOkHttp;
    /**
     * Starts as an empty instance so a refund click before the details arrive still has an object
     * to read; the success callback replaces it.
     */
    private OrderInfo orderInfo = new OrderInfo();
    private UserInfo userInfo;

    /**
     * Taken from the intent in onCreate and sent both to the detail request and to the refund
     * screen.
     */
    private int order_id;
    @BindView(R.id.tv_refund)
    TextView tv_refund;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.tv_status_string)
    TextView tv_status_string;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_the_order);
        // A missing extra yields 0, and that 0 is then posted as the order id.
        order_id = getIntent().getIntExtra("order_id", 0);
        // Must follow setContentView so the annotated views can be found in the inflated layout.
        ButterKnife.bind(this);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        // Only the user request starts here; the order request is started from its success
        // callback.
        getUserInfo();
    }

    /**
     * 获取订单详情信息
     */
    private void getOrderDetails() {
        // Posts the stored token as "key" and the order id as a decimal string.
        myOkHttp.post().url("https://api.backend.example/home/order/orderDetail")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("order_id", String.valueOf(order_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            // Only status 1 is handled; any other value ends the callback without
                            // changing anything on screen.
                            int status = response.getInt("status");
                            // The value is discarded, but getString still throws JSONException if
                            // "msg" is absent, which skips the whole parse.
                            response.getString("msg");
                            if (status == 1) {
                                // Fields are filled into a local object and swapped in only after
                                // every read succeeds, so a JSONException partway through leaves
                                // the previous orderInfo untouched.
                                OrderInfo orderInfo1 = new OrderInfo();
                                    JSONObject jsonObject = response.getJSONObject("data");
                                    orderInfo1.setOrder_id(jsonObject.getInt("order_id"));
                                    orderInfo1.setUser_id(jsonObject.getInt("user_id"));
                                    orderInfo1.setOrder_sn(jsonObject.getString("order_sn"));
                                    orderInfo1.setOrder_type(jsonObject.getInt("order_type"));
                                    orderInfo1.setAccount(jsonObject.getDouble("account"));
                                    orderInfo1.setCtime(jsonObject.getLong("ctime"));
                                    // pay_time is read only for orders whose pay_status is
                                    // non-zero; for unpaid orders the setter is never called and
                                    // the field keeps its OrderInfo default.
                                    if (jsonObject.getInt("pay_status")!=0){
                                        orderInfo1.setPay_time(jsonObject.getLong("pay_time"));
                                    }

                                    orderInfo1.setPay_code(jsonObject.getString("pay_code"));
                                    orderInfo1.setPay_status(jsonObject.getInt("pay_status"));
                                    orderInfo1.setMark(jsonObject.getString("mark"));
                                    orderInfo1.setAccepter_id(jsonObject.getInt("accepter_id"));
                                    orderInfo1.setAccepter_phone(jsonObject.getString("accepter_phone"));
                                    orderInfo1.setReservation_phone(jsonObject.getString("reservation_phone"));
                                    orderInfo1.setAddress(jsonObject.getString("address"));
                                    orderInfo1.setNote(jsonObject.getString("note"));
                                    orderInfo1.setNum(jsonObject.getInt("num"));
                                    orderInfo1.setUnit(jsonObject.getString("unit"));
                                    orderInfo1.setType_id(jsonObject.getInt("type_id"));
                                    orderInfo1.setQr_code(jsonObject.getString("qr_code"));
                                    orderInfo1.setEnd_time(jsonObject.getString("end_time"));
                                    orderInfo1.setTransaction_id(jsonObject.getString("transaction_id"));
                                    orderInfo1.setIdentity_id(jsonObject.getInt("identity_id"));
                                    orderInfo1.setAccepter_name(jsonObject.getString("accepter_name"));
                                    // Replacing the field here means the refund button sends the
                                    // loaded amount from now on.
                                    orderInfo = orderInfo1;
                                    setData();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                    }
                });
    }

    /**
     * 赋值
     */
    private void setData() {
        // Every value shown comes from orderInfo or userInfo, except the line at 137, which comes
        // from local preferences.
        tv_single_person.setText(orderInfo.getAccepter_name());
        tv_his_phone.setText(""+orderInfo.getAccepter_phone());
        // Formats as name plus server user id, e.g. user 12 gives "name(ID:12)"; userInfo is
        // non-null here because this method runs only after it was set.
        tv_reservations.setText(userInfo.getUser_name() + "(ID:" + userInfo.getUser_id() + ")");
        // Filled from the name held by SharedPreferencesUtil, not from either server response.
        tv_my_phone.setText(SharedPreferencesUtil.getInstance(this).getName());
        tv_service_address.setText(orderInfo.getAddress());
        // An empty note is shown as "无" instead of a blank field.
        tv_note.setText(orderInfo.getNote().equals("")?"无":orderInfo.getNote());
        // account is a double, so 25 shows as "￥25.0".
        tv_money.setText("￥" + orderInfo.getAccount());
        Glide.with(getApplicationContext()).load("http://api.backend.example" + orderInfo.getQr_code()).into(iv_qr_code);
    }

    /**
     * 获取user信息
     */
    private void getUserInfo() {
        // Sends only the token; the response describes the logged-in user.
        myOkHttp.post().url("https://api.backend.example/Home/user/get_info")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            response.getString("msg");
                            if (status == 1) {
                                UserInfo userInfo1 = new UserInfo();
                                JSONObject jsonObject = response.getJSONObject("data");
                                userInfo1.setUser_id(jsonObject.getInt("user_id"));
                                userInfo1.setUser_name(jsonObject.getString("user_name"));
                                userInfo1.setHead_img(jsonObject.getString("head_img"));
                                userInfo1.setSex_id(jsonObject.getInt("sex_id"));
                                userInfo1.setYear(jsonObject.getString("year"));
                                userInfo1.setCs(jsonObject.getString("cs"));
                                userInfo1.setIntroduce(jsonObject.getString("introduce"));
                                userInfo1.setIdentity(jsonObject.getInt("identity"));
                                // Assigned before getOrderDetails so setData can rely on it.
                                userInfo = userInfo1;
                                getOrderDetails();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                    }
                });
    }


    @OnClick({R.id.tv_refund, R.id.rl_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_refund:
                Intent intent = new Intent(this,ApplicationForRefundActivity.class);
                // The amount is sent as a string of the double, e.g. "25.0", or the empty
                // instance's value if the details have not loaded yet.
                intent.putExtra("order_id",order_id);
                intent.putExtra("order_money",String.valueOf(orderInfo.getAccount()));
                startActivity(intent);
                break;
            case R.id.rl_top:
                // The top bar acts as the back control.
                this.finish();
                break;
        }
    }
}
