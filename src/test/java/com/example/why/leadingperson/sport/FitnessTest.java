/*
 * Robolectric tests of the students' fitness-test screens, each starting from a fresh app with a
 * new user signed in. The first test walks the four-step entry form: details, then band, then
 * grade, then the results list. It checks the validation toast at the first and last steps, then
 * reads the stored report back from the stub server through SportTests.post. The second test posts
 * two reports straight to the server, for grades "8" and "4". It then checks how the report
 * screen's second tab grades and rates each result.
 */
package com.example.why.leadingperson.sport;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.sport.ChangeAimDeailActivity;
import com.example.why.leadingperson.activity.sport.FillInfo0ACtivity;
import com.example.why.leadingperson.activity.sport.FillInfo1ACtivity;
import com.example.why.leadingperson.activity.sport.FillInfo2ACtivity;
import com.example.why.leadingperson.activity.sport.FillInfo3ACtivity;
import com.example.why.leadingperson.activity.sport.fragment.CriteriaFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.example.why.leadingperson.AppTests.open;
import static com.example.why.leadingperson.AppTests.openNext;
import static com.example.why.leadingperson.AppTests.row;
import static com.example.why.leadingperson.AppTests.tap;
import static com.example.why.leadingperson.AppTests.type;
import static com.example.why.leadingperson.AppTests.waitFor;
import static com.example.why.leadingperson.AppTests.waitForToast;
import static com.example.why.leadingperson.sport.SportTests.post;
import static com.example.why.leadingperson.sport.SportTests.signedIn;
import static com.example.why.leadingperson.sport.SportTests.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Students' fitness tests: entering one, and the report of a grade graded by the standards.
 */
@RunWith(RobolectricTestRunner.class)
public class FitnessTest {

    @Before
    public void setUp() throws Exception {
        // Resets the app, clears EventBus's default instance and resets SportActivity's static
        // type and target before signing in. Without this, screens and values left by an earlier
        // test could still affect this one.
        signedIn();
    }

    /**
     * Casts without checking, so a view that is not a TextView fails the test with a
     * ClassCastException. Unlike SportScreensTest's helper, this one does not trim.
     */
    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void aStudentsTestIsEnteredAndSubmitted() throws Exception {
        FillInfo0ACtivity base = open(FillInfo0ACtivity.class, null);
        type(base, R.id.tv_name, "李小明");
        // Only the name is typed here, so tapping on must be refused with the all-fields toast.
        tap(base, R.id.btn_go);
        waitForToast("所有信息必须填写！");
        ((TextView) base.findViewById(R.id.tv_select_date)).setText("2010-05-04");
        // Each field gets "填" followed by its own id, so every value is different and none is
        // empty.
        int[] fields = {R.id.tv_nation, R.id.et_school, R.id.et_class, R.id.et_student_no, R.id.et_gym_teacher,
                R.id.et_teacher, R.id.et_parents};
        for (int id : fields) {
            type(base, id, "填" + id);
        }
        // Picking the female option is what makes the report's sex come back as "2" further down.
        tap(base, R.id.sign_sex_woman1);
        tap(base, R.id.btn_go);
        // openNext takes the activity that the previous screen started, so the steps must run in
        // this order.
        FillInfo1ACtivity band = openNext(FillInfo1ACtivity.class);
        tap(row(band.findViewById(R.id.rc_criteria_02), 3));
        tap(band, R.id.btn_go);
        FillInfo2ACtivity grade = openNext(FillInfo2ACtivity.class);
        tap(row(grade.findViewById(R.id.rc_grade), 1));
        tap(grade.findViewById(R.id.btn_go));
        FillInfo3ACtivity results = openNext(FillInfo3ACtivity.class);
        // The band row and grade row chosen above yield the sign "8". The same value is later sent
        // as grade "8" to getReview.
        assertEquals("8", results.getIntent().getStringExtra("sign"));
        tap(results, R.id.btn_go);
        // Tapping on with every result row empty must give the at-least-one toast before anything
        // is sent.
        waitForToast("至少填写一项");
        RecyclerView rows = results.findViewById(R.id.rc_submit);
        ((EditText) row(rows, 2).findViewById(R.id.et_grade)).setText("8.6");
        ((EditText) row(rows, 6).findViewById(R.id.et_grade)).setText("3'55");
        tap(results, R.id.btn_go);
        waitForToast("提交成功");
        // A successful submit closes all four entry screens, not only the last one.
        assertTrue(results.isFinishing() && base.isFinishing() && band.isFinishing() && grade.isFinishing());
        JSONObject report = post("/home/exercise/getReview", "key", token(), "grade", "8").getJSONObject("result");
        assertEquals("李小明", report.getString("realname"));
        assertEquals("2", report.getString("sex"));
        assertEquals("8.6", report.getJSONObject("mark").getJSONObject("half_hundred").getString("mark"));
        assertEquals("3'55", report.getJSONObject("mark").getJSONObject("stamina_run").getString("mark"));
    }

