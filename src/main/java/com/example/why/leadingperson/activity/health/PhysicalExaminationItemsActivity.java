/*
 * Lists the physical examination items attached to one course and lets the user add more. onCreate
 * reads course_id, binds the shared items list to the adapter, and calls loadItems. The add button
 * opens EditPhysicalExaminationActivity for a result with the same course_id, and a RESULT_OK
 * return triggers loadItems again. loadItems refills items in place, so the adapter, which holds
 * the same list, shows the change after notifyDataSetChanged.
 */
package com.example.why.leadingperson.activity.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.CharactersDetailsMedicalRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.Characteris;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 服务发布成功后的体检项目页：列出该服务 (course_id) 已有的体检项目，可继续添加，完成后关闭
 */
public class PhysicalExaminationItemsActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to tell the add screen's result apart.
     */
    private static final int REQUEST_ADD = 1;

    private int course_id;
    private TextView tvEmpty;
    private CharactersDetailsMedicalRecyclerViewAdapter adapter;
    /**
     * Final and shared with the adapter; it is cleared and refilled, never replaced, so the
     * adapter's reference stays valid.
     */
    private final List<Characteris.DataBean.CourseBean.MedicalBean> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_examination_items);
        course_id = getIntent().getIntExtra("course_id", 0);
        ((TextView) findViewById(R.id.tv_title)).setText("体检项目");
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CharactersDetailsMedicalRecyclerViewAdapter(this, items);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_add).setOnClickListener(v -> {
            Intent intent = new Intent(this, EditPhysicalExaminationActivity.class);
            intent.putExtra("course_id", course_id);
            startActivityForResult(intent, REQUEST_ADD);
        });
        // Like the back arrow, finishing just closes the screen and sets no result for the caller.
        findViewById(R.id.btn_finish).setOnClickListener(v -> finish());
        loadItems();
    }

    private void loadItems() {
        ((MyApplication) getApplication()).mMyOkhttp.post()
                .url("https://api.example/home/sports/getMedical")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("course_id", String.valueOf(course_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(PhysicalExaminationItemsActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        // No status field is checked: any successful HTTP response clears the
                        // list, and a response without a "data" array leaves it empty and shows
                        // the empty label.
                        items.clear();
                        if (response.optJSONArray("data") != null) {
                            // The TypeToken keeps the generic element type, so Gson builds
                            // MedicalBean objects rather than plain maps.
                            List<Characteris.DataBean.CourseBean.MedicalBean> list = new Gson().fromJson(
                                    response.optJSONArray("data").toString(),
                                    new TypeToken<List<Characteris.DataBean.CourseBean.MedicalBean>>() {
                                    }.getType());
                            items.addAll(list);
                        }
                        tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add or any other request code leaves the list as it is.
        if (requestCode == REQUEST_ADD && resultCode == RESULT_OK) {
            loadItems();
        }
    }
}
