// Stand-in for the app's backend, which can't be had: the keep-health stores and the health mall.
// Stores: a store's detail with its technicians and services, a service's detail with its reviews,
// applying to open a store, the owner's services (add, edit, delete) and technicians (add, edit); store orders
// (store_orders, order_status 0 unpaid, 1 to use, 2 to review, 3 reviewed, 4 refunding, 5 refunded),
// made when a service is paid for, redeemed by the owner scanning the coupon (consume_order), reviewed.
// Mall: a product, collecting it, the cart, shipping addresses, goods orders (goods_orders with their
// order_goods; pay_status 0 unpaid, 1 to ship, 2 to receive, 3 to review, 4 done), after-sales
// requests (after_sales; status 1 send the goods back, 2 waiting for the refund, 3 done) and the
// customer-service messages. Paying: the Alipay order string and the WeChat prepay answer for an
// order; the Alipay notice of a paid order (/home/pay/notify) marks it paid, whatever its kind. Image paths the app
// loads as they come are answered as whole URLs.
package server;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static server.StubServer.reply;
import static server.StubServer.route;

final class KeepRoutes {

    private static final String HOST = "http://api.example";

    private KeepRoutes() {
    }

    static void register() {
        route("/home/store/getStoreDetail", KeepRoutes::storeDetail);
        route("/home/store/getTechnicianDetail", KeepRoutes::technicianDetail);
        route("/home/store/getServiceDetail", KeepRoutes::serviceDetail);
        route("/home/store/enter", KeepRoutes::enter);
        route("/home/store/addService", KeepRoutes::addService);
        route("/home/store/getServiceInfo", KeepRoutes::serviceInfo);
        route("/home/store/editServiceInfo", KeepRoutes::editService);
        route("/home/store/delService", KeepRoutes::delService);
        route("/home/store/addTechnician", KeepRoutes::addTechnician);
        route("/home/store/editTechnician", KeepRoutes::editTechnician);
        route("/home/pay/getStoreOrderPay", r -> pay(r, storeOrderToPay(r), true));
        route("/home/payment/getStoreOrderPay", r -> pay(r, storeOrderToPay(r), false));
        route("/home/pay/getOrderPay", r -> pay(r, goodsOrderToPay(r), true));
        route("/home/payment/getOrderPay", r -> pay(r, goodsOrderToPay(r), false));
        route("/home/pay/notify", KeepRoutes::payNotify);
        route("/home/order/getStoreOrderList", KeepRoutes::storeOrders);
        route("/home/order/getStoreOrderDetail", KeepRoutes::storeOrderDetail);
        route("/home/pay/addEvaluate", KeepRoutes::addEvaluate);
        route("/home/order/getStoreEvaluate", KeepRoutes::storeEvaluate);
        route("/home/order/consume_order", KeepRoutes::consume);
        route("/home/goods/goodsDetail", KeepRoutes::goodsDetail);
        route("/home/goods/collect", KeepRoutes::collect);
        route("/home/goods/getCollectList", KeepRoutes::collectList);
        route("/home/cart/addCart", KeepRoutes::addCart);
        route("/home/cart/cartList", KeepRoutes::cartList);
        route("/home/cart/changeNum", KeepRoutes::changeNum);
        route("/home/cart/delCart", KeepRoutes::delCart);
        route("/home/user/getAddressList", KeepRoutes::addressList);
        route("/home/user/addAddress", r -> saveAddress(r, null));
        route("/home/user/editAddress", r -> saveAddress(r, mine(r, "addresses", "address_id", r.get("address_id"))));
        route("/home/order/createOrder", KeepRoutes::createOrder);
        route("/home/order/goodsOrderList", KeepRoutes::goodsOrders);
        route("/home/order/goodsOrderDetail", KeepRoutes::goodsOrderDetail);
        route("/home/order/getReimburse", KeepRoutes::reimburse);
        route("/home/order/afterSales", KeepRoutes::afterSales);
        route("/home/order/afterSalesList", KeepRoutes::afterSalesList);
        route("/home/order/fillCourier", KeepRoutes::fillCourier);
        route("/home/service/msgList", KeepRoutes::msgList);
        route("/home/service/sendMsg", KeepRoutes::sendMsg);
    }

    /** An uploaded path as a whole URL (a whole URL or "" as it is). */
    static String abs(String path) {
        return path.startsWith("/") ? HOST + path : path;
    }

