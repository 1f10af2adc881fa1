/*
 * Collects a store application (name, city, address, contact, category and four photos) and posts
 * it to the server as a form. Each photo takes one path: a click on one of the four containers
 * opens the gallery with a request code, and onActivityResult previews the chosen image and
 * compresses it. The compressed file is posted on EventBus with its slot index, and the
 * main-thread subscriber uploads it and stores the returned URL in the matching img_ field. Submit
 * runs check, which needs all four URLs and every text field and sets sc_id, and only then does
 * enter send the form. EventBus registration in onCreate is paired with unregistration in
 * onDestroy.
 */
package com.example.why.leadingperson.activity.keep_health;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.bumptech.glide.Glide;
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
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

import top.zibin.luban.OnCompressListener;

/**
 * Field views are bound by ApplyInKeepActivity_ViewBinding through ButterKnife.bind in onCreate,
 * and clicks on seven views arrive at onViewClicked.
 */
public class ApplyInKeepActivity extends AppCompatActivity{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.tv_choose_location)
    TextView tvChooseLocation;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img4)
    ImageView img4;


    /**
     * Request codes 1 to 4 map to photo slots 0 to 3 in onActivityResult, so the slot index is
     * always the code minus one.
     */
    private final int PICK_IMAGE_CODE_1 = 1;
    private final int PICK_IMAGE_CODE_2 = 2;
    private final int PICK_IMAGE_CODE_3 = 3;
    private final int PICK_IMAGE_CODE_4 = 4;


    /**
     * Built once in onCreate and shared by all four containers; only the request code tells the
     * results apart.
     */
    private  Intent intent;
    private ArrayList<String> ImgList = new ArrayList<>();

    /**
     * Holds the permission request started from the city picker's locate callback so onDestroy can
     * dispose it; it stays null if locate is never used.
     */
    private Disposable location_des;

    /**
     * Uploaded image URLs for slots 0 to 3. Each stays null until its upload succeeds, and check
     * treats null as missing, so submitting while an upload is still running fails validation.
     */
    private String img_1,img_2,img_3,img_4;
    /**
     * Store category id sent with the form; check sets it from the checked radio button.
     */
    private int sc_id  = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_in_kepp);
        ButterKnife.bind(this);
        // Must come before any compression finishes, because onMsgRecived only receives CompressOk
        // events while this activity is registered.
        EventBus.getDefault().register(this);
        intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (location_des!=null){
            location_des.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing: the old preview and any URL already uploaded for that
        // slot stay.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String ImgPath = ImageHelper.handleImageOnKitKat(data, this);
                switch (requestCode) {
                    case PICK_IMAGE_CODE_1:
                        // Compression and upload run asynchronously while the preview loads the
                        // original path at once, so a photo can show before its URL exists.
                        // Example: picking through cons3 sends code 3, which compresses with index
                        // 2 and later fills img_3.
                        Compress(ImgPath,0);
                        Glide.with(this).load(ImgPath).into(img1);
                        break;
                    case PICK_IMAGE_CODE_2:
                        Compress(ImgPath,1);
                        Glide.with(this).load(ImgPath).into(img2);
                        break;
                    case PICK_IMAGE_CODE_3:
                        Compress(ImgPath,2);
                        Glide.with(this).load(ImgPath).into(img3);
                        break;
                    case PICK_IMAGE_CODE_4:
                        Compress(ImgPath,3);
                        Glide.with(this).load(ImgPath).into(img4);
                        break;
                }

            }

        }
    }

    /**
     * The index (0 to 3) rides on the event to the upload callback. On a compression error only a
     * toast is shown, and the slot's URL keeps its previous value.
     */
    private void Compress(String path,int index){
        Utils.CompressImg(this, path, new OnCompressListener() {
            @Override
            public void onStart() {
                Log.i("Keep","开始压缩图片");
            }

            @Override
            public void onSuccess(File file) {
                Log.i("Keep","压缩图片完成");
                // The subscriber switches on the CompressOk tag and reads the index back with
                // getInt_1.
                MessageEvent<File> fileMessageEvent = new MessageEvent<>("CompressOk", file,index);
                EventBus.getDefault().post(fileMessageEvent);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("Keep","压缩图片错误");
                ToastUtils.showMessage(ApplyInKeepActivity.this,e.getMessage());
            }
        });
    }


    /**
     * Runs on the main thread wherever the event was posted; tags other than CompressOk are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgRecived(final MessageEvent msg){
        switch (msg.getMsg()) {
            case "CompressOk":
                File file = (File) msg.getObj();
                MyApplication app = (MyApplication) getApplication();
                ImageUploadHelper.UpLoadImage(app.mMyOkhttp, file, new ImageUploadHelper.callback() {
                    @Override
                    public void onSucceed(int code, String message, String imgUrl) {
                        ToastUtils.showMessage(ApplyInKeepActivity.this,"上传成功 ");
                        // msg is final so this callback can read the slot index after the upload
                        // returns; an index outside 0 to 3 would store nothing.
                        switch (msg.getInt_1()){
                            case 0:
                                img_1 = imgUrl;
                                break;
                            case 1:
                                img_2 = imgUrl;
                                break;
                            case 2:
                                img_3 = imgUrl;
                                break;
                            case 3:
                                img_4 = imgUrl;
                                break;
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.showMessage(ApplyInKeepActivity.this,"图片上传出错 " +msg);
                    }
                });
                break;
        }
    }

    private String convertToStr(ArrayList<String> list){
        StringBuilder builder = new StringBuilder();
        for (String str:list){
            builder.append(str);
            builder.append(",");
        }
        return  builder.toString().substring(0,builder.length()-1);
    }



    @OnClick({R.id.iv_back, R.id.tv_choose_location, R.id.cons1, R.id.cons2, R.id.cons3, R.id.cons4,R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_choose_location:
                ShowPicker();
                break;
            case R.id.cons1:
                startActivityForResult(intent, PICK_IMAGE_CODE_1);
                break;
            case R.id.cons2:
                startActivityForResult(intent, PICK_IMAGE_CODE_2);
                break;
            case R.id.cons3:
                startActivityForResult(intent, PICK_IMAGE_CODE_3);
                break;
            case R.id.cons4:
                startActivityForResult(intent, PICK_IMAGE_CODE_4);
                break;
            // commit runs only when check returns true; otherwise check has already shown the
            // reason.
            case R.id.btn_submit:
                if (check()){
                    commit();
                }
                break;
        }
    }

    private void ShowPicker(){
        CityPicker cityPicker = CityPicker.getInstance()
                .setFragmentManager(getSupportFragmentManager())
                .enableAnimation(false);
        // When the app's location has a city, it is shown as the located city with that one
        // character removed and empty extra fields.
        if (MyApplication.getInstance().location.getCity()!=null){
            cityPicker.setLocatedCity(new LocatedCity(MyApplication.getInstance().location.getCity().replace("市",""),"",""));
        }
        cityPicker.setOnPickListener(new OnPickListener() {
            @Override
            public void onPick(int position, City city) {
                // The picked name becomes the text that check requires and enter sends as
                // store_city.
                if (city!= null){
                    tvChooseLocation.setText(city.getName());
                }

            }

            @Override
            public void onLocate() {
                // The subscription is kept in location_des so it can be disposed in onDestroy.
                RxPermissions rxPermissions = new RxPermissions(ApplyInKeepActivity.this);
                location_des = rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                        .subscribe(granted -> {
                        });
            }
        }).show();

    }

    /**
     * Checks in a fixed order, photos first, then the text fields, then the phone format. The
     * first failure shows a toast and returns false. It also sets sc_id, so it must run before
     * enter.
     */
    private  boolean check(){

        if (img_1 == null){
            ToastUtils.showMessage(ApplyInKeepActivity.this,"请上传门脸照片");
            return false;
        }
        if (img_2 == null){
            ToastUtils.showMessage(ApplyInKeepActivity.this,"请上传店内环境照片");
            return false;
        }
        if (img_3 == null){
            ToastUtils.showMessage(ApplyInKeepActivity.this,"请上传营业执照照片");
            return false;
        }
        if (img_4 == null){
            ToastUtils.showMessage(ApplyInKeepActivity.this,"请上传LOGO照片");
            return false;
        }

        if (etShopName.getText().toString().trim().equals("")){
            ToastUtils.showMessage(ApplyInKeepActivity.this,"请输入店铺名称");
            return false;
        }
        if (tvChooseLocation.getText().toString().trim().equals("")){
            ToastUtils.showMessage(ApplyInKeepActivity.this,"请选择店铺位置");
            return false;
        }
        if (etDetailAddress.getText().toString().trim().equals("")){
            ToastUtils.showMessage(ApplyInKeepActivity.this,"请输入详细地址");
            return false;
        }
        if (etPhone.getText().toString().trim().equals("")){
            ToastUtils.showMessage(ApplyInKeepActivity.this,"请输入电话号码");
            return false;
        }
        if (etRealName.getText().toString().trim().equals("")){
            ToastUtils.showMessage(ApplyInKeepActivity.this,"请输入姓名");
            return false;
        }

        // Runs after the emptiness check, so a blank phone gets the empty-field message rather
        // than the format one.
        if (!RegexUtils.isMobileExact(etPhone.getText().toString().trim())){
            ToastUtils.showMessage(ApplyInKeepActivity.this,"请输入正确的电话号码");
            return false;
        }
       // map the selected store category to its server-side id
       switch (radioGroup.getCheckedRadioButtonId()){
           case R.id.rad_1:
               sc_id = 6;
               break;
           case R.id.rad_2:
               sc_id = 7;
               break;
           case R.id.rad_3:
               sc_id = 8;
               break;
           case R.id.rad_4:
               sc_id = 9;
               break;
           case R.id.rad_5:
               sc_id = 10;
               break;
       }
        // Also reached when no category radio is checked: getCheckedRadioButtonId returns -1, no
        // case matches, and sc_id keeps its previous value, 0 on a first submit.
        return true;
    }


    private void commit(){
        enter();
    }

    /**
     * Posts the form; the loading dialog is dismissed in both the success and the error
     * consumer.
     */
    private void enter() {
        Statics.showLoadding(this);
        // Every text value is sent trimmed, and the four image fields are non-null because check
        // passed. RxLife ties the request to this activity's lifecycle and delivers results on the
        // main thread.
        RxHttp.postForm("/home/store/enter")
                .add("store_name",etShopName.getText().toString().trim())
                .add("store_city",tvChooseLocation.getText().toString().trim())
                .add("store_address",etDetailAddress.getText().toString().trim())
                .add("store_username",etRealName.getText().toString().trim())
                .add("store_phone",etPhone.getText().toString().trim())
                .add("sc_id",sc_id)
                .add("images1",img_1)
                .add("images2",img_2)
                .add("images3",img_3)
                .add("store_logo",img_4)
                .asObject(msgBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<msgBean>() {
                    @Override
                    public void accept(msgBean s) {
                        Statics.dismissLoadding();
                        ToastUtils.showMessage(ApplyInKeepActivity.this,s.getMsg());
                        // Only status 1 closes the screen; any other status shows the server
                        // message and keeps the form for another try.
                        if (s.getStatus() == 1){
                            finish();
                        }
                    }
                }, throwable -> {
                    Statics.dismissLoadding();
                    ToastUtils.showMessage(ApplyInKeepActivity.this,"提交失败 " + throwable.getMessage());
                });
    }
}
