/*
 * Health risk questionnaire, type 1, on the shared assessment screen. Gson parses the problems
 * array into beans for the question-details adapter, whose selections become the submitted
 * answers.
 */
package com.example.why.leadingperson.activity.health.assessment;

import android.support.v7.widget.RecyclerView;

import com.example.why.leadingperson.adapter.QuestionDetailsRecyclerViewAdapter;
import com.example.why.leadingperson.bean.QuestionDetails;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 健康风险评估问卷
 */
public class HealthRiskAssessmentActivity extends AssessmentActivity {

    private QuestionDetailsRecyclerViewAdapter adapter;

    @Override
    protected String getTitleText() {
        return "健康风险评估";
    }

    @Override
    protected int getType() {
        return 1;
    }

    @Override
    protected RecyclerView.Adapter createAdapter(JSONArray problems) {
        List<QuestionDetails.ResultBean.ProblemBean> list = new Gson().fromJson(problems.toString(),
                new TypeToken<List<QuestionDetails.ResultBean.ProblemBean>>() {
                }.getType());
        adapter = new QuestionDetailsRecyclerViewAdapter(this, list);
        // Sends the adapter's header taps to the base class's sex and age dialogs.
        adapter.setOnEtClickListener(this::onHeaderClick);
        return adapter;
    }

    @Override
    protected Map<Integer, Map<Integer, String>> getAnswers() {
        // Reads the adapter built in createAdapter; PsychologicalStateAssessmentActivity reuses
        // this same wiring.
        return adapter.getSelectData();
    }
}
