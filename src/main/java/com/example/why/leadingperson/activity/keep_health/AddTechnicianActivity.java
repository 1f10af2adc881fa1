/*
 * Collects a new technician's name, birth year and month, sex, short description, head image and a
 * set of photos, and posts them as a form to the store's add-technician endpoint. Both image paths
 * start from the same gallery-pick intent. Gallery photos are compressed, passed through an
 * EventBus message handled back on the main thread, and then uploaded, and the returned path is
 * inserted at the front of the adapter. The head image is compressed and uploaded directly.
 * Submitting runs check() first, which fills imgs as a side effect, and only then does
 * addTechnician() send the form; the activity stays registered with EventBus from onCreate until
 * onDestroy.
 */
package com.example.why.leadingperson.activity.keep_health;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.example.why.leadingperson.bean.MessageEvent;
import com.example.why.leadingperson.bean.msgBean;
import com.example.why.leadingperson.utils.ImageHelper;
import com.example.why.leadingperson.utils.ImageUploadHelper;
import com.example.why.leadingperson.utils.ToastUtils;
import com.example.why.leadingperson.utils.Utils;
import com.rxjava.rxlife.RxLife;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.picker.TimePicker;
import org.jaaksi.pickerview.widget.PickerView;

import rxhttp.wrapper.param.RxHttp;

import top.zibin.luban.OnCompressListener;

public class AddTechnicianActivity extends AppCompatActivity {

