/*
 * Shows the summary of an online booking. The consultant name and the amount come straight from
 * intent extras and are shown at once in onCreate. The user's name is fetched from the server, and
 * the reservation label is filled only when that response has status 1. The ID in that label is
 * the "reservationsID" extra, not the user_id returned by the server. Failures leave the label at
 * its layout default.
 */
package com.example.why.leadingperson.activity.health;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.UserInfo;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线上预约订单信息显示界面
 */
public class ViewTheOrderForOnLineActivity extends BaseActivity {

    @BindView(R.id.tv_consultant)
    TextView tv_consultant;
    @BindView(R.id.tv_reservations)
    TextView tv_reservations;
    @BindView(R.id.tv_money)
    TextView tv_money;
    private String consultantName;
    private double money;
    private UserInfo userInfo;
    /**
     * Comes only from the intent and is shown beside the fetched user name.
     */
    private int reservationsID ;
    private MyOkHttp myOkHttp;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_the_order_for_on_line);
        // Defaults when extras are missing: null name, 0 for the ID and 0.0 for the amount.
        consultantName = getIntent().getStringExtra("consultantName");
        reservationsID = getIntent().getIntExtra("reservationsID", 0);
        money = getIntent().getDoubleExtra("money", 0.0);
        ButterKnife.bind(this);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        // Asynchronous; the two labels below are set right away, without waiting for it.
        getUserInfo();
        tv_consultant.setText(consultantName);
        // A double amount of 30 shows as "￥30.0".
        tv_money.setText("￥" + money);
    }

    @OnClick(R.id.rl_top)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                this.finish();
                break;
        }
    }

    /**
     * 获取user信息
     */
    private void getUserInfo() {
        // Posts only the stored token as "key".
        myOkHttp.post().url("https://api.backend.example/Home/user/get_info")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            // The value is unused, but a missing "msg" throws JSONException and
                            // skips the label update.
                            response.getString("msg");
                            if (status == 1) {
                                // Built locally and stored only after every field parses, so a bad
                                // field leaves userInfo unchanged.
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
                                userInfo = userInfo1;
                                // Combines the server name with the intent ID, e.g. reservationsID
                                // 12 gives "name(ID:12)".
                                tv_reservations.setText(userInfo.getUser_name() + "(ID:" + reservationsID + ")");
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
}
