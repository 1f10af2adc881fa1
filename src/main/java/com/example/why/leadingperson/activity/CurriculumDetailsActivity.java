/*
 * Shows one course's details and lets a non-initiator join it, or lets its initiator stop sign-ups
 * or cancel it. getCurriculumDetails posts the stored token and the course_id extra, parses the
 * reply into curriculumDetails, then calls setDetails to fill the views and pick which buttons
 * show. Click handlers that read curriculumDetails.getCourse() wait until isDataLoadCompelete is
 * set. The stop and cancel requests open the loading dialog first, so their callbacks can close
 * it. isDataChanged records any change, so leaving with the back key returns RESULT_OK with type 2
 * to the caller.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.Activityregistration.CurriculumRegistrationActivity;
import com.example.why.leadingperson.activity.Activityregistration.CurriculumUserListActivity;
import com.example.why.leadingperson.adapter.SportsGroupMainIconRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.CurriculumDetails;
import com.example.why.leadingperson.utils.CompanyUtil;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.zhouwei.blurlibrary.EasyBlur;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *活动详情
 */
public class CurriculumDetailsActivity extends BaseActivity {

    /**
     * Receives a blurred copy of the cover once Glide delivers it, while iv_cover gets the
     * unblurred bitmap.
     */
    @BindView(R.id.iv_top_bg)
    ImageView iv_top_bg;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.ll_bttom)
    LinearLayout llBttom;
    /**
     * setDetails shows this only to non-initiators who have not signed up, and stopJoin hides it;
     * for initiators setDetails never touches it, so it keeps its layout visibility.
     */
    @BindView(R.id.btn_join)
    Button btnJoin;
    @BindView(R.id.btn_stopJoin)
    Button btnStopJoin;
    @BindView(R.id.btn_cancelActive)
    Button btnCancelActive;
    @BindView(R.id.ll_count)
    LinearLayout ll_count;
    @BindView(R.id.tv_active_time)
    TextView tv_active_time;
    @BindView(R.id.tv_active_address)
    TextView tv_active_address;
    @BindView(R.id.tv_active_price)
    TextView tv_active_price;
    @BindView(R.id.tv_name_for_group)
    TextView tv_name_for_group;
    @BindView(R.id.tv_active_status)
    TextView tvActiveStatus;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.tv_join_count)
    TextView tv_join_count;
    /**
     * Horizontal row of participant avatars from head_img, filled only when the reported count is
     * non-zero.
     */
    @BindView(R.id.rv_icon)
    RecyclerView rv_icon;
    @BindView(R.id.ll_name_for_group)
    LinearLayout ll_name_for_group;
    @BindView(R.id.tv_active_content)
    TextView tv_active_content;
    private SportsGroupMainIconRecyclerViewAdapter iconAdapter;

    private MyOkHttp myOkHttp;
    /**
     * Taken from the launching intent, sent with every request, and passed on to the registration
     * and member-list screens.
     */
    private int course_id;
    /**
     * Holds the parsed reply; a later successful load replaces its course and avatar list, so a
     * reload after registration refreshes the sign flag and count.
     */
    private CurriculumDetails curriculumDetails = new CurriculumDetails();
    /**
     * Set only after a successful parse; join, member-list and group taps are ignored until then
     * because they read the parsed course.
     */
    private boolean isDataLoadCompelete = false;
    /**
     * True while a dialog from showDialog is up; the detail-load callbacks check it so they cancel
     * only when a dialog exists, and clear it so a second cancel is skipped.
     */
    private boolean isDialogShow = false;
    /**
     * Set by a successful stop request or by any RESULT_OK from a child screen, and read only by
     * onKeyUp.
     */
    private boolean isDataChanged = false;
    /**
     * Replaced by each showDialog call; callbacks cancel whichever instance is current.
     */
    private ZLoadingDialog dialog;
    /**
     * Request code for the registration screen, matched in onActivityResult to trigger a reload.
     */
    private static final int REQUEST_REG = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curriculum_details);
        ButterKnife.bind(this);
        // Uses the shared MyOkHttp instance held by MyApplication.
        myOkHttp = ((MyApplication)getApplication()).mMyOkhttp;
        course_id = getIntent().getExtras().getInt("course_id");
        // The first load opens no dialog, so isDialogShow stays false and the callbacks skip
        // dialog.cancel.
        getCurriculumDetails();
    }
    /**
     * Posts the user token and course id; the reply is handled asynchronously, and only a status
     * of 1 with fully parseable data reaches setDetails.
     */
    private void getCurriculumDetails(){
        myOkHttp.post()
                .url("https://api.example/Home/sports/course_info")
                .addParam("key",SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("course_id",String.valueOf(course_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Checked because this request runs both without a dialog, from onCreate,
                        // and with one, from onActivityResult.
                        if (isDialogShow) {
                            dialog.cancel();
                            isDialogShow = false;
                        }
                        ToastUtils.showMessage(CurriculumDetailsActivity.this,error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        // Every field uses a strict getter, so a missing or mistyped key throws
                        // JSONException, skips setDetails and leaves isDataLoadCompelete
                        // unchanged; a status other than 1 leaves the screen as it was.
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            if (status == 1){
                                CurriculumDetails.CourseBean courseBean = new CurriculumDetails.CourseBean();
                                JSONObject data = response.getJSONObject("data");
                                JSONObject course = data.getJSONObject("course");
                                courseBean.setCourse_id(course.getInt("course_id"));
                                courseBean.setName(course.getString("name"));
                                courseBean.setCover(course.getString("cover"));
                                courseBean.setPrice(course.getDouble("price"));
                                courseBean.setAddress(course.getString("address"));
                                courseBean.setScope_start_time(course.getString("scope_start_time"));
                                courseBean.setScope_end_time(course.getString("scope_end_time"));
                                courseBean.setSpecific_start_time(course.getString("specific_start_time"));
                                courseBean.setSpecific_end_time(course.getString("specific_end_time"));
                                courseBean.setGroup_id(course.getInt("group_id"));
                                courseBean.setUser_id(course.getInt("user_id"));
                                courseBean.setScale(course.getString("scale"));
                                courseBean.setContent(course.getString("content"));
                                courseBean.setStatus(course.getInt("status"));
                                courseBean.setVisible_city(course.getString("visible_city"));
                                // content_img is copied element by element into a plain List for
                                // the bean.
                                List<String> contentImgs = new ArrayList<>();
                                JSONArray content_img = course.getJSONArray("content_img");
                                for (int i = 0;i<content_img.length();i++){
                                    contentImgs.add(content_img.getString(i));
                                }
                                courseBean.setContent_img(contentImgs);
                                courseBean.setAdd_time(course.getString("add_time"));
                                courseBean.setCat_name(course.getString("cat_name"));
                                courseBean.setGroup_name(course.getString("group_name"));
                                courseBean.setGroup_cat_id(course.getInt("group_cat_id"));
                                courseBean.setCount(course.getInt("count"));
                                courseBean.setShare_url(course.getString("share_url"));
                                courseBean.setOrder_id(course.getInt("order_id"));
                                courseBean.setAccount(course.getInt("account"));
                                courseBean.setInitiator(course.getInt("initiator"));
                                courseBean.setSign(course.getInt("sign"));

                                // Avatar URLs sit at the data level, beside course rather than
                                // inside it.
                                JSONArray head_img = data.getJSONArray("head_img");
                                List<String> headImgs = new ArrayList<>();
                                for (int j = 0; j < head_img.length(); j++) {
                                    headImgs.add(head_img.getString(j));
                                }

                                curriculumDetails.setCourse(courseBean);
                                curriculumDetails.setHead_img(headImgs);
                                // Set before setDetails so the click handlers accept taps as soon
                                // as the views are filled.
                                isDataLoadCompelete = true;
                                setDetails();

                                if (isDialogShow) {
                                    dialog.cancel();
                                    isDialogShow = false;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showMessage(CurriculumDetailsActivity.this,e.getMessage());
                        }
                        // Closes the dialog on the paths the status-1 branch did not reach, namely
                        // other statuses and parse errors; on the success path the flag is already
                        // false, so no second cancel occurs.
                        if (isDialogShow) {
                            dialog.cancel();
                            isDialogShow = false;
                        }
                    }
                });
    }

    /**
     * Fills the views from curriculumDetails.getCourse() and chooses button visibility from the
     * sign, status and initiator flags; it must run only after that course has been set.
     */
    private void setDetails() {
        final CurriculumDetails.CourseBean course = curriculumDetails.getCourse();
        tvGroupName.setText(course.getGroup_name());
        if (course.getSign() == 1) {
            tv_sign.setText("(已报名)");
        }else {
            tv_sign.setText("(未报名)");
        }

        // Status 0 means sign-up is open, 1 means not started, and any other value is shown as
        // ended.
        switch (course.getStatus()){
            case 0://报名中
                tvActiveStatus.setText("(报名中)");
                break;
            case 1:
                tvActiveStatus.setText("(未开始)");
                break;
            default:
                tvActiveStatus.setText("(已结束)");
                break;
        }
        // Initiators get stop plus cancel while sign-up is open, cancel only when not started, and
        // neither once ended; non-initiators never see either button.
        if (course.getInitiator() == 1){
           switch (course.getStatus()){
               case 0://报名中
                   btnStopJoin.setVisibility(View.VISIBLE);
                   btnCancelActive.setVisibility(View.VISIBLE);
                   break;
               case 1://未开始
                   btnCancelActive.setVisibility(View.VISIBLE);
                   btnStopJoin.setVisibility(View.GONE);
                   break;
               default://已结束
                   btnCancelActive.setVisibility(View.GONE);
                   btnStopJoin.setVisibility(View.GONE);
                   break;
           }
        }else {
            if (course.getSign() == 1){
                btnJoin.setVisibility(View.GONE);
            }else {
                btnJoin.setVisibility(View.VISIBLE);
            }
           btnStopJoin.setVisibility(View.GONE);
           btnCancelActive.setVisibility(View.GONE);
        }

        // The cover field holds a path that is appended to the API host, loaded as a Bitmap so it
        // can be blurred.
        Glide.with(getApplicationContext())
                .load("http://api.example" + course.getCover())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        iv_cover.setImageBitmap(bitmap);
                        // Reads the bitmap back from iv_cover and blurs it with radius 2 using the
                        // fast policy for the header background.
                        Bitmap bmp1 = ((BitmapDrawable) iv_cover.getDrawable())
                                .getBitmap();

                        Bitmap b = EasyBlur.with(CurriculumDetailsActivity.this)
                                .bitmap(bmp1) //要模糊的图片
                                .radius(2)//模糊半径
                                .policy(EasyBlur.BlurPolicy.FAST_BLUR) //使用fastblur
                                .blur();
                        iv_top_bg.setImageBitmap(b);
                    }
                });

        // With scope S to E and times s to e, this builds "S-E  s-e " with two spaces between the
        // ranges and one trailing space.
        StringBuffer activeTime = new StringBuffer();
        activeTime.append(course.getScope_start_time())
                .append("-")
                .append(course.getScope_end_time())
                .append("  ")
                .append(course.getSpecific_start_time())
                .append("-")
                .append(course.getSpecific_end_time())
                .append(" ");
        tv_active_time.setText(activeTime.toString());
        tv_active_address.setText(course.getAddress());
        // A price of 0 shows the free label; otherwise the double is concatenated, so 25.5 gives
        // "25.5元/人" and 30 gives "30.0元/人".
        tv_active_price.setText(course.getPrice() == 0 ? "免费" : course.getPrice()+"元/人");
        tv_name_for_group.setText(course.getGroup_name());
        tv_active_content.setText(course.getContent());
        tv_join_count.setText(course.getCount()+"人已报名");

        // With a count of 0 the avatar row gets no layout manager or adapter and stays empty.
        if (course.getCount() != 0){
            //布局设置
            rv_icon.setLayoutManager(new LinearLayoutManager(this, LinearLayout.HORIZONTAL,false));
            iconAdapter = new SportsGroupMainIconRecyclerViewAdapter(this,curriculumDetails.getHead_img());
            rv_icon.setAdapter(iconAdapter);
            rv_icon.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every item after the first is pulled 7dp left, so with three avatars the
                    // second overlaps the first and the third overlaps the second.
                    if (parent.getChildLayoutPosition(view) != 0){// 第一项之后的都进行向左偏移，达到重叠的效果
                        outRect.left = CompanyUtil.dp2px(getApplicationContext(),-7);
                    }
                }
            });
        }
    }
    /**
     * Routes taps on back, join, stop, cancel, member count and group name; handlers that need
     * course data return early until loading completes.
     */
    @OnClick({R.id.ll_back, R.id.btn_join, R.id.btn_stopJoin, R.id.btn_cancelActive, R.id.ll_count, R.id.ll_name_for_group})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_join:
                if (!isDataLoadCompelete) {
                    break;
                }
                intent = new Intent(this, CurriculumRegistrationActivity.class);
                intent.putExtra("course_id",course_id);
                int type = 0;
                // Only categories 5 and 6 with a non-zero price give type 1, so category 5 at 20
                // gives 1, category 5 at 0 gives 0, and category 3 at 20 gives 0.
                if ((curriculumDetails.getCourse().getGroup_cat_id() == 5 || curriculumDetails.getCourse().getGroup_cat_id() == 6) && curriculumDetails.getCourse().getPrice() != 0){
                    type = 1;
                }else {
                    type = 0;
                }
                intent.putExtra("curriculumName",curriculumDetails.getCourse().getName());
                intent.putExtra("price",curriculumDetails.getCourse().getPrice());
                intent.putExtra("type",type);
                intent.putExtra("accepter_id",curriculumDetails.getCourse().getUser_id());
                // The registration screen's RESULT_OK comes back through onActivityResult under
                // REQUEST_REG, which reloads the details.
                startActivityForResult(intent,REQUEST_REG);
                break;
            case R.id.btn_stopJoin:
                // The dialog must exist before stopJoin runs, because its callbacks cancel it
                // without checking isDialogShow.
                showDialog("停止中");
                isDialogShow = true;
                stopJoin();
                break;
            case R.id.btn_cancelActive:
                showDialog("取消中");
                isDialogShow = true;
                cancelCurriculum();
                break;
            case R.id.ll_count:
                if (isDataLoadCompelete){
                    // Only the initiator may open the member list; others get a toast saying only
                    // the publisher can view members.
                    if (curriculumDetails.getCourse().getInitiator() == 1){
                        intent = new Intent(this, CurriculumUserListActivity.class);
                        intent.putExtra("course_id",course_id);
                        startActivity(intent);
                    }else {
                        ToastUtils.showMessage(this,"只有该活动发布者可以查看活动成员");
                    }
                }
                break;
            case R.id.ll_name_for_group:
                if (!isDataLoadCompelete) {
                    break;
                }
                intent = new Intent(this,SportsGroupMainActivity.class);
                intent.putExtra("group_id",curriculumDetails.getCourse().getGroup_id());
                startActivity(intent);
                break;
        }
    }
    /**
     * 停止活动报名
     */
    private void stopJoin() {
        // Each callback path, failure, success or parse error, closes the dialog and clears
        // isDialogShow before reporting the message.
        myOkHttp.post()
                .url("https://api.example/Home/sports/stop_sign")
                .addParam("key",SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("course_id",String.valueOf(course_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(CurriculumDetailsActivity.this,error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(CurriculumDetailsActivity.this,msg);
                            // The screen is updated in place without reloading: sign-up closes,
                            // only cancel stays visible, and the label matches the status-1 text
                            // setDetails uses.
                            if (status == 1){
                                btnCancelActive.setVisibility(View.VISIBLE);
                                btnJoin.setVisibility(View.GONE);
                                btnStopJoin.setVisibility(View.GONE);
                                tvActiveStatus.setText("(未开始)");
                                isDataChanged = true;
                            }
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(CurriculumDetailsActivity.this,e.getMessage());
                        }
                    }
                });
    }
    /**
     * 活动 取消
     */
    private void cancelCurriculum() {
        // Like stopJoin, every callback path cancels the dialog unconditionally, so this runs only
        // after showDialog.
        myOkHttp.post()
                .url("https://api.example/Home/sports/cancel_course")
                .addParam("key",SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("course_id",String.valueOf(course_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(CurriculumDetailsActivity.this,error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(CurriculumDetailsActivity.this,msg);
                            // A successful cancel hands the caller RESULT_OK with type 2, the same
                            // result as backing out after a change, and closes the screen.
                            if (status == 1){
                                Intent intent1 = new Intent();
                                intent1.putExtra("type",2);
                                setResult(RESULT_OK,intent1);
                                finish();
                            }
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(CurriculumDetailsActivity.this,e.getMessage());
                        }
                    }
                });
    }

    /**
     * Builds a fresh non-cancelable dialog, so neither touch nor the back key dismisses it and
     * only a callback's dialog.cancel closes it.
     */
    private void showDialog(final String hintText) {
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(hintText)
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        isDialogShow = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK marks the data as changed, but only REQUEST_REG triggers a reload.
        if (resultCode == RESULT_OK){
            isDataChanged = true;
            switch (requestCode){
                case REQUEST_REG://普通用户报名选课回调
                    // A dialog with an empty hint covers the reload, and getCurriculumDetails's
                    // callbacks close it because isDialogShow is now true.
                    showDialog("");
                    isDialogShow = true;
                    getCurriculumDetails();
                    break;
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only when something changed does the back key return type 2 with RESULT_OK and consume
        // the event.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (isDataChanged) {
                Intent intent1 = new Intent();
                intent1.putExtra("type", 2);
                setResult(RESULT_OK, intent1);
                finish();
                return true;
            }
        }
        // Unchanged data or other keys fall through to the default handling.
        return super.onKeyUp(keyCode, event);
    }
}
