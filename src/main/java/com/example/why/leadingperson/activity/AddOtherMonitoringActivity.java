/*
 * Collects a custom monitoring entry (name, details, a count, a time and a date) and posts it to
 * the server. onCreate shows the current time and date and keeps the labels in step with the time
 * and date pickers. The minus and plus icons change the count. Submitting checks only that the
 * name is not blank; submit then sends the values and finishes with RESULT_OK when the status is
 * 1.
 */
package com.example.why.leadingperson.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加其他监测：名称、详情、次数、时间与日期，提交成功后返回列表刷新
 */
public class AddOtherMonitoringActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_details)
    EditText etDetails;
    @BindView(R.id.iv_jian)
    ImageView ivJian;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.iv_jia)
    ImageView ivJia;
    @BindView(R.id.time_picker)
    TimePicker timePicker;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.end_date)
    DatePicker endDate;
    @BindView(R.id.tv_end_day)
    TextView tvEndDay;
    @BindView(R.id.tv_end_year_and_month)
    TextView tvEndYearAndMonth;

    /**
     * Count sent as num. It starts at 1, and the minus icon never takes it below 1.
     */
    private int number = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_other_monitoring);
        ButterKnife.bind(this);
        Calendar now = Calendar.getInstance();
        tvNumber.setText(String.valueOf(number));
        // Hours and minutes are joined without padding, so 9 and 5 give "9:5". The picker listener
        // uses the same format, and this label text is sent as add_time.
        tvTime.setText(now.get(Calendar.HOUR_OF_DAY) + ":" + now.get(Calendar.MINUTE));
        timePicker.setOnTimeChangedListener((view, hourOfDay, minute) -> tvTime.setText(hourOfDay + ":" + minute));
        tvEndDay.setText(now.get(Calendar.DAY_OF_MONTH) + "日");
        // Calendar months start at 0, hence the +1: month index 0 shows as 1.
        tvEndYearAndMonth.setText(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1));
        // Starts the picker on today's date, and the listener copies each change into the day and
        // year-month labels.
        endDate.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                (view, year, monthOfYear, dayOfMonth) -> {
                    tvEndDay.setText(dayOfMonth + "日");
                    tvEndYearAndMonth.setText(year + "-" + (monthOfYear + 1));
                });
    }

    @OnClick({R.id.ll_back, R.id.tv_submit, R.id.iv_jian, R.id.iv_jia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_jian:
                // The count stops at 1; pressing minus at 1 only rewrites the same label.
                if (number > 1) {
                    number--;
                }
                tvNumber.setText(String.valueOf(number));
                break;
            case R.id.iv_jia:
                number++;
                tvNumber.setText(String.valueOf(number));
                break;
            case R.id.tv_submit:
                // The name is trimmed, so a name of only spaces is rejected.
                if (etName.getText().toString().trim().isEmpty()) {
                    ToastUtils.showMessage(this, "请输入监测名称");
                    return;
                }
                submit();
                break;
        }
    }

    /**
     * The date is read from the picker and joined as year-month-day without padding; for example,
     * month index 2 and day 7 give year-3-7. The time comes from the label text. The server
     * message is always shown, and only status 1 closes the screen with RESULT_OK so the list can
     * refresh.
     */
    private void submit() {
        ((MyApplication) getApplication()).mMyOkhttp.post()
                .url("https://api.example/Home/health/add_other_monitoring")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("monitor_name", etName.getText().toString().trim())
                .addParam("monitor_detail", etDetails.getText().toString().trim())
                .addParam("num", String.valueOf(number))
                .addParam("add_date", endDate.getYear() + "-" + (endDate.getMonth() + 1) + "-" + endDate.getDayOfMonth())
                .addParam("add_time", tvTime.getText().toString())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(AddOtherMonitoringActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            ToastUtils.showMessage(AddOtherMonitoringActivity.this, response.getString("msg"));
                            if (response.getInt("status") == 1) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(AddOtherMonitoringActivity.this, e.getMessage());
                        }
                    }
                });
    }
}
