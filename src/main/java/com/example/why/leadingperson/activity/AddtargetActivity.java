/*
 * Lets the user enter a daily target amount for each of nine food kinds and posts them all in one
 * request. The isFirst extra, true by default, sets the title. When isFirst is false, onCreate
 * first loads the saved targets through the Retrofit API to prefill the fields. FOODS, IDS and the
 * values array built in getTargets are matched by index, so all three must keep the same order and
 * length. A reply with status 1 closes the screen.
 */
package com.example.why.leadingperson.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.example.why.leadingperson.Api;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.health.detecting.DietRecordActivity;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.DietRecord;
import com.example.why.leadingperson.utils.RetrofitManager;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.builder.PostBuilder;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置饮食目标：各类食物每天的目标量；isFirst 为 false 时先读出已有目标再修改
 */
public class AddtargetActivity extends BaseActivity {

    /**
     * These are the request parameter names, one per input field: FOODS[i] is sent with the text
     * of the EditText IDS[i].
     */
    private static final String[] FOODS = {"grain_1", "grain_2", "products", "vegetables", "fruit", "meat", "grease", "salt", "water"};
    private static final int[] IDS = {R.id.et_grain_1, R.id.et_grain_2, R.id.et_products, R.id.et_vegetables, R.id.et_fruit,
            R.id.et_meat, R.id.et_grease, R.id.et_salt, R.id.et_water};
    /**
     * When true, no targets are loaded and food_id 0 is sent.
     */
    private boolean isFirst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addtarget);
        isFirst = getIntent().getBooleanExtra("isFirst", true);
        ((TextView) findViewById(R.id.tv_title)).setText(isFirst ? "设置目标" : "修改目标");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
        if (!isFirst) {
            getTargets();
        }
    }

    /**
     * Fetches the saved targets on an IO thread and writes them into the fields on the main
     * thread. Only status 1 fills the fields. Any other status leaves them blank with no message,
     * while a thrown error is shown as a toast.
     */
    private void getTargets() {
        RetrofitManager.create().create(Api.class)
                .getTargetFoodIntake(SharedPreferencesUtil.getInstance(this).getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dietRecord -> {
                    if (dietRecord.getStatus() == 1) {
                        DietRecord.DataBean data = dietRecord.getData();
                        // The values follow the order of IDS. For example, values[7] (salt) goes
                        // into et_salt, the field that FOODS[7] is read from on submit.
                        int[] values = {data.getGrain_1(), data.getGrain_2(), data.getProducts(), data.getVegetables(),
                                data.getFruit(), data.getMeat(), data.getGrease(), data.getSalt(), data.getWater()};
                        for (int i = 0; i < IDS.length; i++) {
                            ((EditText) findViewById(IDS[i])).setText(String.valueOf(values[i]));
                        }
                    }
                }, throwable -> ToastUtils.showMessage(this, throwable.getMessage()));
    }

    private void submit() {
        // When editing, the static DietRecordActivity.foodId names the record being changed.
        PostBuilder builder = ((MyApplication) getApplication()).mMyOkhttp.post()
                .url("https://api.example/Home/health/add_food_target")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("food_id", String.valueOf(isFirst ? 0 : DietRecordActivity.foodId));
        for (int i = 0; i < FOODS.length; i++) {
            // A blank or whitespace-only field is sent as "0", so all nine parameters are always
            // present. Any other text is sent trimmed, as typed.
            String value = ((EditText) findViewById(IDS[i])).getText().toString().trim();
            builder.addParam(FOODS[i], value.isEmpty() ? "0" : value);
        }
        builder.enqueue(new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showMessage(AddtargetActivity.this, error_msg);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    ToastUtils.showMessage(AddtargetActivity.this, response.getString("msg"));
                    // The server message is shown for every status, but only status 1 closes the
                    // screen, so the entries stay for another try.
                    if (response.getInt("status") == 1) {
                        finish();
                    }
                } catch (JSONException e) {
                    ToastUtils.showMessage(AddtargetActivity.this, e.getMessage());
                }
            }
        });
    }
}
