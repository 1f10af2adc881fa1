/*
 * Edit screen for the nickname, with views bound by ButterKnife. The field is prefilled with the
 * cached user_name and the cursor is moved to its end. Submit trims the input and returns it under
 * "nickname" with RESULT_OK, while back returns RESULT_CANCELED.
 */
package com.example.why.leadingperson.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.UserInfo;
import com.example.why.leadingperson.utils.ToastUtils;

/**
 * 修改昵称：输入新昵称，提交后把 "nickname" 交回个人中心（由个人中心提交到服务器）
 */
public class EditNickNameActivity extends BaseActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.tv_sumbit)
    TextView tv_sumbit;
    @BindView(R.id.et_group_name)
    EditText et_group_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nick_name);
        // Must run after setContentView so the ids can be found in the inflated layout.
        ButterKnife.bind(this);
        UserInfo userInfo = ((MyApplication) getApplication()).userInfo;
        if (userInfo != null && userInfo.getUser_name() != null) {
            et_group_name.setText(userInfo.getUser_name());
            // Places the cursor after the existing name, so typing appends to it.
            et_group_name.setSelection(et_group_name.getText().length());
        }
    }

    /**
     * One handler serves both buttons, dispatched by view id.
     */
    @OnClick({R.id.tv_back, R.id.tv_sumbit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_sumbit:
                String nickname = et_group_name.getText().toString().trim();
                // Whitespace-only names are rejected after trimming, and the screen stays open.
                if (nickname.isEmpty()) {
                    ToastUtils.showMessage(this, "请输入昵称");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("nickname", nickname);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
