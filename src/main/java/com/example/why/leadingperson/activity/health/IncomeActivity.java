/*
 * Loads the user's income records once when the screen opens and lists them. getIncomeList calls
 * Api.getIncomeList through RetrofitManager with the stored token, runs the request on an io
 * thread and handles the result on the main thread. A blocking loading dialog built by showDialog
 * is shown at subscription and dismissed on success or on error. A successful response builds a
 * new IncomeRecyclerViewAdapter from the whole Income object. The back control closes the screen.
 */
package com.example.why.leadingperson.activity.health;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.Api;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.IncomeRecyclerViewAdapter;
import com.example.why.leadingperson.bean.Income;
import com.example.why.leadingperson.utils.RetrofitManager;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class IncomeActivity extends AppCompatActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private IncomeRecyclerViewAdapter adapter;
    /**
     * showDialog replaces this with a new instance on each call, and onNext and onError dismiss
     * whichever one was built last.
     */
    private ZLoadingDialog dialog;
    private boolean isDialogShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income);
        ButterKnife.bind(this);
        getIncomeList();
    }
    private void showDialog(String text) {
        // The dialog cannot be cancelled with back or by tapping outside, so the screen stays
        // blocked until onNext or onError dismisses it.
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(text)
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        isDialogShow = true;
    }
    private void getIncomeList() {
        RetrofitManager.create()
                .create(Api.class)
                .getIncomeList(SharedPreferencesUtil.getInstance(this).getToken())
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .subscribe(new Observer<Income>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs at subscription, before any result arrives, so the dialog stays up
                        // for the whole request.
                        showDialog("加载中...");
                    }

                    @Override
                    public void onNext(Income income) {
                        dialog.dismiss();
                        isDialogShow = false;
                        // Only status 1 fills the list, and any other status just closes the
                        // dialog with no message.
                        if (income.getStatus() == 1) {
                            // An empty income list still builds the adapter; only the toast text
                            // differs.
                            ToastUtils.showMessage(IncomeActivity.this, income.getData().getIncome().size() == 0 ? "暂无历史数据" : "获取成功");
                            // A new adapter and layout manager are set on each success, replacing
                            // any previous list.
                            adapter = new IncomeRecyclerViewAdapter(IncomeActivity.this,income);
                            recyclerView.setLayoutManager(new LinearLayoutManager(IncomeActivity.this, LinearLayoutManager.VERTICAL, false));
                            recyclerView.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors close the dialog and show the throwable's message, and the list
                        // stays as it was.
                        dialog.dismiss();
                        isDialogShow = false;
                        ToastUtils.showMessage(IncomeActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick({R.id.ll_back, R.id.tv_look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back closes the activity.
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.tv_look:
                break;
        }
    }
}
