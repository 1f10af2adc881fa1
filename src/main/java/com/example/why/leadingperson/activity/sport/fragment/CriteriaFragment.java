/*
 * Shows one student's physical-test review for a grade: personal details in fixed rows and a
 * result row per test item, filled from a remote endpoint. The grade enters as the first argument
 * of newInstance, is read back in onCreate, and is used twice: by hideItems, which runs right
 * after the view is created, and by loadData, which lazyLoad starts. loadData posts the stored
 * token and grade; on a status of 1, dealData fills the detail rows, stores the returned sex, then
 * calls dealIndexes, which passes each row to dealMethod. The sex field is the state shared along
 * this path, because dealMethod reads it to pick the titles for two rows.
 */
package com.example.why.leadingperson.activity.sport.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.sport.ChangeAimDeailActivity;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myokhttp.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CriteriaFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.base_info_name) TextView baseInfoName;
    @BindView(R.id.base_info_sex) TextView baseInfoSex;
    @BindView(R.id.base_info_nation) TextView baseInfoNation;
    @BindView(R.id.base_info_birthDate) TextView baseInfoBirthDate;
    @BindView(R.id.base_info_schoolAddress) TextView baseInfoSchoolAddress;
    @BindView(R.id.base_info_studentNo) TextView baseInfoStudentNo;
    @BindView(R.id.base_info_grade) TextView baseInfoGrade;
    @BindView(R.id.base_info_gymnastic_teacher) TextView baseInfoGymnasticTeacher;
    @BindView(R.id.base_info_head_teacher) TextView baseInfoHeadTeacher;
    @BindView(R.id.base_info_patriarch) TextView baseInfoPatriarch;
    @BindView(R.id.title_info_1) TextView titleInfo1;
    @BindView(R.id.title_info_2) TextView titleInfo2;
    @BindView(R.id.title_info_3) TextView titleInfo3;
    @BindView(R.id.title_info_4) TextView titleInfo4;
    @BindView(R.id.title_info_5) TextView titleInfo5;
    @BindView(R.id.ll_weight_index)
    LinearLayout llWeightIndex = null;
    @BindView(R.id.ll_lung_capacity)
    LinearLayout llLungCapacity = null;
    @BindView(R.id.ll_50_run)
    LinearLayout ll50Run = null;
    @BindView(R.id.ll_sit_reach)
    LinearLayout llSitReach = null;
    @BindView(R.id.ll_sit_up)
    LinearLayout llSitUp = null;
    @BindView(R.id.ll_50_8_run)
    LinearLayout ll50M8Run = null;
    @BindView(R.id.ll_rope_skipping)
    LinearLayout llRopeSkipping = null;
    @BindView(R.id.ll_1000_800_run)
    LinearLayout ll1000M800Run = null;
    @BindView(R.id.ll_pull_up_sit_up)
    LinearLayout llPullUpSitUp = null;
    @BindView(R.id.ll_standing_long_jump)
    LinearLayout llStandingLongJump = null;

    /**
     * Set in onAttach; supplies the HTTP client and token, and is the context for every toast.
     */
    private ChangeAimDeailActivity mActivity;
    private String mParam1;
    private String mParam2;
    private String tag;
    /**
     * dealData overwrites this from the response before dealIndexes runs, so dealMethod sees the
     * fetched value; "1" is read as male everywhere.
     */
    private String sex="1";
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not a ChangeAimDeailActivity, so this
        // fragment can only live in that activity.
        mActivity= (ChangeAimDeailActivity) context;
    }

    /**
     * Returns this so it can be chained onto newInstance.
     */
    public CriteriaFragment setMyTag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getMyTag() {
        return tag;
    }
    /**
     * param1 must be a grade number as a digit string, because hideItems parses it and loadData
     * sends it as the grade.
     */
    public static CriteriaFragment newInstance(String param1, String param2) {
        CriteriaFragment fragment = new CriteriaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    // Hides the test items that do not apply to the grade given in mParam1
    private void hideItems() {
        // A null or non-numeric mParam1 makes parseInt throw NumberFormatException while the view
        // is being created.
        switch (Integer.parseInt(mParam1)){
            case 1:case 2:
                llSitUp.setVisibility(View.GONE);
                ll50M8Run.setVisibility(View.GONE);
                ll1000M800Run.setVisibility(View.GONE);
                llPullUpSitUp.setVisibility(View.GONE);
                llStandingLongJump.setVisibility(View.GONE);
                break;
            // For example, grade 3 hides these four rows, leaving weight index, lung capacity, 50
            // m run, sit-and-reach, sit-up and rope skipping visible.
            case 3:case 4:
                ll50M8Run.setVisibility(View.GONE);
                llPullUpSitUp.setVisibility(View.GONE);
                llStandingLongJump.setVisibility(View.GONE);
                ll1000M800Run.setVisibility(View.GONE);
                break;
            case 5:case 6:
                llPullUpSitUp.setVisibility(View.GONE);
                llStandingLongJump.setVisibility(View.GONE);
                ll1000M800Run.setVisibility(View.GONE);
                break;
            // Any grade above 6, or 0 and below, falls here and hides sit-up, 50×8 run and rope
            // skipping.
            default:
                llSitUp.setVisibility(View.GONE);
                ll50M8Run.setVisibility(View.GONE);
                llRopeSkipping.setVisibility(View.GONE);
                break;
        }
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // hideItems dereferences the row fields, so it must run after super has returned the view
        // with those fields set; calling it earlier throws NullPointerException.
        hideItems();
        return view;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_criteria;
    }

    @Override
    protected void lazyLoad() {
        // The grade sent to the server is the same string that chose the hidden rows.
        loadData(mParam1);
     }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        LogUtils.d("destroy view");
    }

    private void loadData(String grade){
        // Sends the saved token as key and the grade; a transport failure only shows the error
        // text as a toast.
        mActivity.getMyOkHttp().post().url("https://api.sport.example/home/exercise/getReview")
                .addParam("key",SharedPreferencesUtil.getInstance(mActivity).getToken())
                .addParam("grade", grade)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(mActivity,error_msg);
                    }

                    @Override public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            // Any status other than 1 shows the server's msg; a missing status,
                            // msg or result raises JSONException, which is shown as a toast.
                            if (response.getInt("status") == 1) {
                                JSONObject result = response.getJSONObject("result");
                                dealData(result);
                                LogUtils.d(result.toString());
                            } else {
                                ToastUtils.showMessage(mActivity, response.getString("msg"));
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(mActivity, e.getMessage());
                        }
                    }
                });
    }
    /**
     * Each getString throws on a missing key, which stops the method at that point: if "national"
     * is absent, name and sex are already set, but later rows stay unchanged and dealIndexes never
     * runs. The exception is only logged.
     */
    private void dealData(JSONObject data){
        try {
            baseInfoName.setText("姓名："+data.getString("realname"));
            // Must be stored before dealIndexes, since dealMethod reads it to choose titles.
            sex=data.getString("sex");
            // "1" shows 男 (male); any other value, including an empty string, shows 女 (female).
            baseInfoSex.setText("性别："+("1".equals(sex)?"男":"女"));
            baseInfoNation.setText("民族："+data.getString("national"));
            baseInfoBirthDate.setText("出生日期："+data.getString("datebirth"));
            baseInfoSchoolAddress.setText("学校："+data.getString("school"));
            baseInfoStudentNo.setText("学号："+data.getString("student_id"));
            baseInfoGrade.setText("班级："+data.getString("class_grade"));
            baseInfoGymnasticTeacher.setText("体育老师："+data.getString("sports_teacher"));
            baseInfoHeadTeacher.setText("班主任："+data.getString("teacher_charge"));
            baseInfoPatriarch.setText("家长："+data.getString("parents"));
            dealIndexes(data.getJSONObject("mark"));
        } catch (JSONException e) {
            LogUtils.d(e.toString());
            e.printStackTrace();
        }
    }
    private void dealIndexes(JSONObject result) {
        dealMethod(llWeightIndex,"bmi", result);
        dealMethod(llLungCapacity,"pulmonary", result);
        dealMethod(ll50Run,"half_hundred", result);
        dealMethod(llSitReach,"begin_bend", result);
        dealMethod(llRopeSkipping,"jump_rope", result);
        // llSitUp and llPullUpSitUp both read "pull_ups", so both get the same numbers; only
        // llPullUpSitUp takes the sex-based title.
        dealMethod(llSitUp,"pull_ups", result);
        // Both rows read "stamina_run", but only ll1000M800Run gets the sex-based title in
        // dealMethod.
        dealMethod(ll50M8Run,"stamina_run", result);
        dealMethod(ll1000M800Run,"stamina_run", result);
        dealMethod(llStandingLongJump,"long_jump", result);
        dealMethod(llPullUpSitUp,"pull_ups", result);
    }
    /**
     * Expects a fixed row layout: child 0 is a title TextView, and child 2 is a LinearLayout
     * holding three TextViews for level, score and rank. Any other layout throws
     * ClassCastException or NullPointerException. Rows hidden by hideItems are still filled.
     */
    private void dealMethod(LinearLayout linearLayout, String key, JSONObject result) {
        TextView t_title = (TextView) linearLayout.getChildAt(0);
        // The reference comparison picks out the one row that shares the "pull_ups" key with
        // llSitUp, so only it gets a title: pull-ups when sex is "1", otherwise one-minute
        // sit-ups.
        if(key.equals("pull_ups") && linearLayout == llPullUpSitUp){
            if("1".equals(sex)){
                t_title.setText("引体向上");
            }else {
                t_title.setText("一分钟仰卧起坐");
            }
        }
        // Likewise, only this row of the two "stamina_run" rows gets a title: 1000 m run for "1",
        // 800 m run otherwise.
        if(key.equals("stamina_run") && linearLayout == ll1000M800Run){
            if("1".equals(sex)){
                t_title.setText("1000米跑");
            }else {
                t_title.setText("800米跑");
            }
        }
        LinearLayout result_item = (LinearLayout) linearLayout.getChildAt(2);
        TextView t_score_level = (TextView) result_item.getChildAt(0);
        TextView t_score = (TextView) result_item.getChildAt(1);
        TextView t_rank = (TextView) result_item.getChildAt(2);
        try {
            // For example, {"bmi":{"mark":"A","score":"90","rate":"good"}} yields 成绩A, 得分90 and
            // good.
            t_score_level.setText("成绩"+result.getJSONObject(key).getString("mark"));
            t_score.setText("得分"+result.getJSONObject(key).getString("score"));
            t_rank.setText(result.getJSONObject(key).getString("rate"));
        } catch (JSONException e) {
            // Any missing key resets all three fields, including any set earlier in the try: with
            // mark present but score absent, the level text set from mark is replaced by the bare
            // 成绩 prefix.
            t_score_level.setText("成绩");
            t_score.setText("得分");
            t_rank.setText("");
            e.printStackTrace();
        }
    }
}
