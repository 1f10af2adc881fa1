/*
 * Shows a paged, pull-to-refresh list of job-seeker entries fetched from a server, with an image
 * banner placed in the list adapter's header view. onCreate takes the shared HTTP client from the
 * application, and onCreateView binds the views, wires the adapter through initData and registers
 * the refresh and load-more listeners. A refresh reloads page 1 of the list together with the
 * banner images, while a load-more requests the page held in page. Both paths write into the
 * single datas list that the adapter renders. Tapping a row opens a details screen for that entry,
 * and the apply button makes sure a local chat record exists for the entry's phone before opening
 * a chat screen.
 */
package com.example.why.leadingperson.fragment.home.recruit;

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
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.health.OnlineConsultingActivity;
import com.example.why.leadingperson.activity.requestjob.RequestJobDetailsActivity;
import com.example.why.leadingperson.adapter.RequestJobRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.bean.Chat;
import com.example.why.leadingperson.bean.ChatDao;
import com.example.why.leadingperson.bean.RequestJob;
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
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 求职
 */

public class JobWantedFragment extends Fragment {

    /**
     * REFRESH and LOAD_MORE only need to differ; the type decides whether datas is reset, which
     * page is sent and which SmartRefreshLayout finish call closes the indicator.
     */
    private static final int REFRESH = 2;
    private static final int LOAD_MORE = 1;
    /**
     * Sent as the "title" parameter on every list request and read when each request is built, so
     * a new value applies from the next refresh or load-more; empty by default.
     */
    public String title = "";

    private MyOkHttp myOkHttp;

    /**
     * Kept as one list instance that is cleared and refilled, and handed to the banner on each
     * successful banner fetch.
     */
    private List<String> banner_image_path_list = new ArrayList<>();

    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;

    private RequestJobRecyclerViewAdapter adapter;

    private PopupWindow popupWindow;

    /**
     * The adapter receives this same instance at construction and again through upDateData, so it
     * is cleared and appended in place rather than replaced.
     */
    private List<RequestJob> datas = new ArrayList<>();

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    private View view;

    private Banner banner_team;

    /**
     * Next page a load-more will request; it starts at 1 and moves forward only after a page is
     * parsed successfully.
     */
    private int page = 1;

    private ZLoadingDialog dialog;

