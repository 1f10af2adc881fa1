/*
 * Displays a commodity's descriptive content in a WebView: onCreateView inflates the layout, binds
 * the WebView, reads the CommodityDetailsBean.ResultBean from the "data" argument and then loads
 * its HTML.
 */
package com.example.why.leadingperson.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.CommodityDetailsBean;
import com.example.why.leadingperson.utils.HtmlTextHelper;

/**
 * 商品详情图文
 */

public class FragmentDetail extends Fragment {
    @BindView(R.id.webView)
    WebView webView;
    private View view;
    private CommodityDetailsBean.ResultBean data;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_detail, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            data = (CommodityDetailsBean.ResultBean) getArguments().get("data");
        }
        initData();
        return view;
    }

    private void initData() {
        // Passes the goods content through HtmlTextHelper.getNewContent and loads it as UTF-8 HTML
        // with the media host as base, so relative resource paths resolve against it; data must be
        // set before this runs.
        webView.loadDataWithBaseURL("http://media.example", HtmlTextHelper.getNewContent(data.getGoodsInfo().getGoods_content()), "text/html", "utf-8", null);
    }
}
