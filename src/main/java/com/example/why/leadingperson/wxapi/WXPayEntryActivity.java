/*
 * Receives WeChat payment results. The IWXAPI made in onCreate routes the launching intent, and
 * any later intent through onNewIntent, to onResp. For pay responses it shows a toast chosen by
 * error code. On success it reads two flags from MyApplication to open the health service order
 * screen, open the recipe success screen, or just close. Any other pay result closes the activity,
 * while responses of other types leave it open.
 */
package com.example.why.leadingperson.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.health.HealthServiceOrderActivity;
import com.example.why.leadingperson.activity.health.RecipeSuccessActivity;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

@SuppressWarnings("unused")
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wxpay_entry);

        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest intent when the activity instance is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests that WeChat sends in are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("WXPAY", "onPayFinish, errCode = " + resp.errCode);

        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // 0 is success and -1 is failure. Any other code, such as a user cancel, is reported
            // as cancelled.
            if (resp.errCode == 0) {
                ToastUtils.showMessage(this, "支付成功");
            } else if (resp.errCode == -1) {
                ToastUtils.showMessage(this, "支付失败");
            } else {
                ToastUtils.showMessage(this, "支付已取消");
            }

            boolean isHeahth = ((MyApplication) getApplication()).isHeahth;
            boolean isHeahthTO = ((MyApplication) getApplication()).isHeahthTO;

            if (resp.errCode == 0) {
                // isHeahth is tested first, so when both flags are true the order screen opens
                // with type 1 and the recipe screen does not.
                if (isHeahth) {
                    Intent intent = new Intent(this, HealthServiceOrderActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    finish();
                } else if (isHeahthTO) {
                    Intent intent = new Intent(getApplication(), RecipeSuccessActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }


            } else {// 处理结果（支付失败、取消、未知错误）
                finish();
            }


        }
    }
}
