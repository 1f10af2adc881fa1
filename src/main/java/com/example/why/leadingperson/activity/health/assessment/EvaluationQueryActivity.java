/*
 * Shows the page at the url extra inside an embedded WebView with JavaScript turned on.
 */
package com.example.why.leadingperson.activity.health.assessment;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;

/**
 * 健康咨询评估：显示 url 传入的订单评估页面
 */
public class EvaluationQueryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_query);
        ((TextView) findViewById(R.id.tv_title)).setText("健康咨询");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
