// Stand-in for the app's backend, which can't be had: health services. The expert roles
// (identity_types), the approved experts (identities with status 1) by role, one expert's home page,
// and the health packages (packages with their package_courses) the home screen lists.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StubServer.reply;
import static server.StubServer.route;

final class HealthRoutes {

    private HealthRoutes() {
    }

    static void register() {
        route("/Home/health/add_identity_info", HealthRoutes::identityTypes);
        route("/Home/health/identity_list", HealthRoutes::identityList);
        route("/home/health/detail", HealthRoutes::detail);
        route("/Home/health/taocan_list", HealthRoutes::taocanList);
        route("/Home/health/taocan_detail", HealthRoutes::taocanDetail);
    }

    /** The approved expert record of a user, or null. */
    static Map<String, Object> identityOf(Object userId) {
        for (Map<String, Object> id : Store.where("identities", "user_id", userId)) {
            if (Store.num(id, "status") == 1) {
                return id;
            }
        }
        return null;
    }

    /** An expert's avatar: the user's, else the photo sent with the application. */
    static String head(Map<String, Object> identity) {
        Map<String, Object> u = Store.find("users", "user_id", identity.get("user_id"));
        String h = u == null ? "" : Store.str(u, "head_img");
        return h.isEmpty() ? Store.str(identity, "people_img") : h;
    }

    static String typeName(Object identityId) {
        Map<String, Object> t = Store.find("identity_types", "identity_id", identityId);
        return t == null ? "" : Store.str(t, "name");
    }

    /** Paid, not cancelled or refunded orders for an expert record. */
    static int orderNum(Map<String, Object> identity) {
        int n = 0;
        for (Map<String, Object> o : Store.where("orders", "identity_id", identity.get("id"))) {
            int pay = Store.num(o, "pay_status");
            n += pay >= 1 && pay <= 3 ? 1 : 0;
        }
        return n;
    }

