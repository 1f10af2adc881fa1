/*
 * Shows a paged list of live courses, with a banner header and a category menu supplied through
 * the adapter. Each list request sends the stored token, the page, the title filter and the
 * category id. A refresh reloads page 1 and also reloads the banner until a category has been
 * picked, while load-more appends the next page. Every successful list response also stores
 * live_role, which decides whether the broadcast button opens the log list or the apply screen.
 * Choosing a category sets cat and isType and then starts a refresh through the refresh layout.
 */
package com.example.why.leadingperson.fragment.home.curriculumandlive;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.live.BigLogListActivity;
import com.example.why.leadingperson.activity.live.CourseIntroductionActivity;
import com.example.why.leadingperson.activity.live.ToApplyForLiveActivity;
import com.example.why.leadingperson.adapter.LiveCurriculumRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.bean.LiveCurriculum;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.example.why.leadingperson.view.MyRecyclerView;
import com.example.why.leadingperson.view.Myloader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播课fragment
 */
public class LiveCurriculumFragment extends Fragment {
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.btn_live_broadcast)
    Button btn_live_broadcast;

    private View view;
    private MyOkHttp myOkHttp;
    private Banner banner_team;
    /**
     * Banner image paths. The list is cleared and refilled in place after each successful banner
     * load, so the same instance is handed to the banner each time.
     */
    private List<String>banner_image_path_list = new ArrayList<>();
    private LiveCurriculumRecyclerViewAdapter adapter;
    /**
     * The same instance is held by the adapter. Item clicks index into it by position, and a
     * refresh clears it in place.
     */
    private List<LiveCurriculum> datas = new ArrayList<>();
    private int page = 1;
    /**
     * Stays 0 until a list response succeeds. Only the value 1 sends the broadcast button to
     * BigLogListActivity.
     */
    private int live_role;
    /**
     * Sent as the title parameter on every list request. It is empty unless other code sets it.
     */
    public String title = "";
    private static final int LOAD_MORE = 1;
    private static final int REFRESH = 2;
    /**
     * Set only to true, at category selection, so once a category has been picked, refreshes no
     * longer reload the banner.
     */
    private boolean isType = false;
    /**
     * Category id sent as cat_id. It is empty for the first menu entry and otherwise holds the
     * menu position as a string.
     */
    private String cat = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myOkHttp = ((MyApplication)getActivity().getApplication()).mMyOkhttp;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_curriculum, container, false);
        ButterKnife.bind(this, view);

        // initData uses recyclerView, so it must run after ButterKnife.bind.
        initData();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list request and the banner request run at the same time with separate
                // handlers. Neither waits for the other, and only the list request ends the
                // refresh indicator.
                getGroupList(REFRESH);
                if (!isType){
                    getTopBanner();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getGroupList(LOAD_MORE);
            }
        });

        return view;
    }

    private void getGroupList(final int type) {
        // A refresh always asks for page 1, and load-more asks for the stored page. For example,
        // with page at 4, LOAD_MORE requests 4.
        final int requestPage = type == REFRESH ? 1 : page;
        myOkHttp.post()
                .url("https://app.example/Home/live/index")
                .addParam("key", SharedPreferencesUtil.getInstance(getContext()).getToken())
                .addParam("p", String.valueOf(requestPage))
                .addParam("title", title)
                .addParam("cat_id", cat)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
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
                            // Rows are parsed only for status 1, and the list is cleared first
                            // only on a refresh.
                            if (status == 1) {
                                if (type == REFRESH){
                                    datas.clear();
                                }
                                // On success, data is an object that holds the logList array of
                                // rows and the live_role value.
                                JSONObject liveData = response.getJSONObject("data");
                                JSONArray jsonArray = liveData.getJSONArray("logList");
                                for(int x=0;x<jsonArray.length();x++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(x);
                                    LiveCurriculum curriculum = new LiveCurriculum();
                                    curriculum.setLog_id(jsonObject.getInt("log_id"));
                                    curriculum.setParent_id(jsonObject.getInt("parent_id"));
                                    curriculum.setTitle(jsonObject.getString("title"));
                                    curriculum.setLog_pic(jsonObject.getString("log_pic"));
                                    curriculum.setCat_id(jsonObject.getInt("cat_id"));
                                    curriculum.setIntroduce(jsonObject.getString("introduce"));
                                    curriculum.setSort(jsonObject.getInt("sort"));
                                    curriculum.setPrice(jsonObject.getDouble("price"));
                                    curriculum.setStart_time(jsonObject.getLong("start_time"));
                                    datas.add(curriculum);
                                }
                                // live_role is read after all rows have parsed, so a bad row
                                // leaves the previous role in place.
                                live_role = liveData.getInt("live_role");
                                if (type == REFRESH){
                                    refreshLayout.finishRefresh(true);
                                }else {
                                    refreshLayout.finishLoadMore(true);
                                }

                                // Advances from the page that was requested. For example, a
                                // refresh sets page to 2.
                                page = requestPage + 1;
                                adapter.upDateData(datas);
                                adapter.notifyDataSetChanged();
                            }else {
                                // Any status other than 1: a refresh empties the shown list and
                                // reports success, while load-more marks the list as having no
                                // more data.
                                if (type == REFRESH){
                                    datas.clear();
                                    adapter.upDateData(datas);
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

    private void getTopBanner() {
        myOkHttp.post()
                .url("http://app.example/Home/movement/getBanner")
                .addParam("type", "5")
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(getActivity(), error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);

                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            if (status == 1) {
                                JSONArray jsonArray = response.getJSONArray("data");
                                List<String>list = new ArrayList<>();
                                for (int x = 0 ; x<jsonArray.length();x++){
                                    // Each returned entry is appended to the fixed host prefix to
                                    // form a full image address.
                                    list.add("http://app.example" + jsonArray.getString(x));
                                }
                                // The new paths are built in a separate list first, so a
                                // JSONException partway through the array leaves the previous
                                // paths untouched.
                                banner_image_path_list.clear();
                                banner_image_path_list.addAll(list);
                                // The banner is set up again after every successful load so it
                                // shows the new paths.
                                initView();
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(getActivity(), e.getMessage());
                        }
                    }
                });
    }

    private void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        // The index of each label is the position the category listener receives. Index 0 clears
        // the filter, and the label at index 2 yields cat "2".
        List<String>menuList = new ArrayList<>();
        menuList.add("全部类别");
        menuList.add("跑步");
        menuList.add("骑行");
        menuList.add("广场舞");
        menuList.add("徒步");
        menuList.add("健身");
        menuList.add("健康管理");
        adapter = new LiveCurriculumRecyclerViewAdapter(getActivity(), datas, menuList);
        recyclerView.setAdapter(adapter);

        adapter.setOnRecyclerViewItemClickListenler(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean flag) {
                Intent intent = new Intent(getActivity(), CourseIntroductionActivity.class);
                intent.putExtra("log_id", datas.get(position).getLog_id());
                getActivity().startActivity(intent);
            }
        });

        adapter.setOnItemClickListener(new LiveCurriculumRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String title, int position) {
                isType = true;
                // Position 0 is the all-categories entry, so cat is cleared rather than set to
                // "0".
                if (position != 0){
                    cat = String.valueOf(position);
                }else {
                    cat = "";
                }
                // autoRefresh fires the refresh listener, which requests page 1 with the new cat.
                // Because isType is now true, the banner is not reloaded.
                refreshLayout.autoRefresh();
            }
        });


    }

    private void initView(){
        // Returns early when the adapter has no header view. The paths are then kept only in
        // banner_image_path_list.
        if (adapter.getHeaderView() != null) {
            banner_team = (Banner) (adapter.getHeaderView().findViewById(R.id.banner_curriculum));
            banner_team.setImageLoader(new Myloader());
            banner_team.setBannerStyle(BannerConfig.NOT_INDICATOR);
            banner_team.setImages(banner_image_path_list);
            banner_team.start();

            banner_team.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @OnClick({R.id.btn_live_broadcast})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_live_broadcast:
                // live_role 1 shows the button and opens the log list. Any other value, including
                // the default 0 before the first successful list load, opens the apply screen.
                if (live_role == 1){
                    btn_live_broadcast.setVisibility(View.VISIBLE);
                    startActivity(new Intent(getActivity(), BigLogListActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), ToApplyForLiveActivity.class));
                }

                break;
        }
    }
}
