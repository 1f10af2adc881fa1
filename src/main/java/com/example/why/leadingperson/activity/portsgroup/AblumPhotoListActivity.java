/*
 * Shows the photos of one album in a three-column grid and lets the user add photos from the
 * camera or gallery, upload them, and download selected ones. The album id, title and cover come
 * from the launching intent, and the list is fetched with Retrofit under the stored token. Picked
 * file paths are queued in selectPhotos, and uploadImages walks the queue one request at a time,
 * building a comma-joined string in buffer. After the last upload, submit attaches that string to
 * the album, and on success getPhotoList(true) refreshes the existing adapter. The popupWindow and
 * dialog fields hold only the most recently shown popup and loading dialog.
 */
package com.example.why.leadingperson.activity.portsgroup;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.Api;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.AlbumPhotoRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.bean.AblumPhotos;
import com.example.why.leadingperson.utils.ImgDownloads;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.PopUtil;
import com.example.why.leadingperson.utils.RetrofitManager;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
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
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AblumPhotoListActivity extends AppCompatActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_manager)
    TextView tvManager;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_manage)
    LinearLayout llManage;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    /**
     * Taken from the application object in onCreate and used for the upload and submit requests,
     * while the list itself is loaded through Retrofit.
     */
    private MyOkHttp myOkHttp;
    /**
     * Latest photo list from the server; the keys of the adapter's select map are positions into
     * this list, so it must be the same list the adapter displays.
     */
    private List<AblumPhotos.DataBean> datas;
    private AlbumPhotoRecyclerViewAdapter adapter;
    /**
     * Holds only the popup shown last; each show method replaces it, so the current one must be
     * dismissed before another is created.
     */
    private PopupWindow popupWindow;
    /**
     * Local file paths queued for one upload batch; uploadImages indexes into it, and it is
     * cleared after the last upload succeeds or after any failure.
     */
    private List<String> selectPhotos = new ArrayList<>();
    private boolean isDialogShow = false;
    /**
     * Replaced by a new instance on every showDialog call, so the close calls act on the dialog
     * shown last.
     */
    private ZLoadingDialog dialog;
    private String title;
    /**
     * Defaults to 0 when the launching intent carries no album id.
     */
    private int alb_id;
    /**
     * Collects the values returned for each upload in one batch, separated by commas; for example,
     * three uploads returning a, b and c leave "a,b,c". It is recreated before each batch.
     */
    StringBuffer buffer;
    /**
     * Only forwarded to the album editing screen.
     */
    private String cover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ablum_photo_list);
        alb_id = getIntent().getIntExtra("alb_id", 0);
        title = getIntent().getStringExtra("title");
        cover = getIntent().getStringExtra("cover");
        // Binding must happen before tvTitle is used, because the bound view fields stay null
        // until then.
        ButterKnife.bind(this);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        tvTitle.setText(title);
        // Passing false makes the first successful load always build the adapter through initList.
        getPhotoList(false);
    }

    /**
     * Builds a bottom popup offering camera, gallery or cancel; both pick paths end in the same
     * upload chain.
     */
    private void showPhotoSelectWindow() {
        View v = LayoutInflater.from(this).inflate(R.layout.pop_create_sport_photo_select, null);

        TextView tv_photoGraph = (TextView) v.findViewById(R.id.tv_photoGraph);
        tv_photoGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A camera capture yields a single path, which is added to the queue as a
                // one-photo batch.
                Album.camera(AblumPhotoListActivity.this) // Camera
                        .image() // Image capture.
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(@NonNull String result) {
                                popupWindow.dismiss();
                                selectPhotos.add(result);
                                // The buffer is reset and the loading dialog shown before
                                // uploading starts, because the upload callbacks close that dialog
                                // on every outcome.
                                buffer = new StringBuffer();
                                showDialog("上传中...");
                                uploadImages(0);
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
        TextView tv_select_from_album = (TextView) v.findViewById(R.id.tv_select_from_album);
        tv_select_from_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gallery allows up to nine picks; their paths are queued in the order
                // returned, and that is the order in which they are uploaded.
                Album.image(AblumPhotoListActivity.this) // Image selection.
                        .multipleChoice()
                        .selectCount(9)
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                popupWindow.dismiss();
                                for (AlbumFile file : result) {
                                    selectPhotos.add(file.getPath());
                                }
                                buffer = new StringBuffer();
                                showDialog("上传中...");
                                uploadImages(0);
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

        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // 创建弹出框对象
        popupWindow = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // The popup spans the parent's width and wraps its content's height.
        popupWindow.setContentView(v);
        // Outside-touchable and focusable let a tap outside or the back key dismiss the popup,
        // which fires the dismiss listener that restores full brightness.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.anim_type_select);

        // 让popWindow消失后，背景恢复亮度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Anchored at the bottom and raised by the navigation bar height so it sits above the bar;
        // the window is then dimmed to 0.3 until dismissal.
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(this));
        backgroundAlpha(0.3f);

    }

    /**
     * 上传、编辑相册、管理照片
     */
    @SuppressLint("InflateParams")
    private void showMamageWindow() {
        // Builds the manage popup with upload, edit-album, manage-photos and cancel options, using
        // the same popup setup as the photo picker.
        View v = LayoutInflater.from(this).inflate(R.layout.pop_manage_photo, null);
        TextView tv_upload = (TextView) v.findViewById(R.id.tv_upload);
        tv_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This popup is dismissed before showPhotoSelectWindow overwrites popupWindow;
                // otherwise the reference to it would be lost while it was still showing.
                popupWindow.dismiss();
                showPhotoSelectWindow();
            }
        });
        TextView tv_edit_album = (TextView) v.findViewById(R.id.tv_edit_album);
        tv_edit_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the album editor with this album's id, name and cover, and forwards
                // group_id from this screen's own intent, which is 0 when that extra is absent.
                Intent intent = new Intent(AblumPhotoListActivity.this, CreateAblumActivity.class);
                intent.putExtra("alb_id", alb_id);
                intent.putExtra("name", title);
                intent.putExtra("cover", cover);
                intent.putExtra("group_id", getIntent().getIntExtra("group_id", 0));
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        TextView tv_manage_photo = (TextView) v.findViewById(R.id.tv_manage_photo);
        tv_manage_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // Manage mode needs the adapter, so the tap does nothing until the first list load
                // has built it.
                if (adapter == null) {
                    return;
                }
                // Switches the header to cancel, shows the bottom manage bar, and puts the adapter
                // in edit mode with a full rebind so every cell redraws.
                tvCancel.setVisibility(View.VISIBLE);
                tvManager.setVisibility(View.GONE);
                llManage.setVisibility(View.VISIBLE);
                adapter.setEdit(true);
                adapter.notifyDataSetChanged();
            }
        });

        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // 创建弹出框对象
        popupWindow = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        popupWindow.setContentView(v);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.anim_type_select);

        // 让popWindow消失后，背景恢复亮度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(this));
        backgroundAlpha(0.3f);
    }

    /**
     * Dims or restores the activity window by setting its alpha: 0.3 while a popup is open and 1
     * when it closes. The dim-behind flag is added on every call.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * The dialog cannot be cancelled by touch or the back key, so every network path that calls
     * this must also close the dialog when it finishes.
     */
    private void showDialog(String text) {
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(text)
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        isDialogShow = true;
    }

    /**
     * Creates a new adapter over datas in a three-column grid. The click listener handles only
     * position -1, which opens the photo picker; other positions are ignored here.
     */
    private void initList() {
        adapter = new AlbumPhotoRecyclerViewAdapter(this, datas);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListenler(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isEdit) {
                if (position == -1) {
                    showPhotoSelectWindow();
                }
            }
        });
    }

    /**
     * Uploads the file at index i as the multipart field "file". On status 1, the returned data is
     * appended to buffer. If i is the last index, the value is appended without a comma and submit
     * is called; otherwise a comma is added and the method recurses with i + 1. For two paths, i=0
     * appends "x,", i=1 appends "y", and submit sends "x,y". Any failure stops the chain, closes
     * the dialog, shows a message and empties the queue.
     */
    private void uploadImages(int i) {

        myOkHttp.upload()
                .url("http://api.photo-service.example/Home/user/add_photos")//上传接口
                .addFile("file", new File(selectPhotos.get(i)))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // A transport or HTTP failure ends the batch, and photos that were already
                        // uploaded are not submitted.
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(AblumPhotoListActivity.this, error_msg);
                        selectPhotos.clear();
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            // A status of 1 is treated as success; any other value ends the batch
                            // and shows the server's msg.
                            if (status == 1) {
                                // Compared against the queue's current size, so i must stay below
                                // that size when the method is called.
                                if (i == selectPhotos.size() - 1) {
                                    buffer.append(response.getString("data"));
                                    submit();
                                    // Clearing after submit has been started is fine, because
                                    // submit reads only buffer and alb_id.
                                    selectPhotos.clear();
                                } else {
                                    buffer.append(response.getString("data") + ",");
                                    uploadImages(i + 1);
                                }
                            } else {
                                dialog.cancel();
                                isDialogShow = false;
                                ToastUtils.showMessage(AblumPhotoListActivity.this, msg);
                                selectPhotos.clear();
                            }
                        } catch (JSONException e) {
                            // A response missing status, msg or data is handled like a failed
                            // upload.
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(AblumPhotoListActivity.this, e.getMessage());
                            selectPhotos.clear();
                        }
                    }
                });
    }

    /**
     * 提交相册图片
     */
    private void submit() {

        // Posts the token, album id and the comma-joined upload results. Every outcome closes the
        // loading dialog and shows a message, and the list is reloaded only on status 1.
        myOkHttp.post()
                .url("https://api.photo-service.example/Home/sports/add_phtot_album")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("alb_id", String.valueOf(alb_id))
                .addParam("img", buffer.toString())
                .enqueue(new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                dialog.dismiss();
                isDialogShow = false;
                ToastUtils.showMessage(AblumPhotoListActivity.this, error_msg);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                try {
                    int status = response.getInt("status");
                    String msg = response.getString("msg");
                    dialog.dismiss();
                    isDialogShow = false;
                    ToastUtils.showMessage(AblumPhotoListActivity.this, msg);
                    if (status == 1) {
                        // Passing true lets getPhotoList refresh the existing adapter instead of
                        // building a new one.
                        getPhotoList(true);
                    }
                } catch (JSONException e) {
                    dialog.dismiss();
                    isDialogShow = false;
                    ToastUtils.showMessage(AblumPhotoListActivity.this, e.getMessage());
                }
            }
        });
    }

    /**
     * Fetches the album's photos on the io scheduler and delivers the result on the main thread. A
     * new loading dialog is shown when the subscription starts and closed in onNext or onError.
     */
    private void getPhotoList(final boolean isUpdate) {
        RetrofitManager.create()
                .create(Api.class)
                .getAlbumPhotoList(SharedPreferencesUtil.getInstance(this).getToken(), alb_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AblumPhotos>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showDialog("加载中...");
                    }

                    @Override
                    public void onNext(AblumPhotos ablumPhotos) {
                        dialog.dismiss();
                        isDialogShow = false;
                        // A status other than 1 only closes the dialog, with no message and no
                        // change to the list.
                        if (ablumPhotos.getStatus() == 1) {
                            datas = ablumPhotos.getData();
                            // A new adapter is built on the first load or whenever none exists
                            // yet; later loads push the new list into the same adapter and rebind
                            // all cells.
                            if (!isUpdate || adapter == null) {
                                initList();
                            } else {
                                adapter.upDateData(datas);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        isDialogShow = false;
                        ToastUtils.showMessage(AblumPhotoListActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Click handler bound to the back, manage, cancel and download views.
     */
    @OnClick({R.id.ll_back, R.id.tv_manager, R.id.tv_cancel, R.id.tv_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_manager:
                showMamageWindow();
                break;
            // Leaves manage mode by reversing the view changes made when it was entered and
            // turning off edit mode in the adapter.
            case R.id.tv_cancel:
                tvCancel.setVisibility(View.GONE);
                tvManager.setVisibility(View.VISIBLE);
                llManage.setVisibility(View.GONE);
                adapter.setEdit(false);
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_download:
                // This local list shadows the upload queue field, so collecting download targets
                // leaves any queued uploads untouched.
                List<String> selectPhotos = new ArrayList<>();
                // Each entry marked true maps its position to the image value of that item in
                // datas, so the map keys must be valid indices into the current list.
                Map<Integer, Boolean> selectMap = adapter.getSelectMap();
                Set<Map.Entry<Integer, Boolean>> entries = selectMap.entrySet();
                for (Map.Entry<Integer, Boolean> map : entries) {
                    if (map.getValue()) {
                        selectPhotos.add(datas.get(map.getKey()).getImg());
                    }
                }
                // The download starts only when at least one photo is selected.
                if(selectPhotos.size()>0){
                    ImgDownloads.donwloadImg(this,selectPhotos);
                }
                break;
        }
    }
}
