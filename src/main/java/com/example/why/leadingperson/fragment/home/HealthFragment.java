/*
 * Shows a pageable list of health-service providers fetched over HTTP, under a header that holds
 * an image carousel and a grid of identity categories. onCreateView builds the adapter in
 * initData, wires the refresh and load-more listeners, then calls autoRefresh, whose refresh
 * handler loads page 1 of the list and, unless a category was picked, the banner and the category
 * grid. datas1 is the one list the adapter is built on; page, cat and isType steer later requests.
 * setBanner and setIdentity look up views inside the adapter's header view, so the adapter must
 * exist before any response arrives.
 */
package com.example.why.leadingperson.fragment.home;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.health.HealthServiceMainActivity;
import com.example.why.leadingperson.activity.health.IdentityListActivity;
import com.example.why.leadingperson.adapter.HealthGroupRecyclerViewAdapter;
import com.example.why.leadingperson.adapter.HealthServiceHeaderListRecyclerviewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.bean.Identity;
import com.example.why.leadingperson.bean.IdentityInfo;
import com.example.why.leadingperson.utils.DeviceUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.example.why.leadingperson.view.BadgeHelper;
import com.example.why.leadingperson.view.MyRecyclerView;
import com.example.why.leadingperson.view.Myloader;
import com.jaeger.library.StatusBarUtil;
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

