/*
 * Shows a paged list of recorded videos and opens a player activity when an item is tapped. The
 * pull-to-refresh layout drives getVodList: a refresh asks for page 1 and replaces the list, and a
 * load-more asks for the next page and appends to it. The list is shared by the adapter and the
 * click handler. The page counter only moves forward after a response that parses and has status
 * 1.
 */
package com.example.why.leadingperson.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.VodListRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.TeacherInfo;
import com.example.why.leadingperson.bean.VodInfo;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.example.why.leadingperson.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VodListActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    private VodListRecyclerViewAdapter adapter;
    private MyOkHttp myOkHttp;
    /**
     * Handed to the adapter and read by the click handler, so every change to it here is what the
     * screen and the taps see.
     */
    private List<VodInfo> vodInfoList = new ArrayList<>();
    private static final int LOAD_MORE = 1;
    private static final int REFRESH = 2;
    private TeacherInfo.UserBean userBean;
    /**
     * The page the next load-more will ask for, starting at 1. Refreshing resets it: p=1 is sent,
     * and success makes it 2.
     */
    private int page=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_list);

        ButterKnife.bind(this);

        myOkHttp=((MyApplication)getApplication()).mMyOkhttp;


        initData();

        // Both listeners must be set before autoRefresh below, because that call starts a refresh
        // whose listener fetches the first page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getVodList(REFRESH);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getVodList(LOAD_MORE);
            }
        });
        refreshLayout.autoRefresh();


    }
    private void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));

        adapter = new VodListRecyclerViewAdapter(this, vodInfoList);

        recyclerView.setAdapter(adapter);

        adapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean longClick) {

                Intent intent = new Intent(VodListActivity.this, VodPlayActivity.class);
                // The position is used directly as an index into vodInfoList, so the adapter's
                // rows must stay in the same order as this list.
                intent.putExtra("url", vodInfoList.get(position).getVideo_url());
                startActivity(intent);


            }
        });


    }


    private void getVodList(final int type){
        // A refresh always asks for page 1 whatever the counter holds. For example, after two
        // load-mores page is 3, but a refresh still sends p=1.
        final int requestPage=type==REFRESH?1:page;
        myOkHttp.post()
                .url("https://vod.example/Home/live/getFile_record")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("p",String.valueOf(requestPage))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(VodListActivity.this,error_msg);
                        // Each request ends its own spinner, refresh or load-more, and passes
                        // false so the layout shows it as failed. The counter stays as it was, so
                        // a retry asks for the same page.
                        if(type==REFRESH){
                            refreshLayout.finishRefresh(false);
                        }else {
                            refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);

                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            if(status==1){
                                // The list is only cleared once a refresh has returned status 1,
                                // so a failed or rejected refresh leaves the old items showing.
                                if (type == REFRESH) {
                                    vodInfoList.clear();
                                }
                                JSONObject data= null;

                                data = response.getJSONObject("data");

                                JSONArray array = data.getJSONArray("record");
                                for(int i=0;i<array.length();i++){
                                    JSONObject jo = array.getJSONObject(i);
                                    VodInfo vodInfo = new VodInfo();
                                    // Any missing or mistyped field makes these getters throw
                                    // JSONException, which jumps to the catch below.
                                    vodInfo.setRecord_id(jo.getInt("record_id"));
                                    vodInfo.setUser_id(jo.getInt("user_id"));
                                    vodInfo.setLog_id(jo.getInt("log_id"));
                                    vodInfo.setRoom(jo.getString("room"));
                                    vodInfo.setVid(jo.getString("vid"));
                                    vodInfo.setVideo_url(jo.getString("video_url"));
                                    vodInfo.setStatus(jo.getInt("status"));
                                    vodInfo.setLog_name(jo.getString("log_name"));
                                    vodInfo.setLog_pic(jo.getString("log_pic"));


                                    vodInfoList.add(vodInfo);
                                }

                                if(type==REFRESH){
                                    refreshLayout.finishRefresh(true);
                                }else {
                                    refreshLayout.finishLoadMore(true);
                                }
                                // The counter is derived from the page actually requested, not
                                // incremented. A refresh of p=1 sets it to 2 and a load-more of
                                // p=2 sets it to 3. An empty record array still advances it.
                                page=requestPage+1;

                                adapter.setNewData(vodInfoList);
                                adapter.notifyDataSetChanged();
                            }else {
                                // For a refresh, a status other than 1 still ends as success and
                                // leaves the list as it was. For a load-more it tells the layout
                                // there is no more data.
                                if(type==REFRESH){
                                    refreshLayout.finishRefresh(true);
                                }else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }

                        } catch (JSONException e) {
                            // The exception message is shown to the user, and the spinner for this
                            // request ends as failed so it does not keep spinning.
                            ToastUtils.showMessage(VodListActivity.this,e.getMessage());
                            if(type==REFRESH){
                                refreshLayout.finishRefresh(false);
                            }else {
                                refreshLayout.finishLoadMore(false);
                            }
                        }
                    }
                });

    }

    @OnClick({R.id.rl_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the top bar closes this screen.
            case R.id.rl_top:
                finish();
                break;
        }
    }
}
