/*
 * Shows the detail page of one course or service, identified by the "course_id" extra. It loads
 * the record through Retrofit and RxJava and fills the views from the returned bean. The loaded
 * bean, kept in dataBean, decides which action buttons appear and supplies the extras for the
 * registration, refund and share actions. The organizer's stop-sign-up and cancel actions are
 * posted through the shared MyOkHttp client, each behind a blocking loading dialog from
 * showDialog. Changes are recorded in isDataChanged, so leaving with the back key returns
 * RESULT_OK with type 2 to the caller; a successful cancel returns that same result at once.
 */
package com.example.why.leadingperson.activity.health;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.why.leadingperson.Api;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.Activityregistration.CurriculumRegistrationActivity;
import com.example.why.leadingperson.activity.Activityregistration.CurriculumUserListActivity;
import com.example.why.leadingperson.activity.PhotodetailActivity;
import com.example.why.leadingperson.adapter.ActiveAndCharacterisDetailsRecyclerviewAdapter;
import com.example.why.leadingperson.adapter.CharactersDetailsMedicalRecyclerViewAdapter;
import com.example.why.leadingperson.adapter.SportsGroupMainIconRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.Characteris;
import com.example.why.leadingperson.utils.CompanyUtil;
import com.example.why.leadingperson.utils.PopUtil;
import com.example.why.leadingperson.utils.RetrofitManager;
import com.example.why.leadingperson.utils.ShareUtils;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhouwei.blurlibrary.EasyBlur;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class CharacteristicServiceActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.ll_count)
    LinearLayout llCount;
    @BindView(R.id.tv_time_title)
    TextView tvTimeTitle;
    @BindView(R.id.tv_active_time)
    TextView tvActiveTime;
    @BindView(R.id.tv_address_title)
    TextView tvAddressTitle;
    @BindView(R.id.tv_active_address)
    TextView tvActiveAddress;
    @BindView(R.id.tv_price_title)
    TextView tvPriceTitle;
    @BindView(R.id.tv_active_price)
    TextView tvActivePrice;
    @BindView(R.id.ll_name_for_group)
    LinearLayout llNameForGroup;
    @BindView(R.id.tv_name_for_group)
    TextView tvNameForGroup;
    @BindView(R.id.tv_active_content)
    TextView tvActiveContent;
    @BindView(R.id.tv_details_title)
    TextView tvDetailsTitle;
    @BindView(R.id.tv_join_count)
    TextView tvJoinCount;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_sign_up)
    Button btnSignUp;
    @BindView(R.id.tv_fujian)
    TextView tv_fujian;

    /**
     * Request code for the registration screen; onActivityResult reloads only when a result
     * carries this code together with RESULT_OK.
     */
    private static final int REQUEST_REG = 1001;
    /**
     * Read once in onCreate from the launching intent; every request and every screen opened from
     * here is keyed on it.
     */
    private int course_id;
    /**
     * Replaced by a new instance each time showDialog runs, so every dismiss or cancel acts on the
     * dialog shown most recently.
     */
    private ZLoadingDialog dialog;
    private ActiveAndCharacterisDetailsRecyclerviewAdapter detailsAdapter;
    /**
     * Set to true by showDialog and back to false wherever a request path closes the dialog.
     */
    private boolean isDialogShow = false;
    private MyOkHttp myOkHttp;
    /**
     * Assigned only from a details response with status 1; the member-list and share clicks check
     * isDataLoadCompelete before reading it.
     */
    private Characteris.DataBean dataBean;
    private SportsGroupMainIconRecyclerViewAdapter iconAdapter;
    @BindView(R.id.rv_icon)
    RecyclerView rvIcon;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_active_status)
    TextView tvActiveStatus;
    @BindView(R.id.btn_stopJoin)
    Button btnStopJoin;
    @BindView(R.id.btn_cancelActive)
    Button btnCancelActive;
    @BindView(R.id.btn_apply_for_refund)
    Button btnApplyForRefund;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.rv_medical)
    RecyclerView rvMedical;
    @BindView(R.id.tv_medical_title)
    TextView tvMedicalTitle;
    @BindView(R.id.ll_bttom)
    LinearLayout llBttom;
    private CharactersDetailsMedicalRecyclerViewAdapter medicalAdapter;
    /**
     * Recreated on every showShareWindow call; each row listener dismisses whichever instance the
     * field holds when the row is clicked.
     */
    private PopupWindow popupWindow;

    /**
     * Becomes true on the first status-1 details response and is never reset, so a later failed
     * reload leaves the earlier data usable.
     */
    private boolean isDataLoadCompelete = false;
    /**
     * Set after a successful stop-sign-up or after registration returns RESULT_OK; onKeyUp uses it
     * to report the change to the caller.
     */
    private boolean isDataChanged = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_characteristic_service);
        course_id = getIntent().getExtras().getInt("course_id");
        // Binding must follow setContentView so the annotated views exist; the asynchronous load
        // below writes into them.
        ButterKnife.bind(this);
        // Reuses the application-wide MyOkHttp client for the organizer's POST actions.
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        getServiceDetails();
    }

    /**
     * Requests the details with the stored token and course_id, on the io scheduler, and delivers
     * the callbacks on the main thread so they can touch views. It runs again after a successful
     * registration so the sign-up state and count refresh.
     */
    private void getServiceDetails() {
        Api api= RetrofitManager.create().create(Api.class);
        api.getCharacteristicServiceDetails(SharedPreferencesUtil.getInstance(CharacteristicServiceActivity.this).getToken(), course_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Characteris>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs before the request is sent, so dialog is assigned
                        // before onNext or onError dismisses it.
                        showDialog("加载中...");
                    }

                    @Override
                    public void onNext(Characteris data) {
                        // On status 1 the dialog is left open here; setDetails closes it once the
                        // cover image loads or fails. Any other status just closes the dialog and
                        // keeps whatever was shown before.
                        if (data.getStatus() == 1) {
                            dataBean = data.getData();
                            isDataLoadCompelete = true;
                            setDetails(data.getData());
                        } else {
                            dialog.dismiss();
                            isDialogShow = false;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures show the exception message as a toast.
                        ToastUtils.showMessage(CharacteristicServiceActivity.this, e.getMessage());
                        dialog.dismiss();
                        isDialogShow = false;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void setDetails(Characteris.DataBean dataBean) {
        Characteris.DataBean.CourseBean data = dataBean.getCourse();
        // Category 6 switches every heading to the service wording and reveals the medical title;
        // all other categories use the course wording. The medical title is made visible only in
        // this branch.
        if (data.getGroup_cat_id() == 6) {
            tvTitle.setText("服务详情");
            tvTimeTitle.setText("服务时间");
            tvAddressTitle.setText("服务地点");
            tvPriceTitle.setText("服务价格");
            tvDetailsTitle.setText("服务详情");
            tvMedicalTitle.setVisibility(View.VISIBLE);
            btnCancelActive.setText("取消服务");
        } else {
            tvTitle.setText("课程详情");
            tvTimeTitle.setText("课程时间");
            tvAddressTitle.setText("课程地点");
            tvPriceTitle.setText("课程价格");
            tvDetailsTitle.setText("课程详情");
            btnCancelActive.setText("取消课程");
        }
        tvGroupName.setText(data.getGroup_name());
        if (data.getSign() == 1) {
            tvSign.setText("(已报名)");
        } else {
            tvSign.setText("(未报名)");
        }
        int st = data.getStatus();//课程状态，0：报名中，1：未开始，其他：已结束
        if (st == 0){
            tvActiveStatus.setText("(报名中)");
        }else if (st == 1){
            tvActiveStatus.setText("(未开始)");
        }else {
            tvActiveStatus.setText("(已结束)");
        }
        // Initiator with status 0 sees stop-sign-up and cancel; with status 1, only cancel; once
        // ended, neither. This branch leaves the sign-up and refund buttons at their layout
        // visibility.
        if (data.getInitiator() == 1) {//我是发起者
            if (st == 0) {
                btnStopJoin.setVisibility(View.VISIBLE);
                btnCancelActive.setVisibility(View.VISIBLE);
            } else if (st == 1) {
                btnCancelActive.setVisibility(View.VISIBLE);
                btnStopJoin.setVisibility(View.GONE);
            } else {
                btnCancelActive.setVisibility(View.GONE);
                btnStopJoin.setVisibility(View.GONE);
            }
        } else {//我是围观群众
            // A participant who has signed up gets the refund button instead of sign-up, and the
            // organizer buttons stay hidden for every participant.
            if (data.getSign() == 1){
                btnSignUp.setVisibility(View.GONE);
                btnApplyForRefund.setVisibility(View.VISIBLE);
            }else {
                btnSignUp.setVisibility(View.VISIBLE);
                btnApplyForRefund.setVisibility(View.GONE);
            }
            btnStopJoin.setVisibility(View.GONE);
            btnCancelActive.setVisibility(View.GONE);
        }

        // The cover path from the bean is relative, so a fixed host is prefixed. The loading
        // dialog is closed in this callback rather than in onNext, so it stays up until the cover
        // arrives or fails.
        Glide.with(getApplicationContext()).load("http://mmd.app.example" + data.getCover()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                dialog.dismiss();
                isDialogShow = false;
                ivCover.setImageBitmap(bitmap);
                // The bitmap is read back from the ImageView and blurred with radius 2 for the
                // header background, while the cover itself stays sharp.
                Bitmap b = ((BitmapDrawable) ivCover.getDrawable()).getBitmap();
                Bitmap bm = EasyBlur.with(CharacteristicServiceActivity.this)
                        .bitmap(b) //要处理的bitmap
                        .radius(2)//模糊半径
                        .policy(EasyBlur.BlurPolicy.FAST_BLUR) // 使用fastBlur
                        .blur();
                ivTopBg.setImageBitmap(bm);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                dialog.dismiss();
                isDialogShow = false;
            }
        });
        // Builds "scopeStart-scopeEnd  specificStart-specificEnd ", with two spaces between the
        // two ranges and one trailing space.
        StringBuffer sb = new StringBuffer();
        sb.append(data.getScope_start_time());
        sb.append("-");
        sb.append(data.getScope_end_time());
        sb.append("  ");
        sb.append(data.getSpecific_start_time());
        sb.append("-");
        sb.append(data.getSpecific_end_time());
        sb.append(" ");
        tvActiveTime.setText(sb.toString());
        tvActiveAddress.setText(data.getAddress());
        // A price of zero shows the free label. Any other price is concatenated with the
        // per-person suffix.
        tvActivePrice.setText(data.getPrice() - 0 == 0 ? "免费" : data.getPrice() + "元/人");
        tvNameForGroup.setText(data.getGroup_name());
        tvActiveContent.setText(data.getContent());
        tvJoinCount.setText(data.getCount() + "人已报名");
        // The avatar row is built only when the count is nonzero. Its images come from the outer
        // bean's head_img list, not from the course.
        if (data.getCount() != 0) {
            rvIcon.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            iconAdapter = new SportsGroupMainIconRecyclerViewAdapter(this, dataBean.getHead_img());
            rvIcon.setAdapter(iconAdapter);
            // Every item after the first gets a left offset of -7dp, so the avatars overlap; the
            // first one stays flush with the edge.
            rvIcon.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int position = parent.getChildLayoutPosition(view);
                    if (position != 0) {
                        outRect.left = CompanyUtil.dp2px(getApplicationContext(), -7);
                    }
                }
            });
        }
        // The medical list is shown vertically with nested scrolling off, so it scrolls with the
        // page instead of on its own.
        if (data.getMedical().size() != 0) {
            rvMedical.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            medicalAdapter = new CharactersDetailsMedicalRecyclerViewAdapter(this, dataBean.getCourse().getMedical());
            rvMedical.setAdapter(medicalAdapter);
            rvMedical.setNestedScrollingEnabled(false);
        }
        // Content images go in a horizontal strip, and only when the course has any.
        if (data.getContent_img().size() != 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            detailsAdapter = new ActiveAndCharacterisDetailsRecyclerviewAdapter(this, data.getContent_img());
            recyclerView.setAdapter(detailsAdapter);
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_fujian, R.id.ll_count, R.id.btn_sign_up, R.id.btn_stopJoin, R.id.btn_cancelActive, R.id.btn_apply_for_refund, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_sign_up:
                Intent intent = new Intent(this, CurriculumRegistrationActivity.class);
                intent.putExtra("course_id", course_id);
                // Examples: price 0 in category 6 gives type 0, price 20 in category 4 gives 0,
                // and price 20 in category 5 or 6 gives 1.
                int type = 0;//1付费，0其他（不用传付款方式）
                if (dataBean.getCourse().getPrice() - 0 != 0) {
                    int group_cat_id = dataBean.getCourse().getGroup_cat_id();
                    if (group_cat_id == 5 || group_cat_id == 6) {
                        type = 1;
                    }
                }
                intent.putExtra("curriculumName", dataBean.getCourse().getName()); //课程名字
                intent.putExtra("price", dataBean.getCourse().getPrice());  //课程价格
                intent.putExtra("type", type); //课程类型，如果是付费(1)
                // Passes the publisher's user id as accepter_id for the payment step.
                intent.putExtra("accepter_id", dataBean.getCourse().getUser_id()); //发布人id,付款要用到
                // Started for a result so that a successful registration triggers onActivityResult
                // and a reload.
                startActivityForResult(intent, REQUEST_REG);
                break;
            case R.id.ll_count:
                // Clicks before the first load are ignored. Only the initiator may open the member
                // list; anyone else gets a toast instead.
                if (isDataLoadCompelete) {
                    if (dataBean.getCourse().getInitiator() == 1) {
                        Intent intent1 = new Intent(this, CurriculumUserListActivity.class);
                        intent1.putExtra("course_id", course_id);
                        startActivity(intent1);
                    } else {
                        ToastUtils.showMessage(this, "只有该活动发布者可以查看成员");
                    }
                }
                break;
            case R.id.btn_stopJoin://停止报名

                // showDialog already sets isDialogShow; the request then runs asynchronously and
                // its callbacks close the dialog.
                showDialog("停止中");
                isDialogShow = true;
                stopJoin();
                break;
            case R.id.btn_cancelActive://活动发起人取消活动
                showDialog("取消中");
                isDialogShow = true;
                cancleJoin();
                break;
            case R.id.btn_apply_for_refund:
                // The refund screen receives the order id and the course price converted to a
                // string.
                Intent intent1 = new Intent(CharacteristicServiceActivity.this, ApplicationForRefundActivity.class);
                intent1.putExtra("order_id",dataBean.getCourse().getOrder_id());
                intent1.putExtra("order_money", String.valueOf(dataBean.getCourse().getPrice()));
                startActivity(intent1);
                break;
            case R.id.tv_fujian:
                // The photo detail screen is opened without any extras.
                startActivity(new Intent(this, PhotodetailActivity.class));
                break;
            case R.id.tv_share:
                // Sharing reads dataBean, so it waits until the first load has succeeded.
                if (!isDataLoadCompelete) break;
                showShareWindow();
                break;

        }
    }

    /**
     * Builds a fresh dialog with the given hint text. It cannot be closed by touching outside or
     * by the back key, so every request path must dismiss or cancel it itself.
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
     * Posts the token and course id. The server's msg is toasted whatever the status. On status 1
     * the screen switches to the not-started state locally, without reloading: cancel is shown,
     * sign-up and stop are hidden, and the change is recorded for the caller.
     */
    private void stopJoin() {
        myOkHttp.post().url("https://mmd.app.example/Home/sports/stop_sign")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("course_id", String.valueOf(course_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(CharacteristicServiceActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(CharacteristicServiceActivity.this, msg);
                            if (status == 1) {
                                btnCancelActive.setVisibility(View.VISIBLE);
                                btnSignUp.setVisibility(View.GONE);
                                btnStopJoin.setVisibility(View.GONE);
                                tvActiveStatus.setText("(未开始)");
                                isDataChanged = true;
                            }
                        } catch (JSONException e) {
                            // A response without the expected fields still closes the dialog and
                            // shows the parse error.
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(CharacteristicServiceActivity.this, e.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts the token and course id. On status 1 it returns RESULT_OK with type 2 and closes at
     * once, so isDataChanged is not needed on this path.
     */
    private void cancleJoin() {
        myOkHttp.post().url("https://mmd.app.example/Home/sports/cancel_course")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("course_id", String.valueOf(course_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(CharacteristicServiceActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(CharacteristicServiceActivity.this, msg);
                            if (status == 1) {
                                Intent intent = new Intent();
                                intent.putExtra("type", 2);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(CharacteristicServiceActivity.this, e.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful registration counts; it marks the data as changed and reloads, which
        // shows the loading dialog again.
        if (requestCode == REQUEST_REG && resultCode == RESULT_OK) {
            isDataChanged = true;
            getServiceDetails();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the hardware back key with recorded changes is intercepted here. The on-screen back
        // row calls finish without setting any result.
        if (keyCode == KeyEvent.KEYCODE_BACK && isDataChanged) {
            Intent intent = new Intent();
            intent.putExtra("type", 2);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }


    }

    /**
     * Each share method passes the course's share_url, its name as the title, its content, its
     * cover path and the share_um resource to ShareUtils.shareWeb. Only the SHARE_MEDIA target
     * differs between the five methods.
     */
    public void qq() {
        ShareUtils.shareWeb(this, dataBean.getCourse().getShare_url(), dataBean.getCourse().getName(), dataBean.getCourse().getContent(), dataBean.getCourse().getCover(), R.mipmap.share_um, SHARE_MEDIA.QQ);

    }

    public void weiXin() {
        ShareUtils.shareWeb(this, dataBean.getCourse().getShare_url(), dataBean.getCourse().getName(), dataBean.getCourse().getContent(), dataBean.getCourse().getCover(), R.mipmap.share_um, SHARE_MEDIA.WEIXIN);
    }

    public void weixinCircle() {
        ShareUtils.shareWeb(this, dataBean.getCourse().getShare_url(), dataBean.getCourse().getName(), dataBean.getCourse().getContent(), dataBean.getCourse().getCover(), R.mipmap.share_um, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public void sina() {
        ShareUtils.shareWeb(this, dataBean.getCourse().getShare_url(), dataBean.getCourse().getName(), dataBean.getCourse().getContent(), dataBean.getCourse().getCover(), R.mipmap.share_um, SHARE_MEDIA.SINA);
    }

    public void qzone() {
        ShareUtils.shareWeb(this, dataBean.getCourse().getShare_url(), dataBean.getCourse().getName(), dataBean.getCourse().getContent(), dataBean.getCourse().getCover(), R.mipmap.share_um, SHARE_MEDIA.QZONE);
    }

    /**
     * Inflates the share sheet and wires each platform row to dismiss the popup and then call the
     * matching share method; the cancel row only dismisses. The popup spans the full width, is
     * focusable and closes on outside touches.
     */
    private void showShareWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_share, null);
        LinearLayout llSina = view.findViewById(R.id.ll_sina);
        LinearLayout llWeiPengyou = view.findViewById(R.id.ll_wei_pengyou);
        LinearLayout llWeixin = view.findViewById(R.id.ll_weixin);
        LinearLayout llQq = view.findViewById(R.id.ll_qq);
        LinearLayout llQzone = view.findViewById(R.id.ll_qzone);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        llSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                sina();
            }
        });
        llWeiPengyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                weixinCircle();
            }
        });
        llWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                weiXin();
            }
        });
        llQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                qq();
            }
        });
        llQzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                qzone();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.anim_type_select);
        // Every dismissal, whether from a row, cancel or an outside touch, goes through this
        // listener and restores full opacity.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Anchored to the bottom of the content layout, with a y offset equal to the navigation
        // bar height so it sits above that bar.
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(this));
        // Dims the activity to 0.3 alpha while the sheet is showing.
        backgroundAlpha(0.3f);
    }

    /**
     * 该方法用于设置activity背景的透明度,较小，activity背景越暗
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of this activity's own window attributes; showShareWindow passes 0.3
        // when opening the sheet and 1 when it closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//此行很重要，设置了才能背景变暗
    }
}
