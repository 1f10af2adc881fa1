/*
 * Drives MainActivity's health check page and every monitoring screen it opens, adding readings in
 * the add screens and checking the lines the list screens show. checkPage brings up the health
 * tab's inner check tab. fromHub taps an entry there, asserts which activity the tap started and
 * builds that activity from the exact intent, reusing one MainActivity per test through the `main`
 * field. After submitting, tests pause and resume the list screen so it reloads before rows are
 * compared. Tests that only read lists sign in with the seeded phones.
 */
package com.example.why.leadingperson.monitoring;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.example.why.leadingperson.MainActivity;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.AddOtherMonitoringActivity;
import com.example.why.leadingperson.activity.AddtargetActivity;
import com.example.why.leadingperson.activity.BodyDBdetailActivity;
import com.example.why.leadingperson.activity.OtherMonitoringActivity;
import com.example.why.leadingperson.activity.TishinengActivity;
import com.example.why.leadingperson.activity.health.MyHealthCenterActivity;
import com.example.why.leadingperson.activity.health.assessment.HealthRiskAssessmentActivity;
import com.example.why.leadingperson.activity.health.assessment.PsychologicalStateAssessmentActivity;
import com.example.why.leadingperson.activity.health.assessment.TCMReportActivity;
import com.example.why.leadingperson.activity.health.detecting.AddBloodPerssuremMonitoringActivity;
import com.example.why.leadingperson.activity.health.detecting.AddIntakeActivity;
import com.example.why.leadingperson.activity.health.detecting.AddWeightRecordActivity;
import com.example.why.leadingperson.activity.health.detecting.BloodGlucoseMonitoringActivity;
import com.example.why.leadingperson.activity.health.detecting.BloodLipidMonitoringActivity;
import com.example.why.leadingperson.activity.health.detecting.BloodPressuremMonitoringActivity;
import com.example.why.leadingperson.activity.health.detecting.BodyWeightMonitoringActivity;
import com.example.why.leadingperson.activity.health.detecting.DietRecordActivity;
import com.example.why.leadingperson.activity.health.detecting.HeartRateMonitoringActivity;
import com.example.why.leadingperson.activity.health.detecting.MedicationMonitoringActivity;
import com.example.why.leadingperson.activity.health.detecting.MotionRecordActivity;
import com.example.why.leadingperson.activity.health.detecting.SleepRecordActivity;
import com.example.why.leadingperson.activity.health.detecting.TemperatureMonitoringActivity;
import com.example.why.leadingperson.activity.shengtisjkActivity;
import com.example.why.leadingperson.activity.shujujianceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import phone.Gallery;

import static com.example.why.leadingperson.AppTests.freshApp;
import static com.example.why.leadingperson.AppTests.nextStarted;
import static com.example.why.leadingperson.AppTests.openNext;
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
import static org.robolectric.Shadows.shadowOf;

