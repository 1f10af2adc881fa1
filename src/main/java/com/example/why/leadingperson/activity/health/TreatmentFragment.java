/*
 * Shows the detail text of one health package, chosen by the taocan_id passed to newInstance.
 * onCreate reads the id from the arguments. onCreateView binds the views, renames three labels for
 * ids other than 1 and starts one form POST. The reply fills seven text views, six of them parsed
 * as HTML. A loading dialog covers the request and is cancelled on every outcome, and
 * onDestroyView releases the bindings.
 */
package com.example.why.leadingperson.activity.health;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.TaoCanDetailBean;
import com.example.why.leadingperson.utils.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.Objects;

import rxhttp.wrapper.param.RxHttp;

public class TreatmentFragment extends Fragment {

    @BindView(R.id.tv_c_title)
    TextView tvCTitle;
    @BindView(R.id.tv_zhuzhi)
    TextView tvZhuzhi;
    @BindView(R.id.tv_title_yyzt)
    TextView tvTitleYyzt;
    @BindView(R.id.tv_yyzt)
    TextView tvYyzt;
    @BindView(R.id.tv_yyfa)
    TextView tvYyfa;
    @BindView(R.id.tv_title_yyfa)
    TextView tvTitleYyfa;
    @BindView(R.id.tv_mdyy)
    TextView tvMdyy;
    @BindView(R.id.tv_yyzq)
    TextView tvYyzq;
    @BindView(R.id.tv_title_yyzq)
    TextView tvTitleYyzq;
    @BindView(R.id.tv_fwlb)
    TextView tvFwlb;

    /**
     * Stays 0 when no arguments were set, and 0 takes the non-1 label branch in onCreateView.
     */
    private int taocan_id;

    Unbinder unbinder;
    private ZLoadingDialog dialog;
    private boolean isDialogShow = false;//判断Dialog显示

    public TreatmentFragment() {
        // Required empty public constructor
    }

    /**
     * The id travels in the arguments Bundle, so it is still available in onCreate if the system
     * recreates the fragment.
     */
    public static TreatmentFragment newInstance(int id) {
        TreatmentFragment fragment = new TreatmentFragment();
        Bundle args = new Bundle();
        args.putInt("taocan_id", id);
        fragment.setArguments(args);
        return fragment;
    }

    private void showDialog(String text) {
        // requireNonNull throws if the fragment has no activity, so this runs only while attached,
        // as it is when called from onCreateView.
        dialog = new ZLoadingDialog(Objects.requireNonNull(getActivity()));
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(text)
                .setHintTextSize(16)
                .setHintTextColor(Color.parseColor("#F4A460"))
                .setDurationTime(0.5)//设置动画时间百分比
                .setDialogBackgroundColor(Color.parseColor("#CC111111"))//设置背景色
                .setCancelable(false)// 是否可取消
                .setCanceledOnTouchOutside(false)// 点击外部是否可取消
                .show();
        isDialogShow = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            taocan_id = getArguments().getInt("taocan_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_treatment, container, false);
        unbinder = ButterKnife.bind(this, view);

        // With id 1 the layout's own labels stay; with id 2, or the default 0, all three switch to
        // the treatment wording.
        if (taocan_id != 1) {
            tvTitleYyzt.setText("【治疗主体】:");
            tvTitleYyfa.setText("【治疗方案】:");
            tvTitleYyzq.setText("【治疗周期】:");
        }

        taoCanDetail();
        return view;
    }

    /**
     * 某一疾病套餐详情
     */
    private void taoCanDetail() {
        showDialog("加载中...");
        isDialogShow = true;

        // RxLife.asOnMain delivers the result on the main thread and disposes the request when the
        // fragment's lifecycle ends, so neither callback runs against views that have been
        // unbound.
        RxHttp.postForm("/Home/health/taocan_detail")
                .add("id", taocan_id)
                .asObject(TaoCanDetailBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    int status = data.getStatus();
                    if (status == 1) {
                        dialog.cancel();
                        isDialogShow = false;
                        // The package fields sit two levels down, under data.getData().getData().
                        // Html.fromHtml is given no image getter or tag handler, so only the text
                        // markup is applied.
                        tvCTitle.setText(data.getData().getData().getTitle());
                        tvZhuzhi.setText(Html.fromHtml(data.getData().getData().getZhuzhi(), null, null));
                        tvYyzt.setText(Html.fromHtml(data.getData().getData().getYyzt(), null, null));
                        tvYyfa.setText(Html.fromHtml(data.getData().getData().getYyfa(), null, null));
                        tvMdyy.setText(Html.fromHtml(data.getData().getData().getMdyy(), null, null));
                        tvYyzq.setText(Html.fromHtml(data.getData().getData().getYyzq(), null, null));
                        tvFwlb.setText(Html.fromHtml(data.getData().getData().getFwlb(), null, null));
                    } else {
                        dialog.cancel();
                        isDialogShow = false;
                        // For a status other than 1, the server's msg is shown and the views keep
                        // the text from the layout.
                        ToastUtils.showMessage(getActivity(), data.getMsg());
                    }
                }, throwable -> {
                    // Network and parse errors only close the dialog; no message is shown and the
                    // views keep the text from the layout.
                    dialog.cancel();
                    isDialogShow = false;
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views when the fragment's view is destroyed; the fragment itself and
        // taocan_id stay for a later onCreateView.
        unbinder.unbind();
    }
}
