/*
 * Shows one group notice with its replies and lets the user post a reply. onCreate reads group_id
 * and notice_id from the launching Intent, wires the back and reply buttons, and calls
 * getNoticeDetails. On success that request hands the "data" object to setData, which fills the
 * time, the content, the reply count and a rebuilt list of reply rows. reply checks the input and
 * posts it with the same two ids; on status 1 it clears the box and calls getNoticeDetails again
 * so the new reply appears. Both requests send the stored token as "key".
 */
package com.example.why.leadingperson.activity.health;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.DateUtil;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团公告详情：公告内容与成员回复，可发表回复
 */
public class GroupNoticeDetailsActivity extends BaseActivity {

    /**
     * Both ids default to 0 when the Intent lacks the extra, and they are sent unchanged with
     * every request.
     */
    private int group_id, notice_id;
    private EditText etReply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_notice_details);
        group_id = getIntent().getIntExtra("group_id", 0);
        notice_id = getIntent().getIntExtra("notice_id", 0);
        ((TextView) findViewById(R.id.tv_title)).setText("公告详情");
        etReply = findViewById(R.id.et_reply);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_reply).setOnClickListener(v -> reply());
        // Loading starts only after the layout is set, because setData looks up the views by id.
        getNoticeDetails();
    }

    /**
     * Posts the token and both ids; only a response with status 1 fills the page, otherwise the
     * server's "msg" is toasted.
     */
    private void getNoticeDetails() {
        ((MyApplication) getApplication()).mMyOkhttp.post()
                .url("https://api.example/Home/sports/notice_detail")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("group_id", String.valueOf(group_id))
                .addParam("notice_id", String.valueOf(notice_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(GroupNoticeDetailsActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            // getInt, getJSONObject and getString throw JSONException when a key
                            // is absent or has the wrong type, and the catch below turns that into
                            // a toast instead of a crash.
                            if (response.getInt("status") == 1) {
                                setData(response.getJSONObject("data"));
                            } else {
                                ToastUtils.showMessage(GroupNoticeDetailsActivity.this, response.getString("msg"));
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(GroupNoticeDetailsActivity.this, e.getMessage());
                        }
                    }
                });
    }

    /**
     * A missing field throws part way through, so the views set before it keep their new values
     * while the rest stay as they were.
     */
    private void setData(JSONObject data) throws JSONException {
        ((TextView) findViewById(R.id.tv_time)).setText(
                DateUtil.chargeSecondsToNowTime(data.getString("add_time"), "yyyy-MM-dd HH:mm:ss", false));
        ((TextView) findViewById(R.id.tv_content)).setText(data.getString("content"));
        // The count label uses the array length, so three replies give "回复(3)".
        JSONArray replies = data.getJSONArray("reply");
        ((TextView) findViewById(R.id.tv_reply_count)).setText("回复(" + replies.length() + ")");
        LinearLayout llReply = findViewById(R.id.ll_reply);
        // Clearing first keeps the reload after a posted reply from appending the whole list a
        // second time.
        llReply.removeAllViews();
        for (int i = 0; i < replies.length(); i++) {
            JSONObject reply = replies.getJSONObject(i);
            TextView textView = new TextView(this);
            // setPadding takes raw pixels, so the 8 above and below each row is not scaled by
            // screen density.
            textView.setPadding(0, 8, 0, 8);
            textView.setText(reply.getString("user_name") + "：" + reply.getString("content"));
            llReply.addView(textView);
        }
    }

    /**
     * Input made only of spaces trims to empty and is rejected without a request.
     */
    private void reply() {
        String content = etReply.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtils.showMessage(this, "请输入回复内容");
            return;
        }
        ((MyApplication) getApplication()).mMyOkhttp.post()
                .url("https://api.example/Home/sports/reply_notice")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("group_id", String.valueOf(group_id))
                .addParam("notice_id", String.valueOf(notice_id))
                .addParam("content", content)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(GroupNoticeDetailsActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            ToastUtils.showMessage(GroupNoticeDetailsActivity.this, response.getString("msg"));
                            if (response.getInt("status") == 1) {
                                // Clearing and reloading happen only on status 1; on any other
                                // status the server message is still toasted above and the typed
                                // text stays for another try.
                                etReply.setText("");
                                getNoticeDetails();
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(GroupNoticeDetailsActivity.this, e.getMessage());
                        }
                    }
                });
    }
}
