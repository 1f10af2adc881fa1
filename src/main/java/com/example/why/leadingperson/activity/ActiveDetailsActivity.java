/*
 * Shows one activity's details, fetched by the id passed in the launching intent, and lets the
 * viewer sign up or, if they started it, stop sign-up or cancel it. onCreate reads the id and
 * calls getActivityDetails, which parses the JSON "course" object and "head_img" array into
 * activeDetals, sets isDataLoadCompelete and then calls setDetails to fill the bound views. Clicks
 * go through onViewClicked; stopping or cancelling shows a blocking loading dialog first, and the
 * network callbacks close it and keep isDialogShow in step. isDataChanged records a server-side
 * change so that leaving reports RESULT_OK with type 2 to the caller. The share link opens a
 * bottom popup that dims the window until it is dismissed.
 */
package com.example.why.leadingperson.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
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
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.Activityregistration.ActiveUserListActivity;
import com.example.why.leadingperson.activity.Activityregistration.ActivityRegistration;
import com.example.why.leadingperson.adapter.ActiveAndCharacterisDetailsRecyclerviewAdapter;
import com.example.why.leadingperson.adapter.SportsGroupMainIconRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.ActiveDetails;
import com.example.why.leadingperson.utils.CompanyUtil;
import com.example.why.leadingperson.utils.PopUtil;
import com.example.why.leadingperson.utils.ShareUtils;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhouwei.blurlibrary.EasyBlur;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动详情
 */
