// Stand-in for the app's backend, which can't be had: health services and their orders. Applying for
// an expert identity (the backend's staff review is not rebuilt: an application is approved when it
// is filed), the expert's own page settings (prices, profile, sites, taking orders), groups the
// expert entered, evaluations and replies, income; orders (pay_status 0 unpaid, 1 to use, 2 to
// evaluate, 3 done, 4 cancelled, 5 refund asked, 6 refund agreed, 7 refund refused) made by the pay
// routes, which answer Alipay (/home/pay/...) or WeChat (/home/payment/...) parameters; an order
// becomes paid only when the payment stand-in, answering paid, calls back the notify route, as the
// payment services notify a merchant. Order codes are QR images of the order number.
package server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static server.StubServer.reply;
import static server.StubServer.route;

final class ServiceRoutes {

    private static final String[] TYPE_NAMES = {"", "直播课程", "课程", "活动", "在线咨询", "线下服务", "健康套餐"};
    private static final String[] ROLES = {"ydcfs", "srjl", "jkgls", "srys", "kflls"};
    /** The identity type of each package role: prescriber, coach, health manager, doctor, rehab therapist. */
    private static final int[] ROLE_IDENTITY = {4, 1, 2, 3, 5};

    private ServiceRoutes() {
    }

    static void register() {
        route("/Home/health/add_identity", ServiceRoutes::addIdentity);
        route("/Home/health/my_identity", ServiceRoutes::myIdentity);
        route("/home/health/edit_info", ServiceRoutes::editInfo);
        route("/home/health/edit_type_order", ServiceRoutes::editTypeOrder);
        route("/home/health/get_site", ServiceRoutes::getSite);
        route("/home/health/getMyGroup", ServiceRoutes::myGroups);
        route("/home/health/nearby_group", ServiceRoutes::nearbyGroups);
        route("/home/health/enter_group", ServiceRoutes::enterGroup);
        route("/home/health/exitGroup", ServiceRoutes::exitGroup);
        route("/Home/health/evaluate_list", ServiceRoutes::evaluateList);
        route("/Home/health/reply_evaluate", ServiceRoutes::replyEvaluate);
        route("/Home/health/income_list", ServiceRoutes::incomeList);
        route("/Home/health/course_detail", ServiceRoutes::courseDetail);
        route("/home/payment/get_price", ServiceRoutes::getPrice);
        route("/home/pay/getPay", r -> pay(r, orderFor(r), false));
        route("/home/payment/getPay", r -> pay(r, orderFor(r), true));
        route("/home/pay/taocan_pay", r -> pay(r, packageOrder(r), false));
        route("/home/payment/taocan_pay", r -> pay(r, packageOrder(r), true));
        // The notification is found by a prepayid query parameter and carries no signature. WeChat
        // Pay's own notifications name the merchant's order number and are signed, so they do not
        // look like this.
        route("/wxpay/notify", r -> paid(Store.find("orders", "prepay_id", r.get("prepayid")), "wxpay"));
        route("/home/order/getOrderList", r -> orderList(r, false));
        route("/home/order/getHealthOrder", r -> orderList(r, true));
        route("/home/order/getAcceptOrder", ServiceRoutes::acceptOrders);
        route("/home/order/orderDetail", ServiceRoutes::orderDetail);
        route("/home/order/evaluate", ServiceRoutes::evaluate);
        route("/Home/order/evaluate_detail", ServiceRoutes::evaluateDetail);
        route("/home/order/delete_evaluate", ServiceRoutes::deleteEvaluate);
        route("/home/order/add_refund", ServiceRoutes::addRefund);
        route("/home/order/refund_detail", ServiceRoutes::refundDetail);
        route("/home/Prescription/recipe/*", ServiceRoutes::recipePage);
        route("/qrcode/*", ServiceRoutes::qrCode);
        route("/Home/user/get_user_head_img", ServiceRoutes::userByPhone);
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    /** The caller's own expert record with that id; otherwise ends the request. */
    static Map<String, Object> myIdentity(Request r, String id) {
        Map<String, Object> rec = Store.find("identities", "id", id.trim());
        if (rec == null || Store.num(rec, "user_id") != Store.num(r.user(), "user_id")) {
            throw new StubServer.Halt(reply(-1, "只能修改自己的服务信息"));
        }
        return rec;
    }

    // params: key, real_name, sex_id, birth, phone, id_card, id_img1, id_img2, people_img, identity_id,
    // qualification, hobby, upload1..6, introduce
    static Object addIdentity(Request r) {
        Map<String, Object> me = r.user();
        for (String f : new String[] {"real_name", "phone", "id_img1", "id_img2", "people_img", "identity_id"}) {
            if (r.get(f).trim().isEmpty()) {
                return reply(-1, "请完善资料后再提交");
            }
        }
        for (Map<String, Object> old : Store.where("identities", "user_id", me.get("user_id"))) {
            if (Store.str(old, "identity_id").equals(r.get("identity_id").trim())) {
                return reply(-1, "您已申请过该身份");
            }
        }
        Map<String, Object> rec = Store.record("user_id", Store.num(me, "user_id"), "status", 1, "add_time", now(),
                "identity_id", r.getInt("identity_id", 0), "sex_id", r.getInt("sex_id", 1), "site", new ArrayList<String>(),
                "service_ads", Store.str(me, "cs"), "consulting_price", 0, "service_price", 0, "type_door", 0, "type_order", 0);
        for (String f : new String[] {"real_name", "birth", "phone", "id_card", "id_img1", "id_img2", "people_img",
                "qualification", "hobby", "introduce", "upload1", "upload2", "upload3", "upload4", "upload5", "upload6"}) {
            rec.put(f, r.get(f));
        }
        Store.insert("identities", "id", rec);
        me.put("identity", r.getInt("identity_id", 0));
        return reply(1, "提交成功");
    }

    static Object myIdentity(Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> id : Store.where("identities", "user_id", r.user().get("user_id"))) {
            rows.add(Store.record("id", Store.num(id, "id"), "real_name", Store.str(id, "real_name"),
                    "sex_id", Store.num(id, "sex_id"), "identity_id", Store.num(id, "identity_id"),
                    "identity_name", HealthRoutes.typeName(id.get("identity_id")), "qualification", Store.str(id, "qualification"),
                    "hobby", Store.str(id, "hobby"), "status", Store.num(id, "status"), "head_img", HealthRoutes.head(id)));
        }
        return reply(1, "获取成功", "data", rows);
    }