public class HealthFragment extends Fragment {
    private HealthGroupRecyclerViewAdapter adapter;
    private Banner banner_team;
    private View view;
    /**
     * Gives every child at layout position 4 or later a 35 dp top gap; positions 0 to 3 fall into
     * the empty branch and keep the offsets left by super, e.g. position 5 gets top = dpToPx(35).
     */
    RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int pos = parent.getChildLayoutPosition(view);
            if (pos == 0 || pos == 1 || pos == 2 || pos == 3) {
            } else {
                outRect.top = DeviceUtil.dpToPx(getActivity(), 35);
            }
        }
    };
    //下拉刷新,上拉加载控件
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    //列表
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    private HealthServiceHeaderListRecyclerviewAdapter healthServiceHeaderListRecyclerviewAdapter;
    //图片地址
    private List<String> banner_image_path_list = new ArrayList<>();
    private RecyclerView recyclerView_identity;
    private MyOkHttp myOkHttp;
    /**
     * The same list instance is handed to the adapter's constructor and later to upDateData, so
     * clearing or appending here changes what the adapter holds.
     */
    private List<Identity> datas1 = new ArrayList<>();
    /**
     * Next page number for load-more; it starts at 1 and is set to requestPage + 1 after each
     * successful page.
     */
    private int page = 1;
    /**
     * Request kinds passed to getGroupList; they pick page 1 versus the stored page, and which
     * refresh-layout call ends the request.
     */
    private static final int LOAD_MORE = 0x0001;//加载更多
    private static final int REFRESH = 0x0002;//刷新
    private boolean loading = false;
    private List<IdentityInfo> identityInfoList = new ArrayList<>();
    private boolean isType = false;//判断是身份分类跳转还是默认进入
    /**
     * An empty value is sent as identity_id when no category filter applies.
     */
    private String cat = "";//身份分类id
    private BadgeHelper badgeHelper;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the hosting activity's Application to MyApplication to reuse its client, so the
        // fragment only works inside that application class.
        myOkHttp = ((MyApplication) getActivity().getApplication()).mMyOkhttp;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_health, container, false);
        StatusBarUtil.setTranslucent(getActivity(), 112);
        ButterKnife.bind(this, view);
        // Must run before the listeners and autoRefresh, because every network callback uses the
        // adapter it creates.
        initData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getGroupList(REFRESH);
                // Once a category has been picked, isType stays true, so later refreshes reload
                // only the list and leave the header's banner and grid as they were.
                if(!isType){//判断是默认进入还是跳转进来
                    getTopBanner();
                    getIdentityInfo();
                }

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getGroupList(LOAD_MORE);
            }
        });
        // The first load goes through the same onRefresh path as a user pull.
        refreshLayout.autoRefresh();
        return view;
    }


    private void getGroupList(final int type) {
        // A refresh always asks for page 1 while load-more asks for the stored page; e.g. after
        // two successful loads page is 3, and a refresh then requests 1 and resets page to 2.
        final int requestPage = type == REFRESH ? 1 : page;
        // Sends the saved token, the page number and the current category filter.
        myOkHttp.post().url("https://server.example/Home/health/identity_list").addParam("key", SharedPreferencesUtil.getInstance(getActivity()).getToken()).addParam("p", String.valueOf(requestPage)).addParam("identity_id", cat).enqueue(new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showMessage(getActivity(), error_msg);
                // Each failure branch ends the matching operation so the layout leaves its
                // refreshing or loading state.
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
                    String msg = response.getString("msg");
                    if (status == 1) {
                        if (type == REFRESH) {
                            // Only a refresh clears the list; load-more appends the new page after
                            // what is already shown.
                            datas1.clear();
                        }
                        JSONArray data = response.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject o = data.getJSONObject(i);
                            Identity identity = new Identity();
                            // A missing or mistyped key throws JSONException, ending the loop;
                            // rows added before it stay in datas1, but the adapter is not
                            // notified.
                            identity.setId(o.getInt("id"));//符合条件的用户ID
                            identity.setUser_id(o.getInt("user_id"));//用户ID
                            identity.setReal_name(o.getString("real_name"));//真实姓名
                            identity.setSex_id(o.getInt("sex_id"));//性别
                            identity.setIdentity_id(o.getInt("identity_id"));//详情分类
                            identity.setQualification(o.getString("qualification"));//资质
                            identity.setHobby(o.getString("hobby"));//擅长
                            identity.setOrder_num(o.getInt("order_num"));//订单数量
                            identity.setConsulting_price(o.getDouble("consulting_price"));//咨询价格
                            identity.setService_price(o.getDouble("service_price"));//服务的价格
                            identity.setHead_img(o.getString("head_img"));//头像
                            identity.setIdentity_name(o.getString("identity_name"));//目前身份名称
                            datas1.add(identity);
                        }

                        if (type == REFRESH) {
                            refreshLayout.finishRefresh(true);
                        } else {
                            refreshLayout.finishLoadMore(true);
                        }
                        // Advances from requestPage rather than from page, so a refresh restarts
                        // the count.
                        page = requestPage + 1;
                        adapter.upDateData(datas1);
                        adapter.notifyDataSetChanged();
                    } else if (status == -1) {
                        if (type == REFRESH) {
                            datas1.clear();
                            adapter.upDateData(datas1);
                            adapter.notifyDataSetChanged();
                            refreshLayout.finishRefresh(true);
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (JSONException e) {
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
        // Asks for banner type "2"; the server returns image paths, which are prefixed with the
        // host below.
        myOkHttp.post().url("http://server.example/Home/movement/getBanner").addParam("type", "2").enqueue(new JsonResponseHandler() {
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
                        JSONArray data = response.getJSONArray("data");
                        //组装图片
                        List<String> datasImageData = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            String s = "http://server.example" + data.getString(i);
                            datasImageData.add(s);
                        }
                        // Clears and refills the existing list rather than replacing it, so the
                        // list object passed to the Banner stays the same.
                        banner_image_path_list.clear();
                        banner_image_path_list.addAll(datasImageData);
                        // Each successful banner response looks up the header view again and
                        // restarts the carousel.
                        setBanner();
                    }
                } catch (JSONException e) {
                    ToastUtils.showMessage(getActivity(), e.getMessage());
                }
            }
        });
    }

    private void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Menu titles for the adapter; index 0 stands for all categories and the rest are sent by
        // index as the filter.
        List list = new ArrayList();
        list.add("全部类别");
        list.add("健身教练");
        list.add("健康管理师");
        list.add("私人医生");
        list.add("运动处方师");
        list.add("康复理疗师");
        list.add("营养师");
        list.add("心里咨询师");
        list.add("护士");
        adapter = new HealthGroupRecyclerViewAdapter(getActivity(), datas1, list);
        recyclerView.setAdapter(adapter);
        //先调用
        adapter.setOnRecyclerViewItemClickListenler(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int pos, boolean b) {
                Intent intent = new Intent(getActivity(), HealthServiceMainActivity.class);
                intent.putExtra("id", datas1.get(pos).getId());
                startActivity(intent);
            }
        });
        //再调用
        adapter.setOnItemClickListener(new HealthGroupRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String onMenuTitle, int position) {
                isType = true;
                // The menu index itself becomes the identity_id sent to the server.
                if (position != 0) {
                    cat = String.valueOf(position);
                } else {
                    cat = "";
                }
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Builds a new four-column grid adapter on each call, replacing the one from the previous
     * refresh, bound to identityInfoList.
     */
    private void setIdentity() {
        recyclerView_identity = (RecyclerView) adapter.getHeaderView().findViewById(R.id.recyclerView);
        recyclerView_identity.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        healthServiceHeaderListRecyclerviewAdapter = new HealthServiceHeaderListRecyclerviewAdapter(getActivity(), identityInfoList);
        recyclerView_identity.setAdapter(healthServiceHeaderListRecyclerviewAdapter);
        //点击事件
        healthServiceHeaderListRecyclerviewAdapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int pos, boolean b) {
                //跳转列表
                Intent intent = new Intent(getActivity(), IdentityListActivity.class);
                // Passes the chosen category's id and name to the category list screen.
                intent.putExtra("identity_id", identityInfoList.get(pos).getIdentity_id());
                intent.putExtra("identity_name", identityInfoList.get(pos).getName());
                startActivity(intent);
            }
        });
    }

    /**
     * Looks up the carousel inside the adapter's header on each call, then hands it the shared
     * path list and starts it with no indicator.
     */
    private void setBanner() {
        banner_team = (Banner) adapter.getHeaderView().findViewById(R.id.banner_team);
        //设置图片加载器
        banner_team.setImageLoader(new Myloader());
        //设置指示器样式
        banner_team.setBannerStyle(BannerConfig.NOT_INDICATOR);
        //设置轮播要显示的Data
        banner_team.setImages(banner_image_path_list);
        //轮播开始
        banner_team.start();
        // Page changes are listened for but every callback is empty.
        banner_team.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Loads the categories shown in the header grid, sending the saved token.
     */
    private void getIdentityInfo() {
        myOkHttp.post().url("https://server.example/Home/health/add_identity_info").addParam("key", SharedPreferencesUtil.getInstance(getActivity()).getToken()).enqueue(new JsonResponseHandler() {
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
                        // A refresh can be ended by this response as well as by the list response,
                        // whichever handler reaches its finish call first.
                        refreshLayout.finishRefresh(true);
                        // The list is cleared before parsing, so a parse failure partway leaves
                        // only the entries read so far, with no grid rebuilt.
                        identityInfoList.clear();
                        JSONArray data = response.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject o = data.getJSONObject(i);
                            IdentityInfo identityInfo = new IdentityInfo();
                            identityInfo.setIdentity_id(o.getInt("identity_id"));
                            identityInfo.setName(o.getString("name"));
                            identityInfo.setImg(o.getString("img"));
                            identityInfoList.add(identityInfo);
                        }
                        // The grid is rebuilt before setNewData, which receives the same list the
                        // new adapter was built on.
                        setIdentity();
                        healthServiceHeaderListRecyclerviewAdapter.setNewData(identityInfoList);
                        healthServiceHeaderListRecyclerviewAdapter.notifyDataSetChanged();

                    }
                } catch (JSONException e) {
                    // Parse errors here are only printed to the log, while the other two requests
                    // show them in a toast.
                    e.printStackTrace();
                }
            }
        });
    }

}
