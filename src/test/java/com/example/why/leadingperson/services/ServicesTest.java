/*
 * Robolectric tests for health services and their orders, run through the app's screens and
 * checked against the server. Setup steps and other users' actions go through post(), a direct
 * form request shaped like the screens' own. Examples are filing and approving an expert identity
 * in becomeExpert, redeeming an order, and accepting a group entry; post() also checks rules the
 * server enforces. Orders are made by bookService, which goes from the expert's page through the
 * site picker to the pay popup. paidServiceOrder builds on it, signing in an expert and then a
 * buyer and keeping the expert's key in keys[0] so a test can switch back with setUser. Payment
 * library answers are queued before paying, through WXAPIFactory.setNextPayResult or
 * PayTask.setNextResultStatus.
 */
package com.example.why.leadingperson.services;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.why.leadingperson.MainActivity;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.H5detailActivity;
import com.example.why.leadingperson.activity.tishinengTActivity;
import com.example.why.leadingperson.activity.health.AdmissionGroupActivity;
import com.example.why.leadingperson.activity.health.ApplicationForIdentityActivity;
import com.example.why.leadingperson.activity.health.ApplicationForRefundActivity;
import com.example.why.leadingperson.activity.health.ComprehensiveEvaluationActivity;
import com.example.why.leadingperson.activity.health.EditServicePriceActivity;
import com.example.why.leadingperson.activity.health.HealthServiceMainActivity;
import com.example.why.leadingperson.activity.health.HealthServiceOrderActivity;
import com.example.why.leadingperson.activity.health.IdentityListActivity;
import com.example.why.leadingperson.activity.health.IncomeActivity;
import com.example.why.leadingperson.activity.health.MyAdmissionGroupListActivity;
import com.example.why.leadingperson.activity.health.MyHealthMainActivity;
import com.example.why.leadingperson.activity.health.OnlineConsultingActivity;
import com.example.why.leadingperson.activity.health.OrderEvaluationActivity;
import com.example.why.leadingperson.activity.health.RecipeActivity;
import com.example.why.leadingperson.activity.health.RecipeSuccessActivity;
import com.example.why.leadingperson.activity.health.RefundDetailsActivity;
import com.example.why.leadingperson.activity.health.ReplyToCommentsActivity;
import com.example.why.leadingperson.activity.health.SiteManagerActivity;
import com.example.why.leadingperson.activity.health.SiteSelectActivity;
import com.example.why.leadingperson.activity.health.SubmitOnlineOrderActivity;
import com.example.why.leadingperson.activity.health.SubmitServiceOrderActivity;
import com.example.why.leadingperson.activity.health.ViewCouponCodeActivity;
import com.example.why.leadingperson.activity.health.ViewTheOrderActivity;
import com.example.why.leadingperson.activity.health.assessment.EvaluationQueryActivity;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.fragment.home.HomeFragment;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.wxapi.WXPayEntryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

