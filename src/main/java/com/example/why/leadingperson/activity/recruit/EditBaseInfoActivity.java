/*
 * Android screen for filling in or changing a resume's basic details: name, sex, phone, e-mail,
 * education, work years and birth month. The "isAdded" intent extra picks the mode: 1 pre-fills
 * the fields from a parcelable bean and later posts an update with resume_id, while -1 leaves the
 * form empty and later posts a new record. Sex, education and work years are chosen in a bottom
 * popup list that shares selectPosition and popupWindow, and birth comes from a year-month picker.
 * Save checks that no field is empty, shows a blocking loading dialog, and posts the form; a
 * status of 1 returns RESULT_OK and closes the screen.
 */
package com.example.why.leadingperson.activity.recruit;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.EditBaseInfoRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.MyResume;
import com.example.why.leadingperson.utils.DateUtil;
import com.example.why.leadingperson.utils.DeviceUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.PopUtil;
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

/**
 * 编辑基础信息
 */
public class EditBaseInfoActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.tv_height_edu)
    TextView tvHeightEdu;
    @BindView(R.id.ll_height_edu)
    LinearLayout llHeightEdu;
    @BindView(R.id.tv_work_years)
    TextView tvWorkYears;
    @BindView(R.id.ll_work_years)
    LinearLayout llWorkYears;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.ll_birth)
    LinearLayout llBirth;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    /**
     * Index of the row tapped in the open popup, or -1 when nothing has been tapped yet; the
     * submit button will not apply -1.
     */
    private int selectPosition = -1;
    //定义一个弹出框
    private PopupWindow popupWindow;
    /**
     * A new adapter is built on every showTypeSelectWindow call, so this holds the list of the
     * most recent popup.
     */
    private EditBaseInfoRecyclerViewAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * The chosen option text is shown and also sent to the server as is; on save only the first
     * entry maps to sex_id 1, and anything else becomes 2.
     */
    private String[] sexString = new String[]{"男", "女"};
    /**
     * Education choices; the selected string itself becomes the "school" parameter.
     */
    private String[] eduString = new String[]{"高中", "中专/技校", "大专", "本科", "硕士", "博士", "MBA/EMBA"};
    /**
     * Work-experience choices; the selected string itself becomes the "work_years" parameter.
     */
    private String[] workString = new String[]{"无经验", "应届生", "1年以下", "1-3年", "3-5年", "5-10年", "10年以上"};
    private MyOkHttp myOkHttp;
    private ZLoadingDialog dialog;
    /**
     * Set when the loading dialog appears and cleared in every response callback.
     */
    private boolean isDialogShow = false;
    /**
     * saveBaseInfo tests only for -1 to choose the add request, and onCreate pre-fills only for 1.
     */
    private int isAdded;//edit=1 add=-1
    /**
     * Starts as an empty bean; in edit mode it is replaced by the "baseinfo" parcelable, which may
     * be null.
     */
    private MyResume.ResumeBean resumeBean = new MyResume.ResumeBean();
    /**
     * Read only in edit mode and sent as resume_id on update; it stays 0 otherwise.
     */
    private int resume_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_base_info);
        ButterKnife.bind(this);
        // Reuses the HTTP client held by the application object rather than creating one per
        // screen.
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        // The launching intent must carry extras, since getExtras() is dereferenced directly.
        isAdded = getIntent().getExtras().getInt("isAdded");
        if (isAdded == 1) {
            //编辑基础信息的初始化
            resumeBean = getIntent().getExtras().getParcelable("baseinfo");
            resume_id = getIntent().getExtras().getInt("resume_id");
            // Pre-filling is skipped when the intent had no "baseinfo" bean, which leaves the form
            // empty.
            if (resumeBean != null) {
                etName.setText(resumeBean.getReal_name());
                // sex_id 1 shows 男 and any other value shows 女, which is the reverse of the
                // mapping used when saving.
                tvSex.setText(resumeBean.getSex_id() == 1 ? "男" : "女");
                // Concatenating an empty string turns the value into text for setText.
                etPhone.setText(resumeBean.getPhone() + "");
                etEmail.setText(resumeBean.getE_mail() + "");
                tvHeightEdu.setText(resumeBean.getSchool());
                tvWorkYears.setText(resumeBean.getWork_years());
                // Shown in the same yyyy.MM pattern that the birth picker writes, so the stored
                // value and a newly picked one look alike and are sent in the same form.
                tvBirth.setText(DateUtil.chargeSecondsToNowTime(String.valueOf(resumeBean.getBirth()), "yyyy.MM"));
            }
        }
    }

    /**
     * ButterKnife routes taps on these six views here; back closes the screen without saving.
     */
    @OnClick({R.id.ll_back, R.id.tv_save, R.id.ll_sex, R.id.ll_height_edu, R.id.ll_work_years, R.id.ll_birth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_save:

                // The checks run in on-screen order, and the first empty field shows a toast and
                // stops the save; only emptiness is checked, not the phone or e-mail format.
                if (etName.getText().length() == 0) {
                    ToastUtils.showMessage(this, "请输入真实姓名");
                    return;
                }
                if (tvSex.getText().length() == 0) {
                    ToastUtils.showMessage(this, "请选择性别");
                    return;
                }
                if (etPhone.getText().length() == 0) {
                    ToastUtils.showMessage(this, "请输入手机号码");
                    return;
                }
                if (etEmail.getText().length() == 0) {
                    ToastUtils.showMessage(this, "请输入电子邮箱");
                    return;
                }
                if (tvHeightEdu.getText().length() == 0) {
                    ToastUtils.showMessage(this, "请选择学历");
                    return;
                }

                if (tvWorkYears.getText().length() == 0) {
                    ToastUtils.showMessage(this, "请选择工作年限");
                    return;
                }
                if (tvBirth.getText().length() == 0) {
                    ToastUtils.showMessage(this, "请选择出生年份");
                    return;
                }

                // The same "添加中" text is shown in both modes; the dialog cannot be cancelled, so
                // it stays up until a response callback closes it.
                showDialog("添加中");
                isDialogShow = true;
                saveBaseInfo();
                break;
            case R.id.ll_sex:
                // The popup writes the chosen option into the TextView passed here, so one method
                // serves all three choice fields.
                showTypeSelectWindow(sexString, tvSex);
                break;


            case R.id.ll_height_edu:
                showTypeSelectWindow(eduString, tvHeightEdu);
                break;
            case R.id.ll_work_years:
                showTypeSelectWindow(workString, tvWorkYears);
                break;
            case R.id.ll_birth:
                // 类型 3：年 + 月
                timePicker = new TimePicker.Builder(this, 3, new TimePicker.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(TimePicker picker, Date date) {
                        // A date in March 1995, for example, becomes "1995.03", which is the text
                        // later sent as "birth".
                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy.MM");
                        String date2 = sdf2.format(date);
                        tvBirth.setText(date2);
                    }
                }).setInterceptor(new BasePicker.Interceptor() {
                    @Override
                    public void intercept(PickerView view) {
                        // Runs for each picker column; the column's tag is its index, and columns
                        // tagged 1 or 2 wrap around at the ends.
                        view.setVisibleItemCount(5);
                        int index = (int) view.getTag();
                        if (index == 1 || index == 2) {
                            view.setIsCirculation(true);
                        }
                    }
                }).create();
                timePicker.show();
                break;

            default:
                break;
        }


    }

    /**
     * Builds a new bottom popup every time it is called, capturing the option array and target
     * TextView in its listeners. selectPosition is reset first so that a pick from an earlier list
     * cannot be applied to this one; for example, index 6 left over from education would fall
     * outside the two-item sex array.
     */
    private void showTypeSelectWindow(final String[] list, final TextView tv) {
        selectPosition = -1;

        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_create_sport_type_select, null);
        adapter = new EditBaseInfoRecyclerViewAdapter(this, list);
        recyclerView = inflate.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // A row tap only records the position, and the TextView changes only when submit is
        // pressed.
        adapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isSelect) {
                selectPosition = position;
            }
        });
        // Draws a vertical divider between rows, using the app's line drawable in place of the
        // default one.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_setting_recyclerview_item_line_);
        itemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(itemDecoration);
        TextView tv_cancle = inflate.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing the popup fires the OnDismissListener, which restores full window
                // opacity.
                popupWindow.dismiss();
            }
        });
        TextView tv_submit = inflate.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If rows 0 and then 3 of the education list are tapped, position 3 applies "本科";
                // with no tap at all the popup stays open and shows a toast.
                if (selectPosition != -1) {
                    tv.setText(list[selectPosition]);
                    popupWindow.dismiss();
                } else {
                    ToastUtils.showMessage(EditBaseInfoActivity.this, "请选择一项");
                }
            }
        });
        // Full width, and 295dp high after converting to pixels for the device.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dpToPx(this, 295));
        popupWindow.setContentView(inflate); // 设置要显示的view
        popupWindow.setOutsideTouchable(true); // 点击外部关闭。
        popupWindow.setFocusable(true); // 设置弹出窗体可点击
        // The leading 0 makes this an octal literal with value 0, so the background is a fully
        // transparent colour.
        popupWindow.setBackgroundDrawable(new ColorDrawable(000000000)); //要为popWindow设置一个背景才有效
        // With clipping off, the popup may extend past the screen edges instead of being pushed
        // inside them.
        popupWindow.setClippingEnabled(false);
        //关闭时恢复窗口背景透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        //设置弹出的动画
        popupWindow.setAnimationStyle(R.style.anim_type_select);
        // Anchored to the bottom of ll_content's window and lifted by the height that
        // PopUtil.getNavigationBarHeight returns.
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(this));
        // Dims the activity to 30% opacity while the popup is open; onDismiss sets it back to 1.
        backgroundAlpha(0.3f);

    }

    /**
     * Creates a new dialog on each call and replaces the field, which the response callbacks then
     * dismiss.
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
        // showDialog sets the flag itself as well, so it is true whenever the dialog is up.
        isDialogShow = true;
    }

    /**
     * 添加或更新简历基础信息
     */
    private void saveBaseInfo() {
        // -1 sends a new record; any other value takes the update path with resume_id. Both send
        // sex_id as 1 for 男 and 2 otherwise, and send birth as the yyyy.MM text.
        if (isAdded == -1) {
            //保存新增的简历
            myOkHttp.post()
                    .url("https://api.example/Home/user/add_resume_info")
                    .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                    .addParam("real_name", etName.getText().toString())
                    .addParam("sex_id", String.valueOf(tvSex.getText().toString().equals("男") ? 1 : 2))
                    .addParam("phone", etPhone.getText().toString())
                    .addParam("e_mail", etEmail.getText().toString())
                    .addParam("school", tvHeightEdu.getText().toString())
                    .addParam("work_years", tvWorkYears.getText().toString())
                    .addParam("birth", tvBirth.getText().toString())
                    .enqueue(new JsonResponseHandler() {
                                 // A network or HTTP failure closes the dialog and shows the error
                                 // text, and the form stays open for another try.
                                 @Override
                                 public void onFailure(int statusCode, String error_msg) {
                                     dialog.dismiss();
                                     isDialogShow = false;
                                     ToastUtils.showMessage(EditBaseInfoActivity.this, error_msg);
                                 }

                                 @Override
                                 public void onSuccess(int statusCode, JSONObject response) {
                                     super.onSuccess(statusCode, response);
                                     try {
                                         // The response must carry "status" and "msg"; the message
                                         // is toasted whatever the status, and only status 1
                                         // closes the screen.
                                         int status = response.getInt("status");
                                         String msg = response.getString("msg");
                                         dialog.dismiss();
                                         isDialogShow = false;
                                         ToastUtils.showMessage(EditBaseInfoActivity.this, msg);
                                         if (status == 1) {
                                             // RESULT_OK tells the caller that the record was
                                             // stored.
                                             setResult(RESULT_OK);
                                             finish();
                                         }
                                     } catch (JSONException e) {
                                         // If the response lacks those keys, this path only logs
                                         // the error, and the dialog is closed so the form can be
                                         // used again.
                                         dialog.dismiss();
                                         isDialogShow = false;
                                         e.printStackTrace();

                                     }
                                 }
                             }
                    );
        } else {
            //更新简历基础信息
            myOkHttp.post()
                    .url("https://api.example/Home/user/edit_resume_info")
                    .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                    .addParam("resume_id", String.valueOf(resume_id))
                    .addParam("real_name", etName.getText().toString())
                    .addParam("sex_id", String.valueOf(tvSex.getText().toString().equals("男") ? 1 : 2))
                    .addParam("phone", etPhone.getText().toString())
                    .addParam("e_mail", etEmail.getText().toString())
                    .addParam("school", tvHeightEdu.getText().toString())
                    .addParam("work_years", tvWorkYears.getText().toString())
                    .addParam("birth", tvBirth.getText().toString())
                    .enqueue(new JsonResponseHandler() {
                        // Same failure handling as the add request: close the dialog, then show
                        // the server's error text.
                        @Override
                        public void onFailure(int statusCode, String error_msg) {
                            dialog.dismiss();
                            isDialogShow = false;
                            ToastUtils.showMessage(EditBaseInfoActivity.this, error_msg);
                        }

                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                            super.onSuccess(statusCode, response);
                            try {
                                // Reads the same status and msg keys as the add path.
                                int status = response.getInt("status");
                                String msg = response.getString("msg");
                                dialog.dismiss();
                                isDialogShow = false;
                                ToastUtils.showMessage(EditBaseInfoActivity.this, msg);
                                if (status == 1) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            } catch (JSONException e) {
                                // Unlike the add path, a malformed response here also shows the
                                // exception message.
                                dialog.dismiss();
                                isDialogShow = false;
                                ToastUtils.showMessage(EditBaseInfoActivity.this, e.getMessage());

                            }
                        }
                    });
        }


    }


    /**
     * 设置窗口背景透明度
     *
     * @param alpha 透明度
     */
    public void backgroundAlpha(float alpha) {

        // Changes the alpha of the whole activity window, not only its content view.
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.alpha = alpha;//透明度

        getWindow().setAttributes(lp);

        // The dim flag is added on every call and never cleared here, including when alpha is set
        // back to 1.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    }

    /**
     * Holds the most recent birth picker, replaced each time the birth row is tapped.
     */
    private TimePicker timePicker;
}
