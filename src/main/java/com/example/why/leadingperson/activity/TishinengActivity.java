/*
 * Shows fitness entries fetched from the server in a RecyclerView, and pull-to-refresh repeats the
 * same request. initNetData posts the stored token with page 1 and parses the whole JSON reply
 * into fitnessBean with Gson. When the status is -1 it shows a fallback set of views (back image,
 * info text and two buttons); otherwise it hides them and passes the list to tishinengAdapter. The
 * fallback buttons open IdentityListActivity for one identity id and name. onCreate builds the
 * adapter before the first request, so every response has a place to go.
 */
package com.example.why.leadingperson.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.health.IdentityListActivity;
import com.example.why.leadingperson.adapter.tishinengAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.bean.fitnessBean;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.List;

import org.json.JSONObject;

public class TishinengActivity extends AppCompatActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.im_back)
    ImageView im_back;
    @BindView(R.id.btn_other)
    Button btn_other;
    @BindView(R.id.btn_other_1)
    Button btn_other_1;

    /**
     * Created in initRecycleView, which onCreate calls before initNetData, so setData in the
     * success callback always has an adapter.
     */
    private tishinengAdapter mAdapter;
    private Gson gson;
    private MyOkHttp myOkHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tishineng);
        ButterKnife.bind(this);
        // A single Gson instance is reused to parse every response.
        gson = new Gson();
        myOkHttp = ((MyApplication)getApplication()).mMyOkhttp;
        initRecycleView();
        initRefreshLayout();
        initNetData();
    }

    /**
     * finishRefresh is called right after the request is queued, so the refresh indicator stops
     * before the new data arrives instead of waiting for the response.
     */
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initNetData();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Always asks for page "p" = 1, so a refresh replaces the list with the first page and never
     * appends.
     */
    private void initNetData() {
        myOkHttp.post()
                .url("https://app-server.example/home/Monitor/fitness")
                .addParam("key", SharedPreferencesUtil.getInstance(TishinengActivity.this).getToken())
                .addParam("p",String.valueOf(1))
        .enqueue(new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showMessage(TishinengActivity.this,error_msg);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                String res = response.toString();
                // The parsed JSONObject is turned back into a string and mapped onto fitnessBean;
                // the data list is read before the status is checked.
                fitnessBean bean = gson.fromJson(res,fitnessBean.class);
                List<fitnessBean.DataBean> data = bean.getData();
                // Status -1 toasts the server message, shows the fallback views and returns
                // without calling setData, so the adapter keeps whatever it held before.
                if(bean.getStatus()==-1){
                    ToastUtils.showMessage(TishinengActivity.this,bean.getMsg());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            im_back.setVisibility(View.VISIBLE);
                            btn_other.setVisibility(View.VISIBLE);
                            btn_other_1.setVisibility(View.VISIBLE);
                            tv_info.setVisibility(View.VISIBLE);
                        }
                    });
                    return;
                }
                // Any other status hides the fallback views through runOnUiThread, while setData
                // below is called outside runOnUiThread, directly in the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        im_back.setVisibility(View.GONE);
                        btn_other.setVisibility(View.GONE);
                        btn_other_1.setVisibility(View.GONE);
                        tv_info.setVisibility(View.GONE);
                    }
                });
                mAdapter.setData(data);
            }
        });
    }

    private void initRecycleView() {
        // The override ignores the params passed in and gives every item full width and wrapped
        // height.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        //设置布局管理器
        mRecyclerView.setLayoutManager(layoutManager);
        //设置适配器
        mAdapter = new tishinengAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Back goes through onBackPressed. The two buttons open IdentityListActivity with identity_id
     * 1 or 4 and the display name that goes with it.
     */
    @OnClick({R.id.ll_back,R.id.btn_other,R.id.btn_other_1})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.btn_other:
                startActivity(new Intent(TishinengActivity.this, IdentityListActivity.class).putExtra("identity_id",1).putExtra("identity_name","私人健身教练"));
                break;
            case R.id.btn_other_1:
                startActivity(new Intent(TishinengActivity.this, IdentityListActivity.class).putExtra("identity_id",4).putExtra("identity_name","运动处方师"));
                break;
        }
    }

}
