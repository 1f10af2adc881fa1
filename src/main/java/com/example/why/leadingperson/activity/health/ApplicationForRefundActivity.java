/*
 * Runs the refund-request screen for one order: it shows the amount passed in the launching
 * intent, lets the user attach photos from the camera or the album through a bottom popup, and on
 * submit sends the request text and photos to the server. Submitting opens a blocking loading
 * dialog, then uploads the photos one at a time. Each upload stores the server's returned string
 * in upImgList, and after the last one the refund request is posted with those strings joined by
 * commas. The fields photos, upImgList and dialog are shared between the click handler and the
 * network callbacks. showDialog must run before any request, because every callback closes the
 * dialog stored in the field.
 */
package com.example.why.leadingperson.activity.health;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.ApplicationPhotoRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.DeviceUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.PopUtil;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationForRefundActivity extends BaseActivity {

    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_ref_money)
    TextView tv_ref_money;
    @BindView(R.id.tv_submit)
    TextView tv_submit;


    private List<String> photos = new ArrayList<>();
    private ApplicationPhotoRecyclerViewAdapter adapter;

    private PopupWindow popupWindow;
    private ZLoadingDialog dialog;

    /**
     * Taken from the "order_id" intent extra; it falls back to 0 when the extra is absent.
     */
    private int order_id;
    private String order_money;

    private MyOkHttp myOkHttp;
    private List<String> upImgList = new ArrayList<>();

    private boolean isDialogShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_for_refund);
        ButterKnife.bind(this);

        order_id = getIntent().getIntExtra("order_id",0);
        order_money = getIntent().getStringExtra("order_money");

        // An amount passed as empty text is displayed as "0"; order_money is used only for this
        // display, not in the request.
        tv_ref_money.setText(order_money.equals("")?"0":order_money);


        // Reuses the HTTP client held by the application object instead of creating one per
        // screen.
        myOkHttp = ((MyApplication)getApplication()).mMyOkhttp;

        recyclerView.setLayoutManager(new GridLayoutManager(this,3, GridLayoutManager.VERTICAL,false));
        // The adapter gets the same photos list that the picker callbacks append to, so each pick
        // only needs upDateData plus a notify to show up.
        adapter = new ApplicationPhotoRecyclerViewAdapter(ApplicationForRefundActivity.this, photos, true,9);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Spaces the three-column grid by position. For example, position 4 has 4 % 3 = 1,
                // so it gets the 8dp left gap, and it is past the first row (0–2), so it also gets
                // the 8dp top gap. Position 3 starts a column, so it gets only the top gap.
                int position = parent.getChildLayoutPosition(view);// 获取View 在adapter中的位置
                //第一列左侧不需要偏移
                if (position != 0 && position%3 != 0) {
                    outRect.left = DeviceUtil.dpToPx(ApplicationForRefundActivity.this, 8);//左侧偏移
                }
                //第一行顶部不需要偏移
                if (position != 0 && position != 1 && position != 2) {
                    outRect.top = DeviceUtil.dpToPx(ApplicationForRefundActivity.this, 8);//顶部偏移
                }
            }
        });

        adapter.setOnRecyclerViewItemClickListenler(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isUpArrow) {
                // A click reported as position -1 opens the photo picker; other positions are
                // ignored here.
                if (position == -1){
                    showPhotoSelectWindow();
                }
            }
        });
    }

    @OnClick({R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // The dialog is created before any request starts, because the failure and success
                // callbacks all call dialog.cancel() on this field.
                showDialog("提交中");
                isDialogShow = true;

                // With no photos, the refund is posted at once with an empty images value;
                // otherwise the upload chain starts at index 0 and posts the refund at its end.
                if (photos.size() == 0){
                    refund();
                }else {
                    // upImgList keeps results across submissions, so it is cleared first;
                    // otherwise a retry after a failed upload would resend strings from the
                    // earlier attempt.
                    upImgList.clear();
                    uploadImage(0);
                }

                break;
        }
    }

    private void refund(){
        // Joins the upload results with commas and no trailing comma, e.g. ["a","b","c"] becomes
        // "a,b,c"; an empty list gives "".
        StringBuffer imgStr = new StringBuffer();
        if (upImgList.size() > 0){
            for (int i = 0;i < upImgList.size();i++){
                imgStr.append(upImgList.get(i));
                if (i != upImgList.size() - 1)
                    imgStr.append(",");
            }
        }

        // Sends the stored token as "key" along with the order id, the typed reason and the joined
        // image string.
        myOkHttp.post()
                .url("https://api.app.example/home/order/add_refund")
                .addParam("key", SharedPreferencesUtil.getInstance(ApplicationForRefundActivity.this).getToken())
                .addParam("order_id",String.valueOf(order_id))
                .addParam("content",et_content.getText().toString())
                .addParam("images",imgStr.toString())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // On a network failure the dialog is closed and the error text is shown;
                        // the user can submit again.
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(ApplicationForRefundActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");

                            // Every parsed response closes the dialog and shows the server's msg,
                            // whatever the status value; the screen stays open either way.
                            dialog.cancel();
                            isDialogShow = false;

                            ToastUtils.showMessage(ApplicationForRefundActivity.this, msg);

                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(ApplicationForRefundActivity.this, e.getMessage());
                        }
                    }
                });
    }

    //上传图片
    private void uploadImage(final int arg) {
        // Uploads photos[arg]. Each upload starts only after the previous one succeeds, so the
        // order of upImgList matches the order of photos. For example, with 3 photos it uploads
        // indexes 0, 1 and 2, then calls refund() with 3 entries.
        myOkHttp.upload()
                .url("http://api.app.example/Home/user/add_photos")
                .addFile("file", new File(photos.get(arg)))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(ApplicationForRefundActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            // Any status other than 1 stops the chain, closes the dialog and shows
                            // msg; later photos are not uploaded and no refund is posted.
                            if (status == 1) {
                                // The "data" field is read as a string and stored unchanged; it is
                                // what refund() later sends in "images".
                                String jsonArray = response.getString("data");
                                upImgList.add(jsonArray);
                                // The recursion ends at the last index of photos, where the refund
                                // post replaces a further upload.
                                if (arg != photos.size() - 1){
                                    uploadImage(arg + 1);
                                }else {
                                    refund();
                                }
                            } else {
                                dialog.cancel();
                                isDialogShow = false;
                                ToastUtils.showMessage(ApplicationForRefundActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(ApplicationForRefundActivity.this, e.getMessage());
                        }
                    }
                });
    }

    /**
     * Builds a new popup on every call and stores it in popupWindow, which the camera, album and
     * cancel handlers dismiss once they finish.
     */
    private void showPhotoSelectWindow() {
        View popReportView = LayoutInflater.from(this).inflate(R.layout
                .pop_create_sport_photo_select,null);
        TextView photoGraphView = popReportView.findViewById(R.id.tv_photoGraph);
        photoGraphView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.camera(ApplicationForRefundActivity.this)
                        .image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(@NonNull String path) {
                                // The camera returns a single file path, which is appended to the
                                // shared list before the grid is refreshed.
                                photos.add(path);
                                adapter.upDateData(photos);
                                adapter.notifyDataSetChanged();
                                popupWindow.dismiss();
                            }
                        })
                        .onCancel(new Action<String>() {
                            @Override
                            public void onAction(@NonNull String path) {
                                popupWindow.dismiss();
                            }
                        })
                        .start();
            }
        });
        TextView select_from_album = popReportView.findViewById(R.id.tv_select_from_album);
        select_from_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.image(ApplicationForRefundActivity.this)
                        .multipleChoice()
                        .selectCount(6 - photos.size())
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                // All selected files are appended in the order the album returns
                                // them, and that order is the order they will later be uploaded
                                // in.
                                for (AlbumFile albumFile : result) {
                                    photos.add(albumFile.getPath());
                                }
                                adapter.upDateData(photos);
                                adapter.notifyDataSetChanged();
                                popupWindow.dismiss();
                            }
                        })
                        .onCancel(new Action<String>() {
                            @Override
                            public void onAction(@NonNull String path) {
                                popupWindow.dismiss();
                            }
                        })
                        .start();
            }
        });
        TextView cancle = popReportView.findViewById(R.id.tv_cancel);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });



        // Full width and content height, so the option list spans the bottom of the screen.
        popupWindow = new PopupWindow(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popReportView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A transparent background is set together with outside-touchable and focusable so that
        // tapping outside or pressing back dismisses the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.anim_type_select);
        // Restores full window opacity whenever the popup closes, whether through an option,
        // cancel or an outside tap.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        // Anchored to the bottom, raised by the navigation bar height so the options are not
        // hidden behind it, then the rest of the window is dimmed to 0.3.
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM,0, PopUtil.getNavigationBarHeight(ApplicationForRefundActivity.this));
        backgroundAlpha(0.3f);
    }

    /**
     * 设置屏幕背景透明效果
     * @param bgAlpha 窗口透明度
     */
    public void backgroundAlpha(float bgAlpha)
    {
        // Changes the alpha of the whole activity window: 0.3 while the popup is open and 1.0
        // after it is dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void showDialog(String hint_text) {
        // Each call replaces the stored dialog. Because it cannot be cancelled by touch or back,
        // only the network callbacks close it.
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(hint_text)
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        isDialogShow = true;
    }

}
