/*
 * Exercises courses and services under Robolectric: the sports tab's filtered course list, the
 * course page as owner, as a signed-up viewer and as anyone else, free and paid sign-up,
 * publishing a service with exam items, and My courses. setUp signs a user in, so any Backend.post
 * or publishCourse call in a test creates records as that user. A later signIn switches users,
 * which makes those records someone else's. Screens a tap starts are taken with openNext. Results
 * one screen returns to another are handed back with receiveResult. Popups and dialogs are reached
 * through the latest-popup and latest-dialog shadows, and PhoneGeocoder stands in as a shadow for
 * the whole class.
 */
package com.example.why.leadingperson.courses;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.androidkun.xtablayout.XTabLayout;
import com.example.why.leadingperson.MainActivity;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.MyCurriculumsActivity;
import com.example.why.leadingperson.activity.PhotodetailActivity;
import com.example.why.leadingperson.activity.ReleaseCurriculumActivity;
import com.example.why.leadingperson.activity.addNewInfoTijian;
import com.example.why.leadingperson.activity.addNewInfoTijianSecend;
import com.example.why.leadingperson.activity.Activityregistration.CurriculumRegistrationActivity;
import com.example.why.leadingperson.activity.Activityregistration.CurriculumUserListActivity;
import com.example.why.leadingperson.activity.Activityregistration.DateTimeSelectActivity;
import com.example.why.leadingperson.activity.Activityregistration.SelectGroupActivity;
import com.example.why.leadingperson.activity.health.ApplicationForRefundActivity;
import com.example.why.leadingperson.activity.health.CharacteristicServiceActivity;
import com.example.why.leadingperson.activity.health.EditPhysicalExaminationActivity;
import com.example.why.leadingperson.fragment.home.SportsGroupFragment;
import com.example.why.leadingperson.fragment.home.sportsgroup.CurriculumFragment;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import phone.Gallery;
import phone.PhoneGeocoder;

import static com.example.why.leadingperson.AppTests.assertSentOverHttps;
import static com.example.why.leadingperson.AppTests.freshApp;
import static com.example.why.leadingperson.AppTests.nextStarted;
import static com.example.why.leadingperson.AppTests.open;
import static com.example.why.leadingperson.AppTests.openNext;
import static com.example.why.leadingperson.AppTests.row;
import static com.example.why.leadingperson.AppTests.rows;
import static com.example.why.leadingperson.AppTests.signIn;
import static com.example.why.leadingperson.AppTests.tap;
import static com.example.why.leadingperson.AppTests.tapItem;
import static com.example.why.leadingperson.AppTests.type;
import static com.example.why.leadingperson.AppTests.waitFor;
import static com.example.why.leadingperson.AppTests.waitForToast;
import static com.example.why.leadingperson.courses.Backend.openWhenStarted;
import static com.example.why.leadingperson.courses.Backend.post;
import static com.example.why.leadingperson.courses.Backend.publishCourse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Courses and services: browsing, a course's page, signing up and paying,
 * publishing a course or a service with its exam items, my courses; through the app's own screens and
 * the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneGeocoder.class)
public class CoursesTest {

    /**
     * Seeded course ids shared by several tests; tests that need a course of their own make one
     * with publishCourse instead.
     */
    private static final int FREE_RUN = 3;      // 马拉松备赛课: free, signing up
    private static final int PAID_GYM = 1;      // 零基础力量训练营: 299, a fitness group's, so it is paid for

    @Before
    public void setUp() throws Exception {
        // Each test starts signed in, so direct posts in its body act as this user.
        freshApp();
        signIn();
    }

