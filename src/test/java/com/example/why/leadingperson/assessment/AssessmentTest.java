/*
 * Drives the health screens under Robolectric. Each test signs in through the shared AppTests
 * helpers, opens a screen, acts on its views and waits for the asynchronous server reply before it
 * checks toasts, dialogs, list rows or started activities. The questionnaire helpers rely on row 0
 * of the recycler being the basic-data header, so row n is question n. resultTitle reads the
 * result dialog's title and message as one string. For the order tests, write opens the
 * professional's form with the extras the received-orders list passes. Each newUser or signIn call
 * replaces the signed-in user, so the user signed in last is the one acting.
 */
package com.example.why.leadingperson.assessment;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.TishinengActivity;
import com.example.why.leadingperson.activity.historicalPrescriptionActivity;
import com.example.why.leadingperson.activity.shengtisjkActivity;
import com.example.why.leadingperson.activity.shujujianceActivity;
import com.example.why.leadingperson.activity.tishinengTActivity;
import com.example.why.leadingperson.activity.health.HealthServiceOrderActivity;
import com.example.why.leadingperson.activity.health.IdentityListActivity;
import com.example.why.leadingperson.activity.health.IncomeActivity;
import com.example.why.leadingperson.activity.health.MyHealthCenterActivity;
import com.example.why.leadingperson.activity.health.MyHealthMainActivity;
import com.example.why.leadingperson.activity.health.assessment.EvaluationQueryActivity;
import com.example.why.leadingperson.activity.health.assessment.HealthRiskAssessmentActivity;
import com.example.why.leadingperson.activity.health.assessment.PsychologicalStateAssessmentActivity;
import com.example.why.leadingperson.activity.health.assessment.TCMReportActivity;
import com.example.why.leadingperson.app.MyApplication;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static com.example.why.leadingperson.AppTests.freshApp;
import static com.example.why.leadingperson.AppTests.nextStarted;
import static com.example.why.leadingperson.AppTests.open;
import static com.example.why.leadingperson.AppTests.openNext;
import static com.example.why.leadingperson.AppTests.passwordLogin;
import static com.example.why.leadingperson.AppTests.row;
import static com.example.why.leadingperson.AppTests.rows;
import static com.example.why.leadingperson.AppTests.signIn;
import static com.example.why.leadingperson.AppTests.tap;
import static com.example.why.leadingperson.AppTests.tapItem;
import static com.example.why.leadingperson.AppTests.type;
import static com.example.why.leadingperson.AppTests.waitFor;
import static com.example.why.leadingperson.AppTests.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The health assessment jobs: the three questionnaires, the fitness report with the professionals it
 * points to, reports and prescriptions written for an order, historical prescriptions and the personal
 * health centre, through the app's own screens and the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class AssessmentTest {

    /**
     * Set again before every test; newUser and the page check cast it to MyApplication to read the
     * signed-in user's info.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = freshApp();
    }

    /**
     * Order id that the professionals write for. write parses it to the int "order_id" extra, and
     * the consultation URL embeds it as text; a test uses "6999" as the id the server rejects.
     */
    private static final String ORDER = "6001";

    /** A questionnaire, opened and loaded: the basic-data row and one row a question. */
    private static <T extends Activity> RecyclerView questionnaire(Class<T> cls, int questions) throws Exception {
        RecyclerView list = open(cls, null).findViewById(R.id.recyclerView);
        // The list fills asynchronously, so wait for the header plus one row a question, e.g. 3
        // questions gives 4 rows.
        waitFor(() -> rows(list) == questions + 1);
        return list;
    }

    /** Picks row n of the open list dialog. */
    private static void pick(int n) {
        // The sex or age tap just before opens this list dialog, so the latest dialog is the one
        // to pick from.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        tapItem(dialog.getListView(), n);
    }

    private static void fillBasics(RecyclerView list, String name, int sex, int age, String height, String weight) {
        View header = row(list, 0);
        ((TextView) header.findViewById(R.id.et_name)).setText(name);
        tap(header.findViewById(R.id.tv_sex));
        // sex is already a row index (0 or 1) in the dialog's list.
        pick(sex);
        tap(header.findViewById(R.id.tv_age));
        // The age list's row index is age minus one, so age 30 picks row 29.
        pick(age - 1);
        ((TextView) header.findViewById(R.id.et_height)).setText(height);
        ((TextView) header.findViewById(R.id.et_weight)).setText(weight);
    }

    private static View withText(View v, String text) {
        // contentEquals compares against whatever CharSequence the view holds, so styled or
        // editable text still matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // Depth-first over the children; the first match in view order wins, and a leaf view ends
        // the loop at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // null when no view below v shows exactly that text.
        return null;
    }

    /** Taps the option with that text in question n (from 1). */
    private static void answer(RecyclerView list, int question, String option) {
        // question is the row index as well, because row 0 holds the basic data.
        tap(withText(row(list, question), option));
    }

    private static String resultTitle() throws Exception {
        // The result dialog appears only after the server answers, so wait until it is showing and
        // has its message view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Title and message are joined with "|" so one assertEquals checks both.
        return ((TextView) dialog.findViewById(R.id.alertTitle)).getText() + "|"
                + ((TextView) dialog.findViewById(android.R.id.message)).getText();
    }

    @Test
    public void psychologicalAssessmentNeedsBasicDataThenGivesTheResult() throws Exception {
        signIn();
        RecyclerView list = questionnaire(PsychologicalStateAssessmentActivity.class, 3);
        Activity screen = (Activity) list.getContext();
        // Submitting before the basic data is filled in is refused with a toast.
        tap(screen, R.id.btn_submit);
        assertEquals("请填写基本资料", ShadowToast.getTextOfLatestToast());
        fillBasics(list, "王小明", 0, 30, "175", "70");
        answer(list, 1, "有几天");
        answer(list, 2, "一半以上时间");
        // Only questions 1 and 2 are answered here, so the screen refuses again.
        tap(screen, R.id.btn_submit);
        assertEquals("请回答全部问题", ShadowToast.getTextOfLatestToast());
        answer(list, 3, "没有");
        tap(screen, R.id.btn_submit);
        assertEquals("心理状态：轻度情绪困扰|评估得分 3，注意休息，保持规律作息。", resultTitle());
    }

    @Test
    public void healthRiskCountsTheCheckedBoxesAndTheBmiAndRefusesAnEmptyChoice() throws Exception {
        signIn();
        RecyclerView list = questionnaire(HealthRiskAssessmentActivity.class, 4);
        Activity screen = (Activity) list.getContext();
        fillBasics(list, "李梅", 1, 45, "160", "68");
        answer(list, 1, "每天吸烟");
        answer(list, 2, "1-2次");
        answer(list, 3, "高血压");
        // A second tap on the same box unchecks it, leaving question 3 with nothing chosen.
        answer(list, 3, "高血压");
        answer(list, 4, "5-7小时");
        // a multiple choice with every box unchecked again passes the screen's count, not the server
        tap(screen, R.id.btn_submit);
        waitForToast("请回答全部问题");
        answer(list, 3, "糖尿病");
        answer(list, 3, "冠心病");
        tap(screen, R.id.btn_submit);
        // The BMI follows from the basics: 68 / (1.60 × 1.60) = 26.5625, shown to one decimal as
        // 26.6.
        assertEquals("健康风险：高风险|BMI 26.6（超重），风险得分 7。", resultTitle());
    }

    @Test
    public void tcmQuestionnaireReportsTheLeadingConstitution() throws Exception {
        signIn();
        RecyclerView list = questionnaire(TCMReportActivity.class, 4);
        fillBasics(list, "李梅", 1, 45, "160", "52");
        answer(list, 1, "经常");
        answer(list, 2, "总是");
        answer(list, 3, "有时");
        answer(list, 4, "很少");
        tap((Activity) list.getContext(), R.id.btn_submit);
        // The title names the constitution with the top score, 气虚质 at 100; the message lists each
        // score on its own line.
        assertEquals("您的体质：气虚质|平和质 75分\n气虚质 100分\n阳虚质 50分\n阴虚质 25分", resultTitle());
    }

    /** Pulls the screen's list down. */
    private static void pull(Activity screen) {
        ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoRefresh();
    }

    @Test
    public void withoutAReportTheFitnessPageFindsACoachOrAPrescriber() throws Exception {
        signIn();
        TishinengActivity report = open(TishinengActivity.class, null);
        // The pull starts the load; a user who has just signed in has no report, hence the toast
        // and the two visible buttons.
        pull(report);
        waitForToast("暂无报告");
        String[] roles = {"健身教练", "运动处方师"};
        int[] buttons = {R.id.btn_other, R.id.btn_other_1};
        // buttons[i] is paired with roles[i], the category expected on the first expert row that
        // the button leads to.
        for (int i = 0; i < 2; i++) {
            assertEquals(View.VISIBLE, report.findViewById(buttons[i]).getVisibility());
            tap(report, buttons[i]);
            // Takes the screen the button tap started.
            IdentityListActivity experts = openNext(IdentityListActivity.class);
            pull(experts);
            RecyclerView list = experts.findViewById(R.id.recyclerView);
            waitFor(() -> rows(list) > 0);
            assertEquals(roles[i], ((TextView) row(list, 0).findViewById(R.id.tv_cat_name)).getText().toString());
        }
    }

    /** Signs a new user in; returns the user's id. */
    private int newUser() throws Exception {
        signIn();
        // Read right after signIn, so the id belongs to the user just created.
        return ((MyApplication) app).userInfo.getUser_id();
    }

    /** The professional's form for the order, as the received-orders list opens it. */
    private tishinengTActivity write(int type, int buyer, String orderId, int accepter, String content) {
        // The same extras the received-orders list passes. type chooses what is written; the
        // historical-prescription test shows types 2 and 3 listed as prescriptions and type 1 not.
        tishinengTActivity form = open(tishinengTActivity.class, new Intent(app, tishinengTActivity.class)
                .putExtra("type", type).putExtra("user_id", buyer).putExtra("order_id", Integer.parseInt(orderId))
                .putExtra("accepter_id", accepter));
        type(form, R.id.et_content, content);
        // Submits at once; each caller checks the toast or waits for the form to finish.
        tap(form, R.id.btn_submit);
        return form;
    }

    private static String page(String url) throws Exception {
        // try-with-resources closes the stream after the page is read.
        try (InputStream in = new URL(url).openStream()) {
            // The "\\A" delimiter makes the Scanner return the whole stream as a single token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void aProfessionalWritesForAnOrderAndItsConsultationPageShowsIt() throws Exception {
        int buyer = newUser();
        int professional = newUser();
        // Empty content is refused on the screen before any request.
        tishinengTActivity form = write(2, buyer, ORDER, professional, "");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_content, "快走每周5次，每次40分钟。");
        tap(form, R.id.btn_submit);
        // The form finishes only once the server accepts the text.
        waitFor(form::isFinishing);
        // An order id the server does not know: the toast appears and the form stays open.
        form = write(1, buyer, "6999", professional, "心肺耐力良好。");
        waitForToast("订单不存在");
        assertFalse(form.isFinishing());

        // The page is addressed by the order, buyer and professional ids.
        String url = "http://api.health-orders.example/home/Prescription/improve/order_id/" + ORDER + "/user_id/" + buyer
                + "/accepter_id/" + professional + ".html_static";
        EvaluationQueryActivity query = open(EvaluationQueryActivity.class,
                new Intent(app, EvaluationQueryActivity.class).putExtra("url", url));
        // The query screen loads exactly the URL it was given into its WebView.
        assertEquals(url, shadowOf((WebView) query.findViewById(R.id.web_view)).getLastLoadedUrl());
        // userInfo now holds the professional, the last user signed in, so the page is expected to
        // carry the professional's name.
        assertTrue(page(url).contains("运动处方（" + ((MyApplication) app).userInfo.getUser_name()));
        assertTrue(page(url).contains("快走每周5次，每次40分钟。"));
    }

    @Test
    public void theBuyerReadsReportsAndOnlyPrescriptionsAreHistorical() throws Exception {
        // signIn returns the phone so the buyer can sign back in later.
        String buyerPhone = signIn();
        int buyer = ((MyApplication) app).userInfo.getUser_id();
        int professional = newUser();
        String[] contents = {"心肺耐力良好。", "快走每周5次。", "黄芪15克，煎服两周。"};
        // One report each of types 1 to 3, with contents[type - 1] as its text.
        for (int type = 1; type <= 3; type++) {
            tishinengTActivity form = write(type, buyer, ORDER, professional, contents[type - 1]);
            waitFor(form::isFinishing);
        }
        // The professional was signed in last, so the buyer signs in again by password.
        Activity login = passwordLogin(buyerPhone, "secret");
        waitFor(login::isFinishing);
        // Consumes the screen the login started so it is not taken for a later screen.
        nextStarted();

        TishinengActivity report = open(TishinengActivity.class, null);
        pull(report);
        RecyclerView all = report.findViewById(R.id.recyclerView);
        // All three pieces written for the order show as reports.
        waitFor(() -> rows(all) == 3);
        // With reports present, the find-a-coach button is hidden.
        assertEquals(View.GONE, report.findViewById(R.id.btn_other).getVisibility());
        for (int i = 0; i < 10; i++) { // a page of newer reports moves the prescriptions to page 2
            tishinengTActivity form = write(1, buyer, ORDER, professional, "复测" + i);
            waitFor(form::isFinishing);
        }

        RecyclerView prescriptions = open(historicalPrescriptionActivity.class, null).findViewById(R.id.recyclerView);
        // Only the type 2 and 3 pieces are listed. Row 0 is the type 3 one, written later, and row
        // 1 shows contents[1].
        waitFor(() -> rows(prescriptions) == 2);
        assertEquals("中医药处方", ((TextView) row(prescriptions, 0).findViewById(R.id.tv_type)).getText().toString());
        assertEquals(contents[1], ((TextView) row(prescriptions, 1).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void healthCentreEntriesOpenTheirScreens() throws Exception {
        signIn();
        MyHealthCenterActivity centre = open(MyHealthCenterActivity.class, null);
        // entries[i] is paired with screens[i]; each tap must start exactly that activity.
        int[] entries = {R.id.ll_shujujiance, R.id.ll_jiankangpinggubaogao, R.id.ll_xinlijiankangpingce,
                R.id.ll_shentichangguishujuku, R.id.ll_zyttwenjuan, R.id.ll_Income, R.id.ll_healthServiceOrder,
                R.id.ll_historicalPrescription};
        Class<?>[] screens = {shujujianceActivity.class, HealthRiskAssessmentActivity.class,
                PsychologicalStateAssessmentActivity.class, shengtisjkActivity.class, TCMReportActivity.class,
                IncomeActivity.class, HealthServiceOrderActivity.class, historicalPrescriptionActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(centre, entries[i]);
            // Compares class names, because nextStarted gives the started intent, not an activity.
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        tap(centre, R.id.ll_jiankangwenda);
        // This entry opens nothing and shows only a toast.
        assertEquals("Noting...", ShadowToast.getTextOfLatestToast());

        tap(centre, R.id.ll_myHealthCenter);
        MyHealthMainActivity mine = openNext(MyHealthMainActivity.class);
        // A new user's own health page shows its empty view once loading ends.
        waitFor(() -> mine.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        // The top bar closes the centre.
        tap(centre, R.id.rl_top);
        assertTrue(centre.isFinishing());
    }
}
