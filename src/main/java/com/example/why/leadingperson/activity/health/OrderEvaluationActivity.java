/*
 * Shows one order's evaluation, either as an editable form or as a read-only record that can be
 * withdrawn, picked by the "isEdit" intent extra. In edit mode the user picks a star rating,
 * writes text, may add photos and submits. The photos are uploaded one at a time, the returned
 * values are collected in uploadedList, and then a single evaluate request sends everything. In
 * read-only mode, details are fetched by evaluate_id and copied into the same widgets, and the
 * revoke button deletes the evaluation. The request paths share one non-cancelable loading dialog
 * and end the screen with RESULT_OK when the server reports status 1.
 */
package com.example.why.leadingperson.activity.health;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.Api;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.ApplicationPhotoRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.bean.EvaluationDetails;
import com.example.why.leadingperson.utils.DeviceUtil;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.PopUtil;
import com.example.why.leadingperson.utils.RetrofitManager;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.hedgehog.ratingbar.RatingBar;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are bound by ButterKnife in onCreate, so no bound field may be used before that bind call.
 */
public class OrderEvaluationActivity extends AppCompatActivity {

    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.cb_isAnonymous)
    CheckBox cbIsAnonymous;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_identity_name)
    TextView tvIdentityName;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.btn_revocation_evaluation)
    Button btnRevocationEvaluation;
    @BindView(R.id.tv_evaluation_describe)
    TextView tvEvaluationDescribe;
    @BindView(R.id.tv_evaluation_describe_null)
    TextView tvEvaluationDescribeNull;
    private String head_img;
    private String identity_name;
    private String user_name;
    private ApplicationPhotoRecyclerViewAdapter adapter;
    /**
     * Both ids come from intent extras and fall back to 0 when the extra is missing; order_id is
     * used only on submit and evaluate_id only for loading details and revoking.
     */
    private int order_id;
    private int evaluate_id;
    // 选择的图片
    private List<String> photos = new ArrayList<>();
    /**
     * Server-side values returned by the image uploads, kept in the same order as photos because
     * the uploads run one after another; every failure clears it so a retry starts from an empty
     * list.
     */
    private List<String> uploadedList = new ArrayList<>();
    private MyOkHttp myOkHttp;
    private PopupWindow popupWindow;
    /**
     * Star count from the rating bar; 0 means nothing chosen yet and blocks submission.
     */
    private float selectStar;
    private ZLoadingDialog dialog;
    private boolean isDialogShow = false;
    /**
     * Reused builder for the comma-joined "images" parameter; submitEvaluation empties it first so
     * repeated submits do not pile up old values.
     */
    private StringBuffer uploadedBuffer = new StringBuffer();
    private boolean isEdit = false;// false 查看详情  true 未评价  可编辑
    private EvaluationDetails.DataBean evaluationDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_evaluation);
        // Extras are read before the bind and before the adapter is built, because isEdit decides
        // whether the adapter allows changes and which buttons are shown.
        head_img = getIntent().getStringExtra("head_img");
        order_id = getIntent().getIntExtra("order_id", 0);
        identity_name = getIntent().getStringExtra("identity_name");
        user_name = getIntent().getStringExtra("user_name");
        evaluate_id = getIntent().getIntExtra("evaluate_id", 0);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        dialog = new ZLoadingDialog(this);
        ButterKnife.bind(this);
        // Shares the application's HTTP client, so requests from this screen use the app-wide
        // configuration.
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        // The head image extra is a server-relative path, so it is prefixed with the server base
        // address before loading it as a circular picture.
        ImageUtil.loadCirclePic(this, "http://api.app-server.example" + head_img, ivIcon);
        tvUserName.setText(user_name);
        tvIdentityName.setText(identity_name);
        // Three-column grid; at the end of onCreate, 9 is passed to the adapter alongside photos
        // and isEdit.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        adapter = new ApplicationPhotoRecyclerViewAdapter(this, photos, isEdit, 9);
        recyclerView.setAdapter(adapter);
        // 不能滑动
        recyclerView.setNestedScrollingEnabled(false);
        // 设置GridLayout的间隔
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(final Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Gaps are added only between cells: any position that is not a multiple of 3 gets
                // an 8dp left gap, and any position from 3 on gets an 8dp top gap. For example,
                // position 4 (row 1, column 1) gets both, position 3 gets only the top gap, and
                // position 1 gets only the left gap.
                int childLayoutPosition = parent.getChildLayoutPosition(view);
                if (childLayoutPosition != 0) {
                    if (childLayoutPosition % 3 != 0) {
                        outRect.left = DeviceUtil.dpToPx(OrderEvaluationActivity.this, 8);
                    }
                }
                if (childLayoutPosition != 0) {
                    if (childLayoutPosition != 1) {
                        if (childLayoutPosition != 2) {
                            outRect.top = DeviceUtil.dpToPx(OrderEvaluationActivity.this, 8);
                        }
                    }
                }
            }
        });
        adapter.setOnRecyclerViewItemClickListenler(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isLongClick) {
                // The adapter reports -1 for the click that should open the photo picker; clicks
                // on other positions are ignored here.
                if (position == -1) {
                    showPhotoSelectWindow();
                }
            }
        });
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // 选择的星星数量
                selectStar = RatingCount;
                // Exact comparisons: 0 shows the "no rating" hint, and the whole values 1 to 5
                // each show their own description. Any other value matches no branch and leaves
                // the labels as they were.
                if (selectStar == 0) {
                    tvEvaluationDescribeNull.setVisibility(View.VISIBLE);
                    tvEvaluationDescribe.setVisibility(View.GONE);
                } else if (selectStar == 1.0) {
                    tvEvaluationDescribe.setText("非常不满意,各方面都很差");
                    tvEvaluationDescribeNull.setVisibility(View.GONE);
                    tvEvaluationDescribe.setVisibility(View.VISIBLE);
                } else if (selectStar == 2.0) {
                    tvEvaluationDescribe.setText("不满意,比较差");
                    tvEvaluationDescribeNull.setVisibility(View.GONE);
                    tvEvaluationDescribe.setVisibility(View.VISIBLE);
                } else if (selectStar == 3.0) {
                    tvEvaluationDescribe.setText("一般,还需改善");
                    tvEvaluationDescribeNull.setVisibility(View.GONE);
                    tvEvaluationDescribe.setVisibility(View.VISIBLE);
                } else if (selectStar == 4.0) {
                    tvEvaluationDescribe.setText("比较满意,仍可改善");
                    tvEvaluationDescribeNull.setVisibility(View.GONE);
                    tvEvaluationDescribe.setVisibility(View.VISIBLE);
                } else if (selectStar == 5.0) {
                    tvEvaluationDescribe.setText("非常满意,无可挑剔");
                    tvEvaluationDescribeNull.setVisibility(View.GONE);
                    tvEvaluationDescribe.setVisibility(View.VISIBLE);
                }
            }
        });
        // Edit mode enables input and shows submit; otherwise every input is locked, the revoke
        // button is shown and the saved evaluation is loaded to fill the locked widgets.
        if (isEdit) {
            btnSubmit.setVisibility(View.VISIBLE);
            cbIsAnonymous.setEnabled(true);
            ratingBar.setmClickable(true);
            etContent.setEnabled(true);
        } else {
            btnRevocationEvaluation.setVisibility(View.VISIBLE);
            cbIsAnonymous.setEnabled(false);
            ratingBar.setmClickable(false);
            etContent.setEnabled(false);
            getDetails();
        }
    }

    /**
     * Uploads photos[num] and, on a status-1 reply, stores the returned "data" and chains to the
     * next index until the last photo, which then triggers submitEvaluation. Precondition: photos
     * is non-empty and num is within range. With three photos the calls run 0, then 1, then 2,
     * then submit, so uploads are sequential, never parallel.
     */
    private void uploadImages(final int num) {
        myOkHttp.upload()
                .url("http://api.app-server.example/Home/user/add_photos")
                .addFile("file", new File(photos.get(num)))
                .enqueue(new JsonResponseHandler() {

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // On any failure the chain stops: the loading dialog is closed, the
                        // message is shown and partial results are discarded, so nothing is
                        // submitted.
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(OrderEvaluationActivity.this, error_msg);
                        uploadedList.clear();
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String message = response.getString("msg");
                            if (status == 1) {
                                // The last index is photos.size() - 1; reaching it means every
                                // photo has been uploaded, so the evaluation is submitted instead
                                // of another upload.
                                if (num != photos.size() - 1) {
                                    String data = response.getString("data");
                                    uploadedList.add(data);
                                    uploadImages(num + 1);
                                } else {
                                    String data = response.getString("data");
                                    uploadedList.add(data);
                                    submitEvaluation();
                                }
                            } else {
                                dialog.cancel();
                                isDialogShow = false;
                                ToastUtils.showMessage(OrderEvaluationActivity.this, message);
                                uploadedList.clear();
                            }
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(OrderEvaluationActivity.this, e.getMessage());
                            uploadedList.clear();
                        }
                    }
                });
    }

    /**
     * 提交评价
     */
    private void submitEvaluation() {
        // 图片路径字符串
        uploadedBuffer.setLength(0);
        // Joins the uploaded values with commas and no trailing comma; for example ["a", "b"]
        // gives "a,b", and an empty list gives an empty string.
        if (uploadedList.size() != 0) {
            for (int i = 0; i < uploadedList.size(); i++) {
                uploadedBuffer.append(uploadedList.get(i));
                if (i != uploadedList.size() - 1) {
                    uploadedBuffer.append(",");
                }
            }
        }
        myOkHttp.post()
                .url("https://api.app-server.example/home/order/evaluate")
                .addParam("key", SharedPreferencesUtil.getInstance(OrderEvaluationActivity.this).getToken())
                .addParam("order_id", String.valueOf(order_id))
                .addParam("score", String.valueOf(selectStar * 2))
                .addParam("content", etContent.getText().toString())
                .addParam("images", uploadedBuffer.toString())
                .addParam("is_anonymous", (cbIsAnonymous.isChecked() ? "1" : "0"))
                .enqueue(new JsonResponseHandler() {

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(OrderEvaluationActivity.this, error_msg);
                        uploadedList.clear();
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String message = response.getString("msg");
                            // The dialog is closed and the server message shown whatever the
                            // status; only status 1 returns RESULT_OK to the caller and closes the
                            // screen.
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(OrderEvaluationActivity.this, message);
                            if (status == 1) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                // On rejection the uploaded values are dropped while photos is
                                // kept, so the next submit uploads every photo again.
                                uploadedList.clear();
                            }
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(OrderEvaluationActivity.this, e.getMessage());
                            uploadedList.clear();
                        }
                    }
                });
    }

    /**
     * Shows the shared loading dialog with the given hint; it cannot be cancelled by back or by an
     * outside touch, so it stays until a request callback closes it.
     */
    private void showDialog(String message) {
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(message)
                .setHintTextSize(16)//设置字体大小
                .setHintTextColor(Color.parseColor("#F4A460"))//设置字体颜色
                .setDurationTime(0.5)//设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111"))//设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        // Set when the dialog opens; the submit, upload and revoke callbacks set it back to false
        // when they close the dialog.
        isDialogShow = true;
    }

    /**
     * 图片选择
     */
    private void showPhotoSelectWindow() {
        // A new popup is built on each call and stored in popupWindow, which the picker callbacks
        // dismiss when they finish.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_create_sport_photo_select, null);
        view.findViewById(R.id.tv_photoGraph).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera capture adds one image path to photos, refreshes the grid and closes the
                // popup; cancelling only closes the popup.
                Album.camera(OrderEvaluationActivity.this)
                        .image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(@NonNull String result) {
                                photos.add(result);
                                adapter.upDateData(photos);
                                adapter.notifyDataSetChanged();
                                popupWindow.dismiss();
                            }
                        })
                        .onCancel(new Action<String>() {
                            @Override
                            public void onAction(@NonNull String result) {
                                popupWindow.dismiss();
                            }
                        })
                        .start();
            }
        });
        view.findViewById(R.id.tv_select_from_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.image(OrderEvaluationActivity.this)
                        .multipleChoice()
                        .selectCount(6 - photos.size())
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                for (AlbumFile file : result) {
                                    photos.add(file.getPath());
                                }
                                adapter.upDateData(photos);
                                adapter.notifyDataSetChanged();
                                popupWindow.dismiss();
                            }
                        })
                        .onCancel(new Action<String>() {
                            @Override
                            public void onAction(@NonNull String result) {
                                popupWindow.dismiss();
                            }
                        })
                        .start();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable is set so the popup reacts to outside touches, and
        // setOutsideTouchable lets such a touch dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setClippingEnabled(false);
        //添加弹出、弹入的动画
        popupWindow.setAnimationStyle(R.style.anim_type_select);
        // Every dismissal, whether by picker result, cancel or outside touch, restores full window
        // opacity, undoing the dimming applied when the popup opens.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Anchored to the bottom of the screen and raised by the navigation bar height so the
        // popup sits above that bar.
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(this));
        backgroundAlpha(0.3f);
    }

    //设置屏幕背景透明度
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @OnClick({R.id.rl_top, R.id.btn_submit, R.id.btn_revocation_evaluation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                onBackPressed();
                break;
            // Revocation asks for no confirmation: the dialog appears and the delete request goes
            // out at once.
            case R.id.btn_revocation_evaluation://撤销评价
                showDialog("提交中...");
                revocationEvaluation();
                break;
            case R.id.btn_submit:
                // Both checks run before the dialog opens, so a missing rating or empty text only
                // shows a toast and sends nothing.
                if (selectStar == 0) {
                    ToastUtils.showMessage(OrderEvaluationActivity.this, "请选择评分");
                    return;
                }
                if (etContent.getText().length() == 0) {
                    ToastUtils.showMessage(OrderEvaluationActivity.this, "请填写评价内容");
                    return;
                }
                showDialog("提交中...");
                // With no photos the upload step is skipped and an empty images value is sent;
                // otherwise the upload chain starts at index 0 and ends in submitEvaluation.
                if (photos.size() == 0) {
                    submitEvaluation();
                } else {
                    uploadImages(0);
                }
                break;
        }
    }

    /**
     * 撤销评价
     */
    private void revocationEvaluation() {
        // Deletes the evaluation identified by evaluate_id using the stored user token; only
        // status 1 sets RESULT_OK and closes the screen, and any other status leaves it open after
        // showing the message.
        myOkHttp.post()
                .url("https://api.app-server.example/home/order/delete_evaluate")
                .addParam("key", SharedPreferencesUtil.getInstance(OrderEvaluationActivity.this).getToken())
                .addParam("evaluate_id", String.valueOf(evaluate_id))
                .enqueue(new JsonResponseHandler() {

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(OrderEvaluationActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String message = response.getString("msg");
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(OrderEvaluationActivity.this, message);
                            if (status == 1) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(OrderEvaluationActivity.this, e.getMessage());
                        }
                    }
                });
    }

    /**
     * The back icon behaves the same as the top bar: both call onBackPressed.
     */
    @OnClick(R.id.iv_back)
    public void onback() {
        onBackPressed();
    }


    /************************************************获取评价详情**********************************************/
    /**
     * 获取评价详情
     */
    private void getDetails() {
        // The request runs on the IO scheduler and its results are delivered on the main thread,
        // so the callbacks can safely touch views.
        Api request = RetrofitManager.create().create(Api.class);
        request.getEvaluationDetails(SharedPreferencesUtil.getInstance(this).getToken(), evaluate_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EvaluationDetails>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading dialog opens when the subscription starts, so it covers the
                        // request.
                        showDialog("加载中...");
                    }

                    @Override
                    public void onNext(EvaluationDetails evaluationDetails) {
                        dialog.dismiss();
                        // Only status 1 fills the screen; any other status, or an error, just
                        // closes the dialog and leaves the widgets empty.
                        if (evaluationDetails.getStatus() == 1) {
                            OrderEvaluationActivity.this.evaluationDetails = evaluationDetails.getData();
                            setData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void setData() {
        // Halves the stored score because submit sends stars times 2; a stored 8 shows 4 stars.
        ratingBar.setStar(evaluationDetails.getScore() / 2);
        etContent.setText(evaluationDetails.getContent());
        cbIsAnonymous.setChecked(evaluationDetails.getIs_anonymous() == 0 ? false : true);
        // The saved image list is handed to the adapter directly, while photos stays empty, so
        // these images are only displayed and never re-uploaded.
        adapter.upDateData(evaluationDetails.getImages());
        adapter.notifyDataSetChanged();
    }

}