    @BindView(R.id.et_simple_des)
    EditText etSimpleDes;
    @BindView(R.id.rec_imgs)
    RecyclerView recImgs;
    @BindView(R.id.et_age)
    TextView etAge;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.img_man)
    ImageView img_man;
    @BindView(R.id.img_woman)
    ImageView img_woman;
    @BindView(R.id.img_head)
    ImageView imgHead;
    private int st_sex = 1; //性别   1男   2女
    /**
     * Gallery-pick intent built once in onCreate and reused for both the photo list and the head
     * image, so only the request code tells the two results apart.
     */
    private Intent intent;
    private TimePicker timePicker;
    /**
     * Holds uploaded image paths plus the "ff1" placeholder, which is the tile the user taps to
     * add a photo.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    /**
     * Comma-joined photo paths, set only by check() and read by addTechnician(), so the value is
     * current only right after a successful check.
     */
    private String imgs;
    /**
     * Stays "" until a head image upload succeeds, and check() refuses to post the form while it
     * is empty.
     */
    private String technician_head_img = "";
    /**
     * Request code for the head-image pick, kept apart from Statics.PICK_IMAGE_CODE so
     * onActivityResult can route the result to Compress_1 instead of Compress.
     */
    private static final int PICK_IMAGE_CODE_1 = 0x111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_technician);
        ButterKnife.bind(this);
        // Registered before any pick can start, because Compress reports success through an
        // EventBus post that PutDateToView must receive.
        EventBus.getDefault().register(this);
        intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        initAdapter();
    }

    //  设置时间弹窗
    private void ShowTimePicker() {
        // The picker is created on the first tap of the age field and reused afterwards, so
        // reopening it shows the same instance.
        if (timePicker == null) {
            timePicker = new TimePicker.Builder(AddTechnicianActivity.this, 3, new TimePicker.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(TimePicker picker, Date date) {
                    // The label takes the form year.month, for example "1990.05", and
                    // addTechnician later keeps only its first four characters as the year.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM");
                    etAge.setText(dateFormat.format(date));
                }
            })
                    .setInterceptor(new BasePicker.Interceptor() {
                        @Override
                        public void intercept(PickerView wheel) {
                            wheel.setVisibleItemCount(5);
                            // Each wheel carries an Integer tag; wheels tagged 1 or 2 wrap around,
                            // and the others stop at their ends.
                            int type = (Integer) wheel.getTag();
                            if (type == 1 || type == 2) {
                                wheel.setIsCirculation(true);
                            }
                        }
                    })
                    .create();
        }
        timePicker.show();
    }

    private void initAdapter() {
        // The list starts with only the "ff1" placeholder, so an empty form still shows one tile
        // to tap for adding photos.
        ArrayList<String> list = new ArrayList<>();
        list.add("ff1");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recImgs.setLayoutManager(linearLayoutManager);
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_imgs_new, list) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // The placeholder shows a local drawable and hides its delete button so it cannot
                // be removed; real items are server paths appended to the image host prefix.
                if (item.equals("ff1")) {
                    Glide.with(AddTechnicianActivity.this)
                            .load(R.mipmap.ff1)
                            .into((ImageView) helper.getView(R.id.img));
                    helper.getView(R.id.btn_delete).setVisibility(View.GONE);
                } else {
                    Glide.with(AddTechnicianActivity.this)
                            .load("http://images.example" + item)
                            .into((ImageView) helper.getView(R.id.img));
                }
                // Both child views get click listeners on every item, so tapping any image,
                // placeholder or not, opens the gallery to add another photo.
                helper.addOnClickListener(R.id.btn_delete);
                helper.addOnClickListener(R.id.img);
            }
        };
        recImgs.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btn_delete) {
                    // Removing by adapter position drops that uploaded path from the list that
                    // check() later joins into imgs.
                    mAdapter.remove(position);
                } else if (view.getId() == R.id.img) {
                    startActivityForResult(intent, Statics.PICK_IMAGE_CODE);
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results with a non-OK code or no data are ignored, so cancelling the gallery leaves the
        // form unchanged.
        if (resultCode == RESULT_OK && intent != null && requestCode == Statics.PICK_IMAGE_CODE) {
            // Resolves the picked content URI to a file path before compression.
            String imagePath = ImageHelper.handleImageOnKitKat(intent, this);
            Compress(imagePath);
        }
        if (resultCode == RESULT_OK && intent != null && requestCode == PICK_IMAGE_CODE_1) {
            String imagePath = ImageHelper.handleImageOnKitKat(intent, this);
            Compress_1(imagePath);
        }
    }


    // 压缩图片
    private void Compress(String imagePath) {
        Utils.CompressImg(this, imagePath, new OnCompressListener() {
            @Override
            public void onStart() {
                Log.i("Keep", "开始压缩图片");
            }

            @Override
            public void onSuccess(File file) {
                Log.i("Keep", "压缩图片完成");
                // Success is handed off through EventBus instead of uploading here, and
                // PutDateToView receives the "CompressOk" message on the main thread.
                EventBus.getDefault().post(new MessageEvent<File>("CompressOk", file));
            }

            @Override
            public void onError(Throwable e) {
                Log.i("Keep", "压缩图片错误");
                ToastUtils.showMessage(AddTechnicianActivity.this, e.getMessage());
            }
        });
    }

    // 压缩图片
    private void Compress_1(String imagePath) {
        Utils.CompressImg(this, imagePath, new OnCompressListener() {
            @Override
            public void onStart() {
                Log.i("Keep", "开始压缩图片");
            }

            @Override
            public void onSuccess(File file) {
                Log.i("Keep", "压缩图片完成");
                // The head image is uploaded right after compression without an EventBus hop; only
                // a successful upload changes technician_head_img, so a failed one keeps the
                // previous head image or the empty value that blocks submission.
                ImageUploadHelper.UpLoadImage(((MyApplication) getApplication()).mMyOkhttp, file, new ImageUploadHelper.callback() {
                    @Override
                    public void onSucceed(int errorCode, String message, String img_url) {
                        // 展示图片
                        Glide.with(AddTechnicianActivity.this)
                                .load("http://images.example" + img_url)
                                .into(imgHead);

                        technician_head_img = img_url;
                    }

                    @Override
                    public void onFail(String whyFail) {
                        ToastUtils.showMessage(AddTechnicianActivity.this, "图片上传出错 " + whyFail);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                Log.i("Keep", "压缩图片错误");
                ToastUtils.showMessage(AddTechnicianActivity.this, e.getMessage());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PutDateToView(MessageEvent messageEvent) {
        switch (messageEvent.getMsg()) {
            case "CompressOk":
                File file = (File) messageEvent.getObj();
                // Uploads the compressed photo and inserts the returned path at index 0, so the
                // newest photos appear first and the "ff1" placeholder stays at the end.
                ImageUploadHelper.UpLoadImage(((MyApplication) getApplication()).mMyOkhttp, file, new ImageUploadHelper.callback() {
                    @Override
                    public void onSucceed(int errorCode, String message, String img_url) {
                        // 展示图片
                        mAdapter.addData(0, img_url);
                        // Scrolls to the new first item so the photo that was just uploaded is
                        // visible.
                        recImgs.smoothScrollToPosition(0);
                    }

                    @Override
                    public void onFail(String whyFail) {
                        ToastUtils.showMessage(AddTechnicianActivity.this, "图片上传出错 " + whyFail);
                    }
                });
                break;
        }
    }

    @OnClick({R.id.et_age, R.id.btn_push, R.id.iv_back, R.id.img_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_age:
                ShowTimePicker();
                break;
            case R.id.btn_push:
                commit();
                break;
            case R.id.img_head:
                // Uses PICK_IMAGE_CODE_1 so the picked image goes down the head-image path.
                startActivityForResult(intent, PICK_IMAGE_CODE_1);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    private void commit() {
        // Nothing is sent while any required field is missing, and check() shows the reason as a
        // toast.
        if (!check()) return;
        addTechnician();
    }

    /**
     * Checks the fields in order and stops at the first gap, so the user sees one message at a
     * time; on success it also leaves the joined photo paths in imgs for addTechnician.
     */
    private boolean check() {
        if (etName.getText().toString().trim().equals("")) {
            ToastUtils.showMessage(this, "请输入姓名");
            return false;
        }
        if (etAge.getText().toString().trim().equals("")) {
            ToastUtils.showMessage(this, "请选择出生年月");
            return false;
        }
        if (etSimpleDes.getText().toString().trim().equals("")) {
            ToastUtils.showMessage(this, "请填写技师简介");
            return false;
        }
        if (technician_head_img.equals("")) {
            ToastUtils.showMessage(this, "请选择图片上传");
            return false;
        }
        if (etSimpleDes.getText().toString().trim().equals("")) {
            ToastUtils.showMessage(this, "请填写简介");
            return false;
        }
        // The placeholder is skipped when joining, so a list holding only "ff1" gives "" and fails
        // this check.
        imgs = ListToString((ArrayList<String>) mAdapter.getData());
        if (imgs.equals("")) {
            ToastUtils.showMessage(this, "请至少选择一张照片");
            return false;
        }
        return true;
    }

    private void addTechnician() {
        // Sends the trimmed fields as a form; technician_year takes the first four characters of
        // the age label, so "1990.05" becomes "1990", which is safe because check() has already
        // rejected an empty label.
        RxHttp.postForm("/home/store/addTechnician")
                .add("technician_name", etName.getText().toString().trim())
                .add("technician_head_img", technician_head_img)
                .add("technician_sex", st_sex)
                .add("technician_year", etAge.getText().toString().substring(0, 4))
                .add("technician_content", etSimpleDes.getText().toString().trim())
                .add("technician_images", imgs)
                .asObject(msgBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(msgBean -> {
                    // Success needs both status 1 and the message "ok"; any other response shows
                    // the server's message and keeps the form open for correction.
                    if (msgBean.getStatus() == 1 && msgBean.getMsg().equals("ok")) {
                        ToastUtils.showMessage(AddTechnicianActivity.this, "添加技师成功");
                        finish();
                    } else {
                        ToastUtils.showMessage(AddTechnicianActivity.this, msgBean.getMsg());
                    }
                }, throwable -> {
                    // Network or parsing errors land here and leave the activity open.
                    ToastUtils.showMessage(AddTechnicianActivity.this, "提交失败 " + throwable.getMessage());
                });
    }

    /**
     * @param mylist 将图片链接集合合并字符串拼接,以逗号隔开
     * @return 对应的字符串
     */
    private String ListToString(ArrayList<String> mylist) {
        // Null or empty input returns "" so that check() treats it as having no photos.
        if (mylist == null || mylist.size() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String item : mylist) {
            // Skips the placeholder tile because it is not an uploaded image.
            if (item.equals("ff1")) {
                continue;
            }
            builder.append(item);
            builder.append(",");
        }
        String img_urls = builder.toString();
        // Reached when every item was the placeholder.
        if (img_urls.length() == 0) {
            return "";
        }
        // Drops the trailing comma, so ["b","a","ff1"] builds "b,a," and returns "b,a".
        img_urls = img_urls.substring(0, img_urls.length() - 1);
        return img_urls;
    }

    @OnClick({R.id.img_man, R.id.img_woman, R.id.tv_man, R.id.tv_woman})
    public void onSexChecked(View view) {
        // The icon and the text label of each option set the same value; the chosen icon gets the
        // selected drawable and the other icon is reset.
        Drawable select = getResources().getDrawable(R.mipmap.select);
        Drawable unselect = getResources().getDrawable(R.mipmap.unselect);
        switch (view.getId()) {
            case R.id.img_man:
                st_sex = 1;
                img_man.setImageDrawable(select);
                img_woman.setImageDrawable(unselect);
                break;
            case R.id.img_woman:
                st_sex = 2;
                img_woman.setImageDrawable(select);
                img_man.setImageDrawable(unselect);
                break;
            case R.id.tv_man:
                st_sex = 1;
                img_man.setImageDrawable(select);
                img_woman.setImageDrawable(unselect);
                break;
            case R.id.tv_woman:
                st_sex = 2;
                img_woman.setImageDrawable(select);
                img_man.setImageDrawable(unselect);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer holds this destroyed activity or delivers late
        // compression results to it.
        EventBus.getDefault().unregister(this);
    }
}