/**
 * The health monitoring jobs: the check page of the health tab and each record screen, through the app's
 * own screens and the stub server. Phones 13900005001..4 have records seeded (heart rate, temperature,
 * medication, motion and sleep) that no screen writes.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitoringTest {

    /**
     * Built on first use by fromHub and shared by all of that test's screens. JUnit creates a new
     * instance for every test method, so it is null at the start of each test.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Only the app is reset; each test signs in on its own, and the entry-opening test does
        // not sign in at all.
        freshApp();
    }

    /** Registers a phone whose records are seeded, and signs in with it. */
    /** The health tab's check page, brought up as a user does: the health tab, then its 健康检测 tab. */
    private static MainActivity checkPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 2 selects the health tab. Idling commits the fragment change so its view exists
        // before it is searched.
        main.setSelectRadioButton(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Assumes the health fragment is third in the manager's list. Tapping the custom view of
        // inner tab 1 opens the check page.
        XTabLayout tabs = main.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.tabLayout);
        tap(tabs.getTabAt(1).getCustomView());
        return main;
    }

    /** Taps an entry of the health tab's check page and brings up the screen it starts. */
    private <T extends Activity> ActivityController<T> fromHub(int entry, Class<T> screen) {
        // Only the first call of a test builds MainActivity; later calls tap entries on the same
        // instance.
        if (main == null) {
            main = checkPage();
        }
        tap(main.findViewById(entry));
        Intent next = nextStarted();
        // Checks the started class before building it, so a wrong entry fails here with both names
        // instead of later with a cast error.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building from the started intent keeps its extras. setup() moves the activity through
        // create, start and resume.
        return Robolectric.buildActivity(screen, next).setup();
    }

    /** A finger drawn sideways over a view (the rulers of the add screens). */
    private static void drag(View view, float dx) {
        // Sends down at x = 0, a move to x = dx and up at x = dx, 16 ms apart. A negative dx moves
        // the finger left, for example -160 gives one leftward swipe of 160 px.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 16, MotionEvent.ACTION_MOVE, dx, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 32, MotionEvent.ACTION_UP, dx, 0, 0));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /** Submits the body database entry of that kind with the given values (et_1, et_2 …) and source. */
    private void enterBodyData(int kind, String source, String... values) throws Exception {
        // `kind` is the position in the body-database list, for example 5 for the glucose entry
        // and 4 for lipids.
        ListView kinds = fromHub(R.id.ll_shentichangguishujuku, shengtisjkActivity.class).get().findViewById(R.id.list_view);
        tapItem(kinds, kind);
        BodyDBdetailActivity detail = openNext(BodyDBdetailActivity.class);
        // Waits for the first label so the fields exist and are filled before anything is typed.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_1_1)).length() > 0);
        int[] fields = {R.id.et_1, R.id.et_2, R.id.et_3, R.id.et_4};
        // Values fill et_1 to et_4 in order; more than four values throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < values.length; i++) {
            type(detail, fields[i], values[i]);
        }
        type(detail, R.id.et_name, source);
        tap(detail, R.id.tv_submit);
        // The detail screen finishes only when the server has accepted the entry, so the next list
        // read sees it.
        waitFor(detail::isFinishing);
    }

    @Test
    public void theCheckPageOpensEachEntry() throws Exception {
        // Parallel arrays: entry i must start screens[i], so both have to keep the same order and
        // length, 17.
        int[] entries = {R.id.ll_xueya, R.id.ll_xuetang, R.id.ll_xinlv, R.id.ll_tizhong, R.id.ll_xuezhi, R.id.ll_tiwen,
                R.id.ll_qita, R.id.ll_shentichangguishujuku, R.id.ll_yongyao, R.id.ll_yinshi, R.id.ll_yundong,
                R.id.ll_shuimian, R.id.tv_zhuangtaipinggu, R.id.tv_fengxianpinggu, R.id.tv_tishinengbaogao,
                R.id.tv_tizhibianshi, R.id.tv_healthServiceCenter};
        Class<?>[] screens = {BloodPressuremMonitoringActivity.class, BloodGlucoseMonitoringActivity.class,
                HeartRateMonitoringActivity.class, BodyWeightMonitoringActivity.class, BloodLipidMonitoringActivity.class,
                TemperatureMonitoringActivity.class, OtherMonitoringActivity.class, shengtisjkActivity.class,
                MedicationMonitoringActivity.class, DietRecordActivity.class, MotionRecordActivity.class,
                SleepRecordActivity.class, PsychologicalStateAssessmentActivity.class, HealthRiskAssessmentActivity.class,
                TishinengActivity.class, TCMReportActivity.class, MyHealthCenterActivity.class};
        // Set directly rather than through fromHub because this test checks the started intents
        // itself.
        main = checkPage();
        for (int i = 0; i < entries.length; i++) {
            tap(main.findViewById(entries[i]));
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void aBloodPressureReadingIsListed() throws Exception {
        signIn();
        ActivityController<BloodPressuremMonitoringActivity> list = fromHub(R.id.ll_xueya, BloodPressuremMonitoringActivity.class);
        tap(list.get(), R.id.btn_add);
        AddBloodPerssuremMonitoringActivity add = openNext(AddBloodPerssuremMonitoringActivity.class);
        RecyclerView units = add.findViewById(R.id.recycler_view);
        // Waits until the three units (systolic, diastolic, pulse) are listed before using the
        // ruler.
        waitFor(() -> rows(units) == 3);
        // The drag sets unit 0, the systolic value, which is read back exactly as shown so the
        // assertion does not depend on the ruler's scale.
        drag(add.findViewById(R.id.rule_view), -160);
        String systolic = ((TextView) add.findViewById(R.id.tv_number)).getText().toString();
        // Rows 1 and 2 are selected without dragging; the assertions expect them to keep 80.0 and
        // 70.0.
        tap(row(units, 1));
        tap(row(units, 2));
        tap(add, R.id.tv_submit);
        waitFor(add::isFinishing);
        // Pausing and resuming the list makes it reload; the new reading is expected on row 1 of
        // two rows.
        list.pause().resume();
        waitFor(() -> rows(list(list.get())) == 2);
        View reading = row(list(list.get()), 1);
        assertEquals("收缩压(高压):" + systolic + "mmHg", text(reading, R.id.tv_high_pressure));
        assertEquals("舒张压(低压):80.0mmHg", text(reading, R.id.tv_low_pressure));
        assertEquals("脉搏:70.0次/分钟", text(reading, R.id.tv_pulse));
    }

    @Test
    public void aFastingGlucoseReportIsListed() throws Exception {
        signIn();
        // The body-database glucose entry with 5.8 must appear as a fasting value on the glucose
        // screen.
        enterBodyData(5, "社区医院", "5.8");
        BloodGlucoseMonitoringActivity glucose = fromHub(R.id.ll_xuetang, BloodGlucoseMonitoringActivity.class).get();
        waitFor(() -> rows(list(glucose)) == 2);
        assertEquals("空腹:5.8mmol/L", text(row(list(glucose), 1), R.id.tv_fasting));
    }

    @Test
    public void heartRatesOfAMonthAreListedAndTheArrowsChangeTheMonth() throws Exception {
        // Seeded phone: four rows this month, with row 1 showing 68.
        signIn("13900005001");
        HeartRateMonitoringActivity heart = fromHub(R.id.ll_xinlv, HeartRateMonitoringActivity.class).get();
        waitFor(() -> rows(list(heart)) == 4);
        assertEquals("心率:68次/分钟", text(row(list(heart), 1), R.id.tv_heart_rate));
        // The previous-month arrow sits on row 0; the earlier month has two rows, with row 1
        // showing 70.
        tap(row(list(heart), 0).findViewById(R.id.iv_prev));
        waitFor(() -> rows(list(heart)) == 2);
        assertEquals("心率:70次/分钟", text(row(list(heart), 1), R.id.tv_heart_rate));
    }

    @Test
    public void aWeightRecordKeepsEachUnitsValue() throws Exception {
        signIn();
        ActivityController<BodyWeightMonitoringActivity> list = fromHub(R.id.ll_tizhong, BodyWeightMonitoringActivity.class);
        tap(list.get(), R.id.btn_add);
        AddWeightRecordActivity add = openNext(AddWeightRecordActivity.class);
        RecyclerView units = add.findViewById(R.id.recycler_view);
        // All four units have to be listed before the ruler is used, or the row taps below would
        // miss.
        waitFor(() -> rows(units) == 4);
        View ruler = add.findViewById(R.id.rule_view);
        TextView number = add.findViewById(R.id.tv_number);
        // Unit 0 is set first with a drag of -240. Each later unit is selected and then moved by
        // -80, -80 and +80, and its shown value is saved at the same index.
        drag(ruler, -240);
        String[] values = {number.getText().toString(), "", "", ""};
        float[] moves = {-80, -80, 80};
        for (int i = 1; i <= 3; i++) {
            tap(row(units, i));
            drag(ruler, moves[i - 1]);
            values[i] = number.getText().toString();
        }
        tap(add, R.id.tv_submit);
        waitFor(add::isFinishing);
        list.pause().resume();
        // A single saved record is expected, and its line uses values 1 to 3 only.
        waitFor(() -> rows(list(list.get())) == 1);
        // age, weight, height and waist are the units in the order the server gives them
        assertEquals("体重:" + values[1] + "kg  身高:" + values[2] + "cm  腰围:" + values[3] + "cm",
                text(row(list(list.get()), 0), R.id.tv_info));
    }

    @Test
    public void aLipidReportIsListed() throws Exception {
        signIn();
        // The lipid kind takes four fields in order; the list shows the first value, 5.2, in
        // tv_one and the fourth, 1.3, in tv_four.
        enterBodyData(4, "市人民医院", "5.2", "1.6", "3.1", "1.3");
        BloodLipidMonitoringActivity lipids = fromHub(R.id.ll_xuezhi, BloodLipidMonitoringActivity.class).get();
        waitFor(() -> rows(list(lipids)) == 2);
        View report = row(list(lipids), 1);
        assertEquals("总胆固醇:5.2mmol/L", text(report, R.id.tv_one));
        assertEquals("高密度脂白胆固醇:1.3mmol/L", text(report, R.id.tv_four));
    }

    @Test
    public void temperaturesAreListedApartFromHeartRates() throws Exception {
        // Seeded phone: three temperature rows and two heart-rate rows.
        signIn("13900005002");
        TemperatureMonitoringActivity temperature = fromHub(R.id.ll_tiwen, TemperatureMonitoringActivity.class).get();
        waitFor(() -> rows(list(temperature)) == 3);
        // The temperature rows reuse the heart-rate layout, so the text is read from
        // tv_heart_rate.
        assertEquals("体温:37.2°C", text(row(list(temperature), 2), R.id.tv_heart_rate));
        // Opened from the same check page; two rows here shows that temperatures are not counted
        // among heart rates.
        HeartRateMonitoringActivity heart = fromHub(R.id.ll_xinlv, HeartRateMonitoringActivity.class).get();
        waitFor(() -> rows(list(heart)) == 2);
        assertEquals("心率:80次/分钟", text(row(list(heart), 1), R.id.tv_heart_rate));
    }

    @Test
    public void anOtherMonitoringEntryIsListed() throws Exception {
        signIn();
        OtherMonitoringActivity other = fromHub(R.id.ll_qita, OtherMonitoringActivity.class).get();
        tap(other, R.id.tv_submit);
        // The add screen is started for a result, so its request intent is kept and used both to
        // build it and to answer.
        ShadowActivity.IntentForResult request = shadowOf(other).getNextStartedActivityForResult();
        AddOtherMonitoringActivity add = Robolectric.buildActivity(AddOtherMonitoringActivity.class, request.intent).setup().get();
        type(add, R.id.et_name, "晨起血氧");
        type(add, R.id.et_details, "98%");
        tap(add, R.id.tv_submit);
        waitFor(add::isFinishing);
        // The OK result with no data is what makes the list reload; without it the entry would not
        // appear.
        shadowOf(other).receiveResult(request.intent, Activity.RESULT_OK, null);
        RecyclerView entries = other.findViewById(R.id.recyclerView);
        waitFor(() -> rows(entries) == 1);
        assertEquals("晨起血氧", text(row(entries, 0), R.id.tv_name));
    }

    @Test
    public void aReportPhotoIsKeptInTheBodyDatabase() throws Exception {
        signIn();
        ListView kinds = fromHub(R.id.ll_shentichangguishujuku, shengtisjkActivity.class).get().findViewById(R.id.list_view);
        // Kind 7 needs a picture, so the first submit with only a source is refused.
        tapItem(kinds, 7);
        BodyDBdetailActivity ecg = openNext(BodyDBdetailActivity.class);
        waitFor(() -> ((TextView) ecg.findViewById(R.id.tv_11)).length() > 0);
        type(ecg, R.id.et_name, "市人民医院");
        tap(ecg, R.id.tv_submit);
        waitForToast("请先确认图片上传成功！");
        Gallery.install();
        Gallery.add(new File("src/main/res/mipmap-xxhdpi/ff1.png"));
        tap(ecg, R.id.frame_img);
        // The gallery answer is built with the detail screen as context for the pick intent it
        // started.
        Intent pick = shadowOf(ecg).getNextStartedActivityForResult().intent;
        shadowOf(ecg).receiveResult(pick, Activity.RESULT_OK, Gallery.answer(ecg, pick));
        waitForToast("上传成功");
        tap(ecg, R.id.tv_submit);
        waitFor(ecg::isFinishing);
        // opened again, it has the kept photo, which is sent on without a new one
        tapItem(kinds, 7);
        BodyDBdetailActivity again = openNext(BodyDBdetailActivity.class);
        waitFor(() -> ((TextView) again.findViewById(R.id.tv_11)).length() > 0);
        type(again, R.id.et_name, "复查");
        tap(again, R.id.tv_submit);
        waitFor(again::isFinishing);
    }

    @Test
    public void medicationsAreListed() throws Exception {
        // Seeded phone with three medications; the first row shows a name and a frequency of once
        // per day.
        signIn("13900005003");
        MedicationMonitoringActivity medication = fromHub(R.id.ll_yongyao, MedicationMonitoringActivity.class).get();
        waitFor(() -> rows(list(medication)) == 3);
        View first = row(list(medication), 0);
        assertEquals("药品名称:阿司匹林肠溶片", text(first, R.id.tv_name));
        assertEquals("服用方法:1次/每天", text(first, R.id.tv_frequency));
    }

    @Test
    public void theDaysIntakeIsSummedAgainstTheTargets() throws Exception {
        signIn();
        ActivityController<DietRecordActivity> diet = fromHub(R.id.ll_yinshi, DietRecordActivity.class);
        RecyclerView days = diet.get().findViewById(R.id.recycler_view);
        // Each day row has target and intake buttons, and row 0 is used for both.
        tap(row(days, 0).findViewById(R.id.im_target));
        AddtargetActivity target = openNext(AddtargetActivity.class);
        // Grain 200 plus water 800 gives the target of 1000 that row 0 must show after the reload.
        type(target, R.id.et_grain_1, "200");
        type(target, R.id.et_water, "800");
        tap(target, R.id.btn_submit);
        waitFor(target::isFinishing);
        diet.pause().resume();
        // The wait also requires ten day rows, so the text check runs on a full list.
        waitFor(() -> rows(days) == 10 && text(row(days, 0), R.id.tv_target).equals("1000"));
        tap(row(days, 0).findViewById(R.id.im_intake));
        AddIntakeActivity intake = openNext(AddIntakeActivity.class);
        // Grain 120 plus water 800 gives the intake of 920 that row 0 shows.
        type(intake, R.id.et_grain_1, "120");
        type(intake, R.id.et_water, "800");
        tap(intake, R.id.btn_submit);
        waitFor(intake::isFinishing);
        diet.pause().resume();
        waitFor(() -> text(row(days, 0), R.id.tv_intake).equals("920"));
        // Rows 1 and 9 are other days, whose status labels are checked after the new entries.
        assertEquals("偏低", text(row(days, 1), R.id.tv_status));
        assertEquals("正常", text(row(days, 9), R.id.tv_status));
    }

    @Test
    public void motionDaysAreMarkedInTheirMonthAndSleepIsListed() throws Exception {
        signIn("13900005004");
        MotionRecordActivity motion = fromHub(R.id.ll_yundong, MotionRecordActivity.class).get();
        waitFor(() -> rows(list(motion)) == 3);
        View calendar = row(list(motion), 0).findViewById(R.id.calendarView);
        // The calendar is drawn onto a 1080 by 1000 bitmap so that its circle draws can be counted
        // through the canvas shadow.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1000, Bitmap.Config.ARGB_8888));
        calendar.draw(canvas);
        // the seeded 3rd and 10th of this month
        assertEquals(2, shadowOf(canvas).getCirclePaintHistoryCount());
        SleepRecordActivity sleep = fromHub(R.id.ll_shuimian, SleepRecordActivity.class).get();
        waitFor(() -> rows(list(sleep)) == 3);
        // The first sleep row shows bedtime, wake time and duration on one line.
        assertEquals("入睡:23:10  起床:07:00  睡眠时长:7.8小时", text(row(list(sleep), 0), R.id.tv_info));
    }

    @Test
    public void theOverviewOpensEachRecord() throws Exception {
        signIn();
        MyHealthCenterActivity centre = fromHub(R.id.tv_healthServiceCenter, MyHealthCenterActivity.class).get();
        tap(centre, R.id.ll_shujujiance);
        // The record overview opens from the health centre; its list must have exactly one item
        // per screen and open them in this order.
        ListView entries = openNext(shujujianceActivity.class).findViewById(R.id.list_view);
        Class<?>[] screens = {BloodPressuremMonitoringActivity.class, BloodGlucoseMonitoringActivity.class,
                HeartRateMonitoringActivity.class, BodyWeightMonitoringActivity.class, BloodLipidMonitoringActivity.class,
                TemperatureMonitoringActivity.class, OtherMonitoringActivity.class, MedicationMonitoringActivity.class,
                DietRecordActivity.class, MotionRecordActivity.class, SleepRecordActivity.class};
        assertEquals(screens.length, entries.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            tapItem(entries, i);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void incompleteReadingsAreRefused() throws Exception {
        signIn();
        tap(fromHub(R.id.ll_xueya, BloodPressuremMonitoringActivity.class).get(), R.id.btn_add);
        AddBloodPerssuremMonitoringActivity pressure = openNext(AddBloodPerssuremMonitoringActivity.class);
        waitFor(() -> rows(pressure.findViewById(R.id.recycler_view)) == 3);
        // Submitting without choosing every unit's value is refused with a toast, and the screen
        // stays open.
        tap(pressure, R.id.tv_submit);
        waitForToast("请填写完整的血压数据");
        assertFalse(pressure.isFinishing());
        // The weight screen comes from the same check page, and its empty submit is refused the
        // same way.
        tap(fromHub(R.id.ll_tizhong, BodyWeightMonitoringActivity.class).get(), R.id.btn_add);
        AddWeightRecordActivity weight = openNext(AddWeightRecordActivity.class);
        waitFor(() -> rows(weight.findViewById(R.id.recycler_view)) == 4);
        tap(weight, R.id.tv_submit);
        waitForToast("请填写完整的体重数据");
        assertFalse(weight.isFinishing());
    }

    @Test
    public void entriesWithoutNameSourceOrAmountAreRefused() throws Exception {
        signIn();
        OtherMonitoringActivity other = fromHub(R.id.ll_qita, OtherMonitoringActivity.class).get();
        tap(other, R.id.tv_submit);
        AddOtherMonitoringActivity add = Robolectric.buildActivity(AddOtherMonitoringActivity.class,
                shadowOf(other).getNextStartedActivityForResult().intent).setup().get();
        // An empty name is refused before anything is sent.
        tap(add, R.id.tv_submit);
        waitForToast("请输入监测名称");

        ListView kinds = fromHub(R.id.ll_shentichangguishujuku, shengtisjkActivity.class).get().findViewById(R.id.list_view);
        // Kind 0 gets a value but no source, so the source check refuses it and the screen stays
        // open.
        tapItem(kinds, 0);
        BodyDBdetailActivity blood = openNext(BodyDBdetailActivity.class);
        type(blood, R.id.et_1, "6.5");
        tap(blood, R.id.tv_submit);
        waitForToast("请输入数据来源哦 ~");
        assertFalse(blood.isFinishing());

        // On the diet screen, tv_submit opens the intake screen directly; submitting it empty is
        // refused.
        tap(fromHub(R.id.ll_yinshi, DietRecordActivity.class).get(), R.id.tv_submit);
        AddIntakeActivity intake = openNext(AddIntakeActivity.class);
        tap(intake, R.id.btn_submit);
        waitForToast("请输入摄入量");
        assertFalse(intake.isFinishing());
    }
}
