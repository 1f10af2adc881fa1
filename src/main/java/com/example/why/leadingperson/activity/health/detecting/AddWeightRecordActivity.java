/*
 * Screen for entering a body-measurement record. On create it fetches the unit list (type 4) from
 * the server and builds a horizontal list from it. The user sets each unit's value on a ruler
 * widget and picks a date and time. Switching units saves the ruler value into the unit being
 * left, then reloads the ruler with the new unit's range and stored value. Submitting saves the
 * current ruler value and posts age, weight, height and waistline from fixed list positions, with
 * the date, time and stored token. The screen closes when the server answers status 1.
 */
package com.example.why.leadingperson.activity.health.detecting;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.WeightUnitListRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.DataUnit;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.example.why.leadingperson.view.RuleView;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc : 添加体重档案界面
 */
public class AddWeightRecordActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_year_and_month)
    TextView tvYearAndMonth;
    @BindView(R.id.time_picker)
    TimePicker timePicker;
    @BindView(R.id.date_icker)
    DatePicker dateIcker;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rule_view)
    RuleView ruleView;

    private MyOkHttp myOkHttp;

    private ZLoadingDialog dialog;

    private boolean isDialogShow = false; //对话框状态

    /**
     * Units parsed from the server, kept in response order. Each unit also holds the last ruler
     * value set for it, and addWeight reads the units by position.
     */
    private List<DataUnit> units = new ArrayList<>();

    private boolean isAge = false; //当前选中的是否为年龄 如果是 就不要保留一位小数

    /**
     * Null until the unit list has loaded. The submit handler checks it, so nothing is sent before
     * the units exist.
     */
    private WeightUnitListRecyclerViewAdapter weightAdapter;

    /**
     * Month of the selected date as 1 to 12. It starts at the current month, is updated by the
     * date listener and is used in the submitted date string.
     */
    private Integer currentMonth;

    {
        // Calendar.MONTH counts January as 0, so adding 1 gives, for example, 3 for March.
        currentMonth = TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.MONTH) + 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_weight_record);
        // Shared HTTP client held by the application object, used by both requests.
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        // Must run before the widget calls below, because the bound fields are null until this
        // point.
        ButterKnife.bind(this);
        timePicker.setIs24HourView(true);
        tvDay.setText(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "日");
        tvYearAndMonth.setText(Calendar.getInstance().get(Calendar.YEAR) + "-" + (Calendar.getInstance().get(Calendar.MONTH) + 1));
        // Minutes are not zero-padded, so seven past two in the afternoon shows as 14:7. This text
        // is later sent unchanged as add_time.
        tvTime.setText(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + ":" + Calendar.getInstance().get(Calendar.MINUTE));

        // The picker takes and reports zero-based months. The listener therefore adds 1 for both
        // the header text and currentMonth, so they stay in step.
        dateIcker.init(
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        tvDay.setText(dayOfMonth + "日");
                        tvYearAndMonth.setText(year + "-" + (monthOfYear + 1));
                        currentMonth = monthOfYear + 1;
                    }
                });

        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
                tvTime.setText(hourOfDay + ":" + minute);
            }
        });
        // For age the value is truncated to an int, so 25.0 shows as "25". Other units show the
        // float as is, for example "50.5".
        ruleView.setOnValueChangedListener(new com.zjun.widget.RuleView.OnValueChangedListener() {
            @Override
            public void onValueChanged(float value) {
                if (isAge) {
                    tvNumber.setText(String.valueOf((int) value));
                } else {
                    tvNumber.setText(String.valueOf(value));
                }
            }
        });

        // The dialog cannot be cancelled, so the screen stays blocked until getDataUnit's response
        // handler dismisses it.
        showDialog("加载中...");
        getDataUnit();

    }

    @OnClick({R.id.ll_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.tv_submit: {
                // Submit does nothing until the unit list is built, for example after a failed
                // load or a non-1 status.
                if (weightAdapter == null) {
                    break;
                }
                // Month and day are not zero-padded, so the ninth day of the third month gives
                // year-3-9.
                String date = dateIcker.getYear() + "-" + currentMonth + "-" + dateIcker.getDayOfMonth();
                showDialog("提交中...");
                addWeight(date);
            }
            break;
        }
    }

    /*
     *获取体重各维度小单位
     */
    private void getDataUnit() {
        // Expects a JSON reply with status, msg and a data array of objects carrying id, name,
        // type, unit, min and max. A missing or mistyped key throws JSONException.
        myOkHttp.post()
                .url("https://backend.example/home/Monitor/get_data_unit")
                .addParam("type", String.valueOf(4))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.dismiss();
                        isDialogShow = false;
                        ToastUtils.showMessage(AddWeightRecordActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            // Dismissed only after status and msg parse. If either throws, the
                            // catch block below dismisses the dialog instead.
                            dialog.dismiss();
                            isDialogShow = false;
                            if (status == 1) {
                                JSONArray dataArr = response.getJSONArray("data");
                                for (int i = 0; i < dataArr.length(); i++) {
                                    JSONObject unitObj = dataArr.getJSONObject(i);
                                    DataUnit dataUnit = new DataUnit();
                                    dataUnit.setId(unitObj.getInt("id"));
                                    dataUnit.setName(unitObj.getString("name"));
                                    dataUnit.setType(unitObj.getInt("type"));
                                    dataUnit.setUnit(unitObj.getString("unit"));
                                    dataUnit.setMin(unitObj.getString("min"));
                                    dataUnit.setMax(unitObj.getString("max"));
                                    // Units are appended in response order, and that order decides
                                    // which value addWeight sends as which field.
                                    units.add(dataUnit);
                                }
                                // The list is built only after every unit has parsed, so a
                                // JSONException part way through leaves weightAdapter null.
                                initList();
                            } else {
                                ToastUtils.showMessage(AddWeightRecordActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            dialog.dismiss();
                            isDialogShow = false;
                            ToastUtils.showMessage(AddWeightRecordActivity.this, e.getMessage());
                        }
                    }
                });
    }


    /*
     *初始化小单位列表
     */
    private void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        weightAdapter = new WeightUnitListRecyclerViewAdapter(this, units);
        recyclerView.setAdapter(weightAdapter);
        // The adapter reports both the previously selected position and the newly selected one.
        weightAdapter.setOnRecyclerViewItemClick(new WeightUnitListRecyclerViewAdapter.OnRecyclerViewItemClick() {
            @Override
            public void onClick(int lastPosition, int currentPosition) {
                DataUnit dataUnit = units.get(currentPosition);
                tvUnit.setText(dataUnit.getUnit());
                // Stores the outgoing unit's ruler value before the ruler is reloaded, so
                // switching back to that unit restores it.
                units.get(lastPosition).setValue(ruleView.getCurrentValue());
                // Chooses by unit name. A name outside these four updates tvUnit but leaves the
                // ruler and isAge as they were.
                switch (dataUnit.getName()) {
                    case "年龄":
                        isAge = true;
                        // min and max arrive as strings and are parsed with Float.valueOf, which
                        // throws NumberFormatException on non-numeric text. A stored value of 0
                        // counts as unset, so age opens at 25.
                        ruleView.setValue(
                                Float.valueOf(dataUnit.getMin()),
                                Float.valueOf(dataUnit.getMax()),
                                dataUnit.getValue() == 0 ? 25 : dataUnit.getValue(),
                                1, 10
                        );
                        break;
                    case "体重":
                        isAge = false;
                        // Weight defaults to 50 when unset. Height uses 160 and waistline uses 80
                        // in the cases below.
                        ruleView.setValue(
                                Float.valueOf(dataUnit.getMin()),
                                Float.valueOf(dataUnit.getMax()),
                                dataUnit.getValue() == 0 ? 50 : dataUnit.getValue(),
                                0.1f, 10
                        );
                        break;
                    case "身高":
                        isAge = false;
                        ruleView.setValue(
                                Float.valueOf(dataUnit.getMin()),
                                Float.valueOf(dataUnit.getMax()),
                                dataUnit.getValue() == 0 ? 160 : dataUnit.getValue(),
                                0.1f, 10
                        );
                        break;
                    case "腰围":
                        isAge = false;
                        ruleView.setValue(
                                Float.valueOf(dataUnit.getMin()),
                                Float.valueOf(dataUnit.getMax()),
                                dataUnit.getValue() == 0 ? 80 : dataUnit.getValue(),
                                0.1f, 10
                        );
                        break;
                }
            }
        });
        // Throws IndexOutOfBoundsException if the server returned an empty data array. The ruler
        // is not reconfigured here, so the number shown is whatever the ruler already holds.
        DataUnit dataUnit = units.get(0); //初始值为第一个
        // The initial age check uses the unit text. The click handler decides by name instead.
        if (dataUnit.getUnit().equals("岁")) {
            isAge = true;
            int age = (int) ruleView.getCurrentValue();
            tvNumber.setText(String.valueOf(age));
        } else {
            isAge = false;
            tvNumber.setText(String.valueOf(ruleView.getCurrentValue()));
        }
        tvUnit.setText(dataUnit.getUnit());
    }

    /*
     *对话框
    */
    private void showDialog(String hint) {
        // Each call makes a new dialog and overwrites the field, so a response handler dismisses
        // only the most recently shown one.
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)
                .setLoadingColor(Color.parseColor("#F4A460"))
                .setHintText(hint)
                .setHintTextSize(16)
                .setHintTextColor(Color.parseColor("#F4A460"))
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#CC111111"))
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        isDialogShow = true;
    }

    /*
     *添加体重档案
     */
    private void addWeight(String date) {
        //获取当前体重小单位字段下的值
        int  currentPosition = weightAdapter.getCurrentPosition();
        // The click handler only saves values when leaving a unit, so the unit still selected is
        // saved here before sending.
        units.get(currentPosition).setValue(ruleView.getCurrentValue());
        // Reads positions 0 to 3 as age, weight, height and waistline, so the list must have at
        // least four units in that order. Units never selected send the value DataUnit starts
        // with.
        myOkHttp.post()
                .url("https://backend.example/home/Monitor/add_weight")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("add_date", date)
                .addParam("add_time", tvTime.getText().toString())
                .addParam("weight", String.valueOf(units.get(1).getValue()))
                .addParam("height", String.valueOf(units.get(2).getValue()))
                .addParam("waistline", String.valueOf(units.get(3).getValue()))
                .addParam("age", String.valueOf(units.get(0).getValue()))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.dismiss();
                        isDialogShow = false;
                        ToastUtils.showMessage(AddWeightRecordActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            dialog.dismiss();
                            isDialogShow = false;
                            // The server's message is shown whatever the status. Only status 1
                            // closes the screen.
                            ToastUtils.showMessage(AddWeightRecordActivity.this, msg);
                            if (status == 1) {
                                finish();
                            }
                        } catch (JSONException e) {
                            dialog.dismiss();
                            isDialogShow = false;
                            ToastUtils.showMessage(AddWeightRecordActivity.this, e.getMessage());
                        }
                    }
                });


    }
}
