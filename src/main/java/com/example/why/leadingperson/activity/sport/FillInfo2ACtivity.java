/*
 * Third step of the fitness-test form. It shows the grades of the school band chosen earlier and
 * lets the user select one. band is the int "sign" extra minus one and indexes both GRADES and
 * FIRST_GRADE. The go button turns band plus the selected row into an overall grade number. The
 * activity also listens on the default EventBus and closes when the String "fillInfo3" is posted.
 */
package com.example.why.leadingperson.activity.sport;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 体测资料第三步：在上一步选的学段 (int "sign" 1–6) 里选具体年级，
 * 把年级号（"1"–"16"，与 ChangeAimDeailActivity 的年级编号一致）作为 String "sign" 交给 FillInfo3ACtivity
 */
public class FillInfo2ACtivity extends BaseActivity {

    /**
     * One row per band, in band order. The row lengths must agree with the gaps in FIRST_GRADE.
     */
    private static final String[][] GRADES = {
            {"一年级", "二年级"},
            {"三年级", "四年级"},
            {"五年级", "六年级"},
            {"初一", "初二", "初三"},
            {"高一", "高二", "高三"},
            {"大一", "大二", "大三", "大四"}};
    /**
     * Grade number of each band's first row. For example, band index 3 starts at 7, so 初三 is 7 + 2
     * = 9, and 大四 is 13 + 3 = 16.
     */
    private static final int[] FIRST_GRADE = {1, 3, 5, 7, 10, 13};

    /**
     * Zero-based band index, fixed for the life of the screen.
     */
    private int band;
    /**
     * Row index of the chosen grade. It defaults to the first row, so go always has a value.
     */
    private int selected = 0;
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_info2_activity);
        EventBus.getDefault().register(this);
        // A missing extra defaults to 1, which becomes band 0.
        band = getIntent().getIntExtra("sign", 1) - 1;
        List<String> grades = Arrays.asList(GRADES[band]);
        RecyclerView rcGrade = findViewById(R.id.rc_grade);
        rcGrade.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_criteria_item_02, grades) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_title, item);
                // Each row redraws its icon from selected, so only one row shows the select image.
                helper.setImageDrawable(R.id.iv_icon, getResources().getDrawable(
                        helper.getAdapterPosition() == selected ? R.mipmap.select : R.mipmap.unselect));
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            selected = position;
            // A full refresh redraws both the previously selected row and the new one.
            mAdapter.notifyDataSetChanged();
        });
        rcGrade.setAdapter(mAdapter);
        findViewById(R.id.img_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_go).setOnClickListener(v -> {
            Intent intent = new Intent(this, FillInfo3ACtivity.class);
            // Sent as a String. For example, band 4 with row 1 selected gives 10 + 1 = "11".
            intent.putExtra("sign", String.valueOf(FIRST_GRADE[band] + selected));
            startActivity(intent);
        });
    }

    /**
     * 体测提交成功后结束整个填写流程
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleMessage(String message) {
        // Any other String event on the bus is ignored.
        if ("fillInfo3".equals(message)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