    private static CharacteristicServiceActivity coursePage(int courseId) throws Exception {
        CharacteristicServiceActivity page = open(CharacteristicServiceActivity.class,
                new Intent().putExtra("course_id", courseId));
        // tv_sign showing any text is taken as the sign that the course info has loaded.
        waitFor(() -> ((TextView) page.findViewById(R.id.tv_sign)).length() > 0);
        return page;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static PopupWindow popup() {
        // Re-read after each tap, because a tap can open a new popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void categoryListsItsCoursesAndARowOpensTheCoursePage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selects the second bottom tab; idling the main looper lets its fragments attach before
        // they are searched.
        main.setSelectRadioButton(1);
        shadowOf(Looper.getMainLooper()).idle();
        CurriculumFragment courses = null;
        // Taps the group fragment's third tab, then takes the CurriculumFragment among its
        // children; if there are several, the last one found wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SportsGroupFragment) { // the user opens the 课程/服务 tab
                tap(((XTabLayout) f.getView().findViewById(R.id.tabLayout)).getTabAt(2).getCustomView());
            }
            // Fragments other than the group fragment add no children to search.
            for (Fragment child : f instanceof SportsGroupFragment ? f.getChildFragmentManager().getFragments()
                    : new java.util.ArrayList<Fragment>()) {
                courses = child instanceof CurriculumFragment ? (CurriculumFragment) child : courses;
            }
        }
        RecyclerView list = courses.getView().findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) > 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Asks the server how many courses category 2 has, so the expected row count does not
        // depend on the seed's size.
        int cycling = post("/Home/sports/course_list", false, "cat_id", "2").getJSONArray("data").length();
        // The filter lives in row 0's header; its tv_type opens the category choices, and the
        // third one is chosen.
        tap(row(list, 0).findViewById(R.id.tv_type));
        RecyclerView categories = row(list, 0).findViewById(R.id.rv_select);
        tap(row(categories, 2).findViewById(R.id.rb_select));
        // Row 0 stays the filter header, so the list holds the filtered courses plus one.
        waitFor(() -> rows(list) == cycling + 1);
        assertEquals("山地车入门课", ((TextView) row(list, 1).findViewById(R.id.tv_name)).getText().toString());
        tap(row(list, 1).findViewById(R.id.ll_content));
        // The tapped row opens the course page for seeded course 7.
        assertEquals(7, openNext(CharacteristicServiceActivity.class).getIntent().getIntExtra("course_id", 0));
        assertSentOverHttps();
    }

    @Test
    public void ownerSeesSignUpsStopsSignUpAndCancelsTheCourse() throws Exception {
        // A free course owned by the signed-in user, so the page shows the owner's controls.
        int id = publishCourse(4, "山野徒步课", "0");
        CharacteristicServiceActivity page = coursePage(id);
        assertEquals("(报名中)", text(page, R.id.tv_active_status));
        // An owner gets no sign-up button.
        assertEquals(View.GONE, page.findViewById(R.id.btn_sign_up).getVisibility());
        tap(page, R.id.ll_count);
        openNext(CurriculumUserListActivity.class);
        // Only the owner may open the member list; a new course has no sign-ups yet.
        waitForToast("还没有人报名");
        tap(page, R.id.btn_stopJoin);
        waitForToast("已停止报名");
        // After stopping, the status changes from 报名中 to 未开始 and the stop button hides.
        assertEquals("(未开始)", text(page, R.id.tv_active_status));
        assertEquals(View.GONE, page.findViewById(R.id.btn_stopJoin).getVisibility());
        tap(page, R.id.btn_cancelActive);
        waitForToast("课程已取消");
        assertTrue(page.isFinishing());
        // The page closes with RESULT_OK so the screen that opened it can refresh.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The server now answers status 0 for the cancelled course.
        assertEquals(0, post("/Home/sports/course_info", false, "course_id", String.valueOf(id)).getInt("status"));
        assertSentOverHttps();
    }

    @Test
    public void signedUpViewerSeesTheAttachmentAndAsksARefundOnce() throws Exception {
        // Signs the current user up directly, so the page opens as a signed-up non-owner.
        post("/Home/sports/course_sign", false, "course_id", String.valueOf(FREE_RUN), "real_name", "王五", "phone", "13900000000");
        CharacteristicServiceActivity page = coursePage(FREE_RUN);
        assertEquals("(已报名)", text(page, R.id.tv_sign));
        tap(page, R.id.ll_count);
        // A viewer who is not the publisher is refused the member list.
        waitForToast("只有该活动发布者可以查看成员");
        tap(page, R.id.tv_fujian);
        openNext(PhotodetailActivity.class);
        tap(page, R.id.btn_apply_for_refund);
        ApplicationForRefundActivity refund = openNext(ApplicationForRefundActivity.class);
        // A free course refunds 0.0.
        assertEquals("0.0", text(refund, R.id.tv_ref_money));
        tap(refund, R.id.tv_submit);
        waitForToast("请输入退款原因");
        type(refund, R.id.et_content, "临时出差");
        tap(refund, R.id.tv_submit);
        waitForToast("申请已提交");
        // A second request for the same sign-up is refused.
        tap(refund, R.id.tv_submit);
        waitForToast("已申请过退款");
    }

    /** Fills in the sign-up screen the course page opens, with an empty name first. */
    private static CurriculumRegistrationActivity signUp(CharacteristicServiceActivity page) throws Exception {
        tap(page, R.id.btn_sign_up);
        CurriculumRegistrationActivity form = openNext(CurriculumRegistrationActivity.class);
        // The first tap, with the name still empty, is refused.
        tap(form, R.id.btn_Registration);
        waitForToast("请输入真实姓名");
        type(form, R.id.et_name, "李雷");
        type(form, R.id.et_phone, "13911112222");
        // The second tap submits; callers check the toast, popup or finishing.
        tap(form, R.id.btn_Registration);
        return form;
    }

    @Test
    public void freeSignUpIsKeptAndThePageShowsIt() throws Exception {
        CharacteristicServiceActivity page = coursePage(FREE_RUN);
        // The count comes from the label with its suffix stripped, e.g. "12人已报名" gives 12.
        int before = Integer.parseInt(text(page, R.id.tv_join_count).replace("人已报名", ""));
        CurriculumRegistrationActivity form = signUp(page);
        waitFor(form::isFinishing);
        // The form's result is fed to the page by hand, as the page would get it on return from
        // the form.
        shadowOf(page).receiveResult(form.getIntent(),
                shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitFor(() -> text(page, R.id.tv_sign).equals("(已报名)"));
        // The page re-reads the course, so the count is one higher.
        assertEquals((before + 1) + "人已报名", text(page, R.id.tv_join_count));
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_apply_for_refund).getVisibility());
    }

    @Test
    public void paidSignUpMakesTheOrderAndThePaymentAnswersUnpaid() throws Exception {
        CurriculumRegistrationActivity form = signUp(coursePage(PAID_GYM));
        // For a paid course the form opens a payment popup instead of finishing.
        PopupWindow pay = popup();
        assertTrue(pay.isShowing());
        tap(pay.getContentView().findViewById(R.id.ll_alipay));
        tap(pay.getContentView().findViewById(R.id.btn_confirm));
        // With no status set by the test, the payment answers unpaid and the form stays open.
        waitForToast("支付失败");
        assertFalse(form.isFinishing());
        // the order is kept unpaid: asking to pay again reuses it
        JSONObject again = post("/home/pay/getPay", false, "order_type", "2", "course_id", String.valueOf(PAID_GYM));
        // status 1 shows the server accepts paying again for the same course.
        assertEquals(1, again.getInt("status"));
    }

    @Test
    public void onlyATestsOwnCallMakesThePaymentAnswerPaid() throws Exception {
        CurriculumRegistrationActivity form = signUp(coursePage(PAID_GYM));
        // This status is what the next payment returns, and it is expected to read as paid.
        PayTask.setNextResultStatus("9000");
        tap(popup().getContentView().findViewById(R.id.ll_alipay));
        tap(popup().getContentView().findViewById(R.id.btn_confirm));
        waitForToast("支付成功");
        assertTrue(form.isFinishing());
    }

    @Test
    public void signingUpForAStoppedCourseShowsTheRefusal() throws Exception {
        int id = publishCourse(3, "广场舞进阶", "0");
        // The owner stops sign-up; the next signIn switches to another user, who then tries to
        // sign up.
        post("/Home/sports/stop_sign", false, "course_id", String.valueOf(id));
        signIn();
        CurriculumRegistrationActivity form = signUp(coursePage(id));
        waitForToast("该课程已停止报名");
        assertFalse(form.isFinishing());
    }

    @Test
    public void publishAServiceInAHealthGroupWithItsExamItems() throws Exception {
        // One group in category 6 for the signed-in user, so the group chooser shows exactly one
        // row.
        post("/Home/sports/add_team", true, "name", "社区健康小组", "cat_id", "6");
        // Puts one picture in the phone's gallery for the album picker to list.
        Gallery.install();
        Gallery.add(new File("src/main/res/mipmap-xxhdpi/ff1.png"));
        MyCurriculumsActivity mine = open(MyCurriculumsActivity.class, new Intent().putExtra("type", 0));
        tap(mine, R.id.btn_createActive);
        SelectGroupActivity groups = openNext(SelectGroupActivity.class);
        RecyclerView list = groups.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 1);
        tap(row(list, 0));
        ReleaseCurriculumActivity form = openNext(ReleaseCurriculumActivity.class);
        assertEquals("创建服务", text(form, R.id.tv_title));
        tap(form, R.id.tv_submit);
        waitForToast("请选择服务名称");
        type(form, R.id.et_active_theme, "血压管理服务");
        // Retaps ll_type until the category popup has more than five rows, since the categories
        // load asynchronously; row 5 is chosen next.
        waitFor(() -> {
            tap(form, R.id.ll_type);
            return rows(popup().getContentView().findViewById(R.id.recyclerView)) > 5;
        });
        tap(row((RecyclerView) popup().getContentView().findViewById(R.id.recyclerView), 5));
        tap(popup().getContentView().findViewById(R.id.tv_submit));
        tap(form, R.id.ll_time);
        DateTimeSelectActivity time = openNext(DateTimeSelectActivity.class);
        // Dates and times are written straight into the picker's views before confirming.
        for (int id : new int[] {R.id.tv_start_date, R.id.tv_end_date}) {
            ((TextView) time.findViewById(id)).setText("2026-03-01");
        }
        ((TextView) time.findViewById(R.id.tv_start_time)).setText("09:00");
        ((TextView) time.findViewById(R.id.tv_end_time)).setText("10:00");
        tap(time, R.id.btn_confirm);
        // The picker's result is handed back to the form by hand.
        shadowOf(form).receiveResult(time.getIntent(), shadowOf(time).getResultCode(),
                shadowOf(time).getResultIntent());
        type(form, R.id.et_address, "和平里社区中心");
        tap(form, R.id.ll_count);
        tap(row((RecyclerView) popup().getContentView().findViewById(R.id.recyclerView), 0));
        tap(popup().getContentView().findViewById(R.id.tv_submit));
        tap(form, R.id.ll_city);
        // Idling lets the city dialog show before its list is read; row 3 is chosen.
        shadowOf(Looper.getMainLooper()).idle();
        ListView cities = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        tapItem(cities, 3);
        tap(form, R.id.ll_add_photo);
        tap(popup().getContentView().findViewById(R.id.tv_select_from_album));
        AlbumActivity album = openNext(AlbumActivity.class);
        RecyclerView pictures = album.findViewById(R.id.recycler_view);
        // Waits until the album lists more than one row, then picks row 1.
        waitFor(() -> rows(pictures) > 1);
        tap(row(pictures, 1));
        waitFor(album::isFinishing);
        tap(form, R.id.tv_submit);
        // After the server accepts the service, the form starts the exam-item screen; the new
        // course id arrives as a String extra and is parsed here.
        addNewInfoTijian items = openWhenStarted(addNewInfoTijian.class);
        int course = Integer.parseInt(items.getIntent().getStringExtra("course_id"));
        tap(items, R.id.btn_add);
        addNewInfoTijianSecend item = openNext(addNewInfoTijianSecend.class);
        type(item, R.id.tv_name, "血压测量");
        type(item, R.id.tv_propuse, "了解血压");
        type(item, R.id.tv_tips, "静坐五分钟");
        type(item, R.id.tv_content, "双臂血压");
        tap(item, R.id.tv_submit);
        // The item screen finishes only once the server keeps the item.
        waitFor(item::isFinishing);
        CharacteristicServiceActivity page = coursePage(course);
        assertEquals("服务详情", text(page, R.id.tv_title));
        // The service page lists the one exam item just added.
        assertEquals(1, rows(page.findViewById(R.id.rv_medical)));
    }

    @Test
    public void anExamItemWithAnEmptyFieldIsRefused() throws Exception {
        int id = publishCourse(6, "慢病随访服务", "0");
        EditPhysicalExaminationActivity edit = open(EditPhysicalExaminationActivity.class, new Intent().putExtra("course_id", id));
        type(edit, R.id.et_name, "血糖");
        // Only the name is filled in, so the missing purpose is refused.
        tap(edit, R.id.tv_submit);
        waitForToast("请输入检查目的");
        assertFalse(edit.isFinishing());
    }

    @Test
    public void myCoursesListsWhatIPublishedAndWhatIJoined() throws Exception {
        // One course published and one seeded course joined, so each tab should list exactly one.
        publishCourse(5, "晨练核心课", "50");
        post("/Home/sports/course_sign", false, "course_id", String.valueOf(FREE_RUN), "real_name", "韩梅梅", "phone", "13900000001");
        MyCurriculumsActivity mine = open(MyCurriculumsActivity.class, new Intent().putExtra("type", 0));
        RecyclerView created = mine.findViewById(R.id.recyclerView);
        waitFor(() -> rows(created) == 1);
        assertEquals("晨练核心课", ((TextView) row(created, 0).findViewById(R.id.tv_name)).getText().toString());
        // The joined tab's list is looked up on every poll, since its fragment may not be visible
        // at once.
        tap(mine, R.id.rb_joined);
        waitFor(() -> {
            RecyclerView joined = visibleList(mine);
            return joined != null && rows(joined) == 1
                    && ((TextView) row(joined, 0).findViewById(R.id.tv_name)).getText().toString().equals("马拉松备赛课");
        });
        assertSentOverHttps();
    }

    @Test
    public void aCancelledCourseLeavesMyCoursesOnTheNextRefresh() throws Exception {
        int id = publishCourse(5, "午间拉伸课", "0");
        MyCurriculumsActivity mine = open(MyCurriculumsActivity.class, new Intent().putExtra("type", 0));
        RecyclerView created = mine.findViewById(R.id.recyclerView);
        waitFor(() -> rows(created) == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The course is cancelled on the server behind the screen; only the refresh that follows
        // removes its row.
        post("/Home/sports/cancel_course", false, "course_id", String.valueOf(id));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) mine.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> rows(created) == 0);
    }

    /** The list of the sub-page shown now. */
    private static RecyclerView visibleList(MyCurriculumsActivity a) {
        // Returns the list of the first visible fragment that has a view; null when none has.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }
}
