/*
 * Same questionnaire screen and adapter as the health risk one, with its own title and type code
 * 2.
 */
package com.example.why.leadingperson.activity.health.assessment;

/**
 * 心理状态评估问卷（与健康风险评估同样的问卷界面，题目不同）
 */
public class PsychologicalStateAssessmentActivity extends HealthRiskAssessmentActivity {

    @Override
    protected String getTitleText() {
        return "心理状态评估";
    }

    @Override
    protected int getType() {
        return 2;
    }
}
