/*
 * Robolectric tests of the keep-health stores, run against the stub server's seeded stores,
 * services, technicians and orders. Each test starts from a fresh app with a one-photo Gallery, so
 * every image picker and upload has a photo to return. Buyers sign in with signIn, and seeded
 * store owners or users sign in with signInAs. Screens are opened directly with open or start, or
 * picked up with opened after a tap. The helpers applyForStore, addService, buy, newestOrder,
 * orderSn and scan chain these screens into whole flows, such as paying, redeeming a coupon by
 * scanning and then reviewing the order.
 */
package com.example.why.leadingperson.stores;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.why.leadingperson.MainActivity;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.KeepHealthActivity;
import com.example.why.leadingperson.activity.OrderServiceFillComActivity;
import com.example.why.leadingperson.activity.PayConfirm;
import com.example.why.leadingperson.activity.health.OnlineConsultingActivity;
import com.example.why.leadingperson.activity.keep_health.AddServiceActivity;
import com.example.why.leadingperson.activity.keep_health.AddTechnicianActivity;
import com.example.why.leadingperson.activity.keep_health.ApplyInKeepActivity;
import com.example.why.leadingperson.activity.keep_health.EditServiceActivity;
import com.example.why.leadingperson.activity.keep_health.EditTechnicianActivity;
import com.example.why.leadingperson.activity.keep_health.KeepHealthSecendMain;
import com.example.why.leadingperson.activity.keep_health.KeepServerDetailActivity;
import com.example.why.leadingperson.activity.keep_health.KeepStoreActivity;
import com.example.why.leadingperson.activity.keep_health.MineOrderActivity;
import com.example.why.leadingperson.activity.keep_health.MineRefundActivity;
import com.example.why.leadingperson.activity.keep_health.MineStoreActivity;
import com.example.why.leadingperson.activity.keep_health.OrderServiceDetailActivity;
import com.example.why.leadingperson.activity.keep_health.OrderServiceSeeComActivity;
import com.example.why.leadingperson.activity.keep_health.TechnicianActivity;
import com.example.why.leadingperson.activity.keep_health.keepKindsActivity;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.wxapi.WXPayEntryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import phone.Gallery;