    private boolean isDialogShow = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to be attached, since the client is read from the hosting
        // activity's application object.
        myOkHttp = ((MyApplication)getActivity().getApplication()).mMyOkhttp;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_job_wanted, container, false);
        // Binding must happen before initData, which uses recyclerView, and before the listeners
        // are set on refreshLayout.
        ButterKnife.bind(this, view);

        initData();
        // A pull-down reloads the first page of the list and also refetches the banner, as two
        // independent requests.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getRequestJobList(REFRESH);
                getTopBanner();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getRequestJobList(LOAD_MORE);
            }

        });

        return view;
    }


    private void getRequestJobList(final int type) {
        // Refresh always asks for page 1, and load-more asks for the stored page. For example,
        // starting from page = 1, a refresh requests 1 and sets page to 2, and a following
        // load-more then requests 2 and sets page to 3.
        final int requestPage = type == REFRESH ? 1 : page;
        myOkHttp.post()
                .url("https://server.example/Home/recruitment/req_job_list")
                .addParam("key", SharedPreferencesUtil.getInstance(getContext()).getToken())
                .addParam("p", String.valueOf(requestPage))
                .addParam("title", title)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(getActivity(), error_msg);
                        // Only the indicator that started this request is closed as failed. page
                        // is left unchanged, so the next load-more asks for the same page again.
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
                                // Clearing only on refresh is what makes load-more append the new
                                // entries after the ones already shown.
                                if (type == REFRESH) {
                                    datas.clear();
                                }
                                JSONArray data = response.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    // Every key below is read with getInt or getString, so an
                                    // entry missing any of them throws JSONException. Control then
                                    // goes to the catch block, which closes the indicator as
                                    // failed without advancing page.
                                    JSONObject requestJob = data.getJSONObject(i);
                                    RequestJob requestJob1 = new RequestJob();
                                    requestJob1.setReq_id(requestJob.getInt("req_id"));
                                    requestJob1.setUser_id(requestJob.getInt("user_id"));
                                    requestJob1.setPosition(requestJob.getString("position"));
                                    requestJob1.setSalary(requestJob.getString("salary"));
                                    requestJob1.setNature(requestJob.getString("nature"));
                                    requestJob1.setScale(requestJob.getString("scale"));
                                    requestJob1.setAddress(requestJob.getString("address"));
                                    requestJob1.setAdd_time(requestJob.getString("add_time"));
                                    requestJob1.setHead_img(requestJob.getString("head_img"));
                                    requestJob1.setPhone(requestJob.getString("phone"));
                                    requestJob1.setReal_name(requestJob.getString("real_name"));
                                    requestJob1.setSex_id(requestJob.getInt("sex_id"));
                                    requestJob1.setYears(requestJob.getInt("years"));
                                    requestJob1.setSchool(requestJob.getString("school"));
                                    requestJob1.setWork_years(requestJob.getString("work_years"));
                                    requestJob1.setIs_my(requestJob.getInt("is_my"));
                                    datas.add(requestJob1);
                                }
                                if (type == REFRESH) {
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    refreshLayout.finishLoadMore(true);
                                }
                                // page is derived from the page actually requested rather than
                                // incremented, so a refresh always resets paging to 2.
                                page = requestPage + 1;
                                // The whole list is pushed to the adapter and fully redrawn, even
                                // when a load-more only appended entries.
                                adapter.upDateData(datas);
                                adapter.notifyDataSetChanged();
                            } else {
                                // A status other than 1 empties the list on refresh but, on
                                // load-more, tells the layout that no further pages exist and
                                // keeps the current entries.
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
        // The banner request runs only from the refresh listener. A failure only shows a message
        // and leaves the current banner images in place.
        myOkHttp.post().url("http://server.example/Home/movement/getBanner").addParam("type", "5").enqueue(new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showMessage(getActivity(),error_msg);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                try {
                    int status = response.getInt("status");
                    String msg = response.getString("msg");
                    if (status == 1) {
                        JSONArray data = response.getJSONArray("data");
                        List<String> topBanner = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            // The server returns paths without a host, so each one is prefixed to
                            // form a full image address.
                            String img = "http://server.example" + data.getString(i);
                            topBanner.add(img);
                        }
                        // The old images are dropped only after the whole array is parsed, so a
                        // JSONException part-way through leaves the previous list intact.
                        banner_image_path_list.clear();
                        banner_image_path_list.addAll(topBanner);
                        // The banner is set up again on every successful fetch so that it shows
                        // the new image list.
                        initView();
                    }
                } catch (JSONException e) {
                    ToastUtils.showMessage(getActivity(),e.getMessage());
                }
            }
        });
    }

    private void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter keeps the datas reference, so the later clear and add calls on datas change
        // what it displays.
        adapter = new RequestJobRecyclerViewAdapter(getActivity(), datas);

        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListenler(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isLongClick) {
                Intent intent = new Intent(getActivity(), RequestJobDetailsActivity.class);
                Bundle bundle = new Bundle();
                // position is used directly as an index into datas, and the entry is passed to the
                // details screen as a Parcelable under the key "requestJob".
                bundle.putParcelable("requestJob", datas.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        adapter.setOnApplyButtonClick(new RequestJobRecyclerViewAdapter.OnApplyButtonClick() {
            @Override
            public void onClick(int position) {
                // Looks up an existing chat record by the entry's phone number so that applying to
                // the same entry twice does not insert a second record.
                Chat chat2 = ((MyApplication) getActivity().getApplication())
                        .getDaoInstant().getChatDao().queryBuilder().where(ChatDao.Properties.UserPhone.eq(datas.get(position).getPhone())).unique();
                if (chat2 == null) {
                    Chat chat = new Chat();
                    chat.setUserPhone(datas.get(position).getPhone());
                    chat.setEndTime("forever");//永久有效,即好友关系
                    ((MyApplication) getActivity().getApplication()).getDaoInstant().getChatDao().insert(chat);
                }
                // The chat screen opens whether or not a record was just inserted, keyed by the
                // same phone number.
                Intent intent = new Intent(getActivity(), OnlineConsultingActivity.class);
                intent.putExtra("phone", datas.get(position).getPhone());
                startActivity(intent);
            }

        });

    }

    //顶部Banner
    private void initView() {

        // The banner is configured only when the adapter has a header view, because the banner
        // widget is looked up inside that header.
        if (adapter.getHeaderView() != null) {
            banner_team = (Banner) adapter.getHeaderView().findViewById(R.id.banner_curriculum);
            banner_team.setImageLoader(new Myloader());
            // NOT_INDICATOR turns off the page indicator, and the image loader must be set before
            // start so the banner can load the URLs.
            banner_team.setBannerStyle(BannerConfig.NOT_INDICATOR);
            banner_team.setImages(banner_image_path_list);
            banner_team.start();
            // All three page-change callbacks are empty, so paging through the banner has no
            // effect on the rest of the screen.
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
    }

}
