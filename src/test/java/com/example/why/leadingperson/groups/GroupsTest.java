/*
 * Drives the group screens under Robolectric against the stub server, with PhoneGeocoder shadowing
 * the geocoder and Gallery supplying album pictures. Each test starts from freshApp() and a
 * gallery of three resource pictures. Screens are driven with tap and click, and an activity
 * result is carried from child to caller by hand with result(), since the tests call receiveResult
 * themselves. Groups are made and server state is read back through api, createGroup and call,
 * which post form or multipart bodies straight to the server. me() signs a new user in through the
 * app, while seeded() logs in a seeded phone and stores its token the way the app's login does.
 */
package com.example.why.leadingperson.groups;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.why.leadingperson.MainActivity;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.Activityregistration.GroupUserListActivity;
import com.example.why.leadingperson.activity.MyGroupsActivity;
import com.example.why.leadingperson.activity.SportsGroupMainActivity;
import com.example.why.leadingperson.activity.createsports.ChainApplicationActivity;
import com.example.why.leadingperson.activity.createsports.ChainSubmitSuccessActivity;
import com.example.why.leadingperson.activity.createsports.ChoiceGroupActivity;
import com.example.why.leadingperson.activity.createsports.CreateSportActivity;
import com.example.why.leadingperson.activity.createsports.CreateSuccessActivity;
import com.example.why.leadingperson.activity.createsports.EditGroupLocationActivity;
import com.example.why.leadingperson.activity.createsports.EditGroupNameActivity;
import com.example.why.leadingperson.activity.createsports.EditGroupSloganActivity;
import com.example.why.leadingperson.activity.createsports.ExpertListActivity;
import com.example.why.leadingperson.activity.createsports.JoinChainActivity;
import com.example.why.leadingperson.activity.createsports.StudioEntryActivity;
import com.example.why.leadingperson.activity.createsports.SubmitSuccessActivity;
import com.example.why.leadingperson.activity.health.GroupAnnouncementListActivity;
import com.example.why.leadingperson.activity.health.GroupNoticeDetailsActivity;
import com.example.why.leadingperson.activity.health.ReleaseTeamAnnouncementActivity;
import com.example.why.leadingperson.activity.health.StudioGroupMainActivity;
import com.example.why.leadingperson.activity.main.SportGroupListActivity;
import com.example.why.leadingperson.activity.portsgroup.EditCountActivity;
import com.example.why.leadingperson.activity.portsgroup.EditPinpaiActivity;
import com.example.why.leadingperson.activity.portsgroup.EditTimeActivity;
import com.example.why.leadingperson.activity.portsgroup.GroupBusinessCardActivity;
import com.example.why.leadingperson.activity.portsgroup.GroupSettingActivity;
import com.example.why.leadingperson.activity.portsgroup.ModifyGroupNameActivity;
import com.example.why.leadingperson.activity.portsgroup.StudioGroupSettingActivity;
import com.example.why.leadingperson.bean.GroupDetails;
import com.example.why.leadingperson.fragment.home.SportsGroupFragment;
import com.example.why.leadingperson.fragment.home.sportsgroup.TeamFragment;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.album.app.album.AlbumActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Groups: browsing, a group's page, creating and running a group or studio,
 * through the app's own screens and the stub server. Users 2 (李芳, owner of studio 1000), 4 and 7 are seeded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneGeocoder.class)
public class GroupsTest {

    /**
     * A relative path, resolved against the test's working directory; setUp adds pictures from it
     * to the gallery, and createGroup reads a cover from it.
     */
    private static final String PICTURES = "src/main/res/mipmap-xxhdpi/";

