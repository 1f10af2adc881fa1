/*
 * Collects one or more qualification entries, one per row, and returns them joined as "string".
 * count sets how many rows the adapter shows; the add button raises it and inserts a row at the
 * end. submit reads the text from the row views, skips blanks and joins the rest with "、". If
 * every row is blank it stays open with a toast.
 */
package com.example.why.leadingperson.activity.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.AddQualificationRecyclerviewAdapter;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.ToastUtils;

/**
 * 逐条填写职业资质（或擅长项目），可添加多条；完成后把各条用"、"连接成 "string" 交回身份申请页
 */
public class AddQualificationActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private AddQualificationRecyclerviewAdapter adapter;
    /**
     * Number of input rows; starts at 1 and only grows.
     */
    private int count = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_qualification);
        ((TextView) findViewById(R.id.tv_title)).setText("填写内容");
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new AddQualificationRecyclerviewAdapter(this);
        adapter.setnewCount(count);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_add).setOnClickListener(v -> {
            count++;
            adapter.setnewCount(count);
            // The new row's index is count - 1, the last position.
            adapter.notifyItemInserted(count - 1);
        });
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    /**
     * Reads the EditText in each child view of the RecyclerView, not adapter data. "A", "" and "B"
     * become "A、B"; the separator goes only between non-empty entries.
     */
    private void submit() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            EditText et = recyclerView.getChildAt(i).findViewById(R.id.et_qualification);
            String text = et.getText().toString().trim();
            if (!text.isEmpty()) {
                if (sb.length() > 0) {
                    sb.append("、");
                }
                sb.append(text);
            }
        }
        // Every row was blank, so nothing is returned and the screen stays open.
        if (sb.length() == 0) {
            ToastUtils.showMessage(this, "请至少填写一项");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("string", sb.toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