import static com.example.why.leadingperson.AppTests.assertSentOverHttps;
import static com.example.why.leadingperson.AppTests.freshApp;
import static com.example.why.leadingperson.AppTests.nextStarted;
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Health services and their orders, through the app's screens and the stub
 * server. Setting a user up as an expert, or another user's step, goes to the server as that screen would.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * The application returned by freshApp, used for preferences, intents and popup lookups.
     */
    private Application app;

    /**
     * Only resets the app: each test signs in its own users, in the order its scenario needs.
     */
    @Before
    public void setUp() throws Exception {
        app = freshApp();
    }

    // ------------------------------------------------------------------ helpers

    private String token() {
        // The key of whoever is signed in now; it changes after every signIn or setUser, so
        // callers read it at the moment they need it.
        return SharedPreferencesUtil.getInstance(app).getToken();
    }

    /** A form post to the stub server, as the app's screens send it. */
    private static JSONObject post(String path, String... pairs) throws Exception {
        // Builds an x-www-form-urlencoded body from alternating name and value arguments.
        StringBuilder body = new StringBuilder();
        // The bound i + 1 < length drops an odd trailing name, so every appended name has a value.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            // Only values are URL-encoded: ("key", "a b", "p", "1") becomes "key=a+b&p=1".
            body.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        // The path is appended to a fixed HTTPS base, so callers pass paths that start with a
        // slash.
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.example" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Writing the body goes first: the response is read only after the output stream is
        // closed.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // The delimiter matches only at the start of input, so next() returns the whole body,
            // which must be a JSON object; an HTTP error status throws from getInputStream.
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    /** The signed-in user made an expert of that role (approved on filing), with a site and prices; its record id. */
    private int becomeExpert(int identityId, String servicePrice) throws Exception {
        // Read once, so every request below acts for the same user even if the session changes
        // later.
        String key = token();
        // The assertion on status 1 stops the test here if the filing is refused. The stored name
        // value is sent as the phone, and identityId picks the role.
        assertEquals(1, post("/Home/health/add_identity", "key", key, "real_name", "测试专家", "sex_id", "1",
                "phone", SharedPreferencesUtil.getInstance(app).getName(), "id_img1", "/Uploads/a.png",
                "id_img2", "/Uploads/b.png", "people_img", "/Uploads/c.png", "identity_id", String.valueOf(identityId),
                "qualification", "资格证", "hobby", "康复", "introduce", "简介").getInt("status"));
        // Takes the first identity record, which for a newly signed-in user is the one just filed.
        int id = post("/Home/health/my_identity", "key", key).getJSONArray("data").getJSONObject(0).getInt("id");
        // Two comma-separated sites, so bookService's picker expects two rows and picks the second
        // one, the address that later order checks expect.
        post("/home/health/edit_info", "key", key, "id", String.valueOf(id), "site", "海淀体育馆,朝阳健康站");
        // The price is sent as a separate edit from the sites.
        post("/home/health/edit_info", "key", key, "id", String.valueOf(id), "service_price", servicePrice);
        // The record id is the "id" extra that HealthServiceMainActivity opens with.
        return id;
    }

    /** The buyer's orders, newest first. */
    private JSONArray myOrders() throws Exception {
        // Only page 1 is fetched; tests read index 0 as the order they just made.
        return post("/home/order/getOrderList", "key", token(), "p", "1").getJSONArray("data");
    }

    /** Books the expert's offline service through SubmitServiceOrderActivity and its site list, paying by WeChat. */
    private SubmitServiceOrderActivity bookService(int expertId) throws Exception {
        HealthServiceMainActivity page = open(HealthServiceMainActivity.class,
                new Intent(app, HealthServiceMainActivity.class).putExtra("id", expertId));
        // The service button shows once the page has loaded the expert, so the tap below acts on a
        // loaded page.
        waitFor(() -> page.findViewById(R.id.btn_service).getVisibility() == View.VISIBLE);
        tap(page, R.id.btn_service);
        SubmitServiceOrderActivity submit = openNext(SubmitServiceOrderActivity.class);
        tap(submit, R.id.ll_site_name);
        // The site row starts the picker; that intent is opened by hand here and reused as the
        // request intent when the result is handed back.
        Intent pick = nextStarted();
        SiteSelectActivity sites = open(SiteSelectActivity.class, pick);
        refresh(sites);
        waitFor(() -> rows(sites.findViewById(R.id.recyclerView)) == 2);
        // Row 1 is the second site, so the order's address is the second site set in becomeExpert.
        tap(row(sites.findViewById(R.id.recyclerView), 1));
        tap(sites, R.id.btn_submit);
        // Forwards the picker's own result code and data to the submit screen, as onActivityResult
        // would carry them.
        shadowOf(submit).receiveResult(pick, shadowOf(sites).getResultCode(), shadowOf(sites).getResultIntent());
        type(submit, R.id.et_my_phone, "13912345678");
        type(submit, R.id.et_note, "下午三点");
        tap(submit, R.id.btn_submit);
        // Always pays by WeChat; the outcome depends on whether the caller queued a pay result
        // beforehand.
        pay(false);
        // Returned so a test can reopen the form with the same intent.
        return submit;
    }

    /** Picks Alipay or WeChat in the latest pay popup and confirms. */
    private void pay(boolean alipay) {
        // Uses the application's latest popup, so it must be called right after the pay sheet is
        // shown.
        View sheet = shadowOf(app).getLatestPopupWindow().getContentView();
        tap(sheet.findViewById(alipay ? R.id.ll_alipay : R.id.ll_wechatpay));
        tap(sheet.findViewById(R.id.btn_confirm));
    }

    /**
     * Needs a SmartRefreshLayout with id refreshLayout in the activity; without one, the cast
     * target is null and the call throws.
     */
    private static void refresh(Activity a) {
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoRefresh();
    }

    /** Lets a finished refresh close, as it does before a finger taps a filter. */
    private static void settle() {
        // Advances the main looper by one second of virtual time, so a finished refresh's closing
        // animation completes before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The order list of HealthServiceOrderActivity (type 1 bought, 0 received), refreshed. */
    private HealthServiceOrderActivity orders(int type, int expected) throws Exception {
        // Type 1 shows orders the user bought, type 0 orders the user received.
        HealthServiceOrderActivity a = open(HealthServiceOrderActivity.class,
                new Intent(app, HealthServiceOrderActivity.class).putExtra("type", type));
        refresh(a);
        // Waits for an exact row count, so a caller must pass the number it expects, such as 1 for
        // a single order.
        waitFor(() -> rows(a.findViewById(R.id.recyclerView)) == expected);
        return a;
    }

    /** Signs in a new expert, then a new buyer who books and pays (a test's own WeChat answer); the expert's id. */
    private int paidServiceOrder() throws Exception {
        // The first new user becomes the expert, with role 2 and price "200".
        signIn();
        int expert = becomeExpert(2, "200");
        // Kept before the next signIn replaces the session's token with the buyer's.
        String expertKey = token();
        signIn();
        // Queued before booking, so the WeChat payment inside bookService reports success.
        WXAPIFactory.setNextPayResult(0);
        bookService(expert);
        // Polls the server until the newest order is paid; a failed request or an empty list
        // counts as not yet paid.
        waitFor(() -> {
            try {
                return myOrders().getJSONObject(0).getInt("pay_status") == 1;
            } catch (Exception e) {
                return false;
            }
        });
        // Stored for tests that later act as the expert through setUser or a direct post.
        keys[0] = expertKey;
        return expert;
    }

    /**
     * One slot, set only by paidServiceOrder; JUnit makes a new instance per test, so it is null
     * in any test that has not called that helper.
     */
    private final String[] keys = new String[1];

    // ------------------------------------------------------------------ H: professionals

    @Test
    public void professionalsAreListedAndFilteredByRole() throws Exception {
        signIn();
        MainActivity main = open(MainActivity.class, null);
        // Tab 2 holds the professionals list; its fragment is the third in the manager's list.
        main.setSelectRadioButton(2);
        View tab = main.getSupportFragmentManager().getFragments().get(2).getView();
        // The tab's view exists before its content does, so this waits for the refresh layout to
        // appear.
        waitFor(() -> tab.findViewById(R.id.refreshLayout) != null);
        SmartRefreshLayout layout = tab.findViewById(R.id.refreshLayout);
        RecyclerView list = (RecyclerView) layout.findViewById(R.id.recyclerView);
        layout.autoRefresh();
        waitFor(() -> rows(list) > 1);
        // Row 0 of the list is a header holding a nested list of roles.
        RecyclerView roles = row(list, 0).findViewById(R.id.recyclerView);
        // The header lists 8 roles once loaded.
        waitFor(() -> rows(roles) == 8);
        // The role at index 2 opens its list of professionals, titled with that role.
        tap(row(roles, 2));
        IdentityListActivity doctors = openNext(IdentityListActivity.class);
        assertEquals("私人医生", ((TextView) doctors.findViewById(R.id.tv_title)).getText().toString());
        refresh(doctors);
        RecyclerView found = doctors.findViewById(R.id.recyclerView);
        // One seeded professional has that role.
        waitFor(() -> rows(found) == 1);
        assertEquals("李芳", ((TextView) row(found, 0).findViewById(R.id.tv_health_name)).getText().toString());
        tap(row(found, 0));
        // Tapping the professional opens the service page with the seeded user's id, 2.
        assertEquals(2, openNext(HealthServiceMainActivity.class).getIntent().getIntExtra("id", 0));
        assertSentOverHttps();
    }

    @Test
    public void aProfessionalsPageLeadsToConsultingServiceAndEvaluations() throws Exception {
        signIn();
        HealthServiceMainActivity page = open(HealthServiceMainActivity.class,
                new Intent(app, HealthServiceMainActivity.class).putExtra("id", 2));
        waitFor(() -> "李芳".contentEquals(((TextView) page.findViewById(R.id.tv_name)).getText()));
        // The consulting price is shown with one decimal place and per 24 hours: ￥50.0/24h.
        assertEquals("￥50.0/24h", ((TextView) page.findViewById(R.id.tv_consulting_price)).getText().toString());
        tap(page, R.id.btn_onLine);
        SubmitOnlineOrderActivity online = openNext(SubmitOnlineOrderActivity.class);
        // The same price, 50.0, is passed on to the online order form.
        assertEquals(50.0, online.getIntent().getDoubleExtra("price", 0), 0);
        type(online, R.id.et_my_phone, "13912345678");
        // Queued before submitting, so the Alipay payment answers with success code "9000" and the
        // form finishes.
        PayTask.setNextResultStatus("9000");
        tap(online, R.id.btn_submit);
        waitFor(online::isFinishing);
        // the bought consultation's 咨询 button opens the chat with 李芳 (user 2), not with the buyer
        tap(row(orders(1, 1).findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_consult_a_doctor));
        assertEquals(2, openNext(OnlineConsultingActivity.class).getIntent().getIntExtra("accepter_id", 0));
        // The service page is still open beneath, so its service button is tapped directly; the
        // form receives the professional's name.
        tap(page, R.id.btn_service);
        assertEquals("李芳", openNext(SubmitServiceOrderActivity.class).getIntent().getStringExtra("name"));
        tap(page, R.id.ll_ratingbar);
        ComprehensiveEvaluationActivity evaluations = openNext(ComprehensiveEvaluationActivity.class);
        // the page loads itself as it opens: a second refresh could still run when a filter is tapped
        RecyclerView list = evaluations.findViewById(R.id.recyclerView);
        // Four rows: the filter header and three evaluations.
        waitFor(() -> rows(list) == 4);
        settle();
        // the 评分 filter opens under its label; 比较满意 keeps the one scored 8
        tap(row(list, 0).findViewById(R.id.tv_score));
        tap(row(row(list, 0).findViewById(R.id.recycler_view_score), 2).findViewById(R.id.rb_select));
        // The 比较满意 filter leaves the header and one evaluation.
        waitFor(() -> rows(list) == 2);
        assertEquals("回复及时，建议实用。", ((TextView) row(list, 1).findViewById(R.id.tv_content)).getText().toString());
        // back to 全部评分; 线下服务 keeps the offline service order's
        settle();
        // Index 0 of the score list is 全部评分, which brings back all four rows.
        tap(row(row(list, 0).findViewById(R.id.recycler_view_score), 0).findViewById(R.id.rb_select));
        waitFor(() -> rows(list) == 4);
        settle();
        tap(row(list, 0).findViewById(R.id.tv_type));
        tap(row(row(list, 0).findViewById(R.id.recycler_view_type), 2).findViewById(R.id.rb_select));
        // Count and content are checked in one condition, since the rows can change before their
        // text does.
        waitFor(() -> rows(list) == 2 && "医生很专业，方案清楚。".equals(((TextView) row(list, 1).findViewById(R.id.tv_content)).getText().toString()));
    }

    @Test
    public void anExpertSetsSitesPricesAndTakesOrders() throws Exception {
        signIn();
        // Filed with role 2 and price "0"; the sites set by becomeExpert are then cleared with an
        // empty value.
        int id = becomeExpert(2, "0");
        post("/home/health/edit_info", "key", token(), "id", String.valueOf(id), "site", "");
        HealthServiceMainActivity page = open(HealthServiceMainActivity.class,
                new Intent(app, HealthServiceMainActivity.class).putExtra("id", id));
        // The receipt button shows only on the expert's own page.
        waitFor(() -> page.findViewById(R.id.btn_start_the_receipt).getVisibility() == View.VISIBLE);
        tap(page, R.id.btn_start_the_receipt);
        // With no site set, starting to take orders is refused; the toast text, trailing " ~ "
        // included, must match exactly.
        assertEquals("请先设置教学场地 ~ ", ShadowToast.getTextOfLatestToast());
        tap(page, R.id.ll_site);
        SiteManagerActivity sites = openNext(SiteManagerActivity.class);
        type(sites, R.id.et_site, "海淀体育馆");
        tap(sites, R.id.btn_add_site);
        // One added site, one row.
        waitFor(() -> rows(sites.findViewById(R.id.recyclerView)) == 1);
        tap(page, R.id.ll_service);
        EditServicePriceActivity price = openNext(EditServicePriceActivity.class);
        type(price, R.id.et_price, "180");
        tap(price, R.id.tv_submit);
        waitFor(price::isFinishing);
        // Reopening with the same intent reloads the page, picking up both edits.
        HealthServiceMainActivity again = open(HealthServiceMainActivity.class, page.getIntent());
        // A price of 180 is shown as "￥180.0/次".
        waitFor(() -> "￥180.0/次".contentEquals(((TextView) again.findViewById(R.id.tv_service_price)).getText()));
        tap(again, R.id.btn_start_the_receipt);
        waitForToast("已开启接单");
        // Once receipt starts, the stop button replaces the start button.
        assertEquals(View.VISIBLE, again.findViewById(R.id.btn_stop_the_receipt).getVisibility());
        // another user's page is not the caller's to change
        assertEquals("只能修改自己的服务信息", post("/home/health/edit_info", "key", token(), "id", "2",
                "service_price", "1").getString("msg"));
    }

    @Test
    public void anExpertAsksToEnterAGroupAndLeavesIt() throws Exception {
        signIn();
        // Before holding any identity, entering a group is refused.
        assertEquals("请先申请服务身份", post("/home/health/enter_group", "key", token(), "group_id", "2").getString("msg"));
        int id = becomeExpert(1, "0");
        AdmissionGroupActivity nearby = open(AdmissionGroupActivity.class, null);
        RecyclerView list = nearby.findViewById(R.id.recyclerView);
        // More than one row: the nearby groups have loaded.
        waitFor(() -> rows(list) > 1);
        tap(row(list, 0).findViewById(R.id.tv_exit));
        waitForToast("申请已提交，请等待团长同意");
        tap(row(list, 0).findViewById(R.id.tv_exit));
        // A second request to the same group is refused while the first is pending.
        waitForToast("您已申请入驻，请等待团长同意");
        // the group's owner agrees in the message centre's entry requests (another area); until then it is not listed
        HealthServiceMainActivity page = open(HealthServiceMainActivity.class,
                new Intent(app, HealthServiceMainActivity.class).putExtra("id", id));
        waitFor(() -> page.findViewById(R.id.btn_start_the_receipt).getVisibility() == View.VISIBLE);
        tap(page, R.id.ll_more_group);
        MyAdmissionGroupListActivity mine = openNext(MyAdmissionGroupListActivity.class);
        // The button for joining more groups is visible on this list.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_admission_group).getVisibility());
        refresh(mine);
        int[] ticks = {0};
        // The counter turns the condition true only after more than 50 evaluations, making this a
        // fixed wait; waiting for zero rows would pass before the refresh even returned.
        waitFor(() -> ++ticks[0] > 50);
        assertEquals(0, rows(mine.findViewById(R.id.recyclerView)));
        // once 银龄健康管理小组's owner (张健) lets the expert in, the expert leaves it from the list's 退出
        post("/home/health/enter_group", "key", token(), "group_id", "12");
        // Signs the seeded group owner in directly; the login's "result" field is that owner's
        // key.
        String owner = post("/Home/user/login", "phone", "13700000001", "password", "123456").getString("result");
        String enter = post("/Home/user/enter_request_list", "key", owner, "page", "1").getJSONArray("data")
                .getJSONObject(0).getString("enter_id");
        // The owner accepts the newest entry request, the one just sent for group 12.
        post("/home/user/enterAction", "key", owner, "enter_id", enter, "type", "ok");
        refresh(mine);
        // Once accepted, the group appears in the expert's list.
        waitFor(() -> rows(mine.findViewById(R.id.recyclerView)) == 1);
        ticks[0] = 0;
        waitFor(() -> ++ticks[0] > 50); // the refresh comes to rest before a finger taps
        tap(row(mine.findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_exit));
        waitForToast("已退出");
        waitFor(() -> rows(mine.findViewById(R.id.recyclerView)) == 0);
        // After leaving, the server treats the expert as outside the group.
        assertEquals("您未入驻该团队", post("/home/health/exitGroup", "key", token(), "group_id", "12").getString("msg"));
        assertSentOverHttps();
    }

    @Test
    public void consultationMessagesReachTheExpert() throws Exception {
        // The expert's phone is kept so the buyer can open a chat with it and the expert can sign
        // back in.
        String expertPhone = signIn();
        becomeExpert(1, "0");
        String buyerPhone = signIn();
        OnlineConsultingActivity chat = open(OnlineConsultingActivity.class,
                new Intent(app, OnlineConsultingActivity.class).putExtra("phone", expertPhone).putExtra("id", 9));
        int[] ticks = {0};
        waitFor(() -> ++ticks[0] > 50);
        type(chat, R.id.et_content, "想咨询运动方案");
        tap(chat, R.id.tv_send);
        // The sent message appears as the chat's only row.
        waitFor(() -> rows(chat.findViewById(R.id.recycler_view)) == 1);
        tap(chat, R.id.btn_continue);
        // Continuing carries the chat's id extra, 9, on to the online order form.
        assertEquals(9, openNext(SubmitOnlineOrderActivity.class).getIntent().getIntExtra("id", 0));
        // Signs the expert back in; the class is written with its full name because it is not
        // imported.
        waitFor(com.example.why.leadingperson.AppTests.passwordLogin(expertPhone, "secret")::isFinishing);
        // Takes the intent started after the login, so it is not mistaken later for the next
        // screen.
        nextStarted();
        OnlineConsultingActivity reply = open(OnlineConsultingActivity.class,
                new Intent(app, OnlineConsultingActivity.class).putExtra("phone", buyerPhone));
        // The buyer's message reaches the expert's side of the chat.
        waitFor(() -> rows(reply.findViewById(R.id.recycler_view)) == 1);
    }

    @Test
    public void bookingAnOfflineServiceIsListedUnpaid() throws Exception {
        signIn();
        // Role 5 at a price of "150", and no pay result is queued, so the WeChat payment in
        // bookService does not succeed.
        int expert = becomeExpert(5, "150");
        signIn();
        SubmitServiceOrderActivity submit = bookService(expert);
        // Waits until the payment's result screen is the next activity to start.
        waitFor(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(WXPayEntryActivity.class.getName());
        });
        WXPayEntryActivity result = openNext(WXPayEntryActivity.class);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());
        // A cancelled payment starts no further screen.
        assertNull(nextStarted());
        JSONObject order = myOrders().getJSONObject(0);
        assertEquals(0, order.getInt("pay_status"));
        assertEquals("朝阳健康站", order.getString("address"));
        assertEquals("下午三点", order.getString("note"));
        // The order keeps the chosen second site, the note and the price of 150.
        assertEquals(150, order.getInt("account"));
        HealthServiceOrderActivity list = orders(1, 1);
        assertEquals("未支付", ((TextView) row(list.findViewById(R.id.recyclerView), 0).findViewById(R.id.status)).getText().toString());
        // the address is checked before paying
        SubmitServiceOrderActivity again = open(SubmitServiceOrderActivity.class, submit.getIntent());
        type(again, R.id.et_my_phone, "13912345678");
        tap(again, R.id.btn_submit);
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBuyerEvaluatesWithdrawsAndTheExpertReplies() throws Exception {
        // Paid service order with price 200; keys[0] now holds the expert's key.
        int expert = paidServiceOrder();
        // none yet: a filter finds nothing again
        ComprehensiveEvaluationActivity none = open(ComprehensiveEvaluationActivity.class,
                new Intent(app, ComprehensiveEvaluationActivity.class).putExtra("id", expert));
        refresh(none);
        // With no evaluations the load ends in this toast.
        waitForToast("暂无评价");
        // Clears the toast so the next wait needs a new one.
        ShadowToast.reset();
        int[] ticks = {0};
        // Another fixed wait of more than 50 evaluations.
        waitFor(() -> ++ticks[0] > 50); // the refresh comes to rest before a finger taps
        View header = row(none.findViewById(R.id.recyclerView), 0);
        tap(header.findViewById(R.id.tv_score));
        // The fourth score option finds nothing either.
        tap(row(header.findViewById(R.id.recycler_view_score), 3).findViewById(R.id.rb_select));
        waitForToast("暂无评价");
        // and that refresh has ended: the next filter asks again
        ShadowToast.reset();
        ticks[0] = 0;
        waitFor(() -> ++ticks[0] > 50);
        tap(row(header.findViewById(R.id.recycler_view_score), 0).findViewById(R.id.rb_select));
        waitForToast("暂无评价");
        JSONObject order = myOrders().getJSONObject(0);
        // A paid order that has not been used yet cannot be evaluated.
        assertEquals("订单使用后才能评价", post("/home/order/evaluate", "key", token(), "order_id",
                order.getString("order_id"), "score", "8", "content", "好").getString("msg"));
        // The expert redeems the order by its serial number, which allows an evaluation.
        assertEquals(1, post("/home/order/consume_order", "key", keys[0], "order_sn", order.getString("order_sn")).getInt("status"));
        HealthServiceOrderActivity list = orders(1, 1);
        tap(row(list.findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_evaluate));
        OrderEvaluationActivity evaluate = openNext(OrderEvaluationActivity.class);
        // A new evaluation has no withdraw button.
        assertEquals(View.GONE, evaluate.findViewById(R.id.btn_revocation_evaluation).getVisibility());
        // Taps the fourth star, index 3; the detail read back below reports this as score 8.
        tap(((android.view.ViewGroup) evaluate.findViewById(R.id.ratingBar)).getChildAt(3));
        tap(evaluate, R.id.btn_submit);
        // A score alone is refused: the content is required.
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        type(evaluate, R.id.et_content, "讲解耐心");
        tap(evaluate, R.id.btn_submit);
        waitFor(evaluate::isFinishing);
        JSONObject done = myOrders().getJSONObject(0);
        // An evaluated order has pay_status 3.
        assertEquals(3, done.getInt("pay_status"));
        // read it back, then withdraw: the order can be evaluated again
        OrderEvaluationActivity shown = open(OrderEvaluationActivity.class, new Intent(app, OrderEvaluationActivity.class)
                .putExtra("order_id", done.getInt("order_id")).putExtra("evaluate_id", done.getInt("evaluate_id")).putExtra("isEdit", false));
        // Opened read-only with isEdit false, showing the saved text.
        waitFor(() -> "讲解耐心".contentEquals(((TextView) shown.findViewById(R.id.et_content)).getText()));
        assertEquals(8, post("/Home/order/evaluate_detail", "key", token(), "evaluate_id", done.getString("evaluate_id"))
                .getJSONObject("data").getInt("score"));
        assertEquals(View.GONE, shown.findViewById(R.id.btn_submit).getVisibility());
        tap(shown, R.id.btn_revocation_evaluation);
        waitFor(shown::isFinishing);
        // Withdrawing returns the order to status 2, used and not evaluated, so it can be
        // evaluated again.
        assertEquals(2, myOrders().getJSONObject(0).getInt("pay_status"));
        // A second evaluation after the withdrawal is accepted.
        assertEquals(1, post("/home/order/evaluate", "key", token(), "order_id", done.getString("order_id"),
                "score", "10", "content", "再次评价").getInt("status"));
        // the expert reads it and answers; a buyer may not
        int evaluateId = myOrders().getJSONObject(0).getInt("evaluate_id");
        // The buyer cannot reply to an evaluation of the expert.
        assertEquals("只能回复对自己的评价", post("/Home/health/reply_evaluate", "key", token(),
                "evaluate_id", String.valueOf(evaluateId), "reply", "x").getString("msg"));
        // Switches the session to the expert by key alone; the other two fields are left empty.
        SharedPreferencesUtil.getInstance(app).setUser(keys[0], "", "");
        ComprehensiveEvaluationActivity evaluations = open(ComprehensiveEvaluationActivity.class,
                new Intent(app, ComprehensiveEvaluationActivity.class).putExtra("id", expert));
        refresh(evaluations);
        RecyclerView list2 = evaluations.findViewById(R.id.recyclerView);
        // Two rows: the header and the single current evaluation.
        waitFor(() -> rows(list2) == 2);
        tap(row(list2, 1).findViewById(R.id.tv_reply_ta));
        ReplyToCommentsActivity reply = openNext(ReplyToCommentsActivity.class);
        type(reply, R.id.et_reply, "谢谢支持");
        tap(reply, R.id.btn_submit);
        waitFor(reply::isFinishing);
        // Empty filters list all evaluations, and the first one carries the reply.
        assertEquals("谢谢支持", post("/Home/health/evaluate_list", "key", keys[0], "id", String.valueOf(expert), "page", "1",
                "order_type", "", "score", "").getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("reply"));
        assertSentOverHttps();
    }

    @Test
    public void aProfessionalWritesAReportFromAReceivedOrdersRow() throws Exception {
        signInAs("13700000002"); // 李芳, a 私人医生: her received orders offer 中医药处方 and 健康咨询
        HealthServiceOrderActivity received = open(HealthServiceOrderActivity.class,
                new Intent(app, HealthServiceOrderActivity.class).putExtra("type", 0));
        refresh(received);
        RecyclerView list = received.findViewById(R.id.recyclerView);
        // At least three received orders are seeded for this account.
        waitFor(() -> rows(list) >= 3);
        // the oldest is the seeded order 6002
        tap(row(list, rows(list) - 1).findViewById(R.id.tv_medical_zyycf));
        Intent write = nextStarted();
        assertEquals(tishinengTActivity.class.getName(), write.getComponent().getClassName());
        // The 中医药处方 button starts the writing screen with type 3 and that order's id.
        assertEquals(3, write.getIntExtra("type", 0));
        assertEquals(6002, write.getIntExtra("order_id", 0));
        tap(row(list, rows(list) - 1).findViewById(R.id.tv_medical_jggszl));
        // The second button opens a report page whose url carries the order id as a path segment.
        assertTrue(openNext(EvaluationQueryActivity.class).getIntent().getStringExtra("url").contains("/order_id/6002/"));
    }

    @Test
    public void anIdentityApplicationChecksItsFieldsAndIsFollowed() throws Exception {
        signIn();
        ApplicationForIdentityActivity apply = open(ApplicationForIdentityActivity.class, null);
        tap(apply, R.id.tv_submit);
        // The form checks its fields in order; an empty name is caught first.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.et_name, "王健康");
        tap(apply, R.id.ll_sex);
        View sheet = shadowOf(app).getLatestPopupWindow().getContentView();
        tap(row(sheet.findViewById(R.id.recyclerView), 0));
        // Picks the first sex option in the popup and confirms it.
        tap(sheet.findViewById(R.id.tv_submit));
        tap(apply, R.id.tv_submit);
        // With name and sex filled, the next missing field is the birth month.
        assertEquals("请选择出生年月", ShadowToast.getTextOfLatestToast());
        // The application is then filed directly with role 7, since the form stops at the birth
        // month.
        becomeExpert(7, "0");
        assertEquals("您已申请过该身份", post("/Home/health/add_identity", "key", token(), "real_name", "王", "phone", "1",
                "id_img1", "a", "id_img2", "b", "people_img", "c", "identity_id", "7").getString("msg"));
        MyHealthMainActivity mine = open(MyHealthMainActivity.class, null);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 1);
        // becomeExpert's filing is approved on filing, so the one identity shows as approved.
        assertEquals("审核通过", ((TextView) row(list, 0).findViewById(R.id.tv_status)).getText().toString());
        tap(row(list, 0));
        // Tapping the identity opens its service page.
        openNext(HealthServiceMainActivity.class);
    }

    @Test
    public void buyingAPackageOpensItsSuccessPage() throws Exception {
        signIn();
        // Opens package 4; the second recycler must fill before any choice is made.
        RecipeActivity recipe = open(RecipeActivity.class, new Intent(app, RecipeActivity.class).putExtra("list_id", 4));
        waitFor(() -> rows(recipe.findViewById(R.id.recycler_srjl)) >= 1);
        tap(row(recipe.findViewById(R.id.recycler_ydcfs), 0));
        tap(recipe, R.id.btn_ok);
        // Ordering without a coach is refused.
        assertEquals("请选择私人教练", ShadowToast.getTextOfLatestToast());
        tap(row(recipe.findViewById(R.id.recycler_srjl), 0));
        type(recipe, R.id.edit_phone, "13912345678");
        tap(recipe, R.id.ll_select);
        tap(recipe, R.id.btn_ok);
        // Waits until the pay popup is actually showing, not just created.
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        // Alipay answers unpaid: one order for the try
        pay(true);
        waitForToast("支付失败");
        // The failed Alipay try still leaves one order on the server.
        assertEquals(1, myOrders().length());
        tap(recipe, R.id.btn_ok);
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        // The retry uses WeChat with a queued success.
        WXAPIFactory.setNextPayResult(0);
        pay(false);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        openNext(WXPayEntryActivity.class);
        // A successful package payment goes on to the success page.
        assertEquals(RecipeSuccessActivity.class.getName(), nextStarted().getComponent().getClassName());
        JSONObject order = myOrders().getJSONObject(0);
        assertEquals("健康套餐", order.getString("order_type"));
        assertEquals(1, order.getInt("pay_status"));
        // the seeded prescriber's and coach's service prices
        assertEquals(380, order.getInt("account"));
    }

    @Test
    public void theExpertSeesReceivedOrdersAndIncome() throws Exception {
        paidServiceOrder();
        // The buyer sees the one order bought.
        orders(1, 1);
        SharedPreferencesUtil.getInstance(app).setUser(keys[0], "", "");
        // As the expert, the same order is the one received.
        HealthServiceOrderActivity received = orders(0, 1);
        assertTrue(((TextView) row(received.findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_name)).getText().length() > 0);
        // The row combines the order type with the price from becomeExpert, 200, shown as
        // "￥200.0/次".
        assertEquals("线下服务 ￥200.0/次", ((TextView) row(received.findViewById(R.id.recyclerView), 0)
                .findViewById(R.id.tv_type_and_money)).getText().toString());
        IncomeActivity income = open(IncomeActivity.class, null);
        RecyclerView list = income.findViewById(R.id.recycler_view);
        // Two income rows once loaded; row 0 shows the total of ￥200.0.
        waitFor(() -> rows(list) == 2);
        assertEquals("￥200.0", ((TextView) row(list, 0).findViewById(R.id.tv_total)).getText().toString());
    }

    @Test
    public void anOrdersDetailAndCodeAreRedeemedByTheExpertsScanner() throws Exception {
        paidServiceOrder();
        JSONObject order = myOrders().getJSONObject(0);
        HealthServiceOrderActivity list = orders(1, 1);
        tap(row(list.findViewById(R.id.recyclerView), 0));
        ViewTheOrderActivity detail = openNext(ViewTheOrderActivity.class);
        waitFor(() -> "朝阳健康站".contentEquals(((TextView) detail.findViewById(R.id.tv_service_address)).getText()));
        // The list screen is still open, so its row's voucher button is tapped directly.
        tap(row(list.findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_look_at_the_voucher_code));
        Intent code = nextStarted();
        assertEquals(ViewCouponCodeActivity.class.getName(), code.getComponent().getClassName());
        // The code image path is built from the order's serial number.
        assertEquals("/qrcode/" + order.getString("order_sn") + ".png", code.getStringExtra("qr_code"));
        HttpURLConnection png = (HttpURLConnection) new URL("http://api.backend.example" + code.getStringExtra("qr_code")).openConnection();
        // Fetching that path from the image host returns a PNG.
        assertEquals("image/png", png.getContentType());
        // the buyer cannot redeem it; the expert's scanner does
        SharedPreferencesUtil.getInstance(app).setUser(keys[0], "", "");
        MainActivity main = open(MainActivity.class, null);
        // The home tab is the first fragment, and it holds the scan button.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        tap(home.getView().findViewById(R.id.iv_scan));
        Intent scan = nextStarted();
        // The scanner's result is delivered by hand with the order's serial number as
        // codedContent.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", order.getString("order_sn")));
        waitForToast("核销成功");
        // A redeemed order cannot be redeemed a second time.
        assertEquals("该订单已使用", post("/home/order/consume_order", "key", keys[0], "order_sn", order.getString("order_sn")).getString("msg"));
    }

    @Test
    public void anUnpaidOrderIsPaidFromTheList() throws Exception {
        signIn();
        // Role 1 at a price of "120".
        int expert = becomeExpert(1, "120");
        signIn();
        bookService(expert);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Takes the unpaid booking's result screen off the queue without opening it.
        nextStarted();
        HealthServiceOrderActivity list = orders(1, 1);
        ((MyApplication) app).isHeahth = true;
        // Queues WeChat success for the retry from the list.
        WXAPIFactory.setNextPayResult(0);
        tap(row(list.findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_pay));
        pay(false);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        openNext(WXPayEntryActivity.class);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // After success, the bought-orders list (type 1) is the next screen started.
        assertEquals(1, openNext(HealthServiceOrderActivity.class).getIntent().getIntExtra("type", 0));
        assertEquals(1, myOrders().getJSONObject(0).getInt("pay_status"));
        // The server refuses to pay an order that is already paid.
        assertEquals("该订单已支付", post("/home/pay/getPay", "key", token(), "order_id",
                myOrders().getJSONObject(0).getString("order_id")).getString("msg"));
        // Alipay: a test's own answer pays through the order string's notify address
        bookService(expert);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        nextStarted();
        // Queued before paying, so the Alipay answer for this second order is success.
        PayTask.setNextResultStatus("9000");
        // Two orders now; row 0 is the newer, unpaid one.
        HealthServiceOrderActivity again = orders(1, 2);
        tap(row(again.findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_pay));
        pay(true);
        // Polls until the newest order is paid; errors count as not yet paid.
        waitFor(() -> {
            try {
                return myOrders().getJSONObject(0).getInt("pay_status") == 1;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void aRefundIsAskedAndFollowed() throws Exception {
        paidServiceOrder();
        JSONObject order = myOrders().getJSONObject(0);
        ViewTheOrderActivity detail = open(ViewTheOrderActivity.class,
                new Intent(app, ViewTheOrderActivity.class).putExtra("order_id", order.getInt("order_id")));
        // Waits for the amount to show, meaning the detail has loaded.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_money)).getText().length() > 0);
        tap(detail, R.id.tv_refund);
        ApplicationForRefundActivity refund = openNext(ApplicationForRefundActivity.class);
        type(refund, R.id.et_content, "时间冲突");
        tap(refund, R.id.tv_submit);
        // A refund request sets the order's pay_status to 5.
        waitFor(() -> {
            try {
                return myOrders().getJSONObject(0).getInt("pay_status") == 5;
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals("已申请过退款", post("/home/order/add_refund", "key", token(), "order_id",
                order.getString("order_id"), "content", "x").getString("msg"));
        HealthServiceOrderActivity list = orders(1, 1);
        tap(row(list.findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_look_at_the_progress));
        RefundDetailsActivity progress = openNext(RefundDetailsActivity.class);
        // The progress page shows the reason after a fixed label.
        waitFor(() -> "退款原因：时间冲突".contentEquals(((TextView) progress.findViewById(R.id.tv_content)).getText()));
    }

    @Test
    public void anOrdersRecipePageOpens() throws Exception {
        paidServiceOrder();
        JSONObject order = myOrders().getJSONObject(0);
        // The expert redeems the order first, before the buyer opens the prescription page from
        // the list.
        post("/home/order/consume_order", "key", keys[0], "order_sn", order.getString("order_sn"));
        HealthServiceOrderActivity list = orders(1, 1);
        tap(row(list.findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_medical_prescription));
        Intent page = nextStarted();
        assertEquals(H5detailActivity.class.getName(), page.getComponent().getClassName());
        try (InputStream in = new URL(page.getStringExtra("url")).openStream()) {
            // The page at the passed url contains the order's serial number.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains(order.getString("order_sn")));
        }
        // Opening the page screen with the same intent checks that it starts.
        open(H5detailActivity.class, page);
    }

    @Test
    public void theOlderOrderListFiltersByTab() throws Exception {
        paidServiceOrder();
        // A different class with the same simple name as the imported one, so its full name is
        // used.
        com.example.why.leadingperson.activity.HealthServiceOrderActivity tabs =
                open(com.example.why.leadingperson.activity.HealthServiceOrderActivity.class, null);
        android.support.v4.view.ViewPager pager = tabs.findViewById(R.id.vp_center);
        RecyclerView[] lists = new RecyclerView[3];
        // Tab 2 is loaded first, then tab 1; each page is shown, then refreshed, and its list kept
        // by index.
        for (int tab : new int[] {2, 1}) {
            pager.setCurrentItem(tab);
            // getItem's view is null until the pager has attached that page, so this waits for it.
            waitFor(() -> ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView() != null);
            View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
            ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoRefresh();
            lists[tab] = page.findViewById(R.id.recyclerView);
        }
        // 待使用 holds the paid order, 待付款 none
        waitFor(() -> rows(lists[2]) == 1);
        int[] ticks = {0};
        // Fixed wait so tab 1's refresh has had time to return before its row count of zero is
        // checked.
        waitFor(() -> ++ticks[0] > 50);
        assertEquals(0, rows(lists[1]));
    }
}
