/*
 * Edits a group name: the screen shows the incoming "name" extra and lets the user change it. Save
 * returns the trimmed text as the "name" result extra with RESULT_OK; the back icon closes without
 * setting a result.
 */
package com.example.why.leadingperson.activity.portsgroup;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;

/**
 * 修改团名称：带入当前名称，保存后把新名称以 "name" 交回团设置页，由设置页提交服务器
 */
public class ModifyGroupNameActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_text);
        ((TextView) findViewById(R.id.tv_title)).setText("团名称");
        final EditText et_content = findViewById(R.id.et_content);
        et_content.setHint("请输入团名称");
        CharSequence name = getIntent().getCharSequenceExtra("name");
        if (name != null) {
            et_content.setText(name);
            // Moves the cursor past the last character so typing continues the existing name
            // instead of starting at the front.
            et_content.setSelection(et_content.length());
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            // Trimmed, so input of only spaces comes back as an empty string; emptiness is not
            // checked here.
            String value = et_content.getText().toString().trim();
            setResult(RESULT_OK, new Intent().putExtra("name", value));
            finish();
        });
    }
}
