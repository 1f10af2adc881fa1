/*
 * Lists the recruitment posts the signed-in user has published, page by page, and opens the
 * publish screen from a button. Refresh and load-more both go through getMyPublished. That method
 * parses one page into new items and then replaces or extends myPublishedRecruitList, which is the
 * list the adapter shows. Post details and the publish screen are both opened for a result, and
 * RESULT_OK from either marks the host activity's data as changed and reloads from page one.
 */
package com.example.why.leadingperson.fragment.home.myrecruit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.recruit.MyRecruitActivity;
import com.example.why.leadingperson.activity.recruit.PublishRecruitActivity;
import com.example.why.leadingperson.activity.recruit.RecruitDetailsActivity;
import com.example.why.leadingperson.adapter.MyPublishedRecruitRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.bean.MyPublishedRecruit;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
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

public class MyPublishedFragment extends Fragment {

    private View view;
    private MyPublishedRecruitRecyclerViewAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Only REFRESH is tested for; any other type value follows the load-more branches.
     */
    private static final int REFRESH = 2;
    private static final int LOAD_MORE = 1;

    /**
     * Shared by the details and publish screens; onActivityResult checks only resultCode, never
     * this code.
     */
    private static final int DATA_CHANGED = 1001;

    /**
     * Next page for load-more. A successful refresh leaves it at 2, and each later successful page
     * moves it one past the page requested.
     */
    private int page = 1;
    /**
     * Passed by reference to the adapter, so item click positions index this list directly.
     */
    private List<MyPublishedRecruit> myPublishedRecruitList = new ArrayList<>();

    private MyOkHttp myOkHttp;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the application-wide HTTP client; the cast requires the application to be
        // MyApplication.
        myOkHttp = ((MyApplication) getActivity().getApplication()).mMyOkhttp;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_published, container, false);
        ButterKnife.bind(this, view);
        // 设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new MyPublishedRecruitRecyclerViewAdapter(getActivity(), myPublishedRecruitList);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListenler(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isLongClick) {
                // 跳转至职位详情界面
                Intent intent = new Intent(getActivity(), RecruitDetailsActivity.class);
                // Adds is_my = 1 to the details request, an extra the apply list's item click does
                // not send.
                intent.putExtra("is_my",1);
                intent.putExtra("rec_id", myPublishedRecruitList.get(position).getRec_id());
                // Opened for a result so that a change reported with RESULT_OK reloads this list.
                startActivityForResult(intent, DATA_CHANGED);
            }
        });
        // 设置线条
        DividerItemDecoration lineItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        // 设置需要设置drawable 资源文件 ， 实现 一条分割线
        lineItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_setting_recyclerview_item_line_));
        recyclerView.addItemDecoration(lineItemDecoration);
        // The list is filled only through these listeners; the first load is started below.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getMyPublished(REFRESH);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMyPublished(LOAD_MORE);
            }
        });
        // Fires the refresh listener, so the first page is fetched through
        // getMyPublished(REFRESH).
        refreshLayout.autoRefresh();
        return view;
    }


    // 请求我的发布数据
    private void getMyPublished(final int type) {
        // Refresh always requests page 1, and load-more requests the stored page. The value is
        // captured so the callback can set page from it.
        final int requestPage = type == REFRESH ? 1 : page;

        myOkHttp.post()
                .url("https://app.example/Home/user/my_create_rec")
                .addParam("key", SharedPreferencesUtil.getInstance(getActivity()).getToken())
                .addParam("p", String.valueOf(requestPage))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Each outcome must finish the refresh or load-more, or the layout's
                        // indicator keeps spinning.
                        ToastUtils.showMessage(getActivity(), error_msg);
                        if (type == REFRESH) {
                            refreshLayout.finishRefresh(false);
                        } else {
                            refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            // A reply without msg throws here and is handled by the catch as a
                            // failure.
                            response.getString("msg");

                            if (status == 1) {
                                JSONArray jsonArray = response.getJSONArray("data");
                                // Rows are parsed into this separate list first. A JSONException
                                // partway through a page therefore leaves the displayed list
                                // unchanged, and a refresh clears the old rows only after the
                                // whole page has parsed.
                                List<MyPublishedRecruit> newItems = new ArrayList<>();

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    MyPublishedRecruit myPublishedRecruit = new MyPublishedRecruit();
                                    JSONObject myPublishedRecruitObject = jsonArray.getJSONObject(i);
                                    myPublishedRecruit.setRec_id(myPublishedRecruitObject.getInt("rec_id"));
                                    myPublishedRecruit.setUser_id(myPublishedRecruitObject.getInt("user_id"));
                                    myPublishedRecruit.setTitle(myPublishedRecruitObject.getString("title"));
                                    myPublishedRecruit.setPosition(myPublishedRecruitObject.getString("position"));
                                    myPublishedRecruit.setSalary(myPublishedRecruitObject.getString("salary"));
                                    myPublishedRecruit.setCount(myPublishedRecruitObject.getInt("count"));
                                    myPublishedRecruit.setWork_years(myPublishedRecruitObject.getString("work_years"));
                                    myPublishedRecruit.setEdu_req(myPublishedRecruitObject.getString("edu_req"));
                                    myPublishedRecruit.setAddress(myPublishedRecruitObject.getString("address"));
                                    myPublishedRecruit.setAdd_time(myPublishedRecruitObject.getString("add_time"));
                                    myPublishedRecruit.setName(myPublishedRecruitObject.getString("name"));
                                    myPublishedRecruit.setNature(myPublishedRecruitObject.getString("nature"));
                                    myPublishedRecruit.setScale(myPublishedRecruitObject.getString("scale"));
                                    myPublishedRecruit.setIndustry(myPublishedRecruitObject.getString("industry"));
                                    myPublishedRecruit.setApply_count(myPublishedRecruitObject.getInt("apply_count"));

                                    newItems.add(myPublishedRecruit);
                                }
                                if (type == REFRESH) {
                                    myPublishedRecruitList.clear();
                                }
                                // Refresh replaces the rows with this page; load-more appends the
                                // page after the existing rows.
                                myPublishedRecruitList.addAll(newItems);
                                if (type == REFRESH) {
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    refreshLayout.finishLoadMore(true);
                                }

                                // Runs only on status 1. For example, a load-more that requested
                                // page 3 leaves page at 4.
                                page = requestPage + 1;
                                adapter.upDateData(myPublishedRecruitList);
                                // The whole list is redrawn, since a refresh may have replaced
                                // every row.
                                adapter.notifyDataSetChanged();
                            } else {
                                if (type == REFRESH) {
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    // A non-1 status on load-more is read as no more pages, and
                                    // the footer stops offering further loads.
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } catch (JSONException e) {

                            // Bad or missing JSON keys end here; the request is marked failed and
                            // page stays unchanged.
                            ToastUtils.showMessage(getActivity(), e.getMessage());
                            if (type == REFRESH) {
                                refreshLayout.finishRefresh(false);
                            } else {
                                refreshLayout.finishLoadMore(false);
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.btn_publishJob)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_publishJob:
                // 跳转至发布职位界面
                startActivityForResult(new Intent(getActivity(), PublishRecruitActivity.class), DATA_CHANGED);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The host must be MyRecruitActivity for this cast. Its isDataChanged flag is set before
        // the list reloads from page one.
        if (resultCode == Activity.RESULT_OK) {
            ((MyRecruitActivity) getActivity()).isDataChanged = true;
            // 刷新数据
            refreshLayout.autoRefresh();
        }
    }
}
