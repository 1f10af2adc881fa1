/*
 * Drives the health mall end to end through its screens, each test starting from freshApp and,
 * where an account is needed, signIn. Small helpers stand for user steps: product opens a goods
 * page and waits for its price, addAddress fills and saves the address form, buyNow goes from a
 * product through the pay page, and goodsOrders opens one tab of my goods orders once it has
 * loaded. Every step waits for a visible result (a row count, a text or a toast) before the next,
 * because the screens fill in only after their requests return. The only thing that carries from
 * one step to the next is what the stub server keeps for the signed-in user: addresses, cart,
 * orders, collection, requests and chat.
 */
package com.example.why.leadingperson.stores;

import android.view.ViewGroup;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.why.leadingperson.ApplyForRefundActivity;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.AddressChangeActivity;
import com.example.why.leadingperson.activity.ClassificationDetailsActivity;
import com.example.why.leadingperson.activity.CommodityDetailsActivity;
import com.example.why.leadingperson.activity.FillInTheCourierActivity;
import com.example.why.leadingperson.activity.HealthPreservingActivity;
import com.example.why.leadingperson.activity.OrderConfirm;
import com.example.why.leadingperson.activity.PayConfirm;
import com.example.why.leadingperson.activity.ProductDetailsActivity;
import com.example.why.leadingperson.activity.ShopCarActivity;
import com.example.why.leadingperson.activity.healthPreserve.MyCollectionActivity;
import com.example.why.leadingperson.activity.healthPreserve.MyOnlineServerActivity;
import com.example.why.leadingperson.activity.healthPreserve.MyOrderActivity;
import com.example.why.leadingperson.activity.healthPreserve.MyRefundAfterActivity;
import com.example.why.leadingperson.bean.RefundBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.example.why.leadingperson.AppTests.freshApp;
import static com.example.why.leadingperson.AppTests.open;
import static com.example.why.leadingperson.AppTests.row;
import static com.example.why.leadingperson.AppTests.rows;
import static com.example.why.leadingperson.AppTests.signIn;
import static com.example.why.leadingperson.AppTests.tap;
import static com.example.why.leadingperson.AppTests.tapItem;
import static com.example.why.leadingperson.AppTests.type;
import static com.example.why.leadingperson.AppTests.waitFor;
import static com.example.why.leadingperson.AppTests.waitForToast;
import static com.example.why.leadingperson.stores.StoreTests.confirmDialog;
import static com.example.why.leadingperson.stores.StoreTests.opened;
import static com.example.why.leadingperson.stores.StoreTests.page;
import static com.example.why.leadingperson.stores.StoreTests.started;
import static com.example.why.leadingperson.stores.StoreTests.tapTab;
import static com.example.why.leadingperson.stores.StoreTests.text;
import static com.example.why.leadingperson.stores.StoreTests.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The health mall: goods by category, a product, the cart and order confirmation, goods orders,
 * after-sales, the collection, shipping addresses and the customer-service chat, through the app's
 * screens and the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthMallTest {

    /**
     * Context for the explicit intents of product and of the refund and courier screens.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A new application per test; tests that need an account sign in themselves.
        app = freshApp();
    }

    private static String textIn(View row, int id) {
        // Throws if the row has no TextView with that id, which fails the test at the row it
        // expected.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A product's page, once its details are in. */
    private CommodityDetailsActivity product(int goodsId) throws Exception {
        CommodityDetailsActivity product = open(CommodityDetailsActivity.class,
                new Intent(app, CommodityDetailsActivity.class).putExtra("id", goodsId));
        // The page counts as ready when its sell price is non-empty; checking findViewById first
        // keeps the wait from failing before the layout exists.
        waitFor(() -> product.findViewById(R.id.tv_sellPrice) != null && text(product, R.id.tv_sellPrice).length() > 0);
        return product;
    }

    /** Adds a shipping address on the address screen, its region from the city wheel. */
    private static void addAddress(String consignee, String mobile, String street, boolean byDefault) throws Exception {
        AddressChangeActivity add = open(AddressChangeActivity.class, null);
        type(add, R.id.et_rec_people, consignee);
        type(add, R.id.et_rec_phone, mobile);
        // The region field opens the city wheel and confirmDialog takes its current choice, so
        // every address added here gets the same region, the one the edit test reads back.
        tap(add, R.id.lin_address);
        confirmDialog();
        type(add, R.id.et_detail_address, street);
        // The default mark is what the order confirmation later picks up.
        if (byDefault) {
            tap(add, R.id.layout_def);
        }
        tap(add, R.id.btn_save_address);
        // Waiting for the success toast keeps the next step from starting before the address is
        // saved.
        waitForToast("添加成功");
    }

    /** Buys the goods at once, paying (or not) with Alipay. */
    private void buyNow(int goodsId, boolean paid) throws Exception {
        // Buying at once goes straight to the pay page, with no confirmation screen in between.
        tap(product(goodsId), R.id.btn_buy);
        waitForStart();
        PayConfirm pay = opened(PayConfirm.class);
        if (paid) {
            // Without this call the Alipay payment answers as cancelled, which is why the awaited
            // toast differs.
            PayTask.setNextResultStatus("9000");
        }
        tap(pay, R.id.layout_alipay);
        tap(pay, R.id.btn_goto_pay);
        waitForToast(paid ? "处理成功" : "用户取消");
    }

    /** Tab n of my goods orders, once loaded with that many orders. */
    private static RecyclerView goodsOrders(int tab, int orders) throws Exception {
        MyOrderActivity mine = open(MyOrderActivity.class, null);
        tapTab(mine, tab);
        // A tab's page exists only once the tab has been shown, so page is looked up on every
        // check. Requiring tv_order_sn in the first row makes sure the count is of order rows.
        waitFor(() -> page(mine, tab, R.id.recyclerView) != null && rows(page(mine, tab, R.id.recyclerView)) == orders
                && row(page(mine, tab, R.id.recyclerView), 0).findViewById(R.id.tv_order_sn) != null);
        return page(mine, tab, R.id.recyclerView);
    }

    /** The tab (the view that takes its clicks) whose title shows that text, or null. */
    private static View tabTitled(View v, String title) {
        // Searches depth first from v. From a TextView with exactly that text it climbs the
        // parents until one has a click listener, because the view holding the text need not be
        // the one that takes the tap.
        if (v instanceof TextView && title.equals(((TextView) v).getText().toString())) {
            View tab = v;
            while (!tab.hasOnClickListeners() && tab.getParent() instanceof View) {
                tab = (View) tab.getParent();
            }
            // A match with no clickable ancestor yields null, and the search then goes on with the
            // siblings that follow.
            return tab.hasOnClickListeners() ? tab : null;
        }
        // Views that are not groups skip the loop and give null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = tabTitled(((ViewGroup) v).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void goodsByCategorySortAndPageAndAProductShowsItsReviews() throws Exception {
        HealthPreservingActivity mall = open(HealthPreservingActivity.class, null);
        RecyclerView sections = mall.findViewById(R.id.recyclerView);
        // the banner, the category strip and a row for each category
        waitFor(() -> rows(sections) == 8);
        // Eight section rows minus the banner and the strip leaves six category rows, which the
        // strip's count of 6 agrees with.
        RecyclerView categories = row(sections, 1).findViewById(R.id.content_recycleview);
        assertEquals(6, rows(categories));
        // Opening the second category sets that category's title on its goods screen.
        tap(row(categories, 1));
        ClassificationDetailsActivity category = opened(ClassificationDetailsActivity.class);
        assertEquals("运动服饰", text(category, R.id.tv_title));
        RecyclerView goods = category.findViewById(R.id.recycleview);
        waitFor(() -> rows(goods) == 2);
        assertEquals("速干运动T恤", textIn(row(goods, 0), R.id.tv_name_class));
        // This sort reorders the same two goods, bringing "专业跑步短裤" first.
        tap(category, R.id.tv_order_by_zh);
        waitFor(() -> "专业跑步短裤".equals(textIn(row(goods, 0), R.id.tv_name_class)));
        ((SmartRefreshLayout) category.findViewById(R.id.smart_refresh)).autoLoadMore();
        // Pulling up for more and running the looper for 2 s still leaves two rows, because the
        // category has no second page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, rows(goods));
        // 价格 sorts low to high, then high to low
        tap(category, R.id.tv_order_by_price);
        waitFor(() -> "速干运动T恤".equals(textIn(row(goods, 0), R.id.tv_name_class)));
        // Lets the first price sort's load complete before the second tap reverses the order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(category, R.id.tv_order_by_price);
        waitFor(() -> "专业跑步短裤".equals(textIn(row(goods, 0), R.id.tv_name_class)));
        tap(row(goods, 0));
        // After the high-to-low sort the first row is goods 4, which reaches the details page as
        // its "id" extra.
        assertEquals(4, opened(CommodityDetailsActivity.class).getIntent().getIntExtra("id", 0));

        CommodityDetailsActivity whey = product(1);
        // the user opens the product's 商品评价 tab
        waitFor(() -> tabTitled(whey.getWindow().getDecorView(), "商品评价") != null);
        // The tab is found by its title text, not by id, so it is looked up again once the wait
        // has seen it.
        tap(tabTitled(whey.getWindow().getDecorView(), "商品评价"));
        // The reviews tab lists the goods' two reviews together with their summary text.
        waitFor(() -> whey.findViewById(R.id.recycleview) != null && rows(whey.findViewById(R.id.recycleview)) == 2);
        assertEquals("比较满意,仍可改善", text(whey, R.id.tv_totail_comments));
    }

    @Test
    public void theCartGoesThroughOrderConfirmationToPaying() throws Exception {
        signIn();
        tap(product(2), R.id.btn_add_cart);
        waitForToast("已加入购物车");
        CommodityDetailsActivity fishOil = product(7);
        // ShadowToast.reset clears the recorded toasts, so each wait needs the toast of this tap
        // and not the earlier one.
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            tap(fishOil, R.id.btn_add_cart);
            waitForToast("已加入购物车");
        }
        tap(fishOil, R.id.iv_shopCar);
        ShopCarActivity cart = opened(ShopCarActivity.class);
        RecyclerView items = cart.findViewById(R.id.recyclerView);
        waitFor(() -> rows(items) == 2);
        // Rows follow the order of adding: row 0 is goods 2 with one piece, row 1 is goods 7 with
        // two.
        assertEquals("2", textIn(row(items, 1), R.id.tv_num));
        tap(cart, R.id.btn_settle);
        // Nothing is ticked yet, so settling is refused.
        waitForToast("请选择商品");
        tap(row(items, 0).findViewById(R.id.tv_plus));
        waitFor(() -> "2".equals(textIn(row(items, 0), R.id.tv_num)));
        // Deleting goods 7 leaves only goods 2, now at quantity 2.
        tap(row(items, 1).findViewById(R.id.tv_delete));
        waitFor(() -> rows(items) == 1);
        tap(cart, R.id.cb_all);
        // Only goods 2 is left, two pieces, so a total of 118.00 means 59.00 apiece.
        assertEquals("合计：¥118.00", text(cart, R.id.tv_total));
        tap(cart, R.id.btn_settle);

        // The controller is kept so that the confirmation screen can later be paused and resumed
        // in place.
        ActivityController<OrderConfirm> screen = started(OrderConfirm.class);
        OrderConfirm confirm = screen.get();
        // The total carries over, and this new user has no address yet.
        waitFor(() -> "¥118.00".equals(text(confirm, R.id.tv_total_price)) && "请添加收货地址".equals(text(confirm, R.id.tv_consignee)));
        tap(confirm, R.id.btn_goto_pay);
        waitForToast("请添加收货地址");
        tap(confirm, R.id.layout_address);
        // The address choice is an AlertDialog list whose item 0 opens the address form.
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        tapItem(choices, 0);
        opened(AddressChangeActivity.class);
        addAddress("王小明", "13800000001", "人民南路4段1号", false);
        // Pausing and resuming is what makes the confirmation show the address just saved.
        screen.pause().resume();
        waitFor(() -> "王小明  13800000001".equals(text(confirm, R.id.tv_consignee)));
        tap(confirm, R.id.btn_goto_pay);
        waitForStart();
        PayConfirm pay = opened(PayConfirm.class);
        assertEquals("¥118.00", text(pay, R.id.tv_total_price));
        assertTrue(text(pay, R.id.tv_order_number).startsWith("订单号：SP"));
        // Reopening the cart after the order shows it empty: the settled goods have been taken
        // out.
        ShopCarActivity emptied = open(ShopCarActivity.class, null);
        waitFor(() -> emptied.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void goodsOrdersAreListedByTab() throws Exception {
        signIn();
        // buying at once needs a shipping address
        tap(product(3), R.id.btn_buy);
        // Buying at once is refused until the user has a shipping address.
        waitForToast("请先添加收货地址");
        addAddress("王小明", "13800000001", "人民南路4段1号", true);
        // One unpaid order (goods 3) and one paid order (goods 5): tab 0 lists both, tab 1 the
        // unpaid one, tab 2 the paid one awaiting shipment.
        buyNow(3, false);
        buyNow(5, true);
        assertEquals(2, rows(goodsOrders(0, 2)));
        RecyclerView unpaid = goodsOrders(1, 1);
        assertEquals("待付款", textIn(row(unpaid, 0), R.id.tv_order_status));
        assertEquals("待发货", textIn(row(goodsOrders(2, 1), 0), R.id.tv_order_status));
        tap(row(unpaid, 0).findViewById(R.id.tv_order_pay));
        // Paying the unpaid order carries goods 3's amount, 89.00, to the pay page.
        assertEquals("¥89.00", text(opened(PayConfirm.class), R.id.tv_total_price));
    }

    @SuppressWarnings("unchecked")
    private static int newestRecId() throws Exception {
        // Expects exactly one goods order, so it suits only a user with a single order. The rows'
        // data are the adapter's JSONObjects, hence the unchecked cast.
        RecyclerView orders = goodsOrders(0, 1);
        JSONObject order = ((BaseQuickAdapter<JSONObject, ?>) orders.getAdapter()).getData().get(0);
        // The rec_id of the order's first goods line, the id the refund form takes.
        return order.getJSONArray("goods").getJSONObject(0).getInt("rec_id");
    }

    private ApplyForRefundActivity applyForRefund(int recId) throws Exception {
        // The "money" extra is fixed at 69.00. The wait requires goods 9's name as the title, so
        // the form has loaded before anything is chosen.
        ApplyForRefundActivity apply = open(ApplyForRefundActivity.class,
                new Intent(app, ApplyForRefundActivity.class).putExtra("rec_id", recId).putExtra("money", "69.00"));
        waitFor(() -> "护膝 运动加压".equals(text(apply, R.id.tv_title)));
        // These three taps make the choices whose absence makes the form refuse to submit for
        // lacking a reason.
        tap(apply, R.id.layout_2);
        tap(apply, R.id.type_1_1);
        tap(apply, R.id.type_2_1);
        return apply;
    }

    @Test
    public void afterSalesAreRequestedTheGoodsShippedBackAndTheOrderShown() throws Exception {
        signIn();
        addAddress("王小明", "13800000001", "人民南路4段1号", true);
        buyNow(9, false);
        // An unpaid order is refused after-sales as soon as the form opens.
        open(ApplyForRefundActivity.class,
                new Intent(app, ApplyForRefundActivity.class).putExtra("rec_id", newestRecId()).putExtra("money", "69.00"));
        waitForToast("该订单未支付，不能申请售后");
        // Pays from the unpaid tab; the pay page finishing is the sign that payment succeeded.
        tap(row(goodsOrders(1, 1), 0).findViewById(R.id.tv_order_pay));
        PayConfirm pay = opened(PayConfirm.class);
        PayTask.setNextResultStatus("9000");
        tap(pay, R.id.layout_alipay);
        tap(pay, R.id.btn_goto_pay);
        waitFor(pay::isFinishing);

        int recId = newestRecId();
        ApplyForRefundActivity apply = open(ApplyForRefundActivity.class,
                new Intent(app, ApplyForRefundActivity.class).putExtra("rec_id", recId).putExtra("money", "69.00"));
        waitFor(() -> text(apply, R.id.tv_title).length() > 0);
        // An empty form is refused for lacking a refund reason.
        tap(apply, R.id.btn_goto_commit);
        waitForToast("请选择退款原因");
        tap(apply, R.id.layout_2);
        tap(apply, R.id.type_1_1);
        tap(apply, R.id.type_2_1);
        type(apply, R.id.tv_content, "尺码拍错了");
        tap(apply, R.id.btn_goto_commit);
        waitFor(apply::isFinishing);
        // A second application for the same goods line is refused.
        tap(applyForRefund(recId), R.id.btn_goto_commit);
        waitForToast("该商品已申请售后");

        RecyclerView requests = open(MyRefundAfterActivity.class, null).findViewById(R.id.rec);
        waitFor(() -> rows(requests) == 1);
        // A new request's button asks for the courier details.
        assertEquals("填写快递", textIn(row(requests, 0), R.id.tv_button));
        tap(row(requests, 0).findViewById(R.id.tv_button));
        FillInTheCourierActivity courier = opened(FillInTheCourierActivity.class);
        // The courier form checks the company first.
        tap(courier, R.id.btn_submit);
        waitForToast("请填写快递公司");
        type(courier, R.id.et_courier_company, "顺丰速运");
        type(courier, R.id.et_courier_number, "SF1234567890");
        tap(courier, R.id.btn_submit);
        waitFor(courier::isFinishing);

        RecyclerView waiting = open(MyRefundAfterActivity.class, null).findViewById(R.id.rec);
        waitFor(() -> rows(waiting) == 1 && "等待退款".equals(textIn(row(waiting, 0), R.id.tv_button)));
        // the goods are on their way back already
        int requestId = ((RefundBean.ResultBean) ((BaseQuickAdapter<?, ?>) waiting.getAdapter()).getData().get(0)).getId();
        // The request id comes from the adapter's RefundBean rows, so the courier form can be
        // opened directly for a request whose goods are already shipped back.
        FillInTheCourierActivity again = open(FillInTheCourierActivity.class,
                new Intent(app, FillInTheCourierActivity.class).putExtra("id", requestId));
        type(again, R.id.et_courier_company, "顺丰速运");
        type(again, R.id.et_courier_number, "SF1234567890");
        tap(again, R.id.btn_submit);
        // Courier details are taken only once per request.
        waitForToast("该售后无需填写快递");

        // Tapping the request opens its order details, with the shipping address and one goods
        // row.
        tap(row(waiting, 0));
        ProductDetailsActivity order = opened(ProductDetailsActivity.class);
        waitFor(() -> text(order, R.id.tv_order_info).contains("王小明 13800000001"));
        assertEquals(1, rows(order.findViewById(R.id.recycler_view)));
    }

    @Test
    public void theCollectionListsCollectedGoodsAndOpensThem() throws Exception {
        signIn();
        CommodityDetailsActivity backpack = product(6);
        // Collecting needs a signed-in user; the collection then lists this one goods.
        tap(backpack, R.id.tv_collect);
        waitForToast("收藏成功");
        RecyclerView collected = open(MyCollectionActivity.class, null).findViewById(R.id.rec_content);
        waitFor(() -> rows(collected) == 1);
        assertEquals("双肩徒步背包 30L", textIn(row(collected, 0), R.id.tv_name));
        tap(row(collected, 0));
        CommodityDetailsActivity again = opened(CommodityDetailsActivity.class);
        // Opened from the collection, the goods shows as collected, and tapping again removes it,
        // leaving the collection's empty tips.
        waitFor(() -> "已收藏".equals(text(again, R.id.tv_collect)));
        tap(again, R.id.tv_collect);
        waitForToast("已取消收藏");
        MyCollectionActivity empty = open(MyCollectionActivity.class, null);
        waitFor(() -> empty.findViewById(R.id.layout_tips).getVisibility() == View.VISIBLE);
    }

    @Test
    public void shippingAddressesAreCheckedAddedAndEdited() throws Exception {
        signIn();
        AddressChangeActivity add = open(AddressChangeActivity.class, null);
        type(add, R.id.et_rec_people, "李小红");
        // Seven digits are rejected as a phone number before the city is checked.
        type(add, R.id.et_rec_phone, "1380000");
        tap(add, R.id.btn_save_address);
        waitForToast("请输入正确的手机号");
        type(add, R.id.et_rec_phone, "13800000002");
        tap(add, R.id.btn_save_address);
        // The phone now passes and the city is checked next; this form was saved without using the
        // city wheel.
        waitForToast("请选择城市");
        addAddress("王小明", "13800000001", "人民南路4段1号", false);
        // The later address is the default, so the confirmation must show its consignee.
        addAddress("李小红", "13800000002", "天府大道100号", true);

        // the confirmation takes the default address, and edits it
        tap(product(8), R.id.btn_add_cart);
        waitForToast("已加入购物车");
        ShopCarActivity cart = open(ShopCarActivity.class, null);
        waitFor(() -> rows(cart.findViewById(R.id.recyclerView)) == 1);
        tap(cart, R.id.cb_all);
        tap(cart, R.id.btn_settle);
        ActivityController<OrderConfirm> screen = started(OrderConfirm.class);
        OrderConfirm confirm = screen.get();
        waitFor(() -> "李小红  13800000002".equals(text(confirm, R.id.tv_consignee)));
        tap(confirm, R.id.layout_address);
        // The dialog's neutral button opens the form to edit the current address, already filled
        // with its region.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL));
        AddressChangeActivity edit = opened(AddressChangeActivity.class);
        assertEquals("修改收货地址", text(edit, R.id.id_title));
        assertEquals("四川省 成都市 武侯区", text(edit, R.id.et_choose_city));
        type(edit, R.id.et_detail_address, "天府大道200号");
        tap(edit, R.id.btn_save_address);
        waitForToast("修改成功");
        // Pausing and resuming makes the confirmation read the edited street.
        screen.pause().resume();
        // The location line joins region and street without the spaces the form's city field
        // shows.
        waitFor(() -> text(confirm, R.id.tv_location).equals("四川省成都市武侯区天府大道200号"));
    }

    @Test
    public void theCustomerServiceChatKeepsTheUsersMessages() throws Exception {
        signIn();
        MyOnlineServerActivity chat = open(MyOnlineServerActivity.class, null);
        // An empty message is refused.
        tap(chat, R.id.btn_send);
        waitForToast("请输入内容");
        type(chat, R.id.et_content, "你好，蛋白粉什么时候发货？");
        tap(chat, R.id.btn_send);
        waitFor(() -> rows(chat.findViewById(R.id.recycler_view)) == 1);
        type(chat, R.id.et_content, "能开发票吗？");
        tap(chat, R.id.btn_send);
        waitFor(() -> rows(chat.findViewById(R.id.recycler_view)) == 2);
        // A newly opened chat screen shows both messages, so they outlive the screen that sent
        // them.
        RecyclerView kept = open(MyOnlineServerActivity.class, null).findViewById(R.id.recycler_view);
        waitFor(() -> rows(kept) == 2);
        View mine = row(kept, 1);
        assertEquals("能开发票吗？", textIn(mine, R.id.tv_to_message));
        // The user's own message sits on the tv_to_message side, with ll_from hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.ll_from).getVisibility());
    }
}
