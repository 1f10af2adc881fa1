/*
 * Drives MainActivity under Robolectric and checks what its four bottom tabs show and start: list
 * row counts, the located city, search results, shortcuts that switch tabs, started activities,
 * the unread-message badge and scanned codes. Each test begins with a new application from
 * freshApp and a set-up MainActivity from setUp; some tests build another MainActivity after
 * changing location or IM login, so that its startup sees that state. Tab views are reached
 * through the fragment of the matching class, so a tab's views can be null until that tab is
 * selected and the main looper idles. Asynchronous loads are awaited with waitFor polling a
 * condition, not asserted once.
 */
package com.example.why.leadingperson.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.why.leadingperson.MainActivity;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.HomeSearchActivity;
import com.example.why.leadingperson.activity.KeepHealthActivity;
import com.example.why.leadingperson.activity.RecruitAndJobWantedActivity;
import com.example.why.leadingperson.activity.health.StudioGroupMainActivity;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.fragment.home.FindFragment;
import com.example.why.leadingperson.fragment.home.HomeFragment;
import com.example.why.leadingperson.fragment.home.SportsGroupFragment;
import com.example.why.leadingperson.fragment.home.health.HealthAllFragment;
import com.example.why.leadingperson.view.BadgeHelper;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import phone.PhoneGeocoder;

import static com.example.why.leadingperson.AppTests.freshApp;
import static com.example.why.leadingperson.AppTests.nextStarted;
import static com.example.why.leadingperson.AppTests.row;
import static com.example.why.leadingperson.AppTests.rows;
import static com.example.why.leadingperson.AppTests.tap;
import static com.example.why.leadingperson.AppTests.tapItem;
import static com.example.why.leadingperson.AppTests.waitFor;
import static com.example.why.leadingperson.AppTests.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's jobs: MainActivity's four tabs, through the app's own fragments and the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneGeocoder.class)
public class MainScreenTest {

    /**
     * Kept so placePhone can reach the LocationManager system service of the same application the
     * activity runs in.
     */
    private Application app;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Runs before the activity is built, so the activity starts against the fresh application.
        app = freshApp();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Index N is the tab number the tests pass to inTab and to setSelectRadioButton, so the tab
     * order is home, sports group, health, find.
     */
    private static final Class<?>[] TABS = {HomeFragment.class, SportsGroupFragment.class, HealthAllFragment.class,
            FindFragment.class};

