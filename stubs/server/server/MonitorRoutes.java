// Stand-in for the app's backend, which can't be had: health monitoring as the user enters it. Blood
// pressure and weight records, other monitoring, the body routine database (the latest values of
// each kind; lipid and fasting glucose reports also become records of the lipid and glucose lists),
// diet targets and the day's intakes. Records that no screen writes (heart rate, temperature, sleep,
// motion, medication) are seeded for a phone number: they belong to the user who registers it, and
// a seeded "day" (with "months_ago") is dated in the month the server starts, so the lists show them.
package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StubServer.reply;
import static server.StubServer.route;

final class MonitorRoutes {

    /** The fields of each body database kind (the app's type), in the order its screen shows them. */
    static final String[][] BODY = {{}, {"wbc", "rbc", "hb", "platelet"}, {"prb", "bld", "r_bc", "w_bc", "sg", "nit"}, {},
            {"gl_o", "gl_p", "tbil"}, {"bun", "sc"}, {"tc", "tag", "ldlc", "hdlc"}, {"fbg"}, {"bua"}, {"ecg"}, {"aus"},
            {"palc_xr"}};

    private MonitorRoutes() {
    }

    static void register() {
        for (String kind : new String[] {"heart_records", "sleep_records", "motion_records", "glucose_records"}) {
            for (Map<String, Object> rec : Store.all(kind)) {
                if (rec.containsKey("day")) {
                    LocalDate d = LocalDate.now().minusMonths(Store.num(rec, "months_ago")).withDayOfMonth(Store.num(rec, "day"));
                    rec.put("add_date", d.toString());
                }
            }
        }
        route("/home/Monitor/add_blood_pressure", r -> add(r, "bp_records", "请填写完整的血压数据", "high_pressure", "low_pressure", "pulse"));
        route("/home/Monitor/add_weight", r -> add(r, "weight_records", "请填写完整的体重数据", "weight", "height", "waistline", "age"));
        route("/Home/health/add_other_monitoring", MonitorRoutes::addOther);
        route("/home/Monitor/get_body_data", MonitorRoutes::bodyData);
        route("/home/Monitor/add_body_data", MonitorRoutes::addBodyData);
        route("/Home/health/add_food_target", MonitorRoutes::addFoodTarget);
        route("/Home/health/add_food_intake", MonitorRoutes::addFoodIntake);
    }

