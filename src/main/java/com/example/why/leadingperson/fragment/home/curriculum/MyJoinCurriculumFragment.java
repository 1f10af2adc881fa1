/*
 * Shows the courses the user has joined as a paged list that is loaded from the server with the
 * stored token and a page number. Pull-to-refresh asks for page 1 and replaces the list, while
 * load-more asks for the stored page and appends to it. Each response is parsed into
 * Curriculum.DataBean rows in curriculumList, which is the list the adapter holds, and page moves
 * forward only after a successful parse. Tapping a row opens the detail screen for a result, and a
 * RESULT_OK return flags the host and refreshes the list. The empty-state views belong to the host
 * activity, which the casts require to be MyCurriculumsActivity.
 */
package com.example.why.leadingperson.fragment.home.curriculum;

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

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.MyCurriculumsActivity;
import com.example.why.leadingperson.activity.health.CharacteristicServiceActivity;
import com.example.why.leadingperson.adapter.MyCurriculumListRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.bean.Curriculum;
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

public class MyJoinCurriculumFragment extends Fragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private View view;
    private MyOkHttp myOkHttp;
    /**
     * Next page number for load-more. It starts at 1 and is set to requestPage + 1 after each
     * successful page, so it is 2 right after a refresh.
     */
    private int page = 1;
    /**
     * The same instance is handed to the adapter in onCreateView, and the response handlers change
     * it in place. Item clicks index into it by adapter position, so it must stay in step with
     * what the adapter shows.
     */
    private List<Curriculum.DataBean>curriculumList = new ArrayList<>();
    private MyCurriculumListRecyclerViewAdapter adapter;
    /**
     * Request type codes for getMyJoinCurriculums. They choose which page is requested and whether
     * finishRefresh or finishLoadMore ends the spinner.
     */
    private static final int LOAD_MORE = 1;
    private static final int REFRESH = 2;
    /**
     * Request code for the detail screen. onActivityResult checks only resultCode, not this value.
     */
    private static final int DATA_CHANGED = 1001;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the shared MyOkHttp client from the application object; getActivity() is non-null
        // here because the fragment is attached by onCreate.
        myOkHttp = ((MyApplication) getActivity().getApplication()).mMyOkhttp;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_join_curriculum, container, false);
        // Binding has to happen before recyclerView and refreshLayout are used below; until then
        // both fields are null.
        ButterKnife.bind(this, view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new MyCurriculumListRecyclerViewAdapter(getActivity(), curriculumList);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean flag) {
                Intent intent = new Intent(getActivity(), CharacteristicServiceActivity.class);
                intent.putExtra("course_id", curriculumList.get(position).getCourse_id());
                // Started from the fragment rather than the activity, so the result is delivered
                // to this fragment's onActivityResult.
                startActivityForResult(intent, DATA_CHANGED);
            }
        });


        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_setting_recyclerview_item_line_));
        recyclerView.addItemDecoration(itemDecoration);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getMyJoinCurriculums(REFRESH);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMyJoinCurriculums(LOAD_MORE);
            }
        });

        return view;
    }

    /**
     * 1:加载更多   2：刷新
     */
    private void getMyJoinCurriculums(final int type) {
        // A refresh always restarts at page 1, and load-more uses the stored page. For example,
        // with page at 3, LOAD_MORE requests 3 and REFRESH requests 1. The value is captured so
        // the handler advances page from the page actually requested.
        final int requestPage = type == REFRESH ? 1 : page;
        myOkHttp.post()
                .url("https://app.example/Home/user/my_join_course")
                .addParam("key", SharedPreferencesUtil.getInstance(getActivity()).getToken())
                .addParam("p", String.valueOf(requestPage))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // On a network failure the matching finish call is made with false so the
                        // refresh or load-more indicator stops.
                        ToastUtils.showMessage(getActivity(), error_msg);
                        if (type == REFRESH){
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
                            // Status 0 shows the host's empty-state text with the server message,
                            // but only on a refresh or while the list is empty. For example, a
                            // load-more that returns 0 while rows are showing falls into the else
                            // branch, which hides the empty-state views.
                            if (status == 0 && getActivity() != null && adapter != null && (type == REFRESH || adapter.getItemCount()==0)){
                                ((MyCurriculumsActivity)getActivity()).tv_info.setText(msg);
                                ((MyCurriculumsActivity)getActivity()).tv_info.setVisibility(View.VISIBLE);
                                ((MyCurriculumsActivity)getActivity()).frame_null.setVisibility(View.VISIBLE);
                            }else if (getActivity() != null){
                                ((MyCurriculumsActivity)getActivity()).frame_null.setVisibility(View.GONE);
                                ((MyCurriculumsActivity)getActivity()).tv_info.setVisibility(View.GONE);
                            }
                            if (status == 1) {
                                if (type == REFRESH){
                                    // Rows are cleared only on a refresh, and only once status 1
                                    // is known, so a refresh that fails keeps the old rows.
                                    curriculumList.clear();
                                }
                                JSONArray jsonArray = response.getJSONArray("data");
                                for (int x = 0; x < jsonArray.length(); x++) {
                                    Curriculum.DataBean dataBean = new Curriculum.DataBean();
                                    JSONObject jsonObject = jsonArray.getJSONObject(x);
                                    dataBean.setCourse_id(jsonObject.getInt("course_id"));
                                    dataBean.setName(jsonObject.getString("name"));
                                    dataBean.setCover(jsonObject.getString("cover"));
                                    dataBean.setPrice(jsonObject.getDouble("price"));
                                    dataBean.setAddress(jsonObject.getString("address"));
                                    dataBean.setScope_start_time(jsonObject.getString("scope_start_time"));
                                    dataBean.setScope_end_time(jsonObject.getString("scope_end_time"));
                                    dataBean.setSpecific_start_time(jsonObject.getString("specific_start_time"));
                                    dataBean.setSpecific_end_time(jsonObject.getString("specific_end_time"));
                                    dataBean.setGroup_id(jsonObject.getInt("group_id"));
                                    dataBean.setStatus(jsonObject.getInt("status"));
                                    dataBean.setGroup_name(jsonObject.getString("group_name"));
                                    dataBean.setCount(jsonObject.getInt("count"));

                                    List<String>headImgList = new ArrayList<>();
                                    // The head_img array is read only when count is above 0. A
                                    // count of 0 leaves an empty image list on the row.
                                    if (jsonObject.getInt("count")>0){
                                        JSONArray jsonArray1 = jsonObject.getJSONArray("head_img");
                                        for (int i = 0; i < jsonArray1.length();i++){
                                            headImgList.add(jsonArray1.getString(i));
                                        }
                                    }
                                    dataBean.setHead_img(headImgList);
                                    curriculumList.add(dataBean);
                                }
                                if (type == REFRESH){
                                    refreshLayout.finishRefresh(true);
                                }else {
                                    refreshLayout.finishLoadMore(true);
                                }

                                // For example, a refresh sets page to 2, and a load-more of page 2
                                // sets it to 3.
                                page = requestPage + 1;
                                adapter.updateNewData(curriculumList);
                                adapter.notifyDataSetChanged();
                            }else {
                                // Any status other than 1: a refresh empties the list but reports
                                // success, while a load-more marks the list as having no more
                                // data, which stops further load-more calls.
                                if (type == REFRESH){
                                    curriculumList.clear();
                                    adapter.notifyDataSetChanged();
                                    refreshLayout.finishRefresh(true);
                                }else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(getActivity(), e.getMessage());
                            if (type == REFRESH){
                                refreshLayout.finishRefresh(false);
                            }else {
                                refreshLayout.finishLoadMore(false);
                            }
                        }
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is acted on. The host's isDataChanged flag is set, and autoRefresh fires
        // the refresh listener, which reloads page 1.
        if (resultCode == Activity.RESULT_OK){
            ((MyCurriculumsActivity)getActivity()).isDataChanged = true;
            refreshLayout.autoRefresh();
        }

    }
}
