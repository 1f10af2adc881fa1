/*
 * Shows and edits one category of body check data, chosen by the integer extra "intent_tpye": it
 * maps that index to a server type code, fetches the stored values and fills either up to six
 * label/unit/value rows or an image area. The fetched JSON is kept in a field so that submit can
 * reuse the key names of its "data" object, in iteration order, as the parameter names for the six
 * edit fields. For the three image categories, a picked gallery image is compressed with Luban,
 * previewed with Glide and uploaded, and the server path it gets back becomes the first submitted
 * value. onCreate must run init, which binds views and reads the extra, before getBodyData,
 * because both the request and the response handling depend on intentType.
 */
package com.example.why.leadingperson.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.base.Statics;
import com.example.why.leadingperson.bean.BodyBean10;
import com.example.why.leadingperson.bean.BodyBean_1;
import com.example.why.leadingperson.bean.BodyBean_11;
import com.example.why.leadingperson.bean.BodyBean_2;
import com.example.why.leadingperson.bean.BodyBean_4;
import com.example.why.leadingperson.bean.BodyBean_5;
import com.example.why.leadingperson.bean.BodyBean_6;
import com.example.why.leadingperson.bean.BodyBean_7;
import com.example.why.leadingperson.bean.BodyBean_8;
import com.example.why.leadingperson.bean.BodyBean_9;
import com.example.why.leadingperson.utils.ImageHelper;
import com.example.why.leadingperson.utils.ImageUploadHelper;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.google.gson.Gson;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class BodyDBdetailActivity extends BaseActivity {

    /**
     * Page heading, filled from the "title" intent extra in init.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Rows 1 to 6 share one pattern: a ConstraintLayout container (cons_n), a label (tv_n_1), a
     * unit text (tv_n_2) and an EditText value (et_n). showCons toggles the containers,
     * getBodyData fills the texts, and submit reads et_1 to et_6 in order, pairing each with the
     * data key at the same index.
     */
    @BindView(R.id.cons_1)
    ConstraintLayout cons_1;
    @BindView(R.id.tv_1_1)
    TextView tv_1_1;
    @BindView(R.id.tv_1_2)
    TextView tv_1_2;
    @BindView(R.id.et_1)
    EditText et_1;

    @BindView(R.id.cons_2)
    ConstraintLayout cons_2;
    @BindView(R.id.tv_2_1)
    TextView tv_2_1;
    @BindView(R.id.tv_2_2)
    TextView tv_2_2;
    @BindView(R.id.et_2)
    EditText et_2;

    @BindView(R.id.cons_3)
    ConstraintLayout cons_3;
    @BindView(R.id.tv_3_1)
    TextView tv_3_1;
    @BindView(R.id.tv_3_2)
    TextView tv_3_2;
    @BindView(R.id.et_3)
    EditText et_3;

    @BindView(R.id.cons_4)
    ConstraintLayout cons_4;
    @BindView(R.id.tv_4_1)
    TextView tv_4_1;
    @BindView(R.id.tv_4_2)
    TextView tv_4_2;
    @BindView(R.id.et_4)
    EditText et_4;

    @BindView(R.id.cons_5)
    ConstraintLayout cons_5;
    @BindView(R.id.tv_5_1)
    TextView tv_5_1;
    @BindView(R.id.tv_5_2)
    TextView tv_5_2;
    @BindView(R.id.et_5)
    EditText et_5;

    @BindView(R.id.cons_6)
    ConstraintLayout cons_6;
    @BindView(R.id.tv_6_1)
    TextView tv_6_1;
    @BindView(R.id.tv_6_2)
    TextView tv_6_2;
    @BindView(R.id.et_6)
    EditText et_6;

    /**
     * Container for the image picker area, shown only when showCons is called with 0, which
     * happens for the three picture categories.
     */
    @BindView(R.id.lay_image)
    LinearLayout lay_image;
    /**
     * Preview of the stored or newly picked picture; made visible when a server image or a
     * compressed local file is loaded into it with Glide.
     */
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.view_sp)
    View view_sp;

    /**
     * Prompt text above the image area, set per picture category in getBodyData.
     */
    @BindView(R.id.tv_11)
    TextView tv_discription;
    /**
     * Free text for where the data came from; submit refuses to send when it is empty after
     * trimming.
     */
    @BindView(R.id.et_name)
    EditText et_name;

    /**
     * tvEndDay and tvEndYearAndMonth mirror the date picker, so the chosen date stays readable
     * even where the picker itself is compact.
     */
    @BindView(R.id.tv_end_day)
    TextView tvEndDay;
    @BindView(R.id.tv_end_year_and_month)
    TextView tvEndYearAndMonth;
    /**
     * Date sent as "data_time" on submit; it starts at today and is read directly at submit time.
     */
    @BindView(R.id.end_date)
    DatePicker endDate;


    /**
     * Zero-based category index from the "intent_tpye" extra; -1 when the extra is absent. It
     * selects both the server type code and which bean and layout getBodyData uses.
     */
    private int intentType;
    private Gson gson;
    /**
     * Last successful fetch response; starts as an empty JSONObject, so submit finds no "data"
     * object and sends no value keys until a fetch succeeds.
     */
    private JSONObject response;
    private MyOkHttp myOkHttp;
    /**
     * Server path of the current picture: "" means none yet or an upload is pending, otherwise it
     * is the stored path or the one returned by the upload. For image categories it replaces et_1
     * as the first submitted value.
     */
    private String upPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_dbdetail);
        init();
        // The fetch is started only after init, since the request's type code and the response
        // parsing both read intentType.
        getBodyData();
    }


    /**
     * Binds views, reads intent extras and sets initial state; everything here must finish before
     * getBodyData or a click handler touches a field.
     */
    private void init() {
        ButterKnife.bind(BodyDBdetailActivity.this);
        gson = new Gson();

        // Missing extra yields -1, which is reported with a toast and closes the screen.
        intentType = getIntent().getIntExtra("intent_tpye",-1);
        if (intentType == -1){
            ToastUtils.showMessage(BodyDBdetailActivity.this,"请求来源有误！");
            finish();
        }
        String title = getIntent().getStringExtra("title");
        tv_title.setText(title);

        // Starts empty so submit treats the picture as not yet uploaded until a fetch or an upload
        // sets a path.
        upPath = "";
        // Reuses the HTTP client held by the application object instead of creating one per
        // screen.
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        response = new JSONObject();
        // Calendar.MONTH is zero-based, hence the +1 in the year-month label; for example a month
        // index of 0 shows as "-1".
        tvEndDay.setText(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "日");
        tvEndYearAndMonth.setText(Calendar.getInstance().get(Calendar.YEAR) + "-" + (Calendar.getInstance().get(Calendar.MONTH) + 1));
        // The picker is initialised to today and its listener keeps both labels in step with each
        // change, applying the same +1 month correction.
        endDate.init(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                tvEndDay.setText(dayOfMonth + "日");
                tvEndYearAndMonth.setText(year + "-" + (monthOfYear + 1));
            }
        });
    }



    /**
     * Loads stored values for the current category and fills the screen. The server type code
     * skips 3: index 0 maps to 1, 1 to 2, then each index from 2 up maps to index + 2, so 2
     * becomes 4 and 9 becomes 11.
     */
    private void getBodyData() {
        int i;
        // Same mapping as in submit; both places must agree or values would be read from one type
        // and written to another.
        if (intentType >= 2){
            i = intentType + 2;
        }else {
            i = intentType + 1;
        }
        myOkHttp.post()
                .url("https://health.example/home/Monitor/get_body_data")
                .addParam("key", SharedPreferencesUtil.getInstance(BodyDBdetailActivity.this).getToken())
                .addParam("type", String.valueOf(i))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // On failure the fields keep their layout defaults and response stays as
                        // it was, so a later submit sends no data keys.
                        ToastUtils.showMessage(BodyDBdetailActivity.this,error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, final JSONObject response) {
                        super.onSuccess(statusCode, response);
                        // Each case stores the raw response for submit, parses it into the
                        // matching bean class and then changes views inside runOnUiThread so that
                        // view updates run on the main thread.
                        switch (intentType){
                            // Index 0: four blood count values, each appended to "" so numbers
                            // become text.
                            case 0:
                            {
                                BodyDBdetailActivity.this.response = response;
                                final BodyBean_1 wbcBean = gson.fromJson(response.toString(), BodyBean_1.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showCons(4);
                                        tv_1_1.setText("白细胞计数");
                                        tv_1_2.setText("[10*9/L]");
                                        // String concatenation turns a numeric or null field into
                                        // text; a null value would appear literally as "null".
                                        et_1.setText(wbcBean.getData().getWbc()+"");

                                        tv_2_1.setText("红细胞计数");
                                        tv_2_2.setText("[10*9/L]");
                                        et_2.setText(wbcBean.getData().getRbc()+"");

                                        tv_3_1.setText("血红蛋白");
                                        tv_3_2.setText("［g/L］");
                                        et_3.setText(wbcBean.getData().getHb()+"");

                                        tv_4_1.setText("血小板计数");
                                        tv_4_2.setText("[10*9/L]");
                                        et_4.setText(wbcBean.getData().getPlatelet()+"");

                                    }
                                });


                                break;
                            }
                            // Index 1 uses all six rows with empty unit texts.
                            case 1:
                            {
                                BodyDBdetailActivity.this.response = response;
                                final BodyBean_2 urineBean = gson.fromJson(response.toString(), BodyBean_2.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showCons(6);
                                        tv_1_1.setText("尿蛋白");
                                        tv_1_2.setText("");
                                        et_1.setText(urineBean.getData().getPrb()+"");

                                        tv_2_1.setText("尿潜血");
                                        tv_2_2.setText("");
                                        et_2.setText(urineBean.getData().getBld()+"");

                                        tv_3_1.setText("尿红细胞");
                                        tv_3_2.setText("");
                                        et_3.setText(urineBean.getData().getR_bc()+"");

                                        tv_4_1.setText("尿白细胞");
                                        tv_4_2.setText("");
                                        et_4.setText(urineBean.getData().getW_bc()+"");

                                        tv_5_1.setText("尿比重");
                                        tv_5_2.setText("");
                                        et_5.setText(urineBean.getData().getSg()+"");

                                        tv_6_1.setText("亚硝酸盐");
                                        tv_6_2.setText("");
                                        et_6.setText(urineBean.getData().getNit()+"");

                                    }
                                });
                                break;
                            }
                            // Index 2 shows three rows.
                            case 2:
                            {
                                BodyDBdetailActivity.this.response = response;
                                final BodyBean_4 liverBean = gson.fromJson(response.toString(), BodyBean_4.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showCons(3);
                                        tv_1_1.setText("谷草转氨酶");
                                        tv_1_2.setText("(U/L)");
                                        et_1.setText(liverBean.getData().getGl_o()+"");

                                        tv_2_1.setText("谷丙转氨酶");
                                        tv_2_2.setText("(U/L)");
                                        et_2.setText(liverBean.getData().getGl_p()+"");

                                        tv_3_1.setText("总胆红素");
                                        tv_3_2.setText("(μmol/L)");
                                        et_3.setText(liverBean.getData().getTbil()+"");
                                    }
                                });

                                break;
                            }
                            // Index 3 shows two rows.
                            case 3:
                            {
                                BodyDBdetailActivity.this.response = response;
                                final BodyBean_5 kidneyBean = gson.fromJson(response.toString(), BodyBean_5.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showCons(2);
                                        tv_1_1.setText("血尿素氮");
                                        tv_1_2.setText("(mmol/L)");
                                        et_1.setText(kidneyBean.getData().getBun()+"");

                                        tv_2_1.setText("血肌酐");
                                        tv_2_2.setText("(μmol/L)");
                                        et_2.setText(kidneyBean.getData().getSc()+"");
                                    }
                                });

                                break;
                            }
                            // Index 4 shows four rows.
                            case 4:
                            {
                                BodyDBdetailActivity.this.response = response;
                                final BodyBean_6 lipidBean = gson.fromJson(response.toString(), BodyBean_6.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showCons(4);
                                        tv_1_1.setText("总胆固醇");
                                        tv_1_2.setText("(mmol/L)");
                                        et_1.setText(lipidBean.getData().getTc()+"");

                                        tv_2_1.setText("三酰甘油");
                                        tv_2_2.setText("(mmol/L)");
                                        et_2.setText(lipidBean.getData().getTag()+"");

                                        tv_3_1.setText("低密度脂蛋白胆固醇");
                                        tv_3_2.setText("(mmol/L)");
                                        et_3.setText(lipidBean.getData().getLdlc()+"");

                                        tv_4_1.setText("高密度脂蛋白胆固醇");
                                        tv_4_2.setText("(mmol/L)");
                                        et_4.setText(lipidBean.getData().getHdlc()+"");
                                    }
                                });
                                break;
                            }
                            // Index 5 needs only the first row.
                            case 5:
                            {
                                BodyDBdetailActivity.this.response = response;
                                final BodyBean_7 glucoseBean = gson.fromJson(response.toString(), BodyBean_7.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showCons(1);
                                        tv_1_1.setText("空腹血糖");
                                        tv_1_2.setText("(mmol/L)");
                                        et_1.setText(glucoseBean.getData().getFbg()+"");
                                    }
                                });
                                break;
                            }
                            // Index 6 also uses just the first row.
                            case 6:
                            {
                                BodyDBdetailActivity.this.response = response;
                                final BodyBean_8 uricBean = gson.fromJson(response.toString(), BodyBean_8.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showCons(1);
                                        tv_1_1.setText("血尿酸");
                                        tv_1_2.setText("(μmol/L)");
                                        et_1.setText(uricBean.getData().getBua()+"");
                                    }
                                });
                                break;
                            }
                            // Indices 7, 8 and 9 are picture categories (server codes 9, 10 and
                            // 11): they hide all rows, remember the stored path in upPath and load
                            // it by prefixing the server host, so a path such as "/a.jpg" is
                            // fetched from the host root.
                            case 7:
                            {
                                tv_discription.setText("请上传你的心电图照片");
                                BodyDBdetailActivity.this.response = response;
                                final BodyBean_9 ecgBean = gson.fromJson(response.toString(), BodyBean_9.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showCons(0);
                                        // Storing the fetched path lets the user submit without
                                        // picking a new picture, as long as the server returned a
                                        // non-empty path.
                                        upPath = ecgBean.getData().getEcg();
                                        image.setVisibility(View.VISIBLE);
                                        Glide.with(BodyDBdetailActivity.this).load("http://health.example" + upPath).into(image);
                                    }
                                });
                                break;
                            }
                            // Same flow as index 7, reading the path from a different bean getter.
                            case 8:
                            {
                                tv_discription.setText("请上传你的腹部B超照片");
                                BodyDBdetailActivity.this.response = response;
                                final BodyBean10 abdomenBean = gson.fromJson(response.toString(), BodyBean10.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showCons(0);
                                        upPath = abdomenBean.getData().getAus();
                                        image.setVisibility(View.VISIBLE);
                                        Glide.with(BodyDBdetailActivity.this).load("http://health.example" + upPath).into(image);
                                    }
                                });
                                break;
                            }
                            // Same flow again, for the last picture category.
                            case 9:
                            {
                                tv_discription.setText("请上传你的胸部X线正侧位片照片");
                                BodyDBdetailActivity.this.response = response;
                                final BodyBean_11 chestBean = gson.fromJson(response.toString(), BodyBean_11.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showCons(0);
                                        upPath = chestBean.getData().getPalc_xr();
                                        image.setVisibility(View.VISIBLE);
                                        Glide.with(BodyDBdetailActivity.this).load("http://health.example" + upPath).into(image);
                                    }
                                });
                                break;
                            }
                            // An unknown index leaves every row at its layout default and response
                            // unchanged.
                            default:
                                break;
                        }
                    }
                });
    }

    // type: number of visible input rows (1-6); 0 shows the image area instead
    private void showCons(int type) {
        // Each branch sets all eight views explicitly, so the result does not depend on an earlier
        // call; a value outside 0 to 6 leaves visibility unchanged.
        if (type == 1){
            lay_image.setVisibility(View.GONE);
            view_sp.setVisibility(View.GONE);
            cons_1.setVisibility(View.VISIBLE);
            cons_2.setVisibility(View.GONE);
            cons_3.setVisibility(View.GONE);
            cons_4.setVisibility(View.GONE);
            cons_5.setVisibility(View.GONE);
            cons_6.setVisibility(View.GONE);
        }else if ( type == 2){
            lay_image.setVisibility(View.GONE);
            view_sp.setVisibility(View.GONE);
            cons_1.setVisibility(View.VISIBLE);
            cons_2.setVisibility(View.VISIBLE);
            cons_3.setVisibility(View.GONE);
            cons_4.setVisibility(View.GONE);
            cons_5.setVisibility(View.GONE);
            cons_6.setVisibility(View.GONE);
        }else if ( type == 3){
            lay_image.setVisibility(View.GONE);
            view_sp.setVisibility(View.GONE);
            cons_1.setVisibility(View.VISIBLE);
            cons_2.setVisibility(View.VISIBLE);
            cons_3.setVisibility(View.VISIBLE);
            cons_4.setVisibility(View.GONE);
            cons_5.setVisibility(View.GONE);
            cons_6.setVisibility(View.GONE);
        }else if ( type == 4){
            lay_image.setVisibility(View.GONE);
            view_sp.setVisibility(View.GONE);
            cons_1.setVisibility(View.VISIBLE);
            cons_2.setVisibility(View.VISIBLE);
            cons_3.setVisibility(View.VISIBLE);
            cons_4.setVisibility(View.VISIBLE);
            cons_5.setVisibility(View.GONE);
            cons_6.setVisibility(View.GONE);
        }else if ( type == 5){
            lay_image.setVisibility(View.GONE);
            view_sp.setVisibility(View.GONE);
            cons_1.setVisibility(View.VISIBLE);
            cons_2.setVisibility(View.VISIBLE);
            cons_3.setVisibility(View.VISIBLE);
            cons_4.setVisibility(View.VISIBLE);
            cons_5.setVisibility(View.VISIBLE);
            cons_6.setVisibility(View.GONE);
        }else if ( type == 6){
            lay_image.setVisibility(View.GONE);
            view_sp.setVisibility(View.GONE);
            cons_1.setVisibility(View.VISIBLE);
            cons_2.setVisibility(View.VISIBLE);
            cons_3.setVisibility(View.VISIBLE);
            cons_4.setVisibility(View.VISIBLE);
            cons_5.setVisibility(View.VISIBLE);
            cons_6.setVisibility(View.VISIBLE);
        }else if ( type == 0){
            cons_1.setVisibility(View.GONE);
            cons_2.setVisibility(View.GONE);
            cons_3.setVisibility(View.GONE);
            cons_4.setVisibility(View.GONE);
            cons_5.setVisibility(View.GONE);
            cons_6.setVisibility(View.GONE);
            lay_image.setVisibility(View.VISIBLE);
            view_sp.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler for the back button, the submit button and the image frame, dispatched by view
     * id.
     */
    @OnClick({R.id.frame_img ,R.id.ll_back ,R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.frame_img:
                loadImage();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the gallery picker; the chosen image comes back in onActivityResult under
     * Statics.PICK_IMAGE_CODE.
     */
    private void loadImage(){
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, Statics.PICK_IMAGE_CODE);
    }

    /**
     * Validates the source text, then posts the date, source and up to six values keyed by the
     * names found in the fetched data. The request is sent asynchronously, and the screen closes
     * only after the server reports success.
     */
    private void submit(){
        String remark = et_name.getText().toString().trim();

        if (remark.length() == 0){
            ToastUtils.showMessage(BodyDBdetailActivity.this,"请输入数据来源哦 ~");
            return;
        }


        // Must match the mapping in getBodyData so the server receives the same type code the
        // values were loaded with.
        int i;
        if (intentType >= 2){
            i = intentType + 2;
        }else {
            i = intentType + 1;
        }

        // Key names come from the fetched "data" object in its iteration order, and the nth name
        // is paired with the nth edit field, so the field order must follow that key order. If no
        // data was fetched, getJSONObject throws, the exception is only logged and the list stays
        // empty.
        List<String> types = new ArrayList<>();
        try {
            JSONObject data = response.getJSONObject("data");
            Iterator<String> iterator = data.keys();
            while (iterator.hasNext()) {
                types.add(iterator.next());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 提交
        if ( (i == 9 || i == 10 || i == 11) && (upPath.equals("") || upPath.equals("error")) ){
            ToastUtils.showMessage(BodyDBdetailActivity.this,"请先确认图片上传成功！");
        }else {
            myOkHttp.post()
                    .url("https://health.example/home/Monitor/add_body_data")
                    .addParam("key", SharedPreferencesUtil.getInstance(BodyDBdetailActivity.this).getToken())
                    .addParam("type", String.valueOf(i))
                    .addParam("data_time", endDate.getYear() + "-" + (endDate.getMonth() + 1)+ "-" + endDate.getDayOfMonth())
                    .addParam("source", remark)
                    .addParam(types.size()>0?types.get(0):"", types.size()>0?((upPath.equals(""))?et_1.getText().toString():upPath):"")
                    .addParam(types.size()>1?types.get(1):"", types.size()>1?et_2.getText().toString():"")
                    .addParam(types.size()>2?types.get(2):"", types.size()>2?et_3.getText().toString():"")
                    .addParam(types.size()>3?types.get(3):"", types.size()>3?et_4.getText().toString():"")
                    .addParam(types.size()>4?types.get(4):"", types.size()>4?et_5.getText().toString():"")
                    .addParam(types.size()>5?types.get(5):"", types.size()>5?et_6.getText().toString():"")
                    .enqueue(new JsonResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, String error_msg) {
                            ToastUtils.showMessage(BodyDBdetailActivity.this,error_msg);
                        }

                        @Override
                        public void onSuccess(int statusCode, final JSONObject response) {
                            super.onSuccess(statusCode, response);
                            ToastUtils.showMessage(BodyDBdetailActivity.this,"提交成功！");
                            // Leaves the screen once the server accepts the data; on failure the
                            // user stays and can retry.
                            onBackPressed();
                        }
                    });

        }

    }

    /**
     * Receives the gallery pick, compresses it, shows the compressed file and uploads it, storing
     * the returned path in upPath.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes or a null result intent are ignored, so upPath
        // keeps its previous value.
        if (requestCode == Statics.PICK_IMAGE_CODE && resultCode == RESULT_OK && data != null){
            // Clearing upPath before the upload ends means submit rejects picture categories until
            // onSucceed stores the new path; if the upload fails, it stays empty.
            upPath = "";

            // Converts the picker result into a file path via ImageHelper; the method is limited
            // to KitKat and later by its annotation.
            String imagePath = ImageHelper.handleImageOnKitKat(data,BodyDBdetailActivity.this);

            // 开始压缩
            Luban.with(this).load(imagePath)
                    .ignoreBy(200)
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            return !(TextUtils.isEmpty(path));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            Log.i("ContentValues", "onStart: Compress");
                        }

                        @Override
                        public void onSuccess(final File file) {
                            Log.i("ContentValues", "onSuccess: Compress");
                            // 压缩成功后，显示图片
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    image.setVisibility(View.VISIBLE);
                                    Glide.with(BodyDBdetailActivity.this).load(file).into(image);
                                }
                            });
                            // 开始上传图片
                            ImageUploadHelper.UpLoadImage(myOkHttp, file, new ImageUploadHelper.callback() {
                                @Override
                                public void onSucceed(int code, String msg,String path) {
                                    upPath = path;
                                    ToastUtils.showMessage(BodyDBdetailActivity.this,msg);
                                }
                                @Override
                                public void onFail(String error_msg) {
                                    ToastUtils.showMessage(BodyDBdetailActivity.this,error_msg);
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression error is only logged: no toast is shown and upPath
                            // stays empty, so submit keeps rejecting picture categories.
                            Log.i("ContentValues", "onError: Compress" + e.getMessage().toString());
                        }
                    }).launch();
        }
    }
}
