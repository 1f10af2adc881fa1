/*
 * Fragment that shows the treatment courses under one package, identified by taocan_id. Tapping a
 * course opens RecipeActivity with that course's id as list_id. newInstance stores the id in the
 * arguments and onCreate reads it back. onCreateView binds the views with ButterKnife, builds the
 * adapter and starts comboList. comboList fills the adapter once the reply arrives on the main
 * thread.
 */
package com.example.why.leadingperson.activity.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.TaoCanDetailBean;
import com.example.why.leadingperson.utils.ToastUtils;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;

import rxhttp.wrapper.param.RxHttp;

/**
 * 套餐介绍：某一疾病套餐下的各个疗程（套餐），点击进入疗程详情选择专家并购买
 */
public class ComboFragment extends Fragment {

    @BindView(R.id.recycler_recordset)
    RecyclerView recyclerRecordset;

    private int taocan_id;
    private Unbinder unbinder;
    private BaseQuickAdapter<TaoCanDetailBean.Data.ListDTO, BaseViewHolder> adapter;

    public ComboFragment() {
        // Required empty public constructor
    }

    /**
     * Passes the id through the arguments Bundle rather than a constructor parameter. The
     * framework recreates fragments with the empty constructor, and the arguments are restored
     * then.
     */
    public static ComboFragment newInstance(int id) {
        ComboFragment fragment = new ComboFragment();
        Bundle args = new Bundle();
        args.putInt("taocan_id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, taocan_id stays 0 and that value is sent in the request.
        if (getArguments() != null) {
            taocan_id = getArguments().getInt("taocan_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_combo, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Starts with an empty list, so nothing shows until the request answers.
        adapter = new BaseQuickAdapter<TaoCanDetailBean.Data.ListDTO, BaseViewHolder>(R.layout.item_combo, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, TaoCanDetailBean.Data.ListDTO item) {
                // The title and server_detail are rendered as HTML, and a null field is shown as
                // empty text.
                helper.setText(R.id.tv_combo_title, Html.fromHtml(item.getC_title() == null ? "" : item.getC_title(), null, null));
                helper.setText(R.id.tv_combo_zhou, "周期：" + item.getZhou());
                helper.setText(R.id.tv_combo_price, "￥" + item.getPrice());
                helper.setText(R.id.tv_combo_detail, Html.fromHtml(item.getServer_detail() == null ? "" : item.getServer_detail(), null, null));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                Intent intent = new Intent(getActivity(), RecipeActivity.class);
                // Reads the id from the adapter's current data, so the position matches the row on
                // screen.
                intent.putExtra("list_id", adapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
        recyclerRecordset.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerRecordset.setAdapter(adapter);

        comboList();
        return view;
    }

    /**
     * 某一疾病套餐下的疗程列表
     */
    private void comboList() {
        // Posts the package id and maps the reply straight to TaoCanDetailBean.
        RxHttp.postForm("/Home/health/taocan_detail")
                .add("id", taocan_id)
                .asObject(TaoCanDetailBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    if (data.getStatus() == 1) {
                        // A status-1 reply with no data or no list leaves the adapter unchanged
                        // and shows no message.
                        if (data.getData() != null && data.getData().getList() != null) {
                            adapter.setNewData(data.getData().getList());
                        }
                    } else {
                        ToastUtils.showMessage(getActivity(), data.getMsg());
                    }
                }, throwable -> {
                    // Any network or parse error ends here with a fixed retry message. The error
                    // itself is not shown.
                    ToastUtils.showMessage(getActivity(), "请求失败，请稍后重试");
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView once the fragment's view is
        // destroyed.
        unbinder.unbind();
    }
}
