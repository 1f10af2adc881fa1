/*
 * Shows a resume screen in one of two modes chosen by the launching intent: the signed-in user's
 * own resume, or another user's resume looked up by id and shown read-only. Either path posts a
 * request carrying the stored token through the application's shared HTTP client, parses the JSON
 * reply into the myResume model, then calls setDataToView to fill the header, base info fields and
 * the work and education lists. The isAdded flag records a load with status 1 and decides what the
 * edit screens receive. Edit screens are started for a result, and a RESULT_OK reply triggers a
 * fresh load of the user's own resume.
 */
package com.example.why.leadingperson.activity.recruit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.MyResumeEduRecyclerviewAdapter;
import com.example.why.leadingperson.adapter.MyResumeExRecyclerviewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.MyResume;
import com.example.why.leadingperson.utils.DateUtil;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.zhouwei.blurlibrary.EasyBlur;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on ButterKnife to fill the view fields below and to wire onViewClicked, so every bound
 * field stays null until bind runs in onCreate.
 */
public class MyResumeActivity extends BaseActivity {


    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_edit_base_info)
    TextView tvEditBaseInfo;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_height_edu)
    TextView tvHeightEdu;
    @BindView(R.id.tv_work_years)
    TextView tvWorkYears;
    @BindView(R.id.tv_birth_year)
    TextView tvBirthYear;
    @BindView(R.id.ll_base_info)
    LinearLayout llBaseInfo;

    @BindView(R.id.tv_edit_work)
    TextView tvEditWork;
    @BindView(R.id.rv_work)
    RecyclerView rvWork;
    @BindView(R.id.tv_edit_edu)
    TextView tvEditEdu;
    @BindView(R.id.rv_edu)
    RecyclerView rvEdu;
    @BindView(R.id.tv_title)
    TextView tv_title;


    /**
     * Shared client taken from the application object in onCreate; both fetch methods enqueue
     * their requests on it and handle replies in JsonResponseHandler callbacks.
     */
    private MyOkHttp myOkHttp;
    /**
     * Both adapters are created anew on each setDataToView call, so a reload replaces the previous
     * adapter rather than updating it.
     */
    private MyResumeExRecyclerviewAdapter exAdapter;
    private MyResumeEduRecyclerviewAdapter eduAdapter;
    //获取返回数据

    private MyResume myResume = new MyResume();
    /**
     * Stays -1 until a reply with status 1 arrives, then becomes 1; it is set before the reply is
     * parsed, so a status 1 reply with a missing key still leaves it at 1 while the views stay
     * unfilled.
     */
    private int isAdded = -1;
    /**
     * One request code serves all three edit screens, and onActivityResult checks only the result
     * code, not this value.
     */
    private static final int DATA_CHANGED = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before bind, because bind looks up each bound id in the
        // content view.
        setContentView(R.layout.activity_my_resume);
        ButterKnife.bind(this);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        // A missing extra yields the -1 default, so launching with no userid takes the own-resume
        // branch below.
        int userid = getIntent().getIntExtra("userid", -1);
        String real_name = getIntent().getStringExtra("real_name");
        if (userid != -1) {
            getMyResumeWithId(userid);
            // INVISIBLE hides the edit links but keeps their space in the layout.
            tvEditBaseInfo.setVisibility(View.INVISIBLE);
            tvEditWork.setVisibility(View.INVISIBLE);
            tvEditEdu.setVisibility(View.INVISIBLE);
            // Removes the click handlers ButterKnife attached in bind, so these calls must come
            // after bind to take effect.
            tvEditBaseInfo.setOnClickListener(null);
            tvEditWork.setOnClickListener(null);
            tvEditEdu.setOnClickListener(null);
            // Title is the real_name extra followed by a fixed suffix; if that extra is absent,
            // Java string concatenation puts the text "null" before the suffix.
            tv_title.setText(real_name+ "的简历");
        } else {
            tv_title.setText("我的简历");
            getMyResume();
        }
    }

    /**
     * Loads the signed-in user's resume using only the stored token; the reply nests the resume
     * fields under data.resume and the avatar and user name under data.user.
     */
    private void getMyResume() {
        myOkHttp.post()
                .url("https://app.example/Home/user/get_resume_info")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        // Any missing key or wrong type throws JSONException, which is caught
                        // below: the stack trace is printed and setDataToView is not reached.
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            // Replies with any status other than 1 are ignored, leaving the screen
                            // as it was.
                            if (status == 1) {
                                isAdded = 1;
                                JSONObject data = response.getJSONObject("data");
                                JSONObject resume = data.getJSONObject("resume");
                                MyResume.ResumeBean resumeBean = new MyResume.ResumeBean();
                                resumeBean.setResume_id(resume.getInt("resume_id"));
                                resumeBean.setUser_id(resume.getInt("user_id"));
                                resumeBean.setReal_name(resume.getString("real_name"));
                                resumeBean.setSex_id(resume.getInt("sex_id"));
                                resumeBean.setPhone(resume.getString("phone"));
                                resumeBean.setE_mail(resume.getString("e_mail"));
                                resumeBean.setSchool(resume.getString("school"));
                                resumeBean.setWork_years(resume.getString("work_years"));
                                // Birth is read as a long and later turned into a year-month label
                                // in setDataToView.
                                resumeBean.setBirth(resume.getLong("birth"));
                                JSONArray exs = resume.getJSONArray("ex");
                                List<MyResume.ResumeBean.ExBean> exBeans = new ArrayList<>();
                                // An empty ex array gives an empty list, so the work section shows
                                // no rows; the same holds for edu below.
                                for (int i = 0; i < exs.length(); i++) {
                                    JSONObject exone = exs.getJSONObject(i);
                                    MyResume.ResumeBean.ExBean exBean = new MyResume.ResumeBean.ExBean();
                                    exBean.setEx_id(exone.getInt("ex_id"));
                                    exBean.setResume_id(exone.getInt("resume_id"));
                                    exBean.setCompany(exone.getString("company"));
                                    exBean.setPosition(exone.getString("position"));
                                    exBean.setInduction_time(exone.getLong("induction_time"));
                                    exBean.setDeparture_time(exone.getLong("departure_time"));
                                    exBean.setContent(exone.getString("content"));
                                    exBeans.add(exBean);
                                }
                                resumeBean.setEx(exBeans);
                                JSONArray edus = resume.getJSONArray("edu");
                                List<MyResume.ResumeBean.EduBean> eduBeans = new ArrayList<>();
                                for (int i = 0; i < edus.length(); i++) {
                                    JSONObject eduone = edus.getJSONObject(i);
                                    MyResume.ResumeBean.EduBean eduBean = new MyResume.ResumeBean.EduBean();
                                    eduBean.setEdu_id(eduone.getInt("edu_id"));
                                    eduBean.setResume_id(eduone.getInt("resume_id"));
                                    eduBean.setSchool_name(eduone.getString("school_name"));
                                    eduBean.setProfessional(eduone.getString("professional"));
                                    eduBean.setEntrance_time(eduone.getLong("entrance_time"));
                                    eduBean.setGraduation_time(eduone.getLong("graduation_time"));
                                    eduBean.setEdu_ex(eduone.getString("edu_ex"));
                                    eduBeans.add(eduBean);
                                }
                                resumeBean.setEdu(eduBeans);
                                // The resume part is stored only after both lists parsed, so a
                                // failure inside a list leaves the previous resume in place.
                                myResume.setResume(resumeBean);
                                // User data sits beside resume under data, not inside it.
                                JSONObject user = data.getJSONObject("user");
                                MyResume.UserBean userBean = new MyResume.UserBean();
                                userBean.setHead_img(user.getString("head_img"));
                                userBean.setUser_name(user.getString("user_name"));
                                myResume.setUser(userBean);
                                // Views are filled only after both model parts are set, since
                                // setDataToView reads from each of them.
                                setDataToView();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {

                    }
                });
    }

    /**
     * Loads another user's resume by id; unlike getMyResume, this reply keeps all resume fields,
     * the lists, head_img and user_name flat under data.
     */
    private void getMyResumeWithId(int userid) {
        myOkHttp.post()
                .url("https://app.example/Home/recruitment/contact_apply")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam(" user_id", String.valueOf(userid))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            if (status == 1) {
                                isAdded = 1;
                                JSONObject data = response.getJSONObject("data");

                                // Fields are read straight from data, since this reply has no
                                // nested resume object.
                                MyResume.ResumeBean resumeBean = new MyResume.ResumeBean();
                                resumeBean.setResume_id(data.getInt("resume_id"));
                                resumeBean.setUser_id(data.getInt("user_id"));
                                resumeBean.setReal_name(data.getString("real_name"));
                                resumeBean.setSex_id(data.getInt("sex_id"));
                                resumeBean.setPhone(data.getString("phone"));
                                resumeBean.setE_mail(data.getString("e_mail"));
                                resumeBean.setSchool(data.getString("school"));
                                resumeBean.setWork_years(data.getString("work_years"));
                                resumeBean.setBirth(data.getLong("birth"));
                                JSONArray exs = data.getJSONArray("ex");
                                List<MyResume.ResumeBean.ExBean> exBeans = new ArrayList<>();
                                for (int i = 0; i < exs.length(); i++) {
                                    JSONObject exone = exs.getJSONObject(i);
                                    MyResume.ResumeBean.ExBean exBean = new MyResume.ResumeBean.ExBean();
                                    exBean.setEx_id(exone.getInt("ex_id"));
                                    exBean.setResume_id(exone.getInt("resume_id"));
                                    exBean.setCompany(exone.getString("company"));
                                    exBean.setPosition(exone.getString("position"));
                                    exBean.setInduction_time(exone.getLong("induction_time"));
                                    exBean.setDeparture_time(exone.getLong("departure_time"));
                                    exBean.setContent(exone.getString("content"));
                                    exBeans.add(exBean);
                                }
                                resumeBean.setEx(exBeans);
                                JSONArray edus = data.getJSONArray("edu");
                                List<MyResume.ResumeBean.EduBean> eduBeans = new ArrayList<>();
                                for (int i = 0; i < edus.length(); i++) {
                                    JSONObject eduone = edus.getJSONObject(i);
                                    MyResume.ResumeBean.EduBean eduBean = new MyResume.ResumeBean.EduBean();
                                    eduBean.setEdu_id(eduone.getInt("edu_id"));
                                    eduBean.setResume_id(eduone.getInt("resume_id"));
                                    eduBean.setSchool_name(eduone.getString("school_name"));
                                    eduBean.setProfessional(eduone.getString("professional"));
                                    eduBean.setEntrance_time(eduone.getLong("entrance_time"));
                                    eduBean.setGraduation_time(eduone.getLong("graduation_time"));
                                    eduBean.setEdu_ex(eduone.getString("edu_ex"));
                                    eduBeans.add(eduBean);
                                }
                                resumeBean.setEdu(eduBeans);
                                myResume.setResume(resumeBean);
                                // Avatar path and user name come from the same data object as the
                                // resume fields.
                                MyResume.UserBean userBean = new MyResume.UserBean();
                                userBean.setHead_img(data.getString("head_img"));
                                userBean.setUser_name(data.getString("user_name"));
                                myResume.setUser(userBean);
                                setDataToView();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {

                    }
                });
    }


    /**
     * Copies myResume into the views and rebuilds both lists; it dereferences getUser() and
     * getResume(), so it must run only after a fetch has set both.
     */
    private void setDataToView() {
        // The base info block is made visible only here, once data has arrived.
        llBaseInfo.setVisibility(View.VISIBLE);
        // The avatar URL is the fixed host plus the head_img path, so a head_img of /a.png becomes
        // that host followed by /a.png; loading as a Bitmap into a SimpleTarget lets one decoded
        // image feed both the icon and the background.
        Glide.with(getApplicationContext()).load("http://app.example" + myResume.getUser().getHead_img()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> arg1) {
                // Wraps the bitmap in a circular drawable for the round avatar.
                RoundedBitmapDrawable halfRound = RoundedBitmapDrawableFactory.create(getApplicationContext().getResources(), resource);
                halfRound.setCircular(true);
                ivIcon.setImageDrawable(halfRound);
                // A blurred copy of the same avatar bitmap, radius 2 with the fast policy, becomes
                // the header background.
                Bitmap bitmap = EasyBlur.with(MyResumeActivity.this)
                        .bitmap(resource) //要模糊的图片
                        .radius(2)//模糊半径
                        .policy(EasyBlur.BlurPolicy.FAST_BLUR) //使用Fast模式
                        .blur();
                ivBg.setImageBitmap(bitmap);
            }
        });


        tvName.setText(myResume.getUser().getUser_name());
        tvMyName.setText(myResume.getResume().getReal_name());
        // Only sex_id 1 maps to the first label; any other value, such as 0 or 2, shows the
        // second.
        tvSex.setText(myResume.getResume().getSex_id() == 1 ? "男" : "女");
        tvPhone.setText(myResume.getResume().getPhone());
        tvEmail.setText(myResume.getResume().getE_mail());
        tvHeightEdu.setText(myResume.getResume().getSchool());
        tvWorkYears.setText(myResume.getResume().getWork_years());
        // The birth value is passed as a decimal string with the yyyy-MM pattern, so the label
        // shows a year and month.
        tvBirthYear.setText(DateUtil.chargeSecondsToNowTime(String.valueOf(myResume.getResume().getBirth()), "yyyy-MM"));
        // The adapters receive the model's lists directly, one vertical list for work history and
        // one for education.
        exAdapter = new MyResumeExRecyclerviewAdapter(this, myResume.getResume().getEx());
        rvWork.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvWork.setAdapter(exAdapter);
        // Turning off nested scrolling makes each list pass scroll gestures to any scrolling
        // parent instead of scrolling itself.
        rvWork.setNestedScrollingEnabled(false);
        eduAdapter = new MyResumeEduRecyclerviewAdapter(this, myResume.getResume().getEdu());
        rvEdu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvEdu.setAdapter(eduAdapter);
        rvEdu.setNestedScrollingEnabled(false);

    }


    /**
     * Handles the header tap and the three edit links; in view-only mode the edit links lose their
     * listeners in onCreate, so only the header branch can fire.
     */
    @OnClick({R.id.rl_top, R.id.tv_edit_base_info, R.id.tv_edit_work, R.id.tv_edit_edu})
    public void onViewClicked(View view) {
        Intent intent;
        Bundle bundle;

        switch (view.getId()) {
            // Tapping the header area closes the screen.
            case R.id.rl_top:
                finish();
                break;
            case R.id.tv_edit_base_info:
                intent = new Intent(this, EditBaseInfoActivity.class);
                bundle = new Bundle();
                bundle.putInt("isAdded", isAdded);
                // Before a load completes, the model may hold no resume, so resume_id and baseinfo
                // are added only when isAdded is 1; e.g. tapping before the reply arrives sends a
                // bundle holding just isAdded -1.
                if (isAdded == 1) {
                    bundle.putInt("resume_id", myResume.getResume().getResume_id());
                    // The whole resume object goes along as a Parcelable so the base info editor
                    // can start from the current values.
                    bundle.putParcelable("baseinfo", myResume.getResume());
                }
                intent.putExtras(bundle);

                startActivityForResult(intent, DATA_CHANGED);
                break;
            case R.id.tv_edit_work:
                intent = new Intent(this, WorkExActivity.class);
                bundle = new Bundle();
                bundle.putInt("isAdded", isAdded);
                // The work editor gets only the resume id, not the existing entries; the education
                // branch below does the same.
                if (isAdded == 1) {
                    bundle.putInt("resume_id", myResume.getResume().getResume_id());
                }
                intent.putExtras(bundle);
                startActivityForResult(intent, DATA_CHANGED);
                break;
            case R.id.tv_edit_edu:
                intent = new Intent(this, EduExActivity.class);
                bundle = new Bundle();
                bundle.putInt("isAdded", isAdded);
                if (isAdded == 1) {
                    bundle.putInt("resume_id", myResume.getResume().getResume_id());
                }
                intent.putExtras(bundle);
                startActivityForResult(intent, DATA_CHANGED);
                break;
        }
    }

    /**
     * Any RESULT_OK reply, whichever screen sent it, reloads the user's own resume through
     * getMyResume, which rebuilds the views and adapters; canceled results leave the screen
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            getMyResume();
        }
    }
}
