/*
 * Shows a pull-to-refresh, paged list of entry requests and lets the user accept or reject each
 * one. The refresh and load-more callbacks both call getEnterRequestList, which fetches one page
 * through the Retrofit/RxJava Api using the stored token and merges it into enterRequestList, the
 * same list the adapter was built with. The adapter's ok and cancel buttons call agreeJoin, which
 * posts the choice through the shared MyOkHttp client and, on a success status, calls autoRefresh
 * so the list reloads from page one. onCreate must run before agreeJoin because it sets myOkHttp.
 */
package com.example.why.leadingperson.fragment.home.message;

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

import com.example.why.leadingperson.Api;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.EnterRequestRecyclerviewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.bean.EnterRequest;
import com.example.why.leadingperson.utils.RetrofitManager;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationForEntryFragment extends Fragment {

    /**
     * Refresh-type flags passed to getEnterRequestList; the code only compares them to each other.
     */
    private static final int LOAD_MORE = 1;

    private static final int REFRESH = 2;

    private static final int DATA_CHANGED = 1001;

    private View view;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MyOkHttp myOkHttp;
    /**
     * Next page that load-more will request; it starts at 1 and becomes requestPage + 1 after each
     * successful fetch.
     */
    private int page = 1;
    /**
     * Shared with the adapter as one instance, so positions reported by adapter clicks index
     * straight into this list.
     */
    private List<EnterRequest.DataBean> enterRequestList = new ArrayList<>();
    private EnterRequestRecyclerviewAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the client from the application object, so getActivity() must already be non-null,
        // which holds once the fragment is attached.
        myOkHttp = ((MyApplication)getActivity().getApplication()).mMyOkhttp;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_application_for_entry, container, false);
        ButterKnife.bind(this, view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter receives this fragment's list itself, so the clear and addAll calls below
        // change what it shows once it is notified.
        adapter = new EnterRequestRecyclerviewAdapter(getActivity(), enterRequestList);
        recyclerView.setAdapter(adapter);

        adapter.setOnOkClickListener(new EnterRequestRecyclerviewAdapter.onOkClickListener() {
            @Override
            public void onClick(int position) {
                // The strings "ok" and "no" go to the server unchanged as the type parameter.
                agreeJoin(position, "ok");
            }
        });

        adapter.setOnCancelClickListenert(new EnterRequestRecyclerviewAdapter.onCancelClickListener() {
            @Override
            public void onClick(int position) {
                agreeJoin(position, "no");
            }
        });

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.shape_setting_recyclerview_item_line_));
        recyclerView.addItemDecoration(dividerItemDecoration);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getEnterRequestList(REFRESH);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getEnterRequestList(LOAD_MORE);
            }
        });

        return view;
    }

    private void getEnterRequestList(final int refresh_type) {
        // A refresh always asks for page 1, and load-more asks for the stored page; for example,
        // after a refresh and one load-more, page is 3 and the next load-more requests 3.
        final int requestPage = refresh_type == REFRESH ? 1 : page;
        Api api = RetrofitManager.create().create(Api.class);

        String key = SharedPreferencesUtil.getInstance(getActivity()).getToken();
        api.getEnterRequestList(key, requestPage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EnterRequest>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(EnterRequest enterRequest) {
                        // Only status 1 is treated as data; any other status is handled as an
                        // empty result.
                        if (enterRequest.getStatus() == 1) {
                            if (refresh_type == REFRESH) {
                                // Clearing first makes a refresh replace the list instead of
                                // appending a duplicate first page.
                                enterRequestList.clear();
                                refreshLayout.finishRefresh(true);
                            } else {
                                refreshLayout.finishLoadMore(true);
                            }

                            enterRequestList.addAll(enterRequest.getData());
                            adapter.setNewData(enterRequestList);
                            adapter.notifyDataSetChanged();
                            // The page advances only on success, so a failed load-more retries the
                            // same page next time, and a refresh resets it to 2.
                            page = requestPage + 1;
                        } else {
                            // On refresh, a non-1 status empties the list; on load-more, it marks
                            // the layout as having no more data instead of an error.
                            if (refresh_type == REFRESH) {
                                enterRequestList.clear();
                                adapter.notifyDataSetChanged();
                                refreshLayout.finishRefresh(true);
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the error text, then finishes the matching spinner with false so
                        // the layout leaves its loading state.
                        ToastUtils.showMessage(getActivity(), e.getMessage());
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

    private void agreeJoin(final int position, final String type) {
        // enter_id is read from the list at click time, so the position must still match the row
        // the user tapped.
        myOkHttp.post().url("https://api.example/home/user/enterAction")
                .addParam("key", SharedPreferencesUtil.getInstance(getActivity()).getToken())
                .addParam("type", type)
                .addParam("enter_id", String.valueOf(enterRequestList.get(position).getEnter_id()))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");

                            ToastUtils.showMessage(getActivity(), msg);
                            // autoRefresh fires the onRefresh listener above, which re-fetches
                            // page 1 so the list reflects the server's new state.
                            if (status == 1) {
                                refreshLayout.autoRefresh();
                            }

                        } catch (JSONException e) {
                            // A malformed response is only logged, after the toast if msg was
                            // parsed, and no refresh happens.
                            e.printStackTrace();
                        }
                    }

                    // Network or HTTP failures are ignored here, with no message and no refresh.
                    @Override
                    public void onFailure(int statusCode, String error_msg) {

                    }
                });
    }

}