public class ActiveDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_cat_name)
    TextView tvCatName;
    @BindView(R.id.tv_active_status)
    TextView tvActiveStatus;
    @BindView(R.id.btn_join)
    Button btnJoin;
    @BindView(R.id.btn_stopJoin)
    Button btnStopJoin;
    @BindView(R.id.btn_cancelActive)
    Button btnCancelActive;

    //活动基本信息
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_active_time)
    TextView tv_active_time;
    @BindView(R.id.tv_active_address)
    TextView tv_active_address;
    @BindView(R.id.tv_active_price)
    TextView tv_active_price;
    @BindView(R.id.tv_name_for_group)
    TextView tv_name_for_group;//所属群组
    @BindView(R.id.ll_name_for_group)
    LinearLayout ll_name_for_group;

    //已报名用户相关
    @BindView(R.id.tv_join_count)
    TextView tv_join_count;
    @BindView(R.id.rv_icon)
    RecyclerView rv_icon;

    //活动介绍
    @BindView(R.id.tv_active_content)
    TextView tv_active_content;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Request code for the registration screen; onActivityResult reloads the details only for this
     * code with RESULT_OK.
     */
    private static final int REQUEST_REG = 1001;

    /**
     * Client shared through MyApplication; it is assigned in onCreate before the first request is
     * queued, and every request in this screen uses it.
     */
    private MyOkHttp myOkHttp;

    /**
     * Read from the "activity_id" extra in onCreate; Bundle.getInt yields 0 when the key is
     * absent. The same id goes into all three requests and into the member-list and registration
     * screens.
     */
    private int activity_id;

    /**
     * Receives the parsed course and avatar list; setCourse and setHead_img are called only after
     * every field of a response has parsed, so a failed parse keeps the previous data.
     */
    private ActiveDetails activeDetals=new ActiveDetails();

    /**
     * Becomes true after the first successful load and is never reset; the member list, group link
     * and share popup do nothing until it is set.
     */
    private boolean isDataLoadCompelete=false;

    /**
     * True while a loading dialog is up. The getActivityDetails callbacks cancel the dialog only
     * when this is true, because the first load in onCreate runs without one.
     */
    private boolean isDialogShow=false;
    /**
     * Replaced by each showDialog call, so it always refers to the most recently shown dialog.
     */
    private ZLoadingDialog dialog;

    /**
     * Created in setDetails only when the activity has content images; the icon adapter below is
     * created only when the sign-up count is non-zero.
     */
    private ActiveAndCharacterisDetailsRecyclerviewAdapter detailsAdapter;
    private SportsGroupMainIconRecyclerViewAdapter iconAdapter;

    //用于控制关闭本界面by其他界面的刷新标志
    private boolean isDataChanged=false;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_bttom)
    LinearLayout llBttom;

    /**
     * Views must be bound before the request starts because its callback writes into them, and
     * myOkHttp must be set before getActivityDetails uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_details);
        ButterKnife.bind(this);

        myOkHttp=((MyApplication) getApplication()).mMyOkhttp;

        // No dialog is shown for this first load, so isDialogShow stays false and the callbacks
        // skip cancelling.
        activity_id=getIntent().getExtras().getInt("activity_id");
        getActivityDetails();

    }

    /**
     * Posts the login token and activity id. Status 1 fills the model and the views; any other
     * status, a transport failure or a JSON error closes an open dialog and shows a toast instead.
     * Also reruns after a successful registration.
     */
    private void getActivityDetails() {
        myOkHttp.post()
                .url("https://app.sample-host.example/Home/activity/activity_info")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("activity_id",String.valueOf(activity_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (isDialogShow){
                            dialog.cancel();
                            isDialogShow=false;
                        }
                        ToastUtils.showMessage(ActiveDetailsActivity.this,error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                        // getInt and getString throw JSONException when a key is missing or has
                        // the wrong type, which sends control to the catch block below.
                        int status=response.getInt("status");
                        String msg=response.getString("msg");
                        if (status==1){
                            // A new bean is built on every load, so a reload never mixes fields
                            // from two responses.
                            ActiveDetails.CourseBean bean=new ActiveDetails.CourseBean();
                            //获取data的JsonObject
                            JSONObject GetDatasJson=response.getJSONObject("data");

                            //获取course的JSONObject
                            JSONObject newJsonObject=GetDatasJson.getJSONObject("course");
                            // Every getter here throws on a missing or mistyped key, so one absent
                            // field aborts the whole parse before activeDetals is touched.
                            bean.setActivity_id(newJsonObject.getInt("activity_id"));
                            bean.setName(newJsonObject.getString("name"));
                            bean.setCover(newJsonObject.getString("cover"));
                            bean.setCat_id(newJsonObject.getInt("cat_id"));

                            bean.setPrice(newJsonObject.getDouble("price"));
                            bean.setAddress(newJsonObject.getString("address"));
                            bean.setScope_start_time(newJsonObject.getString("scope_start_time"));
                            bean.setScope_end_time(newJsonObject.getString("scope_end_time"));
                            bean.setSpecific_start_time(newJsonObject.getString("specific_start_time"));
                            bean.setSpecific_end_time(newJsonObject.getString("specific_end_time"));

                            bean.setGroup_id(newJsonObject.getInt("group_id"));
                            bean.setUser_id(newJsonObject.getInt("user_id"));
                            bean.setScale(newJsonObject.getString("scale"));
                            bean.setContent(newJsonObject.getString("content"));
                            bean.setStatus(newJsonObject.getInt("status"));
                            bean.setVisible_city(newJsonObject.getString("visible_city"));

                            // An empty "content_img" array yields an empty list, which setDetails
                            // uses to leave the image gallery unset.
                            List<String> imgList=new ArrayList<>();
                            JSONArray jsonArray=newJsonObject.getJSONArray("content_img");
                            for (int i=0;i<jsonArray.length();i++){
                                imgList.add(jsonArray.getString(i));
                            }
                            bean.setContent_img(imgList);

                            bean.setAdd_time(newJsonObject.getString("add_time"));
                            bean.setCat_name(newJsonObject.getString("cat_name"));
                            bean.setGroup_name(newJsonObject.getString("group_name"));
                            bean.setGroup_cat_id(newJsonObject.getInt("group_cat_id"));
                            bean.setCount(newJsonObject.getInt("count"));
                            bean.setShare_url(newJsonObject.getString("share_url"));
                            bean.setOrder_id(newJsonObject.getInt("order_id"));
                            bean.setAccount(newJsonObject.getInt("account"));
                            bean.setInitiator(newJsonObject.getInt("initiator"));
                            bean.setSign(newJsonObject.getInt("sign"));


                            //获取头像列表head_img的JSONArray
                            JSONArray newJsonArray=GetDatasJson.getJSONArray("head_img");
                            // Avatar URLs of signed-up users, fed to the horizontal icon row in
                            // setDetails.
                            List<String> list=new ArrayList<>();
                            for (int j=0;j<newJsonArray.length();j++){
                                list.add(newJsonArray.getString(j));
                            }
                            // The model is assigned only here, after every getter above has
                            // succeeded.
                            activeDetals.setCourse(bean);
                            activeDetals.setHead_img(list);

                            // Set before setDetails so that clicks arriving after the views are
                            // filled already see the loaded state.
                            isDataLoadCompelete=true;

                            setDetails();

                            // The dialog closes only after the views are filled, so the reload
                            // after registration keeps the user blocked until the new data shows.
                            if (isDialogShow){
                                dialog.cancel();
                                isDialogShow=false;
                            }
                        }else {
                            if (isDialogShow){
                                dialog.cancel();
                                isDialogShow=false;
                            }
                            ToastUtils.showMessage(ActiveDetailsActivity.this,msg);
                        }

                        } catch (JSONException e) {
                            // A malformed response still closes any open dialog; the exception
                            // message is shown as the toast text.
                            e.printStackTrace();
                            if (isDialogShow){
                                dialog.cancel();
                                isDialogShow=false;
                            }
                            ToastUtils.showMessage(ActiveDetailsActivity.this,e.getMessage());
                        }

                    }
                });
    }

    /**
     * Fills every view from the course bean. Must run only after a successful load, because it
     * reads activeDetals.getCourse() without a null check.
     */
    private void setDetails() {
        ActiveDetails.CourseBean bean=activeDetals.getCourse();
        tvGroupName.setText(bean.getGroup_name());
        tvCatName.setText(bean.getCat_name());
        tvCatName.setVisibility(View.VISIBLE);
        // sign 1 marks the current user as signed up; any other value shows the not-signed-up
        // label.
        if (bean.getSign()==1){
            tv_sign.setText("(已报名)");
        }else {
            tv_sign.setText("(未报名)");
        }

        // 0 means sign-up is open and 1 means not yet started; any other value, for example 2,
        // falls to the ended label.
        int status=bean.getStatus();
        if (status==0){
            tvActiveStatus.setText("(报名中)");
        }else if (status==1){
            tvActiveStatus.setText("(未开始)");
        }else {
            tvActiveStatus.setText("(已结束)");
        }

        // For the initiator: status 0 shows stop and cancel, status 1 only cancel, any other
        // status neither. btnJoin's visibility is not changed in this branch.
        if (bean.getInitiator()==1){
            if (status==0){
                btnStopJoin.setVisibility(View.VISIBLE);
                btnCancelActive.setVisibility(View.VISIBLE);
            }else if (status==1){
                btnCancelActive.setVisibility(View.VISIBLE);
                btnStopJoin.setVisibility(View.GONE);
            }else {
                btnCancelActive.setVisibility(View.GONE);
                btnStopJoin.setVisibility(View.GONE);
            }
        }else {
            // For other users, join is shown only while they are not signed up, and the
            // initiator-only buttons are always hidden.
            if (activeDetals.getCourse().getSign() == 1) {
                btnJoin.setVisibility(View.GONE);
            } else {
                btnJoin.setVisibility(View.VISIBLE);
            }
            btnStopJoin.setVisibility(View.GONE);
            btnCancelActive.setVisibility(View.GONE);
        }

        // The cover field holds a path that is appended to the host. It is loaded as a Bitmap so
        // the same image can be blurred for the header.
        Glide.with(getApplicationContext())
                .load("http://app.sample-host.example" + bean.getCover())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        iv_cover.setImageBitmap(resource);
                        //设置高斯模糊背景
                        Bitmap bitmap = ((BitmapDrawable) iv_cover.getDrawable()).getBitmap();

                        // A radius-2 fast blur of the cover becomes the top background behind the
                        // header.
                        Bitmap blueBitmap = EasyBlur.with(ActiveDetailsActivity.this)
                                .bitmap(bitmap) //要模糊的图片
                                .radius(2)//模糊半径
                                .policy(EasyBlur.BlurPolicy.FAST_BLUR) //使用fast策略
                                .blur();
                        iv_top_bg.setImageBitmap(blueBitmap);
                    }
                });

        // Result is "scopeStart-scopeEnd  specificStart-specificEnd ", for example "A-B  C-D "
        // with two spaces between the ranges.
        StringBuffer sbTime=new StringBuffer();
        sbTime.append(bean.getScope_start_time()).append("-").append(bean.getScope_end_time()).append("  ");
        sbTime.append(bean.getSpecific_start_time()).append("-").append(bean.getSpecific_end_time()).append(" ");
        tv_active_time.setText(sbTime.toString());
        tv_active_address.setText(bean.getAddress());
        // A price of exactly 0 shows the free label; otherwise the double is concatenated as is,
        // so 25.0 shows as "25.0元/人".
        tv_active_price.setText(bean.getPrice()==0 ? "免费":bean.getPrice() + "元/人");
        tv_name_for_group.setText(bean.getGroup_name());

        tv_active_content.setText(bean.getContent());
        tv_join_count.setText(bean.getCount() + "人已报名");
        // The avatar row is set up only when someone has signed up. Every avatar except the first
        // gets a negative left offset of 7 dp, so the icons overlap.
        if (bean.getCount()!=0){
            rv_icon.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            iconAdapter=new SportsGroupMainIconRecyclerViewAdapter(this,activeDetals.getHead_img());
            rv_icon.setAdapter(iconAdapter);
            rv_icon.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Position 0 keeps a zero offset, so the first avatar stays aligned with the
                    // row's start.
                    if (parent.getChildLayoutPosition(view)!=0){
                        outRect.left= CompanyUtil.dp2px(getApplicationContext(),-7);
                    }
                }
            });
        }
        // The horizontal gallery is skipped for an empty image list. Turning off nested scrolling
        // keeps it from taking part in the parent's nested scroll.
        if (bean.getContent_img().size()!=0){
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            detailsAdapter=new ActiveAndCharacterisDetailsRecyclerviewAdapter(this,bean.getContent_img());
            recyclerView.setAdapter(detailsAdapter);
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Single click handler for all listed views, dispatched by view id.
     */
    @OnClick({R.id.btn_join,R.id.btn_stopJoin,R.id.btn_cancelActive,R.id.tv_share,R.id.ll_name_for_group,R.id.ll_back,R.id.ll_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_count:
                // Before data loads, this click is ignored. Afterwards only the initiator may open
                // the member list; everyone else gets a toast.
                if (isDataLoadCompelete){
                    if (activeDetals.getCourse().getInitiator()==1){
                        Intent intent=new Intent(this,ActiveUserListActivity.class);
                        intent.putExtra("activity_id",activity_id);
                        startActivity(intent);
                    }else {
                        ToastUtils.showMessage(this,"只有该活动发布者可以查看活动成员");
                    }
                }
                break;
            case R.id.btn_join:
                //活动报名
                Intent intent = new Intent(this, ActivityRegistration.class);
                intent.putExtra("activity_id", activity_id);
                if (activeDetals.getCourse().getGroup_cat_id() == 5 || activeDetals.getCourse().getGroup_cat_id() == 6) {
                    if (activeDetals.getCourse().getPrice() > 0.0||activeDetals.getCourse().getPrice()==0.0){
                        // 此处判断当前不影响报名
                    }
                }
                intent.putExtra("activeName", activeDetals.getCourse().getName());
                intent.putExtra("price", activeDetals.getCourse().getPrice());
                intent.putExtra("type", 1);
                intent.putExtra("accepter_id", activeDetals.getCourse().getUser_id());
                startActivityForResult(intent, REQUEST_REG);
                break;
            case R.id.btn_stopJoin:
                // The dialog must exist before the request, because stopJoin's callbacks call
                // dialog.cancel() without checking isDialogShow.
                showDialog("停止中");
                isDialogShow=true;
                stopJoin();
                break;
            case R.id.btn_cancelActive:
                // As with stopping, the dialog is created first because cancelActive's callbacks
                // cancel it without a check.
                showDialog("取消中");
                isDialogShow=true;
                cancelActive();
                break;
            case R.id.ll_name_for_group:
                // The group id comes from the loaded course, so this click does nothing until data
                // is in.
                if (!isDataLoadCompelete) break;
                Intent intent2 = new Intent(this, SportsGroupMainActivity.class);
                intent2.putExtra("group_id", activeDetals.getCourse().getGroup_id());
                startActivity(intent2);
                break;
            case R.id.tv_share:
                if (!isDataLoadCompelete) break;
                // The share content is read from the loaded course, so the popup opens only after
                // a successful load.
                showShareWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server to close sign-up. Every outcome closes the dialog; only status 1 changes the
     * screen.
     */
    private void stopJoin() {
        myOkHttp.post().url("https://app.sample-host.example/Home/activity/stop_sign")
                .addParam("key",SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("activity_id",String.valueOf(activity_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow=false;
                        ToastUtils.showMessage(ActiveDetailsActivity.this,error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                        int status=response.getInt("status");
                        String msg=response.getString("msg");
                        // The dialog closes and the server message shows before status is checked,
                        // so a non-1 status leaves the buttons as they were.
                        dialog.cancel();
                        isDialogShow=false;
                        ToastUtils.showMessage(ActiveDetailsActivity.this,msg);
                        // On success, the screen switches locally to the not-started state without
                        // a refetch, matching what setDetails shows the initiator for status 1.
                        // isDataChanged makes the back key report the change.
                        if (status==1){
                            btnCancelActive.setVisibility(View.VISIBLE);
                            btnJoin.setVisibility(View.GONE);
                            btnStopJoin.setVisibility(View.GONE);
                            tvActiveStatus.setText("(未开始)");

                            isDataChanged=true;
                        }
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(ActiveDetailsActivity.this,e.getMessage());
                        }
                    }
                });
    }

    /**
     * Asks the server to cancel the activity; on status 1 this screen returns to the caller.
     */
    private void cancelActive() {
        myOkHttp.post().url("https://app.sample-host.example/Home/activity/cancel_activity")
                .addParam("key",SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("activity_id",String.valueOf(activity_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow=false;
                        ToastUtils.showMessage(ActiveDetailsActivity.this,error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                        int status=response.getInt("status");
                        String msg=response.getString("msg");
                        dialog.cancel();
                        isDialogShow=false;
                        ToastUtils.showMessage(ActiveDetailsActivity.this,msg);
                        // Returns the same RESULT_OK with type 2 that the back key sends after a
                        // change, then closes immediately.
                        if (status==1){
                            Intent intent = new Intent();
                            intent.putExtra("type", 2);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(ActiveDetailsActivity.this,e.getMessage());
                        }
                    }
                });
    }

    /**
     * Builds a new non-cancelable dialog on every call, and touches outside it are ignored, so the
     * user waits until a network callback cancels it.
     */
    private void showDialog(String hintText) {
        dialog=new ZLoadingDialog(ActiveDetailsActivity.this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(hintText)
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)//加载后点击外部不影响点击
                .setCancelable(false)
                .show();
        isDialogShow=true;
    }

    @BindView(R.id.iv_top_bg)
    ImageView iv_top_bg;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_count)
    LinearLayout ll_count;//成员列表
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    private PopupWindow popupWindow;

    /**
     * Any RESULT_OK marks the data as changed. Only the registration result reloads the details,
     * under an empty-hint dialog that the load callbacks then close.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            isDataChanged=true;
            if (requestCode == REQUEST_REG) {
                //重新加载活动详情
                showDialog("");
                isDialogShow=true;
                getActivityDetails();
            }
        }
    }

    /**
     * The back key reports RESULT_OK with type 2 only after a change; otherwise default handling
     * applies. The ll_back click calls finish() without setting a result.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)&& isDataChanged) {
            Intent intent = new Intent();
            intent.putExtra("type", 2);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * All share helpers send the course share_url, name, content, cover path and the share_um
     * icon; only the SHARE_MEDIA target differs. The cover is passed as stored, without the host
     * prefix that the Glide load adds.
     */
    public void qq() {
        ShareUtils.shareWeb(this, activeDetals.getCourse().getShare_url(), activeDetals.getCourse().getName(),
                activeDetals.getCourse().getContent(), activeDetals.getCourse().getCover(), R.mipmap.share_um, SHARE_MEDIA.QQ);
    }

    public void weiXin() {
        ShareUtils.shareWeb(this, activeDetals.getCourse().getShare_url(), activeDetals.getCourse().getName(),
                activeDetals.getCourse().getContent(), activeDetals.getCourse().getCover(), R.mipmap.share_um, SHARE_MEDIA.WEIXIN);
    }

    public void weixinCircle() {
        ShareUtils.shareWeb(this, activeDetals.getCourse().getShare_url(), activeDetals.getCourse().getName(),
                activeDetals.getCourse().getContent(), activeDetals.getCourse().getCover(), R.mipmap.share_um,SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public void sina() {
        ShareUtils.shareWeb(this, activeDetals.getCourse().getShare_url(), activeDetals.getCourse().getName(),
                activeDetals.getCourse().getContent(), activeDetals.getCourse().getCover(), R.mipmap.share_um, SHARE_MEDIA.SINA);
    }

    public void qzone() {
        ShareUtils.shareWeb(this, activeDetals.getCourse().getShare_url(), activeDetals.getCourse().getName(),
                activeDetals.getCourse().getContent(), activeDetals.getCourse().getCover(), R.mipmap.share_um, SHARE_MEDIA.QZONE);
    }

    /**
     * A new popup is inflated on each call. Each option dismisses the popup before sharing, and
     * the dismiss listener restores full window opacity.
     */
    private void showShareWindow() {

        View view = LayoutInflater.from(ActiveDetailsActivity.this).inflate(R.layout.pop_share, null);
        // 设置按钮监听
        LinearLayout ll_sina = (LinearLayout) view.findViewById(R.id.ll_sina);
        ll_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                sina();
            }
        });
        LinearLayout ll_wei_pengyou = (LinearLayout) view.findViewById(R.id.ll_wei_pengyou);
        ll_wei_pengyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                weixinCircle();
            }
        });
        LinearLayout ll_weixin = (LinearLayout) view.findViewById(R.id.ll_weixin);
        ll_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                weiXin();
            }
        });
        LinearLayout ll_qq = (LinearLayout) view.findViewById(R.id.ll_qq);
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                qq();
            }
        });
        LinearLayout ll_qzone = (LinearLayout) view.findViewById(R.id.ll_qzone);
        ll_qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                qzone();
            }
        });
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }

        });
        // Full width and content height. Outside-touchable together with focusable lets a tap
        // outside or the back key dismiss it, and disabled clipping lets it extend past the screen
        // edge.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setClippingEnabled(false);

        popupWindow.setAnimationStyle(R.style.anim_type_select);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Anchored to the bottom and raised by the navigation bar height so it sits above the bar;
        // the window is dimmed to 0.3 only after the popup is shown.
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(this));
        backgroundAlpha(0.3f);
    }

    /**
     * Sets the alpha of the whole activity window. FLAG_DIM_BEHIND is added on every call and
     * never cleared here.
     */
    public void backgroundAlpha(float bgAlpha)  // 设置屏幕背景透明效果
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
