/*
 * Base class for monthly record screens. Subclasses supply the title, endpoint, an optional add
 * screen, extra parameters and the rendering of the data array. The month field is the shared
 * state: changeMonth and onResume both call getRecords, which posts token, year and 1-based month,
 * then calls showRecords with "data", or with an empty array when the status is not 1. A subclass
 * either sets its own adapter on recyclerView after super.onCreate, or calls useTextRows and
 * passes rows to showRows.
 */
package com.example.why.leadingperson.activity.health.detecting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.builder.PostBuilder;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 监测记录列表（按月）：顶部返回与标题，列表头部可切换上一月/下一月，打开和返回时重新加载该月记录
 */
public abstract class MonitorMonthListActivity extends BaseActivity {

    protected RecyclerView recyclerView;
    /**
     * Starts at the current date and lasts as long as the activity. Only its year and month are
     * read.
     */
    protected Calendar month = Calendar.getInstance();
    /**
     * Stays null unless useTextRows is called. showRows uses it directly, so only subclasses that
     * called useTextRows may call showRows.
     */
    private TextRowAdapter textRowAdapter;

    /** 标题 */
    protected abstract String getTitleText();

    /** 获取记录的接口地址 */
    protected abstract String getUrl();

    /** 收到该月记录后刷新列表 */
    protected abstract void showRecords(JSONArray data) throws JSONException;

    /** 添加记录的界面，没有则返回null */
    protected Class<?> getAddActivity() {
        // The default null leaves the add button as the layout defines it. The method is called
        // again inside the click listener.
        return null;
    }

    /** 额外的请求参数 */
    protected void addParams(PostBuilder builder) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_month_list);
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleText());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        Button btnAdd = findViewById(R.id.btn_add);
        // Visibility is set only when a subclass names an add screen.
        if (getAddActivity() != null) {
            btnAdd.setVisibility(View.VISIBLE);
            btnAdd.setOnClickListener(v -> startActivity(new Intent(this, getAddActivity())));
        }
    }

    /** 没有现成列表头部的记录：显示本界面的月份切换栏，每条记录两行文字 */
    protected void useTextRows() {
        findViewById(R.id.ll_month).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_prev_month).setOnClickListener(v -> changeMonth(-1));
        findViewById(R.id.tv_next_month).setOnClickListener(v -> changeMonth(1));
        textRowAdapter = new TextRowAdapter();
        recyclerView.setAdapter(textRowAdapter);
    }

    /** 每行：{日期时间, 数值} */
    protected void showRows(List<String[]> rows) {
        ((TextView) findViewById(R.id.tv_month)).setText(getTimeText());
        textRowAdapter.rows = rows;
        textRowAdapter.notifyDataSetChanged();
        // The empty hint follows the row count, which is zero after a failed status because
        // getRecords passes an empty array.
        findViewById(R.id.tv_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so this covers the first load and also reloads after
        // returning from the add screen.
        getRecords();
    }

    /** 上一月(-1)/下一月(1) */
    protected void changeMonth(int step) {
        // Calendar.add carries into the year, so January with step -1 becomes December of the
        // previous year.
        month.add(Calendar.MONTH, step);
        getRecords();
    }

    protected String getTimeText() {
        // Gives a four-digit year and a two-digit month in the device's default locale. Subclasses
        // pass it to adapters as the header label.
        return new SimpleDateFormat("yyyy年MM月").format(month.getTime());
    }

    protected void getRecords() {
        PostBuilder builder = ((MyApplication) getApplication()).mMyOkhttp.post()
                .url(getUrl())
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("year", String.valueOf(month.get(Calendar.YEAR)))
                .addParam("month", String.valueOf(month.get(Calendar.MONTH) + 1));
        // Subclass parameters go after the common ones and before the request is queued.
        addParams(builder);
        builder.enqueue(new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showMessage(MonitorMonthListActivity.this, error_msg);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    if (response.getInt("status") == 1) {
                        showRecords(response.getJSONArray("data"));
                    } else {
                        ToastUtils.showMessage(MonitorMonthListActivity.this, response.getString("msg"));
                        // The empty array lets subclasses clear the previous month's rows instead
                        // of showing them under the new label.
                        showRecords(new JSONArray());
                    }
                } catch (JSONException e) {
                    // On a JSON error, neither branch finishes, so the list keeps the old rows.
                    ToastUtils.showMessage(MonitorMonthListActivity.this, e.getMessage());
                }
            }
        });
    }

    /**
     * Each row is a two-element array {date line, info line}. Binding reads indexes 0 and 1, so
     * shorter arrays would throw.
     */
    private static class TextRowAdapter extends RecyclerView.Adapter<TextRowAdapter.Holder> {
        /**
         * showRows replaces this list as a whole, then notifies.
         */
        private List<String[]> rows = new ArrayList<>();

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recyclerview_monitor_record, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.tvDate.setText(rows.get(position)[0]);
            holder.tvInfo.setText(rows.get(position)[1]);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            TextView tvDate;
            TextView tvInfo;

            Holder(View itemView) {
                super(itemView);
                tvDate = itemView.findViewById(R.id.tv_date);
                tvInfo = itemView.findViewById(R.id.tv_info);
            }
        }
    }
}
