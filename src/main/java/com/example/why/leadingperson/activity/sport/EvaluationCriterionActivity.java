/*
 * Two-row menu of evaluation standards. Row 0 opens item1Activity and any other row opens
 * item2Activity, with no extras.
 */
package com.example.why.leadingperson.activity.sport;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;

/**
 * 评价标准：学生体质健康标准（按年级）与国民体质测定标准（按年龄段）
 */
public class EvaluationCriterionActivity extends BaseActivity {

    /**
     * Index 0 must stay the student standard, because the click handler maps 0 to item1Activity.
     */
    private static final String[] ITEMS = {"学生体质健康标准", "国民体质测定标准"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_criterion);
        ((TextView) findViewById(R.id.tv_title)).setText("评价标准");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ITEMS));
        // Only position 0 is tested, so any added row would also open item2Activity.
        listView.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, position == 0 ? item1Activity.class : item2Activity.class)));
    }
}
