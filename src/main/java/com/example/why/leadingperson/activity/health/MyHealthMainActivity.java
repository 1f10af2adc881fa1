/*
 * Lists the health service identities the logged-in user has applied for and opens the service
 * home page for the tapped entry. The raw JSON array from the server is kept in identities, and a
 * Gson-parsed copy of the same array feeds the adapter, so position i means the same entry in
 * both. The click handler reads the "id" at that position from the raw array and passes it as the
 * "id" extra. An empty-state label is shown when the list is empty or when the server reports a
 * status other than 1.
 */
package com.example.why.leadingperson.activity.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.MyIdentityListRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.MyIdentity;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的服务身份：列出自己申请的健康服务身份及审核状态，点击进入该身份的主页
 */
public class MyHealthMainActivity extends BaseActivity {

    private MyIdentityListRecyclerViewAdapter adapter;
    /**
     * Holds the last successful "data" array; each load replaces it as a whole, and the click
     * handler indexes it by adapter position.
     */
    private JSONArray identities = new JSONArray();
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_health_main);
        ((TextView) findViewById(R.id.tv_title)).setText("我的服务身份");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts empty and is filled through upDateData when the request returns.
        adapter = new MyIdentityListRecyclerViewAdapter(this, new ArrayList<>());
        adapter.setOnRecyclerViewItemClickListenler(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isLongClick) {
                Intent intent = new Intent(MyHealthMainActivity.this, HealthServiceMainActivity.class);
                // optInt returns 0 when the entry has no usable "id", and that 0 is what the next
                // screen receives.
                intent.putExtra("id", identities.optJSONObject(position).optInt("id"));
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        getMyIdentities();
    }

    private void getMyIdentities() {
        ((MyApplication) getApplication()).mMyOkhttp.post()
                .url("https://server.example/Home/health/my_identity")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(MyHealthMainActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            if (response.getInt("status") == 1) {
                                // The raw array is stored before parsing so the click handler can
                                // read fields that MyIdentity may not map.
                                identities = response.getJSONArray("data");
                                // The TypeToken carries the generic List<MyIdentity> type, which a
                                // plain class literal cannot, so Gson builds MyIdentity elements
                                // for each array entry.
                                List<MyIdentity> list = new Gson().fromJson(identities.toString(),
                                        new TypeToken<List<MyIdentity>>() {
                                        }.getType());
                                adapter.upDateData(list);
                                adapter.notifyDataSetChanged();
                                // An empty "data" array shows the label; a non-empty one hides it.
                                tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                            } else {
                                // The adapter is not touched here, so whatever it showed before
                                // stays under the now visible empty label.
                                tvEmpty.setVisibility(View.VISIBLE);
                                ToastUtils.showMessage(MyHealthMainActivity.this, response.getString("msg"));
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(MyHealthMainActivity.this, e.getMessage());
                        }
                    }
                });
    }
}