    static Object identityTypes(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : Store.all("identity_types")) {
            out.add(Store.record("identity_id", Store.num(t, "identity_id"), "name", Store.str(t, "name"),
                    "img", Store.str(t, "img")));
        }
        return reply(1, "获取成功", "data", out);
    }

    // params: key, identity_id ("" = all roles), p; status -1 and an empty list past the end
    static Object identityList(Request r) {
        String role = r.get("identity_id").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> id : Store.all("identities")) {
            if (Store.num(id, "status") == 1 && (role.isEmpty() || role.equals("0") || Store.str(id, "identity_id").equals(role))) {
                found.add(id);
            }
        }
        found.sort((a, b) -> Store.num(b, "id") - Store.num(a, "id"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> id : Store.page(found, r.getInt("p", 1), SportsRoutes.PAGE)) {
            rows.add(Store.record("id", Store.num(id, "id"), "user_id", Store.num(id, "user_id"),
                    "real_name", Store.str(id, "real_name"), "sex_id", Store.num(id, "sex_id"),
                    "identity_id", Store.num(id, "identity_id"), "identity_name", typeName(id.get("identity_id")),
                    "qualification", Store.str(id, "qualification"), "hobby", Store.str(id, "hobby"),
                    "order_num", orderNum(id), "consulting_price", Store.money(id, "consulting_price"),
                    "service_price", Store.money(id, "service_price"), "head_img", head(id)));
        }
        return rows.isEmpty() ? reply(-1, "没有更多数据了", "data", rows) : reply(1, "获取成功", "data", rows);
    }

    // params: key, id (the expert record)
    static Object detail(Request r) {
        Map<String, Object> id = Store.find("identities", "id", r.get("id").trim());
        if (id == null || Store.num(id, "status") != 1) {
            return reply(0, "该服务者不存在");
        }
        Map<String, Object> me = r.viewer();
        Map<String, Object> d = Store.record("id", Store.num(id, "id"), "user_id", Store.num(id, "user_id"),
                "real_name", Store.str(id, "real_name"), "sex_id", Store.num(id, "sex_id") == 2 ? "女" : "男",
                "birth", Store.str(id, "birth"), "phone", Store.str(id, "phone"), "id_card", Store.str(id, "id_card"),
                "id_img1", Store.str(id, "id_img1"), "id_img2", Store.str(id, "id_img2"),
                "people_img", Store.str(id, "people_img"), "identity_id", Store.num(id, "identity_id"),
                "identity", typeName(id.get("identity_id")), "qualification", Store.str(id, "qualification"),
                "hobby", Store.str(id, "hobby"), "introduce", Store.str(id, "introduce"),
                "status", Store.num(id, "status"), "add_time", Store.num(id, "add_time"));
        List<String> certificates = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            d.put("upload" + i, Store.str(id, "upload" + i));
            if (!Store.str(id, "upload" + i).isEmpty()) {
                certificates.add(Store.str(id, "upload" + i));
            }
        }
        d.put("certificate", certificates);
        d.put("site", Store.strings(id, "site"));
        d.put("service_ads", Store.str(id, "service_ads"));
        d.put("consulting_price", Store.money(id, "consulting_price"));
        d.put("service_price", Store.money(id, "service_price"));
        d.put("type_door", Store.num(id, "type_door"));
        d.put("type_order", Store.num(id, "type_order"));
        d.put("order_num", orderNum(id));
        d.put("head_img", head(id));
        int sum = 0;
        int n = 0;
        for (Map<String, Object> e : Store.all("evaluations")) {
            Map<String, Object> o = Store.find("orders", "order_id", e.get("order_id"));
            Object of = e.containsKey("identity_id") ? e.get("identity_id") : o == null ? null : o.get("identity_id");
            if (String.valueOf(id.get("id")).equals(String.valueOf(of))) {
                sum += Store.num(e, "score");
                n++;
            }
        }
        d.put("evaluation", n == 0 ? 0 : Math.round((float) sum / n));
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map<String, Object> e : Store.where("group_experts", "user_id", id.get("user_id"))) {
            Map<String, Object> g = SportsRoutes.group(e.get("group_id"));
            if (Store.num(e, "status") == 1 && g != null) {
                groups.add(SportsRoutes.groupRow(g));
            }
        }
        d.put("groups", groups);
        d.put("is_me", me != null && Store.num(me, "user_id") == Store.num(id, "user_id") ? 1 : 0);
        return reply(1, "获取成功", "data", d);
    }

    static Object taocanList(Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : Store.all("packages")) {
            list.add(Store.record("id", Store.num(t, "id"), "title", Store.str(t, "title"), "image", Store.str(t, "image"),
                    "desc", Store.str(t, "desc"), "price_sum", Store.str(t, "price_sum")));
        }
        return reply(1, "ok", "data", Store.record("list", list));
    }

    // params: id (the package)
    static Object taocanDetail(Request r) {
        Map<String, Object> t = Store.find("packages", "id", r.get("id").trim());
        if (t == null) {
            return reply(0, "该套餐不存在");
        }
        Map<String, Object> data = Store.record("id", Store.num(t, "id"));
        for (String f : new String[] {"title", "zhuzhi", "yyzt", "yyfa", "mdyy", "fwlb", "image", "desc", "ydcfs",
                "srjl", "jkgls", "srys", "kflls", "yyzq"}) {
            data.put(f, Store.str(t, f));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : Store.where("package_courses", "taocan_id", t.get("id"))) {
            Map<String, Object> row = Store.record("id", Store.num(c, "id"), "type_id", Store.num(c, "type_id"));
            for (String f : new String[] {"c_title", "price", "zhou", "server_detail", "ydcfs_price", "srjl_price",
                    "jkgls_price", "srys_price", "kflls_price"}) {
                row.put(f, Store.str(c, f));
            }
            list.add(row);
        }
        return reply(1, "ok", "data", Store.record("data", data, "list", list));
    }
}
