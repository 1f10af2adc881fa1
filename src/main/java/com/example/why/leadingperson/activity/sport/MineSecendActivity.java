/*
 * Shows a paged history of exercise records for one sport type, taken from the "type" extra (1, 2
 * or 3), above a row of totals. onCreate sets the type-specific labels, wires pull-to-refresh and
 * load-more, builds the adapter over the shared datas list, and then calls autoRefresh. Each
 * request's JSON result goes through dealData, which fills the totals, and dealList, which appends
 * rows and posts a message whose what value (1 refresh, 2 load more) tells mHandler which spinner
 * to stop. Tapping a row opens MapPreviewActivity with that record as JSON.
 */
package com.example.why.leadingperson.activity.sport;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.superLei.aoparms.annotation.SingleClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.bean.sport.SportInfoBean;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MineSecendActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    private static final String TAG = "MineSecendActivity";
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.rec)
    RecyclerView rec;
    @BindView(R.id.rf_layout)
    SmartRefreshLayout mRefreshLayout = null;
    /**
     * One-based page number sent as "P". It is reset to 1 on refresh and raised by one before each
     * load-more request.
     */
    int currentPage = 1;
    private BaseQuickAdapter<SportInfoBean.SportInfo, BaseViewHolder> mAdapter;
    /**
     * The one list the adapter reads. It is only appended in dealList and cleared in onRefresh, so
     * an adapter position is also an index into it.
     */
    private List<SportInfoBean.SportInfo> datas = new ArrayList<>();
    /**
     * msg.what repeats the what passed to getDataFromNet. In both cases the adapter is notified
     * before the spinner stops, so the new rows are already bound when the loading state ends.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //刷新
                    mAdapter.notifyDataSetChanged();//更新数据源
                    mRefreshLayout.finishRefresh(true);
                    break;
                case 2:
                    //加载更多
                    mAdapter.notifyDataSetChanged();//更新数据源
                    mRefreshLayout.finishLoadMore(true);//结束当前刷新状态
                    break;
            }
            return false;
        }
    });
    private MyOkHttp myOkHttp;
    /**
     * Read from the intent and -1 when absent. Values 1 to 3 pick labels and row icons; any other
     * value keeps the layout's text and is still sent to the server as "type".
     */
    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_secend);
        ButterKnife.bind(this);
        mType = getIntent().getIntExtra("type", -1);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        rec.setLayoutManager(new LinearLayoutManager(this));

        // tv3 starts at zero runs here and is replaced with the server total in dealData.
        switch (mType) {
            case 1:
                title.setText("跑步");
                tv1.setText("累计跑步距离");
                tv3.setText("累计跑步0次");
                break;
            case 2:
                title.setText("徒步");
                tv1.setText("累计徒步距离");
                tv3.setText("累计徒步0次");
                break;
            case 3:
                title.setText("骑行");
                tv1.setText("累计骑行距离");
                tv3.setText("累计骑行0次");

                break;
        }

        // onRefresh uses mAdapter, which is assigned below. autoRefresh is therefore only called
        // at the end of onCreate, after the adapter exists.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                currentPage++;
                getDataFromNet(2);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                // The list is emptied and redrawn before the request, so old rows vanish at once
                // and page 1 arrives into an empty list.
                datas.clear();
                mAdapter.notifyDataSetChanged();
                getDataFromNet(1);
            }
        });
        // Each row rounds the distance string to two places with getDouble and formats it with
        // grouping and a trailing space. For example, "12345.678" gives 12345.68 and then
        // "12,345.68 ". A distance that is not numeric makes parseDouble throw.
        mAdapter = new BaseQuickAdapter<SportInfoBean.SportInfo, BaseViewHolder>(R.layout.mineactivity, datas) {
            @Override
            protected void convert(BaseViewHolder helper, SportInfoBean.SportInfo item) {
                helper.setText(R.id.tv_time, item.getAdd_time());
                helper.setText(R.id.tv_count, item.getWhen_time());
                double d = Double.parseDouble(item.getDistance());
                double ddd = getDouble(d);
                helper.setText(R.id.tv_distance, "" + new DecimalFormat("#,##0.00 ").format(ddd));
                helper.setText(R.id.tv_speed, item.getSpeed());
                switch (mType) {
                    case 1:
                        helper.setImageResource(R.id.img, R.mipmap.icon6);
                        break;
                    case 2:
                        helper.setImageResource(R.id.img, R.mipmap.icon7);
                        break;
                    case 3:
                        helper.setImageResource(R.id.img, R.mipmap.icon8);
                        break;
                }
            }
        };
        rec.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mRefreshLayout.autoRefresh();
    }


    /**
     * BigDecimal(double) keeps the exact binary value of d, and HALF_UP then rounds to two
     * decimals. For example, 0.125 is exact in binary and becomes 0.13.
     */
    private double getDouble(double d) {
        BigDecimal bdl = new BigDecimal(d);
        return bdl.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Posts the stored token as "key" along with the type and the current page. what is handed
     * unchanged to dealData and ends up as the handler's message code.
     */
    private void getDataFromNet(final int what) {
        Log.d(TAG, "getDataFromNet");
        myOkHttp.post()
                .url("https://api.example/home/exercise/getExerciseLog")
                .addParam("key", SharedPreferencesUtil.getInstance(MineSecendActivity.this).getToken())
                .addParam("type", String.valueOf(mType))
                .addParam("P", String.valueOf(currentPage))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            // Only status 1 is treated as success; any other status just shows a
                            // toast.
                            if (response.getInt("status") == 1) {
                                JSONObject json = response.getJSONObject("result");
                                SportInfoBean infoBean = JSON.parseObject(json.toString(), SportInfoBean.class);
                                // The isEmpty check keeps get(0) from throwing when a page comes
                                // back with no rows.
                                if (!infoBean.getList().isEmpty()) {
                                    Log.d(TAG, "SportInfoBeanonSuccess: " + infoBean.getList().get(0).getHeart());
                                }
                                dealData(infoBean, what);
                            } else {
                                ToastUtils.showMessage(MineSecendActivity.this, "数据获取异常");
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(MineSecendActivity.this, e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(MineSecendActivity.this, error_msg);
                        return;
                    }
                });
    }

    /**
     * The totals are refreshed on every page, not only the first. Total distance skips getDouble,
     * so DecimalFormat's own rounding applies; "1234.5" shows as "1,234.50 ".
     */
    private void dealData(SportInfoBean infoBean, int what) {
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00 ");
        tv2.setText("" + decimalFormat.format(Double.parseDouble(infoBean.getInfo().getTotal_distance())));
        tv4.setText(infoBean.getInfo().getTotal_complete());
        tv5.setText(infoBean.getInfo().getTotal_expend());
        switch (mType) {
            case 1:
                tv3.setText("累计跑步" + infoBean.getInfo().getTotal_number() + "次");
                break;
            case 2:
                tv3.setText("累计徒步" + infoBean.getInfo().getTotal_number() + "次");
                break;
            case 3:
                tv3.setText("累计骑行" + infoBean.getInfo().getTotal_number() + "次");

                break;
        }
        // count is the server's total number of records. It must parse as an int, or parseInt
        // throws.
        dealList(Integer.parseInt(infoBean.getCount()), infoBean.getList(), what);
    }

    /**
     * Rows are appended and the finish message is posted. Once datas holds at least maxSize rows,
     * load-more is switched off. With a count of 25, pages of 10, 10 and 5 reach 25 on the third
     * call.
     */
    private void dealList(int maxSize, List<SportInfoBean.SportInfo> list, int what) {
        datas.addAll(list);
        Message msg = new Message();
        msg.what = what;
        // A zero delay still queues the message, so the finish call runs after this method
        // returns.
        mHandler.sendMessageDelayed(msg, 0);
        if (datas.size() >= maxSize) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Writes s to a text file in the public external directory "and_test", creating it if needed.
     * The file name holds the current time, so each call at a new second gets a new file. Nothing
     * is written unless the directory is writable.
     */
    private void saveInfo(String s) {
        File filepath = Environment.getExternalStoragePublicDirectory("and_test");
        String info = String.valueOf(filepath);
        /***日期显示***/
        SimpleDateFormat dateFormat = new SimpleDateFormat(TIME_PATTERN, Locale.US);// 设置日期格式
        String filename = "/net_" + dateFormat.format(new Date()) + ".txt";

        File dir = new File(info);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        if (dir.canWrite()) {
            toWriteDatas(filename, s, dir);
        }
    }

    /**
     * 功能描述：将数据写入本地文件中
     **/
    private void toWriteDatas(String filename, String arg, File dir) {
        // filename already begins with "/", so it is joined directly to the directory path.
        File file = new File(dir.getAbsolutePath() + filename);
        FileOutputStream outStream;
        try {
            // createNewFile returns false for an existing file; the stream below then overwrites
            // it, since append is false.
            file.createNewFile();
            if (file.exists() && file.canWrite()) {
                outStream = new FileOutputStream(file, false);

                OutputStreamWriter outWriter;
                outWriter = new OutputStreamWriter(outStream, "UTF-8");

                BufferedWriter writer = new BufferedWriter(outWriter);

                // Closing the BufferedWriter flushes the buffered text and closes the writer and
                // stream beneath it; the two later close calls repeat this.
                writer.write(arg);
                writer.close();
                outWriter.close();
                outStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new empty list each time.
     */
    private List<String> initDatas() {
        List<String> mDatas = new ArrayList<>();
        return mDatas;
    }

    @SingleClick
    @OnClick(R.id.img_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The record at position is serialized with fastjson, and isFromRunCenter marks where the
        // preview was opened from.
        Intent intent = new Intent(MineSecendActivity.this, MapPreviewActivity.class);
        intent.putExtra("isFromRunCenter", true);
        intent.putExtra("data", JSON.toJSONString(datas.get(position)));
        startActivity(intent);
    }
}
