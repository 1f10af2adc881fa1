/*
 * Shows the education entries of the signed-in user's resume and opens the editor to add or change
 * one. The resume is fetched on start; its edu array is parsed into a list that a newly built
 * adapter displays. The add button opens EditEduExActivity with isNew 1 and the resume_id, while
 * tapping a row passes that entry as a parcelable. Any RESULT_OK coming back triggers a refetch
 * and marks the data as changed, so leaving the screen then reports RESULT_OK to the caller.
 */
package com.example.why.leadingperson.activity.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.EduExRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.MyResume;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EduExActivity extends BaseActivity {

    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_addEduEx)
    Button btnAddEduEx;

    /**
     * Replaced by a new instance on every successful load instead of being notified of changes.
     */
    private EduExRecyclerViewAdapter adapter;
    /**
     * Shared with the adapter and refilled in place, so a row position taken from the adapter is
     * also a valid index here.
     */
    private List<MyResume.ResumeBean.EduBean> eduBeanList = new ArrayList<>();
    private MyOkHttp myOkHttp;
    /**
     * Request code used for both the add and edit launches.
     */
    private static final int DATA_CHANGED = 1001;
    /**
     * Becomes true after the first successful return from the editor, and then stays true until
     * the screen closes.
     */
    private boolean isChanged = false;
    /**
     * -1 when the caller gave none; it is forwarded unchanged to the editor for new entries.
     */
    private int resume_id;
    private int isAdded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edu_ex);
        // getExtras() returns null when the intent has no extras, so this screen must be started
        // with at least one extra or it fails here.
        isAdded = getIntent().getExtras().getInt("isAdded");
        resume_id = getIntent().getIntExtra("resume_id", -1);
        ButterKnife.bind(this);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        // Loading starts at once; the list stays empty until the response arrives.
        getMyResume();
    }

    @OnClick({R.id.rl_top, R.id.btn_addEduEx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                // Leaving by the top bar reports RESULT_OK only when an entry was added, edited or
                // deleted.
                if (isChanged) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.btn_addEduEx:
                Intent intent = new Intent(this, EditEduExActivity.class);
                // A new entry is flagged with isNew 1 and tied to this resume through resume_id.
                intent.putExtra("isNew",1);
                intent.putExtra("resume_id",resume_id);
                startActivityForResult(intent, DATA_CHANGED);
                break;
        }
    }

    /**
     * Fetches the whole resume but reads only its edu array. Every key is read with a throwing
     * getter, so one missing field aborts the loop: the list is left partly filled and initList is
     * not reached.
     */
    private void getMyResume() {
        myOkHttp.post().url("https://api.example/Home/user/get_resume_info")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            // Any status other than 1 leaves the list and adapter untouched.
                            if (status == 1) {
                                // The list is cleared before parsing so that a reload after an
                                // edit replaces the entries instead of adding them a second time.
                                eduBeanList.clear();
                                JSONObject dataJSONObject = response.getJSONObject("data");
                                JSONObject resumeJSONObject = dataJSONObject.getJSONObject("resume");
                                JSONArray eduJsonArray = resumeJSONObject.getJSONArray("edu");
                                for (int i = 0; i < eduJsonArray.length(); i++) {
                                    JSONObject jsonObject = eduJsonArray.getJSONObject(i);
                                    MyResume.ResumeBean.EduBean eduBean = new MyResume.ResumeBean.EduBean();
                                    eduBean.setEdu_id(jsonObject.getInt("edu_id"));
                                    eduBean.setResume_id(jsonObject.getInt("resume_id"));
                                    eduBean.setSchool_name(jsonObject.getString("school_name"));
                                    eduBean.setProfessional(jsonObject.getString("professional"));
                                    // Both dates are read as long values (as getLong parses them),
                                    // unlike the other fields.
                                    eduBean.setEntrance_time(jsonObject.getLong("entrance_time"));
                                    eduBean.setGraduation_time(jsonObject.getLong("graduation_time"));
                                    eduBean.setEdu_ex(jsonObject.getString("edu_ex"));
                                    eduBeanList.add(eduBean);
                                }
                                // The adapter is only rebuilt after the whole array has parsed
                                // without error.
                                initList();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {

                    }
                });
    }

    /**
     * Builds a new adapter and layout manager each time, and registers the row click handler on
     * that new adapter.
     */
    private void initList() {
        adapter = new EduExRecyclerViewAdapter(this, eduBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isLongClick) {
                Intent intent = new Intent(EduExActivity.this, EditEduExActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("eduBean", eduBeanList.get(position));
                intent.putExtras(bundle);
                startActivityForResult(intent, DATA_CHANGED);
            }
        });
    }


    /**
     * Any result of RESULT_OK triggers a reload, whatever the request code. For example, returning
     * from a successful save or delete refetches the resume and sets isChanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            getMyResume();
            isChanged = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back after a change sets RESULT_OK before the default handling closes the screen.
        // Leaving through rl_top reports the change the same way.
        if (keyCode == KeyEvent.KEYCODE_BACK && isChanged) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
