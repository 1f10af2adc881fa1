// Stand-in for the app's backend, which can't be had: the catalogues the home screen shows for the
// stores (store_categories) and the goods shop (goods_categories, goods), and the goods of one
// category, sorted and paged, as the category screen lists them.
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
