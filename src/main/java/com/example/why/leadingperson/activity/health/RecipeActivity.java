/*
 * Drives a screen where the user picks one person per group, either from a server-supplied list or
 * by typing an ID, and then prices and pays for that choice. onCreate sets up five adapters with
 * the same row behaviour and their "assign" rows, then courseDetail loads the detail for list_id,
 * fills the lists and, only on success, attaches the submit handler. Each group keeps its state in
 * two flags and one ID string, which submit checks and joins into users. getPrice then opens a
 * bottom popup whose payType choice routes to getAlipayOrder or getWechatpayOrder. Both pass the
 * server's data to the payment SDK on a worker thread, and the Alipay result returns through
 * mHandler.
 */
package com.example.why.leadingperson.activity.health;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.H5detailActivity;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.CourseDetailBean;
import com.example.why.leadingperson.bean.GetPriceBean;
import com.example.why.leadingperson.utils.PopUtil;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.example.why.leadingperson.utils.alipay.PayResult;
import com.rxjava.rxlife.RxLife;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.builder.PostBuilder;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class RecipeActivity extends BaseActivity {
    private static final int SELECT_ADDRESS=1001;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_c_title)
    TextView tvCTitle;
    @BindView(R.id.tv_server_detail)
    TextView tvServerDetail;
    @BindView(R.id.tv_ydcfs)
    TextView tvYdcfs;
    @BindView(R.id.tv_srjl)
    TextView tvSrjl;
    @BindView(R.id.tv_srys)
    TextView tvSrys;
    @BindView(R.id.tv_kflls)
    TextView tvKflls;
    @BindView(R.id.tv_jkgls)
    TextView tvJkgls;
    @BindView(R.id.recycler_ydcfs)
    RecyclerView recyclerYdcfs;
    @BindView(R.id.recycler_srjl)
    RecyclerView recyclerSrjl;
    @BindView(R.id.recycler_jkgls)
    RecyclerView recyclerJkgls;
    @BindView(R.id.recycler_srys)
    RecyclerView recyclerSrys;
    @BindView(R.id.recycler_kflls)
    RecyclerView recyclerKflls;
    @BindView(R.id.ll_srys)
    LinearLayout llSrys;
    @BindView(R.id.ll_kflls)
    LinearLayout llKflls;
    @BindView(R.id.ll_jkgls)
    LinearLayout llJkgls;
    /**
     * Its text is sent as reservation_phone to both order endpoints. Submit only checks that it is
     * not empty; format is not validated here.
     */
    @BindView(R.id.edit_phone)
    EditText editPhone;
    /**
     * Agreement icon, switched to the select image by the llSelect row. That handler only ever
     * sets it, so a second tap leaves it selected.
     */
    @BindView(R.id.img_select)
    ImageView imgSelect;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * Each group X has an img_X/edit_X pair for typed-ID mode: img_X shows the select image while
     * booX is true, and edit_X holds the ID that submit reads.
     */
    @BindView(R.id.img_ydcfs)
    ImageView imgYdcfs;
    @BindView(R.id.edit_ydcfs)
    EditText editYdcfs;
    @BindView(R.id.img_srjl)
    ImageView imgSrjl;
    @BindView(R.id.edit_srjl)
    EditText editSrjl;
    @BindView(R.id.img_jkgls)
    ImageView imgJkgls;
    @BindView(R.id.edit_jkgls)
    EditText editJkgls;
    @BindView(R.id.img_srys)
    ImageView imgSrys;
    @BindView(R.id.edit_srys)
    EditText editSrys;
    @BindView(R.id.img_kflls)
    ImageView imgKflls;
    @BindView(R.id.edit_kflls)
    EditText editKflls;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    /**
     * Tapping an ll_assign_X row switches group X from list mode to typed-ID mode; the handlers
     * are set in onCreate.
     */
    @BindView(R.id.ll_assign_ydcfs)
    LinearLayout llAssignYdcfs;
    @BindView(R.id.ll_assign_srjl)
    LinearLayout llAssignSrjl;
    @BindView(R.id.ll_assign_jkgls)
    LinearLayout llAssignJkgls;
    @BindView(R.id.ll_assign_srys)
    LinearLayout llAssignSrys;
    @BindView(R.id.ll_assign_kflls)
    LinearLayout llAssignKflls;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Anchor passed to showAtLocation in showPayPopWindow; the popup attaches to the window this
     * view belongs to.
     */
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Read from the launching Intent's "list_id" extra, 0 when absent, and sent as "id" in the
     * course-detail request.
     */
    private int list_id;
    /**
     * Five adapter/list pairs with the same row layout and click behaviour. The list fields are
     * created in the init methods, but the rows shown and scanned by the update methods come from
     * setNewData in courseDetail.
     */
    private BaseQuickAdapter<CourseDetailBean.Data.ArrDTO.SrjlDTO, BaseViewHolder>ydcfsAdapter;
    private List<CourseDetailBean.Data.ArrDTO.SrjlDTO> ydcfsList;
    private BaseQuickAdapter<CourseDetailBean.Data.ArrDTO.SrjlDTO, BaseViewHolder>srjlAdapter;
    private List<CourseDetailBean.Data.ArrDTO.SrjlDTO> srjlList;
    private BaseQuickAdapter<CourseDetailBean.Data.ArrDTO.SrjlDTO, BaseViewHolder>jkglsAdapter;
    private List<CourseDetailBean.Data.ArrDTO.SrjlDTO> jkglsList;
    private BaseQuickAdapter<CourseDetailBean.Data.ArrDTO.SrjlDTO, BaseViewHolder>srysAdapter;
    private List<CourseDetailBean.Data.ArrDTO.SrjlDTO> srysList;
    private BaseQuickAdapter<CourseDetailBean.Data.ArrDTO.SrjlDTO, BaseViewHolder>kfllsAdapter;
    private List<CourseDetailBean.Data.ArrDTO.SrjlDTO> kfllsList;

    /**
     * booRecyX is true while a row in list X is selected. A row click sets or clears it, and the
     * group's assign row clears it.
     */
    boolean booRecyYdcfs=false;
    boolean booRecySrjl=false;
    boolean booRecyJkgls=false;
    boolean booRecySrys=false;
    boolean booRecyKflls=false;

    /**
     * booX is true while group X is in typed-ID mode. The assign row sets it and every row click
     * in list X clears it, so at most one of booX and booRecyX is true for a group at any time.
     */
    boolean booYdcfs=false;
    boolean booSrjl=false;
    boolean booJkgls=false;
    boolean booSrys=false;
    boolean booKflls=false;
    /**
     * Agreement flag checked last at submit; once llSelect sets it, nothing in this class clears
     * it.
     */
    boolean booSelect=false;


    /**
     * Chosen ID per group. A row click sets it to that row's id, and deselecting or switching to
     * typed mode resets it to "". At submit, typed mode overwrites it with the EditText text
     * before it is joined into users.
     */
    String ydcfs;
    String srjl;
    String jkgls;
    String srys;
    String kflls;

    /**
     * Holds the latest payment popup so its close and confirm handlers can dismiss it.
     */
    private PopupWindow popupWindow;
    /**
     * Set to 0 or 1 by the popup's option rows. Confirm treats every value other than 0, including
     * this initial -1, as WeChat. The field is not reset between popups.
     */
    private int payType = -1;
    /**
     * Comma-joined IDs built at submit; e.g. for type_id 2, ydcfs "12", srjl "7" and jkgls "30"
     * give "12,7,30". getPrice and both order requests send it.
     */
    String users;
    /**
     * Replaced by each showDialog call, so the cancel() calls elsewhere close whichever loading
     * dialog was shown last.
     */
    private com.zyao89.view.zloading.ZLoadingDialog dialog;
    /**
     * Tracks whether the loading dialog is up; in this class it is set with every show and cleared
     * with every cancel.
     */
    private boolean isDialogShow = false;

    /**
     * Created during construction on the main thread with the no-argument Handler constructor, so
     * it binds to the main looper. handleMessage therefore runs on the main thread, where it can
     * show toasts and start activities for the result posted from aliPay's worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Only SDK_PAY_FLAG messages are handled; aliPay puts the Map returned by
            // PayTask.payV2 in msg.obj, hence the unchecked cast.
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showMessage(RecipeActivity.this, "支付成功");

                        // The success screen opens and this activity finishes, so going back does
                        // not return to the form that was just paid.
                        startActivity(new Intent(getApplication(), RecipeSuccessActivity.class));

                    finish();
                } else {
                    // On any other status the activity stays open with its submit handler
                    // attached, so the user can start again from the price step.
                    ToastUtils.showMessage(RecipeActivity.this, "支付失败");

                }
            }
        }
    };
    /**
     * Message code shared by aliPay and mHandler; it only has to match between the two.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * WeChat API handle created at construction. onCreate registers it with a constant app id, and
     * toWXPay registers it again with the appid from the server before sending.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
    /**
     * Client shared through MyApplication and used by both order requests; the detail and price
     * requests go through RxHttp instead.
     */
    private MyOkHttp myOkHttp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe);
        ButterKnife.bind(this);

            // Sets the isHeahthTO flag on the application object as the screen opens.
            MyApplication myapp = (MyApplication) getApplication();
            myapp.isHeahthTO = true;

        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        // With no extra this is 0, and that 0 is what courseDetail sends as the id.
        list_id = getIntent().getIntExtra("list_id",0);
        // The adapters must exist before courseDetail runs, since its success branch calls
        // setNewData on them, and before the assign handlers iterate their data.
        initYdcfs();
        initSrjl();
        initJkgls();
        initSrys();
        initKflls();

        // Switches ydcfs to typed-ID mode: clears the list flag and stored id, marks the assign
        // icon, then unselects every row. setData(i, dto) writes each row back at its index so the
        // adapter rebinds it and convert redraws the icon.
        llAssignYdcfs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                booRecyYdcfs=false;
                booYdcfs=true;
                imgYdcfs.setImageResource(R.mipmap.select);
                ydcfs="";
                int i=0;
                for (CourseDetailBean.Data.ArrDTO.SrjlDTO dto:ydcfsAdapter.getData()){
                    dto.setSelect(false);
                    ydcfsAdapter.setData(i,dto);
                    i++;
                }
            }
        });

        // Same switch to typed-ID mode for srjl, clearing srjl and unselecting every srjl row.
        llAssignSrjl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                booRecySrjl=false;
                booSrjl=true;
                imgSrjl.setImageResource(R.mipmap.select);
                srjl="";
                int i=0;
                for (CourseDetailBean.Data.ArrDTO.SrjlDTO dto:srjlAdapter.getData()){
                    dto.setSelect(false);
                    srjlAdapter.setData(i,dto);
                    i++;
                }
            }
        });

        // Same switch to typed-ID mode for jkgls; it only matters at submit when type_id is 2.
        llAssignJkgls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                booRecyJkgls=false;
                booJkgls=true;
                imgJkgls.setImageResource(R.mipmap.select);
                jkgls="";
                int i=0;
                for (CourseDetailBean.Data.ArrDTO.SrjlDTO dto:jkglsAdapter.getData()){
                    dto.setSelect(false);
                    jkglsAdapter.setData(i,dto);
                    i++;
                }
            }
        });

        // Same switch to typed-ID mode for srys; it only matters at submit when type_id is 3.
        llAssignSrys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                booRecySrys=false;
                booSrys=true;
                imgSrys.setImageResource(R.mipmap.select);
                srys="";
                int i=0;
                for (CourseDetailBean.Data.ArrDTO.SrjlDTO dto:srysAdapter.getData()){
                    dto.setSelect(false);
                    srysAdapter.setData(i,dto);
                    i++;
                }
            }
        });

        // Same switch to typed-ID mode for kflls; it only matters at submit when type_id is 4 or
        // 5.
        llAssignKflls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                booRecyKflls=false;
                booKflls=true;
                imgKflls.setImageResource(R.mipmap.select);
                kflls="";
                int i=0;
                for (CourseDetailBean.Data.ArrDTO.SrjlDTO dto:kfllsAdapter.getData()){
                    dto.setSelect(false);
                    kfllsAdapter.setData(i,dto);
                    i++;
                }
            }
        });

        // Agreement row only sets the flag and icon; submit refuses to continue until it has been
        // tapped once.
        llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgSelect.setImageResource(R.mipmap.select);
                booSelect=true;
            }
        });

        // Opens the agreement page in H5detailActivity, passing its address in the "url" extra.
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplication(),H5detailActivity.class).putExtra("url","https://api.example/Home/share/agreement"));
            }
        });

        // The top bar acts as back and just closes the screen.
        rlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Started last, after every adapter and listener is ready for its success branch.
        courseDetail();
    }

    /**
     * Builds the ydcfs adapter on item_tutor rows in a vertical list. The four init methods after
     * it differ only in the adapter, flags, string, icon and update method they touch.
     */
    private void initYdcfs(){
        ydcfsList = new ArrayList<>();
        ydcfsAdapter = new BaseQuickAdapter<CourseDetailBean.Data.ArrDTO.SrjlDTO, BaseViewHolder>(R.layout.item_tutor) {
            @Override
            protected void convert(BaseViewHolder helper, CourseDetailBean.Data.ArrDTO.SrjlDTO item) {
                // convert runs on every bind, including rebinds caused by setData, so the photo,
                // name and select icon are all set from the item and the icon follows isSelect.
                Glide
                        .with(mContext)
                        .load(item.getPeople_img())
                        .into(((ImageView) helper.getView(R.id.img_people_img)));
                helper.setText(R.id.tv_real_name, item.getReal_name());

                if(item.isSelect()){
                    Glide
                            .with(mContext)
                            .load(R.mipmap.select)
                            .into(((ImageView) helper.getView(R.id.image)));
                }else{
                    Glide
                            .with(mContext)
                            .load(R.mipmap.unselect)
                            .into(((ImageView) helper.getView(R.id.image)));
                }

                // The ll_home area has its own listener, so a tap there opens
                // HealthServiceMainActivity with this person's id instead of toggling the row.
                helper.getView(R.id.ll_home).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(RecipeActivity.this,HealthServiceMainActivity.class);
                        intent.putExtra("id",item.getId());
                        startActivity(intent);
                    }
                });

                // Row tap toggles this item. Selecting stores its id in ydcfs and sets
                // booRecyYdcfs, and unselecting clears both. The icon is set directly here because
                // updateYdcfs skips rows with this id and so does not rebind this row.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(item.isSelect()){
                            booRecyYdcfs=false;
                            item.setSelect(false);
                            Glide
                                    .with(mContext)
                                    .load(R.mipmap.unselect)
                                    .into(((ImageView) helper.getView(R.id.image)));
                            ydcfs="";
                        }else{
                            item.setSelect(true);
                            booRecyYdcfs=true;
                            Glide
                                    .with(mContext)
                                    .load(R.mipmap.select)
                                    .into(((ImageView) helper.getView(R.id.image)));
                            ydcfs=item.getId()+"";
                        }
                        // Runs after the toggle so the other rows are cleared against the new
                        // state; e.g. with rows 3 and 5, tapping 5 while 3 is selected leaves only
                        // 5 marked.
                        updateYdcfs(item);

                        // Any row tap leaves typed-ID mode, even a deselect. After unselecting the
                        // only selected row neither mode is active, and submit asks for a choice.
                        booYdcfs=false;
                        imgYdcfs.setImageResource(R.mipmap.unselect);
                    }
                });
            }
        };
        recyclerYdcfs.setLayoutManager(new LinearLayoutManager(this));
        recyclerYdcfs.setAdapter(ydcfsAdapter);
    }

    /**
     * Same setup as initYdcfs, writing the srjl string, booRecySrjl and booSrjl.
     */
    private void initSrjl(){
        srjlList = new ArrayList<>();
        srjlAdapter = new BaseQuickAdapter<CourseDetailBean.Data.ArrDTO.SrjlDTO, BaseViewHolder>(R.layout.item_tutor) {
            @Override
            protected void convert(BaseViewHolder helper, CourseDetailBean.Data.ArrDTO.SrjlDTO item) {
                Glide
                        .with(mContext)
                        .load(item.getPeople_img())
                        .into(((ImageView) helper.getView(R.id.img_people_img)));
                helper.setText(R.id.tv_real_name, item.getReal_name());

                if(item.isSelect()){
                    Glide
                            .with(mContext)
                            .load(R.mipmap.select)
                            .into(((ImageView) helper.getView(R.id.image)));
                }else{
                    Glide
                            .with(mContext)
                            .load(R.mipmap.unselect)
                            .into(((ImageView) helper.getView(R.id.image)));
                }

                helper.getView(R.id.ll_home).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(RecipeActivity.this,HealthServiceMainActivity.class);
                        intent.putExtra("id",item.getId());
                        startActivity(intent);
                    }
                });

                // Toggle as in the ydcfs list; selecting stores this row's id in srjl.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(item.isSelect()){
                            booRecySrjl=false;
                            item.setSelect(false);
                            Glide
                                    .with(mContext)
                                    .load(R.mipmap.unselect)
                                    .into(((ImageView) helper.getView(R.id.image)));
                            srjl="";
                        }else{
                            booRecySrjl=true;
                            item.setSelect(true);
                            Glide
                                    .with(mContext)
                                    .load(R.mipmap.select)
                                    .into(((ImageView) helper.getView(R.id.image)));
                            srjl=item.getId()+"";
                        }
                        // Clears every other srjl row, then leaves typed-ID mode for this group.
                        updateSrjl(item);

                        booSrjl=false;
                        imgSrjl.setImageResource(R.mipmap.unselect);
                    }
                });
            }
        };
        recyclerSrjl.setLayoutManager(new LinearLayoutManager(this));
        recyclerSrjl.setAdapter(srjlAdapter);
    }

    /**
     * Same setup as initYdcfs for the jkgls list, which courseDetail fills only when type_id is 2.
     */
    private void initJkgls(){
        jkglsList = new ArrayList<>();
        jkglsAdapter = new BaseQuickAdapter<CourseDetailBean.Data.ArrDTO.SrjlDTO, BaseViewHolder>(R.layout.item_tutor) {
            @Override
            protected void convert(BaseViewHolder helper, CourseDetailBean.Data.ArrDTO.SrjlDTO item) {
                Glide
                        .with(mContext)
                        .load(item.getPeople_img())
                        .into(((ImageView) helper.getView(R.id.img_people_img)));
                helper.setText(R.id.tv_real_name, item.getReal_name());

                if(item.isSelect()){
                    Glide
                            .with(mContext)
                            .load(R.mipmap.select)
                            .into(((ImageView) helper.getView(R.id.image)));
                }else{
                    Glide
                            .with(mContext)
                            .load(R.mipmap.unselect)
                            .into(((ImageView) helper.getView(R.id.image)));
                }

                helper.getView(R.id.ll_home).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(RecipeActivity.this,HealthServiceMainActivity.class);
                        intent.putExtra("id",item.getId());
                        startActivity(intent);
                    }
                });

                // Toggle as in the ydcfs list; selecting stores this row's id in jkgls.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(item.isSelect()){
                            booRecyJkgls=false;
                            item.setSelect(false);
                            Glide
                                    .with(mContext)
                                    .load(R.mipmap.unselect)
                                    .into(((ImageView) helper.getView(R.id.image)));
                            jkgls="";
                        }else{
                            item.setSelect(true);
                            booRecyJkgls=true;
                            Glide
                                    .with(mContext)
                                    .load(R.mipmap.select)
                                    .into(((ImageView) helper.getView(R.id.image)));
                            jkgls=item.getId()+"";
                        }
                        // Clears every other jkgls row before typed-ID mode is turned off.
                        updateJkgls(item);
                        booJkgls=false;
                        imgJkgls.setImageResource(R.mipmap.unselect);
                    }
                });
            }
        };
        recyclerJkgls.setLayoutManager(new LinearLayoutManager(this));
        recyclerJkgls.setAdapter(jkglsAdapter);
    }

    /**
     * Same setup as initYdcfs for the srys list, which courseDetail fills only when type_id is 3.
     */
    private void initSrys(){
        srysList = new ArrayList<>();
        srysAdapter = new BaseQuickAdapter<CourseDetailBean.Data.ArrDTO.SrjlDTO, BaseViewHolder>(R.layout.item_tutor) {
            @Override
            protected void convert(BaseViewHolder helper, CourseDetailBean.Data.ArrDTO.SrjlDTO item) {
                Glide
                        .with(mContext)
                        .load(item.getPeople_img())
                        .into(((ImageView) helper.getView(R.id.img_people_img)));
                helper.setText(R.id.tv_real_name, item.getReal_name());

                if(item.isSelect()){
                    Glide
                            .with(mContext)
                            .load(R.mipmap.select)
                            .into(((ImageView) helper.getView(R.id.image)));
                }else{
                    Glide
                            .with(mContext)
                            .load(R.mipmap.unselect)
                            .into(((ImageView) helper.getView(R.id.image)));
                }

                helper.getView(R.id.ll_home).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(RecipeActivity.this,HealthServiceMainActivity.class);
                        intent.putExtra("id",item.getId());
                        startActivity(intent);
                    }
                });

                // Toggle as in the ydcfs list; selecting stores this row's id in srys.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(item.isSelect()){
                            booRecySrys=false;
                            item.setSelect(false);
                            Glide
                                    .with(mContext)
                                    .load(R.mipmap.unselect)
                                    .into(((ImageView) helper.getView(R.id.image)));
                            srys="";
                        }else{
                            item.setSelect(true);
                            booRecySrys=true;
                            Glide
                                    .with(mContext)
                                    .load(R.mipmap.select)
                                    .into(((ImageView) helper.getView(R.id.image)));
                            srys=item.getId()+"";
                        }
                        // Clears every other srys row before typed-ID mode is turned off.
                        updateSrys(item);
                        booSrys=false;
                        imgSrys.setImageResource(R.mipmap.unselect);
                    }
                });
            }
        };
        recyclerSrys.setLayoutManager(new LinearLayoutManager(this));
        recyclerSrys.setAdapter(srysAdapter);
    }

    /**
     * Same setup as initYdcfs for the kflls list, which courseDetail fills when type_id is 4 or 5.
     */
    private void initKflls(){
        kfllsList = new ArrayList<>();
        kfllsAdapter = new BaseQuickAdapter<CourseDetailBean.Data.ArrDTO.SrjlDTO, BaseViewHolder>(R.layout.item_tutor) {
            @Override
            protected void convert(BaseViewHolder helper, CourseDetailBean.Data.ArrDTO.SrjlDTO item) {
                Glide
                        .with(mContext)
                        .load(item.getPeople_img())
                        .into(((ImageView) helper.getView(R.id.img_people_img)));
                helper.setText(R.id.tv_real_name, item.getReal_name());

                if(item.isSelect()){
                    Glide
                            .with(mContext)
                            .load(R.mipmap.select)
                            .into(((ImageView) helper.getView(R.id.image)));
                }else{
                    Glide
                            .with(mContext)
                            .load(R.mipmap.unselect)
                            .into(((ImageView) helper.getView(R.id.image)));
                }

                helper.getView(R.id.ll_home).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(RecipeActivity.this,HealthServiceMainActivity.class);
                        intent.putExtra("id",item.getId());
                        startActivity(intent);
                    }
                });

                // Toggle as in the ydcfs list; selecting stores this row's id in kflls.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(item.isSelect()){
                            booRecyKflls=false;
                            item.setSelect(false);
                            Glide
                                    .with(mContext)
                                    .load(R.mipmap.unselect)
                                    .into(((ImageView) helper.getView(R.id.image)));
                            kflls="";
                        }else{
                            item.setSelect(true);
                            booRecyKflls=true;
                            Glide
                                    .with(mContext)
                                    .load(R.mipmap.select)
                                    .into(((ImageView) helper.getView(R.id.image)));
                           kflls=item.getId()+"";
                        }
                        // Clears every other kflls row before typed-ID mode is turned off.
                        updateKflls(item);
                        booKflls=false;
                        imgKflls.setImageResource(R.mipmap.unselect);
                    }
                });
            }
        };
        recyclerKflls.setLayoutManager(new LinearLayoutManager(this));
        recyclerKflls.setAdapter(kfllsAdapter);
    }

    /**
     * Unselects each row whose id differs from entity's and writes it back with setData so it
     * redraws. Rows sharing entity's id keep the state the click handler gave them. On an empty
     * list nothing happens.
     */
    private void updateYdcfs(CourseDetailBean.Data.ArrDTO.SrjlDTO entity) {
        int i = 0;
        for (CourseDetailBean.Data.ArrDTO.SrjlDTO dto : ydcfsAdapter.getData()) {
            if (dto.getId() != entity.getId()) {
                dto.setSelect(false);
                ydcfsAdapter.setData(i,dto);
            }
            i++;
        }
    }

    /**
     * Same single-selection pass as updateYdcfs, over the srjl adapter.
     */
    private void updateSrjl(CourseDetailBean.Data.ArrDTO.SrjlDTO entity) {
        int i = 0;
        for (CourseDetailBean.Data.ArrDTO.SrjlDTO dto : srjlAdapter.getData()) {
            if (dto.getId() != entity.getId()) {
                dto.setSelect(false);
                srjlAdapter.setData(i,dto);
            }
            i++;
        }
    }

    /**
     * Same single-selection pass as updateYdcfs, over the jkgls adapter.
     */
    private void updateJkgls(CourseDetailBean.Data.ArrDTO.SrjlDTO entity) {
        int i = 0;
        for (CourseDetailBean.Data.ArrDTO.SrjlDTO dto : jkglsAdapter.getData()) {
            if (dto.getId() != entity.getId()) {
                dto.setSelect(false);
                jkglsAdapter.setData(i,dto);
            }
            i++;
        }
    }

    /**
     * Same single-selection pass as updateYdcfs, over the srys adapter.
     */
    private void updateSrys(CourseDetailBean.Data.ArrDTO.SrjlDTO entity) {
        int i = 0;
        for (CourseDetailBean.Data.ArrDTO.SrjlDTO dto : srysAdapter.getData()) {
            if (dto.getId() != entity.getId()) {
                dto.setSelect(false);
                srysAdapter.setData(i,dto);
            }
            i++;
        }
    }

    /**
     * Same single-selection pass as updateYdcfs, over the kflls adapter.
     */
    private void updateKflls(CourseDetailBean.Data.ArrDTO.SrjlDTO entity) {
        int i = 0;
        for (CourseDetailBean.Data.ArrDTO.SrjlDTO dto : kfllsAdapter.getData()) {
            if (dto.getId() != entity.getId()) {
                dto.setSelect(false);
                kfllsAdapter.setData(i,dto);
            }
            i++;
        }
    }

    private void courseDetail() {

        // The dialog cannot be cancelled by the user, so it stays up until one of the three
        // outcome branches below cancels it.
        showDialog("加载中...");
        isDialogShow = true;
        // RxLife.asOnMain delivers the callbacks on the main thread and ends the subscription with
        // the activity, so both callbacks can touch views directly.
        RxHttp.postForm("/Home/health/course_detail")
                .add("id",list_id)
                .asObject(CourseDetailBean.class).as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // Status 1 is success; any other status shows the server's msg.
                    if (bean.getStatus() == 1) {
                        dialog.cancel();
                        isDialogShow = false;
                        // Html.fromHtml is given no image getter or tag handler, so the server's
                        // markup is rendered only with Html's built-in styling.
                        tvCTitle.setText(Html.fromHtml(bean.getData().getData().getC_title(), null, null));
                        tvServerDetail.setText(Html.fromHtml(bean.getData().getData().getServer_detail(), null, null));
                        tvYdcfs.setText(Html.fromHtml(bean.getData().getTancan().getYdcfs(), null, null));
                        tvSrjl.setText(Html.fromHtml(bean.getData().getTancan().getSrjl(), null, null));

                        // The ydcfs and srjl lists are filled for every type; type_id then decides
                        // which single extra section, if any, is made visible and filled.
                        ydcfsAdapter.setNewData(bean.getData().getArr().getYdcfs());
                        srjlAdapter.setNewData(bean.getData().getArr().getSrjl());

                        // Type 1 adds no section, while 2, 3 and the shared 4/5 case each reveal
                        // one. A type_id outside 1 to 5 matches no case and also adds none.
                        switch (bean.getData().getData().getType_id()){
                            case 1:

                                break;
                            case 2:
                                llJkgls.setVisibility(View.VISIBLE);
                                tvJkgls.setText(Html.fromHtml(bean.getData().getTancan().getJkgls(), null, null));
                                jkglsAdapter.setNewData(bean.getData().getArr().getJkgls());
                                break;
                            case 3:
                                llSrys.setVisibility(View.VISIBLE);
                                tvSrys.setText(Html.fromHtml(bean.getData().getTancan().getSrys(), null, null));
                                srysAdapter.setNewData(bean.getData().getArr().getSrys());
                                break;
                            case 4:
                            case 5:
                                llKflls.setVisibility(View.VISIBLE);
                                tvKflls.setText(Html.fromHtml(bean.getData().getTancan().getKflls(), null, null));
                                kfllsAdapter.setNewData(bean.getData().getArr().getKflls());

                                break;
                        }

                        // The submit listener is attached only on this success path. It closes
                        // over this bean, so the type_id it switches on is the one just loaded.
                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Each group is checked the same way. Typed mode needs non-empty
                                // text, which replaces the stored id, and list mode needs
                                // booRecyX. The first failing check toasts and returns, so later
                                // checks and getPrice are skipped.
                                if(booYdcfs){
                                    if(editYdcfs.getText().toString().equals("")){
                                        ToastUtils.showMessage(getApplication(),"请输入指定运动处方师ID");
                                        return;
                                    }
                                    // The text is used as typed, with no trimming or numeric
                                    // check, so surrounding spaces go into users as well.
                                    ydcfs=editYdcfs.getText().toString();
                                }else{
                                    if(!booRecyYdcfs){
                                        ToastUtils.showMessage(getApplication(),"请选择运动处方师");
                                        return;
                                    }
                                }

                                if(booSrjl){
                                    if(editSrjl.getText().toString().equals("")){
                                        ToastUtils.showMessage(getApplication(),"请输入指定教练ID");
                                        return;
                                    }
                                    srjl=editSrjl.getText().toString();
                                }else{
                                    if(!booRecySrjl){
                                        ToastUtils.showMessage(getApplication(),"请选择私人教练");
                                        return;
                                    }
                                }

                                        // Builds users in the order ydcfs, srjl, then the type's
                                        // extra group; e.g. type 4 with "12", "7" and "40" gives
                                        // "12,7,40". A type_id outside 1 to 5 leaves users as it
                                        // was, which is null before any earlier submit.
                                        switch (bean.getData().getData().getType_id()){
                                            case 1:
                                                users=ydcfs+","+srjl;
                                                break;
                                            case 2:
                                                if(booJkgls){
                                                    if(editJkgls.getText().toString().equals("")){
                                                        ToastUtils.showMessage(getApplication(),"请输入指定健康管理师ID");
                                                        return;
                                                    }
                                                    jkgls=editJkgls.getText().toString();
                                                }else{
                                                    if(!booRecyJkgls){
                                                        ToastUtils.showMessage(getApplication(),"请选择健康管理师");
                                                        return;
                                                    }
                                                }
                                                users=ydcfs+","+srjl+","+jkgls;
                                                break;
                                            case 3:
                                                if(booSrys){
                                                    if(editSrys.getText().toString().equals("")){
                                                        ToastUtils.showMessage(getApplication(),"请输入指定私人医生ID");
                                                        return;
                                                    }
                                                    srys=editSrys.getText().toString();
                                                }else{
                                                    if(!booRecySrys){
                                                        ToastUtils.showMessage(getApplication(),"请选择私人医生");
                                                        return;
                                                    }
                                                }
                                                users=ydcfs+","+srjl+","+srys;

                                                break;
                                            case 4:
                                            case 5:
                                                if(booKflls){
                                                    if(editKflls.getText().toString().equals("")){
                                                        ToastUtils.showMessage(getApplication(),"请输入指定康复理疗师ID");
                                                        return;
                                                    }
                                                    kflls=editKflls.getText().toString();
                                                }else{
                                                    if(!booRecyKflls){
                                                        ToastUtils.showMessage(getApplication(),"请选择康复理疗师");
                                                        return;
                                                    }
                                                }
                                                users=ydcfs+","+srjl+","+kflls;
                                                break;
                                        }

                                        // Phone and agreement are checked only after every group
                                        // passes, so their prompts appear last.
                                        if(editPhone.getText().toString().equals("")){
                                            ToastUtils.showMessage(getApplication(),"请输入使用者手机号码");
                                            return;
                                        }

                                        if(!booSelect){
                                            ToastUtils.showMessage(getApplication(),"请阅读并同意《须知》");
                                            return;
                                        }
                                        // getPrice reads the users field that was just built.
                                        getPrice();
                            }
                        });
                    } else {
                        // Failure status: the dialog closes and the submit listener is not
                        // attached on this path.
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(this, bean.getMsg());
                    }
                }, throwable -> {
                    // Network and parse errors arrive here and show the throwable's message.
                    dialog.cancel();
                    isDialogShow = false;
                    ToastUtils.showMessage(this, throwable.getMessage());
                });
    }

    /**
     * Fetches the price for the current users string. Each outcome cancels the loading dialog, and
     * only status 1 opens the payment popup.
     */
    final void getPrice() {
        showDialog("");
        isDialogShow = true;
        // Sends only users; the price depends on that joined ID string and on no other field.
        RxHttp.postForm("/home/payment/get_price")
                .add("users",users)
                .asObject(GetPriceBean.class).as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getStatus() == 1) {
                        dialog.cancel();
                        isDialogShow = false;
                        // The price string is shown as received; no formatting or arithmetic
                        // happens in this class.
                        showPayPopWindow(bean.getResult().getPrice());
                    } else {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(this, bean.getMsg());
                    }
                }, throwable -> {
                    dialog.cancel();
                    isDialogShow = false;
                    ToastUtils.showMessage(this, throwable.getMessage());
                });
    }

    private void showPayPopWindow(String price) {
        // Inflated with a null parent because the PopupWindow below supplies its own width and
        // height.
        View view = LayoutInflater.from(RecipeActivity.this).inflate(R.layout.pop_avtive_registration, null);
        TextView tvName =view.findViewById(R.id.tv_name);
        TextView tvPrice =view.findViewById(R.id.tv_price);
        tvPrice.setText("合计总价¥："+price+"元/人/疗程");
        RelativeLayout rlClose=view.findViewById(R.id.rl_close);
        // Closing only dismisses the popup; the dismiss listener restores the window alpha.
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        final LinearLayout ll_availPay =view. findViewById(R.id.ll_alipay);
        final LinearLayout ll_wechatPay =view. findViewById(R.id.ll_wechatpay);
        final ImageView iv_alipay =view. findViewById(R.id.iv_alipay);
        final ImageView iv_wechatpay = view.findViewById(R.id.iv_wechatpay);
        final Button btn_confirm =view. findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0 goes to Alipay, and any other value, including -1 when no option was tapped,
                // goes to WeChat. The popup is dismissed first, then a new loading dialog covers
                // the order request, whose callbacks cancel it.
                if (payType == 0) {
                    popupWindow.dismiss();
                    showDialog("");
                    isDialogShow = true;
                   getAlipayOrder();
                } else {
                    popupWindow.dismiss();
                    showDialog("");
                    isDialogShow = true;
                   getWechatpayOrder();
                }
            }
        });

        // The option rows only record payType and swap the two icons; no request is made until
        // confirm.
        ll_availPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 0;
                iv_alipay.setBackgroundResource(R.mipmap.select);
                iv_wechatpay.setBackgroundResource(R.mipmap.unselect);
            }
        });
        ll_wechatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 1;
                iv_alipay.setBackgroundResource(R.mipmap.unselect);
                iv_wechatpay.setBackgroundResource(R.mipmap.select);
            }
        });

        // Full width and content height. Focusable and outside-touchable settings let a tap
        // outside or back dismiss it, which still runs the dismiss listener.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // With clipping off, the popup's position is not clamped to the screen bounds.
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.anim_type_select);
        // Dismissal by any route restores full alpha, undoing the 0.4 set when the popup opens.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Placed at the bottom and raised by the navigation bar height so its buttons sit above
        // the bar; the window behind is then faded to 40% alpha.
        popupWindow.showAtLocation(llContent, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(this));
        backgroundAlpha(0.4f);
    }

    /**
     * Sets the activity window's alpha, 0.0 transparent to 1.0 opaque, to fade the screen behind
     * the popup. FLAG_DIM_BEHIND is added on every call and never cleared in this class.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Builds and shows a new loading dialog with the given hint. Back and touch-outside are both
     * disabled, so only the request callbacks' cancel() calls close it.
     */
    private void showDialog(String hintText) {
        // Replaces the field, so a dialog still showing from an earlier call is no longer
        // reachable through dialog.
        dialog = new com.zyao89.view.zloading.ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)
                .setLoadingColor(Color.parseColor("#F4A460"))
                .setHintText(hintText)
                .setHintTextSize(16)
                .setHintTextColor(Color.parseColor("#F4A460"))
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#CC111111"))
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        // Keeps isDialogShow in step with the dialog just shown.
        isDialogShow = true;
    }

    /**
     * Requests a WeChat prepay order for the chosen users and phone. A non-1 status closes the
     * loading dialog and shows the server message.
     */
    private void getWechatpayOrder() {
        // Sends the stored token as key, plus users and the phone as currently typed on the form.
        PostBuilder postBuilder = myOkHttp.post()
                .url("https://api.example/home/payment/taocan_pay")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("users",users)
                .addParam("reservation_phone",editPhone.getText().toString());
        postBuilder.enqueue(new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showMessage(RecipeActivity.this, error_msg);
                dialog.cancel();
                isDialogShow = false;
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                try {
                    // getInt, getJSONObject and getString throw JSONException on a missing key;
                    // the catch below then shows the message and closes the dialog.
                    int status = response.getInt("status");
                    if (status == 1) {
                        dialog.cancel();
                        isDialogShow = false;
                        // The seven fields of result are read as strings and passed unchanged to
                        // toWXPay.
                        JSONObject result = response.getJSONObject("result");
                        final String appid = result.getString("appid");
                        final String partnerid =result.getString("partnerid");
                        final String prepayid = result.getString("prepayid");
                        final String noncestr =result.getString("noncestr");
                        final String packageValue = result.getString("package");
                        final String timestamp =result.getString("timestamp");
                        final String sign =result.getString("sign");
                        toWXPay(appid,partnerid,prepayid,packageValue,noncestr,timestamp,sign);
                    } else {
                        dialog.cancel();
                        isDialogShow = false;
                        // optString gives "" when msg is missing, so the toast can be empty.
                        ToastUtils.showMessage(RecipeActivity.this, response.optString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showMessage(RecipeActivity.this, e.getMessage());
                    dialog.cancel();

                    isDialogShow = false;
                }
            }
        });
    }

    /**
     * Registers the server's appid with msgApi, then sends a PayReq from a new thread; sendReq
     * hands the request to the WeChat app.
     */
    private void toWXPay(String appid, String partnerid, String prepayid, String packageValue, String noncestr, String timestamp, String sign) {
        msgApi.registerApp(appid);

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // Fields map one to one from the server result; packageValue comes from the
                // "package" key.
                PayReq request = new PayReq();
                request.appId =appid;
                request.partnerId =partnerid;
                request.prepayId = prepayid;
                request.packageValue =packageValue;
                request.nonceStr = noncestr;
                request.timeStamp =timestamp;
                request.sign =sign;
                msgApi.sendReq(request);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Gets a signed Alipay order string from the server and passes the "data" field to aliPay. A
     * non-1 status closes the dialog and shows the server message.
     */
    private void getAlipayOrder() {

        // Same parameters as the WeChat order but a different endpoint; the reply carries the
        // order string in "data".
        PostBuilder postBuilder = myOkHttp.post()
                .url("https://api.example/home/pay/taocan_pay")
                .addParam("key", SharedPreferencesUtil.getInstance(RecipeActivity.this).getToken())
                .addParam("users",users)
                .addParam("reservation_phone",editPhone.getText().toString());
        postBuilder.enqueue(new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Transport or HTTP failure: the error is shown and the loading dialog is closed.
                ToastUtils.showMessage(RecipeActivity.this, error_msg);
                dialog.cancel();
                isDialogShow = false;
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                try {
                    int status = response.getInt("status");
                    if (status == 1) {
                        dialog.cancel();
                        isDialogShow = false;
                        // The string is passed to aliPay unchanged; a missing key throws and lands
                        // in the catch.
                        String data = response.getString("data");
                        aliPay(data);
                    } else {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(RecipeActivity.this, response.optString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showMessage(RecipeActivity.this, e.getMessage());
                    dialog.cancel();

                    isDialogShow = false;
                }
            }
        });
    }

    /**
     * Runs PayTask.payV2 on a new thread because it blocks until the Alipay flow returns. The
     * result map is then posted to mHandler as an SDK_PAY_FLAG message and handled on the main
     * thread.
     */
    private void aliPay(final String requestUrl) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RecipeActivity.this);
                // The true argument asks the SDK to show its own loading indicator while it works.
                Map<String, String> result = alipay.payV2(requestUrl, true);
                // Logs the raw result map under the tag "msp" before it is handed on.
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Loads an HTML string into the given WebView with JavaScript on. The long-click listener
     * returns true, which consumes long presses so the WebView's default long-press handling does
     * not run.
     */
    private void loadData(WebView mWebView,String data) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadData(data,"text/html", "UTF-8");
        mWebView.setLongClickable(true);
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }
}
