// Stand-in for the app's backend, which can't be had: health services. The expert roles
// (identity_types), the approved experts (identities with status 1) by role, one expert's home page,
// and the health packages (packages with their package_courses) the home screen lists. Health
// testing: the caller's monitoring records of a month, medications, other monitoring, diet targets
// and intakes, fitness reports, the units of the data entry screens, the assessment questionnaires;
// and the sport summary (exercise_logs) the sport screen shows.
package server;

import java.util.ArrayList;
import java.util.Collections;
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
        month("/home/Monitor/get_blood_pressure", "bp_records", "high_pressure", "low_pressure", "pulse");
        month("/home/Monitor/get_weight", "weight_records", "weight", "height", "waistline");
        month("/home/Monitor/get_blood_glucose", "glucose_records", "limosis", "meal_before", "meal_after", "sleep_before");
        month("/home/Monitor/get_blood_lipid", "lipid_records", "blood_fat_1", "blood_fat_2", "blood_fat_3", "blood_fat_4");
        month("/home/Monitor/get_heart_rate", "heart_records", "heart_rate", "animal_heat");
        month("/home/Monitor/get_sleep", "sleep_records", "sleep_time", "wake_time", "duration");
        month("/home/Monitor/get_motion", "motion_records", "warm_up", "train_1", "train_2", "train_3", "train_4",
                "train_5", "train_6", "train_7", "train_8", "train_9");
        route("/home/Monitor/get_medication", HealthRoutes::medications);
        route("/home/Monitor/get_data_unit", HealthRoutes::dataUnits);
        route("/home/Monitor/fitness", HealthRoutes::fitness);
        route("/Home/health/other_monitoring_list", HealthRoutes::otherMonitoring);
        route("/Home/health/food_target", HealthRoutes::foodTarget);
        route("/Home/health/food_intake", HealthRoutes::foodIntake);
        route("/Home/health/assess_question", HealthRoutes::assessQuestions);
        route("/home/exercise/center", HealthRoutes::exerciseCenter);
        route("/home/exercise/getAllKm", HealthRoutes::allKm);
    }

    static final String[] FOODS = {"grain_1", "grain_2", "products", "vegetables", "fruit", "meat", "grease", "salt", "water"};

    /**
     * A monitoring list: the caller's records of one month (params key, year, month; add_date is
     * "Y-M-D", padded or not), oldest first, with add_date, add_time and the given fields. The heart
     * records also filter by type (1 temperature, 2 heart rate).
     */
    static void month(String path, String kind, String... fields) {
        route(path, r -> {
            Map<String, Object> me = r.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> rec : MonitorRoutes.mine(kind, me)) {
                String[] ymd = Store.str(rec, "add_date").split("-");
                if (ymd.length < 2 || !num(ymd[0]).equals(num(r.get("year"))) || !num(ymd[1]).equals(num(r.get("month")))
                        || r.has("type") && !Store.str(rec, "type").equals(r.get("type").trim())) {
                    continue;
                }
                Map<String, Object> row = Store.record("add_date", Store.str(rec, "add_date"), "add_time", Store.str(rec, "add_time"));
                for (String f : fields) {
                    row.put(f, rec.containsKey(f) ? rec.get(f) : "");
                }
                rows.add(row);
            }
            rows.sort((a, b) -> dateKey(a).compareTo(dateKey(b)));
            return reply(1, "获取成功", "data", rows);
        });
    }

    private static String num(String s) {
        try {
            return String.valueOf(Integer.parseInt(s.trim()));
        } catch (NumberFormatException e) {
            return s.trim();
        }
    }

    /** "Y-M-D H:M" as a sortable key. */
    private static String dateKey(Map<String, Object> row) {
        StringBuilder k = new StringBuilder();
        for (String part : (Store.str(row, "add_date") + "-" + Store.str(row, "add_time")).split("[-: ]")) {
            k.append(String.format("%5s", part));
        }
        return k.toString();
    }

    // params: key
    static Object medications(Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : MonitorRoutes.mine("medications", r.user())) {
            rows.add(Store.record("drug_name", Store.str(m, "drug_name"), "num", Store.num(m, "num"),
                    "start_time", Store.str(m, "start_time"), "end_time", Store.str(m, "end_time")));
        }
        return reply(1, "获取成功", "data", rows);
    }

    // params: type (2 diet, 4 body data, 6 blood pressure)
    static Object dataUnits(Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> u : Store.where("data_units", "type", r.get("type").trim())) {
            rows.add(Store.record("id", Store.num(u, "id"), "name", Store.str(u, "name"), "type", Store.num(u, "type"),
                    "unit", Store.str(u, "unit"), "min", Store.str(u, "min"), "max", Store.str(u, "max")));
        }
        return reply(1, "获取成功", "data", rows);
    }

    // params: key, p; the reports experts wrote for the caller, newest first; status -1 when none
    static Object fitness(Request r) {
        List<Map<String, Object>> found = new ArrayList<>(Store.where("fitness", "user_id", r.user().get("user_id")));
        found.sort((a, b) -> Store.num(b, "id") - Store.num(a, "id"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> f : Store.page(found, r.getInt("p", 1), SportsRoutes.PAGE)) {
            rows.add(Store.record("id", Store.num(f, "id"), "type", Store.num(f, "type"),
                    "accepter_name", Store.str(f, "accepter_name"), "content", Store.str(f, "content"),
                    "add_time", Store.str(f, "add_time")));
        }
        return rows.isEmpty() ? reply(-1, "暂无报告", "data", rows) : reply(1, "获取成功", "data", rows);
    }

    // params: key, page; newest first; status 0 past the end
    static Object otherMonitoring(Request r) {
        List<Map<String, Object>> found = new ArrayList<>(Store.where("other_monitoring", "user_id", r.user().get("user_id")));
        Collections.reverse(found);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : Store.page(found, r.getInt("page", 1), SportsRoutes.PAGE)) {
            rows.add(Store.record("monitor_name", Store.str(m, "monitor_name"), "monitor_detail", Store.str(m, "monitor_detail"),
                    "add_date", Store.str(m, "add_date"), "add_time", Store.str(m, "add_time")));
        }
        return rows.isEmpty() ? reply(0, "没有更多数据了", "data", rows) : reply(1, "获取成功", "data", rows);
    }

    /** The nine food amounts of a record as ints, and their sum as count. */
    static Map<String, Object> foods(Map<String, Object> rec, Map<String, Object> into) {
        int count = 0;
        for (String f : FOODS) {
            into.put(f, rec == null ? 0 : Store.num(rec, f));
            count += rec == null ? 0 : Store.num(rec, f);
        }
        into.put("count", count);
        return into;
    }

    // params: key; status 0 when the caller has set no target
    static Object foodTarget(Request r) {
        Map<String, Object> me = r.user();
        Map<String, Object> t = Store.find("food_targets", "user_id", me.get("user_id"));
        if (t == null) {
            return reply(0, "还没有设置目标");
        }
        return reply(1, "获取成功", "data", foods(t, Store.record("food_id", Store.num(t, "food_id"), "user_id", Store.num(me, "user_id"))));
    }

    // params: key, time (yyyy-MM-dd); zeros for a day without intakes
    static Object foodIntake(Request r) {
        Map<String, Object> day = null;
        for (Map<String, Object> i : Store.where("food_intakes", "user_id", r.user().get("user_id"))) {
            day = Store.str(i, "time").equals(r.get("time").trim()) ? i : day;
        }
        return reply(1, "获取成功", "data", foods(day, Store.record()));
    }

    // params: key, type (1 health risk, 2 psychological state, 3 TCM constitution)
    static Object assessQuestions(Request r) {
        List<Map<String, Object>> problems = new ArrayList<>();
        for (Map<String, Object> q : Store.where("assess_questions", "type", r.get("type").trim())) {
            Map<String, Object> p = Store.record("p_id", Store.num(q, "p_id"), "p_name", Store.str(q, "p_name"),
                    "o_type", Store.num(q, "o_type"), "o_name", q.get("o_name"));
            if (q.containsKey("pyc_type")) {
                p.put("pyc_type", Store.num(q, "pyc_type"));
            }
            problems.add(p);
        }
        return reply(1, "ok", "result", Store.record("problem", problems));
    }

    /** The caller's exercise_logs, oldest first. */
    static List<Map<String, Object>> exerciseLogs(Map<String, Object> me) {
        return Store.where("exercise_logs", "user_id", me.get("user_id"));
    }

    static String absoluteHead(Map<String, Object> me) {
        String h = Store.str(me, "head_img");
        return h.isEmpty() || h.startsWith("http") ? h : "http://api.example" + h;
    }

    // params: key; count = the caller's exercise logs, km = the last one's distance
    static Object exerciseCenter(Request r) {
        Map<String, Object> me = r.user();
        List<Map<String, Object>> logs = exerciseLogs(me);
        return reply(1, "ok", "result", Store.record("user_name", Store.str(me, "user_name"), "head_img", absoluteHead(me),
                "sex_id", Store.num(me, "sex_id"), "cs", Store.str(me, "cs"), "count", logs.size(),
                "km", logs.isEmpty() ? 0 : Store.money(logs.get(logs.size() - 1), "distance")));
    }

    // params: key, type (1 run, 2 walk, 3 ride)
    static Object allKm(Request r) {
        Map<String, Object> me = r.user();
        double sum = 0;
        for (Map<String, Object> l : exerciseLogs(me)) {
            sum += Store.str(l, "type").equals(r.get("type").trim()) ? Store.money(l, "distance").doubleValue() : 0;
        }
        return reply(1, "ok", "result", Store.record("total_distance", sum, "head_img", absoluteHead(me),
                "sex", Store.num(me, "sex_id")));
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
