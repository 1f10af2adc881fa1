/*
 * Shows a brand page as one vertical list. All content (picture URLs, icon, name and introduction)
 * comes from the launching intent and is passed straight to the adapter. The screen itself only
 * wires the back button and sets the title.
 */
package com.example.why.leadingperson.activity.portsgroup;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.PinpaiRecyclerViewAdapter;
import com.example.why.leadingperson.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌介绍：品牌标志、名称、介绍与品牌图片
 */
public class PinpaiActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinpai);
        ((TextView) findViewById(R.id.tv_title)).setText("品牌介绍");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // May be null when the extra is absent; the adapter call below turns that into an empty
        // list, so the adapter never receives null.
        List<String> imgList = getIntent().getStringArrayListExtra("imgList");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // A plain vertical list, not reversed, so the header data and pictures appear in the
        // adapter's own order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //没有品牌介绍时按接口的习惯传 "null"
        recyclerView.setAdapter(new PinpaiRecyclerViewAdapter(this, imgList == null ? new ArrayList<>() : imgList,
                getIntent().getStringExtra("icon"), getIntent().getStringExtra("name"),
                String.valueOf(getIntent().getStringExtra("content"))));
    }
}