    /** The caller's records of a kind: those with their user_id, and those seeded for their phone. */
    static List<Map<String, Object>> mine(String kind, Map<String, Object> me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> rec : Store.all(kind)) {
            if (Store.str(rec, "user_id").equals(Store.str(me, "user_id"))
                    || !Store.str(rec, "phone").isEmpty() && Store.str(rec, "phone").equals(Store.str(me, "phone"))) {
                out.add(rec);
            }
        }
        return out;
    }

    /** A positive number, or null. */
    private static Double positive(String s) {
        try {
            double d = Double.parseDouble(s.trim());
            return d > 0 ? d : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // params: key, add_date, add_time and the given values, each above 0
    static Object add(Request r, String kind, String refusal, String... fields) {
        Map<String, Object> rec = Store.record("user_id", Store.num(r.user(), "user_id"),
                "add_date", r.get("add_date").trim(), "add_time", r.get("add_time").trim());
        for (String f : fields) {
            if (positive(r.get(f)) == null) {
                return reply(0, refusal);
            }
            rec.put(f, r.get(f).trim());
        }
        Store.insert(kind, "id", rec);
        return reply(1, "添加成功");
    }

    // params: key, monitor_name, monitor_detail, num, add_date, add_time
    static Object addOther(Request r) {
        Map<String, Object> me = r.user();
        if (r.get("monitor_name").trim().isEmpty()) {
            return reply(0, "请输入监测名称");
        }
        Store.insert("other_monitoring", "id", Store.record("user_id", Store.num(me, "user_id"),
                "monitor_name", r.get("monitor_name").trim(), "monitor_detail", r.get("monitor_detail").trim(),
                "num", r.getInt("num", 1), "add_date", r.get("add_date").trim(), "add_time", r.get("add_time").trim()));
        return reply(1, "添加成功");
    }

    private static String[] bodyFields(Request r) {
        int type = r.getInt("type", 0);
        return type > 0 && type < BODY.length && BODY[type].length > 0 ? BODY[type] : null;
    }

    // params: key, type; the caller's latest values of that kind ("" when none), only its fields, in order
    static Object bodyData(Request r) {
        Map<String, Object> me = r.user();
        String[] fields = bodyFields(r);
        if (fields == null) {
            return reply(0, "没有这个类别");
        }
        Map<String, Object> last = null;
        for (Map<String, Object> rec : mine("body_data", me)) {
            last = Store.str(rec, "type").equals(r.get("type").trim()) ? rec : last;
        }
        Map<String, Object> data = Store.record();
        for (String f : fields) {
            data.put(f, last == null ? "" : Store.str(last, f));
        }
        return reply(1, "获取成功", "data", data);
    }

    // params: key, type, data_time, source and the kind's fields; a lipid or fasting glucose report is
    // also a record of its monitoring list
    static Object addBodyData(Request r) {
        Map<String, Object> me = r.user();
        String[] fields = bodyFields(r);
        if (fields == null) {
            return reply(0, "没有这个类别");
        }
        if (r.get("source").trim().isEmpty()) {
            return reply(0, "请输入数据来源");
        }
        Map<String, Object> rec = Store.record("user_id", Store.num(me, "user_id"), "type", r.getInt("type", 0),
                "data_time", r.get("data_time").trim(), "source", r.get("source").trim());
        for (String f : fields) {
            rec.put(f, r.get(f).trim());
        }
        if (r.getInt("type", 0) >= 9 && r.get(fields[0]).trim().isEmpty()) {
            return reply(0, "请上传照片");
        }
        Store.insert("body_data", "id", rec);
        Map<String, Object> listed = Store.record("user_id", Store.num(me, "user_id"), "add_date", r.get("data_time").trim(), "add_time", "");
        if (fields == BODY[6]) {
            for (int i = 0; i < 4; i++) {
                listed.put("blood_fat_" + (i + 1), r.get(fields[i]).trim());
            }
            Store.insert("lipid_records", "id", listed);
        } else if (fields == BODY[7]) {
            listed.put("limosis", r.get("fbg").trim());
            Store.insert("glucose_records", "id", listed);
        }
        return reply(1, "提交成功");
    }

    // params: key, food_id (0 for a first target) and the nine daily amounts; sets the caller's target
    static Object addFoodTarget(Request r) {
        Map<String, Object> me = r.user();
        Map<String, Object> t = Store.find("food_targets", "user_id", me.get("user_id"));
        if (t == null) {
            t = Store.insert("food_targets", "food_id", Store.record("user_id", Store.num(me, "user_id")));
        }
        for (String f : HealthRoutes.FOODS) {
            t.put(f, Math.max(0, r.getInt(f, 0)));
        }
        return reply(1, "目标设置成功");
    }

    // params: key, time (yyyy-MM-dd) and the nine amounts eaten, added to that day's intake
    static Object addFoodIntake(Request r) {
        Map<String, Object> me = r.user();
        String time = r.get("time").trim();
        int added = 0;
        for (String f : HealthRoutes.FOODS) {
            added += Math.max(0, r.getInt(f, 0));
        }
        if (added == 0) {
            return reply(0, "请输入摄入量");
        }
        Map<String, Object> day = null;
        for (Map<String, Object> i : Store.where("food_intakes", "user_id", me.get("user_id"))) {
            day = Store.str(i, "time").equals(time) ? i : day;
        }
        if (day == null) {
            day = Store.insert("food_intakes", "id", Store.record("user_id", Store.num(me, "user_id"), "time", time));
        }
        for (String f : HealthRoutes.FOODS) {
            day.put(f, Store.num(day, f) + Math.max(0, r.getInt(f, 0)));
        }
        return reply(1, "添加成功");
    }
}
