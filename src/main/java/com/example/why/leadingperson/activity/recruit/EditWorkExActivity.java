/*
 * Lets the user add, edit or delete one work-experience entry of a resume, and reports success
 * back to the caller with RESULT_OK. The isNew extra picks the mode. When it is absent (-1), the
 * parcelable entry from the intent fills the form and the delete button appears. When it is 1,
 * saving creates a new entry under resume_id. Any other value saves as an edit keyed by the
 * entry's ex_id. Month pickers write yyyy.MM text into the two date rows, and that shown text is
 * what gets posted; each request raises a blocking loading dialog that its response handler
 * dismisses.
 */
package com.example.why.leadingperson.activity.recruit;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.MyResume;
import com.example.why.leadingperson.utils.DateUtil;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.picker.TimePicker;
import org.jaaksi.pickerview.widget.PickerView;
import org.json.JSONException;
import org.json.JSONObject;

public class EditWorkExActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_position)
    EditText etPosition;
    @BindView(R.id.tv_induction_time)
    TextView tvInductionTime;
    @BindView(R.id.ll_induction_time)
    LinearLayout llInductionTime;
    @BindView(R.id.tv_departure_time)
    TextView tvDepartureTime;
    @BindView(R.id.ll_departure_time)
    LinearLayout llDepartureTime;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_deleteWorkEx)
    Button btn_deleteWorkEx;

    /**
     * Rebuilt on every tap of a date row, so it only ever refers to the picker opened last.
     */
    private TimePicker timePicker;
    /**
     * Created by showDialog and dismissed by the response handlers, so a request must only be sent
     * after showDialog has run, or the handlers would dismiss a null dialog.
     */
    private ZLoadingDialog dialog;
    /**
     * Starts as an empty entry for add mode and is replaced by the intent's parcelable in edit
     * mode; its ex_id is what the edit and delete requests send.
     */
    private MyResume.ResumeBean.ExBean exBean = new MyResume.ResumeBean.ExBean();
    /**
     * -1 when the extra is missing, which means edit mode; 1 means add mode.
     */
    private int isNew;
    /**
     * Set true whenever the loading dialog is raised and false whenever a handler dismisses it.
     */
    private boolean isDialogShow = false;
    /**
     * Sent only by the add request; it stays -1 if the caller gave no resume_id.
     */
    private int resume_id;
    /**
     * Shared client taken from the application object rather than built per screen.
     */
    private MyOkHttp myOkHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_work_ex);
        // Binding must happen before setDataToView, which writes into the bound views.
        ButterKnife.bind(this);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        isNew = getIntent().getIntExtra("isNew", -1);
        resume_id = getIntent().getIntExtra("resume_id", -1);
        if (isNew == -1) {
            //此处为修改简历数据
            exBean = getIntent().getExtras().getParcelable("exBean");
            setDataToView();
            // Only edit mode reveals the delete button; add mode leaves it as the layout defines
            // it.
            btn_deleteWorkEx.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a fresh dialog on each call and overwrites the field. Because it can't be cancelled
     * by back or an outside touch, only a request handler can close it.
     */
    private void showDialog(String content) {
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(content)
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        isDialogShow = true;
    }

    /**
     * Copies the entry passed in edit mode into the form so that an unchanged save resends the
     * same values.
     */
    private void setDataToView() {
        etName.setText(exBean.getCompany());
        etPosition.setText(exBean.getPosition());
        // Stored times are converted from seconds for display, as "yyyy.MM" like the picker writes.
        tvInductionTime.setText(DateUtil.chargeSecondsToNowTime(String.valueOf(exBean.getInduction_time()), "yyyy.MM"));
        tvDepartureTime.setText(DateUtil.chargeSecondsToNowTime(String.valueOf(exBean.getDeparture_time()), "yyyy.MM"));
        // The content text is shown as stored, with no conversion.
        etContent.setText(exBean.getContent());
    }

    /**
     * One handler serves all five clickable views and dispatches by view id.
     */
    @OnClick({R.id.ll_back, R.id.tv_save, R.id.ll_induction_time, R.id.ll_departure_time, R.id.btn_deleteWorkEx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_save:
                // The dialog is shown before the request is queued, so the dialog field is set by
                // the time a handler dismisses it.
                showDialog("提交中...");
                isDialogShow = true;
                // Only 1 selects add; -1 (edit mode) and any other value go to the edit request.
                if (isNew == 1) {
                    addData();
                } else {
                    reData();
                }
                break;
            case R.id.ll_induction_time:
                // 3: year and month columns
                timePicker = new TimePicker.Builder(this, 3, new TimePicker.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(TimePicker picker, Date date) {
                        // The yyyy.MM pattern here is the exact text that addData and reData later
                        // post as induction_time, for example "2019.06".
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM");
                        tvInductionTime.setText(sdf.format(date));
                    }
                }).setInterceptor(new BasePicker.Interceptor() {
                    @Override
                    public void intercept(PickerView pickerView) {
                        // Shows five rows per column.
                        pickerView.setVisibleItemCount(5);
                        // Columns tagged 1 or 2 wrap around when scrolled past their end; any
                        // other column stops at its limits.
                        if (((int) pickerView.getTag()) == 1 || ((int) pickerView.getTag()) == 2) {
                            pickerView.setIsCirculation(true);
                        }
                    }
                }).create();
                timePicker.show();
                break;
            case R.id.ll_departure_time:
                // Same picker setup as the induction row, but the chosen month goes into the
                // departure text.
                timePicker = new TimePicker.Builder(this, 3, new TimePicker.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(TimePicker picker, Date date) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM");
                        tvDepartureTime.setText(sdf.format(date));
                    }
                }).setInterceptor(new BasePicker.Interceptor() {
                    @Override
                    public void intercept(PickerView pickerView) {
                        pickerView.setVisibleItemCount(5);
                        if (((int) pickerView.getTag()) == 1 || ((int) pickerView.getTag()) == 2) {
                            pickerView.setIsCirculation(true);
                        }
                    }
                }).create();
                timePicker.show();
                break;
            case R.id.btn_deleteWorkEx:
                // Deleting uses the same blocking dialog as saving, so the user can't leave or tap
                // again until the server answers.
                showDialog("提交中...");
                isDialogShow = true;
                deleteData();
                break;
        }
    }

    /**
     * Posts the login token and the entry's ex_id. A status of 1 closes the screen with RESULT_OK;
     * any other status only shows the server's message and keeps the form open so the user can try
     * again.
     */
    private void deleteData() {
        myOkHttp.post().url("https://api.example/Home/user/del_work_ex")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("ex_id", String.valueOf(exBean.getEx_id()))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        // Lets the base handler run its own processing before this response is
                        // read.
                        super.onSuccess(statusCode, response);
                        try {
                            // getInt and getString throw JSONException when the key is missing,
                            // which sends control to the catch branch below.
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            ToastUtils.showMessage(EditWorkExActivity.this, msg);
                            // The dialog is dismissed before the status check, so it closes on a
                            // rejected request as well as on success.
                            dialog.dismiss();
                            isDialogShow = false;
                            if (status == 1) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(EditWorkExActivity.this, e.getMessage());
                            dialog.dismiss();
                            isDialogShow = false;
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(EditWorkExActivity.this, error_msg);
                        dialog.dismiss();
                        isDialogShow = false;
                    }
                });
    }

    /**
     * Posts the field texts exactly as shown, so the dates go out as yyyy.MM strings such as
     * "2018.03", not as seconds. Empty fields are sent as empty strings, since nothing here checks
     * them.
     */
    private void addData() {
        myOkHttp.post().url("https://api.example/Home/user/add_work_ex")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("resume_id", String.valueOf(resume_id))
                .addParam("company", etName.getText().toString())
                .addParam("position", etPosition.getText().toString())
                .addParam("induction_time", tvInductionTime.getText().toString())
                .addParam("departure_time", tvDepartureTime.getText().toString())
                .addParam("content", etContent.getText().toString())
                .enqueue(new JsonResponseHandler() {
                    // The response handling follows the same path as deleteData: toast the
                    // message, dismiss the dialog, and finish with RESULT_OK only when status is
                    // 1.
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            ToastUtils.showMessage(EditWorkExActivity.this, msg);
                            dialog.dismiss();
                            isDialogShow = false;
                            if (status == 1) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(EditWorkExActivity.this, e.getMessage());
                            dialog.dismiss();
                            isDialogShow = false;
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(EditWorkExActivity.this, error_msg);
                        dialog.dismiss();
                        isDialogShow = false;
                    }
                });
    }

    /**
     * Same form fields as addData, but the entry is identified by exBean's ex_id instead of
     * resume_id. In edit mode that ex_id comes from the intent's parcelable; otherwise it is the
     * value of the empty default entry.
     */
    private void reData() {
        myOkHttp.post().url("https://api.example/Home/user/edit_work_ex")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("ex_id", String.valueOf(exBean.getEx_id()))
                .addParam("company", etName.getText().toString())
                .addParam("position", etPosition.getText().toString())
                .addParam("induction_time", tvInductionTime.getText().toString())
                .addParam("departure_time", tvDepartureTime.getText().toString())
                .addParam("content", etContent.getText().toString())
                .enqueue(new JsonResponseHandler() {
                    // The result handling matches addData, so the caller sees RESULT_OK only for
                    // status 1.
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            ToastUtils.showMessage(EditWorkExActivity.this, msg);
                            dialog.dismiss();
                            isDialogShow = false;
                            if (status == 1) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(EditWorkExActivity.this, e.getMessage());
                            dialog.dismiss();
                            isDialogShow = false;
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(EditWorkExActivity.this, error_msg);
                        dialog.dismiss();
                        isDialogShow = false;
                    }
                });
    }
}
