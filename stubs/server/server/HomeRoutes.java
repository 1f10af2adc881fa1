// Stand-in for the app's backend, which can't be had: the home screen's catalogue routes (banners per
// page type, sport categories), the share pages that share_url points to, and redeeming an order by
// the order number a provider scans (consume_order, reached through KeepRoutes, which redeems store coupons first).
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.StubServer.reply;
import static server.StubServer.route;

final class HomeRoutes {

    private static final Pattern SHARE = Pattern.compile("(?i)/home/share/(group|activity|course)/\\w+/(\\d+)\\.html");

    private HomeRoutes() {
    }

    static void register() {
        route("/Home/movement/getBanner", HomeRoutes::banner);
        route("/Home/sports/get_sport_cat", HomeRoutes::sportCats);
        route("/Home/share/*", HomeRoutes::share);
    }

    /** The address a group, activity or course is shared under. */
    static String shareUrl(String kind, String idField, int id) {
        return "http://api.example/Home/share/" + kind + "/" + idField + "/" + id + ".html";
    }

    // type: 1 home, 2 health, 3 teams, 4 activities, 5 courses, live, jobs, stores
    static Object banner(Request r) {
        List<String> images = new ArrayList<>();
        for (Map<String, Object> b : Store.where("banners", "type", r.get("type").trim())) {
            images.add(Store.str(b, "image"));
        }
        return images.isEmpty() ? reply(-1, "暂无轮播图", "data", images) : reply(1, "获取成功", "data", images);
    }

    static Object sportCats(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : Store.all("sport_categories")) {
            out.add(Store.record("cat_id", Store.num(c, "cat_id"), "cat_name", Store.str(c, "cat_name"),
                    "cat_pic", Store.str(c, "cat_pic")));
        }
        return reply(1, "获取成功", "data", out);
    }

    static String catName(Object catId) {
        Map<String, Object> c = Store.find("sport_categories", "cat_id", catId);
        return c == null ? "" : Store.str(c, "cat_name");
    }

    // pay_status: 0 unpaid, 1 to use, 2 to evaluate, 3 done, 4 cancelled, 5..7 refund
    static Object consumeOrder(Request r) {
        Map<String, Object> u = r.user();
        Map<String, Object> o = Store.find("orders", "order_sn", r.get("order_sn").trim());
        if (o == null) {
            return reply(-1, "订单不存在");
        }
        if (Store.num(o, "accepter_id") != Store.num(u, "user_id")) {
            return reply(-1, "该订单不属于您，无法核销");
        }
        int pay = Store.num(o, "pay_status");
        if (pay == 0) {
            return reply(-1, "该订单尚未支付");
        }
        if (pay == 2 || pay == 3) {
            return reply(-1, "该订单已使用");
        }
        if (pay != 1) {
            return reply(-1, "该订单已取消或退款，无法核销");
        }
        o.put("pay_status", 2);
        o.put("use_time", (int) (System.currentTimeMillis() / 1000));
        return reply(1, "核销成功");
    }

    static Object share(Request r) {
        Matcher m = SHARE.matcher(r.path);
        Map<String, Object> rec = null;
        if (m.matches()) {
            String kind = m.group(1).toLowerCase();
            rec = Store.find(kind.equals("group") ? "groups" : kind.equals("activity") ? "activities" : "courses",
                    kind + "_id", m.group(2));
        }
        if (rec == null) {
            return new StubServer.Raw(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
        String text = rec.containsKey("slogan") ? Store.str(rec, "slogan") : Store.str(rec, "content");
        return FileRoutes.html(FileRoutes.page(Store.str(rec, "name"), text, Store.str(rec, "address")));
    }
}