import static com.example.why.leadingperson.AppTests.freshApp;
import static com.example.why.leadingperson.AppTests.nextStarted;
import static com.example.why.leadingperson.AppTests.open;
import static com.example.why.leadingperson.AppTests.passwordLogin;
import static com.example.why.leadingperson.AppTests.row;
import static com.example.why.leadingperson.AppTests.rows;
import static com.example.why.leadingperson.AppTests.signIn;
import static com.example.why.leadingperson.AppTests.tap;
import static com.example.why.leadingperson.AppTests.type;
import static com.example.why.leadingperson.AppTests.waitFor;
import static com.example.why.leadingperson.AppTests.waitForToast;
import static com.example.why.leadingperson.stores.StoreTests.PHOTO;
import static com.example.why.leadingperson.stores.StoreTests.answerPick;
import static com.example.why.leadingperson.stores.StoreTests.confirmDialog;
import static com.example.why.leadingperson.stores.StoreTests.opened;
import static com.example.why.leadingperson.stores.StoreTests.page;
import static com.example.why.leadingperson.stores.StoreTests.pick;
import static com.example.why.leadingperson.stores.StoreTests.pickCity;
import static com.example.why.leadingperson.AppTests.signInAs;
import static com.example.why.leadingperson.stores.StoreTests.submitOnceUploaded;
import static com.example.why.leadingperson.stores.StoreTests.tapTab;
import static com.example.why.leadingperson.stores.StoreTests.text;
import static com.example.why.leadingperson.stores.StoreTests.upload;
import static com.example.why.leadingperson.stores.StoreTests.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The keep-health stores: stores near me, a store and a service, paying, opening a store, the personal
 * centre, the owner's services and technicians, store orders and refunds, through the app's screens and
 * the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepHealthStoresTest {

    /**
     * The context for the intents built in start and for the comments page at the end of the
     * review test.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = freshApp();
        // The Gallery is installed and then given PHOTO, which upload, pick and answerPick later
        // hand to the screens.
        Gallery.install();
        Gallery.add(PHOTO);
    }

    /**
     * Opens the screen with one int extra, such as a store, service, technician or order id.
     */
    private <T extends Activity> T start(Class<T> cls, String key, int value) {
        return open(cls, new Intent(app, cls).putExtra(key, value));
    }

    @Test
    public void storesNearMeComeNearestFirstAndByCategory() throws Exception {
        // where the location service last put the phone
        MyApplication.Latitude = 30.6586;
        MyApplication.Longitude = 104.0647;
        // The phone's position is set before the screen opens, so the nearest-first order and the
        // distances are computed from it.
        KeepHealthActivity keep = open(KeepHealthActivity.class, null);
        RecyclerView content = keep.findViewById(R.id.mRec_content);
        RecyclerView kinds = keep.findViewById(R.id.mRec_title);
        // Waits until the stores have loaded and the category bar holds its 5 categories.
        waitFor(() -> rows(content) > 0 && rows(kinds) == 5);
        assertEquals("蜀康足道", ((TextView) row(content, 0).findViewById(R.id.textView3)).getText().toString());
        // The first store is the nearest, and its distance from the set position is shown in
        // metres, as "914m".
        assertEquals("914m", ((TextView) row(content, 0).findViewById(R.id.textView9)).getText().toString());
        tap(keep, R.id.tv_location);
        // Entry 9 of the city picker is the one whose name the location label then shows.
        pickCity(9);
        assertEquals("成都", text(keep, R.id.tv_location));

        // Scrolled first, so that row 1 exists as a view when it is tapped.
        kinds.scrollToPosition(1);
        tap(row(kinds, 1));
        keepKindsActivity kind = opened(keepKindsActivity.class);
        waitFor(() -> "足疗保健".equals(text(kind, R.id.tv_title)));
        // its one store, the store's two services and its 查看更多
        assertEquals(4, rows(kind.findViewById(R.id.rec_content)));
    }

    /**
     * Reads a service row's name. A hidden further service still has a row, but with an empty
     * name.
     */
    private static String service(RecyclerView content, int n) {
        return ((TextView) row(content, n).findViewById(R.id.textView12)).getText().toString();
    }

    @Test
    public void aStoresFurtherServicesShowOnSeeMoreAndOpen() throws Exception {
        MyApplication.Latitude = 30.6586;
        MyApplication.Longitude = 104.0647;
        RecyclerView content = open(KeepHealthActivity.class, null).findViewById(R.id.mRec_content);
        // 15 rows cover the first four stores, with each store's head, its first service and its
        // 查看更多 row.
        waitFor(() -> rows(content) >= 15);
        // 蜀康足道 (two services), 锦江推拿馆 (three), 仁和中医理疗 (two): each shows its first, then 查看更多
        for (int end : new int[] {3, 8, 12}) {
            assertEquals("查看更多", ((TextView) row(content, end).findViewById(R.id.tv)).getText().toString());
        }
        // Before anything is expanded, the further services of the first two stores, at rows 2 and
        // 7, carry no name.
        assertEquals("", service(content, 2));
        assertEquals("", service(content, 7));
        // 京城艾灸馆 has one service and no 查看更多: what follows it is another store, if any
        assertEquals("艾灸调理", service(content, 14));
        assertTrue(rows(content) == 15 || row(content, 15).findViewById(R.id.textView3) != null);

        // After one tap on the first store's 查看更多, the hidden rows of both the first store (row 2)
        // and the second store (rows 6 and 7) show their own services.
        tap(row(content, 3));
        assertEquals("中药泡脚", service(content, 2));
        assertEquals("肩颈放松 30分钟", service(content, 6));
        assertEquals("小儿推拿", service(content, 7));
        // collapsed again, each store's further services are hidden; expanded, each lists its own
        tap(row(content, 3));
        // Collapsing hides those rows entirely.
        assertEquals(View.GONE, row(content, 2).getVisibility());
        assertEquals(View.GONE, row(content, 7).getVisibility());
        // Expanding from the second store's 查看更多 at row 8 fills row 2 and row 7 again, each with
        // its own store's service.
        tap(row(content, 8));
        assertEquals("中药泡脚", service(content, 2));
        assertEquals("小儿推拿", service(content, 7));
        // Tapping an expanded further service opens that service's own detail page.
        tap(row(content, 7));
        KeepServerDetailActivity last = opened(KeepServerDetailActivity.class);
        waitFor(() -> "小儿推拿".equals(text(last, R.id.tv_name)));
    }

    @Test
    @Config(qualifiers = "h160dp") // a short screen: at the store's end its head has scrolled off
    public void aStoreCollapsedFromItsEndKeepsItsFirstService() throws Exception {
        MyApplication.Latitude = 30.6586;
        MyApplication.Longitude = 104.0647;
        // Category 7 lists one store with two services and a 查看更多 row. The first tap expands them
        // and the second collapses them again from the end.
        RecyclerView content = start(keepKindsActivity.class, "sc_id", 7).findViewById(R.id.rec_content);
        waitFor(() -> rows(content) == 4); // 蜀康足道, its two services and 查看更多
        tap(row(content, 3));
        tap(row(content, 3));
        // After collapsing, the first service stays visible and keeps its name, while the second
        // is hidden again.
        assertEquals(View.VISIBLE, row(content, 1).getVisibility());
        assertEquals("足底按摩 70分钟", service(content, 1));
        assertEquals(View.GONE, row(content, 2).getVisibility());
    }

    @Test
    public void aStoreShowsItsTechniciansAndServicesAndIsCalled() throws Exception {
        KeepStoreActivity store = start(KeepStoreActivity.class, "store_id", 1);
        waitFor(() -> "锦江推拿馆".equals(text(store, R.id.tv_group_name)));
        RecyclerView technicians = store.findViewById(R.id.rec_artificer_img);
        // The technician header carries the number of technicians, which matches the seeded two.
        assertEquals("技师介绍(2)", text(store, R.id.tv_c_1));
        assertEquals(3, rows(store.findViewById(R.id.rec_feature_server)));
        tap(store, R.id.img_call);
        // The call button starts an ACTION_CALL intent for the store's number, taken here as the
        // next started intent.
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000003", call.getDataString());

        tap(row(technicians, 0));
        TechnicianActivity technician = opened(TechnicianActivity.class);
        waitFor(() -> "张师傅".equals(text(technician, R.id.tv_name)));
        // The technician page lists that technician's two images.
        assertEquals(2, rows(technician.findViewById(R.id.rec_images)));
    }

    @Test
    public void paymentsAnswerUnpaidAndTheScreenSaysSo() throws Exception {
        // Signing in is needed before paying.
        signIn();
        KeepServerDetailActivity service = start(KeepServerDetailActivity.class, "server_id", 4);
        waitFor(() -> "足底按摩 70分钟".equals(text(service, R.id.tv_name)));
        tap(service, R.id.btn_pay);
        PayConfirm pay = opened(PayConfirm.class);
        // The price is shown with two decimals and a ¥ sign.
        assertEquals("¥128.00", text(pay, R.id.tv_total_price));
        tap(pay, R.id.btn_goto_pay);
        // Paying without choosing Alipay or WeChat is refused with a toast.
        waitForToast("请先选择支付方式");
        tap(pay, R.id.layout_alipay);
        tap(pay, R.id.btn_goto_pay);
        // Alipay's stub answers with a cancellation unless the test has set a result, so the page
        // stays open.
        waitForToast("用户取消");
        tap(pay, R.id.layout_wx);
        tap(pay, R.id.btn_goto_pay);
        // Paying with WeChat passes through WXPayEntryActivity, which reports the cancellation.
        // The pay page must still be open afterwards.
        waitForStart();
        opened(WXPayEntryActivity.class);
        waitForToast("支付已取消");
        assertFalse(pay.isFinishing());

        // only the test's own call makes Alipay answer paid; the page then says so and closes
        PayTask.setNextResultStatus("9000");
        tap(pay, R.id.layout_alipay);
        tap(pay, R.id.btn_goto_pay);
        waitFor(pay::isFinishing);
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
    }

    /** Fills in the application form with four photos, a city from the picker and a category, and sends it. */
    private static void applyForStore(ApplyInKeepActivity apply, String name) throws Exception {
        // The four photos are uploaded before the text fields are filled, and the category is
        // chosen with rad_1. The helper returns only after the form closes with the success toast.
        for (int id : new int[] {R.id.cons1, R.id.cons2, R.id.cons3, R.id.cons4}) {
            upload(apply, id);
        }
        type(apply, R.id.et_shop_name, name);
        tap(apply, R.id.tv_choose_location);
        pickCity(9);
        type(apply, R.id.et_detail_address, "成都市武侯区人民南路4段1号");
        type(apply, R.id.et_real_name, "林青");
        type(apply, R.id.et_phone, "13912345678");
        tap(apply, R.id.rad_1);
        tap(apply, R.id.btn_submit);
        waitFor(apply::isFinishing);
        assertEquals("入驻成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applyingToOpenAStoreNeedsItsPhotosAndMakesTheStore() throws Exception {
        signIn();
        ApplyInKeepActivity apply = open(ApplyInKeepActivity.class, null);
        // An empty form is refused first for its shop-front photo, before any other field.
        tap(apply, R.id.btn_submit);
        waitForToast("请上传门脸照片");
        applyForStore(apply, "青城推拿坊");
        MineStoreActivity mine = open(MineStoreActivity.class, null);
        waitFor(() -> "青城推拿坊".equals(text(mine, R.id.tv_store_name)));
        assertEquals("成都市武侯区人民南路4段1号", text(mine, R.id.tv_address));
    }

    @Test
    public void personalCentreEntriesOpenTheirScreens() throws Exception {
        // signIn returns the phone number, which the personal centre then shows as the name.
        String phone = signIn();
        KeepHealthActivity keep = open(KeepHealthActivity.class, null);
        tap(keep, R.id.goto_personal_center);
        KeepHealthSecendMain centre = opened(KeepHealthSecendMain.class);
        assertEquals(phone, text(centre, R.id.tv_name));
        // no store yet: the store entry offers the application
        tap(centre, R.id.ll_store);
        // A user with no store gets a toast, and the store entry opens the application screen
        // instead.
        waitForToast("请先申请入驻");
        opened(ApplyInKeepActivity.class);
        tap(centre, R.id.ll_MyOrder);
        opened(MineOrderActivity.class);
        tap(centre, R.id.ll_MyRefundAfter);
        opened(MineRefundActivity.class);
        tap(centre, R.id.ll_MyOnlineServer);
        // The online-service entry hands a fixed phone number to the consulting screen.
        assertEquals("13000000000", opened(OnlineConsultingActivity.class).getIntent().getStringExtra("phone"));
    }

    /**
     * Fills in a service form and submits it. submitOnceUploaded keeps tapping while the given
     * toast says the image is not uploaded yet.
     */
    private static void addService(MineStoreActivity mine, String name, String price) throws Exception {
        tap(mine, R.id.btn_add_service);
        AddServiceActivity add = opened(AddServiceActivity.class);
        type(add, R.id.et_server_name, name);
        tap(add, R.id.rad_1);
        type(add, R.id.tv_price, price);
        type(add, R.id.et_simple_des, name + "，专业技师服务");
        pick(add, R.id.img);
        submitOnceUploaded(add, R.id.btn_push, "请上传图片");
    }

    /** My store as it is on coming back to it. */
    private static MineStoreActivity myStore(int services) throws Exception {
        MineStoreActivity mine = open(MineStoreActivity.class, null);
        waitFor(() -> rows(mine.findViewById(R.id.rec_service)) == services);
        return mine;
    }

    @Test
    public void anOwnerAddsEditsAndDeletesServicesAndAddsATechnician() throws Exception {
        signIn();
        // The new store must exist before the centre's store entry opens MineStoreActivity rather
        // than the application screen.
        applyForStore(open(ApplyInKeepActivity.class, null), "经络小馆");
        KeepHealthActivity keep = open(KeepHealthActivity.class, null);
        waitFor(() -> rows(keep.findViewById(R.id.mRec_title)) > 0 && rows(keep.findViewById(R.id.mRec_content)) > 0);
        // Lets the home screen's pending work finish before the personal centre is opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(keep, R.id.goto_personal_center);
        tap(opened(KeepHealthSecendMain.class), R.id.ll_store);
        MineStoreActivity store = opened(MineStoreActivity.class);
        waitFor(() -> "经络小馆".equals(text(store, R.id.tv_store_name)));
        addService(store, "经络推拿 45分钟", "138");
        addService(store, "头部按摩", "68");

        RecyclerView services = myStore(2).findViewById(R.id.rec_service);
        tap(row(services, 0));
        EditServiceActivity edit = opened(EditServiceActivity.class);
        waitFor(() -> "经络推拿 45分钟".equals(text(edit, R.id.et_server_name)));
        type(edit, R.id.tv_price, "158");
        tap(edit, R.id.btn_push);
        waitFor(edit::isFinishing);
        services = myStore(2).findViewById(R.id.rec_service);
        // The edited price of 158 is listed as "¥158.00/人".
        assertEquals("¥158.00/人", ((TextView) row(services, 0).findViewById(R.id.tv_price)).getText().toString());
        tap(row(services, 1));
        EditServiceActivity delete = opened(EditServiceActivity.class);
        waitFor(() -> "头部按摩".equals(text(delete, R.id.et_server_name)));
        tap(delete, R.id.btn_de);
        // Deleting asks for confirmation, and the edit screen closes only once that is given.
        confirmDialog();
        waitFor(delete::isFinishing);

        tap(myStore(1), R.id.btn_add_technician);
        AddTechnicianActivity technician = opened(AddTechnicianActivity.class);
        type(technician, R.id.et_name, "周师傅");
        tap(technician, R.id.img_woman);
        // Tapping the age field opens a picker dialog, which is confirmed with its preset value.
        tap(technician, R.id.et_age);
        confirmDialog();
        type(technician, R.id.et_simple_des, "擅长经络推拿");
        pick(technician, R.id.img_head);
        // Tapping the first image slot starts a pick, which answerPick answers with the Gallery
        // photo.
        tap(row(technician.findViewById(R.id.rec_imgs), 0).findViewById(R.id.img));
        answerPick(technician);
        // Two toasts can appear while the head photo or the slot photos are still uploading, and
        // the helper keeps tapping on either one.
        submitOnceUploaded(technician, R.id.btn_push, "请选择图片上传", "请至少选择一张照片");
        RecyclerView technicians = myStore(1).findViewById(R.id.rec_technician);
        assertEquals("周师傅", ((TextView) row(technicians, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void anOwnerEditsATechnicianButNotWithAnEmptyName() throws Exception {
        signInAs("13700000007"); // 京城艾灸馆's owner
        MineStoreActivity mine = open(MineStoreActivity.class, null);
        waitFor(() -> rows(mine.findViewById(R.id.rec_technician)) == 1);
        tap(row(mine.findViewById(R.id.rec_technician), 0));
        EditTechnicianActivity edit = opened(EditTechnicianActivity.class);
        waitFor(() -> "孙师傅".equals(text(edit, R.id.et_name)));
        // The age field shows the seeded value "1986", and the technician has one image.
        assertEquals("1986", text(edit, R.id.et_age));
        assertEquals(1, rows(edit.findViewById(R.id.rec_imgs)));
        // A name made of a single space is refused as if it were empty.
        type(edit, R.id.et_name, " ");
        tap(edit, R.id.btn_push);
        waitForToast("请输入姓名");
        type(edit, R.id.et_name, "孙明");
        type(edit, R.id.et_simple_des, "艾灸调理十二年");
        tap(edit, R.id.btn_push);
        waitFor(edit::isFinishing);

        RecyclerView technicians = open(MineStoreActivity.class, null).findViewById(R.id.rec_technician);
        waitFor(() -> rows(technicians) == 1);
        assertEquals("孙明", ((TextView) row(technicians, 0).findViewById(R.id.tv_name)).getText().toString());
        // what was not edited is kept
        TechnicianActivity seen = start(TechnicianActivity.class, "Technician_id", 8005);
        waitFor(() -> "艾灸调理十二年".equals(text(seen, R.id.tv_content)));
        // The sex was not edited, so the technician's info still begins with it.
        assertTrue(text(seen, R.id.tv_info).startsWith("男"));
        assertEquals(1, rows(seen.findViewById(R.id.rec_images)));
    }

    /** Pays for (or only orders) the service through its page, with Alipay. */
    private static void buy(int serviceId, boolean paid) throws Exception {
        KeepServerDetailActivity service = open(KeepServerDetailActivity.class,
                new Intent(MyApplication.getContext(), KeepServerDetailActivity.class).putExtra("server_id", serviceId));
        waitFor(() -> text(service, R.id.tv_name).length() > 0);
        tap(service, R.id.btn_pay);
        PayConfirm pay = opened(PayConfirm.class);
        if (paid) {
            PayTask.setNextResultStatus("9000");
        }
        tap(pay, R.id.layout_alipay);
        tap(pay, R.id.btn_goto_pay);
        waitForToast(paid ? "处理成功" : "用户取消");
    }

    /** The newest order of my orders' tab n. */
    private static View newestOrder(int tab) throws Exception {
        // n is the tab index, with 0 as 全部, 1 as unpaid, 2 as unused and 3 as to-review, going by
        // how the tests use them.
        MineOrderActivity orders = open(MineOrderActivity.class, null);
        tapTab(orders, tab);
        // Waits for a row that has tv_1, which is an order's row, rather than for any row at all.
        waitFor(() -> page(orders, tab, R.id.rec_base) != null && rows(page(orders, tab, R.id.rec_base)) > 0
                && row(page(orders, tab, R.id.rec_base), 0).findViewById(R.id.tv_1) != null);
        return row(page(orders, tab, R.id.rec_base), 0);
    }

    /** The order number the newest order of tab n shows on its detail page. */
    private static String orderSn(int tab) throws Exception {
        tap(newestOrder(tab));
        OrderServiceDetailActivity detail = opened(OrderServiceDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_order_sn).length() > 0);
        // Strips the "订单号：" label so that only the number is returned.
        return text(detail, R.id.tv_order_sn).replace("订单号：", "");
    }

    /** Scans the code with the home screen's scanner. */
    private static void scan(String code) {
        // A main screen is built and every intent it started on its own is drained. The next
        // started intent is then the scanner's, which is answered with the code.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (nextStarted() != null) {
            // what the main screen started
        }
        tap(main, R.id.iv_scan);
        shadowOf(main).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra("codedContent", code));
    }

    @Test
    public void aPaidServiceGivesACouponThatTheStoreRedeemsAndTheBuyerReviews() throws Exception {
        String buyer = signIn();
        buy(2, true);
        View order = newestOrder(2);
        // A paid order on the unused tab offers its coupon code.
        assertEquals("查看券码", ((TextView) order.findViewById(R.id.im_see)).getText().toString());
        tap(order.findViewById(R.id.im_see));
        OrderServiceDetailActivity coupon = opened(OrderServiceDetailActivity.class);
        waitFor(() -> text(coupon, R.id.tv_code).startsWith("券码："));
        // The coupon code without its "券码：" label is what the store's owner scans.
        String sn = text(coupon, R.id.tv_code).replace("券码：", "");

        signInAs("13700000003"); // the store's owner
        scan(sn);
        waitForToast("核销成功");
        // Logs back in as the buyer with the password "secret" and waits until the login screen
        // has closed.
        waitFor(passwordLogin(buyer, "secret")::isFinishing);

        // 待评价, pulled up first: there is no further page
        ActivityController<MineOrderActivity> orders = Robolectric.buildActivity(MineOrderActivity.class).setup();
        tapTab(orders.get(), 3);
        waitFor(() -> page(orders.get(), 3, R.id.rec_base) != null && rows(page(orders.get(), 3, R.id.rec_base)) > 0
                && row(page(orders.get(), 3, R.id.rec_base), 0).findViewById(R.id.tv_1) != null);
        ((SmartRefreshLayout) page(orders.get(), 3, R.id.rec_base).getParent()).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(row(page(orders.get(), 3, R.id.rec_base), 0).findViewById(R.id.im_see));
        OrderServiceFillComActivity review = opened(OrderServiceFillComActivity.class);
        waitFor(() -> "肩颈放松 30分钟".equals(text(review, R.id.tv_2)));
        tap(review, R.id.btn_commit);
        // Sending without a rating is refused first.
        waitForToast("请选择评分");
        ((RatingBar) review.findViewById(R.id.ratingBar)).setRating(4);
        type(review, R.id.et_content, "力度刚好，肩颈轻松多了");
        // Choosing anonymous is why the service's comments later show "匿名用户" instead of the buyer.
        tap(review, R.id.select_text); // 匿名评价
        tap(row(review.findViewById(R.id.rec), 0));
        answerPick(review);
        submitOnceUploaded(review, R.id.btn_commit, "请上传最少一张照片");
        orders.pause().resume(); // back on 待评价, which no longer lists the order
        // Row 0 without tv_1 means the to-review list now has no order.
        waitFor(() -> row(page(orders.get(), 3, R.id.rec_base), 0).findViewById(R.id.tv_1) == null);

        order = newestOrder(0);
        // On 全部, the order is now shown as reviewed, and its review has one image.
        assertEquals("已评价", ((TextView) order.findViewById(R.id.tv_3)).getText().toString());
        tap(order.findViewById(R.id.im_see));
        OrderServiceSeeComActivity seen = opened(OrderServiceSeeComActivity.class);
        waitFor(() -> "力度刚好，肩颈轻松多了".equals(text(seen, R.id.tv_content)));
        assertEquals(1, rows(seen.findViewById(R.id.rec_images)));
        RecyclerView comments = open(KeepServerDetailActivity.class, new Intent(app, KeepServerDetailActivity.class)
                .putExtra("server_id", 2)).findViewById(R.id.rec_comments);
        waitFor(() -> rows(comments) > 0 && row(comments, 0).findViewById(R.id.tv_name) != null);
        assertEquals("匿名用户", ((TextView) row(comments, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aCouponIsRedeemedOnlyWhenPaidOnlyByItsStoreAndOnce() throws Exception {
        signIn();
        buy(5, false);
        // The unpaid order is read from tab 1 and the paid one from tab 2, both for service 5.
        String unpaid = orderSn(1);
        buy(5, true);
        String paid = orderSn(2);
        scan(paid);
        // The buyer owns no store, so scanning is refused as not belonging to their shop.
        waitForToast("该订单不属于您的店铺，无法核销");

        signInAs("13700000005"); // the store's owner
        // The owner of the store is refused the unpaid order, redeems the paid one once, and is
        // refused the same order a second time.
        scan(unpaid);
        waitForToast("该订单尚未支付");
        scan(paid);
        waitForToast("核销成功");
        scan(paid);
        waitForToast("该订单已使用");
    }

    @Test
    public void refundsListTheRefundingAndRefundedOrders() throws Exception {
        // This seeded user has one refunded order, one order still being refunded and one unused
        // order.
        signInAs("13700000008");
        RecyclerView refunds = open(MineRefundActivity.class, null).findViewById(R.id.rec);
        waitFor(() -> rows(refunds) == 2 && row(refunds, 0).findViewById(R.id.tv_3) != null);
        assertEquals("已退款", ((TextView) row(refunds, 0).findViewById(R.id.tv_3)).getText().toString());
        assertEquals("退款中", ((TextView) row(refunds, 1).findViewById(R.id.tv_3)).getText().toString());
        // my orders' 全部 lists the rest: the unused order
        View all = newestOrder(0);
        // The row's parent is the 全部 list, which holds only the unused order.
        assertEquals(1, rows((RecyclerView) all.getParent()));
        assertEquals("待消费", ((TextView) all.findViewById(R.id.tv_3)).getText().toString());
    }

    @Test
    public void servicesAndOrdersAreChangedOnlyByTheirOwners() throws Exception {
        signIn();
        // a service of another's store, and an order of another user
        start(EditServiceActivity.class, "service_id", 1);
        waitForToast("请先申请入驻");
        // Another store's technician can be loaded into the edit screen, but saving is refused.
        EditTechnicianActivity technician = start(EditTechnicianActivity.class, "Technician_id", 8001);
        waitFor(() -> "张师傅".equals(text(technician, R.id.et_name)));
        // Cleared so that the later toast check cannot match the same text already shown above.
        ShadowToast.reset();
        tap(technician, R.id.btn_push);
        waitForToast("请先申请入驻");
        // Opening another user's order is refused.
        start(OrderServiceDetailActivity.class, "orderId", 8003);
        waitForToast("无权操作");

        // an order not yet used is not reviewed
        signInAs("13700000008");
        // This user owns order 8003, but the order has not been used yet.
        OrderServiceFillComActivity review = start(OrderServiceFillComActivity.class, "orderId", 8003);
        waitFor(() -> text(review, R.id.tv_2).length() > 0);
        ((RatingBar) review.findViewById(R.id.ratingBar)).setRating(5);
        type(review, R.id.et_content, "很好");
        tap(row(review.findViewById(R.id.rec), 0));
        answerPick(review);
        // Tapping repeats until the photo has uploaded, and the reset lets each check see only its
        // own tap's toast. The server then refuses the review for this order.
        waitFor(() -> {
            ShadowToast.reset();
            tap(review, R.id.btn_commit);
            return !ShadowToast.showedToast("请上传最少一张照片");
        });
        waitForToast("该订单不能评价");
    }
}
