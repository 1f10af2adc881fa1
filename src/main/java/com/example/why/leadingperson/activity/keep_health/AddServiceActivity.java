/*
 * Form screen for creating a service from a name, one of three types, a price, a description, a
 * required logo image and optional extra images. Each picked image is compressed, and the result
 * is posted on EventBus back to this same activity. Its main-thread subscriber uploads the file
 * and stores the returned server path, sending logo paths to upPath and extra ones to a
 * comma-joined list. The pick request code travels inside the event, which is how the subscriber
 * tells the two kinds apart. Pressing the push button runs check(), which sets sc_id and validates
 * the fields, then addService() posts the form.
 */
package com.example.why.leadingperson.activity.keep_health;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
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
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.bean.MessageEvent;
import com.example.why.leadingperson.bean.msgBean;
import com.example.why.leadingperson.utils.ImageHelper;
import com.example.why.leadingperson.utils.ImageUploadHelper;
import com.example.why.leadingperson.utils.ToastUtils;
import com.example.why.leadingperson.utils.Utils;
import com.rxjava.rxlife.RxLife;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

import top.zibin.luban.OnCompressListener;

public class AddServiceActivity extends AppCompatActivity {
  @BindView(R.id.et_server_name)
  EditText etServerName;
  @BindView(R.id.radio_group)
  RadioGroup radioGroup;
  @BindView(R.id.tv_price)
  EditText tvPrice;
  @BindView(R.id.et_simple_des)
  EditText etSimpleDes;
  @BindView(R.id.img)
  ImageView img;
  @BindView(R.id.rec_imgs)
  RecyclerView rec_imgs;