    @Test
    public void aGradesReportShowsEachResultGradedAndAGradeWithoutOneSaysSo() throws Exception {
        // The same boy's report is stored for grade "8" and for grade "4", so both report screens
        // below have data. The empty begin_bend, long_jump and jump_rope values test how missing
        // results are shown.
        for (String grade : new String[] {"8", "4"}) {
            post("/home/exercise/addReview", "key", token(), "grade", grade, "sex", "1", "realname", "王强", "national", "汉族",
                    "datebirth", "2010-01-05", "school", "一中", "class_grade", "初二(1)班", "student_id", "8", "sports_teacher",
                    "李", "teacher_charge", "张", "parents", "王", "bmi", "26.1", "pulmonary", "2600", "half_hundred", "9.0",
                    "begin_bend", "", "long_jump", "", "pull_ups", "3", "stamina_run", "3.50", "jump_rope", "");
        }
        // The toast is raised for the first page, which has no report for its grade. The posted
        // report appears on the second tab.
        ChangeAimDeailActivity report = open(ChangeAimDeailActivity.class, new Intent().putExtra("sign", 7));
        waitForToast("暂无该年级的测评报告");
        ViewPager pages = report.findViewById(R.id.vp_criteria);
        // xTab's first child is the strip that holds the tab views, and its child 1 is the second
        // tab.
        tap(((ViewGroup) ((ViewGroup) report.findViewById(R.id.xTab)).getChildAt(0)).getChildAt(1));
        assertEquals(1, pages.getCurrentItem());
        // Index 1 in the fragment manager is the second page's CriteriaFragment. Its view is read
        // only after the tab has been selected.
        View page = ((CriteriaFragment) report.getSupportFragmentManager().getFragments().get(1)).getView();
        // The report arrives asynchronously, so the test waits for the name before it checks any
        // row.
        waitFor(() -> text(page.findViewById(R.id.base_info_name)).equals("姓名：王强"));
        // A BMI of 26.1 scores 60 and is rated as a pass, while a lung capacity of 2600 scores 90
        // and is rated excellent.
        assertResult(page, R.id.ll_weight_index, null, "成绩26.1", "得分60", "及格");
        assertResult(page, R.id.ll_lung_capacity, null, "成绩2600", "得分90", "优秀");
        assertResult(page, R.id.ll_50_run, null, "成绩9.0", "得分60", "及格");
        // Titles are checked only on rows whose label depends on sex or grade. For a grade-8 boy,
        // these show the 1000 m run and pull-ups.
        assertResult(page, R.id.ll_1000_800_run, "1000米跑", "成绩3.50", "得分90", "优秀");
        assertResult(page, R.id.ll_pull_up_sit_up, "引体向上", "成绩3", "得分30", "不及格");
        // long_jump was posted empty, so the row shows its bare labels and an empty rating.
        assertResult(page, R.id.ll_standing_long_jump, null, "成绩", "得分", "");

        // in grade 4 a boy's pull_ups are his sit-ups, on the sit-up row
        ChangeAimDeailActivity primary = open(ChangeAimDeailActivity.class, new Intent().putExtra("sign", 3));
        waitForToast("暂无该年级的测评报告");
        // Sign 3 uses the same tab layout, and its second tab shows the grade-4 report.
        tap(((ViewGroup) ((ViewGroup) primary.findViewById(R.id.xTab)).getChildAt(0)).getChildAt(1));
        View fourth = ((CriteriaFragment) primary.getSupportFragmentManager().getFragments().get(1)).getView();
        waitFor(() -> text(fourth.findViewById(R.id.base_info_name)).equals("姓名：王强"));
        assertResult(fourth, R.id.ll_sit_up, "一分钟仰卧起坐", "成绩3", "得分30", "不及格");
    }

    /**
     * Child 0 of the item is the title and child 2 a group of mark, score and rating. A null title
     * skips the title check.
     */
    private static void assertResult(View page, int id, String title, String mark, String score, String rate) {
        LinearLayout item = page.findViewById(id);
        if (title != null) {
            assertEquals(title, text(item.getChildAt(0)));
        }
        ViewGroup result = (ViewGroup) item.getChildAt(2);
        assertEquals(mark, text(result.getChildAt(0)));
        assertEquals(score, text(result.getChildAt(1)));
        assertEquals(rate, text(result.getChildAt(2)));
    }
}
