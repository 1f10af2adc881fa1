/*
 * Form screen for one medical-check item, working in a mode set by the course_id extra. With "-1"
 * it shows the item passed in the extras as disabled fields and hides the submit button. With any
 * other id the four fields stay editable. On submit they are checked for blanks, then posted
 * together with the saved token and course_id. A reply with status 1 closes the screen, which
 * makes the list screen reload in its onResume. The dialog field is shared between showDialog and
 * the request callbacks that cancel it.
 */
package com.example.why.leadingperson.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import org.json.JSONException;
import org.json.JSONObject;

public class addNewInfoTijianSecend extends AppCompatActivity {
    @BindView(R.id.tv_name)
    EditText tv_name;
    @BindView(R.id.tv_propuse)
    EditText tv_propuse;
    @BindView(R.id.tv_tips)
    EditText tv_tips;
    @BindView(R.id.tv_content)
    EditText tv_content;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    /**
     * Taken from the intent. It selects view or edit mode and is sent as the course of a newly
     * added item.
     */
    private String course_id;
    private ZLoadingDialog dialog;
    private boolean isDialogShow = false;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_info_tijian_secend);
        ButterKnife.bind(this);
        course_id=getIntent().getStringExtra("course_id");
        // "-1" is what the list screen passes when a row is tapped, as opposed to a real course id
        // from its add button.
        if (course_id.equals("-1")){
            tv_title.setText("查看体检项目");
            // Clearing the listener removes the click binding, so submit cannot fire. INVISIBLE,
            // unlike GONE, keeps the button's space in the layout.
            tv_submit.setOnClickListener(null);
            tv_submit.setVisibility(View.INVISIBLE);
            tv_name.setText(getIntent().getStringExtra("title"));
            // Disabled fields still show the passed text but cannot be edited, which keeps the
            // view mode read-only.
            tv_name.setEnabled(false);
            tv_propuse.setText(getIntent().getStringExtra("purpose"));
            tv_propuse.setEnabled(false);
            tv_tips.setText(getIntent().getStringExtra("attention"));
            tv_tips.setEnabled(false);
            tv_content.setText(getIntent().getStringExtra("content"));
            tv_content.setEnabled(false);
        }
    }
    /**
     * Same non-cancelable loading dialog as the list screen, stored so the submit callbacks can
     * close it.
     */
    private void showDialog(String s) {
        dialog = new ZLoadingDialog(this)
                .setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(s)
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false);
        dialog.show();
        isDialogShow = true;
    }
    /**
     * Receives already-trimmed field values from onclick. It posts them under the server's field
     * names: name as title, propuse as purpose and tips as attention.
     */
    private void updataInfo(String name, String propuse, String tips, String content) {
        showDialog("提交中...");
        ((MyApplication)getApplication()).mMyOkhttp
                .post()
                .url("https://api.example/Home/sports/addMedical")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("course_id", course_id)
                .addParam("title", name)
                .addParam("purpose", propuse)
                .addParam("attention", tips)
                .addParam("content", content)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(addNewInfoTijianSecend.this, error);
                    }
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            // getInt and getString throw JSONException when a key is missing or
                            // has the wrong type. The catch below still closes the dialog in that
                            // case.
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            dialog.cancel();
                            isDialogShow = false;
                            // The server's msg is shown for every status, but only status 1 closes
                            // the screen. Any other value keeps the form open so the input can be
                            // corrected.
                            ToastUtils.showMessage(addNewInfoTijianSecend.this, msg);
                            if (status == 1) {
                                finish();
                            }
                        } catch (JSONException e) {
                            // Without this cancel, a malformed reply would leave the
                            // non-cancelable dialog covering the screen.
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(addNewInfoTijianSecend.this, e.getMessage());
                        }
                    }
                });
    }
    @OnClick({R.id.ll_back, R.id.tv_submit})
    public void onclick(View view) {
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_submit:
              // No request is sent unless every field has text. For example, a name of "   " trims
              // to "" and stops the submit at the first check.
              if (check()){
                  updataInfo(
                          tv_name.getText().toString().trim(),
                          tv_propuse.getText().toString().trim(),
                          tv_tips.getText().toString().trim(),
                          tv_content.getText().toString().trim());
              }
                break;
        }
    }
    /**
     * Checks name, purpose, tips and content in that order and returns at the first blank one. At
     * most one prompt toast appears per tap.
     */
    private boolean check() {
        if (tv_name.getText().toString().trim().equals("")){
            ToastUtils.showMessage(this, "请输入项目名称");
            return false;
        }
        if (tv_propuse.getText().toString().trim().equals("")){
            ToastUtils.showMessage(this, "请输入检查目的");
            return false;
        }
        if (tv_tips.getText().toString().trim().equals("")){
            ToastUtils.showMessage(this, "请输入注意事项");
            return false;
        }
        if (tv_content.getText().toString().trim().equals("")){
            ToastUtils.showMessage(this, "请输入包含内容");
            return false;
        }
        return true;
    }
}
