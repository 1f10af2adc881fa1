/*
 * Lets the user pick one goal value for the goal kind given by the "sign" extra (0 distance, 1
 * time, 2 calories), or type a custom value in the last row. Each row shows its value plus the
 * kind's unit, except marathon entries, which show no unit. Confirming in a dialog posts a
 * SportAimMessageEvent with the sign and the raw chosen value, posts a FinishEvent, and then
 * closes the screen. Back presses are refused, so the screen closes only after a choice is made.
 */
package com.example.why.leadingperson.activity.sport;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.sport.events.FinishEvent;
import com.example.why.leadingperson.activity.sport.events.SportAimMessageEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChangeAimDeailNewActivity extends AppCompatActivity {

    @BindView(R.id.rec)
    RecyclerView rec;

    /**
     * Each list has eight entries, with the custom entry last. The click handler treats the last
     * position as custom, so that entry must stay at the end.
     */
    private static final List<String> mDistanceList = Arrays.asList("0.8", "1", "3", "5", "10", "半程马拉松", "全程马拉松", "自定义");
    private static final List<String> mTimeList = Arrays.asList("5", "10", "15", "30", "60", "120", "180", "自定义");
    private static final List<String> mCalorieList = Arrays.asList("50", "100", "200", "300", "500", "1000", "2000", "自定义");
    private final List<String> mCurrentList = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    /**
     * This unit suffix is used only for display; it stays empty when sign matches no kind, for
     * example -1.
     */
    private String mAimTag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_detail_new);
        ButterKnife.bind(this);

        // 区分不同类型的目标进来的
        final int mSign = getIntent().getIntExtra("sign", -1);
        // For a sign other than 0, 1 or 2 the list stays empty, and the screen shows no rows.
        mCurrentList.clear();
        if (mSign == 0) {
            mCurrentList.addAll(mDistanceList);
            mAimTag = "公里";
        } else if (mSign == 1) {
            mCurrentList.addAll(mTimeList);
            mAimTag = "分钟";
        } else if (mSign == 2) {
            mCurrentList.addAll(mCalorieList);
            mAimTag = "千卡";
        }

        rec.setLayoutManager(new LinearLayoutManager(this));
        rec.setAdapter(mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_aim, mCurrentList) {


            @Override
            protected void convert(BaseViewHolder holder, String item) {
                // For example, "3" under sign 0 is shown with the distance unit appended, while
                // marathon entries are shown unchanged.
                if (!item.contains("马拉松")) {
                    holder.setText(R.id.item_name, item + mAimTag);
                } else {
                    holder.setText(R.id.item_name, item);
                }
                // Only the last row turns on its input field and hides its arrow.
                if (holder.getAdapterPosition() == mCurrentList.size() - 1) {
                    holder.itemView.findViewById(R.id.et_define).setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.item_arrow).setVisibility(View.GONE);
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {

                // 末位是自定义
                if (position == mCurrentList.size() - 1) {
                    // Here view is the clicked row, so this finds that row's own input field.
                    final TextInputEditText et_define = (TextInputEditText) view.findViewById(R.id.et_define);
                    final String s = et_define.getText().toString();

                    // 有自定义输入的情况
                    if (!s.isEmpty()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ChangeAimDeailNewActivity.this);
                        builder.setTitle("提示");
                        builder.setMessage("已选择" + s + mAimTag);
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int i) {

                                // sign 0,1,2
                                EventBus.getDefault().post(new SportAimMessageEvent(String.valueOf(mSign), s));
                                // 销毁自己
                                EventBus.getDefault().post(new FinishEvent());
                                // The FinishEvent goes to other subscribers before this screen
                                // closes itself.
                                finish();
                            }
                        });
                        builder.show();
                    } else {
                        Toast.makeText(ChangeAimDeailNewActivity.this, "请输入目标", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ChangeAimDeailNewActivity.this);
                    builder.setTitle("提示");

                    // Marathon entries get no unit appended in the message.
                    if (mCurrentList.get(position).contains("马拉松")) { // 马拉松项不带单位
                        mAimTag = "";
                    }
                    builder.setMessage("已选择" + mCurrentList.get(position) + mAimTag);
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int i) {

                            // Sends the list entry itself, such as "10" or a marathon label, never
                            // with the unit.
                            EventBus.getDefault().post(new SportAimMessageEvent(String.valueOf(mSign), mCurrentList.get(position)));
                            // 销毁自己
                            EventBus.getDefault().post(new FinishEvent());
                            finish();
                        }
                    });
                    // This dialog has no cancel button and cannot be dismissed, so only the
                    // confirm button closes it.
                    builder.setCancelable(false);
                    builder.show();
                }
            }
        });
    }

    /**
     * super is not called, so back never closes this screen; it only shows a toast.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(this, "请任选一项", Toast.LENGTH_SHORT).show();
    }
}
