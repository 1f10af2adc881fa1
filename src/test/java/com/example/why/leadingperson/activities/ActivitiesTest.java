/*
 * Drives the activity features end to end. Each test starts with a fresh Robolectric app, a
 * gallery holding one picture, and a newly registered, signed-in user. It then works the real
 * screens through the AppTests helpers, whose taps fail on views not on screen and whose waits
 * move the main looper's clock forward. A screen started by a tap is only recorded as an intent,
 * so tests open it themselves from nextStarted and pass a finished screen's result back with
 * handBack. Server data a test needs but does not exercise is made directly with Fixtures.post,
 * ownGroup and ownActivity, under the signed-in user's token.
 */
package com.example.why.leadingperson.activities;

import android.app.Activity;
import android.content.Intent;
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
import com.example.why.leadingperson.activity.ActiveDetailsActivity;
import com.example.why.leadingperson.activity.Activityregistration.ActiveUserListActivity;
import com.example.why.leadingperson.activity.Activityregistration.ActivityRegistration;
import com.example.why.leadingperson.activity.Activityregistration.DateTimeSelectActivity;
import com.example.why.leadingperson.activity.Activityregistration.ReleaseActivitiesActivity;
import com.example.why.leadingperson.activity.Activityregistration.SelectGroupActivity;
import com.example.why.leadingperson.activity.MyActivesActivity;
import com.example.why.leadingperson.fragment.home.SportsGroupFragment;
import com.example.why.leadingperson.fragment.home.myactive.MyCreatedActiveFragment;
import com.example.why.leadingperson.fragment.home.myactive.MyJoinActiveFragment;
import com.example.why.leadingperson.fragment.home.sportsgroup.ActiveFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import phone.Gallery;

