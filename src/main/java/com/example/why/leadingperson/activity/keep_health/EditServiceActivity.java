/*
 * Lets a store edit or delete one service: the id comes from the "service_id" extra, the current
 * details are fetched and shown, and the form is posted back on save. Server replies and
 * compressed images reach the UI as EventBus events that PutDateToView handles on the main thread.
 * A "getServiceInfo" event fills the form and creates the image adapter. A "CompressOk" event
 * uploads a picked image and puts its path at the front of the list. Saving runs check() first,
 * which sets sc_id and imgs, then editServiceInfo() sends them; deleting goes through a confirm
 * dialog to delService().
 */
package com.example.why.leadingperson.activity.keep_health;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coder.zzq.smartshow.dialog.DialogBtnClickListener;
import com.coder.zzq.smartshow.dialog.EnsureDialog;
import com.coder.zzq.smartshow.dialog.SmartDialog;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.bean.MessageEvent;
import com.example.why.leadingperson.bean.ServiceInfoBean;
import com.example.why.leadingperson.bean.msgBean;
import com.example.why.leadingperson.utils.ImageHelper;
import com.example.why.leadingperson.utils.ImageUploadHelper;
import com.example.why.leadingperson.utils.ToastUtils;
import com.example.why.leadingperson.utils.Utils;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

import top.zibin.luban.OnCompressListener;

public class EditServiceActivity extends AppCompatActivity {

