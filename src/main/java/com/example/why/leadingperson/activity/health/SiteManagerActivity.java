/*
 * Shows the venue list of one service identity and, when the isMe extra is 1, lets the user add a
 * venue. getSites reads the "site" array inside "data" into a new list and hands it to the adapter
 * with setNewData. addSite copies the current sites, appends the new entry, and saves the whole
 * list as one comma-joined "site" value. On status 1 it clears the input and calls getSites, so
 * the list shown matches what the server stored.
 */
package com.example.why.leadingperson.activity.health;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.SiteManagerRecyclerviewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 约课场地：列出该服务身份的场地；是自己的身份(isMe 1)时可添加场地
 */
public class SiteManagerActivity extends BaseActivity {

    /**
     * The service identity id, 0 when the extra is missing, sent with both the load and the save.
     */
    private int id;
    /**
     * Replaced by a new list on every successful load; addSite builds its save value from the list
     * loaded last.
     */
    private List<String> sites = new ArrayList<>();
    private SiteManagerRecyclerviewAdapter adapter;
    private EditText etSite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_manager);
        id = getIntent().getIntExtra("id", 0);
        // Only the value 1 turns on adding; the default 0 or any other value leaves the add row as
        // the layout defines it and the button without a listener.
        int isMe = getIntent().getIntExtra("isMe", 0);
        ((TextView) findViewById(R.id.tv_title)).setText("约课场地");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SiteManagerRecyclerviewAdapter(this, sites);
        recyclerView.setAdapter(adapter);
        etSite = findViewById(R.id.et_site);
        if (isMe == 1) {
            findViewById(R.id.ll_add_site).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_add_site).setOnClickListener(v -> addSite());
        }
        getSites();
    }

    private void getSites() {
        ((MyApplication) getApplication()).mMyOkhttp.post()
                .url("https://api.example/home/health/get_site")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("id", String.valueOf(id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(SiteManagerActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            if (response.getInt("status") == 1) {
                                // A missing "data" or "site" key throws, which is toasted below,
                                // and the list already shown stays.
                                JSONArray array = response.getJSONObject("data").getJSONArray("site");
                                // sites now points at the newly built list, which is the one
                                // addSite copies from next.
                                sites = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    sites.add(array.getString(i));
                                }
                                adapter.setNewData(sites);
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showMessage(SiteManagerActivity.this, response.getString("msg"));
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(SiteManagerActivity.this, e.getMessage());
                        }
                    }
                });
    }

    /** 场地以逗号连接保存到服务身份的 site */
    private void addSite() {
        String site = etSite.getText().toString().trim();
        if (site.isEmpty()) {
            ToastUtils.showMessage(this, "请输入场地");
            return;
        }
        // The copy leaves sites unchanged if the save fails; for example, ["A","B"] plus "C" is
        // sent as "A,B,C".
        List<String> newSites = new ArrayList<>(sites);
        newSites.add(site);
        ((MyApplication) getApplication()).mMyOkhttp.post()
                .url("https://server.example/home/health/edit_info")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("id", String.valueOf(id))
                .addParam("site", TextUtils.join(",", newSites))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(SiteManagerActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            ToastUtils.showMessage(SiteManagerActivity.this, response.getString("msg"));
                            if (response.getInt("status") == 1) {
                                // The input is cleared and the list reloaded only on status 1;
                                // otherwise the text stays after the toast above.
                                etSite.setText("");
                                getSites();
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(SiteManagerActivity.this, e.getMessage());
                        }
                    }
                });
    }
}
