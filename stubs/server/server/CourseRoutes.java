// Stand-in for the app's backend, which can't be had: a group's courses and services. Publishing one
// (the group's owner, with its cover) and its physical-exam items; signing up (a free sign-up makes an
// order with nothing to pay) and the owner's list of those signed up; stopping sign-up and cancelling
// a course (its orders are cancelled); the caller's created and joined courses. Paying: getPay makes
// or reuses the caller's unpaid order (course, order_type 2; live course, 1) and answers with the pay
// parameters, which the payment stand-ins answer unpaid; nothing here ever marks an order paid.
// A refund request on an order that is paid or has nothing to pay.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StubServer.reply;
import static server.StubServer.route;

final class CourseRoutes {

    private CourseRoutes() {
    }

    static void register() {
        route("/Home/sports/add_course", CourseRoutes::addCourse);
        route("/home/sports/getMedical", CourseRoutes::medical);
        route("/Home/sports/addMedical", CourseRoutes::addMedical);
        route("/Home/sports/course_sign", CourseRoutes::sign);
        route("/Home/sports/course_user_list", CourseRoutes::signedUp);
        route("/Home/sports/stop_sign", CourseRoutes::stopSign);
        route("/Home/sports/cancel_course", CourseRoutes::cancel);
        route("/Home/user/my_create_course", r -> mine(r, true));
        route("/Home/user/my_join_course", r -> mine(r, false));
        route("/home/pay/getPay", r -> pay(r, false));
        route("/home/payment/getPay", r -> pay(r, true));
        route("/home/order/add_refund", CourseRoutes::refund);
    }

    /** The course the request's course_id names; otherwise ends the request. */
    static Map<String, Object> course(Request r) {
        Map<String, Object> c = Store.find("courses", "course_id", r.get("course_id").trim());
        if (c == null) {
            throw new StubServer.Halt(reply(0, "该课程不存在"));
        }
        return c;
    }

    /** The live course or lesson the request's log_id names; otherwise ends the request. */
    static Map<String, Object> log(Request r) {
        Map<String, Object> l = Store.find("live_logs", "log_id", r.get("log_id").trim());
        if (l == null) {
            throw new StubServer.Halt(reply(0, "该课程不存在"));
        }
        return l;
    }

    /** The course, which the caller must have published; otherwise ends the request. */
    static Map<String, Object> own(Request r) {
        Map<String, Object> c = course(r);
        if (Store.num(c, "user_id") != Store.num(r.user(), "user_id")) {
            throw new StubServer.Halt(reply(0, "只有课程发布者可以操作"));
        }
        return c;
    }

    /** A new order of the caller's: pay_status 0 unpaid, 1 nothing more to pay. */
    static Map<String, Object> order(Map<String, Object> u, int type, Object accepter, Number account, int pay) {
        int now = GroupRoutes.now();
        return Store.insert("orders", "order_id", Store.record("user_id", u.get("user_id"),
                "order_sn", String.format("%d%04d", now, Store.all("orders").size() + 1), "order_type", String.valueOf(type),
                "account", account, "ctime", now, "pay_time", pay == 1 ? now : 0, "pay_code", "", "pay_status", pay,
                "accepter_id", accepter, "mark", "", "note", ""));
    }

