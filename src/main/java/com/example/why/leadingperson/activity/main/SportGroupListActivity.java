/*
 * Shows a paged, pull-to-refresh list of sports groups for one category and opens a group's screen
 * when a row is tapped. onCreate binds the views, reads the category id and name from the
 * launching Intent and builds the list. It then registers the refresh and load-more listeners
 * before calling autoRefresh, so the first fetch also goes through the refresh path. getGroupList
 * posts the category and page number, turns each returned item into a SportsGroup and adds it to
 * datas, the same list the adapter was built with, while page holds the next page to ask for. Each
 * handled response path ends the matching refresh or load-more animation.
 */
package com.example.why.leadingperson.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.SportsGroupMainActivity;
import com.example.why.leadingperson.activity.health.StudioGroupMainActivity;
import com.example.why.leadingperson.adapter.SportGroupListRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.SportsGroup;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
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

public class SportGroupListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Shared HTTP client taken from the application object in onCreate, so requests from this
     * screen go through the same client.
     */
    private MyOkHttp myOkHttp;
    /**
     * Backing list given to the adapter in initList: refresh clears it, load-more appends to it,
     * and the click handler reads it by adapter position.
     */
    private List<SportsGroup> datas = new ArrayList<>();
    private SportGroupListRecyclerViewAdapter adapter;
    /**
     * Next page to request on load-more. After each fetch that returns status 1 it becomes the
     * requested page plus one, so after page 1 loads, the next load-more asks for page 2.
     */
    private int page = 1;
    private int cat_id;
    private String cat_name;
    /**
     * Request kinds passed to getGroupList. Only REFRESH is ever compared, so any other value is
     * handled as load-more.
     */
    private static final int REFRESH = 2;
    private static final int LOAD_MORE = 1;
    /**
     * Request code used when a group screen is opened from a list tap.
     */
    private static final int DATA_CHANGED = 1001;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_group_list);
        // Must come after setContentView so the annotated views exist, and before tv_title is used
        // on the next lines.
        ButterKnife.bind(this);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        // If the extra is missing, category 0 is sent to the server.
        cat_id = getIntent().getIntExtra("cat_id", 0);
        cat_name = getIntent().getStringExtra("cat_name");
        tv_title.setText(cat_name+"运动团");
        initList();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getGroupList(REFRESH);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getGroupList(LOAD_MORE);
            }
        });
        // Shows the refresh header and fires the refresh listener above, so the first load asks
        // for page 1.
        refreshLayout.autoRefresh();
    }

    private void getGroupList(final int type){
        // A refresh always asks for page 1, whatever page has reached. Load-more asks for the
        // stored page.
        final int requestPage = type == REFRESH ? 1 : page;
        myOkHttp.post()
                .url("http://api.example/Home/movement/group_list")
                .addParam("cat_id",String.valueOf(cat_id))
                .addParam("p", String.valueOf(requestPage))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Shows the error, then ends the animation with failure so the user can
                        // pull again.
                        ToastUtils.showMessage(SportGroupListActivity.this, error_msg);
                        if(type == REFRESH){
                            refreshLayout.finishRefresh(false);
                        }else{
                            refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            // Only status "1" is read as data. Any other status is handled as an
                            // empty result in the else branch.
                            if (response.getString("status").equals("1")) {
                                if(type == REFRESH){
                                    // The list is cleared only once a successful response arrives,
                                    // so a failed refresh leaves the old rows on screen.
                                    datas.clear();
                                }
                                JSONArray jsonArray = response.getJSONArray("data");
                                for(int i=0; i<jsonArray.length(); i++){
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    SportsGroup sportsGroup = new SportsGroup();
                                    // getString and getInt throw JSONException when a field is
                                    // missing or has the wrong type, which sends control to the
                                    // catch below.
                                    sportsGroup.setName(object.getString("name"));
                                    sportsGroup.setCover(object.getString("cover"));
                                    sportsGroup.setIs_chain(object.getInt("is_chain"));
                                    sportsGroup.setGroup_id(object.getInt("group_id"));
                                    sportsGroup.setAddress(object.getString("address"));
                                    sportsGroup.setCat_name(object.getString("cat_name"));
                                    sportsGroup.setSlogan(object.getString("slogan"));
                                    sportsGroup.setIs_studio(object.getInt("is_studio"));
                                    datas.add(sportsGroup);
                                }
                                if(type == REFRESH){
                                    refreshLayout.finishRefresh(true);
                                }else{
                                    refreshLayout.finishLoadMore(true);
                                }
                                // Derived from requestPage rather than page, so a refresh resets
                                // paging. For example, after loading page 4 a refresh fetches page
                                // 1 and sets page to 2.
                                page = requestPage + 1;
                                // The adapter gets the same list it already holds and is then told
                                // to redraw every row.
                                adapter.upDateData(datas);
                                adapter.notifyDataSetChanged();
                            } else {
                                // On refresh, an empty result clears the list and still ends as a
                                // success. On load-more it marks the end of the data, so the
                                // footer stops offering more.
                                if(type == REFRESH){
                                    datas.clear();
                                    adapter.upDateData(datas);
                                    adapter.notifyDataSetChanged();
                                    refreshLayout.finishRefresh(true);
                                }else{
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } catch (JSONException e) {
                            // Reports the parse error text and ends the animation with failure, as
                            // onFailure does.
                            ToastUtils.showMessage(SportGroupListActivity.this, e.getMessage());
                            if(type == REFRESH){
                                refreshLayout.finishRefresh(false);
                            }else{
                                refreshLayout.finishLoadMore(false);
                            }
                        }
                    }
                });
    }

    private void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        adapter = new SportGroupListRecyclerViewAdapter(this, datas);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListenler(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isLongClick) {
               Intent intent = new Intent();
               // Only a group with is_chain 0 and is_studio not equal to 1 opens the sports group
               // screen. For example, is_chain 0 with is_studio 0 goes there, while is_chain 1, or
               // is_studio 1, opens the studio screen.
               if(datas.get(position).getIs_chain()==0&&datas.get(position).getIs_studio()!=1){
                   intent.setClass(SportGroupListActivity.this, SportsGroupMainActivity.class);
               }else{
                   intent.setClass(SportGroupListActivity.this,StudioGroupMainActivity.class);
               }
                // Both target screens receive only the group id, read from the row at the tapped
                // position.
                intent.putExtra("group_id", datas.get(position).getGroup_id());
                startActivityForResult(intent, DATA_CHANGED);
            }
        });
    }

    @OnClick(R.id.rl_top)
    public void onViewClicked(View view) {
        // rl_top is the only id routed here, and it closes the screen.
        switch (view.getId()) {
            case R.id.rl_top:
                finish();
                break;
        }
    }
}
