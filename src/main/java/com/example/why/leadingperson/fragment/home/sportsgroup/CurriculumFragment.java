/*
 * Shows a paged list of courses fetched from the server inside a pull-to-refresh layout, with an
 * optional banner header and a category filter. onCreateView binds the views, builds the adapter
 * in initData and wires refresh and load-more to getGroupList. getGroupList posts the page number,
 * title and category and fills the shared datas list that the adapter displays. A refresh always
 * requests page 1, while load-more requests the page after the last successful one. When isShow is
 * set and no category has been chosen, each refresh also calls getTopBanner, whose images initView
 * draws into the adapter's header. Category taps, and any launched activity returning RESULT_OK,
 * call autoRefresh, which runs the refresh listener again.
 */
package com.example.why.leadingperson.fragment.home.sportsgroup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.MyCurriculumsActivity;
import com.example.why.leadingperson.activity.health.CharacteristicServiceActivity;
import com.example.why.leadingperson.adapter.FindCurriculumRecyclerViewAdapter;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程Fragment设置课程详情界面
 * <p>
 * A simple {@link Fragment} subclass.
 */
public class CurriculumFragment extends Fragment {
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    private View view;
    private MyOkHttp myOkHttp;
    private Banner banner_team;
    /**
     * Banner image URLs, cleared and refilled on each successful banner response, then passed to
     * the Banner in initView.
     */
    private List<String> banner_image_path_list = new ArrayList<>();
    /**
     * Rows shown by the adapter, which receives this same list instance; a refresh replaces its
     * contents and a load-more appends to them.
     */
    private List<GroupDetails.CouBean> datas = new ArrayList<>();
    /**
     * Next page to request on load-more, starting at 1 and set to requestPage + 1 after each
     * status-1 response. A refresh loads page 1 and sets this to 2, so the next load-more asks for
     * 2 and then sets it to 3.
     */
    private int page = 1;
    /**
     * LOAD_MORE and REFRESH tell getGroupList whether to clear the list and which finish call to
     * make on the layout.
     */
    private static final int LOAD_MORE = 1;
    private static final int REFRESH = 2;
    private FindCurriculumRecyclerViewAdapter adapter;
    /**
     * Request code for every activity launched here; onActivityResult does not compare it, so any
     * activity's result can trigger a refresh.
     */
    private static final int DATA_CHANGED = 1001;
    /**
     * Whatever value this holds when a refresh or load-more fires is sent as the title parameter;
     * it defaults to empty.
     */
    public String title = "";
    /**
     * Defaults to true and is overwritten from the arguments in onCreate; it gates the first
     * auto-refresh, the banner fetch and the adapter's setShow.
     */
    public boolean isShow = true;

    public CurriculumFragment() {

    }

