/*
 * Lists the body check-up categories and opens BodyDBdetailActivity for the tapped one. It passes
 * the row position as "intent_tpye" and the row's name as "title".
 */
package com.example.why.leadingperson.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;

/**
 * 身体常规数据库：各项体检数据，点击进入该项的记录与录入（intent_tpye 为下标）
 */
public class shengtisjkActivity extends BaseActivity {

    /**
     * Order matters because the position sent as intent_tpye is the index here. For example, 血脂 is
     * 4.
     */
    private static final String[] ITEMS = {"血常规", "尿常规", "肝功能", "肾功能", "血脂", "血糖", "尿酸",
            "心电图", "腹部B超", "胸部X线正侧位片"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shengtisjk);
        ((TextView) findViewById(R.id.tv_title)).setText("身体常规数据库");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ITEMS));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, BodyDBdetailActivity.class);
            // The position equals the ITEMS index, because the adapter shows ITEMS in order.
            intent.putExtra("intent_tpye", position);
            intent.putExtra("title", ITEMS[position]);
            startActivity(intent);
        });
    }
}
