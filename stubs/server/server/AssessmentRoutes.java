// Stand-in for the app's backend, which can't be had: health assessment. The three questionnaires
// (1 health risk, 2 psychological state, 3 TCM constitution) are scored from the submitted answers and
// kept (assessments); the reports and prescriptions a professional writes for an order (fitness),
// which the fitness report and historical prescriptions list, and the order's consultation page.
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.StubServer.reply;
import static server.StubServer.route;

final class AssessmentRoutes {

    /** The nine constitutions, by pyc_type. */
    static final String[] CONSTITUTIONS = {"", "平和质", "气虚质", "阳虚质", "阴虚质", "痰湿质", "湿热质", "血瘀质", "气郁质", "特禀质"};

    private AssessmentRoutes() {
    }

    static void register() {
        route("/Home/health/assess_submit", AssessmentRoutes::submit);
        route("/home/Monitor/add_fitness", AssessmentRoutes::addFitness);
        route("/home/Prescription/improve/*", AssessmentRoutes::improvePage);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** Each answered question's chosen values (the pyc_type under "-1"), by question position from 1. */
    static Map<String, Map<String, String>> answers(String json) {
        try {
            Map<String, Map<String, String>> m = new Gson().fromJson(json,
                    new TypeToken<Map<String, Map<String, String>>>() { }.getType());
            return m == null ? new HashMap<>() : m;
        } catch (RuntimeException e) {
            return new HashMap<>();
        }
    }

    /** The sum of the values chosen for one question. */
    static int score(Map<String, String> answer) {
        int sum = 0;
        for (Map.Entry<String, String> e : answer.entrySet()) {
            sum += e.getKey().equals("-1") ? 0 : (int) Double.parseDouble(e.getValue());
        }
        return sum;
    }

    // params: key, type, name, sex, age, height (cm), weight (kg), answers; every question needs a choice
    static Object submit(Request r) {
        Map<String, Object> me = r.user();
        String type = r.get("type").trim();
        int questions = Store.where("assess_questions", "type", type).size();
        if (questions == 0) {
            return reply(0, "没有该问卷");
        }
        double height = parse(r.get("height")) / 100;
        double weight = parse(r.get("weight"));
        if (r.get("name").trim().isEmpty() || height <= 0 || weight <= 0) {
            return reply(0, "请填写基本资料");
        }
        Map<String, Map<String, String>> answers = answers(r.get("answers"));
        for (int p = 1; p <= questions; p++) {
            Map<String, String> a = answers.get(String.valueOf(p));
            if (a == null || a.size() - (a.containsKey("-1") ? 1 : 0) == 0) {
                return reply(0, "请回答全部问题");
            }
        }
        String title;
        String content;
        if (type.equals("3")) {
            int[] sum = new int[CONSTITUTIONS.length];
            int[] n = new int[CONSTITUTIONS.length];
            for (Map<String, String> a : answers.values()) {
                int t = (int) parse(a.get("-1"));
                if (t > 0 && t < CONSTITUTIONS.length) {
                    sum[t] += score(a);
                    n[t]++;
                }
            }
            // each type's converted score: (average - 1) / 4 * 100; a leaning type of 40 or more decides
            int best = 1;
            int bestScore = 0;
            StringBuilder sb = new StringBuilder();
            for (int t = 1; t < CONSTITUTIONS.length; t++) {
                if (n[t] > 0) {
                    int s = Math.round((sum[t] / (float) n[t] - 1) * 25);
                    sb.append(CONSTITUTIONS[t]).append(" ").append(s).append("分\n");
                    if (t > 1 && s >= 40 && s > bestScore) {
                        best = t;
                        bestScore = s;
                    }
                }
            }
            title = "您的体质：" + CONSTITUTIONS[best];
            content = sb.toString().trim();
        } else {
            int total = 0;
            for (Map<String, String> a : answers.values()) {
                total += score(a);
            }
            if (type.equals("2")) {
                title = "心理状态：" + (total <= 2 ? "良好" : total <= 5 ? "轻度情绪困扰" : "明显情绪困扰");
                content = "评估得分 " + total + (total <= 5 ? "，注意休息，保持规律作息。" : "，建议向心理咨询师寻求帮助。");
            } else {
                double bmi = weight / (height * height);
                total += bmi >= 28 ? 2 : bmi >= 24 ? 1 : 0;
                title = "健康风险：" + (total <= 2 ? "低风险" : total <= 5 ? "中等风险" : "高风险");
                content = String.format(Locale.ROOT, "BMI %.1f（%s），风险得分 %d。", bmi,
                        bmi < 18.5 ? "偏瘦" : bmi < 24 ? "正常" : bmi < 28 ? "超重" : "肥胖", total);
            }
        }
        Store.insert("assessments", "id", Store.record("user_id", me.get("user_id"), "type", Integer.parseInt(type),
                "name", r.get("name").trim(), "sex", r.getInt("sex", 0), "age", r.getInt("age", 0),
                "height", r.get("height").trim(), "weight", r.get("weight").trim(), "answers", answers,
                "title", title, "content", content, "add_time", now()));
        return reply(1, "提交成功", "result", Store.record("title", title, "content", content));
    }

    private static double parse(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The name a professional signs with: the approved identity's real name, else the user name. */
    static String signature(Map<String, Object> user) {
        Map<String, Object> id = HealthRoutes.identityOf(user.get("user_id"));
        return id != null ? Store.str(id, "real_name") : Store.str(user, "user_name");
    }

    // params: key, type (1 fitness assessment, 2 exercise prescription, 3 TCM prescription), user_id
    // (the order's buyer, who reads it), order_id, accepter_id, content
    static Object addFitness(Request r) {
        Map<String, Object> me = r.user();
        int type = r.getInt("type", 0);
        if (type < 1 || type > 3) {
            return reply(0, "类型错误");
        }
        if (r.get("content").trim().isEmpty()) {
            return reply(0, "请输入内容");
        }
        if (Store.find("orders", "order_id", r.get("order_id").trim()) == null) {
            return reply(0, "订单不存在");
        }
        Store.insert("fitness", "id", Store.record("user_id", r.getInt("user_id", 0), "type", type,
                "order_id", r.getInt("order_id", 0), "accepter_id", r.getInt("accepter_id", 0),
                "writer_id", me.get("user_id"), "accepter_name", signature(me),
                "content", r.get("content").trim(), "add_time", now()));
        return reply(1, "提交成功");
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
    }

    // /home/Prescription/improve/order_id/N/user_id/U/accepter_id/A.html_static: the order's
    // consultation page, with the reports and prescriptions written for it
    static Object improvePage(Request r) {
        String[] parts = r.path.replaceFirst("\\.html_static$", "").split("/");
        String orderId = "";
        for (int i = 0; i + 1 < parts.length; i++) {
            orderId = parts[i].equalsIgnoreCase("order_id") ? parts[i + 1] : orderId;
        }
        Map<String, Object> order = Store.find("orders", "order_id", orderId);
        if (order == null) {
            return new StubServer.Raw(404, "text/html; charset=utf-8",
                    FileRoutes.page("健康咨询", "订单不存在").getBytes(StandardCharsets.UTF_8));
        }
        Map<String, Object> buyer = Store.find("users", "user_id", order.get("user_id"));
        List<String> paragraphs = new ArrayList<>();
        paragraphs.add("订单 " + orderId + "：" + escape(Store.str(order, "order_type")) + "，用户 "
                + escape(buyer == null ? "" : Store.str(buyer, "user_name")));
        String[] names = {"", "体适能评估", "运动处方", "中医药处方"};
        for (Map<String, Object> f : Store.where("fitness", "order_id", orderId)) {
            int t = Store.num(f, "type");
            paragraphs.add((t >= 1 && t <= 3 ? names[t] : "报告") + "（" + escape(Store.str(f, "accepter_name")) + " "
                    + Store.str(f, "add_time") + "）：" + escape(Store.str(f, "content")));
        }
        if (paragraphs.size() == 1) {
            paragraphs.add("还没有填写评估或处方");
        }
        return FileRoutes.html(FileRoutes.page("健康咨询", paragraphs.toArray(new String[0])));
    }
}