    // params: key, id, and one of service_ads, consulting_price, service_price, introduce, site (comma list)
    static Object editInfo(Request r) {
        Map<String, Object> id = myIdentity(r, r.get("id"));
        for (String f : new String[] {"consulting_price", "service_price"}) {
            if (r.has(f)) {
                try {
                    if (Double.parseDouble(r.get(f).trim()) < 0) {
                        throw new NumberFormatException();
                    }
                } catch (NumberFormatException e) {
                    return reply(-1, "请输入正确的价格");
                }
                id.put(f, r.get(f).trim());
            }
        }
        for (String f : new String[] {"service_ads", "introduce"}) {
            if (r.has(f)) {
                id.put(f, r.get(f));
            }
        }
        if (r.has("site")) {
            id.put("site", Store.strings(Store.record("s", r.get("site")), "s"));
        }
        return reply(1, "修改成功");
    }

    // params: key, id, type ("ok" takes orders, "no" stops)
    static Object editTypeOrder(Request r) {
        Map<String, Object> id = myIdentity(r, r.get("id"));
        boolean on = r.get("type").equals("ok");
        if (on && Store.strings(id, "site").isEmpty()) {
            return reply(-1, "请先设置教学场地");
        }
        id.put("type_order", on ? 1 : 0);
        return reply(1, on ? "已开启接单" : "已关闭接单");
    }

    // params: key, id (expert record)
    static Object getSite(Request r) {
        Map<String, Object> id = Store.find("identities", "id", r.get("id").trim());
        if (id == null) {
            return reply(0, "该服务者不存在");
        }
        return reply(1, "获取成功", "data", Store.record("site", Store.strings(id, "site"), "type_door", Store.num(id, "type_door")));
    }

