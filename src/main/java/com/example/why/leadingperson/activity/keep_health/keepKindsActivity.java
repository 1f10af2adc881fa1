/*
 * Lists nearby health stores for one category, sending the category id from the intent together
 * with the device position kept in MyApplication. The results go straight into ContentAdapter,
 * which reports taps back through the CallBack methods this activity implements. A store tap opens
 * the store page and a service tap opens the service detail page, each with the relevant id. The
 * title starts as a generic label and is replaced by the category name of the first result when
 * the list is not empty.
 */
package com.example.why.leadingperson.activity.keep_health;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.ContentAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.IndexBean;
import com.example.why.leadingperson.utils.ToastUtils;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

/**
 * 养生分类：某一分类（sc_id）下附近的养生馆及其服务
 */
public class keepKindsActivity extends BaseActivity implements ContentAdapter.CallBack {

    private ContentAdapter mContentAdapter;
    private TextView tv_title;
    private TextView tv_empty;
    /**
     * Read once in onCreate; it is -1 when the extra is absent and is sent unchanged.
     */
    private int sc_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keep_kinds);
        sc_id = getIntent().getIntExtra("sc_id", -1);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("养生馆");
        tv_empty = findViewById(R.id.tv_empty);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView recContent = findViewById(R.id.rec_content);
        recContent.setLayoutManager(new LinearLayoutManager(this));
        // The second argument registers this activity as the adapter's click callback.
        mContentAdapter = new ContentAdapter(this, this);
        recContent.setAdapter(mContentAdapter);
        // The request is sent once per creation, so returning to this screen does not refresh the
        // list.
        getIndex();
    }

    //该分类下的养生馆
    private void getIndex() {
        RxHttp.postForm("/home/store/index")
                .add("lat", MyApplication.Latitude)//纬度
                .add("lng", MyApplication.Longitude)//经度
                .add("sc_id", sc_id)
                .asObject(IndexBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getStatus() == 1 && bean.getMsg().equals("ok")) {
                        // The whole reply bean goes to the adapter, which takes its rows from it.
                        mContentAdapter.setNewData(bean);
                        // An empty result shows the empty hint and keeps the default title;
                        // otherwise the first store's category name becomes the title.
                        boolean empty = bean.getResult().isEmpty();
                        tv_empty.setVisibility(empty ? View.VISIBLE : View.GONE);
                        if (!empty) {
                            tv_title.setText(bean.getResult().get(0).getSc_name());
                        }
                    } else {
                        ToastUtils.showMessage(this, bean.getMsg());
                    }
                }, e -> ToastUtils.showMessage(this, e.getMessage()));
    }

    @Override
    public void onStoreClick(ContentAdapter.Bean_1 bean) {  //店铺
        startActivity(new Intent(this, KeepStoreActivity.class).putExtra("store_id", bean.getStore_id()));
    }

    @Override
    public void onServiceDetailsClick(ContentAdapter.Bean_2 bean) {  //服务
        startActivity(new Intent(this, KeepServerDetailActivity.class).putExtra("server_id", bean.getService_id()));
    }
}
