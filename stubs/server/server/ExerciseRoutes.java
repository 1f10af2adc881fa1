// Stand-in for the app's backend, which can't be had: the sport screens' records. Each user's track
// terminal and weight for the run screen, the finished runs (exercise_logs) that the run's preview
// uploads and the history lists per type (page P of 10, newest first, with totals), and the
// students' fitness tests (fitness_reviews, one per user and grade) with each item graded by the
// seeded fitness_standards: score from the first band the result reaches, rate from the score.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static server.StubServer.reply;
import static server.StubServer.route;

final class ExerciseRoutes {

    static final int PAGE = 10;
    static final String[] LOG_FIELDS = {"distance", "expend", "when_time", "speed", "track_id", "heart", "coors",
            "lines", "step_num", "step_frequency", "stride"};
    static final String[] PERSON = {"sex", "realname", "national", "datebirth", "school", "class_grade", "student_id",
            "sports_teacher", "teacher_charge", "parents"};
    static final String[] ITEMS = {"bmi", "pulmonary", "half_hundred", "begin_bend", "long_jump", "pull_ups",
            "stamina_run", "jump_rope"};

    private ExerciseRoutes() {
    }

    static void register() {
        route("/home/exercise/getTerminal", ExerciseRoutes::terminal);
        route("/home/exercise/addExerciseLog", ExerciseRoutes::addLog);
        route("/home/exercise/getExerciseLog", ExerciseRoutes::logs);
        route("/home/exercise/addReview", ExerciseRoutes::addReview);
        route("/home/exercise/getReview", ExerciseRoutes::review);
    }

    // params: key; gdzd = the caller's track terminal (made on first use), weight = the last weighing or "null"
    static Object terminal(Request r) {
        Map<String, Object> me = r.user();
        Map<String, Object> t = Store.find("exercise_terminals", "user_id", me.get("user_id"));
        if (t == null) {
            t = Store.insert("exercise_terminals", "gdzd", Store.record("user_id", me.get("user_id")));
        }
        List<Map<String, Object>> weights = Store.where("weight_records", "user_id", me.get("user_id"));
        return reply(1, "ok", "result", Store.record("gdzd", Store.num(t, "gdzd"),
                "weight", weights.isEmpty() ? "null" : Store.money(weights.get(weights.size() - 1), "weight")));
    }

    // params: key, type, LOG_FIELDS
    static Object addLog(Request r) {
        Map<String, Object> me = r.user();
        String type = r.get("type").trim();
        if (!type.matches("[123]") || !r.get("distance").trim().matches("\\d+(\\.\\d+)?")) {
            return reply(0, "运动数据有误");
        }
        Map<String, Object> log = Store.record("user_id", me.get("user_id"), "type", type,
                "add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        for (String f : LOG_FIELDS) {
            log.put(f, r.get(f));
        }
        Store.insert("exercise_logs", "log_id", log);
        return reply(1, "ok");
    }