    // params: key, group_id, name, the 4 times, address, scale, visible_city, cat_id, price, content,
    // content_img (comma paths); file part "file" (the cover); data = the new course_id
    static Object addCourse(Request r) {
        Map<String, Object> u = r.user();
        Map<String, Object> g = GroupRoutes.group(r);
        Request.Upload cover = r.files.get("file");
        if (Store.num(g, "user_id") != Store.num(u, "user_id")) {
            return reply(0, "只有团长可以发布课程");
        }
        if (r.get("name").trim().isEmpty()) {
            return reply(0, "请输入课程名称");
        }
        if (cover == null || cover.bytes.length == 0) {
            return reply(0, "请上传封面图片");
        }
        Map<String, Object> c = Store.record("group_id", g.get("group_id"), "user_id", u.get("user_id"),
                "cover", GroupRoutes.save(cover), "cat_id", r.getInt("cat_id", 0), "status", 0,
                "add_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        for (String f : new String[] {"name", "scope_start_time", "scope_end_time", "specific_start_time",
                "specific_end_time", "address", "scale", "visible_city", "price", "content"}) {
            c.put(f, r.get(f).trim());
        }
        c.put("content_img", Store.strings(Store.record("x", r.get("content_img")), "x"));
        return reply(1, "发布成功", "data", Store.num(Store.insert("courses", "course_id", c), "course_id"));
    }

    // params: key, course_id; data[] {title, purpose, attention, content}
    static Object medical(Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : Store.where("course_medical", "course_id", course(r).get("course_id"))) {
            rows.add(Store.record("title", Store.str(m, "title"), "purpose", Store.str(m, "purpose"),
                    "attention", Store.str(m, "attention"), "content", Store.str(m, "content")));
        }
        return reply(1, "获取成功", "data", rows);
    }

    // params: key, course_id, title, purpose, attention, content
    static Object addMedical(Request r) {
        Map<String, Object> c = own(r);
        String[][] fields = {{"title", "项目名称"}, {"purpose", "检查目的"}, {"attention", "注意事项"}, {"content", "包含内容"}};
        Map<String, Object> m = Store.record("course_id", c.get("course_id"));
        for (String[] f : fields) {
            if (r.get(f[0]).trim().isEmpty()) {
                return reply(0, "请输入" + f[1]);
            }
            m.put(f[0], r.get(f[0]).trim());
        }
        Store.insert("course_medical", "id", m);
        return reply(1, "添加成功");
    }

    // params: key, course_id, real_name, phone
    static Object sign(Request r) {
        Map<String, Object> u = r.user();
        Map<String, Object> c = course(r);
        if (Store.num(c, "status") != 0) {
            return reply(0, "该课程已停止报名");
        }
        if (Store.num(c, "user_id") == Store.num(u, "user_id")) {
            return reply(0, "不能报名自己发布的课程");
        }
        for (Map<String, Object> s : Store.where("course_signups", "course_id", c.get("course_id"))) {
            if (Store.num(s, "user_id") == Store.num(u, "user_id")) {
                return reply(0, "您已报名该课程");
            }
        }
        if (r.get("real_name").trim().isEmpty() || r.get("phone").trim().isEmpty()) {
            return reply(0, "请填写姓名和电话");
        }
        Map<String, Object> o = order(u, 2, c.get("user_id"), Store.money(c, "price"), 1);
        o.put("course_id", c.get("course_id"));
        Store.insert("course_signups", null, Store.record("course_id", c.get("course_id"), "user_id", u.get("user_id"),
                "real_name", r.get("real_name").trim(), "phone", r.get("phone").trim(), "order_id", o.get("order_id")));
        return reply(1, "报名成功");
    }

    // params: key, course_id, p; the publisher only
    static Object signedUp(Request r) {
        Map<String, Object> c = own(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> s : Store.page(Store.where("course_signups", "course_id", c.get("course_id")),
                r.getInt("p", 1), SportsRoutes.PAGE)) {
            Map<String, Object> u = Store.find("users", "user_id", s.get("user_id"));
            rows.add(Store.record("user_id", Store.num(s, "user_id"), "real_name", Store.str(s, "real_name"),
                    "phone", Store.str(s, "phone"), "head_img", u == null ? "" : Store.str(u, "head_img")));
        }
        return rows.isEmpty() ? reply(0, r.getInt("p", 1) > 1 ? "没有更多数据了" : "还没有人报名", "data", rows)
                : reply(1, "获取成功", "data", rows);
    }

    // status: 0 signing up, 1 sign-up stopped (not started), 2 ended
    static Object stopSign(Request r) {
        Map<String, Object> c = own(r);
        if (Store.num(c, "status") != 0) {
            return reply(0, "该课程已停止报名");
        }
        c.put("status", 1);
        return reply(1, "已停止报名");
    }

    // the course goes; its sign-ups' orders are cancelled (pay_status 4)
    static Object cancel(Request r) {
        Map<String, Object> c = own(r);
        for (Map<String, Object> s : Store.where("course_signups", "course_id", c.get("course_id"))) {
            Map<String, Object> o = Store.find("orders", "order_id", s.get("order_id"));
            if (o != null) {
                o.put("pay_status", 4);
            }
            Store.remove("course_signups", s);
        }
        Store.remove("courses", c);
        return reply(1, "课程已取消");
    }

    // params: key, p; created: the caller's courses; joined: those the caller signed up for
    static Object mine(Request r, boolean created) {
        int uid = Store.num(r.user(), "user_id");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> c : Store.all("courses")) {
            boolean joined = false;
            for (Map<String, Object> s : SportsRoutes.signups("courses", "course_id", c.get("course_id"))) {
                joined |= Store.num(s, "user_id") == uid;
            }
            if (created ? Store.num(c, "user_id") == uid : joined) {
                found.add(c);
            }
        }
        found.sort((a, b) -> Store.num(b, "course_id") - Store.num(a, "course_id"));
        int p = r.getInt("p", 1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : Store.page(found, p, SportsRoutes.PAGE)) {
            rows.add(SportsRoutes.row(c, "courses", "course_id"));
        }
        if (rows.isEmpty()) {
            return reply(0, p > 1 ? "没有更多数据了" : created ? "您还没有发布课程" : "您还没有报名课程", "data", rows);
        }
        return reply(1, "获取成功", "data", rows);
    }

    // params: key, order_type (2 course: course_id, accepter_id; 1 live course: log_id); the caller's
    // unpaid order for it is made or reused; Alipay data is an order string, WeChat data the PayReq fields
    static Object pay(Request r, boolean wechat) {
        Map<String, Object> u = r.user();
        String type = r.get("order_type").trim();
        Map<String, Object> item;
        String field;
        if (type.equals("2")) {
            item = course(r);
            field = "course_id";
            if (Store.num(item, "status") != 0) {
                return reply(0, "该课程已停止报名");
            }
        } else if (type.equals("1")) {
            item = log(r);
            field = "log_id";
        } else {
            return reply(0, "不支持的订单类型");
        }
        Map<String, Object> o = null;
        for (Map<String, Object> x : Store.where("orders", "user_id", u.get("user_id"))) {
            if (Store.str(x, "order_type").equals(type) && Store.str(x, field).equals(Store.str(item, field))
                    && Store.num(x, "pay_status") <= 1) {
                o = x;
            }
        }
        if (o != null && Store.num(o, "pay_status") == 1) {
            return reply(0, type.equals("2") ? "您已报名该课程" : "您已购买该课程");
        }
        if (o == null) {
            o = order(u, Integer.parseInt(type), item.get("user_id"), Store.money(item, "price"), 0);
            o.put(field, item.get(field));
        }
        String sn = Store.str(o, "order_sn");
        if (!wechat) {
            return reply(1, "获取成功", "data", "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + sn
                    + "&total_amount=" + Store.str(o, "account"));
        }
        return reply(1, "获取成功", "data", Store.record("appid", "stub", "partnerid", "stub", "prepayid", "wx" + sn,
                "noncestr", sn, "package", "Sign=WXPay", "timestamp", String.valueOf(GroupRoutes.now()), "sign", sn));
    }

    // params: key, order_id, content, images (comma paths); pay_status 1 -> 5 (refund asked)
    static Object refund(Request r) {
        Map<String, Object> u = r.user();
        Map<String, Object> o = Store.find("orders", "order_id", r.get("order_id").trim());
        if (o == null || Store.num(o, "user_id") != Store.num(u, "user_id")) {
            return reply(0, "订单不存在");
        }
        int pay = Store.num(o, "pay_status");
        if (pay >= 5) {
            return reply(0, "该订单已申请退款");
        }
        if (pay != 1) {
            return reply(0, pay == 0 ? "该订单尚未支付" : "该订单不能退款");
        }
        if (r.get("content").trim().isEmpty()) {
            return reply(0, "请填写退款原因");
        }
        Map<String, Object> rf = Store.insert("refunds", "refund_id", Store.record("order_id", o.get("order_id"),
                "user_id", u.get("user_id"), "content", r.get("content").trim(), "images", r.get("images"),
                "add_time", GroupRoutes.now()));
        o.put("pay_status", 5);
        o.put("refund_id", rf.get("refund_id"));
        return reply(1, "退款申请已提交");
    }
}
