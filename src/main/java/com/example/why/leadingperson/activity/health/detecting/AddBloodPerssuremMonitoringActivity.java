/*
 * Lets the user record one blood-pressure reading. It fetches a list of measurement entries from
 * the server, shows them as a horizontal selectable list, and uses one ruler widget to edit the
 * value of whichever entry is selected. The date and time pickers copy their choices into text
 * views, and submit posts the three stored values with that date and time, closing the screen when
 * the server answers status 1. The shared state is the units list: each entry keeps its own value,
 * written back from the ruler when the selection changes and again just before submitting.
 */
package com.example.why.leadingperson.activity.health.detecting;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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

public class AddBloodPerssuremMonitoringActivity extends AppCompatActivity {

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
    /**
     * Shared HTTP client taken from the application object in onCreate; both requests go through
     * it.
     */
    private MyOkHttp myOkHttp;
    private ZLoadingDialog dialog;
    /**
     * Tracks whether the loading dialog is up, so dismissDialog can be called from several
     * callback paths without dismissing twice.
     */
    private boolean isDialogShow = false;
    /**
     * Filled once by getDataUnit in server order; each DataUnit also carries the value the user
     * set for it, which is what gets submitted.
     */
    private List<DataUnit> units = new ArrayList<>();
    /**
     * Stays null until the unit list has loaded, and addWeight checks this before reading the
     * selected position.
     */
    private WeightUnitListRecyclerViewAdapter weightAdapter;
    private boolean isAge = false;
    private Integer currentMonth = TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.MONTH) + 1;//获取当前的月份，并对其进行+1处理，来设置起始月份

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_blood_perssurem_monitoring);
        // The dialog must exist before showDialog at the end of onCreate; the first request's
        // callbacks dismiss it.
        createDialog("加载中...");
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        ButterKnife.bind(this);
        timePicker.setIs24HourView(true);//设置时间选择器为24小时制
        //设置时间为当前系统时间
        tvDay.setText(Calendar.getInstance().get(Calendar.DATE) + "日");
        // Calendar months start at 0, so 1 is added. For example January is 0 and shows as 1,
        // matching how currentMonth is kept.
        tvYearAndMonth.setText(Calendar.getInstance().get(Calendar.YEAR) + "-" + (Calendar.getInstance().get(Calendar.MONTH) + 1));
        // Hour and minute are joined without zero padding, so 9:05 shows as "9:5". This text is
        // later sent as add_time unchanged.
        tvTime.setText(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + ":" + Calendar.getInstance().get(Calendar.MINUTE));
        //初始化日期选择器与时间选择器
        dateIcker.init(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                tvDay.setText(dayOfMonth + "日");
                // The picker reports a zero-based month; storing it plus one keeps currentMonth in
                // the same form used for the submitted date.
                currentMonth = monthOfYear + 1;
                tvYearAndMonth.setText(year + "-" + String.valueOf(currentMonth));
            }
        });

        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                tvTime.setText(hourOfDay + ":" + minute);
            }
        });

        ruleView.setOnValueChangedListener(new com.zjun.widget.RuleView.OnValueChangedListener() {
            @Override
            public void onValueChanged(float currentValue) {
                // Only updates the displayed number. The value reaches the units list only when
                // the selection changes or on submit.
                tvNumber.setText(String.valueOf(currentValue));
            }
        });

        showDialog();
        getDataUnit();
    }

    /**
     * 设置点击事件
     */
    @OnClick({R.id.ll_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_submit:
                // Builds the date from the picker's year and day and from currentMonth, joined by
                // hyphens with no zero padding, so month 3 and day 7 give "-3-7".
                String date = dateIcker.getYear() + "-" + currentMonth + "-" + dateIcker.getDayOfMonth();
                showDialog();
                addWeight(date);
                break;
        }
    }

    /**
     * 获取数据类型的单位
     */
    private void getDataUnit() {
        // The response handlers dismiss the dialog in every path, including a JSON parse error, so
        // the screen is not left blocked.
        myOkHttp.post().url("http://api.example/home/Monitor/get_data_unit").addParam("type", String.valueOf(6)).enqueue(new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog();
                ToastUtils.showMessage(AddBloodPerssuremMonitoringActivity.this, error_msg);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                try {
                    int status = response.getInt("status");
                    String message = response.getString("msg");
                    dismissDialog();
                    // Only status 1 builds the list. Any other status shows the server's msg, and
                    // units stays empty with no adapter created.
                    if (status == 1) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            DataUnit unit = new DataUnit();
                            unit.setId(jsonObject.getInt("id"));
                            unit.setName(jsonObject.getString("name"));
                            unit.setType(jsonObject.getInt("type"));
                            unit.setUnit(jsonObject.getString("unit"));
                            unit.setMin(jsonObject.getString("min"));
                            unit.setMax(jsonObject.getString("max"));
                            units.add(unit);
                        }
                        // Called after the whole array is parsed, so the adapter and the default
                        // selection see every entry.
                        initList();

                    } else {
                        ToastUtils.showMessage(AddBloodPerssuremMonitoringActivity.this, message);
                    }

                } catch (JSONException e) {
                    dismissDialog();
                    ToastUtils.showMessage(AddBloodPerssuremMonitoringActivity.this, e.getMessage());
                }
            }
        });

    }

    /**
     * 初始化数据列表
     */
    private void initList() {
        // Sets up the horizontal list and the click handler, then loads the first entry into the
        // ruler as the initial selection.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        weightAdapter = new WeightUnitListRecyclerViewAdapter(this, units);
        recyclerView.setAdapter(weightAdapter);
        weightAdapter.setOnRecyclerViewItemClick(new WeightUnitListRecyclerViewAdapter.OnRecyclerViewItemClick() {
            @Override
            public void onClick(int prePosition, int position) {
                DataUnit dataUnit = units.get(position);

                tvUnit.setText(dataUnit.getUnit());
                //保存数据到集合
                units.get(prePosition).setValue(ruleView.getCurrentValue());
                // Picks the ruler's start value by the entry's name label. A stored value of 0
                // counts as not set yet, so the defaults 100, 80 or 70 appear. The pulse entry
                // passes a step argument of 1f, while the two pressures pass 0.1f.
                switch (dataUnit.getName()) {
                    case "收缩压（高压）":
                        isAge = true;
                        // min and max arrive as strings from the server and are parsed with
                        // Float.valueOf, so a non-numeric value would throw here.
                        ruleView.setValue(Float.valueOf(dataUnit.getMin()), Float.valueOf(dataUnit.getMax()), dataUnit.getValue() == 0 ? 100 : dataUnit.getValue(), 0.1f, 10);
                        tvNumber.setText(String.valueOf(dataUnit.getValue() == 0 ? 100 : dataUnit.getValue()));

                        break;
                    case "舒张压（低压）":
                        isAge = false;
                        ruleView.setValue(Float.valueOf(dataUnit.getMin()), Float.valueOf(dataUnit.getMax()), dataUnit.getValue() == 0 ? 80 : dataUnit.getValue(), 0.1f, 10);
                        tvNumber.setText(String.valueOf(dataUnit.getValue() == 0 ? 80 : dataUnit.getValue()));

                        break;
                    case "脉搏":
                        isAge = false;
                        ruleView.setValue(Float.valueOf(dataUnit.getMin()), Float.valueOf(dataUnit.getMax()), dataUnit.getValue() == 0 ? 70 : dataUnit.getValue(), 1f, 10);
                        tvNumber.setText(String.valueOf(dataUnit.getValue() == 0 ? 70 : dataUnit.getValue()));


                        break;
                }
            }
        });

        //默认显示收缩压
        DataUnit unit = units.get(0);
        // The first entry is loaded into the ruler only if its name is the systolic label;
        // otherwise the ruler and the unit text keep whatever they had before.
        if (unit.getName().equals("收缩压（高压）")) {
            ruleView.setValue(Float.valueOf(unit.getMin()), Float.valueOf(unit.getMax()), unit.getValue() == 0 ? 100 : unit.getValue(), 0.1f, 10);
            tvNumber.setText(String.valueOf(unit.getValue() != 0 ? unit.getValue() : 100));
            tvUnit.setText(unit.getUnit());
        }

    }

    /**
     * 创建dialog
     *
     * @param text
     */
    private void createDialog(String text) {
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)
                .setLoadingColor(Color.parseColor("#F4A460"))
                .setHintText(text)
                .setHintTextSize(16)
                .setHintTextColor(Color.parseColor("#F4A460"))
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#CC111111"))
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .create();
    }

    /**
     * 显示dialog
     */
    private void showDialog() {
        dialog.show();
        // The flag is set only here and cleared only in dismissDialog, so the pair stays in step.
        isDialogShow = true;
    }

    /**
     * 隐藏dialog
     */
    private void dismissDialog() {
        if (isDialogShow) {
            dialog.dismiss();
            isDialogShow = false;
        }
    }

    /**
     * 提交血压数据
     *
     * @param date
     */
    private void addWeight(String date) {
        // If the unit list never loaded, nothing is sent and the dialog opened by the click is
        // closed.
        if (weightAdapter == null) {
            dismissDialog();
            return;
        }
        //保存现在的数据
        units.get(weightAdapter.getCurrentPosition()).setValue(ruleView.getCurrentValue());
        myOkHttp.post().url("https://api.example/home/Monitor/add_blood_pressure")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("add_date", date)
                .addParam("add_time", tvTime.getText().toString())
                .addParam("high_pressure", String.valueOf(units.get(0).getValue()))
                .addParam("low_pressure", String.valueOf(units.get(1).getValue()))
                .addParam("pulse", String.valueOf(units.get(2).getValue()))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dismissDialog();
                        ToastUtils.showMessage(AddBloodPerssuremMonitoringActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);

                        try {
                            int status = response.getInt("status");
                            String message = response.getString("msg");
                            dismissDialog();
                            // The server message is shown whatever the status. Only status 1
                            // closes the screen, and other statuses leave the form open for
                            // another try.
                            ToastUtils.showMessage(AddBloodPerssuremMonitoringActivity.this, message);

                            if (status == 1) {
                                finish();
                            }

                        } catch (JSONException e) {
                            dismissDialog();
                            ToastUtils.showMessage(AddBloodPerssuremMonitoringActivity.this, e.getMessage());
                        }
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
