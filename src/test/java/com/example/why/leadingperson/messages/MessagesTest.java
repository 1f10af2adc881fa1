/*
 * Drives the message centre, the profile and settings screens, private letters, group and entry
 * requests, course-purchase notices and logging out, all in Robolectric. Each test starts from a
 * fresh application and a newly signed-in user kept in `me`. Several tests then switch identity
 * with signIn, signInAs or passwordLogin, so that one user's action can be seen on another user's
 * screens. Screens started by taps are caught with nextStarted or openNext and built on their own.
 * Their results are handed back with receiveResult, because Robolectric does not return activity
 * results by itself.
 */
package com.example.why.leadingperson.messages;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.example.why.leadingperson.MainActivity;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.AllMessageActivity;
import com.example.why.leadingperson.activity.LoginActivity;
import com.example.why.leadingperson.activity.StartUpActivity;
import com.example.why.leadingperson.activity.SportsGroupMainActivity;
import com.example.why.leadingperson.activity.health.AdmissionGroupActivity;
import com.example.why.leadingperson.activity.live.CourseIntroductionActivity;
import com.example.why.leadingperson.activity.health.MyAdmissionGroupListActivity;
import com.example.why.leadingperson.activity.health.OnlineConsultingActivity;
import com.example.why.leadingperson.activity.setting.EditAgeActivity;
import com.example.why.leadingperson.activity.setting.EditIntroductionActivity;
import com.example.why.leadingperson.activity.setting.EditNickNameActivity;
import com.example.why.leadingperson.activity.setting.FeedbackActivity;
import com.example.why.leadingperson.activity.setting.MessageNotificationActivity;
import com.example.why.leadingperson.activity.setting.PersonalCenterActivity;
import com.example.why.leadingperson.fragment.home.HomeFragment;
import com.example.why.leadingperson.view.BadgeHelper;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.alipay.sdk.app.PayTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.lang.reflect.Field;

import phone.Gallery;