    // params: key, user_id, p; the groups that admitted the expert
    static Object myGroups(Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> e : Store.where("group_experts", "user_id", r.get("user_id").trim())) {
            Map<String, Object> g = SportsRoutes.group(e.get("group_id"));
            if (Store.num(e, "status") == 1 && g != null) {
                rows.add(SportsRoutes.groupRow(g));
            }
        }
        rows = Store.page(rows, r.getInt("p", 1), SportsRoutes.PAGE);
        return rows.isEmpty() && r.getInt("p", 1) > 1 ? reply(-1, "没有更多数据了", "data", rows) : reply(1, "获取成功", "data", rows);
    }

    // params: key, longitude, latitude; groups the caller has not entered or asked to enter, nearest first
    static Object nearbyGroups(Request r) {
        Map<String, Object> me = r.user();
        double lng = parse(r.get("longitude"));
        double lat = parse(r.get("latitude"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> g : Store.all("groups")) {
            if (entry(g.get("group_id"), me.get("user_id")) == null) {
                found.add(g);
            }
        }
        found.sort((a, b) -> Double.compare(distance(a, lng, lat), distance(b, lng, lat)));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : found) {
            rows.add(SportsRoutes.groupRow(g));
        }
        return reply(1, "获取成功", "data", rows);
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double distance(Map<String, Object> g, double lng, double lat) {
        return Math.hypot(parse(Store.str(g, "longitude")) - lng, parse(Store.str(g, "latitude")) - lat);
    }

    static Map<String, Object> entry(Object groupId, Object userId) {
        for (Map<String, Object> e : Store.where("group_experts", "group_id", groupId)) {
            if (String.valueOf(e.get("user_id")).equals(String.valueOf(userId))) {
                return e;
            }
        }
        return null;
    }

    // params: key, group_id; an entry request the group's owner agrees to
    static Object enterGroup(Request r) {
        Map<String, Object> me = r.user();
        if (HealthRoutes.identityOf(me.get("user_id")) == null) {
            return reply(-1, "请先申请服务身份");
        }
        Map<String, Object> g = SportsRoutes.group(r.get("group_id").trim());
        if (g == null) {
            return reply(-1, "该团队不存在");
        }
        Map<String, Object> e = entry(g.get("group_id"), me.get("user_id"));
        if (e != null) {
            return reply(-1, Store.num(e, "status") == 1 ? "您已入驻该团队" : "您已申请入驻，请等待团长同意");
        }
        Store.insert("group_experts", "enter_id", Store.record("group_id", Store.num(g, "group_id"),
                "user_id", Store.num(me, "user_id"), "status", 0, "add_time", now()));
        return reply(1, "申请已提交，请等待团长同意");
    }

    // params: key, group_id
    static Object exitGroup(Request r) {
        Map<String, Object> e = entry(r.get("group_id").trim(), r.user().get("user_id"));
        if (e == null || Store.num(e, "status") != 1) {
            return reply(-1, "您未入驻该团队");
        }
        Store.remove("group_experts", e);
        return reply(1, "已退出");
    }

    /** The expert record an evaluation is about. */
    static Object evaluatedIdentity(Map<String, Object> e) {
        Map<String, Object> o = Store.find("orders", "order_id", e.get("order_id"));
        return e.containsKey("identity_id") ? e.get("identity_id") : o == null ? null : o.get("identity_id");
    }

    // params: key, id (expert record), page, order_type, score ("" = any); status -1 when nothing matches.
    // order_type is the screen's category: 2 线下课程 (course orders), 3 线下服务 (type 5), 4 在线咨询 (type 4)
    static Object evaluateList(Request r) {
        Map<String, Object> me = r.viewer();
        String category = r.get("order_type").trim().equals("3") ? "5" : r.get("order_type").trim();
        Map<String, Object> id = Store.find("identities", "id", r.get("id").trim());
        List<Map<String, Object>> found = new ArrayList<>();
        int sum = 0;
        for (Map<String, Object> e : Store.all("evaluations")) {
            if (id != null && String.valueOf(id.get("id")).equals(String.valueOf(evaluatedIdentity(e)))) {
                sum += Store.num(e, "score");
                Map<String, Object> o = Store.find("orders", "order_id", e.get("order_id"));
                String type = o == null ? Store.str(e, "order_type") : Store.str(o, "order_type");
                if ((category.isEmpty() || category.equals(type))
                        && (r.get("score").isEmpty() || r.get("score").equals(Store.str(e, "score")))) {
                    found.add(e);
                }
            }
        }
        int total = 0;
        for (Map<String, Object> e : Store.all("evaluations")) {
            total += id != null && String.valueOf(id.get("id")).equals(String.valueOf(evaluatedIdentity(e))) ? 1 : 0;
        }
        found.sort((a, b) -> Store.num(b, "add_time") - Store.num(a, "add_time"));
        List<Map<String, Object>> rows = new ArrayList<>();
        boolean mine = me != null && id != null && Store.num(me, "user_id") == Store.num(id, "user_id");
        for (Map<String, Object> e : Store.page(found, r.getInt("page", 1), SportsRoutes.PAGE)) {
            Map<String, Object> u = Store.find("users", "user_id", e.get("user_id"));
            boolean anonymous = Store.num(e, "is_anonymous") == 1 || u == null;
            Map<String, Object> o = Store.find("orders", "order_id", e.get("order_id"));
            rows.add(Store.record("evaluate_id", Store.num(e, "evaluate_id"),
                    "head_img", anonymous ? "" : Store.str(u, "head_img"),
                    "user_name", anonymous ? "匿名用户" : Store.str(u, "user_name"),
                    "add_time", time(Store.num(e, "add_time")),
                    "order_type", o == null ? Store.num(e, "order_type") : Store.num(o, "order_type"),
                    "content", Store.str(e, "content"), "images", Store.strings(e, "images"),
                    "is_my", mine ? 1 : 0, "reply", Store.str(e, "reply")));
        }
        if (rows.isEmpty()) {
            return reply(-1, "暂无评价");
        }
        return reply(1, "获取成功", "data", Store.record("score", total == 0 ? 0 : Math.round((float) sum / total), "list", rows));
    }

    // params: key, evaluate_id, reply; only the evaluated expert answers, once
    static Object replyEvaluate(Request r) {
        Map<String, Object> me = r.user();
        Map<String, Object> e = Store.find("evaluations", "evaluate_id", r.get("evaluate_id").trim());
        Map<String, Object> id = e == null ? null : Store.find("identities", "id", evaluatedIdentity(e));
        if (id == null || Store.num(id, "user_id") != Store.num(me, "user_id")) {
            return reply(-1, "只能回复对自己的评价");
        }
        if (r.get("reply").trim().isEmpty()) {
            return reply(-1, "请输入回复内容");
        }
        if (!Store.str(e, "reply").isEmpty()) {
            return reply(-1, "已回复过该评价");
        }
        e.put("reply", r.get("reply").trim());
        return reply(1, "回复成功");
    }

    // params: key; the paid orders the caller accepted, newest first
    static Object incomeList(Request r) {
        Map<String, Object> me = r.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        double total = 0;
        for (Map<String, Object> o : accepted(me)) {
            int pay = Store.num(o, "pay_status");
            if (pay >= 1 && pay <= 3 || pay == 7) {
                Map<String, Object> buyer = Store.find("users", "user_id", o.get("user_id"));
                total += Store.money(o, "account").doubleValue();
                rows.add(0, Store.record("order_id", Store.num(o, "order_id"), "order_sn", Store.str(o, "order_sn"),
                        "order_type", typeName(o), "username", buyer == null ? "" : Store.str(buyer, "user_name"),
                        "head_img", buyer == null ? "" : Store.str(buyer, "head_img"), "account", Store.money(o, "account"),
                        "pay_time", Store.str(o, "pay_time")));
            }
        }
        return reply(1, "获取成功", "data", Store.record("total", Math.round(total * 100) / 100.0, "income", rows));
    }

    // params: id (a package course); the experts to choose for each of its roles
    static Object courseDetail(Request r) {
        Map<String, Object> c = Store.find("package_courses", "id", r.get("id").trim());
        Map<String, Object> t = c == null ? null : Store.find("packages", "id", c.get("taocan_id"));
        if (t == null) {
            return reply(0, "该套餐不存在");
        }
        Map<String, Object> texts = Store.record();
        Map<String, Object> arr = Store.record();
        for (int i = 0; i < ROLES.length; i++) {
            texts.put(ROLES[i], Store.str(t, ROLES[i]));
            List<Map<String, Object>> experts = new ArrayList<>();
            for (Map<String, Object> id : Store.where("identities", "identity_id", ROLE_IDENTITY[i])) {
                if (Store.num(id, "status") == 1) {
                    experts.add(Store.record("id", Store.num(id, "id"), "real_name", Store.str(id, "real_name"),
                            "people_img", "http://api.example" + HealthRoutes.head(id)));
                }
            }
            arr.put(ROLES[i], experts);
        }
        return reply(1, "ok", "data", Store.record("data", Store.record("c_title", Store.str(c, "c_title"),
                "server_detail", Store.str(c, "server_detail"), "type_id", Store.num(c, "type_id")), "tancan", texts, "arr", arr));
    }

    /** The approved experts of a package order's users (comma list of expert record ids); ends the request if one is not. */
    static List<Map<String, Object>> packageExperts(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String s : Store.strings(Store.record("u", r.get("users")), "u")) {
            Map<String, Object> id = Store.find("identities", "id", s);
            if (id == null || Store.num(id, "status") != 1) {
                throw new StubServer.Halt(reply(-1, "服务者ID " + s + " 不存在"));
            }
            out.add(id);
        }
        if (out.size() < 2) {
            throw new StubServer.Halt(reply(-1, "请选择服务者"));
        }
        return out;
    }

    /** The package price for its experts: each one's service price. */
    static double packagePrice(List<Map<String, Object>> experts) {
        double sum = 0;
        for (Map<String, Object> id : experts) {
            sum += Store.money(id, "service_price").doubleValue();
        }
        return Math.round(sum * 100) / 100.0;
    }

    // params: users
    static Object getPrice(Request r) {
        return reply(1, "ok", "result", Store.record("price", String.valueOf(packagePrice(packageExperts(r)))));
    }

    static String typeName(Map<String, Object> o) {
        int t = Store.num(o, "order_type");
        return t > 0 && t < TYPE_NAMES.length ? TYPE_NAMES[t] : "";
    }

    static Map<String, Object> newOrder(Map<String, Object> me, int type, Object account) {
        String sn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (1000 + Store.all("orders").size());
        return Store.insert("orders", "order_id", Store.record("order_sn", sn, "user_id", Store.num(me, "user_id"),
                "order_type", type, "account", account, "ctime", now(), "pay_time", 0, "pay_code", "", "pay_status", 0,
                "mark", "", "accepter_id", 0, "accepter_phone", "", "reservation_phone", "", "address", "", "note", "",
                "num", 1, "unit", "次", "type_id", 0, "identity_id", 0, "end_time", "", "transaction_id", "",
                "refund_id", 0, "evaluate_id", 0));
    }

    // params: key, order_id (pay an unpaid order again), or order_type with its fields:
    // 1 log_id; 2 course_id; 3 activity_id, real_name, phone; 4 id (expert record), reservation_phone, note;
    // 5 id, reservation_phone, address, note
    static Map<String, Object> orderFor(Request r) {
        Map<String, Object> me = r.user();
        if (r.has("order_id")) {
            Map<String, Object> o = Store.find("orders", "order_id", r.get("order_id").trim());
            if (o == null || Store.num(o, "user_id") != Store.num(me, "user_id")) {
                throw new StubServer.Halt(reply(-1, "订单不存在"));
            }
            if (Store.num(o, "pay_status") != 0) {
                throw new StubServer.Halt(reply(-1, "该订单已支付"));
            }
            return o;
        }
        int type = r.getInt("order_type", 0);
        if (type == 4 || type == 5) {
            Map<String, Object> id = Store.find("identities", "id", r.get("id").trim());
            if (id == null || Store.num(id, "status") != 1) {
                throw new StubServer.Halt(reply(-1, "该服务者不存在"));
            }
            if (Store.num(id, "user_id") == Store.num(me, "user_id")) {
                throw new StubServer.Halt(reply(-1, "不能预约自己的服务"));
            }
            if (!r.get("reservation_phone").trim().matches("\\d{11}")) {
                throw new StubServer.Halt(reply(-1, "请输入正确的手机号码"));
            }
            if (type == 5 && r.get("address").trim().isEmpty()) {
                throw new StubServer.Halt(reply(-1, "请选择服务地点"));
            }
            Map<String, Object> o = newOrder(me, type, Store.money(id, type == 4 ? "consulting_price" : "service_price"));
            o.put("accepter_id", Store.num(id, "user_id"));
            o.put("accepter_phone", Store.str(id, "phone"));
            o.put("identity_id", Store.num(id, "id"));
            o.put("reservation_phone", r.get("reservation_phone").trim());
            o.put("address", r.get("address").trim());
            o.put("note", r.get("note"));
            o.put("unit", type == 4 ? "24h" : "次");
            return o;
        }
        if (type == 1 || type == 2) {
            return CourseRoutes.payOrder(r);
        }
        String[][] kinds = {{"3", "activities", "activity_id"}};
        for (String[] k : kinds) {
            if (k[0].equals(String.valueOf(type))) {
                Map<String, Object> rec = Store.find(k[1], k[2], r.get(k[2]).trim());
                if (rec == null) {
                    throw new StubServer.Halt(reply(-1, "该项目不存在"));
                }
                Map<String, Object> o = newOrder(me, type, Store.money(rec, "price"));
                o.put(k[2], Store.num(rec, k[2]));
                o.put("accepter_id", Store.num(rec, "user_id"));
                o.put("real_name", r.get("real_name").trim());
                o.put("phone", r.get("phone").trim());
                return o;
            }
        }
        throw new StubServer.Halt(reply(-1, "订单类型错误"));
    }

    // params: key, users, reservation_phone
    static Map<String, Object> packageOrder(Request r) {
        Map<String, Object> me = r.user();
        List<Map<String, Object>> experts = packageExperts(r);
        if (!r.get("reservation_phone").trim().matches("\\d{11}")) {
            throw new StubServer.Halt(reply(-1, "请输入正确的手机号码"));
        }
        Map<String, Object> o = newOrder(me, 6, packagePrice(experts));
        o.put("users", r.get("users"));
        o.put("accepter_id", Store.num(experts.get(0), "user_id"));
        o.put("identity_id", Store.num(experts.get(0), "id"));
        o.put("accepter_phone", Store.str(experts.get(0), "phone"));
        o.put("reservation_phone", r.get("reservation_phone").trim());
        return o;
    }

    /** The pay parameters of an order: Alipay's order string, or WeChat's request (under data, and result for taocan_pay). */
    static Object pay(Request r, Map<String, Object> o, boolean wechat) throws Exception {
        String sn = Store.str(o, "order_sn");
        if (!wechat) {
            // The order string has the fixed text stub as app_id and as sign. Alipay's app payment
            // expects the merchant's app id and a signature computed over the other parameters;
            // nothing is signed here.
            return reply(1, "ok", "data", "app_id=stub&method=alipay.trade.app.pay&notify_url="
                    + "http%3A%2F%2Fapi.example%2Fhome%2Fpay%2Fnotify&biz_content="
                    + URLEncoder.encode("{\"out_trade_no\":\"" + sn + "\",\"total_amount\":\"" + Store.money(o, "account")
                    + "\"}", "UTF-8") + "&sign=stub");
        }
        // The prepay id is the order number with wx in front, not an id issued by WeChat Pay's
        // unified order call. The notify route later uses the same id to find the order.
        String prepay = "wx" + sn;
        o.put("prepay_id", prepay);
        // The partnerid and sign are fixed text and the noncestr is the order number. WeChat Pay's
        // app request carries the merchant's id, a random nonce and a signature computed over
        // these fields.
        Map<String, Object> req = Store.record("appid", "YOUR_WECHAT_APP_ID", "partnerid", "stub", "prepayid", prepay,
                "noncestr", sn, "package", "Sign=WXPay", "timestamp", String.valueOf(now()), "sign", "stub");
        return reply(1, "ok", "data", req, "result", req);
    }

    /** A payment service's notification that an order was paid. */
    static Object paid(Map<String, Object> o, String code) {
        if (o == null) {
            return reply(-1, "订单不存在");
        }
        if (Store.num(o, "pay_status") == 0) {
            o.put("pay_status", 1);
            o.put("pay_time", now());
            o.put("pay_code", code);
            o.put("transaction_id", code + Store.str(o, "order_sn"));
            if (Store.num(o, "order_type") == 4) {
                o.put("end_time", time(now() + 24 * 3600));
            }
            if (Store.num(o, "order_type") == 3) {
                GroupContentRoutes.signUp(o.get("activity_id"), Store.num(o, "user_id"), Store.str(o, "real_name"),
                        Store.str(o, "phone"), Store.num(o, "order_id"));
            }
        }
        return reply(1, "success");
    }

    /** An order as the order lists show it. */
    static Map<String, Object> orderRow(Map<String, Object> o) {
        Map<String, Object> row = Store.record();
        for (String f : new String[] {"order_id", "user_id", "ctime", "pay_time", "pay_status", "accepter_id", "num",
                "type_id", "identity_id", "refund_id", "evaluate_id"}) {
            row.put(f, Store.num(o, f));
        }
        for (String f : new String[] {"order_sn", "pay_code", "mark", "accepter_phone", "reservation_phone", "address",
                "note", "unit", "end_time", "transaction_id"}) {
            row.put(f, Store.str(o, f));
        }
        row.put("order_type", typeName(o));
        row.put("account", Store.money(o, "account"));
        row.put("qr_code", "/qrcode/" + Store.str(o, "order_sn") + ".png");
        Map<String, Object> a = Store.find("users", "user_id", o.get("accepter_id"));
        Map<String, Object> id = Store.find("identities", "id", o.get("identity_id"));
        row.put("accepter_head_img", a == null ? "" : Store.str(a, "head_img"));
        row.put("accepter_username", id != null ? Store.str(id, "real_name") : a == null ? "" : Store.str(a, "user_name"));
        row.put("accepter_name", row.get("accepter_username"));
        row.put("identity", id == null ? "" : HealthRoutes.typeName(id.get("identity_id")));
        row.put("recipe", "http://api.example/home/Prescription/recipe/order_id/" + Store.num(o, "order_id"));
        return row;
    }

    static boolean statusMatches(Map<String, Object> o, String wanted) {
        int pay = Store.num(o, "pay_status");
        if (wanted.equals("refund")) {
            return pay >= 5;
        }
        return wanted.isEmpty() || wanted.equals("-1") || wanted.equals(String.valueOf(pay));
    }

    // params: key, p, pay_status ("" all, "refund" 5..7, else one status); courses: the course orders
    static Object orderList(Request r, boolean courses) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> o : Store.where("orders", "user_id", r.user().get("user_id"))) {
            if ((Store.num(o, "order_type") == 2) == courses && statusMatches(o, r.get("pay_status").trim())) {
                found.add(0, o);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : Store.page(found, r.getInt("p", 1), SportsRoutes.PAGE)) {
            Map<String, Object> row = orderRow(o);
            Map<String, Object> c = courses ? Store.find("courses", "course_id", o.get("course_id")) : null;
            if (courses) {
                Map<String, Object> g = c == null ? null : SportsRoutes.group(c.get("group_id"));
                row.put("cover", c == null ? "" : Store.str(c, "cover"));
                row.put("name", c == null ? "" : Store.str(c, "name"));
                row.put("group_name", g == null ? "" : Store.str(g, "name"));
            }
            rows.add(row);
        }
        return rows.isEmpty() ? reply(-1, "暂无订单", "data", rows) : reply(1, "获取成功", "data", rows);
    }

    static List<Map<String, Object>> accepted(Map<String, Object> me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : Store.where("orders", "accepter_id", me.get("user_id"))) {
            if (Store.num(o, "order_type") >= 4) {
                out.add(o);
            }
        }
        return out;
    }

    // params: key, p, order_type; the paid orders the caller (an expert) received, newest first
    static Object acceptOrders(Request r) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> o : accepted(r.user())) {
            if (Store.num(o, "pay_status") != 0) {
                found.add(0, o);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : Store.page(found, r.getInt("p", 1), SportsRoutes.PAGE)) {
            Map<String, Object> buyer = Store.find("users", "user_id", o.get("user_id"));
            Map<String, Object> id = Store.find("identities", "id", o.get("identity_id"));
            rows.add(Store.record("order_id", Store.num(o, "order_id"), "user_id", Store.num(o, "user_id"),
                    "head_img", buyer == null ? "" : Store.str(buyer, "head_img"),
                    "username", buyer == null ? "" : Store.str(buyer, "user_name"), "order_type", typeName(o),
                    "num", Store.num(o, "num"), "unit", Store.str(o, "unit"), "account", Store.money(o, "account"),
                    "accepter_type", id == null ? 0 : Store.num(id, "identity_id"), "accepter_id", Store.num(o, "accepter_id"),
                    "accepter_phone", buyer == null ? "" : Store.str(buyer, "phone"), "identity_id", Store.num(o, "identity_id"),
                    "pay_status", Store.num(o, "pay_status")));
        }
        return rows.isEmpty() ? reply(-1, "暂无订单", "data", rows) : reply(1, "获取成功", "data", rows);
    }

    /** The caller's own order (as buyer or accepter); otherwise ends the request. */
    static Map<String, Object> order(Request r, boolean buyerOnly) {
        Map<String, Object> me = r.user();
        Map<String, Object> o = Store.find("orders", "order_id", r.get("order_id").trim());
        if (o == null || Store.num(o, "user_id") != Store.num(me, "user_id")
                && (buyerOnly || Store.num(o, "accepter_id") != Store.num(me, "user_id"))) {
            throw new StubServer.Halt(reply(-1, "订单不存在"));
        }
        return o;
    }

    // params: key, order_id; order_type as a number here
    static Object orderDetail(Request r) {
        Map<String, Object> o = order(r, false);
        Map<String, Object> row = orderRow(o);
        row.put("order_type", Store.num(o, "order_type"));
        return reply(1, "获取成功", "data", row);
    }

    // params: key, order_id, score (0..10), content, images (comma paths), is_anonymous
    static Object evaluate(Request r) {
        Map<String, Object> o = order(r, true);
        if (Store.num(o, "pay_status") != 2) {
            return reply(-1, Store.num(o, "pay_status") == 3 ? "该订单已评价" : "订单使用后才能评价");
        }
        if (r.get("content").trim().isEmpty()) {
            return reply(-1, "请输入评价内容");
        }
        Map<String, Object> e = Store.insert("evaluations", "evaluate_id", Store.record("order_id", Store.num(o, "order_id"),
                "user_id", Store.num(o, "user_id"), "identity_id", Store.num(o, "identity_id"),
                "score", Math.max(0, Math.min(10, (int) Math.round(r.getDouble("score", 0)))), "content", r.get("content").trim(),
                "images", Store.strings(Store.record("i", r.get("images")), "i"),
                "is_anonymous", r.getInt("is_anonymous", 0), "reply", "", "add_time", now()));
        o.put("evaluate_id", e.get("evaluate_id"));
        o.put("pay_status", 3);
        return reply(1, "评价成功");
    }

    /** The caller's own evaluation; otherwise ends the request. */
    static Map<String, Object> myEvaluation(Request r) {
        Map<String, Object> e = Store.find("evaluations", "evaluate_id", r.get("evaluate_id").trim());
        if (e == null || Store.num(e, "user_id") != Store.num(r.user(), "user_id")) {
            throw new StubServer.Halt(reply(-1, "评价不存在"));
        }
        return e;
    }

    // params: key, evaluate_id
    static Object evaluateDetail(Request r) {
        Map<String, Object> e = myEvaluation(r);
        return reply(1, "获取成功", "data", Store.record("score", Store.num(e, "score"), "content", Store.str(e, "content"),
                "is_anonymous", Store.num(e, "is_anonymous"), "images", Store.strings(e, "images")));
    }

    // params: key, evaluate_id; the order can be evaluated again
    static Object deleteEvaluate(Request r) {
        Map<String, Object> e = myEvaluation(r);
        Store.remove("evaluations", e);
        Map<String, Object> o = Store.find("orders", "order_id", e.get("order_id"));
        if (o != null) {
            o.put("evaluate_id", 0);
            o.put("pay_status", 2);
        }
        return reply(1, "已撤回评价");
    }

    // params: key, order_id, content, images; a paid order not yet used
    static Object addRefund(Request r) {
        Map<String, Object> o = order(r, true);
        int pay = Store.num(o, "pay_status");
        if (pay >= 5) {
            return reply(-1, "已申请过退款");
        }
        if (pay != 1) {
            return reply(-1, pay == 0 ? "该订单尚未支付" : "该订单已使用，不能退款");
        }
        if (r.get("content").trim().isEmpty()) {
            return reply(-1, "请输入退款原因");
        }
        Map<String, Object> f = Store.insert("refunds", "refund_id", Store.record("order_id", Store.num(o, "order_id"),
                "content", r.get("content").trim(), "images", Store.strings(Store.record("i", r.get("images")), "i"),
                "add_time", now()));
        o.put("refund_id", f.get("refund_id"));
        o.put("pay_status", 5);
        return reply(1, "申请已提交");
    }

    // params: key, refund_id
    static Object refundDetail(Request r) {
        Map<String, Object> me = r.user();
        Map<String, Object> f = Store.find("refunds", "refund_id", r.get("refund_id").trim());
        Map<String, Object> o = f == null ? null : Store.find("orders", "order_id", f.get("order_id"));
        if (o == null || Store.num(o, "user_id") != Store.num(me, "user_id")) {
            return reply(-1, "退款不存在");
        }
        return reply(1, "获取成功", "data", Store.record("refund_id", Store.num(f, "refund_id"),
                "order_sn", Store.str(o, "order_sn"), "account", String.valueOf(Store.money(o, "account")),
                "pay_status", Store.num(o, "pay_status"), "add_time", time(Store.num(f, "add_time")),
                "content", Store.str(f, "content"), "images", Store.strings(f, "images")));
    }

    // params: key, phone (a chat peer)
    static Object userByPhone(Request r) {
        r.user();
        Map<String, Object> u = Store.find("users", "phone", r.get("phone").trim());
        if (u == null) {
            return reply(-1, "该用户不存在");
        }
        return reply(1, "获取成功", "data", Store.record("head_img", Store.str(u, "head_img"),
                "user_name", Store.str(u, "user_name"), "phone", Store.str(u, "phone")));
    }

    // /home/Prescription/recipe/order_id/N: the order's recipe page
    static Object recipePage(Request r) {
        String[] parts = r.path.split("/");
        Map<String, Object> o = Store.find("orders", "order_id", parts[parts.length - 1]);
        if (o == null) {
            return new StubServer.Raw(404, "text/plain; charset=utf-8", "not found".getBytes());
        }
        Map<String, Object> row = orderRow(o);
        return FileRoutes.html(FileRoutes.page("服务处方", "订单编号：" + row.get("order_sn"),
                "服务者：" + row.get("accepter_username") + " " + row.get("identity"), "服务：" + row.get("order_type"),
                "服务地点：" + row.get("address"), "备注：" + row.get("note")));
    }

    // /qrcode/<order_sn>.png: the order number as a QR code
    static Object qrCode(Request r) throws Exception {
        String sn = r.path.substring(r.path.lastIndexOf('/') + 1).replace(".png", "");
        BitMatrix m = new QRCodeWriter().encode(sn, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < m.getWidth() * m.getHeight(); i++) {
            img.setRGB(i % m.getWidth(), i / m.getWidth(), m.get(i % m.getWidth(), i / m.getWidth()) ? 0 : 0xffffff);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new StubServer.Raw(200, "image/png", out.toByteArray());
    }
}
