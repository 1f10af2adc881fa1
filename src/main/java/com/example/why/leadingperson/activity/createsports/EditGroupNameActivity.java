/*
 * Asks for a group name when a sports group is created and returns the trimmed name as "name" with
 * RESULT_OK. Blank input is refused, and the back control returns RESULT_CANCELED.
 */
package com.example.why.leadingperson.activity.createsports;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.ToastUtils;

/**
 * 创建运动团时填写团名称，完成后把 "name" 交回创建页
 */
public class EditGroupNameActivity extends BaseActivity {

    private EditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_group_name);
        etName = findViewById(R.id.et_name);
        findViewById(R.id.tv_back).setOnClickListener(v -> {
            // An explicit cancel so the caller can tell that no name was chosen.
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.tv_sumbit).setOnClickListener(v -> {
            String name = etName.getText().toString().trim();
            // Checked after trimming, so whitespace alone is refused and the name returned carries
            // no outer spaces.
            if (name.isEmpty()) {
                ToastUtils.showMessage(this, "请输入运动团名称");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("name", name);
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
