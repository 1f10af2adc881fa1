/*
 * Lets the user review a service order. onCreate reads the order id from the intent and builds a
 * horizontal photo strip; each onResume reloads the order details to fill the header. Picking a
 * photo compresses it, uploads it, and inserts the returned server path into the strip. The
 * strip's list always keeps a "default_img" placeholder as its add-photo tile, and uploads go in
 * at index 0 ahead of it. On submit, check validates rating, text and photo count, then
 * addEvaluate posts score, text, comma-joined paths and the anonymity flag, closing the screen on
 * success.
 */
package com.example.why.leadingperson.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.Statics;
import com.example.why.leadingperson.bean.OrderInfoBBean;
import com.example.why.leadingperson.bean.simpleRecBean;
import com.example.why.leadingperson.utils.ImageHelper;
import com.example.why.leadingperson.utils.ImageUploadHelper;
import com.example.why.leadingperson.utils.ToastUtils;
import com.example.why.leadingperson.utils.Utils;
import com.rxjava.rxlife.RxLife;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

import top.zibin.luban.OnCompressListener;

public class OrderServiceFillComActivity extends AppCompatActivity {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rec)
    RecyclerView rec;
    @BindView(R.id.select_img)
    ImageView selectImg;
    /**
     * Flipped only by Trigger_is_anonymous; sent to the server as 1 or 0.
     */
    private boolean is_anonymous = false;   // 是否匿名
    /**
     * -1 means the intent carried no "orderId" extra.
     */
    private int mOrderId;
    /**
     * Holds the placeholder "default_img" plus uploaded server paths; convertToString and check
     * both read it.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    /**
     * Replaced on every successful detail fetch.
     */
    private OrderInfoBBean.ResultBean mResult;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_service_fill_com);
        ButterKnife.bind(this);
        mOrderId = getIntent().getIntExtra("orderId", -1);
        // finish() does not leave onCreate, so initAdapter still runs before the activity is torn
        // down.
        if (mOrderId == -1) {
            ToastUtils.showMessage(getApplication(), "参数错误");
            finish();
        }

        initAdapter();
    }

    private void initView(OrderInfoBBean.ResultBean result) {
        Glide.with(this).load(result.getService_logo()).into(img);
        tv1.setText(result.getStore_name());
        tv2.setText(result.getService_name());
        // The price string is parsed and truncated toward zero, e.g. "99.90" becomes "¥99".
        tv3.setText(String.format("¥%d", Double.valueOf(result.getShop_price()).intValue()));
        tv4.setVisibility(View.GONE);
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rec.setLayoutManager(linearLayoutManager);

        List<String> list = new ArrayList<>();
        // The placeholder is the only item at start and stays last, because uploads are inserted
        // at index 0.
        list.add("default_img");
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_img, list) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // The placeholder tile opens the gallery; the chosen image comes back through
                // onActivityResult under PICK_IMAGE_CODE.
                if (item.equals("default_img")) {
                    Glide.with(OrderServiceFillComActivity.this)
                            .load(R.mipmap.ff1)
                            .into((ImageView) helper.getView(R.id.item_imageview));
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, Statics.PICK_IMAGE_CODE);      // 打开相册
                        }
                    });
                } else {
                    // Any other item is a server-relative path, so it is appended to the image
                    // host to build the URL.
                    Glide.with(OrderServiceFillComActivity.this)
                            .load("http://img.example" + item)
                            .into((ImageView) helper.getView(R.id.item_imageview));
                }
            }
        };
        rec.setAdapter(mAdapter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data is ignored.
        if (requestCode == Statics.PICK_IMAGE_CODE && resultCode == RESULT_OK && data != null) {
            // Turns the returned intent into a local path for the compressor.
            String imagePath = ImageHelper.handleImageOnKitKat(data, this);
            // 先压缩图片，再上传
            Utils.CompressImg(this, imagePath, new OnCompressListener() {
                @Override
                public void onStart() {
                    Log.i("Keep", "开始压缩图片");
                }

                @Override
                public void onSuccess(File file) {
                    Log.i("OrderServiceFillCom", "压缩图片完成");
                    // The compressed file is uploaded with the OkHttp client held by
                    // MyApplication.
                    ImageUploadHelper.UpLoadImage(((MyApplication) getApplication()).mMyOkhttp, file, new ImageUploadHelper.callback() {
                        @Override
                        public void onSucceed(int code, String msg, String file_path) {
                            // Inserting at 0 keeps the placeholder last, e.g. [a, default_img]
                            // becomes [b, a, default_img].
                            mAdapter.addData(0, file_path);
                            rec.scrollToPosition(0);        // 在rec顶部显示
                        }

                        @Override
                        public void onFail(String msg) {
                            ToastUtils.showMessage(OrderServiceFillComActivity.this, "图片上传出错 " + msg);
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    Log.i("OrderServiceFillCom", "压缩图片错误");
                    ToastUtils.showMessage(OrderServiceFillComActivity.this, e.getMessage());
                }
            });

        }
    }


    private void addEvaluate(int order_id, int score, String content, String images) {
        // Form fields are posted to the evaluate endpoint; RxLife ties the request to this
        // activity and delivers results on the main thread.
        RxHttp.postForm("/home/pay/addEvaluate")
                .add("order_id", order_id)
                .add("score", score)
                .add("content", content)
                .add("images", images)
                .add("is_anonymous", is_anonymous ? 1 : 0)
                .asObject(simpleRecBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(simpleRecBean -> {
                    // Success needs both status 1 and message "ok"; otherwise the server message
                    // is shown and the screen stays open.
                    if (simpleRecBean.getStatus() == 1 && simpleRecBean.getMsg().equals("ok")) {
                        ToastUtils.showMessage(this, "发表评论成功");
                        finish();
                    } else {
                        ToastUtils.showMessage(this, simpleRecBean.getMsg());
                    }
                }, throwable -> ToastUtils.showMessage(this, throwable.getMessage()));
    }

    @OnClick({R.id.bar_back, R.id.select_img, R.id.select_text, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                onBackPressed();
                break;
            case R.id.select_img:
                Trigger_is_anonymous();
                break;
            // The label and the check image both toggle the same flag.
            case R.id.select_text:
                Trigger_is_anonymous();
                break;
            case R.id.btn_commit:
                // Nothing is sent unless check() passes.
                if (!check()) return;
                commit();
                break;
        }
    }

    private void commit() {
        // The rating is truncated, so 3.5 stars is sent as 3.
        int score = (int) ratingBar.getRating();
        String content = etContent.getText().toString().trim();
        // The images field is the comma-joined upload list, e.g. "b,a".
        String images = convertToString();
        addEvaluate(mOrderId, score, content, images);
    }

    // 将mAdapter数据转换为特定格式的字符串，用逗号间隔
    private String convertToString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Guards a call made before initAdapter has created the adapter.
        if (mAdapter == null) {
            return "";
        }
        List<String> list = mAdapter.getData();
        for (String s : list) {
            // The placeholder is not an upload and is left out of the string.
            if (s.equals("default_img")) continue;
            stringBuilder.append(s);
            stringBuilder.append(",");
        }
        String s = stringBuilder.toString();
        if (s.isEmpty()) {
            return "";
        }
        // For [b, a, default_img] the builder holds "b,a," and this returns "b,a".
        return s.substring(0, s.length() - 1); // 除去最后一个逗号
    }

    private boolean check() {
        // Ratings below one star truncate to 0 and are rejected, e.g. 0.5.
        if ((int) ratingBar.getRating() == 0) {
            ToastUtils.showMessage(this, "请选择评分");
            return false;
        }

        if (etContent.getText().toString().trim().equals("")) {
            ToastUtils.showMessage(this, "请填写评价内容");
            return false;
        }

        // Requires at least one uploaded path besides the placeholder.
        if (convertToString().equals("")) {
            ToastUtils.showMessage(this, "请上传最少一张照片");
            return false;
        }

        // Subtracting the placeholder counts uploads: six uploads give 7 items and pass, seven
        // give 8 and are rejected.
        if (mAdapter.getData().size() - 1 > 6) {
            ToastUtils.showMessage(this, "上传最多六张照片");
            return false;
        }

        return true;
    }

    private void Trigger_is_anonymous() {
        // Each call inverts the flag, so the label and the check image share one toggle.
        is_anonymous = !is_anonymous;
        // Being anonymous shows the select image and not being anonymous shows unselect.
        if (is_anonymous) {
            selectImg.setImageDrawable(getResources().getDrawable(R.mipmap.select));
        } else {
            selectImg.setImageDrawable(getResources().getDrawable(R.mipmap.unselect));
        }
    }


    private void getStoreOrderDetail(int orderId) {
        // Loads the order shown in the header; the result also updates mResult.
        RxHttp.postForm("/home/order/getStoreOrderDetail")
                .add("order_id", orderId)
                .asObject(OrderInfoBBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(orderInfoBBean -> {
                    if (orderInfoBBean.getStatus() == 1 && orderInfoBBean.getMsg().equals("ok")) {
                        mResult = orderInfoBBean.getResult();
                        initView(mResult);
                    } else {
                        ToastUtils.showMessage(this, orderInfoBBean.getMsg());
                    }
                }, throwable -> ToastUtils.showMessage(this, throwable.getMessage()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the gallery, so the header is refetched
        // each time.
        getStoreOrderDetail(mOrderId);
    }


}
