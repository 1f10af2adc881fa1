/*
 * Fetches the child log entries for the log_id passed in the launching intent, lists them
 * vertically, and on a tap starts a live push for the chosen entry. onCreate binds the views,
 * takes the application's shared MyOkHttp client and calls getLogData. When get_log succeeds, its
 * callback maps the response into LogBean objects, attaches the adapter and registers the item
 * click listener. A tap on an entry whose live_status is not 2 runs Dialog_Init and then
 * getPushUrl. A successful start_live response passes the user and live details to
 * LivePushActivity through intent extras. Dialog_Init must run before getPushUrl, because
 * getPushUrl's callbacks dismiss the dialog field.
 */
package com.example.why.leadingperson.activity.live;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.LogListRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.TeacherInfo;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogListActivity extends BaseActivity {


    /**
     * Filled by ButterKnife.bind in onCreate, so these views are null before that call.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_start_live)
    Button btn_start_live;
    /**
     * Filled by getLogData's success callback; the adapter receives this same list reference, not
     * a copy made here.
     */
    private List<TeacherInfo.LogBean> logBeanList = new ArrayList<>();
    private LogListRecyclerViewAdapter adapter;

    private MyOkHttp myOkHttp;
    /**
     * Read from the launching intent and sent unchanged as the log_id parameter of the get_log
     * request.
     */
    private int log_id;
    /**
     * Replaced by each Dialog_Init call; getPushUrl's callbacks dismiss whichever instance is
     * current.
     */
    private ZLoadingDialog dialog;
    private boolean isSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_list);
        ButterKnife.bind(this);
        // Becomes 0 when the launching intent has no log_id extra.
        log_id = getIntent().getIntExtra("log_id", 0);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        // The request is asynchronous, so the list appears only after the response arrives.
        getLogData();
    }

    /**
     * Tapping rl_top closes the screen; the btn_start_live case takes no action.
     */
    @OnClick({R.id.btn_start_live, R.id.rl_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start_live:
                break;
            case R.id.rl_top:
                finish();
                break;
        }
    }

    /**
     * Posts the stored token and the entry id. The msg toast appears for any response whose status
     * and msg parse. With status 1 it reads the nested user and live objects and forwards them;
     * with any other status it only dismisses the loading dialog.
     */
    private void getPushUrl(final int id) {
        myOkHttp.post()
                .url("https://live-api.example/Home/live/start_live")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("log_id", String.valueOf(id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            // If status or msg is missing, getInt or getString throws
                            // JSONException, which the catch below handles.
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            ToastUtils.showMessage(LogListActivity.this, msg);
                            // 1 is the only status treated as success; the data object must then
                            // hold both the user and live objects.
                            if (status == 1) {
                                JSONObject data = response.getJSONObject("data");
                                JSONObject user = data.getJSONObject("user");
                                int user_id = user.getInt("user_id");
                                String head_img = user.getString("head_img");
                                int sex_id = user.getInt("sex_id");
                                String introduce = user.getString("introduce");

                                JSONObject live = data.getJSONObject("live");
                                String room = live.getString("room");
                                String url = live.getString("url");
                                String title = live.getString("title");
                                gotoLivePushActivity(user_id, head_img, sex_id, introduce, url, title, room);

                            } else {
                                dialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Uses id from the enclosing getPushUrl as the log_id extra. It dismisses the
                    // loading dialog before starting LivePushActivity, so the dialog does not stay
                    // shown over this screen.
                    private void gotoLivePushActivity(int user_id, String head_img, int sex_id, String introduce, String url, String title,String room) {
                        dialog.dismiss();
                        Intent intent = new Intent(LogListActivity.this, LivePushActivity.class);
                        intent.putExtra("log_id", id);
                        intent.putExtra("url", url);
                        intent.putExtra("user_id", user_id);
                        intent.putExtra("head_img", head_img);
                        intent.putExtra("sex_id", sex_id);
                        intent.putExtra("introduce", introduce);
                        intent.putExtra("title", title);
                        intent.putExtra("room", room);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // A transport failure only dismisses the loading dialog and shows no
                        // message.
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Posts the token and log_id. On status 1 it maps each element of the data array into a
     * LogBean, field by field. A missing or mistyped key stops the loop at that element. Entries
     * added before it stay in logBeanList, but the adapter is not attached, since that happens
     * after the loop.
     */
    private void getLogData() {
        myOkHttp.post()
                .url("https://live-api.example/Home/live/get_log")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("log_id", String.valueOf(log_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(LogListActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            if (status == 1) {
                                // With status 1, data must be a JSON array; getJSONArray throws if
                                // it is an object or missing.
                                JSONArray jsonArray = response.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    TeacherInfo.LogBean bean = new TeacherInfo.LogBean();
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    bean.setLog_id(jsonObject.getInt("log_id"));
                                    bean.setParent_id(jsonObject.getInt("parent_id"));
                                    bean.setTitle(jsonObject.getString("title"));
                                    bean.setLog_pic(jsonObject.getString("log_pic"));
                                    bean.setCat_id(jsonObject.getInt("cat_id"));
                                    bean.setIntroduce(jsonObject.getString("introduce"));
                                    bean.setSort(jsonObject.getInt("sort"));
                                    bean.setPrice(jsonObject.getDouble("price"));
                                    bean.setStart_time(jsonObject.getString("start_time"));
                                    bean.setLive_status(jsonObject.getInt("live_status"));
                                    // Entries are appended, so the list keeps whatever it already
                                    // held.
                                    logBeanList.add(bean);
                                }
                                // The layout manager and adapter are attached only here, inside
                                // the success path, so the list stays empty on failure or on a
                                // non-1 status.
                                adapter = new LogListRecyclerViewAdapter(LogListActivity.this, logBeanList);
                                recyclerView.setLayoutManager(new LinearLayoutManager(LogListActivity.this, LinearLayoutManager.VERTICAL, false));
                                recyclerView.setAdapter(adapter);

                                adapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
                                    @Override
                                    public void onItemClickLog(TeacherInfo.LogBean bean) {
                                        // Only live_status 2 blocks the request and shows a short
                                        // toast; any other value, such as 0 or 1, starts the push
                                        // request.
                                        if (bean.getLive_status() == 2){
                                            Toast.makeText(LogListActivity.this, "已经直播了", Toast.LENGTH_SHORT).show();
                                        }else {
                                            // The dialog is created before getPushUrl because the
                                            // request callbacks call dismiss on it.
                                            Dialog_Init("请稍等");
                                            getPushUrl(bean.getLog_id());
                                        }
                                    }
                                });

                            }
                        } catch (JSONException e) {
                            // Any parse error is shown to the user as the exception's message.
                            ToastUtils.showMessage(LogListActivity.this, e.getMessage());
                        }

                    }
                });
    }

    /**
     * Builds a new dialog each call and overwrites the field. Both cancel options are off, so
     * neither back nor an outside touch closes it; only the getPushUrl callbacks do.
     */
    private void Dialog_Init(String hint) {
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(hint)
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .create();
        // Shown immediately and stays up until one of the getPushUrl callbacks dismisses it.
        dialog.show();
    }
}
