/*
 * Base screen for a questionnaire. Subclasses supply the title, the category number, the adapter
 * built from the question array, and the collected answers. onCreate sets up the list, records the
 * view at adapter position 0 as headerView through an attach listener, and calls getQuestions,
 * which stores questionCount and installs the subclass adapter. onHeaderClick fills sex and age
 * from pick lists. submit checks the header fields and that the answer map has at least
 * questionCount entries, then posts everything with the answers serialized by toJson; a status 1
 * reply shows the result in a non-cancelable dialog whose OK button closes the screen.
 */
package com.example.why.leadingperson.activity.health.assessment;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评估问卷：第一行为基本资料（姓名、性别、年龄、身高、体重），其后为问卷题目；提交后显示评估结果
 */
public abstract class AssessmentActivity extends BaseActivity {

    /**
     * Labels for the sex picker; the chosen index plus one is stored, so the first entry gives 1
     * and the second gives 2.
     */
    private static final String[] SEX = {"男", "女"};

    private RecyclerView recyclerView;
    /**
     * The row at adapter position 0, taken when it attaches; onHeaderClick and submit read the
     * basic-information inputs from it and do nothing while it is null.
     */
    private View headerView;
    /**
     * Number of questions from the last load; submit needs at least this many answer entries.
     */
    private int questionCount;
    /**
     * 0 means not chosen yet; submit refuses while it is 0.
     */
    private int sex;
    /**
     * 0 means not chosen yet; picks run from 1 to 100.
     */
    private int age;

    /** 标题 */
    protected abstract String getTitleText();

    /** 问卷类别：1 健康风险评估，2 心理状态评估，3 中医体质辨识 */
    protected abstract int getType();

    /** 用题目建立列表的adapter */
    protected abstract RecyclerView.Adapter createAdapter(JSONArray problems);

    /** 已选答案：题目位置 -> 选项 */
    protected abstract Map<Integer, Map<Integer, String>> getAnswers();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment);
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleText());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Position 0 is the header row, and keeping its view lets the base class read inputs that
        // the subclass adapter placed there; detaching does not clear it.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (recyclerView.getChildAdapterPosition(view) == 0) {
                    headerView = view;
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        getQuestions();
    }

    /** 基本资料中的性别(0)、年龄(1)选择 */
    protected void onHeaderClick(int which) {
        if (headerView == null) {
            return;
        }
        // 0 opens the sex picker and any other value opens the age picker.
        if (which == 0) {
            new AlertDialog.Builder(this).setTitle("性别").setItems(SEX, (dialog, i) -> {
                // The picked value is stored and also written into the header's text view, which
                // is why a null header is ignored above.
                sex = i + 1;
                ((TextView) headerView.findViewById(R.id.tv_sex)).setText(SEX[i]);
            }).show();
        } else {
            // Builds the labels "1" to "100"; picking index i stores age i + 1, so the last entry
            // gives 100.
            String[] ages = new String[100];
            for (int i = 0; i < ages.length; i++) {
                ages[i] = String.valueOf(i + 1);
            }
            new AlertDialog.Builder(this).setTitle("年龄").setItems(ages, (dialog, i) -> {
                age = i + 1;
                ((TextView) headerView.findViewById(R.id.tv_age)).setText(ages[i]);
            }).show();
        }
    }

    /**
     * Asks for the questions of the category from getType; they come back under result.problem.
     */
    private void getQuestions() {
        ((MyApplication) getApplication()).mMyOkhttp.post()
                .url("https://api.example/Home/health/assess_question")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("type", String.valueOf(getType()))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(AssessmentActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            if (response.getInt("status") == 1) {
                                JSONArray problems = response.getJSONObject("result").getJSONArray("problem");
                                // Stored before the adapter is built so submit's completeness
                                // check matches the questions just loaded.
                                questionCount = problems.length();
                                //每题一种视图类型，保持各题已建好的选项
                                recyclerView.setItemViewCacheSize(questionCount + 1);
                                // Any adapter from an earlier load is replaced by the one the
                                // subclass builds from this array.
                                recyclerView.setAdapter(createAdapter(problems));
                            } else {
                                ToastUtils.showMessage(AssessmentActivity.this, response.getString("msg"));
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(AssessmentActivity.this, e.getMessage());
                        }
                    }
                });
    }

    /**
     * Needs headerView to be set; both callers check that first.
     */
    private String headerText(int id) {
        return ((TextView) headerView.findViewById(id)).getText().toString().trim();
    }

    /** {"题目位置":{"选项下标":"选项值"}}，中医体质题另有 "-1": 体质类型 */
    private String toJson(Map<Integer, Map<Integer, String>> answers) {
        // Integer keys become strings because JSON names are strings, so {0: {2: "B"}} serializes
        // as {"0":{"2":"B"}}, in the map's own iteration order.
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<Integer, Map<Integer, String>> answer : answers.entrySet()) {
                JSONObject options = new JSONObject();
                for (Map.Entry<Integer, String> option : answer.getValue().entrySet()) {
                    options.put(String.valueOf(option.getKey()), option.getValue());
                }
                json.put(String.valueOf(answer.getKey()), options);
            }
        } catch (JSONException e) {
            // After the toast, whatever was built so far is still returned and sent.
            ToastUtils.showMessage(this, e.getMessage());
        }
        return json.toString();
    }

    private void submit() {
        // Nothing happens until the header row has attached, since every basic field is read from
        // it.
        if (headerView == null) {
            return;
        }
        String name = headerText(R.id.et_name);
        // Height and weight are only checked for being non-empty, and they are sent as the typed
        // strings.
        if (name.isEmpty() || sex == 0 || age == 0 || headerText(R.id.et_height).isEmpty() || headerText(R.id.et_weight).isEmpty()) {
            ToastUtils.showMessage(this, "请填写基本资料");
            return;
        }
        Map<Integer, Map<Integer, String>> answers = getAnswers();
        // Only the entry count is compared, so with 10 questions a map of 9 entries is refused and
        // one of 10 passes.
        if (answers.size() < questionCount) {
            ToastUtils.showMessage(this, "请回答全部问题");
            return;
        }
        ((MyApplication) getApplication()).mMyOkhttp.post()
                .url("https://api.example/Home/health/assess_submit")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("type", String.valueOf(getType()))
                .addParam("name", name)
                .addParam("sex", String.valueOf(sex))
                .addParam("age", String.valueOf(age))
                .addParam("height", headerText(R.id.et_height))
                .addParam("weight", headerText(R.id.et_weight))
                .addParam("answers", toJson(answers))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(AssessmentActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            if (response.getInt("status") == 1) {
                                JSONObject result = response.getJSONObject("result");
                                // Not cancelable, so the only way out is the OK button, which
                                // closes the screen.
                                new AlertDialog.Builder(AssessmentActivity.this)
                                        .setTitle(result.getString("title"))
                                        .setMessage(result.getString("content"))
                                        .setCancelable(false)
                                        .setPositiveButton("确定", (dialog, i) -> finish())
                                        .show();
                            } else {
                                ToastUtils.showMessage(AssessmentActivity.this, response.getString("msg"));
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(AssessmentActivity.this, e.getMessage());
                        }
                    }
                });
    }
}
