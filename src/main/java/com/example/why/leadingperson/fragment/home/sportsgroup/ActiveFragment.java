/*
 * Shows a pull-to-refresh, pageable list of activities loaded from the backend, with an optional
 * image banner header and a category filter. onCreate reads the isShow argument and the shared
 * MyOkHttp client. onCreateView binds the views, builds the adapter in initData and wires refresh
 * and load-more to getGroupList: a refresh requests page 1 and replaces the list, while load-more
 * appends the page held in page. Category picks, and activities started for a result that return
 * RESULT_OK, trigger autoRefresh, which runs the refresh listener again. The banner is fetched by
 * getTopBanner only on refreshes of the main page before any category has been picked.
 */
package com.example.why.leadingperson.fragment.home.sportsgroup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.ActiveDetailsActivity;
import com.example.why.leadingperson.activity.MyActivesActivity;
import com.example.why.leadingperson.adapter.FindActiveRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.bean.GroupDetails;
import com.example.why.leadingperson.utils.OnRecyclerViewHeaderItemClick;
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

import itheima.okhttp3utils.ItHeiMaHttp;
import itheima.okhttp3utils.WSCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActiveFragment extends Fragment {
    /**
     * Shared client taken from MyApplication in onCreate; it must be set before any list request
     * is made.
     */
    private MyOkHttp myOkHttp;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    private View view;
    private Banner banner_team;

    /**
     * Full banner image URLs; cleared and refilled on each successful banner response, then handed
     * to the Banner in initView.
     */
    private List<String> banner_image_path_list = new ArrayList<>();

    /**
     * Backing list for the adapter: a successful refresh clears it and a successful load-more
     * appends to it, then the same list is passed back through upDateData.
     */
    private List<GroupDetails.ActBean> datas = new ArrayList<>();
    private FindActiveRecyclerViewAdapter adapter;

    /**
     * Request kinds passed to getGroupList; its callbacks check them to decide which indicator to
     * finish and whether to clear datas.
     */
    public final static int LOAD_MORE = 1;
    public final static int REFRESH = 2;
    /**
     * Next page for load-more. After a successful request it becomes requestPage + 1, so a refresh
     * that asks for page 1 sets it to 2, and the following load-more asks for 2 and sets 3.
     * Failures leave it unchanged.
     */
    private int page = 1;
    /**
     * Search text sent with every list request; empty unless set from outside.
     */
    public String title = "";
    /**
     * Read from the fragment arguments. When false, nothing loads until a refresh is triggered,
     * the banner is never fetched, and the adapter is told through setShow.
     */
    public boolean isShow = true;
    /**
     * Becomes true on the first category pick and is never reset, so every later refresh skips the
     * banner.
     */
    private boolean isType = false;
    /**
     * Category filter as a string id, or empty for all categories.
     */
    private String cat = "";

    /**
     * Stores the flag in the arguments Bundle so it is restored when the system recreates the
     * fragment; onCreate reads it back.
     */
    public static ActiveFragment newInstance(boolean isShow) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow", isShow);
        ActiveFragment activeFragment = new ActiveFragment();
        activeFragment.setArguments(bundle);
        return activeFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myOkHttp = ((MyApplication) getActivity().getApplication()).mMyOkhttp;
        // Without arguments isShow keeps its default of true.
        if (getArguments() != null) {
            isShow = getArguments().getBoolean("isShow");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_active, container, false);
        // Binding must come before initData and the listener setup, because both use recyclerView
        // and refreshLayout.
        ButterKnife.bind(this, view);
        initData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getGroupList(REFRESH, title);
                if (isShow && !isType) {
                    getTopBanner();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getGroupList(LOAD_MORE, title);
            }
        });
        if (isShow) refreshLayout.autoRefresh(); // the search page lists nothing before a search
        return view;
    }

    private void getGroupList(final int type, String title) {
        // A refresh always asks for page 1 whatever page holds; load-more asks for the stored
        // page.
        final int requestPage = type == REFRESH ? 1 : page;

        myOkHttp.post()
                .url("https://backend.example/Home/activity/activity_list")
                .addParam("key", SharedPreferencesUtil.getInstance(getContext()).getToken())
                .addParam("cat_id", "")
                .addParam("group_id", "")
                .addParam("p", String.valueOf(requestPage))
                .addParam("title", title)
                .addParam("cat_id", cat)
                .enqueue(new JsonResponseHandler() {

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // On a network failure datas and page stay as they were; only the
                        // indicator is finished as failed.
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
                            response.getString("msg");
                            // Status 1 means the data array is present; any other status is
                            // treated as no results.
                            if (status == 1) {
                                if (type == REFRESH) {
                                    // The list is cleared only after a successful refresh
                                    // response, so a failed refresh keeps the old items on screen.
                                    datas.clear();
                                }
                                JSONArray dataArray = response.getJSONArray("data");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject itemObject = dataArray.getJSONObject(i);
                                    GroupDetails.ActBean act = new GroupDetails.ActBean();
                                    // Every field is read with a throwing getter, so a missing or
                                    // mistyped key jumps to the catch block. Items parsed before
                                    // that point stay in datas.
                                    act.setActivity_id(itemObject.getInt("activity_id"));
                                    act.setName(itemObject.getString("name"));
                                    act.setCover(itemObject.getString("cover"));
                                    act.setCat_id(itemObject.getInt("cat_id"));
                                    act.setPrice(itemObject.getDouble("price"));
                                    act.setAddress(itemObject.getString("address"));
                                    act.setScope_start_time(itemObject.getString("scope_start_time"));
                                    act.setScope_end_time(itemObject.getString("scope_end_time"));
                                    act.setSpecific_start_time(itemObject.getString("specific_start_time"));
                                    act.setSpecific_end_time(itemObject.getString("specific_end_time"));
                                    act.setGroup_id(itemObject.getInt("group_id"));
                                    act.setStatus(itemObject.getInt("status"));
                                    act.setCat_name(itemObject.getString("cat_name"));
                                    act.setGroup_name(itemObject.getString("group_name"));
                                    act.setCount(itemObject.getInt("count"));
                                    // head_img is an array of strings, copied into a fresh list
                                    // for the bean.
                                    JSONArray headArray = itemObject.getJSONArray("head_img");
                                    List<String> head = new ArrayList<>();
                                    for (int j = 0; j < headArray.length(); j++) {
                                        head.add(headArray.getString(j));
                                    }
                                    act.setHead_img(head);
                                    datas.add(act);
                                }
                                if (type == REFRESH) {
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    refreshLayout.finishLoadMore(true);
                                }
                                // Derived from requestPage rather than incremented, so a refresh
                                // always resets the sequence to 2.
                                page = requestPage + 1;
                                adapter.upDateData(datas);
                                adapter.notifyDataSetChanged();
                            } else {
                                // For a refresh the list is emptied and shown empty. For load-more
                                // the footer is switched to its no-more-data state and stops
                                // offering further loads.
                                if (type == REFRESH) {
                                    datas.clear();
                                    adapter.upDateData(datas);
                                    adapter.notifyDataSetChanged();
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed response is reported with the parser's message and the
                            // indicator is finished as failed.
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

    private void getTopBanner() {
        ItHeiMaHttp itHeiMaHttp = ItHeiMaHttp.getInstance();
        // Parameter is added to the shared ItHeiMaHttp instance before posting.
        itHeiMaHttp.addParam("type", "4");
        itHeiMaHttp.post("http://backend.example/Home/movement/getBanner", new WSCallBack<String>() {
            @Override
            public void onFailure(Call call, Exception e) {
                // On failure the banner keeps whatever images it already had.
                ToastUtils.showMessage(getActivity(), "失败");
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String msg = jsonObject.getString("msg");
                    // The banner is rebuilt only when msg equals this exact text; any other
                    // message leaves it untouched.
                    if (msg.equals("获取成功")) {
                        banner_image_path_list.clear();
                        JSONArray data = jsonObject.getJSONArray("data");
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            // Each entry is a path relative to the server host, so the host is
                            // prefixed to form a full image URL.
                            String s1 = "http://backend.example" + data.getString(i);
                            list.add(s1);
                            Log.i("mineTAG", s1);
                        }
                        banner_image_path_list.addAll(list);
                        // Rebuilds the banner header with the refilled list.
                        initView();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();

                }
            }
        });
    }

    /**
     * Sets up the list layout and the adapter with its category labels, then registers the item,
     * category and header click listeners.
     */
    private void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        List<String> dateList = new ArrayList<>();
        // Category labels handed to the adapter, which reports a pick back as a title and cat_id.
        dateList.add("全部类别");
        dateList.add("跑步");
        dateList.add("骑行");
        dateList.add("广场舞");
        dateList.add("徒步");
        dateList.add("健身");
        dateList.add("健康管理");
        adapter = new FindActiveRecyclerViewAdapter(getActivity(), datas, dateList);
        // Must be set before the adapter is attached, so the first layout already uses the flag.
        adapter.setShow(isShow);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListenler(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int id, boolean isChecked) {
                // Opened for a result so that returning with RESULT_OK reloads the list through
                // onActivityResult.
                Intent intent = new Intent(getActivity(), ActiveDetailsActivity.class);
                intent.putExtra("activity_id", id);
                startActivityForResult(intent, DATA_CHANGED);
            }
        });
        adapter.setOnItemClickListener(new FindActiveRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String type_title, int cat_id) {
                isType = true;
                // cat_id 0 clears the filter; for example 3 becomes "3" and 0 becomes "".
                if (cat_id != 0) {
                    cat = String.valueOf(cat_id);
                } else {
                    cat = "";
                }
                // Fires the refresh listener, which requests page 1 with the new cat. Because
                // isType is now true, the banner is not reloaded.
                refreshLayout.autoRefresh();
            }
        });

        adapter.setOnRecyclerViewHeaderItemClick(new OnRecyclerViewHeaderItemClick() {
            @Override
            public void onItemClick(int position) {

                // Header position 0 opens MyActivesActivity with type 0; every other position
                // opens it with type 1.
                if (position == 0) {
                    Intent intent = new Intent(getContext(), MyActivesActivity.class);
                    intent.putExtra("type", 0);
                    startActivityForResult(intent, DATA_CHANGED);
                } else {
                    Intent intent = new Intent(getContext(), MyActivesActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, DATA_CHANGED);
                }
            }
        });

    }

    /**
     * The same request code is used for all three activities started from this fragment.
     */
    private static final int DATA_CHANGED = 1001;

    private void initView() {
        // The header view can be null until the adapter has created it; the banner response is
        // then not shown until a later refresh.
        if (adapter.getHeaderView() != null) {
            banner_team = (Banner) adapter.getHeaderView().findViewById(R.id.banner_active);
            banner_team.setImageLoader(new Myloader());
            // Hides the page indicator.
            banner_team.setBannerStyle(BannerConfig.NOT_INDICATOR);
            banner_team.setImages(banner_image_path_list);
            banner_team.start();
            // Every callback of this listener is empty.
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any RESULT_OK, whatever the request code, triggers a full reload starting again from
        // page 1.
        if (resultCode == Activity.RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }

}