import static com.example.why.leadingperson.AppTests.assertSentOverHttps;
import static com.example.why.leadingperson.AppTests.freshApp;
import static com.example.why.leadingperson.AppTests.nextStarted;
import static com.example.why.leadingperson.AppTests.open;
import static com.example.why.leadingperson.AppTests.passwordLogin;
import static com.example.why.leadingperson.AppTests.row;
import static com.example.why.leadingperson.AppTests.rows;
import static com.example.why.leadingperson.AppTests.signIn;
import static com.example.why.leadingperson.AppTests.signInAs;
import static com.example.why.leadingperson.AppTests.tap;
import static com.example.why.leadingperson.AppTests.tapItem;
import static com.example.why.leadingperson.AppTests.type;
import static com.example.why.leadingperson.AppTests.waitFor;
import static com.example.why.leadingperson.AppTests.waitForToast;
import static com.example.why.leadingperson.activities.Fixtures.handBack;
import static com.example.why.leadingperson.activities.Fixtures.ownActivity;
import static com.example.why.leadingperson.activities.Fixtures.ownGroup;
import static com.example.why.leadingperson.activities.Fixtures.pickPicture;
import static com.example.why.leadingperson.activities.Fixtures.post;
import static com.example.why.leadingperson.activities.Fixtures.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The activity jobs: browsing by category, signing up, the initiator's controls and sign-ups, publishing,
 * and my activities, through the app's own screens and the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

    /**
     * Phone number of the user setUp registers; signIn gives that user the password "secret",
     * which onlyTheInitiatorSeesWhoSignedUp uses to log back in after switching to a second user.
     */
    private String phone;

    /**
     * freshApp must run first: it clears the preferences singleton, so the token signIn then
     * stores belongs to this test's user. The gallery gets Fixtures.PICTURE so pickPicture finds a
     * picture after the album screen's camera row.
     */
    @Before
    public void setUp() throws Exception {
        freshApp();
        Gallery.install();
        Gallery.add(Fixtures.PICTURE);
        phone = signIn();
    }

    /**
     * Text of a TextView found under the given view; used on list rows, where each row has its own
     * copy of ids such as tv_name.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * The popup most recently shown anywhere in the app, so callers use it right after the tap
     * that shows the popup they want.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Opens the sign-up form directly for the given activity id, with "type" set to 1, skipping
     * the details page; each call builds a new form.
     */
    private static ActivityRegistration registration(int activityId) {
        return open(ActivityRegistration.class, new Intent().putExtra("activity_id", activityId).putExtra("type", 1));
    }

    /** Fills in the sign-up form and sends it. */
    private static void signUp(ActivityRegistration form, String name) {
        // Ticks the agreement, types a name and a fixed contact number, then sends; it returns at
        // once, so callers wait for the answering toast or for the form to finish.
        tap(form, R.id.rb_agree);
        type(form, R.id.et_name, name);
        type(form, R.id.et_phone, "13900000000");
        tap(form, R.id.btn_Registration);
    }

    @Test
    public void theActivityTabFiltersByCategory() throws Exception {
        // Finds the ActiveFragment page: the bottom button shows SportsGroupFragment, whose tab at
        // index 1 brings up the page, and the loop keeps the last ActiveFragment among its
        // children, leaving tab null if there is none.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.rb_sports_group);
        ActiveFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SportsGroupFragment) { // the user opens the 活动 tab
                tap(((XTabLayout) f.getView().findViewById(R.id.tabLayout)).getTabAt(1).getCustomView());
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    tab = page instanceof ActiveFragment ? (ActiveFragment) page : tab;
                }
            }
        }
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        // Waiting for more than three rows first means the later wait for exactly three can pass
        // only once the filter has applied, not while the list is still loading.
        waitFor(() -> rows(list) > 3); // the tab lists every activity as it opens
        // The refresh header must close first; until then row 0 may be off screen and tap would
        // fail the test.
        settle();
        // tv_type opens the category list rv_select inside row 0 itself, so row 0 is looked up
        // again after the tap.
        tap(row(list, 0).findViewById(R.id.tv_type));
        RecyclerView categories = row(list, 0).findViewById(R.id.rv_select);
        // 全部类别, 跑步, 骑行, ...
        tap(row(categories, 2).findViewById(R.id.rb_select));
        // Three rows means row 0, which holds the category controls, plus two matching activities,
        // which is why rows 1 and 2 are checked.
        waitFor(() -> rows(list) == 3);
        assertEquals("妙峰山越野骑行", text(row(list, 1), R.id.tv_name));
        assertEquals("骑行", text(row(list, 2), R.id.tv_cat_name));
    }

    @Test
    public void aUserSignsUpForAFreeActivity() throws Exception {
        ActiveDetailsActivity details = open(ActiveDetailsActivity.class, new Intent().putExtra("activity_id", 7));
        View join = details.findViewById(R.id.btn_join);
        // The join button becomes visible only once the details have loaded, so tapping it earlier
        // would fail the on-screen check.
        waitFor(() -> join.getVisibility() == View.VISIBLE);
        tap(join);
        // This intent both opens the form and is later given to handBack, so the details page
        // receives the result as the answer to its own request.
        Intent started = nextStarted();
        ActivityRegistration form = open(ActivityRegistration.class, started);
        // Sending with the agreement ticked but the name empty must be refused with a toast while
        // the form stays open; the same form is then filled in and sent again.
        tap(form, R.id.rb_agree);
        tap(form, R.id.btn_Registration);
        waitForToast("请输入真实姓名");
        signUp(form, "李明");
        waitFor(form::isFinishing);
        // The form's result reaches the details page only through this call, so it must come
        // before the checks on tv_sign and the join button.
        handBack(details, started, form);
        waitFor(() -> text(details, R.id.tv_sign).equals("(已报名)"));
        assertEquals(View.GONE, join.getVisibility());
    }

    @Test
    public void signUpIsRefusedWhenStoppedOrDoneTwice() throws Exception {
        // Activity 3 refuses new sign-ups; activity 9 accepts the first and refuses the same
        // user's second, each attempt made on a new form.
        signUp(registration(3), "李明");
        waitForToast("该活动已停止报名");
        signUp(registration(9), "李明");
        waitForToast("报名成功");
        signUp(registration(9), "李明");
        waitForToast("您已报名该活动");
    }

    @Test
    public void onlyTheInitiatorSeesWhoSignedUp() throws Exception {
        // The setUp user owns both the group and the activity and so is the initiator.
        int activity = ownActivity(ownGroup());
        // Registers and signs in a second user, replacing the stored token; the sign-up and the
        // refused view of the list below are that user's.
        signIn();
        signUp(registration(activity), "王跑跑");
        waitForToast("报名成功");
        open(ActiveUserListActivity.class, new Intent().putExtra("activity_id", activity));
        waitForToast("只有该活动发布者可以操作");

        // Logs back in as the setUp user with the password signIn gave it, waiting until the login
        // screen finishes so the initiator's token is stored before the list opens.
        waitFor(passwordLogin(phone, "secret")::isFinishing);
        RecyclerView users = open(ActiveUserListActivity.class, new Intent().putExtra("activity_id", activity))
                .findViewById(R.id.recyclerView);
        // Exactly one row: the second user's sign-up, shown under the name typed into the form.
        waitFor(() -> rows(users) == 1);
        assertEquals("王跑跑", text(row(users, 0), R.id.tv_name));
    }

    @Test
    public void aPaidSignUpPutsThePayerAmongTheSignUps() throws Exception {
        // 八达岭长城徒步, 80 元, started by 13700000007
        ActiveDetailsActivity details = open(ActiveDetailsActivity.class, new Intent().putExtra("activity_id", 10));
        View join = details.findViewById(R.id.btn_join);
        waitFor(() -> join.getVisibility() == View.VISIBLE);
        tap(join);
        ActivityRegistration form = open(ActivityRegistration.class, nextStarted());
        signUp(form, "王跑跑");
        // Sets the status PayTask gives for the next payment; the test then expects the app's 支付成功
        // toast.
        PayTask.setNextResultStatus("9000");
        // Sending the form shows a popup whose confirm button starts the payment.
        tap(popup().getContentView().findViewById(R.id.btn_confirm));
        waitForToast("支付成功");

        // Switches to the seeded initiator, the only user allowed to see the sign-ups.
        signInAs("13700000007");
        RecyclerView users = open(ActiveUserListActivity.class, new Intent().putExtra("activity_id", 10))
                .findViewById(R.id.recyclerView);
        waitFor(() -> rows(users) == 1);
        assertEquals("王跑跑", text(row(users, 0), R.id.tv_name));
    }

    @Test
    public void theInitiatorStopsSignUpThenCancelsTheActivityWhichLeavesMyList() throws Exception {
        // One activity in the user's own new group, so the created list should hold exactly that
        // one.
        ownActivity(ownGroup());
        MyActivesActivity mine = open(MyActivesActivity.class, new Intent().putExtra("type", 0));
        RecyclerView created = fragment(mine, MyCreatedActiveFragment.class).findViewById(R.id.recyclerView);
        waitFor(() -> rows(created) == 1);
        settle();
        tap(row(created, 0));
        // This intent is needed twice: handBack uses it, and the page is reopened from it after
        // the activity is cancelled.
        Intent started = nextStarted();
        ActiveDetailsActivity details = open(ActiveDetailsActivity.class, started);
        View stop = details.findViewById(R.id.btn_stopJoin);
        // For the initiator the page shows the stop button and hides the join button, but only
        // after the details load.
        waitFor(() -> stop.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, details.findViewById(R.id.btn_join).getVisibility());
        tap(stop);
        waitFor(() -> text(details, R.id.tv_active_status).equals("(未开始)"));
        assertEquals(View.GONE, stop.getVisibility());
        tap(details, R.id.btn_cancelActive);
        // Cancelling closes the details page; handing its result to My Activities makes the
        // created list reload to empty.
        waitFor(details::isFinishing);
        handBack(mine, started, details);
        waitFor(() -> rows(created) == 0);
        // its page opened again says it is gone, and its group row then opens nothing
        ActiveDetailsActivity gone = open(ActiveDetailsActivity.class, started);
        waitForToast("该活动不存在");
        tap(gone, R.id.ll_name_for_group);
        // nextStarted gives null when nothing new was started, so the group row of a missing
        // activity must open no screen.
        assertEquals(null, nextStarted());
        // For the stored token and phone, asks the stub server whether either travelled on a plain
        // HTTP request; any recorded path fails the test.
        assertSentOverHttps();
    }

    @Test
    public void anActivityPublishedInMyGroupIsListedUnderMyActivities() throws Exception {
        // Gives the user exactly one group, so the group picker should list one row.
        ownGroup();
        MyActivesActivity mine = open(MyActivesActivity.class, new Intent().putExtra("type", 0));
        tap(mine, R.id.btn_createActive);
        Intent selecting = nextStarted();
        SelectGroupActivity select = open(SelectGroupActivity.class, selecting);
        RecyclerView groups = select.findViewById(R.id.recyclerView);
        waitFor(() -> rows(groups) == 1);
        tap(row(groups, 0));
        Intent releasing = nextStarted();
        ReleaseActivitiesActivity release = open(ReleaseActivitiesActivity.class, releasing);
        tap(release, R.id.tv_submit);
        waitForToast("请输入活动名称");

        type(release, R.id.et_active_theme, "周六团跑");
        // The category popup's list fills after a load, so the tap is repeated each round until
        // the latest popup has rows; each retry still needs ll_type on screen.
        waitFor(() -> {
            tap(release, R.id.ll_type);
            return rows(popup().getContentView().findViewById(R.id.recyclerView)) > 0;
        });
        pick(0);
        tap(release, R.id.ll_time);
        Intent timing = nextStarted();
        DateTimeSelectActivity time = open(DateTimeSelectActivity.class, timing);
        // The fields are written directly, with the end date equal to the start date and the end
        // time after the start time, so confirm accepts them.
        setTimes(time, "2026-07-04", "2026-07-04", "07:00", "09:00");
        tap(time, R.id.btn_confirm);
        handBack(release, timing, time);
        tap(release, R.id.ll_city);
        // The cities come in a dialog's ListView. Each row view is built from the adapter to find
        // the one reading 北京, which tapItem then scrolls to and taps. If no row matches, nothing
        // is tapped and the check below fails.
        ListView cities = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        for (int i = 0; i < cities.getCount(); i++) {
            View city = cities.getAdapter().getView(i, null, cities);
            if (city instanceof TextView && ((TextView) city).getText().toString().equals("北京")) {
                tapItem(cities, i);
                break;
            }
        }
        tap(release, R.id.ll_count);
        pick(2);
        type(release, R.id.et_address, "奥森南门");
        tap(release, R.id.ll_add_photo);
        pickPicture();
        assertEquals("跑步 北京 50人", text(release, R.id.tv_type) + " " + text(release, R.id.tv_city) + " "
                + text(release, R.id.tv_peopelCount));
        tap(release, R.id.ll_money);
        // A lone decimal point is refused as a fee with 请输入正确的费用, and the form stays open.
        type(release, R.id.et_money, ".");
        tap(release, R.id.tv_submit);
        waitForToast("请输入正确的费用");
        assertFalse(release.isFinishing());
        // Switching back to free lets the same form submit and finish.
        tap(release, R.id.ll_free);
        tap(release, R.id.tv_submit);
        waitFor(release::isFinishing);
        // Results go back in the reverse of the order the screens opened: the release form's to
        // the group picker, then the picker's to My Activities.
        handBack(select, releasing, release);
        handBack(mine, selecting, select);
        RecyclerView created = fragment(mine, MyCreatedActiveFragment.class).findViewById(R.id.recyclerView);
        waitFor(() -> rows(created) == 1);
        assertEquals("周六团跑", text(row(created, 0), R.id.tv_name));
        assertSentOverHttps();
    }

    /** Picks row n of the popup's list and confirms it. */
    private static void pick(int n) {
        // Row n is scrolled into the popup's list and tapped, then tv_submit confirms the choice;
        // either tap fails if its view is off screen.
        View content = popup().getContentView();
        tap(row(content.findViewById(R.id.recyclerView), n));
        tap(content.findViewById(R.id.tv_submit));
    }

    private static void setTimes(DateTimeSelectActivity screen, String... values) {
        // Values fill, in order, the start date, end date, start time and end time; passing fewer
        // than four throws ArrayIndexOutOfBoundsException.
        int[] ids = {R.id.tv_start_date, R.id.tv_end_date, R.id.tv_start_time, R.id.tv_end_time};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) screen.findViewById(ids[i])).setText(values[i]);
        }
    }

    @Test
    public void aTimeRangeNeedsBothTimesAndAnEndNotBeforeItsStart() throws Exception {
        // With no intent, the time screen rejects empty times first, then an end date a day before
        // the start even when the times are valid.
        DateTimeSelectActivity time = open(DateTimeSelectActivity.class, null);
        setTimes(time, "2026-07-04", "2026-07-04", "", "");
        tap(time, R.id.btn_confirm);
        waitForToast("请选择开始和结束时间");
        setTimes(time, "2026-07-04", "2026-07-03", "07:00", "09:00");
        tap(time, R.id.btn_confirm);
        waitForToast("结束日期不能早于开始日期");
    }

    private static View fragment(MyActivesActivity screen, Class<? extends Fragment> cls) {
        // View of the first attached fragment of that class, or null if there is none, in which
        // case the caller's findViewById throws.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void myActivitiesListWhatIJoinedAndTellThatICreatedNone() throws Exception {
        // The sign-up for activity 12 is posted straight to the server, bypassing the form, so
        // only the listing is under test.
        post("/Home/activity/activity_sign", false, "activity_id", "12", "real_name", "李明", "phone", "13900000000");
        MyActivesActivity mine = open(MyActivesActivity.class, new Intent().putExtra("type", 1));
        RecyclerView joined = fragment(mine, MyJoinActiveFragment.class).findViewById(R.id.recyclerView);
        waitFor(() -> rows(joined) == 1);
        assertEquals("健康讲座：高血压的运动干预", text(row(joined, 0), R.id.tv_name));
        tap(mine, R.id.rb_created);
        // After switching to the created tab, a user with no activities sees frame_null and its
        // message instead of a list.
        waitFor(() -> mine.frame_null.getVisibility() == View.VISIBLE);
        assertEquals("您还没有发起活动", mine.tv_info.getText().toString());
    }
}