  private Intent intent;
  private static final int PICK_IMAGE_CODE = 1; // service logo
  private static final int PICK_IMAGE_CODE_MORE = 2; // additional images
  private BaseQuickAdapter<String, BaseViewHolder> mAdapter;
  /**
   * Set by check(): the matching type id, or -1 when no radio button is checked.
   */
  private int sc_id = 0;
  /**
   * Stays empty until a logo upload succeeds; check() refuses to submit while it is empty.
   */
  private String upPath = "";
  /**
   * Each uploaded extra path followed by a comma, e.g. "a.jpg,b.jpg,".
   */
  private StringBuilder images = new StringBuilder();
  /**
   * Starts with the single "ff1" entry, which the adapter draws as the add-image tile.
   */
  private ArrayList<String> mStrings = new ArrayList<>();
  /**
   * Replaces the placeholder list as the adapter's data on the first extra upload, so the "ff1"
   * tile disappears from then on.
   */
  private ArrayList<String> mStrings_real = new ArrayList<>();
  /**
   * images without its trailing comma, e.g. "a.jpg,b.jpg"; it stays empty when no extra image was
   * uploaded.
   */
  private String mSubstring = "";


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_service);
    ButterKnife.bind(this);
    EventBus.getDefault().register(this);
    // One gallery-pick intent is reused for both the logo and the extra images; only the request
    // code passed to startActivityForResult differs.
    intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    initImageAdapter();
  }

  private void initImageAdapter() {
    mStrings.add("ff1");

    rec_imgs.setLayoutManager(new GridLayoutManager(this, 3));
    rec_imgs.setAdapter(mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_imgs,mStrings) {
      @Override
      protected void convert(BaseViewHolder helper, String item) {
        // "ff1" renders a bundled image; any other item is a server path, so the host is prepended
        // before loading.
        if (item.equals("ff1")) {
          Glide.with(AddServiceActivity.this).load(R.mipmap.ff1).into((ImageView) helper.getView(R.id.img));
        } else {
          Glide.with(AddServiceActivity.this).load("http://images.example"+item).into((ImageView) helper.getView(R.id.img));
        }

        // Every tile, including already uploaded ones, opens the picker for one more extra image
        // rather than replacing the tapped one.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            startActivityForResult(intent, PICK_IMAGE_CODE_MORE);
          }
        });
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @OnClick({R.id.iv_back, R.id.img, R.id.btn_push})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        onBackPressed();
        break;
      case R.id.img:
        startActivityForResult(intent, PICK_IMAGE_CODE);
        break;
      case R.id.btn_push:
        // check() has already shown a toast for the first problem it found, so this branch just
        // stops.
        if (!check()) {
          return;
        }
        addService();
        break;
    }
  }

  private boolean check() {

    // With no button checked, sc_id is set to -1.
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
      default:
        sc_id = -1;
        break;
    }
    // Checks run in order and stop at the first failure, so only one message shows per press.
    if (etServerName.getText().toString().trim().equals("")) {
      ToastUtils.showMessage(this, "请输入服务名称");
      return false;
    }
    // sc_id is -1 when no service type is checked.
    if (sc_id == -1) {
      ToastUtils.showMessage(this, "请选择服务类型");
      return false;
    }
    if (tvPrice.getText().toString().trim().equals("")) {
      ToastUtils.showMessage(this, "请输入价格");
      return false;
    }
    if (etSimpleDes.getText().toString().trim().equals("")) {
      ToastUtils.showMessage(this, "请选择服务简介");
      return false;
    }
    if (upPath.equals("")) {
      ToastUtils.showMessage(this, "请上传图片");
      return false;
    }
    if (etSimpleDes.getText().toString().trim().equals("")) {
      ToastUtils.showMessage(this, "请填写服务简介");
      return false;
    }

    return true;
  }

  /**
   * Posts the new service as a form.
   */
  private void addService() {
    // Only reached after check() passes. RxLife.asOnMain delivers the result on the main thread
    // and ties the subscription to this activity's lifecycle.
    RxHttp.postForm("/home/store/addService")
        .add("service_name", etServerName.getText().toString().trim())
        .add("service_logo", upPath)
        .add("sc_id", sc_id)
        .add("shop_price", tvPrice.getText().toString().trim())
        .add("content", etSimpleDes.getText().toString().trim())
        .add("images", mSubstring)
        .asObject(msgBean.class)
        .as(RxLife.asOnMain(this))
        .subscribe(bean -> {

          // Success needs both status 1 and the message "ok"; it closes the screen. Any other
          // reply shows the server's message and keeps the form open.
          if (bean.getStatus() == 1 && bean.getMsg().equals("ok")) {
            ToastUtils.showMessage(AddServiceActivity.this, "添加服务成功");
            finish();
          } else {
            ToastUtils.showMessage(AddServiceActivity.this, bean.getMsg());
          }
        }, throwable -> {
          ToastUtils.showMessage(AddServiceActivity.this, throwable.getMessage());
        });

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // A cancelled pick or a missing result intent matches neither branch and changes nothing.
    if (resultCode == Activity.RESULT_OK
        && data != null && requestCode == PICK_IMAGE_CODE) {
      String imagePath = ImageHelper.handleImageOnKitKat(data, AddServiceActivity.this);

      Compress(imagePath, PICK_IMAGE_CODE);
      // The preview shows the original picked file at once, before compression and upload finish.
      // upPath is set only later, so pressing push too early is rejected.
      Glide.with(this).load(imagePath).into(img);
    } else if (resultCode == Activity.RESULT_OK
        && data != null && requestCode == PICK_IMAGE_CODE_MORE) {
      String imagePath = ImageHelper.handleImageOnKitKat(data, AddServiceActivity.this);
      Compress(imagePath, PICK_IMAGE_CODE_MORE);
    }


  }

  /**
   * 图片压缩
   */
  private void Compress(String filePath, int mPickImageCode) {
    // Compression reports back through an EventBus event instead of uploading directly, carrying
    // mPickImageCode so the subscriber knows which slot the file belongs to. On error, no event is
    // posted and nothing is uploaded.
    Utils.CompressImg(this, filePath, new OnCompressListener() {
      @Override
      public void onStart() {
        Log.i("Keep", "开始压缩图片");
      }

      @Override
      public void onSuccess(File file) {
        Log.i("Keep", "压缩图片完成");
        EventBus.getDefault().post(new MessageEvent<File>("CompressOk", file, mPickImageCode));
      }

      @Override
      public void onError(Throwable e) {
        Log.i("Keep", "压缩图片错误");
        ToastUtils.showMessage(AddServiceActivity.this, e.getMessage());
      }
    });
  }

  /**
   * Runs on the main thread. Only the "CompressOk" message is acted on; other messages fall
   * through the switch.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMsgRecived(MessageEvent msg) {
    switch (msg.getMsg()) {
      case "CompressOk":
        File obj = (File) msg.getObj();
        // The upload uses the client held by the application object, and its callback reads the
        // request code from the captured event.
        ImageUploadHelper.UpLoadImage(((MyApplication) getApplication()).mMyOkhttp, obj, new ImageUploadHelper.callback() {
          @Override
          public void onSucceed(int code, String message, String path) {
            // Any code but PICK_IMAGE_CODE_MORE is treated as the logo and overwrites upPath.
            if (msg.getInt_1() == PICK_IMAGE_CODE_MORE) {
              if (mStrings_real.size()==0){
                mStrings_real.add(path);
                mAdapter.setNewData(mStrings_real);
              }else {
                mAdapter.addData(path);
              }
              // The joined string is rebuilt after each upload: after "a" then "b", images is
              // "a,b," and mSubstring becomes "a,b".
              images.append(path).append(",");
              String s = images.toString();
              mSubstring = s.substring(0,s.length()-1);
            } else {
              upPath = path;
            }
          }

          @Override
          public void onFail(String message) {
            // A failed upload leaves upPath and the image lists unchanged, so the user can pick
            // again.
            ToastUtils.showMessage(AddServiceActivity.this, "图片上传出错 " + message);
          }
        });
        break;
    }
  }

}
