/*
 * Shows a vertical list whose rows come from GroupCurriculumRecyclerViewAdapter. The adapter gets
 * only a context, so its rows depend entirely on it; this screen makes no request and passes no
 * data.
 */
package com.example.why.leadingperson.activity.portsgroup;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.GroupCurriculumRecyclerViewAdapter;
import com.example.why.leadingperson.base.BaseActivity;

public class GroupCurriculumActivity extends BaseActivity {

    /**
     * Looked up in initView once the layout is set.
     */
    private RecyclerView rv_group_curriculum;
    private GroupCurriculumRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_curriculum);

        initView();
    }

    private void initView() {
        // Found with findViewById rather than by binding. If the layout lacks this id, the lookup
        // returns null and the next calls fail.
        rv_group_curriculum = (RecyclerView) findViewById(R.id.rv_group_curriculum);
        adapter = new GroupCurriculumRecyclerViewAdapter(this);
        // Vertical and not reversed, with rows placed top to bottom.
        rv_group_curriculum.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_group_curriculum.setAdapter(adapter);
    }
}