    // params: key, type, P; totals over all of the type, count = how many there are
    static Object logs(Request r) {
        Map<String, Object> me = r.user();
        List<Map<String, Object>> all = new ArrayList<>();
        double distance = 0;
        double expend = 0;
        int seconds = 0;
        for (Map<String, Object> l : HealthRoutes.exerciseLogs(me)) {
            if (Store.str(l, "type").equals(r.get("type").trim())) {
                all.add(l);
                distance += Store.money(l, "distance").doubleValue();
                expend += Store.money(l, "expend").doubleValue();
                seconds += seconds(Store.str(l, "when_time"));
            }
        }
        Collections.reverse(all);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> l : Store.page(all, r.getInt("P", 1), PAGE)) {
            Map<String, Object> row = Store.record("type", Store.str(l, "type"), "add_time", Store.str(l, "add_time"));
            for (String f : LOG_FIELDS) {
                row.put(f, Store.str(l, f));
            }
            row.put("coors", split(Store.str(l, "coors")));
            list.add(row);
        }
        return reply(1, "ok", "result", Store.record("count", all.size(), "list", list,
                "info", Store.record("total_number", all.size(), "total_distance", String.format("%.2f", distance),
                        "total_complete", String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60),
                        "total_expend", String.format("%.1f", expend))));
    }

    /** "lat,lng:lat,lng" as one text per point. */
    static List<String> split(String coors) {
        List<String> out = new ArrayList<>();
        for (String p : coors.split(":")) {
            if (!p.isEmpty()) {
                out.add(p);
            }
        }
        return out;
    }

    /** "HH:mm:ss" (or "mm:ss") as seconds. */
    static int seconds(String time) {
        int s = 0;
        for (String part : time.trim().split(":")) {
            s = s * 60 + (part.matches("\\d+") ? Integer.parseInt(part) : 0);
        }
        return s;
    }

    // params: key, grade (1..16), PERSON, ITEMS; a new test of the same grade replaces the old one
    static Object addReview(Request r) {
        Map<String, Object> me = r.user();
        if (!r.get("grade").trim().matches("([1-9]|1[0-6])") || r.get("realname").trim().isEmpty()) {
            return reply(0, "请先填写基本资料");
        }
        for (Map<String, Object> old : Store.where("fitness_reviews", "user_id", me.get("user_id"))) {
            if (Store.str(old, "grade").equals(r.get("grade").trim())) {
                Store.remove("fitness_reviews", old);
            }
        }
        Map<String, Object> rec = Store.record("user_id", me.get("user_id"), "grade", r.get("grade").trim());
        for (String f : PERSON) {
            rec.put(f, r.get(f).trim());
        }
        for (String f : ITEMS) {
            rec.put(f, r.get(f).trim());
        }
        Store.insert("fitness_reviews", "review_id", rec);
        return reply(1, "提交成功");
    }

    // params: key, grade
    static Object review(Request r) {
        Map<String, Object> me = r.user();
        Map<String, Object> found = null;
        for (Map<String, Object> rec : Store.where("fitness_reviews", "user_id", me.get("user_id"))) {
            found = Store.str(rec, "grade").equals(r.get("grade").trim()) ? rec : found;
        }
        if (found == null) {
            return reply(0, "暂无该年级的测评报告");
        }
        Map<String, Object> result = Store.record();
        for (String f : PERSON) {
            result.put(f, Store.str(found, f));
        }
        Map<String, Object> marks = Store.record();
        for (String item : ITEMS) {
            String value = Store.str(found, item);
            Integer score = value.isEmpty() ? null : score(item, Store.str(found, "sex"), value);
            if (score != null) {
                marks.put(item, Store.record("mark", value, "score", score, "rate",
                        score >= 90 ? "优秀" : score >= 80 ? "良好" : score >= 60 ? "及格" : "不及格"));
            }
        }
        result.put("mark", marks);
        return reply(1, "ok", "result", result);
    }

    /**
     * The item's score by its standard for that sex (or for both, sex 0): the first band of at_least
     * [bound, score] the result reaches, or of at_most the first it stays within. Null when the
     * result is not a number or no standard grades it. stamina_run is minutes and seconds ("3.50", "3'50").
     */
    @SuppressWarnings("unchecked")
    static Integer score(String item, String sex, String value) {
        double v;
        try {
            String[] ms = value.split("[^0-9]+");
            v = item.equals("stamina_run") && ms.length == 2 ? Integer.parseInt(ms[0]) * 60 + Integer.parseInt(ms[1])
                    : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return null;
        }
        for (Map<String, Object> std : Store.where("fitness_standards", "item", item)) {
            if (!Store.str(std, "sex").equals("0") && !Store.str(std, "sex").equals(sex)) {
                continue;
            }
            boolean atLeast = std.containsKey("at_least");
            for (Object band : (List<Object>) std.get(atLeast ? "at_least" : "at_most")) {
                double bound = ((Number) ((List<Object>) band).get(0)).doubleValue();
                if (atLeast ? v >= bound : v <= bound) {
                    return ((Number) ((List<Object>) band).get(1)).intValue();
                }
            }
            return 0;
        }
        return null;
    }
}
