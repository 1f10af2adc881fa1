/*
 * Shows one group post together with its paged replies, and lets the user reply to it, like or
 * delete a reply, or delete the post. All reads go through getDynamicList: a pull-to-refresh asks
 * for page 1 and replaces dynamicDetails, while a load-more asks for the page held in page and
 * appends the new replies; both then hand the merged object to the adapter. Each write action
 * first shows a blocking loading dialog, then posts through the shared MyOkHttp client with the
 * stored token, and cancels the dialog on any response. On status 1 a reply, like or reply delete
 * triggers autoRefresh and sets isChanged, which the back key turns into RESULT_OK, while deleting
 * the post returns RESULT_OK and finishes at once.
 */
package com.example.why.leadingperson.activity.portsgroup;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.Api;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.GroupDynaimcDetaisRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.DynamicDetails;
import com.example.why.leadingperson.utils.RetrofitManager;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicDetaisActivity extends BaseActivity {


    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Null until the first successful load; a refresh replaces it, a load-more appends to its
     * reply list, and both adapter listeners index into that reply list by position.
     */
    private DynamicDetails dynamicDetails; //动态数据集合
    private GroupDynaimcDetaisRecyclerViewAdapter adapter;
    private ZLoadingDialog dialog;
    private MyOkHttp myOkHttp;
    /**
     * Taken from the "dynamic_id" intent extra, or 0 when the extra is absent; it is sent with
     * every load, with each reply and with the post delete.
     */
    private int dynamic_id;   //动态ID
    /**
     * The next page a load-more will request; it only advances when a response carries at least
     * one reply. For example, a refresh that returns 10 replies sets it to 2, and a load-more of
     * page 2 that returns 0 replies leaves it at 2.
     */
    private int page = 1;     //页码
    /**
     * Type codes passed to getDynamicList; in its completion calls any value other than REFRESH is
     * treated as a load-more.
     */
    private final static int LOAD_MORE = 1;
    private final static int REFRESH = 2;
    private final static int DATA_CHANGED = 1001;

    private static final String API_DEL_DYNAMIC = "https://app-server.example/Home/dynamic/del_dynamic";
    private static final String API_REPLY_DYNAMIC = "https://app-server.example/Home/dynamic/reply_dynamic";
    private static final String API_REPLY_LIKE = "https://app-server.example/Home/dynamic/reply_like";
    private static final String API_DEL_REPLY = "https://app-server.example/Home/dynamic/del_reply";

    private boolean isDialogShow = false;
    /**
     * Set after a successful reply, like or reply delete, and read only when the back key is
     * handled.
     */
    private boolean isChanged = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_detais);
        // Must be read before the autoRefresh at the end of onCreate fires the first load, which
        // sends this id.
        dynamic_id = getIntent().getIntExtra("dynamic_id",0);
        ButterKnife.bind(this);
        // Only the keyboard's send action submits, and it returns true to consume the event; other
        // actions return false so default handling continues. The text is sent as typed, with no
        // emptiness check here.
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:  // 按下发送
                        showDialog("提交中...");
                        submitReply();
                        return true;
                }
                return false;
            }
        });
        // Uses the application-wide client, so all write requests share one instance.
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // dynamicDetails is still null at this point; real data reaches the adapter later through
        // upDateData in getDynamicList.
        adapter = new GroupDynaimcDetaisRecyclerViewAdapter(this, dynamicDetails);

        // type 0 means like and any other value means delete; position is used directly as an
        // index into dynamicDetails' reply list to find the reply_id.
        adapter.setOnButtonClickListener(new GroupDynaimcDetaisRecyclerViewAdapter.OnButtonClickListener() {
            @Override
            public void onClick(int position, int type) {
                if (type == 0) {
                    showDialog("加载中...");
                    submitLike(dynamicDetails.getData().getReply().get(position).getReply_id());
                } else {
                    showDialog("加载中...");
                    submitDelete(dynamicDetails.getData().getReply().get(position).getReply_id());
                }

            }
        });
        // The position argument is ignored; the whole post is deleted by dynamic_id.
        adapter.setOnDeleteButtonClickListener(new GroupDynaimcDetaisRecyclerViewAdapter.OnDeleteButtonClickListener() {
            @Override
            public void onClick(int position) {
                showDialog("加载中...");
                submitDeleteDynamic(dynamic_id);
            }
        });
        recyclerView.setAdapter(adapter);  //适配器设置

        // Both listeners only choose the load type; paging, merging and finishing the refresh UI
        // all happen in getDynamicList.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {  //下拉刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDynamicList(REFRESH);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {  //上拉加载
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getDynamicList(LOAD_MORE);
            }
        });
        // Runs the refresh listener, so the first load fetches page 1 and fills dynamicDetails
        // before any row can be tapped.
        refreshLayout.autoRefresh();

    }

    @OnClick(R.id.rl_top)
    public void onViewClicked() {
        finish();
    }

    /**
     * Builds a new dialog on every call and stores it in the field, and each network callback
     * cancels whatever dialog the field holds. Since it cannot be cancelled by the user or by
     * touching outside, it stays up until a callback closes it.
     */
    private void showDialog(String string) {
        dialog = new ZLoadingDialog(this)
                .setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(string)
                .setHintTextSize(16)
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5)//时间
                .setDialogBackgroundColor(Color.parseColor("#CC111111"))//透明度
                .setCanceledOnTouchOutside(false)
                .setCancelable(false);
        dialog.show();
        isDialogShow = true;
    }

    /**
     * On status 1 the post is gone, so the result is set to RESULT_OK and the screen closes; any
     * other status shows the server's msg and keeps the screen open.
     */
    private void submitDeleteDynamic(int dynamic_id) {
        //请求服务器
        myOkHttp.post()
                .url(API_DEL_DYNAMIC)
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("dynamic_id", String.valueOf(dynamic_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(DynamicDetaisActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        // The dialog is cancelled before status is checked, so it closes whether
                        // or not the server accepted the request.
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(DynamicDetaisActivity.this, msg);
                            if (status == 1) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(DynamicDetaisActivity.this, e.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts the current text of etContent as a reply to this post; on status 1 the list is
     * reloaded from page 1 so the new reply shows up, and the input field is not cleared here.
     */
    private void submitReply() {
        //请求服务器
        myOkHttp.post()
                .url(API_REPLY_DYNAMIC)
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("dynamic_id", String.valueOf(dynamic_id))
                .addParam("content", etContent.getText().toString())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(DynamicDetaisActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(DynamicDetaisActivity.this, msg);
                            if (status == 1) {
                                // Refreshing from page 1 replaces dynamicDetails and drops any
                                // pages loaded earlier, instead of inserting the change locally.
                                refreshLayout.autoRefresh();
                                isChanged = true;
                            }
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(DynamicDetaisActivity.this, e.getMessage());
                        }
                    }
                });
    }

    /**
     * Same response handling as submitReply, but the request is keyed by reply_id rather than by
     * the post id.
     */
    private void submitLike(int reply_id) {
        //请求服务器
        myOkHttp.post()
                .url(API_REPLY_LIKE)
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("reply_id", String.valueOf(reply_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(DynamicDetaisActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(DynamicDetaisActivity.this, msg);
                            if (status == 1) {
                                refreshLayout.autoRefresh();
                                isChanged = true;
                            }
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(DynamicDetaisActivity.this, e.getMessage());
                        }
                    }
                });
    }

    /**
     * Same response handling as submitLike; on success the refresh rebuilds the list without the
     * deleted reply.
     */
    private void submitDelete(int reply_id) {
        //请求服务器
        myOkHttp.post()
                .url(API_DEL_REPLY)
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("reply_id", String.valueOf(reply_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(DynamicDetaisActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(DynamicDetaisActivity.this, msg);
                            if (status == 1) {
                                refreshLayout.autoRefresh();
                                isChanged = true;
                            }
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(DynamicDetaisActivity.this, e.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取动态列表
     *
     * @param type 加载类型  1 加载更多  2 刷新
     */
    private void getDynamicList(final int type) {
        // A refresh always asks for page 1, and a load-more asks for the stored page; after a
        // refresh that set page to 2, the next load-more requests 2.
        final int requestPage = type == REFRESH ? 1 : page;
        // A new Api service is created on each call; the request runs on an IO thread and the
        // result is handled on the main thread.
        Api service = RetrofitManager.create().create(Api.class);
        service.getDynamicDetails(SharedPreferencesUtil.getInstance(this).getToken(), dynamic_id, requestPage)
                .subscribeOn(Schedulers.io())               //订阅事件  切换到IO线程发射事件
                .observeOn(AndroidSchedulers.mainThread())  //观察者  切换到主线程处理
                .subscribe(new Observer<DynamicDetails>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DynamicDetails details) {
                        // Any status other than 1 goes to the final else, which leaves the data
                        // untouched.
                        if (details.getStatus() == 1) {
                            // An empty reply page on a load-more only replaces the post header and
                            // keeps the replies already shown; on a refresh, or before anything
                            // has been loaded, the whole object is replaced.
                            if (details.getData().getReply().size() == 0) {
                                if (type == LOAD_MORE && dynamicDetails != null) {
                                    dynamicDetails.getData().setDynamic(details.getData().getDynamic());
                                } else {
                                    dynamicDetails = details;
                                }
                            } else {
                                // A non-empty page on a load-more is appended to the existing
                                // list; a refresh replaces it, which discards every earlier page.
                                if (type == LOAD_MORE && dynamicDetails != null) {
                                    dynamicDetails.getData().getReply().addAll(details.getData().getReply());
                                } else {
                                    dynamicDetails = details;
                                }
                            }
                            // After the first load this is the same object each time, updated in
                            // place, so a full notifyDataSetChanged redraws every row.
                            adapter.upDateData(dynamicDetails);  //更新数据
                            adapter.notifyDataSetChanged();
                            // With zero replies a refresh still finishes as successful, a
                            // load-more marks the list as having no more data, and page does not
                            // change.
                            if (details.getData().getReply().size() == 0) {
                                if (type == REFRESH) {
                                    refreshLayout.finishRefresh(true);

                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                if (type == REFRESH) {
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    refreshLayout.finishLoadMore(true);
                                }
                                // Computed from requestPage rather than incremented, so a refresh
                                // always resets it to 2 no matter how far earlier load-mores went.
                                page = requestPage + 1;
                            }

                        } else {
                            // A non-1 status ends a refresh with success true, and marks a
                            // load-more as having no more data, so further load-mores stop.
                            if (type == REFRESH) {
                                refreshLayout.finishRefresh(true);
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessage(DynamicDetaisActivity.this, e.getMessage());
                        if (type == REFRESH) {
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isChanged) {
            setResult(RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }


}
