/*
 * Fetches the teaching records tied to the saved token once when the screen opens and shows them
 * as a two-level list, where each top-level TeachingSituation carries its own LogBean children
 * parsed from its nested log array. When status is 1 the whole response is parsed first. The outer
 * adapter and a vertical layout manager are then created and attached in one step, so the list has
 * no adapter until a successful response arrives. Any other status shows nothing, while parse and
 * network errors are toasted.
 */
package com.example.why.leadingperson.activity.live;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.SituationOuterLayerListRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.TeachingSituation;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeachingSituationActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private SituationOuterLayerListRecyclerViewAdapter adapter;//教学情况列表适配器
    private MyOkHttp myOkHttp;
    /**
     * Outer rows, filled only by the status-1 branch and never cleared; the load runs once from
     * onCreate, so each opening of the screen starts from an empty list.
     */
    private List<TeachingSituation> teachingSituationList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teaching_situation);
        ButterKnife.bind(this);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        // One load per creation; this screen has no pull-to-refresh.
        getTeachingSituationData();
    }

    private void getTeachingSituationData() {
        myOkHttp.post()
                .url("https://server.example/Home/live/get_person_log")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            switch (status) {
                                case 1:
                                    // data must be an array; getJSONArray throws if it is missing
                                    // or of another type, and the catch below shows the parser
                                    // message.
                                    JSONArray data = response.getJSONArray("data");
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject jsonObject = data.getJSONObject(i);
                                        TeachingSituation teachingSituation = new TeachingSituation();
                                        teachingSituation.setLog_id(jsonObject.getInt("log_id"));
                                        teachingSituation.setParent_id(jsonObject.getInt("parent_id"));
                                        teachingSituation.setTitle(jsonObject.getString("title"));
                                        teachingSituation.setLog_pic(jsonObject.getString("log_pic"));
                                        teachingSituation.setCat_id(jsonObject.getInt("cat_id"));
                                        teachingSituation.setIntroduce(jsonObject.getString("introduce"));
                                        teachingSituation.setSort(jsonObject.getInt("sort"));
                                        teachingSituation.setPrice(jsonObject.getDouble("price"));
                                        // start_time is read as an int here; org.json's getInt
                                        // also accepts a numeric string but throws on anything
                                        // else, which aborts the whole parse.
                                        teachingSituation.setStart_time(jsonObject.getInt("start_time"));
                                        // Every top-level entry needs a log array, even an empty
                                        // one, or the parse stops at that entry.
                                        JSONArray log = jsonObject.getJSONArray("log");
                                        // A new list per outer entry keeps each entry's children
                                        // separate.
                                        List<TeachingSituation.LogBean> logBeanList = new ArrayList<>();
                                        for (int j = 0; j < log.length(); j++) {
                                            JSONObject jsonObject1 = log.getJSONObject(j);
                                            TeachingSituation.LogBean logBean = new TeachingSituation.LogBean();
                                            logBean.setLog_id(jsonObject1.getInt("log_id"));
                                            logBean.setParent_id(jsonObject1.getInt("parent_id"));
                                            logBean.setTitle(jsonObject1.getString("title"));
                                            logBean.setLog_pic(jsonObject1.getString("log_pic"));
                                            logBean.setCat_id(jsonObject1.getInt("cat_id"));
                                            logBean.setIntroduce(jsonObject1.getString("introduce"));
                                            logBean.setSort(jsonObject1.getInt("sort"));
                                            logBean.setPrice(jsonObject1.getDouble("price"));
                                            logBean.setStart_time(jsonObject1.getInt("start_time"));
                                            logBeanList.add(logBean);
                                        }
                                        teachingSituation.setLog(logBeanList);
                                        // Entries are added as they are parsed, so if a later
                                        // entry fails, the earlier ones stay in the list but no
                                        // adapter is attached to show them.
                                        teachingSituationList.add(teachingSituation);
                                    }
                                    // The adapter is built only after the loop, so it receives the
                                    // complete list on its first draw.
                                    adapter = new SituationOuterLayerListRecyclerViewAdapter(TeachingSituationActivity.this, teachingSituationList);
                                    recyclerView.setLayoutManager(new LinearLayoutManager(TeachingSituationActivity.this, LinearLayoutManager.VERTICAL, false));
                                    recyclerView.setAdapter(adapter);
                                    break;
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(TeachingSituationActivity.this, e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // The error text is shown and the list stays without an adapter.
                        ToastUtils.showMessage(TeachingSituationActivity.this, error_msg);
                    }
                });
    }

    /**
     * The top bar closes the screen.
     */
    @OnClick(R.id.rl_top)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                finish();
                break;
        }
    }
}