    /**
     * Stores isShow in the arguments Bundle rather than a field, so Android restores it when it
     * recreates the fragment.
     */
    public static CurriculumFragment newInstance(boolean isShow) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow", isShow);
        CurriculumFragment fragment = new CurriculumFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The HTTP client is shared through the application object; the cast requires the app's
        // Application class to be MyApplication.
        myOkHttp = ((MyApplication) getActivity().getApplication()).mMyOkhttp;
        if (getArguments() != null) {
            isShow = getArguments().getBoolean("isShow");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_curriculum, container, false);
        // Binding must come before initData and the listener setup, because both read recyclerView
        // and refreshLayout.
        ButterKnife.bind(this, view);
        initData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getGroupList(REFRESH, title);
                // The banner reloads only while isShow is true and no category has been tapped.
                // isType becomes true on the first category tap, so every later refresh skips the
                // banner.
                if (isShow) {
                    if (!isType) {
                        getTopBanner();
                    }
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
        // A refresh always asks for page 1 and leaves the page field untouched until the response
        // succeeds.
        final int requestPage = type == REFRESH ? 1 : page;
        myOkHttp.post()
                .url("https://sportsgroup.example/Home/sports/course_list")
                .addParam("key", SharedPreferencesUtil.getInstance(getContext()).getToken())
                .addParam("cat_id", "")
                .addParam("group_id", "")
                .addParam("p", String.valueOf(requestPage))
                .addParam("title", title)
                .addParam("cat_id", cat)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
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
                            // The value is discarded, but getString throws JSONException when
                            // "msg" is absent, which sends the response to the catch branch.
                            response.getString("msg");
                            if (status == 1) {
                                if (type == REFRESH) {
                                    // The list is cleared only once a successful response arrives,
                                    // so a failed refresh keeps the old rows on screen.
                                    datas.clear();
                                }
                                // Every field is read with the throwing getters, so any missing or
                                // mistyped key ends parsing in the catch branch.
                                JSONArray array = response.getJSONArray("data");
                                for (int a = 0; a < array.length(); a++) {
                                    JSONObject object = array.getJSONObject(a);
                                    GroupDetails.CouBean couBean = new GroupDetails.CouBean();
                                    couBean.setCourse_id(object.getInt("course_id"));
                                    couBean.setName(object.getString("name"));
                                    couBean.setCover(object.getString("cover"));
                                    couBean.setPrice(object.getDouble("price"));
                                    couBean.setAddress(object.getString("address"));
                                    couBean.setScope_start_time(object.getString("scope_start_time"));
                                    couBean.setScope_end_time(object.getString("scope_end_time"));
                                    couBean.setSpecific_start_time(object.getString("specific_start_time"));
                                    couBean.setSpecific_end_time(object.getString("specific_end_time"));
                                    couBean.setGroup_id(object.getInt("group_id"));
                                    couBean.setStatus(object.getInt("status"));
                                    couBean.setGroup_name(object.getString("group_name"));
                                    couBean.setCount(object.getInt("count"));
                                    // Each course carries an array of head image strings, copied
                                    // into a plain list for the bean.
                                    JSONArray head_imgArray = object.getJSONArray("head_img");
                                    List<String> list = new ArrayList<>();
                                    for (int b = 0; b < head_imgArray.length(); b++) {
                                        String head_img = head_imgArray.getString(b);
                                        list.add(head_img);
                                    }
                                    couBean.setHead_img(list);
                                    datas.add(couBean);
                                }
                                if (type == REFRESH) {
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    refreshLayout.finishLoadMore(true);
                                }
                                // The page advances from the page just requested, not from the old
                                // field, so a refresh resets paging correctly.
                                page = requestPage + 1;
                                adapter.upDateData(datas);
                                adapter.notifyDataSetChanged();
                            } else {
                                // Any status other than 1 is treated as "no results". A refresh
                                // then shows an empty list, while a load-more marks the layout as
                                // having no more data, which stops further load-more attempts.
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
                            // On a parse error the layout is finished with false and page stays
                            // unchanged, so the same page is requested again next time.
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

    /**
     * Fetches banner images with type "5". On status 1 it rebuilds banner_image_path_list and
     * calls initView to show the new images.
     */
    private void getTopBanner() {
        myOkHttp.post()
                .url("http://sportsgroup.example/Home/movement/getBanner")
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
                            response.getString("msg");
                            if (status == 1) {
                                banner_image_path_list.clear();
                                JSONArray jsonArray = response.getJSONArray("data");
                                List<String> httpStrList = new ArrayList<>();
                                for (int a = 0; a < jsonArray.length(); a++) {
                                    String httpStr;
                                    // Each returned entry is a path that is appended to the server
                                    // host to form the full image URL.
                                    httpStr = "http://sportsgroup.example" + jsonArray.getString(a);
                                    httpStrList.add(httpStr);
                                }
                                banner_image_path_list.addAll(httpStrList);
                                initView();
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(getActivity(), e.getMessage());
                        }
                    }
                });
    }

    /**
     * Sets up the vertical list and builds the adapter with datas and a fixed list of category
     * labels. It then registers three listeners: course clicks, category clicks and header-item
     * clicks.
     */
    private void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        List<String> list = new ArrayList<>();
        list.add("全部类别");
        list.add("跑步");
        list.add("骑行");
        list.add("广场舞");
        list.add("徒步");
        list.add("健身");
        list.add("健康管理");
        adapter = new FindCurriculumRecyclerViewAdapter(getActivity(), datas, list);
        // setShow receives isShow before setAdapter, so the adapter knows the mode before its
        // first bind.
        adapter.setShow(isShow);
        adapter.setVisibel();
        recyclerView.setAdapter(adapter);
        //设置item点击事件
        adapter.setOnRecyclerViewItemClickListenler(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int curriculum, boolean isClick) {
                // The clicked course id is passed as "course_id"; a RESULT_OK reply triggers a
                // refresh through onActivityResult.
                Intent intent = new Intent(getActivity(), CharacteristicServiceActivity.class);
                intent.putExtra("course_id", curriculum);
                startActivityForResult(intent, DATA_CHANGED);
            }
        });
        //设置类别点击事件
        adapter.setOnItemClickListener(
                new FindCurriculumRecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(String title, int cat_id) {
                        isType = true;
                        // A cat_id of 0 clears the filter and any other id is sent as a string.
                        // autoRefresh then reloads from page 1 using the new cat.
                        if(cat_id != 0){
                            cat = String.valueOf(cat_id);
                        }else{
                            cat = "";
                        }
                        refreshLayout.autoRefresh();
                    }
                }
        );
        //设置顶部点击事件
        adapter.setOnRecyclerViewHeaderItemClick(new OnRecyclerViewHeaderItemClick() {
            @Override
            public void onItemClick(int position) {
                // Position 0 opens MyCurriculumsActivity with type 0, and every other position
                // opens it with type 1.
                if (position == 0) {
                    Intent intent = new Intent(getContext(), MyCurriculumsActivity.class);
                    intent.putExtra("type", 0);
                    startActivityForResult(intent, DATA_CHANGED);
                } else {
                    Intent intent = new Intent(getContext(), MyCurriculumsActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, DATA_CHANGED);
                }
            }
        });
    }

    /**
     * Does nothing until the adapter has created its header view. Otherwise it configures the
     * header's Banner with Myloader and no indicator, gives it the URL list and starts it.
     */
    private void initView() {
        //设置轮播实现自定义加载
        if (adapter.getHeaderView() != null) {
            banner_team = adapter.getHeaderView().findViewById(R.id.banner_curriculum);
            banner_team.setImageLoader(new Myloader());
            banner_team.setBannerStyle(BannerConfig.NOT_INDICATOR);
            banner_team.setImages(banner_image_path_list);
            banner_team.start();
            //设置轮播页面切换监听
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

    /**
     * isType records that a category was chosen; cat holds the category id sent with each list
     * request, with empty meaning no filter.
     */
    private boolean isType = false;
    private String cat = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK refreshes, so backing out of a launched activity normally leaves the list
        // as it is.
        if (resultCode == Activity.RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }
}