    static List<String> absAll(List<String> paths) {
        List<String> out = new ArrayList<>();
        for (String p : paths) {
            out.add(abs(p));
        }
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static String price(Map<String, Object> rec, String field) {
        return String.format("%.2f", Store.money(rec, field).doubleValue());
    }

    /** Ends the request with status 0 and msg. */
    static StubServer.Halt refuse(String msg) {
        return new StubServer.Halt(reply(0, msg));
    }

    /** The record of kind with that id, or a refusal. */
    static Map<String, Object> get(String kind, String idField, Object id, String missing) {
        Map<String, Object> rec = Store.find(kind, idField, String.valueOf(id).trim());
        if (rec == null) {
            throw refuse(missing);
        }
        return rec;
    }

    /** The caller's own record of kind with that id, or a refusal. */
    static Map<String, Object> mine(Request r, String kind, String idField, Object id) {
        Map<String, Object> rec = get(kind, idField, id, "记录不存在");
        if (Store.num(rec, "user_id") != Store.num(r.user(), "user_id")) {
            throw refuse("无权操作");
        }
        return rec;
    }

    /** The caller's store, or a refusal. */
    static Map<String, Object> myStore(Request r) {
        Map<String, Object> st = Store.find("stores", "user_id", r.user().get("user_id"));
        if (st == null) {
            throw refuse("请先申请入驻");
        }
        return st;
    }

    /** A service of the caller's store, or a refusal. */
    static Map<String, Object> myService(Request r) {
        Map<String, Object> sv = get("store_services", "service_id", r.get("service_id"), "服务不存在");
        if (Store.num(sv, "store_id") != Store.num(myStore(r), "store_id") || Store.num(sv, "deleted") == 1) {
            throw refuse("无权操作");
        }
        return sv;
    }

    static void require(Request r, String... fieldsAndMessages) {
        for (int i = 0; i + 1 < fieldsAndMessages.length; i += 2) {
            if (r.get(fieldsAndMessages[i]).trim().isEmpty()) {
                throw refuse(fieldsAndMessages[i + 1]);
            }
        }
    }

    static void requirePrice(Request r, String field) {
        try {
            if (Double.parseDouble(r.get(field).trim()) <= 0) {
                throw refuse("请输入正确的价格");
            }
        } catch (NumberFormatException e) {
            throw refuse("请输入正确的价格");
        }
    }

    // ---------------------------------------------------------------- stores

    static List<Map<String, Object>> technicianRows(Object storeId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : Store.where("technicians", "store_id", storeId)) {
            out.add(Store.record("technician_id", Store.num(t, "technician_id"), "technician_name", Store.str(t, "technician_name"),
                    "technician_head_img", abs(Store.str(t, "technician_head_img"))));
        }
        return out;
    }

    // params: lat, lng, store_id; result{detail, technician[], service[]}
    static Object storeDetail(Request r) {
        Map<String, Object> st = get("stores", "store_id", r.get("store_id"), "店铺不存在");
        List<Map<String, Object>> services = new ArrayList<>();
        for (Map<String, Object> sv : Store.where("store_services", "store_id", st.get("store_id"))) {
            if (Store.num(sv, "deleted") == 0) {
                services.add(Store.record("service_id", Store.num(sv, "service_id"), "service_name", Store.str(sv, "service_name"),
                        "service_logo", abs(Store.str(sv, "service_logo")), "sc_id", Store.num(sv, "sc_id"),
                        "shop_price", price(sv, "shop_price"), "sc_name", ShopRoutes.categoryName(sv.get("sc_id"))));
            }
        }
        Map<String, Object> detail = Store.record("distance", String.valueOf(ShopRoutes.distance(r.get("lat"), r.get("lng"),
                Store.str(st, "latitude"), Store.str(st, "longitude"))), "sc_name", ShopRoutes.categoryName(st.get("sc_id")));
        for (String f : new String[] {"store_name", "store_city", "store_address", "longitude", "latitude", "store_phone",
                "store_area", "store_accommodate", "store_workingtime", "store_notice", "store_brand"}) {
            detail.put(f, Store.str(st, f));
        }
        detail.put("store_id", Store.num(st, "store_id"));
        detail.put("sc_id", Store.num(st, "sc_id"));
        detail.put("store_logo", abs(Store.str(st, "store_logo")));
        return reply(1, "ok", "result", Store.record("detail", detail, "technician", technicianRows(st.get("store_id")),
                "service", services));
    }

