/*
 * Collects a student's fitness-test scores for one grade group and posts them, together with
 * stored profile data, to the server. onCreate reads the "sign" extra, initData fills
 * rcSubmitBeans with the test items for that sign, and initView shows them in a RecyclerView whose
 * EditText watchers write each typed value back into its bean. A btn_go click checks that at least
 * one value is filled, then toSubmit copies bean values by list position into the per-test fields
 * and posts them with profile fields from the "criteria_base_data" preferences. The order in which
 * each handle method adds beans must match the indices toSubmit reads for the same sign.
 */
package com.example.why.leadingperson.activity.sport;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.bean.RcSubmitBean;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.data.IndexHelper;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.builder.PostBuilder;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FillInfo3ACtivity extends BaseActivity {
    @BindView(R.id.rc_submit)
    RecyclerView rcSubmit = null;
    /**
     * Grade-group sign taken from the intent; it selects the item set in initData and the index
     * mapping in toSubmit, and is sent unchanged as the "grade" parameter.
     */
    private String mSign = "";
    /**
     * Adapter built in initView over rcSubmitBeans; the item click listener calls
     * notifyDataSetChanged on it to redraw every row.
     */
    BaseQuickAdapter<RcSubmitBean, BaseViewHolder> mAdapter = null;
    /**
     * Single backing list shared by the adapter, the expand toggle and the submit step; its
     * positions are fixed once initData has run, and each bean's value is edited in place by the
     * row watchers.
     */
    List<RcSubmitBean> rcSubmitBeans = new ArrayList<>();

    private MyOkHttp myOkHttp;
    /**
     * Per-test values sent to the server. toSubmit assigns only those mapped for the current sign;
     * the others keep "" and are still posted as empty parameters, e.g. for signs "1"/"2"
     * long_jump, pull_ups and stamina_run are all sent empty.
     */
    private String bmi = "";
    private String pulmonary = "";
    private String half_hundred = "";
    private String begin_bend = "";
    private String long_jump = "";
    private String pull_ups = "";
    private String stamina_run = "";
    private String jump_rope = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_info3_activity);
        ButterKnife.bind(this);

        // HTTP client instance held by the application object and reused here for the submit
        // request.
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        mSign = getIntent().getStringExtra("sign");
        // A missing or empty sign closes the screen before any list is built, so the switch in
        // initData and the string comparisons in toSubmit never run on a null sign.
        if (mSign == null || mSign.isEmpty()) {
            ToastUtils.showMessage(this, "参数错误");
            finish();
            return;
        }
        // initData must run before initView because the adapter is created over rcSubmitBeans, and
        // the rows shown are whatever the list holds at that point.
        initData();
        initView();
    }

    private void initData() {
        // Signs are handled in pairs: "1"/"2" give 5 items, "3"/"4" give 6, "5"/"6" give 7, and
        // any other value falls to the default set of 7.
        switch (mSign) {
            case "1":
            case "2":
                handleOne2TwoData();
                break;
            case "3":
            case "4":
                handleThree2FourData();
                break;
            case "5":
            case "6":
                handleFive2SixData();
                break;
            default:
                handleOtherData();
                break;
        }
    }

    /**
     * Adds BMI, lung capacity, 50 m run, sit-and-reach and one-minute rope skipping at indices 0
     * to 4; each bean starts collapsed with an empty value, and its description text comes from
     * IndexHelper for the matching sport type.
     */
    private void handleOne2TwoData() {
        RcSubmitBean rcSubmitBean0 = new RcSubmitBean();
        rcSubmitBean0.setOpen(false);
        rcSubmitBean0.setItemName("体重指数");
        rcSubmitBean0.setItemUnit("(BMI)");
        rcSubmitBean0.setItemDes(IndexHelper.getTypeData(IndexHelper.SportType.WEIGHT_INDEX));
        rcSubmitBean0.setItemValue("");
        rcSubmitBeans.add(rcSubmitBean0);

        RcSubmitBean rcSubmitBean1 = new RcSubmitBean();
        rcSubmitBean1.setOpen(false);
        rcSubmitBean1.setItemName("肺活量");
        rcSubmitBean1.setItemUnit("(毫升)");
        rcSubmitBean1.setItemDes(IndexHelper.getTypeData(IndexHelper.SportType.LUNG_CAPACITY));
        rcSubmitBean1.setItemValue("");
        rcSubmitBeans.add(rcSubmitBean1);

        RcSubmitBean rcSubmitBean2 = new RcSubmitBean();
        rcSubmitBean2.setOpen(false);
        rcSubmitBean2.setItemName("50米跑");
        rcSubmitBean2.setItemUnit("(秒)");
        rcSubmitBean2.setItemDes(IndexHelper.getTypeData(IndexHelper.SportType.FIFTY_METER_RUN));
        rcSubmitBean2.setItemValue("");
        rcSubmitBeans.add(rcSubmitBean2);

        RcSubmitBean rcSubmitBean3 = new RcSubmitBean();
        rcSubmitBean3.setOpen(false);
        rcSubmitBean3.setItemName("坐位体前屈");
        rcSubmitBean3.setItemUnit("(厘米)");
        rcSubmitBean3.setItemDes(IndexHelper.getTypeData(IndexHelper.SportType.SIT_AND_REACH));
        rcSubmitBean3.setItemValue("");
        rcSubmitBeans.add(rcSubmitBean3);

        RcSubmitBean rcSubmitBean4 = new RcSubmitBean();
        rcSubmitBean4.setOpen(false);
        rcSubmitBean4.setItemName("一分钟跳绳");
        rcSubmitBean4.setItemUnit("(个)");
        rcSubmitBean4.setItemDes(IndexHelper.getTypeData(IndexHelper.SportType.ONE_MINUTE_ROPE_SKIPPING));
        rcSubmitBean4.setItemValue("");
        rcSubmitBeans.add(rcSubmitBean4);

    }

    /**
     * Same first four items as signs "1"/"2", then one-minute sit-ups at index 4 and rope skipping
     * at index 5; toSubmit sends index 4 as pull_ups and index 5 as jump_rope.
     */
    private void handleThree2FourData() {
        RcSubmitBean rcSubmitBean0 = new RcSubmitBean();
        rcSubmitBean0.setOpen(false);
        rcSubmitBean0.setItemName("体重指数");
        rcSubmitBean0.setItemUnit("(BMI)");
        rcSubmitBean0.setItemDes(IndexHelper.getTypeData(IndexHelper.SportType.WEIGHT_INDEX));
        rcSubmitBean0.setItemValue("");
        rcSubmitBeans.add(rcSubmitBean0);

        RcSubmitBean rcSubmitBean1 = new RcSubmitBean();
        rcSubmitBean1.setOpen(false);
        rcSubmitBean1.setItemName("肺活量");
        rcSubmitBean1.setItemUnit("(毫升)");
        rcSubmitBean1.setItemDes(IndexHelper.getTypeData(IndexHelper.SportType.LUNG_CAPACITY));
        rcSubmitBean1.setItemValue("");
        rcSubmitBeans.add(rcSubmitBean1);

        RcSubmitBean rcSubmitBean2 = new RcSubmitBean();
        rcSubmitBean2.setOpen(false);
        rcSubmitBean2.setItemName("50米跑");
        rcSubmitBean2.setItemUnit("(秒)");
        rcSubmitBean2.setItemDes(IndexHelper.getTypeData(IndexHelper.SportType.FIFTY_METER_RUN));
        rcSubmitBean2.setItemValue("");
        rcSubmitBeans.add(rcSubmitBean2);

        RcSubmitBean rcSubmitBean3 = new RcSubmitBean();
        rcSubmitBean3.setOpen(false);
        rcSubmitBean3.setItemName("坐位体前屈");
        rcSubmitBean3.setItemUnit("(厘米)");
        rcSubmitBean3.setItemDes(IndexHelper.getTypeData(IndexHelper.SportType.SIT_AND_REACH));
        rcSubmitBean3.setItemValue("");
        rcSubmitBeans.add(rcSubmitBean3);

        RcSubmitBean rcSubmitBean4 = new RcSubmitBean();
        rcSubmitBean4.setOpen(false);
        rcSubmitBean4.setItemName("一分钟仰卧起坐");
        rcSubmitBean4.setItemUnit("(次)");
        rcSubmitBean4.setItemDes(IndexHelper.getTypeData(IndexHelper.SportType.ONE_MINUTE_SIT_UP));
        rcSubmitBean4.setItemValue("");
        rcSubmitBeans.add(rcSubmitBean4);

        RcSubmitBean rcSubmitBean5 = new RcSubmitBean();
        rcSubmitBean5.setOpen(false);
        rcSubmitBean5.setItemName("一分钟跳绳");
        rcSubmitBean5.setItemUnit("(个)");
        rcSubmitBean5.setItemDes(IndexHelper.getTypeData(IndexHelper.SportType.ONE_MINUTE_ROPE_SKIPPING));
        rcSubmitBean5.setItemValue("");
        rcSubmitBeans.add(rcSubmitBean5);

    }

    /**
     * Extends the "3"/"4" set with a 50 m x 8 shuttle run at index 5, which toSubmit sends as
     * stamina_run, and moves rope skipping to index 6.
     */
    private void handleFive2SixData() {
        RcSubmitBean rcSubmitBean0 = new RcSubmitBean();
        rcSubmitBean0.setOpen(false);
        rcSubmitBean0.setItemName("体重指数");
        rcSubmitBean0.setItemUnit("(BMI)");
        rcSubmitBean0.setItemDes(IndexHelper.getTypeData(IndexHelper.SportType.WEIGHT_INDEX));
        rcSubmitBean0.setItemValue("");
        rcSubmitBeans.add(rcSubmitBean0);

        RcSubmitBean rcSubmitBean1 = new RcSubmitBean();
        rcSubmitBean1.setOpen(false);
        rcSubmitBean1.setItemName("肺活量");
        rcSubmitBean1.setItemUnit("(毫升)");
        rcSubmitBean1.setItemDes(IndexHelper.getTypeData(IndexHelper.SportType.LUNG_CAPACITY));
        rcSubmitBean1.setItemValue("");
        rcSubmitBeans.add(rcSubmitBean1);

        RcSubmitBean rcSubmitBean2 = new RcSubmitBean();
        rcSubmitBean2.setOpen(false);
        rcSubmitBean2.setItemName("50米跑");
        rcSubmitBean2.setItemUnit("(秒)");
        rcSubmitBean2.setItemDes(IndexHelper.getTypeData(IndexHelper.SportType.FIFTY_METER_RUN));
        rcSubmitBean2.setItemValue("");
        rcSubmitBeans.add(rcSubmitBean2);

        RcSubmitBean rcSubmitBean3 = new RcSubmitBean();
        rcSubmitBean3.setOpen(false);
        rcSubmitBean3.setItemName("坐位体前屈");
        rcSubmitBean3.setItemUnit("(厘米)");
        rcSubmitBean3.setItemDes(IndexHelper.getTypeData(IndexHelper.SportType.SIT_AND_REACH));
        rcSubmitBean3.setItemValue("");
        rcSubmitBeans.add(rcSubmitBean3);

        RcSubmitBean rcSubmitBean4 = new RcSubmitBean();
        rcSubmitBean4.setOpen(false);
        rcSubmitBean4.setItemName("一分钟仰卧起坐");
        rcSubmitBean4.setItemUnit("(次)");
        rcSubmitBean4.setItemDes(IndexHelper.getTypeData(IndexHelper.SportType.ONE_MINUTE_SIT_UP));
        rcSubmitBean4.setItemValue("");
        rcSubmitBeans.add(rcSubmitBean4);

        RcSubmitBean rcSubmitBean5 = new RcSubmitBean();
        rcSubmitBean5.setOpen(false);
        rcSubmitBean5.setItemName("50米x8往返跑");
        rcSubmitBean5.setItemUnit("(分·秒)");
        rcSubmitBean5.setItemDes(IndexHelper.getTypeData(IndexHelper.SportType.FIFTY_EIGHT_SHUFFLE_RUN));
        rcSubmitBean5.setItemValue("");
        rcSubmitBeans.add(rcSubmitBean5);

        RcSubmitBean rcSubmitBean6 = new RcSubmitBean();
        rcSubmitBean6.setOpen(false);
        rcSubmitBean6.setItemName("一分钟跳绳");
        rcSubmitBean6.setItemUnit("(个)");
        rcSubmitBean6.setItemDes(IndexHelper.getTypeData(IndexHelper.SportType.ONE_MINUTE_ROPE_SKIPPING));
        rcSubmitBean6.setItemValue("");
        rcSubmitBeans.add(rcSubmitBean6);

    }

    /**
     * Default set: the shared first four, then standing long jump at 4, pull-ups (male) or sit-ups
     * (female) at 5 and the 1000/800 m run at 6; no rope-skipping item is added, so jump_rope
     * stays "".
     */
    private void handleOtherData() {
        RcSubmitBean rcSubmitBean0 = new RcSubmitBean();
        rcSubmitBean0.setOpen(false);
        rcSubmitBean0.setItemName("体重指数");
        rcSubmitBean0.setItemUnit("(BMI)");
        rcSubmitBean0.setItemDes(IndexHelper.getTypeData(IndexHelper.SportType.WEIGHT_INDEX));
        rcSubmitBean0.setItemValue("");
        rcSubmitBeans.add(rcSubmitBean0);

        RcSubmitBean rcSubmitBean1 = new RcSubmitBean();
        rcSubmitBean1.setOpen(false);
        rcSubmitBean1.setItemName("肺活量");
        rcSubmitBean1.setItemUnit("(毫升)");
        rcSubmitBean1.setItemDes(IndexHelper.getTypeData(IndexHelper.SportType.LUNG_CAPACITY));
        rcSubmitBean1.setItemValue("");
        rcSubmitBeans.add(rcSubmitBean1);

        RcSubmitBean rcSubmitBean2 = new RcSubmitBean();
        rcSubmitBean2.setOpen(false);
        rcSubmitBean2.setItemName("50米跑");
        rcSubmitBean2.setItemUnit("(秒)");
        rcSubmitBean2.setItemDes(IndexHelper.getTypeData(IndexHelper.SportType.FIFTY_METER_RUN));
        rcSubmitBean2.setItemValue("");
        rcSubmitBeans.add(rcSubmitBean2);

        RcSubmitBean rcSubmitBean3 = new RcSubmitBean();
        rcSubmitBean3.setOpen(false);
        rcSubmitBean3.setItemName("坐位体前屈");
        rcSubmitBean3.setItemUnit("(厘米)");
        rcSubmitBean3.setItemDes(IndexHelper.getTypeData(IndexHelper.SportType.SIT_AND_REACH));
        rcSubmitBean3.setItemValue("");
        rcSubmitBeans.add(rcSubmitBean3);

        RcSubmitBean rcSubmitBean4 = new RcSubmitBean();
        rcSubmitBean4.setOpen(false);
        rcSubmitBean4.setItemName("立定跳远");
        rcSubmitBean4.setItemUnit("(厘米)");
        rcSubmitBean4.setItemDes(IndexHelper.getTypeData(IndexHelper.SportType.STANDING_LONG_JUMP));
        rcSubmitBean4.setItemValue("");
        rcSubmitBeans.add(rcSubmitBean4);

        RcSubmitBean rcSubmitBean5 = new RcSubmitBean();
        rcSubmitBean5.setOpen(false);
        // The "\n" puts the combined male/female label on two lines in the item's name text.
        rcSubmitBean5.setItemName("引体向上(男)/\n1分钟仰卧起坐(女)");
        rcSubmitBean5.setItemUnit("(次)");
        rcSubmitBean5.setItemDes(IndexHelper.getTypeData(IndexHelper.SportType.CHINNING_MALE_AND_ONE_MINUTE_SIT_UP_FEMALE));
        rcSubmitBean5.setItemValue("");
        rcSubmitBeans.add(rcSubmitBean5);


        RcSubmitBean rcSubmitBean6 = new RcSubmitBean();
        rcSubmitBean6.setOpen(false);
        rcSubmitBean6.setItemName("1000(男)/\n800(女)米跑");
        rcSubmitBean6.setItemUnit("(分·秒)");
        rcSubmitBean6.setItemDes(IndexHelper.getTypeData(IndexHelper.SportType.EIGHT_HUNDRED_ONE_THOUSAND_METER_RUN));
        rcSubmitBean6.setItemValue("");
        rcSubmitBeans.add(rcSubmitBean6);

    }

    /**
     * Uses a vertical linear list; the adapter keeps a reference to rcSubmitBeans, so values
     * stored in the beans reappear whenever a row is rebound.
     */
    private void initView() {
        rcSubmit.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<RcSubmitBean, BaseViewHolder>(R.layout.item_criteria_03, rcSubmitBeans) {
            @Override
            protected void convert(BaseViewHolder helper, final RcSubmitBean item) {
                View root = helper.itemView;
                helper.setText(R.id.tv_item, item.getItemName());
                helper.setText(R.id.tv_unit, item.getItemUnit());
                helper.setText(R.id.tv_des, item.getItemDes());
                // Each bind of the row creates a fresh watcher that captures this bind's item, so
                // edits always go to the bean currently shown in the row.
                final int position = helper.getAdapterPosition();
                EditText etGrade = root.findViewById(R.id.et_grade);
                // Recycled views still carry the watcher of their previous item
                if (etGrade.getTag() instanceof TextWatcher) {
                    etGrade.removeTextChangedListener((TextWatcher) etGrade.getTag());
                }
                // The saved value is restored while the row has no watcher (old one removed, new
                // one not yet added), so this setText writes into no bean; with the old watcher
                // still attached it would overwrite the previous item's value.
                helper.setText(R.id.et_grade, item.getItemValue());
                TextWatcher textWatcher = new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Either branch stores a non-null string, which the isEmpty check in
                        // onViewClicked relies on.
                        if (s.length() > 0) {
                            item.setItemValue(s.toString());
                        } else {
                            item.setItemValue("");
                        }

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                // Adding the watcher after the setText above means only the user's own typing
                // updates item.
                etGrade.addTextChangedListener(textWatcher);
                // The tag holds the watcher so the next bind of this recycled view can find and
                // remove it.
                etGrade.setTag(textWatcher);


                // The open flag picks the up or down arrow and shows or removes the description;
                // GONE also frees the space it took in the row.
                if (item.isOpen()) {
                    helper.setImageDrawable(R.id.img_arrow, getResources().getDrawable(R.mipmap.up_sport));
                    root.findViewById(R.id.tv_des).setVisibility(View.VISIBLE);
                } else {
                    helper.setImageDrawable(R.id.img_arrow, getResources().getDrawable(R.mipmap.down_sport));
                    root.findViewById(R.id.tv_des).setVisibility(View.GONE);
                }

            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tapped item's open flag; notifyDataSetChanged then rebinds every row,
                // which reruns convert and so swaps watchers and restores values from the beans.
                boolean isOpen = rcSubmitBeans.get(position).isOpen();
                rcSubmitBeans.get(position).setOpen(!isOpen);
                mAdapter.notifyDataSetChanged();

            }
        });

        rcSubmit.setAdapter(mAdapter);


    }


    /**
     * Both views are wired to this method by FillInfo3ACtivity_ViewBinding, so the view id decides
     * between going back and submitting.
     */
    @OnClick({R.id.img_back, R.id.btn_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_go:
                // Submission needs only one filled item; e.g. with only BMI entered the loop
                // clears the flag and the other items are sent as "".
                boolean isAllNull = true;
                for (RcSubmitBean rcSubmitBean : rcSubmitBeans) {
                    if (!rcSubmitBean.getItemValue().isEmpty()) {
                        isAllNull = false;
                    }
                }
                if (isAllNull) {
                    ToastUtils.showMessage(this, "至少填写一项");
                    return;
                }
                toSubmit();
                break;
        }
    }

    private void toSubmit() {
        // Each branch reads the indices added by the handle method for the same sign; if the two
        // orders drift apart, values go out under the wrong parameter names, and a list shorter
        // than an index read here throws IndexOutOfBoundsException.
        if ("1".equals(mSign) || "2".equals(mSign)) {

            bmi = rcSubmitBeans.get(0).getItemValue();
            pulmonary = rcSubmitBeans.get(1).getItemValue();
            half_hundred = rcSubmitBeans.get(2).getItemValue();
            begin_bend = rcSubmitBeans.get(3).getItemValue();
            jump_rope = rcSubmitBeans.get(4).getItemValue();

        } else if ("3".equals(mSign) || "4".equals(mSign)) {

            bmi = rcSubmitBeans.get(0).getItemValue();
            pulmonary = rcSubmitBeans.get(1).getItemValue();
            half_hundred = rcSubmitBeans.get(2).getItemValue();
            begin_bend = rcSubmitBeans.get(3).getItemValue();
            pull_ups = rcSubmitBeans.get(4).getItemValue();
            jump_rope = rcSubmitBeans.get(5).getItemValue();

        } else if ("5".equals(mSign) || "6".equals(mSign)) {

            bmi = rcSubmitBeans.get(0).getItemValue();
            pulmonary = rcSubmitBeans.get(1).getItemValue();
            half_hundred = rcSubmitBeans.get(2).getItemValue();
            begin_bend = rcSubmitBeans.get(3).getItemValue();
            pull_ups = rcSubmitBeans.get(4).getItemValue();
            stamina_run = rcSubmitBeans.get(5).getItemValue();
            jump_rope = rcSubmitBeans.get(6).getItemValue();

        } else {
            bmi = rcSubmitBeans.get(0).getItemValue();
            pulmonary = rcSubmitBeans.get(1).getItemValue();
            half_hundred = rcSubmitBeans.get(2).getItemValue();
            begin_bend = rcSubmitBeans.get(3).getItemValue();
            long_jump = rcSubmitBeans.get(4).getItemValue();
            pull_ups = rcSubmitBeans.get(5).getItemValue();
            stamina_run = rcSubmitBeans.get(6).getItemValue();
        }

        // Profile values come from the "criteria_base_data" preferences; a missing key is sent as
        // "".
        SharedPreferences criteria = getSharedPreferences("criteria_base_data", Context.MODE_PRIVATE);
        // The token from SharedPreferencesUtil goes out as "key" and the raw sign as "grade",
        // alongside the profile and score fields.
        PostBuilder postBuilder = myOkHttp.post().url("https://api.sportsapp.example/home/exercise/addReview")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("grade", mSign)
                .addParam("sex", criteria.getString("sex", ""))
                .addParam("realname", criteria.getString("realname", ""))
                .addParam("national", criteria.getString("national", ""))
                .addParam("datebirth", criteria.getString("datebirth", ""))
                .addParam("school", criteria.getString("school", ""))
                .addParam("class_grade", criteria.getString("class_grade", ""))
                .addParam("student_id", criteria.getString("student_id", ""))
                .addParam("sports_teacher", criteria.getString("sports_teacher", ""))
                .addParam("teacher_charge", criteria.getString("teacher_charge", ""))
                .addParam("parents", criteria.getString("parents", ""))
                .addParam("bmi", bmi)
                .addParam("pulmonary", pulmonary)
                .addParam("half_hundred", half_hundred)
                .addParam("begin_bend", begin_bend)
                .addParam("long_jump", long_jump)
                .addParam("pull_ups", pull_ups)
                .addParam("stamina_run", stamina_run)
                .addParam("jump_rope", jump_rope);

        // The request runs asynchronously through MyOkHttp; on failure its error message is shown
        // and the screen stays open so the user can try again.
        postBuilder.enqueue(new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showMessage(FillInfo3ACtivity.this, error_msg);

            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    // Only status 1 counts as success: it posts the "fillInfo3" string on EventBus
                    // for any subscribers, shows the server's msg and closes the screen. Any other
                    // status leaves the screen open with no message.
                    int status = response.getInt("status");
                    if (status == 1) {
                        String msg = response.getString("msg");
                        EventBus.getDefault().post("fillInfo3");
                        ToastUtils.showMessage(FillInfo3ACtivity.this, msg);
                        finish();
                    }

                } catch (JSONException e) {
                    // A response without "status", or with status 1 but no "msg", lands here and
                    // shows the JSON exception text.
                    ToastUtils.showMessage(FillInfo3ACtivity.this, e.getMessage());
                }
            }
        });
    }
}
