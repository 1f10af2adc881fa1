/*
 * Sends a reply to one evaluation, named by the evaluate_id extra. The trimmed reply must not be
 * empty before any request is sent. The server's message is always toasted, and on status 1 the
 * screen returns RESULT_OK and closes so the list that opened it can refresh.
 */
package com.example.why.leadingperson.activity.health;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回复评价：输入回复内容提交，成功后返回评价列表刷新
 */
public class ReplyToCommentsActivity extends BaseActivity {

    private int evaluate_id;
    private EditText etReply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_to_comments);
        // Defaults to 0 when the extra is missing; that 0 is then sent as the evaluation id.
        evaluate_id = getIntent().getIntExtra("evaluate_id", 0);
        ((TextView) findViewById(R.id.tv_title)).setText("回复评价");
        etReply = findViewById(R.id.et_reply);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_submit).setOnClickListener(v -> reply());
    }

    private void reply() {
        String content = etReply.getText().toString().trim();
        // Whitespace-only input is rejected without a request.
        if (content.isEmpty()) {
            ToastUtils.showMessage(this, "请输入回复内容");
            return;
        }
        ((MyApplication) getApplication()).mMyOkhttp.post()
                .url("https://api.example/Home/health/reply_evaluate")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("evaluate_id", String.valueOf(evaluate_id))
                .addParam("reply", content)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(ReplyToCommentsActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            // Shown for every status, so a refusal from the server is reported
                            // too.
                            ToastUtils.showMessage(ReplyToCommentsActivity.this, response.getString("msg"));
                            if (response.getInt("status") == 1) {
                                // RESULT_OK is set before finish so the caller receives it; on any
                                // other status the typed reply stays in place.
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(ReplyToCommentsActivity.this, e.getMessage());
                        }
                    }
                });
    }
}
