/*
 * Shows a group's notices in a pull-to-refresh list, fetched page by page through a Retrofit Api
 * with RxJava for the group id passed by the launching intent. Refresh resets page to 1 and
 * load-more uses the current page. Each successful reply hands the returned DataBean to the
 * adapter and advances page. A boss flag of 1 makes the add button visible; it opens the release
 * screen for a result, and a RESULT_OK return starts a new refresh. Tapping a notice opens its
 * details with the group and notice ids.
 */
package com.example.why.leadingperson.activity.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.Api;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.GroupNoticeRecyclerViewAdapter;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.Notice;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.RetrofitManager;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tsy.sdk.myokhttp.MyOkHttp;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GroupAnnouncementListActivity extends BaseActivity {

    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_addNew)
    Button btnAddNew;

    /**
     * These codes tell getNoticeList whether to reset page and which finish call to make on the
     * refresh layout.
     */
    private static final int REFRESH = 2;//下拉刷新
    private static final int LOAD_MORE = 1;//加载更多
    /**
     * Request code for the release screen, checked in onActivityResult.
     */
    private static final int DATA_CHANGED = 1001;//数据变化

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private GroupNoticeRecyclerViewAdapter adapter;
    private int group_id;
    /**
     * Starts as null and is replaced by each successful reply. The item click handler reads notice
     * ids from it.
     */
    private Notice.DataBean datas;
    /**
     * Next page to request. It is reset to 1 on refresh and incremented after each status-1 reply.
     */
    private int page = 1;
    private MyOkHttp myOkHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_announcement_list);
        // Defaults to 0 when the extra is missing. The same value is sent with every list request
        // and passed on to the detail and release screens.
        group_id = getIntent().getIntExtra("group_id", 0);
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with datas still null and receives data only through setNewData.
        adapter = new GroupNoticeRecyclerViewAdapter(this, datas);
        adapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isLong) {
                Intent intent = new Intent(GroupAnnouncementListActivity.this, GroupNoticeDetailsActivity.class);
                intent.putExtra("group_id", group_id);
                // The position indexes the notices of the latest reply, so it relies on the
                // adapter holding that same data.
                intent.putExtra("notice_id", datas.getNotices().get(position).getNotice_id());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getNoticeList(REFRESH);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getNoticeList(LOAD_MORE);
            }
        });
        // Fires the refresh listener, so the first page loads as soon as the screen opens.
        refreshLayout.autoRefresh();
    }


    /*
        获取通知列表
     */
    private void getNoticeList(int refresh_type) {
        // For example, after two successful loads page is 3, and a pull-down sets it back to 1
        // before the request.
        if (refresh_type == REFRESH) {
            page = 1;
        }
        // A new Api proxy is built on every call.
        Api api = RetrofitManager.create().create(Api.class);
        Observable<Notice> noticeObservable = api.getNoticeList(SharedPreferencesUtil.getInstance(GroupAnnouncementListActivity.this).getToken(), group_id, page);
        // The request runs on the io scheduler and results arrive on the main thread, where views
        // can be updated.
        noticeObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Notice>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Notice o) {
                        // Any status other than 1 ends a refresh normally and marks load-more as
                        // having no more data.
                        if (o.getStatus() == 1) {
                            if (refresh_type == REFRESH) {
                                refreshLayout.finishRefresh(true);
                            } else {
                                refreshLayout.finishLoadMore(true);
                            }
                            datas = o.getData();
                            // This code only ever makes the add button visible and never hides it
                            // again.
                            if (datas.getBoss() == 1) {
                                btnAddNew.setVisibility(View.VISIBLE);
                            }
                            // Hands the adapter the whole DataBean from this reply and redraws the
                            // list.
                            adapter.setNewData(datas);
                            adapter.notifyDataSetChanged();
                            // page advances only on status 1, so a failed reply leaves the same
                            // page to be requested next time.
                            page++;
                        } else {
                            if (refresh_type == REFRESH) {
                                refreshLayout.finishRefresh(true);
                            } else {
                                // Puts the layout in its no-more-data state, so further load-more
                                // gestures stop.
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passing false reports that the operation failed. page is left unchanged.
                        if (refresh_type == REFRESH) {
                            refreshLayout.finishRefresh(false);
                        } else {
                            refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @OnClick({R.id.rl_top, R.id.btn_addNew})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                finish();
                break;
            case R.id.btn_addNew:
                // Opened for a result so that a newly released notice can trigger a reload here.
                Intent intent = new Intent(this, ReleaseTeamAnnouncementActivity.class);
                intent.putExtra("group_id", group_id);
                startActivityForResult(intent, DATA_CHANGED);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful release reloads the list. autoRefresh goes through the refresh
        // listener, which resets page to 1.
        if (requestCode == DATA_CHANGED && resultCode == RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }
}
