/*
 * Shows the customer-service message thread and lets the user post a new text message. onCreate
 * wires the views, binds the adapter to the shared messages list and requests the thread at once.
 * The send button passes the trimmed text to post(), which handles both requests. With content it
 * sends the message; on status 1 it clears the input and calls itself again without content to
 * reload. Without content it hands the reply's data array to showMessages, which rebuilds the list
 * in place. A non-1 status, a failed request or a JSON parse error is shown as a toast.
 */
package com.example.why.leadingperson.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.MessageRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.MessageInfo;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.builder.PostBuilder;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线客服：与商城客服的文字留言，列出往来消息，输入后发送
 */
public class SendMsgActivity extends BaseActivity {
    /**
     * Handed to the adapter by reference, so showMessages has to change this list in place rather
     * than replace it, or the adapter would keep showing the old list.
     */
    private final List<MessageInfo> messages = new ArrayList<>();
    private MessageRecyclerViewAdapter adapter;
    private RecyclerView recyclerView;
    private EditText et_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_msg);
        ((TextView) findViewById(R.id.tv_title)).setText("在线客服");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        et_content = findViewById(R.id.et_content);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageRecyclerViewAdapter(this, messages);
        recyclerView.setAdapter(adapter);
        // Trimming turns whitespace-only input into an empty string, so it is rejected here before
        // any request is made.
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            String content = et_content.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showMessage(this, "请输入内容");
                return;
            }
            post("/home/service/sendMsg", content);
        });
        // Passing null content selects the list request. This initial load runs once per creation.
        post("/home/service/msgList", null);
    }

    //content 为空时取消息列表，否则先发送再取列表
    private void post(String path, String content) {
        // The stored token is sent as "key" on both the send and the list request.
        PostBuilder builder = ((MyApplication) getApplication()).mMyOkhttp.post()
                .url("https://shop.example" + path)
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken());
        // A null content is what separates the list call from the send call; the click handler
        // never passes an empty string.
        if (content != null) {
            builder.addParam("content", content);
        }
        builder.enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    if (response.getInt("status") != 1) {
                        ToastUtils.showMessage(SendMsgActivity.this, response.getString("msg"));
                    } else if (content != null) {
                        et_content.setText("");
                        post("/home/service/msgList", null);
                    } else {
                        showMessages(response.getJSONArray("data"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showMessage(SendMsgActivity.this, e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showMessage(SendMsgActivity.this, error_msg);
            }
        });
    }

    /**
     * Clears and refills the list from the server array. Each element needs integer type plus
     * string head_img and content, or getInt/getString throws JSONException, which post() shows as
     * a toast.
     */
    private void showMessages(JSONArray data) throws JSONException {
        messages.clear();
        for (int i = 0; i < data.length(); i++) {
            JSONObject jsonObject = data.getJSONObject(i);
            MessageInfo info = new MessageInfo();
            info.setType(jsonObject.getInt("type"));
            info.setIcon(jsonObject.getString("head_img"));
            info.setContent(jsonObject.getString("content"));
            // Every entry gets the same fixed msg_type, whatever the server sent.
            info.setMsg_type(2001);
            messages.add(info);
        }
        adapter.notifyDataSetChanged();
        // Skipped on an empty list, where size() - 1 would be -1.
        if (!messages.isEmpty()) {
            recyclerView.scrollToPosition(messages.size() - 1);
        }
    }
}
