/*
 * Edits the business hours as free text and returns them to the caller, which takes care of
 * saving. The current value comes in, and the new one goes back, under the same "time" key. Saving
 * trims the input and finishes with RESULT_OK, while the back button finishes without setting a
 * result, so the caller receives RESULT_CANCELED.
 */
package com.example.why.leadingperson.activity.portsgroup;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;

/**
 * 营业时间：带入当前营业时间，保存后以 "time" 交回工作室设置页，由设置页提交服务器
 */
public class EditTimeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_text);
        ((TextView) findViewById(R.id.tv_title)).setText("营业时间");
        final EditText et_content = findViewById(R.id.et_content);
        et_content.setHint("如 09:00-21:00");
        CharSequence time = getIntent().getCharSequenceExtra("time");
        if (time != null) {
            et_content.setText(time);
            // Places the cursor at the end of the prefilled text so the user can keep typing.
            et_content.setSelection(et_content.length());
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            // The input is trimmed but not validated, so an empty string is returned as an OK
            // result.
            String value = et_content.getText().toString().trim();
            setResult(RESULT_OK, new Intent().putExtra("time", value));
            finish();
        });
    }
}
