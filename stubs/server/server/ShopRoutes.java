// Stand-in for the app's backend, which can't be had: the catalogues the home screen shows for the
// stores (store_categories) and the goods shop (goods_categories, goods), and the goods of one
// category, sorted and paged, as the category screen lists them. The keep-health stores (stores with
// their store_services) nearest first, and the caller's own store; the live course catalogue
// (live_logs) and the users' ongoing broadcasts (other_lives).
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.StubServer.reply;
import static server.StubServer.route;

final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register() {
        route("/home/store/getCategory", ShopRoutes::storeCategories);
        route("/home/goods/index", ShopRoutes::goodsIndex);
        route("/home/goods/GoodsList", ShopRoutes::goodsList);
        route("/home/store/index", ShopRoutes::storeIndex);
        route("/home/user/getStoreInfo", ShopRoutes::storeInfo);
        route("/Home/live/index", ShopRoutes::liveIndex);
        route("/Home/live/live_list", ShopRoutes::liveList);
    }

    /** Metres between two points given as text (0 when either is unknown). */
    static int distance(String lat1, String lng1, String lat2, String lng2) {
        try {
            double a1 = Math.toRadians(Double.parseDouble(lat1)), a2 = Math.toRadians(Double.parseDouble(lat2));
            double dl = Math.toRadians(Double.parseDouble(lng2) - Double.parseDouble(lng1));
            double h = Math.pow(Math.sin((a2 - a1) / 2), 2) + Math.cos(a1) * Math.cos(a2) * Math.pow(Math.sin(dl / 2), 2);
            return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String categoryName(Object scId) {
        Map<String, Object> c = Store.find("store_categories", "id", scId);
        return c == null ? "" : Store.str(c, "name");
    }

    // params: lat, lng, sc_id ("" = all categories); each store with its services, nearest first
    static Object storeIndex(Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> st : Store.all("stores")) {
            if (!r.get("sc_id").trim().isEmpty() && !Store.str(st, "sc_id").equals(r.get("sc_id").trim())) {
                continue;
            }
            List<Map<String, Object>> services = new ArrayList<>();
            int sales = 0;
            for (Map<String, Object> sv : Store.where("store_services", "store_id", st.get("store_id"))) {
                if (Store.num(sv, "deleted") == 0) {
                    services.add(Store.record("service_id", Store.num(sv, "service_id"), "service_name", Store.str(sv, "service_name"),
                            "shop_price", Store.str(sv, "shop_price"), "sales_count", Store.num(sv, "sales_count")));
                    sales += Store.num(sv, "sales_count");
                }
            }
            rows.add(Store.record("store_id", Store.num(st, "store_id"), "store_name", Store.str(st, "store_name"),
                    "store_logo", KeepRoutes.abs(Store.str(st, "store_logo")), "sc_id", Store.num(st, "sc_id"), "sc_name", categoryName(st.get("sc_id")),
                    "longitude", Store.str(st, "longitude"), "latitude", Store.str(st, "latitude"),
                    "distance", distance(r.get("lat"), r.get("lng"), Store.str(st, "latitude"), Store.str(st, "longitude")),
                    "sales_count", sales, "service", services));
        }
        // stores whose position is unknown come last
        rows.sort(Comparator.comparing((Map<String, Object> m) -> Store.str(m, "latitude").isEmpty())
                .thenComparingInt(m -> Store.num(m, "distance")));
        return reply(1, "ok", "result", rows);
    }

    // params: key (optional); result null when the caller has no store
    static Object storeInfo(Request r) {
        Map<String, Object> me = r.viewer();
        Map<String, Object> st = me == null ? null : Store.find("stores", "user_id", me.get("user_id"));
        return reply(1, "ok", "result", st == null ? null
                : Store.record("store_id", Store.num(st, "store_id"), "store_name", Store.str(st, "store_name")));
    }

    // params: key, p, title, cat_id ("" = all); the top-level courses and the caller's live_role
    static Object liveIndex(Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> l : Store.all("live_logs")) {
            if (Store.num(l, "parent_id") == 0 && Store.str(l, "title").contains(r.get("title").trim())
                    && (r.get("cat_id").trim().isEmpty() || Store.str(l, "cat_id").equals(r.get("cat_id").trim()))) {
                rows.add(l);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> l : Store.page(rows, r.getInt("p", 1), SportsRoutes.PAGE)) {
            list.add(Store.record("log_id", Store.num(l, "log_id"), "parent_id", 0, "title", Store.str(l, "title"),
                    "log_pic", Store.str(l, "log_pic"), "cat_id", Store.num(l, "cat_id"), "introduce", Store.str(l, "introduce"),
                    "sort", Store.num(l, "sort"), "price", Store.money(l, "price"), "start_time", Store.num(l, "start_time")));
        }
        Map<String, Object> me = r.viewer();
        Map<String, Object> data = Store.record("logList", list, "live_role", me == null ? 0 : CourseRoutes.liveRole(me));
        return list.isEmpty() ? reply(0, "没有更多数据了", "data", data) : reply(1, "获取成功", "data", data);
    }

    // params: key, p, title, type ("" = all; 1 coach, 2 charity, 3 match); the broadcasts live now, newest first
    static Object liveList(Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> l : Store.all("other_lives")) {
            if (Store.num(l, "status") == 1 && Store.str(l, "title").contains(r.get("title").trim())
                    && (r.get("type").trim().isEmpty() || Store.str(l, "type").equals(r.get("type").trim()))) {
                rows.add(l);
            }
        }
        rows.sort((a, b) -> Store.num(b, "live_id") - Store.num(a, "live_id"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> l : Store.page(rows, r.getInt("p", 1), SportsRoutes.PAGE)) {
            Map<String, Object> u = Store.find("users", "user_id", l.get("user_id"));
            list.add(Store.record("live_id", Store.num(l, "live_id"), "user_id", Store.num(l, "user_id"),
                    "title", Store.str(l, "title"), "cover", Store.str(l, "cover"), "introduce", Store.str(l, "introduce"),
                    "room", Store.str(l, "room"), "type", Store.num(l, "type"), "status", 1,
                    "user_name", u == null ? "" : Store.str(u, "user_name")));
        }
        return list.isEmpty() ? reply(0, "没有更多数据了", "data", list) : reply(1, "获取成功", "data", list);
    }

    static Object storeCategories(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : Store.all("store_categories")) {
            out.add(Store.record("id", Store.num(c, "id"), "name", Store.str(c, "name"), "image", Store.str(c, "image")));
        }
        return reply(1, "ok", "result", out);
    }

    static Map<String, Object> goodsRow(Map<String, Object> g) {
        return Store.record("goods_id", Store.num(g, "goods_id"), "goods_name", Store.str(g, "goods_name"),
                "shop_price", Store.str(g, "shop_price"), "market_price", Store.str(g, "market_price"),
                "original_img", Store.str(g, "original_img"));
    }

    // result{category[], goods_1..goods_5[]}: goods_N holds the goods of the N-th category listed
    static Object goodsIndex(Request r) {
        List<Map<String, Object>> cats = new ArrayList<>();
        Map<String, Object> result = Store.record("category", cats);
        for (Map<String, Object> c : Store.all("goods_categories")) {
            cats.add(Store.record("id", Store.num(c, "id"), "name", Store.str(c, "name"), "image", Store.str(c, "image")));
        }
        for (int i = 1; i <= 5; i++) {
            List<Map<String, Object>> goods = new ArrayList<>();
            if (i <= cats.size()) {
                for (Map<String, Object> g : Store.page(Store.where("goods", "cat_id", cats.get(i - 1).get("id")), 1, 6)) {
                    goods.add(goodsRow(g));
                }
            }
            result.put("goods_" + i, goods);
        }
        return reply(1, "ok", "result", result);
    }

    // params: key, cat_id, p, price_order_by / sales_sum (1 high to low, 2 low to high; price first)
    static Object goodsList(Request r) {
        List<Map<String, Object>> goods = Store.where("goods", "cat_id", r.get("cat_id").trim());
        Comparator<Map<String, Object>> order = (a, b) -> Store.num(a, "goods_id") - Store.num(b, "goods_id");
        String sort = r.has("price_order_by") ? "price_order_by" : r.has("sales_sum") ? "sales_sum" : null;
        if (sort != null) {
            Comparator<Map<String, Object>> by = sort.equals("sales_sum")
                    ? Comparator.comparingInt(g -> Store.num(g, "sales_sum"))
                    : Comparator.comparingDouble(g -> Store.money(g, "shop_price").doubleValue());
            order = r.get(sort).trim().equals("2") ? by : by.reversed();
        }
        goods.sort(order);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : Store.page(goods, r.getInt("p", 1), SportsRoutes.PAGE)) {
            rows.add(goodsRow(g));
        }
        return rows.isEmpty() ? reply(0, "没有更多数据了", "result", rows) : reply(1, "ok", "result", rows);
    }
}
