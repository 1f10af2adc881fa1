// Stand-in for the app's backend, which can't be had: what the message centre and the settings screens
// ask of it. Requests to join my groups (group_requests, written by join_group; agreeing makes the
// applicant a member), professionals' requests to enter them (group_experts, status 0 until the owner
// agrees, 1 after), the purchases of the live courses I own or teach, and feedback kept as sent.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StubServer.reply;
import static server.StubServer.route;

final class MessageRoutes {

    private MessageRoutes() {
    }

    static void register() {
        route("/Home/user/add_feedback", MessageRoutes::addFeedback);
        route("/Home/user/enter_request_list", MessageRoutes::enterRequests);
        route("/Home/user/get_group_request", MessageRoutes::joinRequests);
        route("/Home/user/agree_group_request", r -> answerJoin(r, true));
        route("/Home/user/del_group_requestt", r -> answerJoin(r, false));
        route("/Home/user/buy_notice", MessageRoutes::purchases);
        route("/home/user/enterAction", MessageRoutes::enterAction);
    }

    /** Whether the caller owns the record's group. */
    private static boolean ownsGroup(Map<String, Object> me, Map<String, Object> rec) {
        Map<String, Object> g = SportsRoutes.group(rec.get("group_id"));
        return g != null && Store.num(g, "user_id") == Store.num(me, "user_id");
    }

    // params: key, page: the requests to enter the caller's groups that wait for an answer, newest first
    static Object enterRequests(Request r) {
        Map<String, Object> me = r.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> all = Store.all("group_experts");
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> e = all.get(i);
            Map<String, Object> u = Store.find("users", "user_id", e.get("user_id"));
            if (Store.num(e, "status") == 0 && ownsGroup(me, e) && u != null) {
                rows.add(Store.record("enter_id", Store.num(e, "enter_id"), "user_id", Store.num(e, "user_id"),
                        "group_id", Store.num(e, "group_id"), "status", 0, "add_time", Store.num(e, "add_time"),
                        "username", Store.str(u, "user_name"), "head_img", Store.str(u, "head_img"),
                        "group_name", Store.str(SportsRoutes.group(e.get("group_id")), "name")));
            }
        }
        return SportsRoutes.listReply(Store.page(rows, r.getInt("page", 1), SportsRoutes.PAGE));
    }

    // params: key, enter_id, type: "ok" lets the professional in, "no" turns the request down
    static Object enterAction(Request r) {
        Map<String, Object> me = r.user();
        Map<String, Object> e = Store.find("group_experts", "enter_id", r.get("enter_id").trim());
        if (e == null || !ownsGroup(me, e) || Store.num(e, "status") != 0) {
            return reply(-1, "该申请不存在或已处理");
        }
        if (r.get("type").equals("ok")) {
            e.put("status", 1);
            return reply(1, "已同意入驻");
        }
        Store.remove("group_experts", e);
        return reply(1, "已拒绝");
    }

    // params: key, p: the requests to join the caller's groups that wait for an answer, newest first
    static Object joinRequests(Request r) {
        Map<String, Object> me = r.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> all = Store.all("group_requests");
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> q = all.get(i);
            Map<String, Object> u = Store.find("users", "user_id", q.get("user_id"));
            Map<String, Object> g = SportsRoutes.group(q.get("group_id"));
            if (Store.num(q, "status") == 0 && ownsGroup(me, q) && u != null) {
                rows.add(Store.record("request_id", Store.num(q, "request_id"), "user_id", Store.num(q, "user_id"),
                        "group_id", Store.num(q, "group_id"), "status", 0, "show", Store.num(q, "show"),
                        "add_time", Store.num(q, "add_time"), "username", Store.str(u, "user_name"),
                        "user_name", Store.str(u, "user_name"), "head_img", Store.str(u, "head_img"),
                        "sex_id", Store.num(u, "sex_id"), "group_name", Store.str(g, "name"),
                        "group_cover", Store.str(g, "cover"), "group_slogan", Store.str(g, "slogan")));
            }
        }
        return SportsRoutes.listReply(Store.page(rows, r.getInt("p", 1), SportsRoutes.PAGE));
    }

    // params: key, request_id: agreeing makes the applicant a member, deleting drops the request
    static Object answerJoin(Request r, boolean agree) {
        Map<String, Object> me = r.user();
        Map<String, Object> q = Store.find("group_requests", "request_id", r.get("request_id").trim());
        if (q == null || !ownsGroup(me, q) || Store.num(q, "status") != 0) {
            return reply(-1, "该申请不存在或已处理");
        }
        if (!agree) {
            Store.remove("group_requests", q);
            return reply(1, "已删除");
        }
        q.put("status", 1);
        Store.insert("group_members", null, Store.record("group_id", Store.num(q, "group_id"),
                "user_id", Store.num(q, "user_id"), "add_time", ServiceRoutes.now()));
        return reply(1, "已同意加入");
    }

    // params: key, p: the paid orders of the live courses the caller owns or teaches, newest first
    static Object purchases(Request r) {
        Map<String, Object> me = r.user();
        List<Map<String, Object>> mine = CourseRoutes.taught(me);
        mine.addAll(Store.where("live_logs", "user_id", me.get("user_id")));
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> all = Store.all("orders");
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> o = all.get(i);
            Map<String, Object> l = Store.find("live_logs", "log_id", o.get("log_id"));
            int pay = Store.num(o, "pay_status");
            if (Store.num(o, "order_type") == 1 && pay >= 1 && pay <= 3 && l != null && mine.contains(l)) {
                rows.add(Store.record("log_name", Store.str(l, "title"), "log_price", Store.money(o, "account"),
                        "buy_time", ServiceRoutes.time(Store.num(o, "pay_time"))));
            }
        }
        return SportsRoutes.listReply(Store.page(rows, r.getInt("p", 1), SportsRoutes.PAGE));
    }

    // params: key, number (phone or QQ), content, img (an uploaded path)
    static Object addFeedback(Request r) {
        Map<String, Object> u = r.user();
        if (r.get("number").trim().isEmpty() || r.get("content").trim().isEmpty()) {
            return reply(0, "请填写联系方式和问题描述");
        }
        Store.insert("feedback", "id", Store.record("user_id", Store.num(u, "user_id"),
                "number", r.get("number").trim(), "content", r.get("content").trim(), "img", r.get("img"),
                "add_time", RecruitRoutes.today()));
        return reply(1, "提交成功，感谢您的反馈");
    }
}