    // params: technician_id
    static Object technicianDetail(Request r) {
        Map<String, Object> t = get("technicians", "technician_id", r.get("technician_id"), "技师不存在");
        int year = Store.num(t, "technician_year");
        int age = year == 0 ? 0 : Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date())) - year;
        return reply(1, "ok", "result", Store.record("technician_id", Store.num(t, "technician_id"),
                "store_id", Store.num(t, "store_id"), "technician_name", Store.str(t, "technician_name"),
                "technician_sex", Store.num(t, "technician_sex"), "technician_year", year, "technician_age", age,
                "technician_head_img", abs(Store.str(t, "technician_head_img")),
                "technician_content", Store.str(t, "technician_content"),
                "technician_images", absAll(Store.strings(t, "technician_images"))));
    }

    static Map<String, Object> evaluationRow(Map<String, Object> e) {
        Map<String, Object> u = Store.find("users", "user_id", e.get("user_id"));
        boolean anonymous = u == null || Store.num(e, "is_anonymous") == 1;
        return Store.record("user_name", anonymous ? "匿名用户" : Store.str(u, "user_name"),
                "head_img", anonymous ? "" : abs(Store.str(u, "head_img")), "add_time", Store.str(e, "add_time"),
                "content", Store.str(e, "content"), "score", Store.num(e, "score"), "img", Store.strings(e, "img"));
    }

    // params: service_id; result{detail (the service and its store), technician[], evaluation[]}
    static Object serviceDetail(Request r) {
        Map<String, Object> sv = get("store_services", "service_id", r.get("service_id"), "服务不存在");
        if (Store.num(sv, "deleted") == 1) {
            return reply(0, "该服务已下架");
        }
        Map<String, Object> st = get("stores", "store_id", sv.get("store_id"), "店铺不存在");
        Map<String, Object> detail = Store.record("service_id", Store.num(sv, "service_id"), "store_id", Store.num(sv, "store_id"),
                "service_name", Store.str(sv, "service_name"), "service_logo", abs(Store.str(sv, "service_logo")),
                "sc_id", Store.num(sv, "sc_id"), "shop_price", price(sv, "shop_price"), "content", Store.str(sv, "content"),
                "deleted", 0, "sc_name", ShopRoutes.categoryName(sv.get("sc_id")), "images", Store.strings(sv, "images"));
        for (String f : new String[] {"store_workingtime", "store_area", "store_accommodate", "store_address", "longitude",
                "latitude", "store_phone", "store_brand"}) {
            detail.put(f, Store.str(st, f));
        }
        List<Map<String, Object>> evaluations = new ArrayList<>();
        for (Map<String, Object> e : Store.where("store_evaluations", "service_id", sv.get("service_id"))) {
            evaluations.add(0, evaluationRow(e));
        }
        return reply(1, "ok", "result", Store.record("detail", detail, "technician", technicianRows(st.get("store_id")),
                "evaluation", evaluations));
    }

    // params: key, store_name, store_city, store_address, store_username, store_phone, sc_id, images1..3, store_logo
    static Object enter(Request r) {
        Map<String, Object> me = r.user();
        if (Store.find("stores", "user_id", me.get("user_id")) != null) {
            return reply(0, "您已入驻，不能重复申请");
        }
        require(r, "store_name", "请输入店铺名称", "store_city", "请选择店铺位置", "store_address", "请输入详细地址",
                "store_username", "请输入姓名", "store_phone", "请输入电话号码", "images1", "请上传门脸照片",
                "images2", "请上传店内环境照片", "images3", "请上传营业执照照片", "store_logo", "请上传LOGO照片");
        if (ShopRoutes.categoryName(r.get("sc_id").trim()).isEmpty()) {
            return reply(0, "请选择店铺类型");
        }
        Map<String, Object> st = Store.record("user_id", me.get("user_id"), "sc_id", r.getInt("sc_id", 0),
                "longitude", "", "latitude", "", "store_area", "", "store_accommodate", "", "store_workingtime", "",
                "store_notice", "", "store_brand", "");
        for (String f : new String[] {"store_name", "store_city", "store_address", "store_username", "store_phone",
                "images1", "images2", "images3", "store_logo"}) {
            st.put(f, r.get(f).trim());
        }
        Store.insert("stores", "store_id", st);
        return reply(1, "入驻成功");
    }

    static void putService(Request r, Map<String, Object> sv) {
        require(r, "service_name", "请输入服务名称", "content", "请填写服务简介", "service_logo", "请上传图片");
        requirePrice(r, "shop_price");
        if (ShopRoutes.categoryName(r.get("sc_id").trim()).isEmpty()) {
            throw refuse("请选择服务类型");
        }
        for (String f : new String[] {"service_name", "service_logo", "shop_price", "content", "images"}) {
            sv.put(f, r.get(f).trim());
        }
        sv.put("sc_id", r.getInt("sc_id", 0));
    }

    // params: key, service_name, service_logo, sc_id, shop_price, content, images (comma-separated)
    static Object addService(Request r) {
        Map<String, Object> sv = Store.record("store_id", myStore(r).get("store_id"), "deleted", 0, "sales_count", 0);
        putService(r, sv);
        Store.insert("store_services", "service_id", sv);
        return reply(1, "ok");
    }

    // params: key, service_id; images as the text of a JSON array
    static Object serviceInfo(Request r) {
        Map<String, Object> sv = myService(r);
        StringBuilder images = new StringBuilder("[");
        for (String p : Store.strings(sv, "images")) {
            images.append(images.length() > 1 ? "," : "").append('"').append(p).append('"');
        }
        return reply(1, "ok", "result", Store.record("service_logo", Store.str(sv, "service_logo"),
                "service_name", Store.str(sv, "service_name"), "content", Store.str(sv, "content"),
                "shop_price", price(sv, "shop_price"), "sc_id", Store.num(sv, "sc_id"), "images", images.append("]").toString()));
    }

    static Object editService(Request r) {
        putService(r, myService(r));
        return reply(1, "ok");
    }

    static Object delService(Request r) {
        myService(r).put("deleted", 1);
        return reply(1, "ok");
    }

    static Map<String, Object> putTechnician(Request r, Map<String, Object> t) {
        require(r, "technician_name", "请输入姓名", "technician_year", "请选择出生年月", "technician_content", "请填写技师简介",
                "technician_images", "请至少选择一张照片");
        for (String f : new String[] {"technician_name", "technician_head_img", "technician_content", "technician_images"}) {
            t.put(f, r.get(f).trim());
        }
        t.put("technician_sex", r.getInt("technician_sex", 0));
        t.put("technician_year", r.getInt("technician_year", 0));
        return t;
    }

    // params: key, technician_name, technician_head_img, technician_sex, technician_year, technician_content, technician_images
    static Object addTechnician(Request r) {
        Map<String, Object> st = myStore(r);
        Store.insert("technicians", "technician_id", putTechnician(r, Store.record("store_id", st.get("store_id"))));
        return reply(1, "ok");
    }

    // params: key, technician_id and those of addTechnician; a technician of the caller's store
    static Object editTechnician(Request r) {
        Map<String, Object> t = get("technicians", "technician_id", r.get("technician_id"), "技师不存在");
        if (Store.num(t, "store_id") != Store.num(myStore(r), "store_id")) {
            return reply(0, "无权操作");
        }
        putTechnician(r, t);
        return reply(1, "ok");
    }

    // ---------------------------------------------------------------- paying

    /** A new unpaid order of the service (service_id), or the caller's unpaid store order (order_id). */
    static Map<String, Object> storeOrderToPay(Request r) {
        Map<String, Object> me = r.user();
        if (!r.has("service_id")) {
            return unpaid(mine(r, "store_orders", "order_id", r.get("order_id")), "order_status");
        }
        Map<String, Object> sv = get("store_services", "service_id", r.get("service_id"), "服务不存在");
        if (Store.num(sv, "deleted") == 1) {
            throw refuse("该服务已下架");
        }
        Map<String, Object> o = Store.insert("store_orders", "order_id", Store.record("user_id", me.get("user_id"),
                "service_id", sv.get("service_id"), "store_id", sv.get("store_id"), "shop_price", price(sv, "shop_price"),
                "order_status", 0, "add_time", now()));
        o.put("order_sn", String.format("KS%010d", Store.num(o, "order_id")));
        return o;
    }

    static Map<String, Object> goodsOrderToPay(Request r) {
        return unpaid(mine(r, "goods_orders", "order_id", r.get("order_id")), "pay_status");
    }

    static Map<String, Object> unpaid(Map<String, Object> o, String statusField) {
        if (Store.num(o, statusField) != 0) {
            throw refuse("该订单已支付");
        }
        return o;
    }

    /** Alipay: the signed order string (with the notice address); WeChat: the prepay answer. */
    static Object pay(Request r, Map<String, Object> order, boolean alipay) throws Exception {
        String sn = Store.str(order, "order_sn");
        String total = order.containsKey("shop_price") ? price(order, "shop_price") : price(order, "goods_price");
        if (alipay) {
            String biz = "{\"out_trade_no\":\"" + sn + "\",\"total_amount\":\"" + total + "\",\"subject\":\"订单" + sn + "\"}";
            // Alipay's real app-pay order string carries sign_type, timestamp and version and is
            // signed with the merchant's private key over the sorted parameters; this stub leaves
            // those three parameters out, uses a fixed app_id and sends the fixed text "stub" as
            // the sign.
            return reply(1, "ok", "result", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&notify_url="
                    + URLEncoder.encode(HOST + "/home/pay/notify", "UTF-8") + "&biz_content=" + URLEncoder.encode(biz, "UTF-8")
                    + "&sign=stub");
        }
        // A real WeChat APP payment gets its prepayid from WeChat's unified-order call and signs
        // these fields with the merchant key; here prepayid is just "wx" plus the order number,
        // appid and partnerid are fixed and sign is the fixed text "stub".
        return reply(1, "ok", "result", Store.record("appid", "wx0000000000000000", "partnerid", "1900000000",
                "prepayid", "wx" + sn, "package", "Sign=WXPay", "noncestr", Long.toHexString(System.nanoTime()),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "stub"));
    }

    // Alipay's notice of a payment: out_trade_no, trade_status; the order is paid
    static Object payNotify(Request r) {
        String sn = r.get("out_trade_no").trim();
        // A real Alipay notice carries sign and sign_type, which the receiver checks before
        // trusting it; this stub reads no signature and marks the order paid on trade_status
        // alone. It also acts only on TRADE_SUCCESS, while Alipay can also report a paid trade as
        // TRADE_FINISHED.
        if (r.get("trade_status").equals("TRADE_SUCCESS")) {
            Map<String, Object> o = Store.find("store_orders", "order_sn", sn);
            if (o != null && Store.num(o, "order_status") == 0) {
                o.put("order_status", 1);
                Map<String, Object> sv = Store.find("store_services", "service_id", o.get("service_id"));
                sv.put("sales_count", Store.num(sv, "sales_count") + 1);
            }
            o = Store.find("goods_orders", "order_sn", sn);
            if (o != null && Store.num(o, "pay_status") == 0) {
                o.put("pay_status", 1);
                for (Map<String, Object> g : Store.where("order_goods", "order_id", o.get("order_id"))) {
                    Map<String, Object> goods = Store.find("goods", "goods_id", g.get("goods_id"));
                    goods.put("sales_sum", Store.num(goods, "sales_sum") + Store.num(g, "goods_num"));
                }
            }
            o = Store.find("orders", "order_sn", sn);
            if (o != null) { // a health service, course or package order
                ServiceRoutes.paid(o, "alipay");
            }
        }
        return new StubServer.Raw(200, "text/plain", "success".getBytes());
    }

    // ---------------------------------------------------------------- store orders

    static Map<String, Object> storeOrderRow(Map<String, Object> o) {
        Map<String, Object> sv = Store.find("store_services", "service_id", o.get("service_id"));
        Map<String, Object> st = Store.find("stores", "store_id", o.get("store_id"));
        return Store.record("order_id", Store.num(o, "order_id"), "order_sn", Store.str(o, "order_sn"),
                "order_status", Store.num(o, "order_status"), "service_logo", abs(Store.str(sv, "service_logo")),
                "service_name", Store.str(sv, "service_name"), "store_name", Store.str(st, "store_name"),
                "shop_price", Store.str(o, "shop_price"));
    }

    // params: key, p, order_status ("" the order screen's 0..3; 4 the refunds, refunding or refunded); newest first
    static Object storeOrders(Request r) {
        String status = r.get("order_status").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : Store.where("store_orders", "user_id", r.user().get("user_id"))) {
            int s = Store.num(o, "order_status");
            if ((status.isEmpty() && s < 4) || String.valueOf(s).equals(status) || (status.equals("4") && s == 5)) {
                rows.add(0, storeOrderRow(o));
            }
        }
        return reply(1, "ok", "result", Store.page(rows, r.getInt("p", 1), SportsRoutes.PAGE));
    }

    static Object storeOrderDetail(Request r) {
        return reply(1, "ok", "result", storeOrderRow(mine(r, "store_orders", "order_id", r.get("order_id"))));
    }

    // params: key, order_id, score, content, images; a used order gets its review
    static Object addEvaluate(Request r) {
        Map<String, Object> o = mine(r, "store_orders", "order_id", r.get("order_id"));
        if (Store.num(o, "order_status") != 2) {
            return reply(0, "该订单不能评价");
        }
        int score = r.getInt("score", 0);
        if (score < 1 || score > 5) {
            return reply(0, "请选择评分");
        }
        require(r, "content", "请填写评价内容");
        Store.insert("store_evaluations", "id", Store.record("order_id", o.get("order_id"), "service_id", o.get("service_id"),
                "user_id", o.get("user_id"), "score", score, "content", r.get("content").trim(), "img", r.get("images").trim(),
                "is_anonymous", r.getInt("is_anonymous", 0), "add_time", now()));
        o.put("order_status", 3);
        return reply(1, "ok");
    }

    static Object storeEvaluate(Request r) {
        Map<String, Object> o = mine(r, "store_orders", "order_id", r.get("order_id"));
        Map<String, Object> e = Store.find("store_evaluations", "order_id", o.get("order_id"));
        return e == null ? reply(0, "该订单尚未评价") : reply(1, "ok", "result", evaluationRow(e));
    }

    // params: key, order_sn; a store order's coupon is redeemed by the store's owner, other codes as before
    static Object consume(Request r) {
        Map<String, Object> o = Store.find("store_orders", "order_sn", r.get("order_sn").trim());
        if (o == null) {
            return HomeRoutes.consumeOrder(r);
        }
        Map<String, Object> st = Store.find("stores", "store_id", o.get("store_id"));
        if (Store.num(st, "user_id") != Store.num(r.user(), "user_id")) {
            return reply(-1, "该订单不属于您的店铺，无法核销");
        }
        int s = Store.num(o, "order_status");
        if (s != 1) {
            return reply(-1, s == 0 ? "该订单尚未支付" : s >= 4 ? "该订单已退款，无法核销" : "该订单已使用");
        }
        o.put("order_status", 2);
        return reply(1, "核销成功");
    }

    // ---------------------------------------------------------------- mall: goods, collection, cart

    static Map<String, Object> goods(Object goodsId) {
        return get("goods", "goods_id", goodsId, "商品不存在");
    }

    // params: key, goods_id; result{goodsImages[], goodsInfo, eva_count (the mean score), evaluateList[], is_collect}
    static Object goodsDetail(Request r) {
        Map<String, Object> g = goods(r.get("goods_id"));
        List<Map<String, Object>> evaluations = new ArrayList<>();
        double sum = 0;
        for (Map<String, Object> e : Store.where("goods_evaluations", "goods_id", g.get("goods_id"))) {
            evaluations.add(0, evaluationRow(e));
            sum += Store.num(e, "score");
        }
        Map<String, Object> me = r.viewer();
        boolean collected = false;
        for (Map<String, Object> c : Store.where("goods_collects", "goods_id", g.get("goods_id"))) {
            collected |= me != null && Store.num(c, "user_id") == Store.num(me, "user_id");
        }
        List<String> images = new ArrayList<>();
        images.add(Store.str(g, "original_img"));
        return reply(1, "ok", "result", Store.record("goodsImages", images, "goodsInfo", Store.record(
                "goods_name", Store.str(g, "goods_name"), "shop_price", price(g, "shop_price"),
                "market_price", price(g, "market_price"), "goods_content", Store.str(g, "goods_content")),
                "eva_count", evaluations.isEmpty() ? 0 : sum / evaluations.size(), "evaluateList", evaluations,
                "is_collect", collected ? 1 : 0));
    }

    // params: key, goods_id; collects the goods, or drops it when already collected
    static Object collect(Request r) {
        Map<String, Object> me = r.user();
        Map<String, Object> g = goods(r.get("goods_id"));
        for (Map<String, Object> c : Store.where("goods_collects", "goods_id", g.get("goods_id"))) {
            if (Store.num(c, "user_id") == Store.num(me, "user_id")) {
                Store.remove("goods_collects", c);
                return reply(1, "已取消收藏");
            }
        }
        Store.insert("goods_collects", null, Store.record("user_id", me.get("user_id"), "goods_id", g.get("goods_id")));
        return reply(1, "收藏成功");
    }

    static Object collectList(Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : Store.where("goods_collects", "user_id", r.user().get("user_id"))) {
            Map<String, Object> g = goods(c.get("goods_id"));
            rows.add(0, Store.record("goods_id", Store.num(g, "goods_id"), "goods_name", Store.str(g, "goods_name"),
                    "shop_price", price(g, "shop_price"), "market_price", price(g, "market_price"),
                    "original_img", abs(Store.str(g, "original_img"))));
        }
        return reply(1, "ok", "result", rows);
    }

    static int goodsNum(Request r) {
        int n = r.getInt("goods_num", 0);
        if (n < 1) {
            throw refuse("数量有误");
        }
        return n;
    }

    // params: key, goods_id, goods_num; the same goods twice adds to its number
    static Object addCart(Request r) {
        Map<String, Object> me = r.user();
        Map<String, Object> g = goods(r.get("goods_id"));
        int n = goodsNum(r);
        for (Map<String, Object> c : Store.where("carts", "user_id", me.get("user_id"))) {
            if (Store.num(c, "goods_id") == Store.num(g, "goods_id")) {
                c.put("goods_num", Store.num(c, "goods_num") + n);
                return reply(1, "已加入购物车");
            }
        }
        Store.insert("carts", "cart_id", Store.record("user_id", me.get("user_id"), "goods_id", g.get("goods_id"), "goods_num", n));
        return reply(1, "已加入购物车");
    }

    static Map<String, Object> cartRow(Map<String, Object> c) {
        Map<String, Object> g = goods(c.get("goods_id"));
        return Store.record("cart_id", Store.num(c, "cart_id"), "goods_id", Store.num(g, "goods_id"),
                "goods_name", Store.str(g, "goods_name"), "goods_price", price(g, "shop_price"),
                "market_price", price(g, "market_price"), "goods_num", Store.num(c, "goods_num"),
                "original_img", Store.str(g, "original_img"));
    }

    static Object cartList(Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : Store.where("carts", "user_id", r.user().get("user_id"))) {
            rows.add(cartRow(c));
        }
        return reply(1, "ok", "result", rows);
    }

    static Object changeNum(Request r) {
        mine(r, "carts", "cart_id", r.get("cart_id")).put("goods_num", goodsNum(r));
        return reply(1, "ok");
    }

    static Object delCart(Request r) {
        Store.remove("carts", mine(r, "carts", "cart_id", r.get("cart_id")));
        return reply(1, "已删除");
    }

    // ---------------------------------------------------------------- mall: addresses and orders

    static Map<String, Object> addressRow(Map<String, Object> a) {
        return Store.record("address_id", Store.num(a, "address_id"), "consignee", Store.str(a, "consignee"),
                "mobile", Store.str(a, "mobile"), "province", Store.str(a, "province"), "city", Store.str(a, "city"),
                "district", Store.str(a, "district"), "address", Store.str(a, "address"), "is_default", Store.num(a, "is_default"));
    }

    static Object addressList(Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : Store.where("addresses", "user_id", r.user().get("user_id"))) {
            rows.add(addressRow(a));
        }
        return reply(1, "ok", "result", rows);
    }

    // params: key, (address_id,) consignee, mobile, province, city, district, address, is_default; one default address
    static Object saveAddress(Request r, Map<String, Object> a) {
        Map<String, Object> me = r.user();
        require(r, "consignee", "请输入收货人", "province", "请选择城市", "city", "请选择城市", "address", "请输入街道地址");
        if (!r.get("mobile").trim().matches("1\\d{10}")) {
            return reply(0, "请输入正确的手机号");
        }
        if (a == null) {
            a = Store.insert("addresses", "address_id", Store.record("user_id", me.get("user_id")));
        }
        for (String f : new String[] {"consignee", "mobile", "province", "city", "district", "address"}) {
            a.put(f, r.get(f).trim());
        }
        if (r.getInt("is_default", 0) == 1) {
            for (Map<String, Object> other : Store.where("addresses", "user_id", me.get("user_id"))) {
                other.put("is_default", 0);
            }
        }
        a.put("is_default", r.getInt("is_default", 0) == 1 ? 1 : 0);
        return reply(1, "ok");
    }

    // params: key, cart_ids (comma-separated) or goods_id and goods_num, address_id (else the default address)
    static Object createOrder(Request r) {
        Map<String, Object> me = r.user();
        List<Map<String, Object>> lines = new ArrayList<>();
        if (r.has("cart_ids")) {
            for (String id : r.get("cart_ids").split(",")) {
                lines.add(mine(r, "carts", "cart_id", id));
            }
        } else {
            lines.add(Store.record("goods_id", goods(r.get("goods_id")).get("goods_id"), "goods_num", goodsNum(r)));
        }
        Map<String, Object> address = null;
        if (r.has("address_id")) {
            address = mine(r, "addresses", "address_id", r.get("address_id"));
        } else {
            for (Map<String, Object> a : Store.where("addresses", "user_id", me.get("user_id"))) {
                address = address == null || Store.num(a, "is_default") == 1 ? a : address;
            }
        }
        if (address == null) {
            return reply(0, "请先添加收货地址");
        }
        Map<String, Object> o = Store.insert("goods_orders", "order_id", Store.record("user_id", me.get("user_id"),
                "pay_status", 0, "add_time", now()));
        o.put("order_sn", String.format("SP%010d", Store.num(o, "order_id")));
        for (String f : new String[] {"consignee", "mobile", "province", "city", "district", "address"}) {
            o.put(f, Store.str(address, f));
        }
        double total = 0;
        for (Map<String, Object> line : lines) {
            Map<String, Object> g = goods(line.get("goods_id"));
            Store.insert("order_goods", "rec_id", Store.record("order_id", o.get("order_id"), "goods_id", g.get("goods_id"),
                    "goods_num", Store.num(line, "goods_num")));
            total += Store.money(g, "shop_price").doubleValue() * Store.num(line, "goods_num");
            Store.remove("carts", line);
        }
        o.put("goods_price", String.format("%.2f", total));
        return reply(1, "ok", "result", Store.record("order_id", o.get("order_id"), "order_sn", o.get("order_sn"),
                "goods_price", o.get("goods_price")));
    }

    /** A goods line of an order, with the goods' name, price and picture. */
    static Map<String, Object> orderGoodsRow(Map<String, Object> line) {
        Map<String, Object> g = goods(line.get("goods_id"));
        return Store.record("rec_id", Store.num(line, "rec_id"), "goods_id", Store.num(g, "goods_id"),
                "goods_name", Store.str(g, "goods_name"), "goods_num", Store.num(line, "goods_num"),
                "goods_price", price(g, "shop_price"), "market_price", price(g, "market_price"),
                "original_img", Store.str(g, "original_img"));
    }

    static List<Map<String, Object>> orderGoods(Map<String, Object> o) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> line : Store.where("order_goods", "order_id", o.get("order_id"))) {
            out.add(orderGoodsRow(line));
        }
        return out;
    }

    // params: key, p, type ("" all; 1..4 the tabs unpaid, to ship, to receive, to review: pay_status type-1); newest first
    static Object goodsOrders(Request r) {
        String type = r.get("type").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : Store.where("goods_orders", "user_id", r.user().get("user_id"))) {
            if (type.isEmpty() || String.valueOf(Store.num(o, "pay_status") + 1).equals(type)) {
                rows.add(0, Store.record("order_id", Store.num(o, "order_id"), "order_sn", Store.str(o, "order_sn"),
                        "pay_status", Store.num(o, "pay_status"), "goods_price", Store.str(o, "goods_price"), "goods", orderGoods(o)));
            }
        }
        return reply(1, "ok", "result", Store.page(rows, r.getInt("p", 1), SportsRoutes.PAGE));
    }

    static Object goodsOrderDetail(Request r) {
        Map<String, Object> o = mine(r, "goods_orders", "order_id", r.get("order_id"));
        Map<String, Object> result = Store.record("order_id", Store.num(o, "order_id"), "goods", orderGoods(o));
        for (String f : new String[] {"order_sn", "goods_price", "consignee", "mobile", "province", "city", "district", "address"}) {
            result.put(f, Store.str(o, f));
        }
        return reply(1, "ok", "result", result);
    }

    // ---------------------------------------------------------------- mall: after-sales

    /** A goods line of the caller's paid order, or a refusal. */
    static Map<String, Object> paidLine(Request r) {
        Map<String, Object> line = get("order_goods", "rec_id", r.get("rec_id"), "商品不存在");
        if (Store.num(mine(r, "goods_orders", "order_id", line.get("order_id")), "pay_status") == 0) {
            throw refuse("该订单未支付，不能申请售后");
        }
        return line;
    }

    static Object reimburse(Request r) {
        Map<String, Object> row = orderGoodsRow(paidLine(r));
        row.put("original_img", abs(Store.str(row, "original_img")));
        return reply(1, "ok", "result", row);
    }

    // params: key, rec_id, type (1 the goods go back), reason, describe, is_receive
    static Object afterSales(Request r) {
        Map<String, Object> line = paidLine(r);
        if (Store.find("after_sales", "rec_id", line.get("rec_id")) != null) {
            return reply(0, "该商品已申请售后");
        }
        require(r, "reason", "请选择退款原因");
        Store.insert("after_sales", "id", Store.record("rec_id", line.get("rec_id"), "order_id", line.get("order_id"),
                "user_id", r.user().get("user_id"), "type", r.getInt("type", 0), "reason", r.get("reason").trim(),
                "describe", r.get("describe").trim(), "is_receive", r.getInt("is_receive", 0),
                "status", r.getInt("type", 0) == 1 ? 1 : 2, "add_time", now()));
        return reply(1, "ok");
    }

    static Object afterSalesList(Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : Store.where("after_sales", "user_id", r.user().get("user_id"))) {
            Map<String, Object> row = orderGoodsRow(get("order_goods", "rec_id", a.get("rec_id"), "商品不存在"));
            row.put("original_img", abs(Store.str(row, "original_img")));
            row.put("id", Store.num(a, "id"));
            row.put("order_id", Store.num(a, "order_id"));
            row.put("status", Store.num(a, "status"));
            rows.add(0, row);
        }
        return reply(1, "ok", "result", rows);
    }

    // params: key, id (the after-sales request), shipping_name, shipping_code; then it waits for the refund
    static Object fillCourier(Request r) {
        Map<String, Object> a = mine(r, "after_sales", "id", r.get("id"));
        if (Store.num(a, "status") != 1) {
            return reply(0, "该售后无需填写快递");
        }
        require(r, "shipping_name", "请填写快递公司", "shipping_code", "请填写快递单号");
        a.put("shipping_name", r.get("shipping_name").trim());
        a.put("shipping_code", r.get("shipping_code").trim());
        a.put("status", 2);
        return reply(1, "提交成功");
    }

    // ---------------------------------------------------------------- mall: customer service

    // data[{type (1 the user's own, 2 the service's), head_img, content}], oldest first
    static Object msgList(Request r) {
        Map<String, Object> me = r.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : Store.where("service_msgs", "user_id", me.get("user_id"))) {
            rows.add(Store.record("type", Store.num(m, "type"), "head_img", Store.num(m, "type") == 1
                    ? Store.str(me, "head_img") : "", "content", Store.str(m, "content"), "add_time", Store.str(m, "add_time")));
        }
        return reply(1, "ok", "data", rows);
    }

    static Object sendMsg(Request r) {
        Map<String, Object> me = r.user();
        require(r, "content", "请输入内容");
        Store.insert("service_msgs", "id", Store.record("user_id", me.get("user_id"), "type", 1,
                "content", r.get("content").trim(), "add_time", now()));
        return reply(1, "发送成功");
    }
}
