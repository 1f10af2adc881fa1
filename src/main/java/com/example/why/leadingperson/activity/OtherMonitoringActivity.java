/*
 * Shows a paged list of monitoring records inside a pull-to-refresh layout. Pull-down refresh
 * requests page 1 and replaces the list. Pull-up load-more requests the current page and appends
 * to it. The `datas` list is shared with the adapter, and `page` advances only after a successful
 * response. The submit button opens AddOtherMonitoringActivity, and a RESULT_OK return triggers an
 * automatic refresh.
 */
package com.example.why.leadingperson.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.Api;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.OtherMonitoringRecyclerViewAdapter;
import com.example.why.leadingperson.bean.OtherMonitoring;
import com.example.why.leadingperson.utils.RetrofitManager;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.example.why.leadingperson.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OtherMonitoringActivity extends AppCompatActivity {

    /**
     * Mode values passed to getMedicationMonitoring; DATA_CHANGED is only the request code for the
     * add screen.
     */
    private static final int LOAD_MORE = 1;
    private static final int REFRESH = 2;
    private static final int DATA_CHANGED = 1001;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<OtherMonitoring.DataBean> datas = new ArrayList<>();
    private OtherMonitoringRecyclerViewAdapter adapter;
    /**
     * Next page that load-more will request.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_monitoring);
        ButterKnife.bind(this);

        // Forces every item's layout params to MATCH_PARENT in both dimensions, ignoring what the
        // item layout supplies.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
                return new RecyclerView.LayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
        // The adapter is built on the same list the request callback clears and fills.
        adapter = new OtherMonitoringRecyclerViewAdapter(OtherMonitoringActivity.this, datas);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMedicationMonitoring(REFRESH);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMedicationMonitoring(LOAD_MORE);
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_submit:
                startActivityForResult(new Intent(this, AddOtherMonitoringActivity.class), DATA_CHANGED);
                break;
        }
    }

    private void getMedicationMonitoring(int refresh_type) {
        // E.g. after a refresh page is 2, so load-more requests 2 and success moves page to 3.
        final int requestPage = refresh_type == REFRESH ? 1 : page;

        RetrofitManager.create().create(Api.class)
                .getOtherMonitoringList(SharedPreferencesUtil.getInstance(this).getToken(), requestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OtherMonitoring>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(OtherMonitoring otherMonitoring) {
                        if (otherMonitoring.getStatus() == 1) {
                            if (refresh_type == REFRESH) {
                                // Refresh clears before appending, so the new page 1 replaces old
                                // rows.
                                datas.clear();
                                refreshLayout.finishRefresh(true);
                            } else {
                                refreshLayout.finishLoadMore(true);
                            }

                            datas.addAll(otherMonitoring.getData());
                            adapter.setNewData(datas);
                            adapter.notifyDataSetChanged();
                            // Based on requestPage, not page, so a refresh always resets the next
                            // load-more to page 2.
                            page = requestPage + 1;
                        } else {
                            // A non-1 status on load-more is treated as the end of data; on
                            // refresh it ends the animation without touching the list.
                            if (refresh_type == REFRESH) {
                                refreshLayout.finishRefresh(true);
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessage(OtherMonitoringActivity.this, e.getMessage());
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; any RESULT_OK return reloads from page 1.
        if (resultCode == RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }
}
