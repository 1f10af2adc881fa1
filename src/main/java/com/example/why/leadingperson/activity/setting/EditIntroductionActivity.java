/*
 * Edit screen for the personal introduction, prefilled from the cached UserInfo's introduce.
 * Submit trims the text and, if it is non-empty, returns it under "introduction" with RESULT_OK.
 * Back returns RESULT_CANCELED with no data.
 */
package com.example.why.leadingperson.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.UserInfo;
import com.example.why.leadingperson.utils.ToastUtils;

/**
 * 修改个人简介：提交后把 "introduction" 交回个人中心（由个人中心提交到服务器）
 */
public class EditIntroductionActivity extends BaseActivity {

    private EditText etIntroduction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_introduction);
        etIntroduction = findViewById(R.id.et_introduction);
        UserInfo userInfo = ((MyApplication) getApplication()).userInfo;
        // A null user or null introduction leaves the field empty.
        if (userInfo != null && userInfo.getIntroduce() != null) {
            etIntroduction.setText(userInfo.getIntroduce());
        }
        findViewById(R.id.tv_back).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.tv_sumbit).setOnClickListener(v -> {
            // Because of the trim, input made only of spaces counts as empty and is refused.
            String introduction = etIntroduction.getText().toString().trim();
            if (introduction.isEmpty()) {
                ToastUtils.showMessage(this, "请输入个人简介");
                // Returns without setting a result, so the screen stays open for more typing.
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("introduction", introduction);
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
