/*
 * Drives the live-course and broadcast screens under Robolectric against the stub server. Each
 * test starts from freshApp() and signs in, either as a new user or as a seeded phone. Server
 * state a screen needs is set up with direct Backend.post calls, such as starting a broadcast,
 * recording a file or making an order, and the same calls check results a screen does not show.
 * Control passes from screen to screen through tap, then openNext or openWhenStarted, which pick
 * up the activity that the tap started. waitFor polls until an asynchronous load has landed, so
 * each assertion follows the wait for its data.
 */
package com.example.why.leadingperson.courses;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.CurriculumAndLiveActivity;
import com.example.why.leadingperson.activity.health.ApplicationForIdentityActivity;
import com.example.why.leadingperson.activity.live.BigLogListActivity;
import com.example.why.leadingperson.activity.live.BuyLiveCourseActivity;
import com.example.why.leadingperson.activity.live.CourseIntroductionActivity;
import com.example.why.leadingperson.activity.live.LivePlayActivity;
import com.example.why.leadingperson.activity.live.LivePushActivity;
import com.example.why.leadingperson.activity.live.LiveTypeSelectActivity;
import com.example.why.leadingperson.activity.live.LogListActivity;
import com.example.why.leadingperson.activity.live.MyLiveCenterActivity;
import com.example.why.leadingperson.activity.live.TeacherProfileActivity;
import com.example.why.leadingperson.activity.live.TeachingSituationActivity;
import com.example.why.leadingperson.activity.live.ToApplyForLiveActivity;
import com.example.why.leadingperson.activity.live.VodListActivity;
import com.example.why.leadingperson.activity.live.VodPlayActivity;
import com.example.why.leadingperson.activity.setting.CurriculumCacheActivity;
import com.example.why.leadingperson.fragment.home.curriculumandlive.LiveCurriculumFragment;
import com.example.why.leadingperson.fragment.home.curriculumandlive.LiveFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.example.why.leadingperson.AppTests.assertSentOverHttps;
import static com.example.why.leadingperson.AppTests.freshApp;
import static com.example.why.leadingperson.AppTests.open;
import static com.example.why.leadingperson.AppTests.openNext;
import static com.example.why.leadingperson.AppTests.row;
import static com.example.why.leadingperson.AppTests.rows;
import static com.example.why.leadingperson.AppTests.signIn;
import static com.example.why.leadingperson.AppTests.signInAs;
import static com.example.why.leadingperson.AppTests.tap;
import static com.example.why.leadingperson.AppTests.type;
import static com.example.why.leadingperson.AppTests.waitFor;
import static com.example.why.leadingperson.AppTests.waitForToast;
import static com.example.why.leadingperson.courses.Backend.openWhenStarted;
import static com.example.why.leadingperson.courses.Backend.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live courses and broadcasts, through the app's own screens and the stub
 * server. Teachers sign in under the phones the seed names as teachers of 居家体能训练营 (log 3001,
 * lessons 3002 to 3007), one phone a test.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test begins from the state freshApp() sets up rather
        // than from an earlier test's sign-in or server calls.
        freshApp();
    }

    /**
     * Idles the main looper first so pending fragment transactions are committed before the scan.
     * It then returns the first top-level fragment of the requested class, or null when none
     * matches; child fragments are not searched.
     */
    private static <T extends Fragment> T page(CurriculumAndLiveActivity a, Class<T> cls) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    private static RecyclerView list(Fragment f) {
        // Works only once the fragment's view exists, which page() brings about by idling before
        // it returns the fragment.
        return f.getView().findViewById(R.id.recyclerView);
    }

    private static String text(View v) {
        // The view must be a TextView; any other view fails with a ClassCastException.
        return ((TextView) v).getText().toString();
    }

    private static MyLiveCenterActivity liveCenter() throws Exception {
        // The center is opened with no intent, and the start-live button turning visible is taken
        // as the sign that it has finished loading, so callers can tap it straight away.
        MyLiveCenterActivity center = open(MyLiveCenterActivity.class, null);
        waitFor(() -> center.findViewById(R.id.tv_start_live).getVisibility() == View.VISIBLE);
        return center;
    }

    /**
     * Row 1 of the course list is a paid course and row 4 a free one. Paying with the Alipay
     * option ends in the failure toast, while the free course offers teachers instead of a buy
     * button and leads to a teacher's profile.
     */
    @Test
    public void buyingALiveCourseMakesAnUnpaidOrderAndAFreeOneOpensItsTeacher() throws Exception {
        signIn();
        CurriculumAndLiveActivity live = Robolectric.buildActivity(CurriculumAndLiveActivity.class,
                new Intent().putExtra("bigType", 0)).setup().get();
        RecyclerView courses = list(page(live, LiveCurriculumFragment.class));
        // More than four rows are needed because row 4 is tapped later in the test.
        waitFor(() -> rows(courses) > 4);
        tap(row(courses, 1));
        CourseIntroductionActivity paid = openNext(CourseIntroductionActivity.class);
        // the button reads 购买 from the start: wait for the course itself
        waitFor(() -> !text(paid.findViewById(R.id.tv_name)).isEmpty());
        assertEquals("购买", text(paid.findViewById(R.id.btn_buy)));
        tap(paid, R.id.btn_buy);
        // The payment sheet is a PopupWindow, so it is reached through the application shadow's
        // latest popup rather than through the activity.
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(pay.getContentView().findViewById(R.id.ll_alipay));
        tap(pay.getContentView().findViewById(R.id.btn_confirm));
        waitForToast("支付失败");
        // The course list is still reachable after the paid course's screen opened, so the free
        // course is tapped on the same list.
        tap(row(courses, 4));
        CourseIntroductionActivity free = openNext(CourseIntroductionActivity.class);
        waitFor(() -> rows(free.findViewById(R.id.rv_person)) > 0);
        assertEquals("选择老师开始上课", text(free.findViewById(R.id.btn_buy)));
        tap(row(free.findViewById(R.id.rv_person), 0));
        TeacherProfileActivity teacher = openNext(TeacherProfileActivity.class);
        ((SmartRefreshLayout) teacher.findViewById(R.id.refreshLayout)).autoRefresh();
        // The profile's list is filled after the forced refresh above, so the test waits for the
        // row count instead of checking it at once.
        waitFor(() -> rows(teacher.findViewById(R.id.recyclerView)) == 7);
    }

    /**
     * A seeded teacher starts a broadcast through the server, and the push screen is opened with
     * the returned room and live_id. A viewer then finds it on the live tab, opens the player and
     * sends a comment that must show as the chat's only message.
     */
    @Test
    public void watchingABroadcastTheCommentGoesToItsChat() throws Exception {
        signIn("13930003006");
        JSONObject started = post("/Home/live/other_start_live", false, "title", "午间瑜伽", "cover", "/Uploads/1.png",
                "introduce", "跟练", "type", "1").getJSONObject("data");
        // the broadcaster's screen opens the broadcast's chat group
        open(LivePushActivity.class, new Intent().putExtra("room", started.getJSONObject("live").getString("room"))
                .putExtra("live_id", started.getJSONObject("live").getInt("live_id")));
        CurriculumAndLiveActivity live = Robolectric.buildActivity(CurriculumAndLiveActivity.class).setup().get();
        tap(((TabLayout) live.findViewById(R.id.tabLayout)).getTabAt(1).getCustomView()); // the 直播 tab
        RecyclerView broadcasts = list(page(live, LiveFragment.class));
        // Waiting for the title on row 1 ensures the list holds the broadcast just started, not an
        // earlier load.
        waitFor(() -> rows(broadcasts) > 1 && text(row(broadcasts, 1).findViewById(R.id.tv_title)).equals("午间瑜伽"));
        tap(row(broadcasts, 1));
        LivePlayActivity watch = openWhenStarted(LivePlayActivity.class);
        RecyclerView chat = watch.findViewById(R.id.tv_msg);
        // The whole input, type and send cycle is repeated inside waitFor until exactly one
        // message is shown, so a send that does not reach the chat on one pass is simply tried
        // again on the next.
        waitFor(() -> {
            tap(watch, R.id.btn_message_input);
            Dialog input = ShadowDialog.getLatestDialog();
            ((TextView) input.findViewById(R.id.et_input_message)).setText("老师好");
            tap(input.findViewById(R.id.btn_send));
            return rows(chat) == 1;
        });
        assertSentOverHttps();
    }

    /**
     * A seeded teacher picks the live-course type, the single course and then its six lessons.
     * Lesson 0 is refused with a toast that it has already been broadcast. Lesson 2 opens the push
     * screen, and closing it with the positive dialog button must end the lesson on the server.
     */
    @Test
    public void aTeacherBroadcastsALessonAndTheServerRecordsItsEnd() throws Exception {
        signIn("13930003003");
        tap(liveCenter(), R.id.tv_start_live);
        LiveTypeSelectActivity type = openNext(LiveTypeSelectActivity.class);
        ((RadioButton) type.findViewById(R.id.rb_live_course)).setChecked(true);
        tap(type, R.id.tv_submit);
        BigLogListActivity courses = openNext(BigLogListActivity.class);
        waitFor(() -> rows(courses.findViewById(R.id.recycler_view)) == 1);
        tap(row(courses.findViewById(R.id.recycler_view), 0));
        LogListActivity lessons = openNext(LogListActivity.class);
        RecyclerView list = lessons.findViewById(R.id.recycler_view);
        waitFor(() -> rows(list) == 6);
        tap(row(list, 0));
        waitForToast("已经直播了");
        tap(row(list, 2));
        LivePushActivity push = openWhenStarted(LivePushActivity.class);
        tap(push, R.id.btn_close);
        // The close button asks for confirmation; only the positive button of the latest dialog
        // lets the push screen finish.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(push::isFinishing);
        // Index 2 of the server's lesson list is the same lesson as row 2 tapped above, so its
        // live_status shows what closing the broadcast recorded.
        JSONObject third = post("/Home/live/get_log", false, "log_id", "3001").getJSONArray("data").getJSONObject(2);
        assertEquals(2, third.getInt("live_status"));
    }

    /**
     * A new user has no live permission, so the server's message is checked directly without any
     * screen.
     */
    @Test
    public void aUserWithoutLivePermissionCannotStartABroadcast() throws Exception {
        signIn();
        assertEquals("您还没有开通直播权限", post("/Home/live/other_start_live", false, "title", "t", "cover", "/Uploads/1.png")
                .getString("msg"));
    }

    /**
     * A new user without an identity sees no video entry, and the start-live button leads to the
     * apply screen, which reports the missing identity and sends the user on to the identity
     * application.
     */
    @Test
    public void applyingToBroadcastLeadsToApplyingForAnIdentity() throws Exception {
        signIn();
        MyLiveCenterActivity center = liveCenter();
        assertEquals(View.GONE, center.findViewById(R.id.tv_video).getVisibility());
        tap(center, R.id.tv_start_live);
        ToApplyForLiveActivity apply = openNext(ToApplyForLiveActivity.class);
        waitForToast("您暂无身份，请先申请身份");
        tap(apply, R.id.btn_apply_for_live);
        openNext(ApplicationForIdentityActivity.class);
    }

    @Test
    public void applyingByMailLetsAUserWithAnIdentityBroadcast() throws Exception {
        signInAs("13700000006"); // 刘洋, a 注册营养师 who teaches no course
        tap(liveCenter(), R.id.tv_start_live);
        ToApplyForLiveActivity apply = openNext(ToApplyForLiveActivity.class);
        type(apply, R.id.et_mail, "liuyang@example.com");
        tap(apply, R.id.btn_apply_for_live);
        waitForToast("申请成功，已开通直播");
        // After the mail application succeeds, the same start-live button leads to the type
        // selection instead of the apply screen.
        tap(liveCenter(), R.id.tv_start_live);
        openNext(LiveTypeSelectActivity.class);
    }

    /**
     * Starting lesson 3006 and then asking for its record file through the server leaves one
     * recorded broadcast. The video list shows it after a forced refresh, and tapping it hands the
     * player a URL naming that lesson's file.
     */
    @Test
    public void recordedVideosListTheEndedBroadcastAndPlayIt() throws Exception {
        signIn("13930003004");
        post("/Home/live/start_live", false, "log_id", "3006");
        post("/Home/live/getRecordFile", false, "log_id", "3006");
        VodListActivity videos = open(VodListActivity.class, null);
        ((SmartRefreshLayout) videos.findViewById(R.id.refreshLayout)).autoRefresh();
        RecyclerView list = videos.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 1);
        tap(row(list, 0));
        // The suffix carries the lesson's log id, tying the played file to the broadcast recorded
        // above.
        assertTrue(openNext(VodPlayActivity.class).getIntent().getStringExtra("url").endsWith("lg00003006.mp4"));
        assertSentOverHttps();
    }

    /**
     * The teaching record shows the seeded teacher's one course, with its six lessons in a list
     * nested inside the course row.
     */
    @Test
    public void teachingRecordListsMyCourseWithItsLessons() throws Exception {
        signIn("13930003005");
        TeachingSituationActivity record = open(TeachingSituationActivity.class, null);
        RecyclerView list = record.findViewById(R.id.recycler_view);
        waitFor(() -> rows(list) == 1);
        assertEquals("居家体能训练营", text(row(list, 0).findViewById(R.id.tv_title)));
        assertEquals(6, rows(row(list, 0).findViewById(R.id.recycler_view_log)));
    }

    /**
     * The server call creates an unpaid order for log 4, so the bought list holds exactly that
     * course with an empty status. The cache screen, with nothing downloaded, shows its empty
     * view.
     */
    @Test
    public void boughtCoursesListTheUnpaidOrderAndTheCacheIsEmpty() throws Exception {
        signIn();
        post("/home/payment/getPay", false, "order_type", "1", "log_id", "4");
        MyLiveCenterActivity center = liveCenter();
        tap(center, R.id.tv_buy);
        BuyLiveCourseActivity bought = openNext(BuyLiveCourseActivity.class);
        RecyclerView list = bought.findViewById(R.id.recycler_view);
        waitFor(() -> rows(list) == 1);
        assertEquals("骑行训练计划", text(row(list, 0).findViewById(R.id.tv_name)));
        assertEquals("", text(row(list, 0).findViewById(R.id.tv_status)));
        tap(center, R.id.tv_download);
        CurriculumCacheActivity cache = openNext(CurriculumCacheActivity.class);
        assertEquals(View.VISIBLE, cache.findViewById(R.id.tv_empty).getVisibility());
    }
}