    /** The view with that id in tab N's fragment. */
    private <T extends View> T inTab(int tab, int id) {
        // Returns the first fragment of the tab's class that already has a view, and null if that
        // tab has not been created yet; waitFor conditions therefore check for null before
        // counting rows.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (TABS[tab].isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(id);
            }
        }
        return null;
    }

    @Test
    public void homeTabListsItsRowsAndPullingReloadsThem() throws Exception {
        // The home sections load separately, so all three counts go into one condition that
        // waitFor polls until they hold together.
        waitFor(() -> rows(inTab(0, R.id.rc_health_preserve)) == 6 && rows(inTab(0, R.id.rc_health_keep)) == 5
                && rows(inTab(0, R.id.recyclerView_health)) == 2);
        waitFor(() -> rows(inTab(0, R.id.recyclerView)) == 10);
        ((SmartRefreshLayout) inTab(0, R.id.refreshLayout)).autoRefresh();
        // The list must still hold 10 rows after the pull, so reloading replaces the rows: if it
        // appended them, the count would reach 20 and this wait would not pass.
        waitFor(() -> rows(inTab(0, R.id.recyclerView)) == 10);
    }

    /** Puts the phone there, as the location stand-in and the geocoder report it. */
    private void placePhone(double latitude, double longitude, String city) {
        // Both the last known GPS fix and the geocoder's answer are set, so code that reads either
        // one sees the same place and city.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        PhoneGeocoder.set(latitude, longitude, city);
    }

    @Test
    public void locatingShowsWhereThePhoneIs() throws Exception {
        // Placed before the refresh, so the refresh's location lookup finds this fix.
        placePhone(30.65, 104.06, "成都市");
        ((SmartRefreshLayout) inTab(0, R.id.refreshLayout)).autoRefresh();
        TextView city = inTab(0, R.id.tv_local_city);
        waitFor(() -> "成都市".equals(city.getText().toString()));
        // The app-wide location must carry the placed latitude; the 1e-6 delta absorbs
        // floating-point rounding.
        assertEquals(30.65, MyApplication.getInstance().location.getLatitude(), 1e-6);
        // the city picker's 重新定位 shows the city, and picking it sets the label
        tap(city);
        // The picker is found by its fragment tag; button3 is the dialog's neutral button in the
        // platform's dialog ids.
        DialogFragment picker = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CityPicker");
        tap(picker.getDialog().findViewById(android.R.id.button3));
        ListView cities = picker.getDialog().findViewById(android.R.id.list);
        // The label read 成都市, but the picker's first entry and the label after picking use 成都, so
        // the trailing 市 is dropped on this path.
        waitFor(() -> "当前定位城市：成都".equals(((TextView) cities.getChildAt(0)).getText().toString()));
        tapItem(cities, 0);
        assertEquals("成都", city.getText().toString());
    }

    @Test
    public void theMainScreenLocatesThePhoneAtStartSoStoresComeNearestFirst() throws Exception {
        placePhone(31.23, 121.47, "上海市");
        // Rebuilt after placePhone, so the main screen locates the phone during its own startup
        // rather than on a pull.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView city = inTab(0, R.id.tv_local_city);
        waitFor(() -> "上海市".equals(city.getText().toString()));
        main.setSelectRadioButton(3);
        // Idling the main looper lets the newly selected tab create its fragment view before inTab
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        tap(inTab(3, R.id.ll_keep_health));
        // Robolectric records started intents without launching them, so the test builds
        // KeepHealthActivity itself from the intent the tap started.
        KeepHealthActivity keep = Robolectric.buildActivity(KeepHealthActivity.class, nextStarted()).setup().get();
        RecyclerView stores = keep.findViewById(R.id.mRec_content);
        waitFor(() -> rows(stores) > 0);
        // With the phone at the Shanghai fix, the test expects this store's name in the first row.
        assertEquals("京城艾灸馆", ((TextView) row(stores, 0).findViewById(R.id.textView3)).getText().toString());
    }

    @Test
    public void searchFindsMatchingTeamsOrNothing() throws Exception {
        tap(inTab(0, R.id.tv_search));
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class, nextStarted()).setup().get();
        RecyclerView teams = search.findViewById(R.id.recyclerView);
        TextView box = search.findViewById(R.id.et_search);
        box.setText("晨跑");
        // Sends the keyboard's search action to the box, as the search key would, instead of
        // tapping a button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(teams) == 1);
        // Advances the main looper's clock by two seconds, so tasks posted with delays up to then
        // run before the second search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        box.setText("没有这个团");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Zero rows shows that a search with no match clears the one team the earlier search
        // found.
        waitFor(() -> rows(teams) == 0);
    }

    @Test
    public void shortcutsOpenTheOtherTabsOnTheirPages() throws Exception {
        RadioGroup bar = main.findViewById(R.id.rg_main);
        tap(inTab(0, R.id.rl_curriculum));
        // The tab switch is asserted right after the tap, while the page inside the new tab is
        // awaited, because that tab's fragment view may not exist yet.
        assertEquals(R.id.rb_sports_group, bar.getCheckedRadioButtonId());
        waitFor(() -> inTab(1, R.id.vp_center) != null && ((ViewPager) inTab(1, R.id.vp_center)).getCurrentItem() == 2);

        // The shortcuts sit on the home tab, so it is selected again before the second tap.
        main.setSelectRadioButton(0);
        tap(inTab(0, R.id.rl_health_check));
        assertEquals(R.id.rb_health, bar.getCheckedRadioButtonId());
        waitFor(() -> inTab(2, R.id.vp_center) != null && ((ViewPager) inTab(2, R.id.vp_center)).getCurrentItem() == 1);
    }

    @Test
    public void sportsGroupTabListsTeamsAndOpensOne() throws Exception {
        main.setSelectRadioButton(1);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> inTab(1, R.id.recyclerView) != null && rows(inTab(1, R.id.recyclerView)) > 1);
        RecyclerView teams = inTab(1, R.id.recyclerView);
        // row 0 is the header with the banner and the filters
        tap(row(teams, 1).findViewById(R.id.ll_item_content));
        Intent group = nextStarted();
        // 0 is the default when the extra is missing, so a positive value proves a group id was
        // passed.
        assertTrue(group.getIntExtra("group_id", 0) > 0);
    }

    @Test
    public void healthTabListsProfessionals() throws Exception {
        main.setSelectRadioButton(2);
        shadowOf(Looper.getMainLooper()).idle();
        // row 0 is the header; the professionals follow without a pull
        waitFor(() -> inTab(2, R.id.recyclerView) != null && rows(inTab(2, R.id.recyclerView)) > 1);
    }

    @Test
    public void discoveryTilesOpenTheirScreens() throws Exception {
        main.setSelectRadioButton(3);
        shadowOf(Looper.getMainLooper()).idle();
        tap(inTab(3, R.id.ll_recruit));
        // Only the target class of the started intent is checked; its extras are not.
        assertEquals(RecruitAndJobWantedActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Logs in with the user name as the password and blocks for up to 5 seconds; onError does
     * nothing, so a failed login shows up only as this assertion failing after the timeout.
     */
    private static void imLogin(String user) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        EMClient.getInstance().login(user, user, new EMCallBack() {
            public void onSuccess() {
                done.countDown();
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    /**
     * Depth-first search of the view tree for any BadgeHelper; the loop condition also requires a
     * ViewGroup, so a plain view has no children visited and returns false.
     */
    private static boolean hasBadge(View view) {
        if (view instanceof BadgeHelper) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasBadge(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void anUnreadMessageShowsOnTheBell() throws Exception {
        String me = "13900000777";
        String friend = "13900000778";
        // Both accounts use the name as the password, matching what imLogin sends.
        for (String user : new String[]{me, friend}) {
            try {
                EMClient.getInstance().createAccount(user, user);
            } catch (HyphenateException taken) {
                // made by an earlier run in this JVM
            }
        }
        imLogin(me);
        // Built after the login, so the main screen starts with me signed in.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The root view is searched, so a badge anywhere in the window counts, not only one inside
        // the bell's own layout.
        View home = inTab(0, R.id.iv_message).getRootView();
        // The badge must be absent before any message arrives, so the later wait proves the
        // message caused it.
        assertFalse(hasBadge(home));
        // the friend writes (the IM stand-in sends as its signed-in user), then the phone's user is back
        imLogin(friend);
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("你好", me));
        imLogin(me);
        waitFor(() -> hasBadge(home));
    }

    @Test
    public void scanningAGroupCodeOpensTheGroup() throws Exception {
        tap(inTab(0, R.id.iv_scan));
        Intent scan = nextStarted();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // Delivers the scanner's result to MainActivity as if CaptureActivity had returned it,
        // with the scanned text under the codedContent extra.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "1,1,1"));
        Intent group = nextStarted();
        assertEquals(StudioGroupMainActivity.class.getName(), group.getComponent().getClassName());
        // The content 1,1,1 must open the group with id 1.
        assertEquals(1, group.getIntExtra("group_id", 0));
        // a short code that is not a group's is refused
        tap(inTab(0, R.id.iv_scan));
        // The second scan's intent is taken straight from nextStarted and answered with a code
        // that is not a group's.
        shadowOf(main).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra("codedContent", "ABC123"));
        waitForToast("二维码无效");
    }
}