    /**
     * Set anew in setUp for each test; id(), popup(), me() and seeded() all read it.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = freshApp();
        // Gallery.install comes before the adds so the three pictures go into the installed
        // gallery. The album then shows four rows, row 0 being the camera, which is why pick()
        // waits for four rows.
        Gallery.install();
        for (String picture : new String[] {"ff1.png", "icon6.png", "icon7.png"}) {
            Gallery.add(new File(PICTURES + picture));
        }
    }

    /**
     * Opens the groups tab of MainActivity, finds its TeamFragment, loads a second page, filters
     * by a category and opens another category. Row 0 of the list is a header holding the filter
     * and category views, while group rows follow it.
     */
    @Test
    public void teamTabFiltersByCategoryPagesAndOpensACategory() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        main.setSelectRadioButton(1);
        // Idling lets the tab switch commit SportsGroupFragment and its children before the
        // fragment scan below.
        idle();
        TeamFragment team = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only the children of SportsGroupFragment are searched; any other fragment yields an
            // empty list, so team keeps the last TeamFragment found and stays null if there is
            // none.
            for (Fragment child : f instanceof SportsGroupFragment ? f.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                team = child instanceof TeamFragment ? (TeamFragment) child : team;
            }
        }
        RecyclerView list = team.getView().findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 11); // the tab loads itself as it opens
        // Each load waits for the earlier refresh to close first, otherwise the next load could
        // not start, as settle()'s own comment describes.
        settle();
        team.refreshLayout.autoLoadMore();
        waitFor(() -> rows(list) > 11);
        settle();

        click(row(list, 0).findViewById(R.id.tv_type));
        // Tapping the type label opens the nested choice list, and choice 1 filters the groups.
        click(row(row(list, 0).findViewById(R.id.rv_select), 1));
        // Fewer than eleven rows proves the filter replaced the two loaded pages, and more than
        // two shows that at least two groups matched.
        waitFor(() -> rows(list) > 2 && rows(list) < 11);
        // The loop starts at 1 to skip the header row, which has no group label.
        for (int i = 1; i < rows(list); i++) {
            assertEquals("跑步", text(row(list, i), R.id.tv_lable));
        }

        RecyclerView cats = row(list, 0).findViewById(R.id.recyclerView);
        // The category strip inside the header loads on its own, so it is awaited before category
        // 1 is tapped.
        waitFor(() -> rows(cats) == 10);
        click(row(cats, 1));
        SportGroupListActivity cycling = openNext(SportGroupListActivity.class);
        assertEquals("骑行运动团", text(cycling.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView groups = cycling.findViewById(R.id.recyclerView);
        ((SmartRefreshLayout) cycling.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> rows(groups) >= 2);
        assertEquals("骑行", text(row(groups, 0), R.id.tv_lable));
    }

    /**
     * A join request is sent only once: the second tap gets the already-applied toast instead of a
     * new request. The studio page then offers a call, whose intent dials the studio's number
     * rather than calling it.
     */
    @Test
    public void joiningAsksTheOwnerOnceAndAStudioCanBeCalled() throws Exception {
        signIn();
        SportsGroupMainActivity group = groupPage(2);
        tap(group, R.id.btn_join);
        waitForToast("申请已提交，请等待团长审核");
        tap(group, R.id.btn_join);
        waitForToast("您已申请加入该团，请等待团长审核");

        StudioGroupMainActivity studio = open(StudioGroupMainActivity.class,
                new Intent(app, StudioGroupMainActivity.class).putExtra("group_id", 1));
        waitFor(() -> "乐动健身工作室".equals(text(studio.getWindow().getDecorView(), R.id.tv_group_name)));
        tap(studio, R.id.iv_phone);
        // The tap does not place a call; nextStarted() returns the ACTION_DIAL intent the studio
        // page started.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01085550001", dial.getData().toString());
    }

    /**
     * Sharing to WeChat is reported as cancelled in the test environment. The group's share_url,
     * read from the server, is then fetched with a plain GET, and the page must contain the
     * group's name.
     */
    @Test
    public void sharingAGroupReportsTheCancelAndItsSharedPageShowsIt() throws Exception {
        SportsGroupMainActivity group = groupPage(2);
        tap(group, R.id.tv_share);
        click(popup().findViewById(R.id.ll_weixin));
        waitForToast("分享已取消");
        String url = group(2).getString("share_url");
        try (Response page = new OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            assertTrue(page.body().string().contains("晨跑俱乐部"));
        }
    }

    /**
     * The card's QR code is decoded from its bitmap pixels with ZXing. The same text typed into
     * the home scanner must open the group page for group 2 again.
     */
    @Test
    public void businessCardCodeOpensTheGroupAgainFromTheHomeScanner() throws Exception {
        tap(groupPage(2), R.id.iv_code);
        GroupBusinessCardActivity card = openNext(GroupBusinessCardActivity.class);
        Bitmap code = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        // RGBLuminanceSource takes packed ARGB ints, one per pixel, so the buffer is width times
        // height long and getPixels fills it row by row with stride equal to the width.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("2,0,0", content);

        MainActivity main = open(MainActivity.class, null);
        tap(main, R.id.iv_scan);
        CaptureActivity scanner = openNext(CaptureActivity.class);
        // The scanner's views are resolved by name through id() and used like any other view id.
        type(scanner, id("zxing_code_input"), content);
        tap(scanner, id("zxing_code_ok"));
        // The scanner's result is handed back to MainActivity by hand, and that result is what
        // makes the main screen start the group page.
        shadowOf(main).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Intent again = nextStarted();
        assertEquals(SportsGroupMainActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(2, again.getIntExtra("group_id", 0));
    }

    // Creating a group, and the list of my groups that shows it
    @Test
    public void creatingAGroupListsItAmongMine() throws Exception {
        // Seeds a GPS last-known location and geocodes it to a city so the location screen can
        // offer it. The test walks each required field's validation toast, creates the group,
        // finds it in my list and sees it gone after leaving it.
        signIn();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.99);
        here.setLongitude(116.47);
        // A current timestamp is set on the location, keeping the seeded fix from looking like an
        // old one.
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        PhoneGeocoder.set(39.99, 116.47, "北京市");
        MyGroupsActivity mine = open(MyGroupsActivity.class, new Intent(app, MyGroupsActivity.class).putExtra("type", 0));
        waitFor(() -> "您还没有创建团".equals(text(mine.getWindow().getDecorView(), R.id.tv_info)));
        tap(mine, R.id.btn_createGroup);
        CreateSportActivity create = openNext(CreateSportActivity.class);
        // With nothing filled in, the first check reported is the missing cover photo.
        tap(create, R.id.btn_create);
        waitForToast("请选择团封面照片");

        tap(create, R.id.ll_group_name);
        EditGroupNameActivity name = openNext(EditGroupNameActivity.class);
        tap(name, R.id.tv_sumbit);
        waitForToast("请输入运动团名称");
        type(name, R.id.et_name, "测试力量团");
        tap(name, R.id.tv_sumbit);
        // Each editor returns its value as an activity result, which result() hands to the create
        // screen before the next field is opened.
        result(create, name);
        tap(create, R.id.ll_group_slogan);
        EditGroupSloganActivity slogan = openNext(EditGroupSloganActivity.class);
        type(slogan, R.id.et_slogan, "一起练");
        tap(slogan, R.id.tv_sumbit);
        result(create, slogan);
        tap(create, R.id.ll_group_location);
        EditGroupLocationActivity location = openNext(EditGroupLocationActivity.class);
        waitFor(() -> "北京市".equals(text(location.getWindow().getDecorView(), R.id.tv_current_location)));
        tap(location, R.id.tv_current_location);
        result(create, location);
        // The sport-type popup may open before its categories have loaded. When it shows fewer
        // than ten rows it is dismissed and opened again, until a fresh popup shows all ten.
        waitFor(() -> {
            tap(create, R.id.ll_sport_type);
            if (rows(popup().findViewById(R.id.recyclerView)) == 10) {
                return true;
            }
            shadowOf(app).getLatestPopupWindow().dismiss();
            return false;
        });
        // Category 0 is chosen and submitted; the cancelled choice of category 1 below must leave
        // it unchanged, which the running label on my list confirms later.
        click(row(popup().findViewById(R.id.recyclerView), 0));
        click(popup().findViewById(R.id.tv_submit));
        // a category tapped and then cancelled is not taken
        tap(create, R.id.ll_sport_type);
        click(row(popup().findViewById(R.id.recyclerView), 1));
        click(popup().findViewById(R.id.tv_cancle));
        tap(create, R.id.ll_add_photo);
        // Picture 1 is the first gallery picture, since row 0 of the album is the camera.
        pick(1);
        tap(create, R.id.btn_create);
        // The create screen finishes first, and only then is the success screen found as the next
        // started activity.
        waitFor(create::isFinishing);
        CreateSuccessActivity done = openNext(CreateSuccessActivity.class);
        assertEquals("测试力量团", text(done.getWindow().getDecorView(), R.id.tv_group_name));

        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // The list loaded when my groups opened must close its refresh before another can start.
        settle();
        ((SmartRefreshLayout) mine.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> rows(list) == 1);
        assertEquals("测试力量团", text(row(list, 0), R.id.tv_title));
        assertEquals("跑步", text(row(list, 0), R.id.tv_lable));
        // once the group is gone, a refresh empties the list
        settle();
        // The success screen carries the created group as a parcelable, which is where the new
        // group's id comes from.
        GroupDetails made = done.getIntent().getExtras().getParcelable("group");
        // Leaving is done through the server with the app's stored token, so the next refresh
        // reflects it.
        api("/Home/sports/exit_group", "key", SharedPreferencesUtil.getInstance(app).getToken(), "group_id", "" + made.getGroup_id());
        ((SmartRefreshLayout) mine.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> rows(list) == 0);
        assertSentOverHttps();
    }

    @Test
    public void studioEntryMakesMyGroupAStudio() throws Exception {
        // Creates a group through the server and turns it into a studio from its page. The
        // environmental photo is refused before a face photo exists, so the three photo slots are
        // filled in order: face, environmental, licence, with pictures 1, 2 and 3.
        int id = createGroup(me(), "测试入驻团", 5);
        SportsGroupMainActivity group = groupPage(id);
        tap(group, R.id.tv_join_studio);
        StudioEntryActivity entry = openNext(StudioEntryActivity.class);
        tap(entry, R.id.ll_add_environmental_photo);
        waitForToast("请先添加门脸照片");
        tap(entry, R.id.ll_city);
        pickCity(entry);
        type(entry, R.id.et_address, "望京西路1号");
        type(entry, R.id.et_name, "王教练");
        type(entry, R.id.et_phone_number, "13900001111");
        int[] slots = {R.id.ll_add_face_photo, R.id.ll_add_environmental_photo, R.id.ll_add_license_photo};
        for (int i = 0; i < 3; i++) {
            tap(entry, slots[i]);
            pick(i + 1);
        }
        tap(entry, R.id.btn_submit);
        waitFor(entry::isFinishing);
        // The success screen receives the same group id, and the server then marks the group as a
        // studio.
        assertEquals(id, openNext(SubmitSuccessActivity.class).getIntent().getIntExtra("group_id", 0));
        assertEquals(1, group(id).getInt("is_studio"));
    }

    // The chain application from a group's page goes back to that group
    @Test
    public void chainApplicationForMyGroupReturnsToIt() throws Exception {
        // Submitting the empty form stops at the name. The chain type is chosen in a popup and the
        // group in ChoiceGroupActivity, whose choice comes back when back is pressed. The success
        // screen's home button then starts the group page for the same id.
        int id = createGroup(me(), "测试连锁团", 5);
        tap(groupPage(id), R.id.ll_liansuo_tongdao);
        ChainApplicationActivity apply = openNext(ChainApplicationActivity.class);
        tap(apply, R.id.btn_submit);
        waitForToast("请输入姓名");
        type(apply, R.id.et_name, "王教练");
        type(apply, R.id.et_phone, "13900002222");
        tap(apply, R.id.ll_liansuo_type);
        click(popup().findViewById(R.id.ll_jiankangguanli));
        click(popup().findViewById(R.id.tv_submit));
        assertEquals("健康管理中心连锁", text(apply.getWindow().getDecorView(), R.id.tv_selected_liansuo));
        tap(apply, R.id.ll_select_group);
        ChoiceGroupActivity choice = openNext(ChoiceGroupActivity.class);
        RecyclerView mine = choice.findViewById(R.id.recyclerView);
        ((SmartRefreshLayout) choice.findViewById(R.id.refreshLayout)).autoRefresh();
        // The new user owns only the group just created, so one row is expected after the refresh.
        waitFor(() -> rows(mine) == 1);
        click(row(mine, 0));
        // The back key is sent to onKeyUp directly; that is the path on which the choice screen
        // sets its result.
        choice.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        result(apply, choice);
        assertEquals("测试连锁团", text(apply.getWindow().getDecorView(), R.id.tv_group_name));
        tap(apply, R.id.ll_select_city);
        pickCity(apply);
        tap(apply, R.id.btn_submit);
        waitFor(apply::isFinishing);
        ChainSubmitSuccessActivity submitted = openNext(ChainSubmitSuccessActivity.class);
        tap(submitted, R.id.tv_back_to_sport_home);
        Intent back = nextStarted();
        assertEquals(SportsGroupMainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(id, back.getIntExtra("group_id", 0));
        assertEquals(1, group(id).getInt("is_chain"));
        assertSentOverHttps();
    }

    // After creating (JoinChainActivity): a group joins one chain only
    @Test
    public void joiningAChainSendsTheContactOnce() throws Exception {
        // The first complete submission succeeds and reaches the success screen. A second,
        // identical submission for the same group is refused because the group is already a chain.
        int id = createGroup(me(), "测试加盟团", 6);
        JoinChainActivity join = open(JoinChainActivity.class, new Intent(app, JoinChainActivity.class).putExtra("group_id", id));
        tap(join, R.id.btn_submit);
        waitForToast("请输入真实名字");
        type(join, R.id.et_name, "李主任");
        type(join, R.id.et_phone, "13900003333");
        type(join, R.id.et_address, "望京东路8号");
        tap(join, R.id.btn_submit);
        waitFor(join::isFinishing);
        assertEquals(id, openNext(ChainSubmitSuccessActivity.class).getIntent().getIntExtra("group_id", 0));
        // Reopening with the first screen's intent targets the same group id.
        JoinChainActivity again = open(JoinChainActivity.class, join.getIntent());
        type(again, R.id.et_name, "李主任");
        type(again, R.id.et_phone, "13900003333");
        type(again, R.id.et_address, "望京东路8号");
        tap(again, R.id.btn_submit);
        waitForToast("该团已是连锁团");
    }

    @Test
    public void groupSettingsRenameAndTheOwnerLeavingDissolvesTheGroup() throws Exception {
        // The owner renames the group and changes its cover through the settings screen, then
        // leaves, which dissolves the group. Each change is checked on the server, not only on
        // screen.
        int id = createGroup(me(), "测试设置团", 1);
        GroupSettingActivity settings = open(GroupSettingActivity.class,
                new Intent(app, GroupSettingActivity.class).putExtra("group_id", id).putExtra("isCreate", true));
        waitFor(() -> "测试设置团".equals(text(settings.getWindow().getDecorView(), R.id.tv_group_name)));
        tap(settings, R.id.ll_group_name);
        ModifyGroupNameActivity rename = openNext(ModifyGroupNameActivity.class);
        type(rename, R.id.et_content, "测试改名团");
        tap(rename, R.id.btn_save);
        result(settings, rename);
        waitForToast("修改成功");
        String before = group(id).getString("cover");
        // The toast shown after a cover change is not asserted, so the count is saved and the wait
        // is for any toast newer than it.
        int toasts = ShadowToast.shownToastCount();
        tap(settings, R.id.ll_group_cover);
        pick(2);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // The server's cover must differ from the one read before the pick, showing the upload
        // replaced it.
        assertFalse(before.equals(group(id).getString("cover")));
        assertEquals("测试改名团", group(id).getString("name"));

        tap(settings, R.id.btn_sign_out_group);
        waitForToast("已解散该团");
        // The dissolve result carries type -1, whereas a member leaving gives 1, as the next test
        // shows.
        assertEquals(-1, shadowOf(settings).getResultIntent().getIntExtra("type", 0));
        // Once dissolved, the server's detail call for the group returns a not-found message.
        assertEquals("该团队不存在", api("/Home/sports/group_detail", "group_id", "" + id).getString("msg"));
        assertSentOverHttps();
    }

    // A member may not edit the group, and leaves it
    @Test
    public void aMemberCannotEditTheGroupAndLeavesIt() throws Exception {
        // A seeded member of studio 1000 tries to rename it and is refused. Leaving then returns
        // result type 1 and drops the studio from the member's joined list on the server.
        String token = seeded("13700000004");
        GroupSettingActivity settings = open(GroupSettingActivity.class, new Intent(app, GroupSettingActivity.class).putExtra("group_id", 1000));
        waitFor(() -> "安贞康复工作室".equals(text(settings.getWindow().getDecorView(), R.id.tv_group_name)));
        tap(settings, R.id.ll_group_name);
        ModifyGroupNameActivity rename = openNext(ModifyGroupNameActivity.class);
        type(rename, R.id.et_content, "我的工作室");
        tap(rename, R.id.btn_save);
        result(settings, rename);
        waitForToast("只有团长可以修改团资料");
        tap(settings, R.id.btn_sign_out_group);
        waitForToast("已退出该团");
        assertEquals(1, shadowOf(settings).getResultIntent().getIntExtra("type", 0));
        assertFalse(api("/Home/user/my_join_team", "key", token).toString().contains("安贞康复工作室"));
    }

    @Test
    public void studioSettingsEditHoursCapacityAndBrand() throws Exception {
        // Makes a new group a studio through the server, then edits its hours, capacity and brand
        // through the studio settings. Every change is read back from the server.
        String token = me();
        int id = createGroup(token, "测试工作室", 5);
        api("/home/sports/studio", "key", token, "group_id", "" + id, "contact", "王", "phone", "13900004444",
                "area", "北京市", "contact_ads", "望京", "img", "/Uploads/a.png", "img1", "/Uploads/b.png", "img2", "/Uploads/c.png");
        StudioGroupSettingActivity studio = open(StudioGroupSettingActivity.class,
                new Intent(app, StudioGroupSettingActivity.class).putExtra("group_id", id).putExtra("isCreate", true));
        waitFor(() -> "未设置".equals(text(studio.getWindow().getDecorView(), R.id.tv_group_business_hours)));
        tap(studio, R.id.ll_group_business_hours);
        EditTimeActivity hours = openNext(EditTimeActivity.class);
        type(hours, R.id.et_content, "08:00-21:00");
        tap(hours, R.id.btn_save);
        result(studio, hours);
        waitForToast("修改成功");
        // Two passes over the same editor: the non-numeric entry is refused with the count toast
        // and the number 60 is accepted, so the server ends with 60.
        for (String count : new String[] {"很多", "60"}) {
            tap(studio, R.id.ll_group_capacity);
            EditCountActivity capacity = openNext(EditCountActivity.class);
            type(capacity, R.id.et_group_name, count);
            tap(capacity, R.id.tv_sumbit);
            result(studio, capacity);
            waitForToast(count.equals("60") ? "修改成功" : "请输入正确的人数");
        }
        JSONObject info = api("/Home/sports/get_group_info", "key", token, "group_id", "" + id).getJSONObject("data");
        assertEquals("08:00-21:00", info.getString("business_time"));
        assertEquals(60, info.getInt("contain_num"));

        // The brand text is set on the server first, so the editor can be seen to load it.
        api("/Home/sports/edit_group_info", "key", token, "group_id", "" + id, "brand_content", "普拉提");
        tap(studio, R.id.ll_group_pinpai);
        EditPinpaiActivity brand = openNext(EditPinpaiActivity.class);
        // the brand as saved has come, before the pick and the typing
        waitFor(() -> "普拉提".equals(text(brand.getWindow().getDecorView(), R.id.et_content)));
        // Unlike pick(), this album allows several choices: a check box marks picture 1 and the
        // toolbar's finish action closes the album.
        click(row(brand.findViewById(R.id.recyclerView), 0));
        click(popup().findViewById(R.id.tv_select_from_album));
        AlbumActivity album = openNext(AlbumActivity.class);
        RecyclerView pictures = find(album.getWindow().getDecorView(), RecyclerView.class);
        waitFor(() -> rows(pictures) == 4);
        tap(row(pictures, 1).findViewById(id("check_box")));
        idle();
        find(album.getWindow().getDecorView(), Toolbar.class).getMenu().performIdentifierAction(id("album_menu_finish"), 0);
        waitFor(album::isFinishing);
        type(brand, R.id.et_content, "小班普拉提");
        ShadowToast.reset(); // the capacity's "修改成功" is still the latest toast
        tap(brand, R.id.tv_submit);
        waitForToast("修改成功");
        JSONObject saved = api("/home/sports/brand_detail", "key", token, "group_id", "" + id).getJSONObject("data");
        assertEquals("小班普拉提", saved.getString("brand_content"));
        // One picked picture gives one brand image, stored under the server's upload path.
        assertEquals(1, saved.getJSONArray("brand_img").length());
        assertTrue(saved.getJSONArray("brand_img").getString(0).startsWith("/Uploads/"));
        assertSentOverHttps();
    }

    // The owner deletes the expert that was tapped
    @Test
    public void ownerDeletesTheTappedExpert() throws Exception {
        // The owner deletes the expert on row 1 and then the one that moved up into row 1. Each
        // deletion is checked against the server's list by enter_id.
        String token = seeded("13700000002");
        ExpertListActivity experts = open(ExpertListActivity.class, new Intent(app, ExpertListActivity.class).putExtra("group_id", 1000));
        RecyclerView list = experts.findViewById(R.id.recyclerView);
        ((SmartRefreshLayout) experts.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> rows(list) == 3);
        assertEquals("陈刚", text(row(list, 1), R.id.tv_userName));
        click(row(list, 1).findViewById(R.id.tv_delete));
        click(popup().findViewById(R.id.tv_delete));
        waitForToast("删除成功");
        String left = api("/home/user/expertsList", "key", token, "group_id", "1000").getJSONArray("data").toString();
        // Of the three seeded experts, the tapped one was 1001, so 1000 and 1002 must remain.
        assertFalse(left.contains("\"enter_id\":1001"));
        assertTrue(left.contains("\"enter_id\":1000") && left.contains("\"enter_id\":1002"));
        // the row that moved up deletes its own expert
        ShadowToast.reset();
        click(row(list, 1).findViewById(R.id.tv_delete));
        click(popup().findViewById(R.id.tv_delete));
        waitForToast("删除成功");
        left = api("/home/user/expertsList", "key", token, "group_id", "1000").getJSONArray("data").toString();
        // Row 1 is now the former row 2, expert 1002; deleting it leaves only 1000.
        assertTrue(left.contains("\"enter_id\":1000") && !left.contains("\"enter_id\":1002"));
        assertSentOverHttps();
    }

    @Test
    public void ownerRemovesAMemberButNotHimself() throws Exception {
        seeded("13700000002");
        GroupUserListActivity users = open(GroupUserListActivity.class, new Intent(app, GroupUserListActivity.class).putExtra("group_id", 1000));
        RecyclerView list = users.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) >= 3);
        assertEquals("李芳", text(row(list, 0), R.id.tv_name));
        int member = -1;
        // Scans every row for the member's name; the last match wins, and member stays -1 if the
        // name is absent.
        for (int i = 0; i < rows(list); i++) {
            member = "陈刚".equals(text(row(list, i), R.id.tv_name)) ? i : member;
        }
        int before = rows(list);
        click(row(list, member));
        click(popup().findViewById(R.id.tv_delete));
        waitForToast("已移出本团");
        // The row count drops by exactly one without a refresh.
        assertEquals(before - 1, rows(list));
        click(row(list, 0));
        click(popup().findViewById(R.id.tv_delete));
        waitForToast("不能移出团长");
    }

    @Test
    public void ownerPublishesANoticeAndAMemberReplies() throws Exception {
        // The owner of a new group publishes a notice after the empty-content toast. The notice is
        // then opened, and a reply after the empty-reply toast raises the reply count to one.
        int id = createGroup(me(), "测试公告团", 1);
        GroupAnnouncementListActivity notices = open(GroupAnnouncementListActivity.class,
                new Intent(app, GroupAnnouncementListActivity.class).putExtra("group_id", id));
        ((SmartRefreshLayout) notices.findViewById(R.id.refreshLayout)).autoRefresh();
        // The add button becomes visible once the list has loaded for the owner, so its visibility
        // is the sign to go on.
        waitFor(() -> notices.findViewById(R.id.btn_addNew).getVisibility() == View.VISIBLE);
        tap(notices, R.id.btn_addNew);
        ReleaseTeamAnnouncementActivity release = openNext(ReleaseTeamAnnouncementActivity.class);
        tap(release, R.id.btn_submit);
        waitForToast("请输入公告内容");
        type(release, R.id.et_content, "周日上午九点健康讲座");
        tap(release, R.id.btn_submit);
        waitFor(release::isFinishing);
        // The list's first refresh must close before the result from the publish screen can start
        // another.
        settle();
        result(notices, release);
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 1);
        click(row(list, 0));
        GroupNoticeDetailsActivity details = openNext(GroupNoticeDetailsActivity.class);
        waitFor(() -> "周日上午九点健康讲座".equals(text(details.getWindow().getDecorView(), R.id.tv_content)));
        tap(details, R.id.btn_reply);
        waitForToast("请输入回复内容");
        type(details, R.id.et_reply, "我报名");
        tap(details, R.id.btn_reply);
        waitFor(() -> "回复(1)".equals(text(details.getWindow().getDecorView(), R.id.tv_reply_count)));
    }

    // One who is not in the group reads its notice but may not reply
    @Test
    public void aNoticeIsReadByAllButRepliedToByMembersOnly() throws Exception {
        // A new user, who is not in group 2, can read notice 1001 with its two replies but is
        // refused when replying.
        signIn();
        GroupNoticeDetailsActivity details = open(GroupNoticeDetailsActivity.class,
                new Intent(app, GroupNoticeDetailsActivity.class).putExtra("group_id", 2).putExtra("notice_id", 1001));
        waitFor(() -> "回复(2)".equals(text(details.getWindow().getDecorView(), R.id.tv_reply_count)));
        type(details, R.id.et_reply, "我也想去");
        tap(details, R.id.btn_reply);
        waitForToast("加入该团后才能回复");
    }

    @Test
    public void myGroupsListWhatICreatedAndWhatIJoined() throws Exception {
        // A seeded user's created groups must come in exactly this order. The joined tab must hold
        // the joined groups and no created one, and tapping a joined group opens its page.
        seeded("13700000007");
        MyGroupsActivity mine = open(MyGroupsActivity.class, new Intent(app, MyGroupsActivity.class).putExtra("type", 0));
        assertEquals(names("长城徒步社", "朝阳夜跑团", "阳光广场舞队", "城市骑行队"), listed(mine));
        tap(mine, R.id.rb_joined);
        List<String> joined = listed(mine);
        assertTrue(joined.containsAll(names("安贞康复工作室", "晨跑俱乐部", "乐动健身工作室", "康宁健康管理中心")));
        assertFalse(joined.contains("城市骑行队"));
        // The row is found by the name's index in the joined list, so the click does not depend on
        // where that group sits.
        click(row(shown(mine), joined.indexOf("晨跑俱乐部")));
        Intent open = nextStarted();
        assertEquals(SportsGroupMainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("group_id", 0));
    }

    // ---------------------------------------------------------------- helpers

    private SportsGroupMainActivity groupPage(int id) throws Exception {
        // The page is ready once its id label reads the requested group; later taps rely on that
        // loaded state.
        SportsGroupMainActivity group = open(SportsGroupMainActivity.class, new Intent(app, SportsGroupMainActivity.class).putExtra("group_id", id));
        waitFor(() -> ("团号:" + id).equals(text(group.getWindow().getDecorView(), R.id.tv_group_id)));
        return group;
    }

    /** The list of the front page of MyGroupsActivity. */
    private static RecyclerView shown(MyGroupsActivity mine) {
        // More than one list with this id is in the view tree, so the first one that is shown is
        // the current tab's list. It returns null when none is shown.
        for (View v : all(mine.getWindow().getDecorView(), R.id.recyclerView)) {
            if (v.isShown()) {
                return (RecyclerView) v;
            }
        }
        return null;
    }

    /** The names that list shows once it has loaded. */
    private static List<String> listed(MyGroupsActivity mine) throws Exception {
        RecyclerView list = shown(mine);
        // Returns only after at least one row has loaded, so a list that stays empty never
        // produces a result.
        waitFor(() -> rows(list) > 0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) {
            out.add(text(row(list, i), R.id.tv_title));
        }
        return out;
    }

    private static List<String> names(String... names) {
        // Builds a mutable list so it can be compared with listed()'s output through List.equals.
        List<String> out = new ArrayList<>();
        for (String n : names) {
            out.add(n);
        }
        return out;
    }

    /** Picks row n of the album that the open photo popup leads to (row 0 is the camera). */
    private void pick(int n) throws Exception {
        // The photo popup must already be open. With row 0 the camera and three gallery pictures,
        // the album has four rows, so n from 1 to 3 picks a picture.
        click(popup().findViewById(R.id.tv_select_from_album));
        AlbumActivity album = openNext(AlbumActivity.class);
        RecyclerView pictures = find(album.getWindow().getDecorView(), RecyclerView.class);
        waitFor(() -> rows(pictures) == 4);
        click(row(pictures, n));
        waitFor(album::isFinishing);
    }

    /** Picks 北京, the first hot city, in the open city picker. */
    private static void pickCity(FragmentActivity activity) {
        // The city picker is found by its fragment tag, and its list lives in the dialog rather
        // than in the activity.
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CityPicker");
        ListView cities = picker.getDialog().findViewById(android.R.id.list);
        tapItem(cities, 2);
        idle();
    }

    /** Hands the finished child's result to the activity that started it. */
    private static void result(Activity caller, Activity child) {
        // Without this hand-over the caller never sees the child's result. Idling afterwards lets
        // the caller's reaction to the result run before the test goes on.
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    private View popup() {
        // The application's latest popup; if none was shown this fails with a
        // NullPointerException.
        PopupWindow window = shadowOf(app).getLatestPopupWindow();
        return window.getContentView();
    }

    /** A finger on the view: the view itself if it listens for clicks, else the first part of it that does. */
    private static boolean click(View v) {
        // Walks depth-first and taps the first view with a click listener. It returns false when
        // nothing in the tree listens, so the recursion can move on to the next child.
        if (v.hasOnClickListeners()) {
            tap(v);
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (click(((ViewGroup) v).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static List<View> all(View v, int id) {
        // Pre-order walk that collects every view with that id, including views nested inside an
        // earlier match.
        List<View> out = new ArrayList<>();
        if (v.getId() == id) {
            out.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(all(((ViewGroup) v).getChildAt(i), id));
        }
        return out;
    }

    /** The first view of that class in v (v itself included). */
    private static <T extends View> T find(View v, Class<T> cls) {
        // Pre-order, depth-first: the first match in that order is returned, and null when there
        // is none.
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        // The found view must be a TextView; a missing id gives a NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private int id(String name) {
        // Resolves an id by resource name in the app's package; getIdentifier returns 0 when the
        // name is unknown.
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a finished refresh close, as it does before a finger can pull again. */
    private static void settle() {
        // Advances the main looper's clock by one second, running anything posted for that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A new user, registered and signed in through the app's screens; returns the token. */
    private String me() throws Exception {
        signIn();
        // The token comes from SharedPreferencesUtil after signIn() has stored it.
        return SharedPreferencesUtil.getInstance(app).getToken();
    }

    /** What the group page is told about a group (the data of group_detail). */
    private static JSONObject group(int id) {
        // Checked exceptions are wrapped, so callers that don't declare Exception can use it
        // inside assertions.
        try {
            return api("/Home/sports/group_detail", "group_id", "" + id).getJSONObject("data");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Signs a seeded user in on the server and keeps the token as the app's login does; returns it. */
    private String seeded(String phone) throws Exception {
        // The server's login answer carries the token in result. Storing it with the phone and
        // password lets screens opened later act as this user.
        String token = api("/Home/user/login", "phone", phone, "password", "123456").getString("result");
        SharedPreferencesUtil.getInstance(app).setUser(token, phone, "123456");
        return token;
    }

    /** A stub server reply to a form post. */
    private static JSONObject api(String path, String... pairs) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Reads the arguments as key, value pairs; an odd trailing key is dropped, so
        // ("a","1","b") posts only a=1.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            form.add(pairs[i], pairs[i + 1]);
        }
        return call(path, form.build());
    }

    /** Creates a group owned by the token's user on the server, as CreateSportActivity posts it; returns its id. */
    private static int createGroup(String token, String name, int cat) throws Exception {
        // Sends the same multipart fields as the app's create screen, with the ff1.png cover and
        // the coordinates used in creatingAGroupListsItAmongMine. It returns data.group_id from
        // the reply.
        byte[] cover = Files.readAllBytes(new File(PICTURES + "ff1.png").toPath());
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("key", token)
                .addFormDataPart("name", name).addFormDataPart("slogan", "一起动").addFormDataPart("address", "北京市")
                .addFormDataPart("cat_id", "" + cat).addFormDataPart("longitude", "116.47").addFormDataPart("latitude", "39.99")
                .addFormDataPart("file", "cover.png", RequestBody.create(MediaType.parse("image/png"), cover)).build();
        return call("/Home/sports/add_team", body).getJSONObject("data").getInt("group_id");
    }

    private static JSONObject call(String path, RequestBody body) throws Exception {
        // Every direct call goes to the stub server's base address; the response is closed by
        // try-with-resources after its body is read as JSON, and a non-JSON body fails with a
        // JSONException.
        try (Response r = new OkHttpClient().newCall(new okhttp3.Request.Builder().url("https://api.example" + path).post(body).build()).execute()) {
            return new JSONObject(r.body().string());
        }
    }
}
