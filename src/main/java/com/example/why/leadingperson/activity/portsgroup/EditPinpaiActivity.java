/*
 * Edits a sports group's brand: it loads the current logo, text and photo list from the server,
 * lets the user swap the cover and add or remove gallery photos, then saves everything. On submit,
 * onViewClicked finds the photos that are local files, uploadCover uploads a newly picked cover if
 * there is one, uploadImg uploads each local photo one after another, and submit posts the final
 * form. The field photos holds both remote URLs and local paths, and the adapter shows that same
 * list. uploadPosition and uploadPhotos link the local entries to their uploaded server paths. One
 * loading dialog covers the whole chain and is closed by whichever callback ends it.
 */
package com.example.why.leadingperson.activity.portsgroup;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.EditPinpaiPhotoRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.DeviceUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.PopUtil;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.builder.PostBuilder;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditPinpaiActivity extends BaseActivity{

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.rl_cover)
    RelativeLayout rl_cover;
    @BindView(R.id.rl_add_photo)
    RelativeLayout rl_add_photo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;

    /**
     * Shared HTTP client taken from the application in onCreate; it must be set before
     * getPinaiDetails runs.
     */
    private MyOkHttp myOkHttp;
    private boolean isDialogShow = false;
    /**
     * Created by showDialog at the start of a submit; every callback in the upload chain cancels
     * it, so the chain must only start after showDialog.
     */
    private ZLoadingDialog dialog;
    /**
     * Holds whichever selection popup was created last; the picker callbacks dismiss it through
     * this field.
     */
    private PopupWindow popupWindow;
    /**
     * Mixed gallery list shown by the adapter: server images are stored with the host prefix
     * added, and newly picked images are absolute paths under external storage.
     */
    private List<String> photos = new ArrayList<>();
    /**
     * Scratch list for one camera or album pick; it is cleared before each pick is appended to
     * photos.
     */
    private List<String> selectPhotos = new ArrayList<>();
    /**
     * Server paths returned by uploadImg, in the same order as uploadPosition, so the nth entry
     * belongs to photos.get(uploadPosition.get(n)).
     */
    private List<String> uploadPhotos = new ArrayList<>();
    /**
     * Indexes into photos of the local entries, rebuilt on every submit; for example [remote,
     * /storage/.../x.jpg, remote, /storage/.../y.jpg] gives [1, 3].
     */
    private List<Integer> uploadPosition = new ArrayList<>();
    /**
     * Local path of a newly picked cover; it stays null until the camera or album returns one.
     */
    private String selectCoverPath;
    /**
     * Server path of the uploaded cover, filled by uploadCover before submit reads it.
     */
    private String uploadCover;
    private EditPinpaiPhotoRecyclerViewAdapter adapter;
    /**
     * Group being edited, read from the intent; it is 0 when the extra is missing.
     */
    private int group_id;
    private String oldContent;
    /**
     * Logo path exactly as the server returned it, without the host prefix; it is sent back
     * unchanged when no new cover was uploaded.
     */
    private String oldCoverPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_pinpai);
        ButterKnife.bind(this);

        // The cast requires the app's Application class to be MyApplication; otherwise it throws
        // ClassCastException.
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        group_id = getIntent().getIntExtra("group_id", 0);
        // Only enqueues the request; its callback later fills photos, sets the cover and text, and
        // refreshes the adapter.
        getPinaiDetails();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        // The adapter gets the same photos list, so additions and removals here change what it
        // shows once it is notified.
        adapter = new EditPinpaiPhotoRecyclerViewAdapter(this, photos);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Adds 8dp gaps between grid cells: a left gap for every cell not in the first column, and
        // a top gap for every cell after the first row. For example, position 4 has 4 % 3 = 1, so
        // it gets both gaps; position 3 has 3 % 3 = 0, so it gets only the top gap.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildLayoutPosition(view);
                if (position != 0 && position % 3 != 0) {
                    outRect.left = DeviceUtil.dpToPx(EditPinpaiActivity.this, 8);
                }
                if (position != 0 && position != 1 && position != 2) {
                    outRect.top = DeviceUtil.dpToPx(EditPinpaiActivity.this, 8);
                }
            }
        });
        adapter.setOnRecyclerViewItemClickListenler(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isLoadMore) {

                // Position -1 is treated as the add tile and opens the picker; any other position
                // deletes that photo.
                if (position == -1) {
                    showPhotoSelectWindow();
                } else {
                    // Removing shifts the later indexes, which is fine because uploadPosition is
                    // rebuilt from photos on each submit.
                    photos.remove(position);
                    adapter.upDateData(photos);
                    adapter.notifyItemRemoved(position);
                }
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.rl_add_photo, R.id.tv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Hides the cover preview and shows the add tile again, so the user can pick a
                // different cover.
                rl_cover.setVisibility(View.GONE);
                rl_add_photo.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_add_photo:
                showCoverSelectWindow();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_submit:
                // The dialog must exist before the chain starts, because every completion or
                // failure callback cancels it.
                showDialog("修改中");
                isDialogShow = true;
                // Both lists are cleared so a retry after a failed upload starts from an empty
                // state.
                uploadPosition.clear();
                uploadPhotos.clear();
                for (int i = 0; i < photos.size(); i++) {
                    // A photo counts as local when its path starts with the external storage root;
                    // server images begin with the host prefix instead, so they are skipped here.
                    if (photos.get(i).startsWith(Environment.getExternalStorageDirectory().getPath())) {
                        uploadPosition.add(i);
                    }
                }
                boolean isUpload = false;
                // A cover upload is only done when a new cover path has been picked.
                if(!(selectCoverPath=="")&&selectCoverPath!=null){
                    isUpload = true;
                }
                // Starts the chain uploadCover, then uploadImg, then submit; each step moves on
                // only after the previous one succeeds.
                uploadCover(isUpload);
                break;
        }
    }

    /**
     * Posts the edit. brand_img is a comma-joined list of the remote photos with the host prefix
     * removed, followed by the newly uploaded paths. For example, photos [host/a.jpg,
     * /storage/x.jpg, host/b.jpg] with uploadPhotos [u/x.jpg] gives "/a.jpg,/b.jpg,u/x.jpg". New
     * photos therefore end up after the existing ones.
     */
    private void submit() {
        PostBuilder postBuilder = myOkHttp.post();
        postBuilder.url("https://sportsgroup.example/home/sports/edit_group_info");
        // The stored token is sent as the key parameter, and getPinaiDetails sends it the same
        // way.
        postBuilder.addParam("key", SharedPreferencesUtil.getInstance(this).getToken());
        postBuilder.addParam("group_id", String.valueOf(group_id));
        // Sends the uploaded cover path when a new cover was picked, and the unchanged server path
        // otherwise.
        if (!(selectCoverPath == "") && selectCoverPath != null) {
            postBuilder.addParam("brand_logo", uploadCover);
        } else {
            postBuilder.addParam("brand_logo", oldCoverPath);
        }
        postBuilder.addParam("brand_content", et_content.getText().toString());
        StringBuffer photoBuffer = new StringBuffer();
        if(photos.size()!=0){
            for (int i = 0; i < photos.size(); i++) {
                // Local entries are skipped here because their server paths are appended from
                // uploadPhotos below.
                if (photos.get(i).startsWith(Environment.getExternalStorageDirectory().getPath())) {
                    continue;
                }
                // The last remote entry gets a trailing comma only when uploaded paths follow, so
                // the two parts join with a single separator.
                if (i == photos.size() - 1) {
                    if(uploadPhotos.size()!=0){
                        photoBuffer.append(photos.get(i).replace("http://sportsgroup.example", "") + ",");
                    }else{
                        photoBuffer.append(photos.get(i).replace("http://sportsgroup.example", ""));
                    }
                } else {
                    photoBuffer.append(photos.get(i).replace("http://sportsgroup.example", "") + ",");
                }
            }
        }
        if(uploadPhotos.size()!=0){
            for (int i = 0; i < uploadPhotos.size(); i++) {
                // Commas go between uploaded paths but not after the last one.
                if (i != uploadPhotos.size() - 1) {
                    photoBuffer.append(uploadPhotos.get(i) + ",");
                }else{
                    photoBuffer.append(uploadPhotos.get(i));
                }
            }
        }
        postBuilder.addParam("brand_img", photoBuffer.toString());
        // Either way the loading dialog is closed and the server's msg is shown; the screen stays
        // open afterwards.
        postBuilder.enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                try {
                    dialog.cancel();
                    isDialogShow = false;
                    response.getInt("status");
                    String msg = response.getString("msg");
                    ToastUtils.showMessage(EditPinpaiActivity.this, msg);
                } catch (JSONException e) {
                    dialog.cancel();
                    isDialogShow = false;
                    ToastUtils.showMessage(EditPinpaiActivity.this, e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dialog.cancel();
                isDialogShow = false;
                ToastUtils.showMessage(EditPinpaiActivity.this, error_msg);
            }
        });

    }

    /**
     * Uploads the picked cover as the multipart field "file". On status 1 it stores the returned
     * data path in uploadCover and continues with uploadImg(0). Any other status, a JSON error or
     * a network failure closes the dialog, shows a message, and stops the chain before submit.
     */
    private void uploadCover(boolean isUpload){
        if(isUpload){
            myOkHttp.upload()
                    .url("http://sportsgroup.example/Home/user/add_photos")
                    .addFile("file", new File(selectCoverPath))
                    .enqueue(new JsonResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                            super.onSuccess(statusCode, response);
                            try {
                                int status = response.getInt("status");
                                String msg = response.getString("msg");
                                if (status == 1) {
                                    uploadCover = response.getString("data");
                                    uploadImg(0);
                                } else {
                                    dialog.cancel();
                                    isDialogShow = false;
                                    ToastUtils.showMessage(EditPinpaiActivity.this, msg);
                                }

                            } catch (JSONException e) {
                                dialog.cancel();
                                isDialogShow = false;
                                ToastUtils.showMessage(EditPinpaiActivity.this, e.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String error_msg) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(EditPinpaiActivity.this, error_msg);
                        }
                    });
        }else{
            // With no new cover it goes straight to the photo uploads.
            uploadImg(0);
        }
    }

    /**
     * Uploads local photos one at a time, with index pointing into uploadPosition. Each success
     * appends the returned path to uploadPhotos and then either recurses with index + 1 or calls
     * submit after the last one. For example, with uploadPosition [1, 3]: uploadImg(0) sends
     * photos[1], then uploadImg(1) sends photos[3], then submit runs. Running one upload at a time
     * keeps uploadPhotos in photo order.
     */
    private void uploadImg(final int index) {
        // With no local photos there is nothing to upload, so it submits right away.
        if(uploadPosition.size()!=0){
            myOkHttp.upload()
                    .url("http://sportsgroup.example/Home/user/add_photos")
                    .addFile("file", new File(photos.get(uploadPosition.get(index))))
                    .enqueue(new JsonResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                            super.onSuccess(statusCode, response);
                            try {
                                int status = response.getInt("status");
                                String msg = response.getString("msg");
                                if (status == 1) {
                                    uploadPhotos.add(response.getString("data"));
                                    // The last index ends the recursion by submitting; a failure
                                    // anywhere stops the chain without submitting.
                                    if (index != uploadPosition.size() - 1) {
                                        uploadImg(index + 1);
                                    } else {
                                        submit();
                                    }
                                } else {
                                    dialog.cancel();
                                    isDialogShow = false;
                                    ToastUtils.showMessage(EditPinpaiActivity.this, msg);
                                }

                            } catch (JSONException e) {
                                dialog.cancel();
                                isDialogShow = false;
                                ToastUtils.showMessage(EditPinpaiActivity.this, e.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String error_msg) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(EditPinpaiActivity.this, error_msg);
                        }
                    });
        }else{
            submit();
        }

    }


    /**
     * Loads the brand details for group_id. On status 1 it adds each gallery path to photos with
     * the host prefix, shows the logo, fills the text field, and refreshes the grid. A JSON error
     * or a network failure shows the message and closes the screen, since there is nothing to
     * edit.
     */
    private void getPinaiDetails() {
        PostBuilder postBuilder = myOkHttp.post();
        postBuilder.url("https://sportsgroup.example/home/sports/brand_detail");
        postBuilder.addParam("key", SharedPreferencesUtil.getInstance(this).getToken());
        postBuilder.addParam("group_id", String.valueOf(group_id));
        postBuilder.enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                try {
                    int status = response.getInt("status");
                    response.getString("msg");
                    if (status == 1) {
                        JSONObject data = response.getJSONObject("data");
                        JSONArray photos1 = data.getJSONArray("brand_img");
                        for (int i = 0; i < photos1.length(); i++){
                            // Entries of four characters or fewer are skipped and never reach the
                            // grid.
                            if (photos1.get(i).toString().length() > 4) {
                                photos.add("http://sportsgroup.example" + photos1.getString(i));
                            }
                        }
                        // The raw path is kept without the prefix because submit sends it back in
                        // this form.
                        oldCoverPath = data.getString("brand_logo");
                        Glide.with(EditPinpaiActivity.this).load("http://sportsgroup.example" + data.getString("brand_logo")).into(iv_cover);
                        et_content.setText(data.getString("brand_content"));
                        adapter.upDateData(photos);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showMessage(EditPinpaiActivity.this, e.getMessage());
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showMessage(EditPinpaiActivity.this, error_msg);
                finish();
            }
        });
    }


    /**
     * Shows a bottom popup with camera, album and cancel options for the cover. A camera shot or a
     * single album pick is previewed in iv_cover, replaces the add tile, and is stored in
     * selectCoverPath for the next submit. Any outcome dismisses the popup, and that restores the
     * window alpha.
     */
    private void showCoverSelectWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_create_sport_photo_select, null);
        TextView tv_photoGraph = view.findViewById(R.id.tv_photoGraph);
        TextView tv_selectFromAlbum = view.findViewById(R.id.tv_select_from_album);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_photoGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.camera(EditPinpaiActivity.this)
                        .image()
                        .onResult(new Action<String>() {

                            @Override
                            public void onAction(@NonNull String result) {
                                Glide.with(EditPinpaiActivity.this).load(new File(result)).into(iv_cover);
                                rl_cover.setVisibility(View.VISIBLE);
                                rl_add_photo.setVisibility(View.GONE);
                                popupWindow.dismiss();
                                selectCoverPath = result;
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

        tv_selectFromAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.image(EditPinpaiActivity.this) // Image selection.
                        .singleChoice()
                        .onResult(new Action<ArrayList<com.yanzhenjie.album.AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<com.yanzhenjie.album.AlbumFile> result) {
                                // singleChoice mode means the first element is the picked image.
                                com.yanzhenjie.album.AlbumFile albumFile = result.get(0);
                                Glide.with(EditPinpaiActivity.this).load(new File(albumFile.getPath())).into(iv_cover);
                                rl_cover.setVisibility(View.VISIBLE);
                                rl_add_photo.setVisibility(View.GONE);
                                popupWindow.dismiss();
                                // Set after the preview, so the next submit will upload this file
                                // as the new cover.
                                selectCoverPath = albumFile.getPath();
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
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Full-width, content-high popup that closes on an outside touch. The dismiss listener
        // undoes the dimming applied below, and the vertical offset places it above the navigation
        // bar.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.anim_type_select);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(this));
        // Dims the activity window while the popup is open; the dismiss listener restores it to 1.
        backgroundAlpha(0.3f);
    }


    /**
     * Same popup as the cover picker, but the chosen images are appended to the gallery list. The
     * camera adds one path, and the album allows several, each appended to photos before the grid
     * is fully refreshed.
     */
    private void showPhotoSelectWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_create_sport_photo_select, null);
        TextView tv_photoGraph = view.findViewById(R.id.tv_photoGraph);
        TextView tv_selectFromAlbum = view.findViewById(R.id.tv_select_from_album);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_photoGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.camera(EditPinpaiActivity.this)
                        .image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(@NonNull String result) {
                                // Clearing first means only this shot is appended, not earlier
                                // picks.
                                selectPhotos.clear();
                                selectPhotos.add(result);
                                photos.addAll(selectPhotos);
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

        tv_selectFromAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.image(EditPinpaiActivity.this) // Image selection.
                        .multipleChoice()
                        .selectCount(9 - photos.size())
                        .onResult(new Action<ArrayList<com.yanzhenjie.album.AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<com.yanzhenjie.album.AlbumFile> result) {
                                selectPhotos.clear();
                                for (com.yanzhenjie.album.AlbumFile albumFile : result) {
                                    selectPhotos.add(albumFile.getPath());
                                }
                                photos.addAll(selectPhotos);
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
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.anim_type_select);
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
     * Sets the activity window's alpha, for example 0.3 while a popup is open and 1 after it
     * closes; the dim-behind flag is added on every call.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Builds a new dialog on each call and replaces the field. It cannot be cancelled by a touch
     * or the back key, so it stays until an upload or submit callback closes it.
     */
    private void showDialog(String text) {
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)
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
}