    /**
     * Request code that onActivityResult matches to recognise the gallery pick started by tapping
     * an image item.
     */
    private static final int PICK_IMAGE_CODE = 1;

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.et_simple_des)
    EditText etSimpleDes;
    @BindView(R.id.rec_imgs)
    RecyclerView recImgs;

    /**
     * Only sc_id is initialised to -1; mService_id starts at 0 and is set in onCreate. sc_id stays
     * -1 until check() maps a checked radio button to 6, 7 or 8, and while it is -1 check() fails
     * with a toast.
     */
    private int mService_id, sc_id = -1;

    /**
     * Gallery pick intent, built once in onCreate and reused for every image tap.
     */
    private Intent intent;

    /**
     * Created by initAdapter only when the service details arrive, so it is null before the first
     * "getServiceInfo" event.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    /**
     * Details from the last successful load; editServiceInfo reads the logo from it, so saving
     * depends on that load having happened.
     */
    private ServiceInfoBean.ResultBean mBean;
    /**
     * Image paths parsed from the loaded service and handed to the adapter as its data.
     */
    private ArrayList<String> mImgList;
    @BindView(R.id.et_server_name)
    EditText etServerName;
    @BindView(R.id.tv_price)
    EditText tvPrice;

    /**
     * Comma-joined image paths, rebuilt by check() just before editServiceInfo sends them.
     */
    private String imgs = "";

    /**
     * Built on the first delete tap and reused afterwards.
     */
    private EnsureDialog mEnsureDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_service);
        ButterKnife.bind(this);
        // Registered before getServiceInfo starts, so the "getServiceInfo" event posted when the
        // reply arrives has a receiver.
        EventBus.getDefault().register(this);

        intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        // A missing extra gives -1, which is answered with a toast and finish().
        mService_id = getIntent().getIntExtra("service_id", -1);
        if (mService_id == -1) {
            ToastUtils.showMessage(this, "参数错误");
            finish();
        }
        getServiceInfo();

    }

    /**
     * Sets up a horizontal strip of image items. The entry "ff1" is drawn from a local mipmap with
     * its delete button hidden; any other entry is a server path that Glide loads after the image
     * host prefix. Delete removes that position from the adapter, and tapping any image, "ff1"
     * included, opens the gallery picker.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recImgs.setLayoutManager(manager);
        recImgs.setAdapter(mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_imgs_new) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                if (item.equals("ff1")) {
                    Glide.with(EditServiceActivity.this).load(R.mipmap.ff1).into((ImageView) helper.getView(R.id.img));
                    helper.getView(R.id.btn_delete).setVisibility(View.GONE);
                } else {
                    Glide.with(EditServiceActivity.this).load("http://img.example" + item).into((ImageView) helper.getView(R.id.img));
                }
                // Child views must be registered per item for the child-click listener below to
                // receive their taps.
                helper.addOnClickListener(R.id.btn_delete);
                helper.addOnClickListener(R.id.img);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btn_delete) {
                    mAdapter.remove(position);
                } else if (view.getId() == R.id.img) {
                    EditServiceActivity.this.startActivityForResult(intent, PICK_IMAGE_CODE);
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data == null) return;
            switch (requestCode) {
                case PICK_IMAGE_CODE:
                    String path = ImageHelper.handleImageOnKitKat(data, this);
                    Compress(path);
                    break;
            }
        }
    }


    /**
     * Compresses the image through Utils.CompressImg. On success the file is posted as a
     * "CompressOk" event instead of being handled here, so PutDateToView uploads it on the main
     * thread. On error the exception message is shown as a toast.
     */
    private void Compress(String path) {
        Utils.CompressImg(this, path, new OnCompressListener() {
            @Override
            public void onStart() {
                Log.i("Keep", "开始压缩图片");
            }

            @Override
            public void onSuccess(File file) {
                Log.i("Keep", "压缩图片完成");
                EventBus.getDefault().post(new MessageEvent<>("CompressOk", file));
            }

            @Override
            public void onError(Throwable e) {
                Log.i("Keep", "压缩图片错误");
                ToastUtils.showMessage(EditServiceActivity.this, e.getMessage());
            }
        });

    }


    /**
     * 获取服务信息
     */
    private void getServiceInfo() {

        // Requests the service by id. On status 1 with msg "ok" the result is posted as a
        // "getServiceInfo" event; any other reply or a failed request only shows a toast. RxLife
        // ties the request to this activity and delivers the reply on the main thread.
        RxHttp.postForm("/home/store/getServiceInfo")
                .add("service_id", mService_id)
                .asObject(ServiceInfoBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    int status = data.getStatus();
                    String msg = data.getMsg();
                    if (status == 1 && msg.equals("ok")) {
                        ServiceInfoBean.ResultBean bean = data.getResult();
                        EventBus.getDefault().post(new MessageEvent<>("getServiceInfo", bean));
                    } else {
                        ToastUtils.showMessage(this, data.getMsg());
                    }
                }, throwable -> ToastUtils.showMessage(this, throwable.getMessage()));

    }


    /**
     * //编辑服务信息
     */
    private void editServiceInfo() {
        // Sends the edited service. sc_id and imgs come from check(), which must run first, and
        // the logo is sent back unchanged from mBean. Status 1 with msg "ok" closes the screen;
        // otherwise the server message or the error is shown.
        RxHttp.postForm("/home/store/editServiceInfo")
                .add("service_id", mService_id)
                .add("service_name", etServerName.getText().toString().trim())
                .add("service_logo", mBean.getService_logo())
                .add("sc_id", sc_id)
                .add("shop_price", tvPrice.getText().toString().trim())
                .add("content", etSimpleDes.getText().toString().trim())
                .add("images", imgs)
                .asObject(ServiceInfoBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    int status = data.getStatus();
                    String msg = data.getMsg();
                    if (status == 1 && msg.equals("ok")) {
                        ToastUtils.showMessage(this, "更新服务消息成功");
                        finish();
                    } else {
                        ToastUtils.showMessage(this, data.getMsg());
                    }
                }, throwable -> ToastUtils.showMessage(this, throwable.getMessage()));
    }

    /**
     * //删除服务信息
     */
    private void delService() {
        // Deletes the service by id and is called only from the dialog's confirm button. Success
        // closes the screen.
        RxHttp.postForm("/home/store/delService")
                .add("service_id", mService_id)
                .asObject(msgBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    int status = data.getStatus();
                    String msg = data.getMsg();
                    if (status == 1 && msg.equals("ok")) {
                        ToastUtils.showMessage(this, "删除服务成功");
                        finish();
                    } else {
                        ToastUtils.showMessage(this, data.getMsg());
                    }
                }, throwable -> ToastUtils.showMessage(this, throwable.getMessage()));
    }

    /**
     * Handles both events on the main thread and chooses the branch by the event's message string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PutDateToView(MessageEvent event) {
        switch (event.getMsg()) {
            case "getServiceInfo":
                // The adapter is created here because setNewData below needs it.
                initAdapter();
                mBean = (ServiceInfoBean.ResultBean) event.getObj();
                etServerName.setText(mBean.getService_name());//服务名
                etSimpleDes.setText(mBean.getContent());//服务简介
                tvPrice.setText(mBean.getShop_price());//价格
                // Maps category ids to radio buttons: 6 to rad_1, 7 to rad_2 and 8 to rad_3. Any
                // other id leaves nothing checked, so check() will ask for a choice.
                switch (mBean.getSc_id()) {
                    case 6:
                        radioGroup.check(R.id.rad_1);
                        break;
                    case 7:
                        radioGroup.check(R.id.rad_2);
                        break;
                    case 8:
                        radioGroup.check(R.id.rad_3);
                        break;
                    default:
                        radioGroup.clearCheck();
                        break;
                }

                // The service's images field is a JSON array string, which StringToList parses and
                // cleans.
                mImgList = StringToList(mBean.getImages());
                mAdapter.setNewData(mImgList);

                break;
            case "CompressOk":
                File temp_file = (File) event.getObj();
                // Uploads the compressed file with the application's shared OkHttp client. The
                // returned path is inserted at position 0, ahead of the images already shown.
                ImageUploadHelper.UpLoadImage(((MyApplication) getApplication()).mMyOkhttp, temp_file, new ImageUploadHelper.callback() {
                    @Override
                    public void onSucceed(int state, String msg, String imgurl) {
                        mAdapter.addData(0, imgurl);
                    }

                    @Override
                    public void onFail(String error) {
                        ToastUtils.showMessage(EditServiceActivity.this, "图片上传出错 " + error);
                    }
                });

                break;

        }
    }

    /**
     * Joins image paths with commas and skips "ff1". Example: ["a.jpg", "ff1", "b.jpg"] builds
     * "a.jpg,b.jpg,", and cutting the last character gives "a.jpg,b.jpg". A null or empty list
     * gives "".
     */
    private String ListToString(ArrayList<String> data) {
        if (data == null || data.size() == 0) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (String s : data) {
                if (s.equals("ff1")) {
                    continue;
                }
                builder.append(s).append(",");
            }
            String str = builder.toString();
            return str.substring(0, str.length() - 1);
        }
    }

    /**
     * Parses a JSON array string, then strips HTML-entity leftovers from each entry. Example:
     * "&quot;x.jpg&quot;" becomes "x.jpg". The removal also strips any ";", "&", "amp" or "quot"
     * that is part of a real path.
     */
    private ArrayList<String> StringToList(String str) {
        // Parsing against the raw List type gives Gson's default list type; its elements are
        // strings only when the JSON array holds strings.
        ArrayList<String> list = new Gson().fromJson(str, (Type) List.class);
        ArrayList<String> new_list = new ArrayList<>();
        for (String s : list) {
            String replace = s.replace("&quot;", "")
                    .replace("&", "")
                    .replace(";", "")
                    .replace("amp", "")
                    .replace("quot", "");
            new_list.add(replace);
        }
        return new_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding and calling this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Back, save and delete share this handler; save goes ahead only when check() passes.
     */
    @OnClick({R.id.iv_back, R.id.btn_push, R.id.btn_de})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_push:
                if (!check()) return;
                editServiceInfo();
                break;
            case R.id.btn_de:
                onShowEnsureDialog();
                break;
        }
    }

    private void onShowEnsureDialog() {
        // Confirm deletes the service and then dismisses the dialog; cancel only dismisses it.
        if (mEnsureDialog == null) {
            mEnsureDialog = new EnsureDialog()
                    .message("确认删除该条服务？")
                    .confirmBtn("确定", new DialogBtnClickListener() {
                        @Override
                        public void onBtnClick(SmartDialog smartDialog, int which, Object o) {
                            delService();
                            smartDialog.dismiss();
                        }
                    })
                    .cancelBtn("取消", new DialogBtnClickListener() {
                        @Override
                        public void onBtnClick(SmartDialog smartDialog, int which, Object o) {
                            smartDialog.dismiss();
                        }
                    });
        }
        mEnsureDialog.showInActivity(this);
    }

    /**
     * Checks the form in order and stops at the first failure with a toast: name, category, price,
     * then description. It also sets two values that the save depends on: sc_id from the checked
     * radio button, and imgs from the adapter's current list.
     */
    private boolean check() {

        // With nothing checked, sc_id keeps its previous value, which is -1 on first use.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rad_1:
                sc_id = 6;
                break;
            case R.id.rad_2:
                sc_id = 7;
                break;
            case R.id.rad_3:
                sc_id = 8;
                break;
        }

        if (etServerName.getText().toString().trim().equals("")) {
            ToastUtils.showMessage(this, "请输入服务名称");
            return false;
        }


        if (sc_id == -1) {
            ToastUtils.showMessage(this, "请选择服务类型");
            return false;
        }

        if (tvPrice.getText().toString().trim().equals("")) {
            ToastUtils.showMessage(this, "请输入价格");
            return false;
        }

        if (etSimpleDes.getText().toString().trim().equals("")) {
            ToastUtils.showMessage(this, "请填写服务简介");
            return false;
        }

        if (etSimpleDes.getText().toString().trim().equals("")) {
            ToastUtils.showMessage(this, "请填写服务简介");
            return false;
        }

        // Reached only after every check passes, so imgs reflects the image list at the moment of
        // saving.
        imgs = ListToString((ArrayList<String>) mAdapter.getData());

        return true;
    }

}
