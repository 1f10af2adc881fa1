/*
 * Constitution questionnaire, type 3, on the shared assessment screen. Gson parses the questions
 * into TCMProblemBean items for the TCM adapter, whose selections supply the submitted answers.
 */
package com.example.why.leadingperson.activity.health.assessment;

import android.support.v7.widget.RecyclerView;

import com.example.why.leadingperson.adapter.TCMDetailsRecyclerViewAdapter;
import com.example.why.leadingperson.bean.TCMProblemBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 中医体质辨识问卷：每题属于一种体质（pyc_type），提交后得出体质报告
 */
public class TCMReportActivity extends AssessmentActivity {

    private TCMDetailsRecyclerViewAdapter adapter;

    @Override
    protected String getTitleText() {
        return "中医体质辨识";
    }

    @Override
    protected int getType() {
        return 3;
    }

    @Override
    protected RecyclerView.Adapter createAdapter(JSONArray problems) {
        List<TCMProblemBean> list = new Gson().fromJson(problems.toString(),
                new TypeToken<List<TCMProblemBean>>() {
                }.getType());
        adapter = new TCMDetailsRecyclerViewAdapter(this, list);
        // Header taps go to the base class dialogs for sex and age.
        adapter.setOnEtClickListener(this::onHeaderClick);
        return adapter;
    }

    @Override
    protected Map<Integer, Map<Integer, String>> getAnswers() {
        // Valid only after createAdapter has run; the base class reaches this only after the
        // header row is showing.
        return adapter.getSelectData();
    }
}
