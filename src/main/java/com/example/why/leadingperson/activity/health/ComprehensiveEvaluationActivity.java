/*
 * Shows a paged, filterable list of evaluations for the item whose int "id" arrives in the launch
 * intent. Pull-to-refresh and load-more on the SmartRefreshLayout both go through
 * getEvaluationList, which calls the evaluation-list API on an io thread and hands each response
 * to the adapter on the main thread. Filter taps in the adapter set order_type or score and then
 * trigger a refresh, so the next request carries the new filter from page 1. A reply tap opens
 * ReplyToCommentsActivity, and a RESULT_OK coming back refreshes the list.
 */
package com.example.why.leadingperson.activity.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.Api;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.EvaluationRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.Evaluation;
import com.example.why.leadingperson.utils.RetrofitManager;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tsy.sdk.myokhttp.MyOkHttp;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ComprehensiveEvaluationActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    /**
     * Request kinds for getEvaluationList; they decide whether page is reset and which indicator,
     * refresh or load-more, gets finished.
     */
    private static final int REFRESH = 2;
    private static final int LOAD_MORE = 1;
    /**
     * Request code used when starting the reply screen.
     */
    private static final int DATA_CHANGED = 1001;
    /**
     * Next page to ask for: reset to 1 on refresh and incremented after each status-1 response.
     */
    private int page = 1;
    /**
     * Item id sent with every request; 0 when the intent carries no "id" extra.
     */
    private int id;
    /**
     * Latest response object; null until a response with status 1 or -1 arrives, and the reply
     * handler reads evaluate_id from it by position.
     */
    private Evaluation datas;
    private MyOkHttp myOkHttp;
    private EvaluationRecyclerViewAdapter adapter;
    /**
     * Filter values sent with every request; an empty string means that filter is off.
     */
    private String order_type = "";
    private String score = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprehensive_evaluation);
        id = getIntent().getIntExtra("id", 0);
        // Binding happens after setContentView so the bound views already exist in the window.
        ButterKnife.bind(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        List<String> list1 = new ArrayList<>();
        list1.add("全部评价");
        list1.add("线下课程");
        list1.add("线下服务");
        list1.add("在线咨询");

        List<String> list2 = new ArrayList<>();
        list2.add("全部评分");
        list2.add("非常满意");
        list2.add("比较满意");
        list2.add("一般");
        list2.add("不满意");
        list2.add("很不满意");

        // The adapter is built while datas is still null; it gets the two filter label lists and
        // the current user's name from the application.
        adapter = new EvaluationRecyclerViewAdapter(this, datas, ((MyApplication) getApplication()).userInfo.getUser_name(), list1, list2);
        recyclerView.setAdapter(adapter);

        adapter.setOnReplyButtonClick(new EvaluationRecyclerViewAdapter.OnReplyButtonClick() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(ComprehensiveEvaluationActivity.this, ReplyToCommentsActivity.class);
                // The position indexes into the list of the most recent response held in datas.
                intent.putExtra("evaluate_id", datas.getData().getList().get(position).getEvaluate_id());
                startActivityForResult(intent, DATA_CHANGED);
            }
        });

        adapter.setOnItemClickListener(new EvaluationRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int groupId, String name, int id) {
                // groupId 0 sets order_type and any other group sets score. For order_type the
                // choice index is shifted by one: index 2 sends "3", index 0 clears the filter.
                if (groupId == 0) {
                    if (id != 0) {
                        order_type = String.valueOf(id + 1);
                    } else {
                        order_type = "";
                    }
                    // autoRefresh runs the onRefresh listener, so page goes back to 1 and the list
                    // is reloaded with the new order_type.
                    refreshLayout.autoRefresh();
                } else {
                    if (id != 0) {
                        // Score choices map to falling values: index 1 sends "10", 2 sends "8" and
                        // so on down to 5 sending "2"; an index above 5 leaves score as it was.
                        switch (id) {
                            case 1:
                                score = String.valueOf(10);
                                break;
                            case 2:
                                score = String.valueOf(8);
                                break;
                            case 3:
                                score = String.valueOf(6);
                                break;
                            case 4:
                                score = String.valueOf(4);
                                break;
                            case 5:
                                score = String.valueOf(2);
                                break;
                            default:
                                break;
                        }
                    } else {
                        score = "";
                    }
                    refreshLayout.autoRefresh();
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The adapter's setRefresh is called before each refresh request is sent.
                adapter.setRefresh();
                getEvaluationList(REFRESH);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                getEvaluationList(LOAD_MORE);
            }
        });

        // Both listeners are registered first, so this initial autoRefresh performs the first load
        // through onRefresh.
        refreshLayout.autoRefresh();
    }

    private void getEvaluationList(final int refresh_type) {
        // Only a refresh resets page; a load-more uses the current value, which already points one
        // past the last page loaded.
        if (refresh_type == REFRESH) {
            page = 1;
        }
        RetrofitManager.create().create(Api.class)
                .getEvaluationList(SharedPreferencesUtil.getInstance(this).getToken(), id, page, order_type, score)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Evaluation>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Evaluation evaluation) {
                        // Only status 1 and -1 are handled; any other status leaves datas, page
                        // and the indicator as they are.
                        if (evaluation.getStatus() == 1) {
                            if (refresh_type == REFRESH) {
                                refreshLayout.finishRefresh(true);
                            } else {
                                refreshLayout.finishLoadMore(true);
                            }

                            // This method keeps only the latest response object and passes that
                            // same object to the adapter.
                            datas = evaluation;

                            adapter.upDateData(datas);
                            adapter.notifyDataSetChanged();
                            // Example: a refresh loads page 1 and leaves page at 2, so the next
                            // load-more asks for page 2.
                            page++;
                        } else if (evaluation.getStatus() == -1) {
                            // Status -1 on refresh means the list is empty, so the message is
                            // shown and the displayed list is emptied; on load-more it means the
                            // end was reached.
                            if (refresh_type == REFRESH) {
                                ToastUtils.showMessage(ComprehensiveEvaluationActivity.this, evaluation.getMsg());
                                if (datas != null) {
                                    datas.getData().getList().clear();
                                } else {
                                    // With no earlier response, a new Evaluation holding a new
                                    // DataBean is built so the adapter still receives a data
                                    // object.
                                    datas = new Evaluation();
                                    Evaluation.DataBean dataBean = new Evaluation.DataBean();
                                    datas.setData(dataBean);
                                }
                                adapter.upDateData(datas);
                                adapter.notifyDataSetChanged();
                                refreshLayout.finishRefresh(true);
                            } else {
                                // Marks the layout as having no more data instead of showing a
                                // failed load.
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    // On error the refresh or load-more indicator is finished as failed.
                    @Override
                    public void onError(Throwable e) {
                        // page is not changed here, so a retried load-more asks for the same page
                        // again.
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
        // Only resultCode is checked, so a RESULT_OK from any started screen triggers a full
        // refresh from page 1.
        switch (resultCode) {
            case RESULT_OK:
                refreshLayout.autoRefresh();
                break;

            default:
                break;
        }
    }

    /**
     * Tapping the rl_top bar closes this screen.
     */
    @OnClick(R.id.rl_top)
    public void onViewClicked() {
        finish();
    }
}
