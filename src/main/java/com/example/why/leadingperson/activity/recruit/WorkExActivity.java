/*
 * Lists the work-experience entries of the user's resume and opens EditWorkExActivity to add or
 * change them. The list comes from the full resume request and is rebuilt by hand into ExBean
 * objects in exBeanList, which the inline adapter reads directly. Each editor return with
 * RESULT_OK refetches the whole resume and sets isChanged, which finish reports to the caller as
 * RESULT_OK.
 */
package com.example.why.leadingperson.activity.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.MyResume;
import com.example.why.leadingperson.utils.DateUtil;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工作经历：列出简历里的工作经历，点一条去编辑，或添加新的（EditWorkExActivity）。有改动时离开返回 RESULT_OK
 */
public class WorkExActivity extends BaseActivity {
    /**
     * A single request code for both the add and edit launches, since their results are handled
     * the same way.
     */
    private static final int DATA_CHANGED = 1001;

    /**
     * Shared with the adapter and only ever modified in place, never reassigned, so the adapter
     * always sees the current entries.
     */
    private final List<MyResume.ResumeBean.ExBean> exBeanList = new ArrayList<>();
    private RecyclerView.Adapter<ExHolder> adapter;
    private MyOkHttp myOkHttp;
    /**
     * -1 when the extra is missing; it is passed through unchanged to the add screen and used
     * nowhere else.
     */
    private int resume_id;
    private boolean isChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_ex);
        resume_id = getIntent().getIntExtra("resume_id", -1);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        ((TextView) findViewById(R.id.tv_title)).setText("工作经历");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_addWorkEx).setOnClickListener(v -> {
            Intent intent = new Intent(this, EditWorkExActivity.class);
            // isNew 1 together with resume_id makes the editor create a new entry under this
            // resume.
            intent.putExtra("isNew", 1);
            intent.putExtra("resume_id", resume_id);
            startActivityForResult(intent, DATA_CHANGED);
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new RecyclerView.Adapter<ExHolder>() {
            @NonNull
            @Override
            public ExHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ExHolder(LayoutInflater.from(WorkExActivity.this).inflate(R.layout.item_work_ex, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull ExHolder holder, int position) {
                MyResume.ResumeBean.ExBean exBean = exBeanList.get(position);
                holder.tv_company.setText(exBean.getCompany());
                holder.tv_position.setText(exBean.getPosition());
                // Shows the span as two month-formatted times joined by " - ", built from the
                // stored induction and departure values.
                holder.tv_time.setText(DateUtil.chargeSecondsToNowTime(String.valueOf(exBean.getInduction_time()), "yyyy.MM")
                        + " - " + DateUtil.chargeSecondsToNowTime(String.valueOf(exBean.getDeparture_time()), "yyyy.MM"));
                holder.itemView.setOnClickListener(v -> {
                    //不带 isNew 即为修改这一条
                    Bundle bundle = new Bundle();
                    // Uses the holder's position at tap time rather than the bound position, so
                    // the correct entry is sent even after the list has changed.
                    bundle.putParcelable("exBean", exBeanList.get(holder.getAdapterPosition()));
                    // The editor's RESULT_OK comes back through onActivityResult exactly as an add
                    // does.
                    startActivityForResult(new Intent(WorkExActivity.this, EditWorkExActivity.class).putExtras(bundle), DATA_CHANGED);
                });
            }

            @Override
            public int getItemCount() {
                return exBeanList.size();
            }
        };
        recyclerView.setAdapter(adapter);
        // Initial load; the list stays empty until the reply arrives.
        getMyResume();
    }

    private void getMyResume() {
        myOkHttp.post().url("https://api.example/Home/user/get_resume_info")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(WorkExActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            // A non-1 status is ignored without a message, and the previous list
                            // remains.
                            if (response.getInt("status") != 1) {
                                return;
                            }
                            // Cleared before refilling so that a reload after an edit replaces the
                            // entries instead of appending duplicates.
                            exBeanList.clear();
                            // The entries sit at data.resume.ex; if any level is missing, the call
                            // throws and the exception message is shown.
                            JSONArray exArray = response.getJSONObject("data").getJSONObject("resume").getJSONArray("ex");
                            for (int i = 0; i < exArray.length(); i++) {
                                JSONObject ex = exArray.getJSONObject(i);
                                MyResume.ResumeBean.ExBean exBean = new MyResume.ResumeBean.ExBean();
                                // Every field is required: a missing key aborts the loop through
                                // the JSONException handler.
                                exBean.setEx_id(ex.getInt("ex_id"));
                                exBean.setResume_id(ex.getInt("resume_id"));
                                exBean.setCompany(ex.getString("company"));
                                exBean.setPosition(ex.getString("position"));
                                exBean.setInduction_time(ex.getLong("induction_time"));
                                exBean.setDeparture_time(ex.getLong("departure_time"));
                                exBean.setContent(ex.getString("content"));
                                exBeanList.add(exBean);
                            }
                            // One full refresh after the loop, because any entry may have been
                            // added, removed or changed.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            ToastUtils.showMessage(WorkExActivity.this, e.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DATA_CHANGED && resultCode == RESULT_OK) {
            // Marks the visit as changed and reloads the whole resume rather than patching a
            // single row.
            isChanged = true;
            getMyResume();
        }
    }

    @Override
    public void finish() {
        // Setting the result inside finish means both the back icon and the system back key report
        // the change.
        if (isChanged) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    /**
     * Caches the three text views of one row so each bind avoids repeated view lookups.
     */
    static class ExHolder extends RecyclerView.ViewHolder {
        final TextView tv_company;
        final TextView tv_position;
        final TextView tv_time;

        ExHolder(View itemView) {
            super(itemView);
            tv_company = itemView.findViewById(R.id.tv_company);
            tv_position = itemView.findViewById(R.id.tv_position);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
