/*
 * Publishes a new announcement for the group named by the group_id extra. The trimmed text must
 * not be empty before any request is sent. The server's message is always toasted, and on status 1
 * the screen sets RESULT_OK and closes so the caller can refresh in its onActivityResult.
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
 * 发布团公告：团长输入公告内容发布，成功后返回公告列表刷新
 */
public class ReleaseTeamAnnouncementActivity extends BaseActivity {

    private int group_id;
    private EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_team_announcement);
        // Defaults to 0 when the extra is missing, and that 0 is sent as the group id.
        group_id = getIntent().getIntExtra("group_id", 0);
        ((TextView) findViewById(R.id.tv_title)).setText("发布公告");
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_submit).setOnClickListener(v -> release());
    }

    private void release() {
        String content = etContent.getText().toString().trim();
        // Text made only of spaces trims to empty and is rejected locally.
        if (content.isEmpty()) {
            ToastUtils.showMessage(this, "请输入公告内容");
            return;
        }
        ((MyApplication) getApplication()).mMyOkhttp.post()
                .url("https://api.example/Home/sports/add_notice")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("group_id", String.valueOf(group_id))
                .addParam("content", content)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(ReleaseTeamAnnouncementActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            // The message is shown whatever the status, so the user also sees the
                            // server's reason when it refuses.
                            ToastUtils.showMessage(ReleaseTeamAnnouncementActivity.this, response.getString("msg"));
                            if (response.getInt("status") == 1) {
                                // The result must be set before finish to reach the caller; on any
                                // other status the screen stays open with the text kept.
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(ReleaseTeamAnnouncementActivity.this, e.getMessage());
                        }
                    }
                });
    }
}
