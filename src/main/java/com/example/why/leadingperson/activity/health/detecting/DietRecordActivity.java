/*
 * Shows one day's food intake against the user's targets for nine food categories in a list.
 * Loading runs as a chain. getTargets fetches the targets and their count, and on success calls
 * getIntakes for the chosen date. getIntakes then hands both lists, both counts, the unit data and
 * the date to the adapter. The adapter calls back through onChanged when the user picks a date,
 * which restarts the chain, and through onCompare to fill in the verdict text and icon. Both
 * requests share one loading dialog tracked by isDialogShow, and their subscriptions are collected
 * in disposables, which onDestroy disposes.
 */
package com.example.why.leadingperson.activity.health.detecting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.Api;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.DietRecordRecyclerViewAdapter;
import com.example.why.leadingperson.bean.Data_Unit_2;
import com.example.why.leadingperson.bean.DietRecord;
import com.example.why.leadingperson.bean.FoodIntakes;
import com.example.why.leadingperson.utils.RetrofitManager;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.google.gson.Gson;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 饮食记录的activity
 * 目标与摄入量各9项：谷物类、杂粮类、乳制品、菜类、水果、肉类、食用油、盐、水
 * 时间选择返回时间，加载对应时间的饮食记录列表
 */
public class DietRecordActivity extends AppCompatActivity implements DietRecordRecyclerViewAdapter.onTimeChange,
        DietRecordRecyclerViewAdapter.onCompare {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private DietRecordRecyclerViewAdapter adapter;
    private ZLoadingDialog dialog;
    /**
     * userId and foodId are static, so they keep the values from the last successful target load
     * across activity instances and other classes can read them without a reference.
     */
    public static int userId;
    public static int foodId;
    /**
     * Date in yyyy-MM-dd form sent with the intake request; it starts at today and onChanged
     * replaces it.
     */
    private String usedTime;
    /**
     * Filled asynchronously by get_data_unit and may still be null when intakes arrive, so
     * getIntakes substitutes an empty Data_Unit_2 in that case.
     */
    private Data_Unit_2 data_unit_2;
    /**
     * Both lists hold nine values in the same fixed order: grain_1, grain_2, products, vegetables,
     * fruit, meat, grease, salt, water.
     */
    private List<Integer> targets;
    private List<Integer> intakes;
    /**
     * True between showDialog and hideDialog, so hideDialog only dismisses a dialog that is
     * showing.
     */
    private boolean isDialogShow = false;
    /**
     * Holds every request's subscription so onDestroy can cancel all of them at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diet_record);
        // Must run after setContentView and before initAdapter, which uses the bound recyclerView.
        ButterKnife.bind(this);
        initview();
        initAdapter();
        // The unit request runs alongside the target chain; if it has not finished when intakes
        // arrive, getIntakes falls back to empty units.
        get_data_unit(2);
        usedTime = getCurrentDate();
        getTargets(usedTime);
    }

    private void initview() {
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)
                .setLoadingColor(Color.parseColor("#F4A460"))
                .setHintText("加载中...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .create();
    }

    private void initAdapter() {
        adapter = new DietRecordRecyclerViewAdapter(this, this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    private String getCurrentDate() {
        // Same dash format that onChanged produces, so either source can feed the request's time
        // parameter.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date currentTime = new Date(System.currentTimeMillis());
        String date = sdf.format(currentTime);
        return date;
    }

    /**
     * 按类型获取各项数据的单位
     */
    private void get_data_unit(int type) {
        // Posts the type as a form parameter. On success the whole JSON body is parsed into
        // data_unit_2; on failure only a toast is shown and data_unit_2 keeps its previous value,
        // null at first.
        new MyOkHttp().upload()
                .addParam("type", String.valueOf(type))
                .url("http://backend.example/home/Monitor/get_data_unit")
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(DietRecordActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        Gson gson = new Gson();
                        data_unit_2 = gson.fromJson(response.toString(), Data_Unit_2.class);
                    }
                });
    }

    private void getTargets(final String time) {
        RetrofitManager.create().create(Api.class)
                .getTargetFoodIntake(SharedPreferencesUtil.getInstance(this).getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DietRecord>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registered so onDestroy can cancel the request; the dialog appears as
                        // soon as the request is subscribed.
                        disposables.add(disposable);
                        showDialog();
                    }

                    @Override
                    public void onNext(DietRecord foodIntakes) {
                        // Status 1 means targets exist. The nine values are collected in the fixed
                        // order and the target count is passed on, so intakes are fetched only
                        // after targets have loaded.
                        if (foodIntakes.getStatus() == 1) {
                            targets = new ArrayList<>();
                            foodId = foodIntakes.getData().getFood_id();
                            userId = foodIntakes.getData().getUser_id();
                            targets.add(foodIntakes.getData().getGrain_1());
                            targets.add(foodIntakes.getData().getGrain_2());
                            targets.add(foodIntakes.getData().getProducts());
                            targets.add(foodIntakes.getData().getVegetables());
                            targets.add(foodIntakes.getData().getFruit());
                            targets.add(foodIntakes.getData().getMeat());
                            targets.add(foodIntakes.getData().getGrease());
                            targets.add(foodIntakes.getData().getSalt());
                            targets.add(foodIntakes.getData().getWater());
                            getIntakes(time, foodIntakes.getData().getCount());
                        } else {
                            // Any other status just closes the dialog; the adapter is not updated.
                            hideDialog();
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideDialog();
                        // Replaces the list data with empty lists and zero counts while keeping
                        // the current date.
                        adapter.setData(new ArrayList<Integer>(), new ArrayList<Integer>(), 0, 0, new Data_Unit_2(), usedTime);
                        ToastUtils.showMessage(DietRecordActivity.this, "亲 没有设置目标哦 ^_^");
                    }

                    @Override
                    public void onComplete() {
                        hideDialog();
                    }
                });
    }

    private void getIntakes(final String time, final int count) {
        RetrofitManager.create().create(Api.class)
                .getFoodIntake(SharedPreferencesUtil.getInstance(this).getToken(), time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FoodIntakes>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                        showDialog();
                    }

                    @Override
                    public void onNext(FoodIntakes foodIntakes) {
                        if (foodIntakes.getStatus() == 1) {
                            intakes = new ArrayList<>();
                            intakes.add(foodIntakes.getData().getGrain_1());
                            intakes.add(foodIntakes.getData().getGrain_2());
                            intakes.add(foodIntakes.getData().getProducts());
                            intakes.add(foodIntakes.getData().getVegetables());
                            intakes.add(foodIntakes.getData().getFruit());
                            intakes.add(foodIntakes.getData().getMeat());
                            intakes.add(foodIntakes.getData().getGrease());
                            intakes.add(foodIntakes.getData().getSalt());
                            intakes.add(foodIntakes.getData().getWater());

                            // The first count comes from this intake response; the second is the
                            // target count carried over from getTargets.
                            adapter.setData(intakes, targets, foodIntakes.getData().getCount(), count, data_unit_2 == null ? new Data_Unit_2() : data_unit_2, usedTime);
                        } else {
                            // On a non-1 status, empty lists and a zero intake count are shown,
                            // but the target count is still passed through.
                            adapter.setData(new ArrayList<Integer>(), new ArrayList<Integer>(), 0, count, new Data_Unit_2(), usedTime);
                            ToastUtils.showMessage(DietRecordActivity.this, "数据解析错误！");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideDialog();
                        // Nine zeros, one per category, so the adapter still receives the loaded
                        // targets paired with empty intakes for this date.
                        intakes = new ArrayList<>();
                        intakes.add(0);
                        intakes.add(0);
                        intakes.add(0);
                        intakes.add(0);
                        intakes.add(0);
                        intakes.add(0);
                        intakes.add(0);
                        intakes.add(0);
                        intakes.add(0);
                        adapter.setData(intakes, targets, 0, count, new Data_Unit_2(), usedTime);
                        ToastUtils.showMessage(DietRecordActivity.this, "亲 没有数据哦 ^_^");
                    }

                    @Override
                    public void onComplete() {
                        hideDialog();
                    }
                });
    }

    private void showDialog() {
        dialog.show();
        isDialogShow = true;
    }

    private void hideDialog() {
        // Several callbacks and onDestroy call this, so the flag makes repeated calls do nothing.
        if (isDialogShow) {
            dialog.dismiss();
            isDialogShow = false;
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_submit:
                // When the user returns from AddIntakeActivity, onResume reloads the data for
                // usedTime.
                startActivity(new Intent(this, AddIntakeActivity.class));
                break;
        }
    }

    @Override
    public void onChanged(String date) {
        // A date in the form "Y年M月D日" becomes "Y-M-D": 年 and 月 turn into dashes and 日 is dropped,
        // matching the yyyy-MM-dd form.
        usedTime = date.replace("年", "-")
                .replace("月", "-")
                .replace("日", "");
        getTargets(usedTime);
    }

    @Override
    public void onCompare(int what, ImageView ivResult, TextView tvContent) {
        // Only the sign of what matters: positive picks the over-target text and icon, negative
        // the under-target pair, and zero the on-target pair.
        if (what > 0) {
            tvContent.setText("      食物摄入总量超标，长此以往多余的能量会以脂肪的形式驻存起来而导致肥胖，而肥胖又是导致高血压、糖尿病等慢性疾病“元凶”，为了您的健康，每天的食物摄入总量不宜过量。");
            ivResult.setImageDrawable(getResources().getDrawable(R.drawable.ic_dayu));
        } else if (what < 0) {
            tvContent.setText("      食物总量摄入不足，身体会处于负平衡状态，长期摄入不足，会出现身体消瘦、免疫力下降等状况，所以您需要保证每天食物摄入总量充足。");
            ivResult.setImageDrawable(getResources().getDrawable(R.drawable.ic_xiaoyu));
        } else {
            tvContent.setText("       做到很棒！！！");
            ivResult.setImageDrawable(getResources().getDrawable(R.drawable.ic_dengyu));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads targets and intakes each time the activity comes to the foreground. This
        // includes right after onCreate, so a first start issues the chain twice.
        getTargets(usedTime);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isDialogShow) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops pending callbacks from touching the adapter or dialog after the
        // activity is destroyed.
        disposables.dispose();
        hideDialog();
        super.onDestroy();
    }
}