import static com.example.why.leadingperson.AppTests.freshApp;
import static com.example.why.leadingperson.AppTests.nextStarted;
import static com.example.why.leadingperson.AppTests.open;
import static com.example.why.leadingperson.AppTests.openNext;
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message centre, the settings screens and logging out, through the app's own screens, the IM stand-in
 * and the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * The application from freshApp; the tests use it for package-manager shadows, the latest
     * popup window and the shared preferences.
     */
    private Application app;
    /**
     * Phone of the user signed in by setUp. Tests use it as the recipient of letters, as the
     * number typed into the feedback form and as the applicant name shown on join requests.
     */
    private String me;

    @Before
    public void setUp() throws Exception {
        app = freshApp();
        // Every test therefore begins signed in and holding a token; the logout test checks this
        // before clearing it.
        me = signIn();
    }

    private static String text(Activity activity, int id) {
        // Casts blindly, so an id whose view is not a TextView throws ClassCastException, and a
        // missing id throws NullPointerException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the editor the row starts, lets it change the value, and hands its answer back. */
    private static <T extends Activity> T edit(PersonalCenterActivity center, int row, Class<T> editor) {
        // The tap only records the started intent; openNext builds that editor so the test can
        // type into it. The generic return gives the caller the concrete editor class.
        tap(center, row);
        return openNext(editor);
    }

    private static void answer(PersonalCenterActivity center, Activity editor) {
        // Delivers the editor's result code and result intent to the centre, using the editor's
        // own starting intent as the request. Call it only after the editor's submit has set a
        // result, or the centre receives an empty answer.
        shadowOf(center).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    @Test
    public void myProfileIsEditedAndKeptOnTheServer() throws Exception {
        PersonalCenterActivity center = open(PersonalCenterActivity.class, null);
        // Waits for the nickname to load so that later comparisons are not made against the
        // screen's initial empty label.
        waitFor(() -> text(center, R.id.tv_nick_name).length() > 0);

        EditNickNameActivity name = edit(center, R.id.ll_nick_name, EditNickNameActivity.class);
        // An empty nickname must be refused with a toast, and the editor stays open so the user
        // can correct it.
        type(name, R.id.et_group_name, "");
        tap(name, R.id.tv_sumbit);
        waitForToast("请输入昵称");
        assertFalse(name.isFinishing());
        type(name, R.id.et_group_name, "跑步达人");
        tap(name, R.id.tv_sumbit);
        // Only after this hand-back does the centre update its nickname label, which the following
        // wait checks.
        answer(center, name);
        waitFor(() -> text(center, R.id.tv_nick_name).equals("跑步达人"));

        EditAgeActivity age = edit(center, R.id.ll_age, EditAgeActivity.class);
        // The age is submitted at the editor's default value; the test later only requires four
        // digits and the same value after a reload.
        tap(age, R.id.tv_sumbit);
        answer(center, age);
        EditIntroductionActivity intro = edit(center, R.id.ll_introduction, EditIntroductionActivity.class);
        type(intro, R.id.et_introduction, "每天跑五公里");
        tap(intro, R.id.tv_sumbit);
        answer(center, intro);
        tap(center, R.id.ll_address);
        // The city picker opens as a dialog, so its list is found through the most recent dialog
        // rather than the activity.
        ListView cities = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        // row 0 is the located city, row 1 the hot cities' title, then the hot cities
        tapItem(cities, 3);
        // Both labels are waited on together because the address and introduction answers arrive
        // asynchronously.
        waitFor(() -> text(center, R.id.tv_address).equals("上海") && text(center, R.id.tv_introduction).equals("每天跑五公里"));

        // A second, separately built centre has to load from the server, so matching values prove
        // they were saved and not just shown.
        PersonalCenterActivity again = open(PersonalCenterActivity.class, null);
        waitFor(() -> text(again, R.id.tv_nick_name).equals("跑步达人"));
        assertEquals(text(center, R.id.tv_age), text(again, R.id.tv_age));
        assertTrue(text(again, R.id.tv_age).matches("\\d{4}"));
        assertEquals("每天跑五公里", text(again, R.id.tv_introduction));
    }

    @Test
    public void feedbackNeedsItsFieldsAndAPictureThenIsSent() throws Exception {
        // Installs the gallery helper and puts a picture from the app's own resources in it, so
        // the pick intent has something to return.
        Gallery.install();
        Gallery.add(new File("src/main/res/mipmap-xxhdpi/ff1.png"));
        FeedbackActivity feedback = open(FeedbackActivity.class, null);
        // The submit checks fields in order: the QQ field, then the description, then a picture,
        // and it toasts the first one that is missing.
        tap(feedback, R.id.btn_submit);
        waitForToast("请先输入QQ号");
        // The phone number of `me` fills the QQ field only to get past that check.
        type(feedback, R.id.et_phone_number, me);
        type(feedback, R.id.et_problem_description, "跑步记录不准");
        tap(feedback, R.id.btn_submit);
        waitForToast("请选择你要上传的图片");

        tap(feedback, R.id.frame_img);
        // The picker intent is taken from the started activities and answered by the gallery with
        // a content result for the picture added above.
        Intent pick = nextStarted();
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, Gallery.answer(app, pick));
        waitForToast("上传成功");
        // a picture picked in Downloads comes back as its raw path
        ProviderInfo downloads = new ProviderInfo();
        downloads.authority = "com.android.providers.downloads.documents";
        downloads.packageName = "com.android.providers.downloads";
        downloads.name = "DownloadStorageProvider";
        shadowOf(app.getPackageManager()).addOrUpdateProvider(downloads);
        shadowOf(app.getPackageManager()).addIntentFilterForProvider(new ComponentName(downloads.packageName,
                downloads.name), new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        File picture = Gallery.add(new File("src/main/res/mipmap-xxhdpi/ff1.png"));
        // Clears the earlier upload toast so the next waitForToast can only be satisfied by the
        // second upload.
        ShadowToast.reset();
        tap(feedback, R.id.frame_img);
        shadowOf(feedback).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(
                DocumentsContract.buildDocumentUri(downloads.authority, "raw:" + picture.getPath())));
        waitForToast("上传成功");
        tap(feedback, R.id.btn_submit);
        waitForToast("提交成功，感谢您的反馈");
        // A successful submit closes the screen.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void theNotificationSwitchShowsItsOptions() {
        MessageNotificationActivity settings = open(MessageNotificationActivity.class, null);
        View options = settings.findViewById(R.id.ll_message_set_content);
        // The options are hidden until the switch is on; checking it updates visibility at once,
        // so no looper idling is needed.
        assertEquals(View.GONE, options.getVisibility());
        ((ToggleButton) settings.findViewById(R.id.tb_message_notification_on_off)).setChecked(true);
        assertEquals(View.VISIBLE, options.getVisibility());
    }

    @Test
    public void everyBellOpensTheMessageCentreWithItsPages() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        // Each of the four main tabs has its own bell. Selecting a tab and idling the main looper
        // commits the fragment change before the views are searched.
        for (int tab = 0; tab < 4; tab++) {
            main.setSelectRadioButton(tab);
            shadowOf(Looper.getMainLooper()).idle();
            View bell = null;
            // Keeps the last visible fragment whose view contains a bell. If none has one, bell
            // stays null and the tap fails.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isVisible() && f.getView() != null && f.getView().findViewById(R.id.iv_message) != null) {
                    bell = f.getView().findViewById(R.id.iv_message);
                }
            }
            tap(bell);
            assertEquals(AllMessageActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
        AllMessageActivity centre = open(AllMessageActivity.class, null);
        // Visits each of the centre's four pages; the assertion that follows expects one fragment
        // in the manager per visited page.
        for (int page : new int[] {R.id.rb_system_notification, R.id.rb_apply_join, R.id.rb_apply_entry, R.id.rb_private_letter}) {
            tap(centre, page);
        }
        assertEquals(4, centre.getSupportFragmentManager().getFragments().size());
    }

    /** Writes to that phone from its chat screen as the signed-in user; the screen stays open. */
    private static ActivityController<OnlineConsultingActivity> write(String to, String words) throws Exception {
        // setup() runs the chat through create, start and resume as the currently signed-in user,
        // with the recipient's phone in the "phone" extra.
        ActivityController<OnlineConsultingActivity> chat = Robolectric.buildActivity(OnlineConsultingActivity.class,
                new Intent().putExtra("phone", to)).setup();
        // the screen loads its own user before it sends
        Field user = OnlineConsultingActivity.class.getDeclaredField("u");
        user.setAccessible(true);
        waitFor(() -> {
            try {
                return user.get(chat.get()) != null;
            } catch (IllegalAccessException e) {
                // setAccessible makes this unreachable in practice. The checked exception is
                // wrapped because the waitFor lambda cannot throw it.
                throw new AssertionError(e);
            }
        });
        type(chat.get(), R.id.et_content, words);
        // Cleared so that a delivery toast from an earlier send cannot satisfy the wait below.
        ShadowToast.reset();
        tap(chat.get(), R.id.tv_send);
        waitForToast("已送达");
        // The controller is returned still alive; callers that need the chat closed must drive
        // pause, stop and destroy themselves.
        return chat;
    }

    private static void signInAgain(String phone) throws Exception {
        // Every account shares the password "secret". The wait ends when the login screen finishes
        // after a successful login.
        waitFor(passwordLogin(phone, "secret")::isFinishing);
        // Takes the screen the login started, which the tests never open, so later nextStarted
        // calls see only the intents that follow.
        nextStarted();
    }

    private static String letterName(RecyclerView letters, int n) {
        // Reads the name shown on row n; this fails if the row has not been laid out yet.
        return ((TextView) row(letters, n).findViewById(R.id.tv_userName)).getText().toString();
    }

    @Test
    public void aPrivateLetterIsListedWithItsWriterAndOpensTheChat() throws Exception {
        // A second signIn makes a new user, the writer, while `me` remains the recipient.
        String writer = signIn();
        write(me, "明早一起跑步吗");

        signInAgain(me);
        AllMessageActivity centre = open(AllMessageActivity.class, null);
        RecyclerView letters = centre.findViewById(R.id.recyclerView);
        // Waits for exactly one letter whose shown name is the writer, so a list built before the
        // letter arrived cannot pass.
        waitFor(() -> rows(letters) == 1 && letterName(letters, 0).equals(writer));
        assertEquals("明早一起跑步吗", ((TextView) row(letters, 0).findViewById(R.id.tv_content)).getText().toString());
        tap(row(letters, 0));
        // Tapping the letter opens the chat with the writer, passing the phone in the same "phone"
        // extra that write uses.
        assertEquals(writer, nextStarted().getStringExtra("phone"));
    }

    @Test
    public void aLetterWhoseLastMessageIsMineNamesTheOtherSide() throws Exception {
        // The peer is created first and `me` signs back in, so here `me` writes the last message
        // and the letter must still name the peer.
        String peer = signIn();
        signInAgain(me);
        write(peer, "周六一起跑步");
        AllMessageActivity centre = open(AllMessageActivity.class, null);
        RecyclerView letters = centre.findViewById(R.id.recyclerView);
        // Waiting only for a non-empty name lets the assertion report the wrong name instead of
        // timing out.
        waitFor(() -> rows(letters) == 1 && !letterName(letters, 0).isEmpty());
        assertEquals(peer, letterName(letters, 0));
    }

    @Test
    public void aPeersLaterMessageShowsOnTheBellAfterTheirChatIsClosed() throws Exception {
        String peer = signIn();
        write(me, "第一条");
        signInAgain(me);
        ActivityController<OnlineConsultingActivity> chat = Robolectric.buildActivity(OnlineConsultingActivity.class,
                new Intent().putExtra("phone", peer)).setup();
        // the first is read once the chat shows it
        waitFor(() -> rows(chat.get().findViewById(R.id.recycler_view)) == 1);
        // Closing the chat after it has shown the first message leaves that message read, so only
        // the second one can raise the badge.
        chat.pause().stop().destroy();

        signInAgain(peer);
        write(me, "第二条");
        signInAgain(me);
        MainActivity main = open(MainActivity.class, null);
        View bell = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Takes the bell from the HomeFragment and keeps the previous value for every other
            // fragment.
            bell = f instanceof HomeFragment ? f.getView().findViewById(R.id.iv_message) : bell;
        }
        ViewGroup around = (ViewGroup) bell.getParent();
        // The badge counts as shown once a BadgeHelper is the last child of the bell's parent.
        waitFor(() -> around.getChildAt(around.getChildCount() - 1) instanceof BadgeHelper);
    }

    @Test
    public void loggingOutForgetsTheUserAndTheNextStartAsksToSignIn() throws Exception {
        // Precondition: setUp's sign-in stored a token.
        assertFalse(SharedPreferencesUtil.getInstance(app).getToken().isEmpty());
        // The "isExit" extra opens the login screen in its logged-out state. The back key is sent
        // as a down then an up event, as a real press would be.
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("isExit", true));
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
        // Logging out must clear the stored token.
        assertTrue(SharedPreferencesUtil.getInstance(app).getToken().isEmpty());

        // With the agreement saved and no token, the start-up screen must stay open and offer its
        // login button instead of moving on.
        SharedPreferencesUtil.saveAgree(app, true);
        StartUpActivity start = open(StartUpActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(start.isFinishing());
        assertEquals(View.VISIBLE, start.findViewById(R.id.btn_login).getVisibility());
    }

    /** The row of a list whose view with that id shows the text, or -1. */
    private static int rowShowing(RecyclerView list, int id, String text) {
        // Rows are looked up again on each call, so an index is only valid until the list changes;
        // callers search again before tapping.
        for (int i = 0; i < rows(list); i++) {
            View row = row(list, i);
            // Rows that are not laid out come back null and are skipped rather than failing.
            if (row != null && text.equals(((TextView) row.findViewById(id)).getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aProfessionalsEntryRequestIsAgreedByTheGroupsOwner() throws Exception {
        signInAs("13700000002"); // 李芳, a professional who has not entered 乐动健身工作室
        AdmissionGroupActivity nearby = open(AdmissionGroupActivity.class, null);
        RecyclerView groups = nearby.findViewById(R.id.recyclerView);
        // Waits for the group to load, then taps that row's tv_exit view, which on this screen
        // sends the entry request.
        waitFor(() -> rowShowing(groups, R.id.tv_name, "乐动健身工作室") >= 0);
        tap(row(groups, rowShowing(groups, R.id.tv_name, "乐动健身工作室")).findViewById(R.id.tv_exit));
        waitForToast("申请已提交，请等待团长同意");

        signInAs("13700000001"); // the group's owner
        AllMessageActivity centre = open(AllMessageActivity.class, null);
        tap(centre, R.id.rb_apply_entry);
        // Relies on the page just opened having its fragment at index 1 of the manager's list.
        RecyclerView requests = centre.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.recyclerView);
        waitFor(() -> rowShowing(requests, R.id.tv_name, "李芳") >= 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the pull closes before it can refresh again
        // The owner agrees through the row's tv_ok view. The request must then leave the list,
        // which the second wait checks.
        tap(row(requests, rowShowing(requests, R.id.tv_name, "李芳")).findViewById(R.id.tv_ok));
        waitForToast("已同意入驻");
        waitFor(() -> rowShowing(requests, R.id.tv_name, "李芳") < 0);

        signInAs("13700000002");
        // The extras "is_me" = 1 and "user_id" = 2 open the entered-groups list; autoRefresh
        // triggers its load.
        MyAdmissionGroupListActivity mine = open(MyAdmissionGroupListActivity.class,
                new Intent().putExtra("is_me", 1).putExtra("user_id", 2));
        ((SmartRefreshLayout) mine.findViewById(R.id.refreshLayout)).autoRefresh();
        RecyclerView entered = mine.findViewById(R.id.recyclerView);
        waitFor(() -> rowShowing(entered, R.id.tv_name, "乐动健身工作室") >= 0);
        // The same tv_exit id on this list leaves the group that was just entered.
        tap(row(entered, rowShowing(entered, R.id.tv_name, "乐动健身工作室")).findViewById(R.id.tv_exit));
        waitForToast("已退出");
    }

    @Test
    public void aRequestToJoinMyGroupIsAgreedAndTheApplicantBecomesAMember() throws Exception {
        SportsGroupMainActivity group = open(SportsGroupMainActivity.class, new Intent().putExtra("group_id", 12));
        // The join button becomes visible only after the group has loaded for a user who is not
        // yet a member.
        waitFor(() -> group.findViewById(R.id.btn_join).getVisibility() == View.VISIBLE);
        tap(group, R.id.btn_join);
        waitForToast("申请已提交，请等待团长审核");

        signInAs("13700000001"); // the group's owner
        AllMessageActivity centre = open(AllMessageActivity.class, null);
        tap(centre, R.id.rb_apply_join);
        RecyclerView requests = centre.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.recyclerView);
        // Join requests show the applicant's phone in tv_username, so `me` identifies the row.
        waitFor(() -> rowShowing(requests, R.id.tv_username, me) >= 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the pull closes before it can refresh again
        tap(row(requests, rowShowing(requests, R.id.tv_username, me)).findViewById(R.id.btn_ok));
        waitForToast("已同意加入");
        waitFor(() -> rowShowing(requests, R.id.tv_username, me) < 0);

        // `me` signs back in here without taking the started screen, since no later step reads
        // nextStarted.
        waitFor(passwordLogin(me, "secret")::isFinishing);
        SportsGroupMainActivity joined = open(SportsGroupMainActivity.class, new Intent().putExtra("group_id", 12));
        waitFor(() -> text(joined, R.id.tv_group_name).length() > 0);
        // Once the applicant is a member, the group screen hides its join button.
        assertEquals(View.GONE, joined.findViewById(R.id.btn_join).getVisibility());
    }

    @Test
    public void aPaidPurchaseOfMyLiveCourseIsAmongMySystemNotifications() throws Exception {
        signIn("13930003002"); // a teacher of 核心力量训练营
        AllMessageActivity centre = open(AllMessageActivity.class, null);
        tap(centre, R.id.rb_system_notification);
        RecyclerView notices = centre.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.recyclerView);
        // The teacher starts with two notices; the newest purchase notice for the course is
        // expected on row 0.
        waitFor(() -> rows(notices) == 2);
        assertEquals("有人购买了您的课程《核心力量训练营》",
                ((TextView) row(notices, 0).findViewById(R.id.tv_content)).getText().toString());

        signIn(); // a buyer, whose payment a test's own call lets through
        // The course is opened by its "log_id" extra.
        CourseIntroductionActivity course = open(CourseIntroductionActivity.class, new Intent().putExtra("log_id", 9601));
        // the button reads 购买 from the start: wait for the course itself
        waitFor(() -> text(course, R.id.tv_introduce).equals("平板支撑与核心稳定，四周进阶。"));
        assertEquals("购买", text(course, R.id.btn_buy));
        // The status is set before the buy tap so that it is in place when the payment runs.
        PayTask.setNextResultStatus("9000");
        tap(course, R.id.btn_buy);
        // The payment choice is shown in a popup window, found through the application shadow; the
        // alipay row is selected before confirming.
        PopupWindow pay = shadowOf(app).getLatestPopupWindow();
        tap(pay.getContentView().findViewById(R.id.ll_alipay));
        tap(pay.getContentView().findViewById(R.id.btn_confirm));
        // Either a changed button label or any toast ends the purchase wait, so this step does not
        // assert on the outcome itself.
        waitFor(() -> !text(course, R.id.btn_buy).equals("购买") || ShadowToast.getLatestToast() != null);

        waitFor(passwordLogin("13930003002", "secret")::isFinishing);
        AllMessageActivity again = open(AllMessageActivity.class, null);
        tap(again, R.id.rb_system_notification);
        RecyclerView now = again.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.recyclerView);
        // After the purchase the teacher's notice list must grow from two to three.
        waitFor(() -> rows(now) == 3);
    }
}
