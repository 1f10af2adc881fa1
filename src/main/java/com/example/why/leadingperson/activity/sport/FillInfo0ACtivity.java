/*
 * Collects a person's basic details: name, sex, nation, birth date, unit, class, student number,
 * two teachers and parents. Only when every field is filled does it write them into the
 * "criteria_base_data" SharedPreferences and open FillInfo1ACtivity. Sex is picked through
 * trigger, which stores it in a static field and swaps the two icons. Birth date comes from
 * showDatePickerDialog, which writes the picked day into the tapped TextView. The screen registers
 * with the default EventBus in onCreate, closes itself when the string "fillInfo3" is posted, and
 * unregisters in onDestroy.
 */
package com.example.why.leadingperson.activity.sport;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;

import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FillInfo0ACtivity extends BaseActivity {

    /**
     * These codes are also what gets saved under the "sex" key, as the strings "1" and "2".
     */
    private static final int SEX_MAN = 1;	//男
    private static final int SEX_WOMAN = 2;	//女

    /**
     * Static, so the chosen sex outlives this instance and is shared by every copy of the screen.
     * onCreate sets the icons from it, so a new screen never shows one sex and stores another.
     */
    private static int current_sex = 1;	//当前性别

    /**
     * Built once when the activity is created and never moved by a pick, so the date dialog always
     * opens at that day, not at the last date chosen.
     */
    Calendar calendar = Calendar.getInstance(Locale.CHINA);	//初始化日期

    // 男性图片
    @BindView(R.id.sign_sex_man0)
    ImageView signSexMan0;

    //女性图片
    @BindView(R.id.sign_sex_woman0)
    ImageView signSexWoman0;

    //姓名
    @BindView(R.id.tv_name)
    EditText tvName;

    //民族
    @BindView(R.id.tv_nation)
    EditText tvNation;

    //出生日期
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;

    // 所在单位
    @BindView(R.id.et_school)
    EditText etSchool=null;

    // 班级
    @BindView(R.id.et_class)
    EditText etClass=null;

    // 学号、教师工号
    @BindView(R.id.et_student_no)
    EditText etStudentNo=null;

    // 体育老师
    @BindView(R.id.et_gym_teacher)
    EditText etGymTeacher=null;

    // 班主任老师
    @BindView(R.id.et_teacher)
    EditText etTeacher=null;

    // 家长
    @BindView(R.id.et_parents)
    EditText etParents=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_info0_activity);
        // EventBus needs at least one @Subscribe method to register; onHandleMessage is that
        // method.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, because trigger writes to the bound icon views and
        // they are still null before binding.
        trigger(current_sex);
    }

    /**
     * 结束所有
     * @param message String
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleMessage(String message){

        // Any other string is ignored, so only the "fillInfo3" event closes this screen.
        if ("fillInfo3".equals(message)){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from keeping a reference to this destroyed activity and
        // calling into it.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btn_go, R.id.img_back, R.id.sign_sex_man1, R.id.tv_select_date,
            R.id.sign_sex_woman1, R.id.sign_sex_man0, R.id.sign_sex_woman0})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_go:
                // If any field is empty, checkRight shows a toast and nothing is saved or opened.
                if (checkRight()){

                    // 保存SharePreferences
                    SharedPreferences.Editor editor = getSharedPreferences("criteria_base_data", Context.MODE_PRIVATE).edit();

                    editor.putString("realname", tvName.getText().toString());
                    // current_sex is an int, so it is saved as "1" or "2".
                    editor.putString("sex", String.valueOf(current_sex));
                    editor.putString("national", tvNation.getText().toString());
                    editor.putString("datebirth", tvSelectDate.getText().toString());
                    editor.putString("school", etSchool.getText().toString());
                    editor.putString("class_grade", etClass.getText().toString());
                    editor.putString("student_id", etStudentNo.getText().toString());
                    editor.putString("sports_teacher", etGymTeacher.getText().toString());
                    editor.putString("teacher_charge", etTeacher.getText().toString());
                    editor.putString("parents", etParents.getText().toString());
                    // commit writes synchronously, so the data is stored before the next screen is
                    // started.
                    editor.commit();

                    Intent intent = new Intent(this, FillInfo1ACtivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.img_back:
                onBackPressed();
                break;
            // The man1 and woman1 views have no bound field, but they lead to the same trigger
            // calls as the icons, so tapping either one selects the sex.
            case R.id.sign_sex_man1:
                trigger(SEX_MAN);
                break;

            case R.id.sign_sex_woman1:
                trigger(SEX_WOMAN);
                break;

            case R.id.sign_sex_man0:
                trigger(SEX_MAN);
                break;

            case R.id.sign_sex_woman0:
                trigger(SEX_WOMAN);
                break;
            case R.id.tv_select_date:
                // The clicked view is tvSelectDate itself, so the picked date replaces its text.
                showDatePickerDialog(this, 2, (TextView) view, calendar);
                break;
        }

    }

    /**
     * Only empty text fails, so a field holding just spaces counts as filled.
     */
    private boolean checkRight() {	//输入信息是否正确
        if (tvName.getText().toString().isEmpty()
                || tvNation.getText().toString().isEmpty()
                || tvSelectDate.getText().toString().isEmpty()
                ||etSchool.getText().toString().isEmpty()
                ||etClass.getText().toString().isEmpty()
                ||etStudentNo.getText().toString().isEmpty()
                ||etGymTeacher.getText().toString().isEmpty()
                ||etTeacher.getText().toString().isEmpty()
                ||etParents.getText().toString().isEmpty()) {
            Toast.makeText(this, "所有信息必须填写！", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * The listener writes into tv and never changes calendar, which only supplies the dialog's
     * starting year, month and day.
     */
    public static void showDatePickerDialog(Activity activity, int themeResId, final TextView tv, Calendar calendar) {
        // 直接创建一个DatePickerDialog对话框实例，并将它显示出来
        new DatePickerDialog(activity, themeResId, new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // 更新TextView控件日期 小于10加0
                tv.setText(new StringBuilder().append(year).append("-")
                        .append(String.format("%02d", (monthOfYear + 1))).append("-")
                        .append(String.format("%02d", dayOfMonth)));
            }
        }
                // 传入年份
                , calendar.get(Calendar.YEAR)
                // 传入月份
                , calendar.get(Calendar.MONTH)
                // 传入天数
                , calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * The value is stored before the switch, so a code other than 1 or 2 would still be saved but
     * would leave both icons unchanged.
     */
    private void trigger(int sex) {
        FillInfo0ACtivity.current_sex = sex;
        switch (sex) {
            case SEX_MAN:
                signSexMan0.setImageDrawable(getResources().getDrawable(R.mipmap.select));
                signSexWoman0.setImageDrawable(getResources().getDrawable(R.mipmap.unselect));
                break;

            case SEX_WOMAN:
                signSexWoman0.setImageDrawable(getResources().getDrawable(R.mipmap.select));
                signSexMan0.setImageDrawable(getResources().getDrawable(R.mipmap.unselect));
                break;
        }
    }
}
