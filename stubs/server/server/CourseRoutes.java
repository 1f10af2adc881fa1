// Stand-in for the app's backend, which can't be had: a group's courses and services. Publishing one
// (the group's owner, with its cover) and its physical-exam items; signing up (a free sign-up makes an
// order with nothing to pay) and the owner's list of those signed up; stopping sign-up and cancelling
// a course (its orders are cancelled); the caller's created and joined courses. Paying: the order that
// ServiceRoutes' getPay is paid with, the caller's unpaid one (course, order_type 2; live course, 1) or a
// new one.
// Live courses (live_logs: a course, parent_id 0, and its lessons): a course's page with its teachers
// (live_persons, each the user holding that phone) and lessons, a teacher's lessons, the caller's
// bought ones (free courses and paid orders count as bought). A user may broadcast (live_role 1) when
// users.live_role says so or when they teach a course. Broadcasting: a teacher starts and ends a
// lesson, anyone allowed starts and ends a broadcast of their own (other_lives); each gets a room of
// 10 characters (the name of its chat group) and a push URL, and its end is kept as a recording
// (live_records) with its start and end times. Applying to broadcast by e-mail (live_applications; the
// backend's review is not had here, so it passes at once and the user may broadcast).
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
        route("/Home/live/index_detail", CourseRoutes::liveCourse);
        route("/Home/live/person_detail", CourseRoutes::teacher);
        route("/Home/live/look_live", CourseRoutes::lookLive);
        route("/Home/live/my_buy_log", CourseRoutes::bought);
        route("/Home/live/get_person_log", CourseRoutes::teaching);
        route("/Home/live/get_log", CourseRoutes::lessons);
        route("/Home/live/start_live", CourseRoutes::startLesson);
        route("/Home/live/getRecordFile", CourseRoutes::endLesson);
        route("/Home/live/other_start_live", CourseRoutes::startOwn);
        route("/Home/live/other_end_live", CourseRoutes::endOwn);
        route("/Home/live/look_other_live", CourseRoutes::lookOwn);
        route("/Home/live/getFile_record", CourseRoutes::records);
        route("/Home/live/apply_live", CourseRoutes::applyLive);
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
    /**
     * The order a live course (order_type 1) or a course (2) is paid with: the caller's unpaid one is used
     * again, else a new one; ServiceRoutes' getPay turns it into the pay parameters.
     */
    static Map<String, Object> payOrder(Request r) {
        Map<String, Object> u = r.user();
        String type = r.get("order_type").trim();
        Map<String, Object> item;
        String field;
        if (type.equals("2")) {
            item = course(r);
            field = "course_id";
            if (Store.num(item, "status") != 0) {
                throw new StubServer.Halt(reply(0, "该课程已停止报名"));
            }
        } else {
            item = log(r);
            field = "log_id";
        }
        Map<String, Object> o = null;
        for (Map<String, Object> x : Store.where("orders", "user_id", u.get("user_id"))) {
            if (Store.str(x, "order_type").equals(type) && Store.str(x, field).equals(Store.str(item, field))
                    && Store.num(x, "pay_status") <= 1) {
                o = x;
            }
        }
        if (o != null && Store.num(o, "pay_status") == 1) {
            throw new StubServer.Halt(reply(0, type.equals("2") ? "您已报名该课程" : "您已购买该课程"));
        }
        if (o == null) {
            o = order(u, Integer.parseInt(type), item.get("user_id"), Store.money(item, "price"), 0);
            o.put(field, item.get(field));
        }
        return o;
    }

    /** 1 when the user may broadcast: users.live_role, or a teacher of some course. */
    static int liveRole(Map<String, Object> u) {
        return Store.num(u, "live_role") == 1 || !Store.where("live_persons", "phone", Store.str(u, "phone")).isEmpty() ? 1 : 0;
    }

    /** The courses (top-level logs) the user teaches. */
    static List<Map<String, Object>> taught(Map<String, Object> u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : Store.where("live_persons", "phone", Store.str(u, "phone"))) {
            Map<String, Object> l = Store.find("live_logs", "log_id", p.get("log_id"));
            if (l != null && !out.contains(l)) {
                out.add(l);
            }
        }
        return out;
    }

    /** A course's lessons, in order. */
    static List<Map<String, Object>> lessonsOf(Object logId) {
        List<Map<String, Object>> out = new ArrayList<>(Store.where("live_logs", "parent_id", logId));
        out.sort((a, b) -> Store.num(a, "sort") - Store.num(b, "sort"));
        return out;
    }

    static String time(Map<String, Object> l) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(Store.num(l, "start_time") * 1000L));
    }

    /** A log as the lists show it; start_time as seconds (asInt) or as a date. */
    static Map<String, Object> logRow(Map<String, Object> l, boolean asInt) {
        return Store.record("log_id", Store.num(l, "log_id"), "parent_id", Store.num(l, "parent_id"),
                "title", Store.str(l, "title"), "log_pic", Store.str(l, "log_pic"), "cat_id", Store.num(l, "cat_id"),
                "introduce", Store.str(l, "introduce"), "sort", Store.num(l, "sort"), "price", Store.money(l, "price"),
                "start_time", asInt ? (Object) Store.num(l, "start_time") : time(l), "live_status", Store.num(l, "live_status"));
    }

    /** 1 when the caller may follow the course: it is free, they bought it, or they teach it. */
    static int bought(Map<String, Object> u, Map<String, Object> l) {
        if (Store.money(l, "price").doubleValue() == 0 || u != null && taught(u).contains(l)) {
            return 1;
        }
        for (Map<String, Object> o : u == null ? new ArrayList<Map<String, Object>>() : Store.where("orders", "log_id", l.get("log_id"))) {
            int pay = Store.num(o, "pay_status");
            if (Store.num(o, "user_id") == Store.num(u, "user_id") && pay >= 1 && pay <= 3) {
                return 1;
            }
        }
        return 0;
    }

    // params: key, log_id; data{log{.., pay_status}, person[], directory[]}
    static Object liveCourse(Request r) {
        Map<String, Object> l = log(r);
        Map<String, Object> me = r.viewer();
        List<Map<String, Object>> persons = new ArrayList<>();
        for (Map<String, Object> p : Store.where("live_persons", "log_id", l.get("log_id"))) {
            Map<String, Object> u = Store.find("users", "phone", p.get("phone"));
            if (u != null) {
                persons.add(Store.record("person_id", Store.num(p, "person_id"), "user_id", Store.num(u, "user_id"),
                        "log_id", Store.num(l, "log_id"), "user_name", Store.str(u, "user_name"),
                        "head_img", Store.str(u, "head_img"), "introduce", Store.str(p, "introduce")));
            }
        }
        List<Map<String, Object>> directory = new ArrayList<>();
        for (Map<String, Object> c : lessonsOf(l.get("log_id"))) {
            directory.add(Store.record("sort", Store.num(c, "sort"), "title", Store.str(c, "title"), "start_time", time(c)));
        }
        return reply(1, "获取成功", "data", Store.record("log", Store.record("log_id", Store.num(l, "log_id"),
                "title", Store.str(l, "title"), "log_pic", Store.str(l, "log_pic"), "introduce", Store.str(l, "introduce"),
                "price", Store.money(l, "price"), "pay_status", bought(me, l)), "person", persons, "directory", directory));
    }

    /** The user the request's user_id names; otherwise ends the request. */
    static Map<String, Object> userOf(Request r) {
        Map<String, Object> u = Store.find("users", "user_id", r.get("user_id").trim());
        if (u == null) {
            throw new StubServer.Halt(reply(0, "该用户不存在"));
        }
        return u;
    }

    // params: key, user_id, log_id; the teacher and the course's lessons with their live state
    static Object teacher(Request r) {
        Map<String, Object> u = userOf(r);
        Map<String, Object> l = log(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : lessonsOf(l.get("log_id"))) {
            Map<String, Object> row = logRow(c, false);
            if (Store.num(c, "live_status") == 1) {
                row.put("live_room", Store.str(c, "room"));
            }
            row.put("video_url", Store.str(c, "video_url"));
            rows.add(row);
        }
        return reply(1, "获取成功", "data", Store.record("user", Store.record("user_id", Store.num(u, "user_id"),
                "user_name", Store.str(u, "user_name"), "head_img", Store.str(u, "head_img"), "sex_id", Store.num(u, "sex_id"),
                "year", Store.str(u, "year"), "cs", Store.str(u, "cs"), "introduce", Store.str(u, "introduce")), "log", rows));
    }

    /**
     * Play addresses are built only from the room name, under a reserved example host, so nothing
     * can stream through them in this stub; a working backend hands out the addresses of an actual
     * streaming service.
     */
    static Map<String, Object> urls(String room) {
        return Store.record("flv", "http://live.example/live/" + room + ".flv", "rtmp", "rtmp://live.example/live/" + room,
                "m3u8", "http://live.example/live/" + room + ".m3u8");
    }

    static String push(Map<String, Object> l) {
        return "rtmp://live.example/push/" + Store.str(l, "room");
    }

    // params: key, user_id, log_id (a lesson); data.url while it is live
    static Object lookLive(Request r) {
        Map<String, Object> l = log(r);
        if (Store.num(l, "live_status") != 1) {
            return reply(0, "该课程当前没有直播");
        }
        return reply(1, "正在直播", "data", Store.record("url", urls(Store.str(l, "room"))));
    }

    // params: key; the caller's live course orders, newest first
    static Object bought(Request r) {
        Map<String, Object> u = r.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : Store.where("orders", "user_id", u.get("user_id"))) {
            Map<String, Object> l = Store.str(o, "order_type").equals("1") ? Store.find("live_logs", "log_id", o.get("log_id")) : null;
            if (l != null && Store.num(o, "pay_status") <= 1) {
                rows.add(0, Store.record("log_id", Store.num(l, "log_id"), "log_name", Store.str(l, "title"),
                        "log_pic", Store.str(l, "log_pic"), "log_price", Store.money(o, "account"),
                        "pay_status", Store.num(o, "pay_status")));
            }
        }
        return rows.isEmpty() ? reply(0, "您还没有购买直播课程", "data", rows) : reply(1, "获取成功", "data", rows);
    }

    // params: key; the courses the caller teaches with their lessons (start_time in seconds)
    static Object teaching(Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> l : taught(r.user())) {
            Map<String, Object> row = logRow(l, true);
            List<Map<String, Object>> lessons = new ArrayList<>();
            for (Map<String, Object> c : lessonsOf(l.get("log_id"))) {
                lessons.add(logRow(c, true));
            }
            row.put("log", lessons);
            rows.add(row);
        }
        return rows.isEmpty() ? reply(0, "您还没有讲授的课程", "data", rows) : reply(1, "获取成功", "data", rows);
    }

    /** The lesson or course the request names, which the caller teaches; otherwise ends the request. */
    static Map<String, Object> ownLog(Request r) {
        Map<String, Object> l = log(r);
        Map<String, Object> course = Store.num(l, "parent_id") == 0 ? l : Store.find("live_logs", "log_id", l.get("parent_id"));
        if (!taught(r.user()).contains(course)) {
            throw new StubServer.Halt(reply(0, "您不是该课程的老师"));
        }
        return l;
    }

    // params: key, log_id (a course); its lessons
    static Object lessons(Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : lessonsOf(ownLog(r).get("log_id"))) {
            rows.add(logRow(c, false));
        }
        return rows.isEmpty() ? reply(0, "该课程还没有课时", "data", rows) : reply(1, "获取成功", "data", rows);
    }

    /** A new room: 10 characters, the chat group's name. */
    static String room(String kind, int id) {
        return String.format("%s%08d", kind, id);
    }

    /**
     * The recording is stored as finished (status 1) at once, with a video address made only from
     * the room name; no video file is recorded or checked here.
     */
    static Map<String, Object> record(Map<String, Object> u, int logId, String room, String name, String pic, int start) {
        return Store.insert("live_records", "record_id", Store.record("user_id", u.get("user_id"), "log_id", logId,
                "room", room, "vid", "vod" + room, "video_url", "http://vod.example/vod/" + room + ".mp4", "status", 1,
                "log_name", name, "log_pic", pic, "start_time", start, "end_time", GroupRoutes.now()));
    }

    // params: key, log_id (a lesson not yet given); live_status 0 -> 1
    static Object startLesson(Request r) {
        Map<String, Object> u = r.user();
        Map<String, Object> l = ownLog(r);
        if (Store.num(l, "live_status") != 0) {
            return reply(0, Store.num(l, "live_status") == 1 ? "该课时正在直播" : "该课时已经直播过了");
        }
        l.put("live_status", 1);
        l.put("room", room("lg", Store.num(l, "log_id")));
        l.put("live_start", GroupRoutes.now());
        l.put("teacher_id", u.get("user_id"));
        return reply(1, "开始直播", "data", Store.record("user", Store.record("user_id", Store.num(u, "user_id"),
                "head_img", Store.str(u, "head_img"), "sex_id", Store.num(u, "sex_id"), "introduce", Store.str(u, "introduce")),
                "live", Store.record("room", l.get("room"), "url", push(l), "title", Store.str(l, "title"))));
    }

    // params: key, log_id; the lesson ends (live_status 2) and is kept as a recording
    static Object endLesson(Request r) {
        Map<String, Object> l = ownLog(r);
        if (Store.num(l, "live_status") != 1) {
            return reply(0, "该课时没有在直播");
        }
        Map<String, Object> rec = record(r.user(), Store.num(l, "log_id"), Store.str(l, "room"), Store.str(l, "title"),
                Store.str(l, "log_pic"), Store.num(l, "live_start"));
        l.put("live_status", 2);
        l.put("start_time", Store.num(l, "live_start"));
        l.put("video_url", rec.get("video_url"));
        return reply(1, "直播已结束");
    }

    // params: key, title, cover (path), introduce, type (1 coach, 2 charity, 3 match)
    static Object startOwn(Request r) {
        Map<String, Object> u = r.user();
        if (liveRole(u) != 1) {
            return reply(0, "您还没有开通直播权限");
        }
        if (r.get("title").trim().isEmpty() || r.get("cover").trim().isEmpty()) {
            return reply(0, "请填写直播标题和封面");
        }
        for (Map<String, Object> l : Store.where("other_lives", "user_id", u.get("user_id"))) {
            l.put("status", 2);
        }
        Map<String, Object> l = Store.insert("other_lives", "live_id", Store.record("user_id", u.get("user_id"),
                "title", r.get("title").trim(), "cover", r.get("cover").trim(), "introduce", r.get("introduce").trim(),
                "type", r.getInt("type", 1), "status", 1, "start_time", GroupRoutes.now()));
        l.put("room", room("ot", Store.num(l, "live_id")));
        return reply(1, "开始直播", "data", Store.record("user", Store.record("head_img", Store.str(u, "head_img")),
                "live", Store.record("url", push(l), "room", l.get("room"),
                        "live_id", Store.num(l, "live_id"))));
    }

    /** The caller's broadcast the request's live_id names; otherwise ends the request. */
    static Map<String, Object> ownLive(Request r, Map<String, Object> u) {
        Map<String, Object> l = Store.find("other_lives", "live_id", r.get("live_id").trim());
        if (l == null || Store.num(l, "user_id") != Store.num(u, "user_id")) {
            throw new StubServer.Halt(reply(0, "直播不存在"));
        }
        return l;
    }

    // params: key, live_id; status 1 -> 2, kept as a recording
    static Object endOwn(Request r) {
        Map<String, Object> u = r.user();
        Map<String, Object> l = ownLive(r, u);
        if (Store.num(l, "status") != 1) {
            return reply(0, "直播已结束");
        }
        l.put("status", 2);
        l.put("end_time", GroupRoutes.now());
        record(u, 0, Store.str(l, "room"), Store.str(l, "title"), Store.str(l, "cover"), Store.num(l, "start_time"));
        return reply(1, "直播已结束");
    }

    // params: key, live_id; the play URL of a broadcast that is live
    static Object lookOwn(Request r) {
        Map<String, Object> l = Store.find("other_lives", "live_id", r.get("live_id").trim());
        if (l == null || Store.num(l, "status") != 1) {
            return reply(0, "直播已结束");
        }
        Map<String, Object> u = Store.find("users", "user_id", l.get("user_id"));
        return reply(1, "获取成功", "data", Store.record("url", urls(Store.str(l, "room")), "room", Store.str(l, "room"),
                "head_img", u == null ? "" : Store.str(u, "head_img")));
    }

    // params: key, p; the caller's recordings, newest first
    static Object records(Request r) {
        List<Map<String, Object>> mine = new ArrayList<>(Store.where("live_records", "user_id", r.user().get("user_id")));
        mine.sort((a, b) -> Store.num(b, "record_id") - Store.num(a, "record_id"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> x : Store.page(mine, r.getInt("p", 1), SportsRoutes.PAGE)) {
            rows.add(Store.record("record_id", Store.num(x, "record_id"), "user_id", Store.num(x, "user_id"),
                    "log_id", Store.num(x, "log_id"), "room", Store.str(x, "room"), "vid", Store.str(x, "vid"),
                    "video_url", Store.str(x, "video_url"), "status", Store.num(x, "status"),
                    "log_name", Store.str(x, "log_name"), "log_pic", Store.str(x, "log_pic")));
        }
        return reply(rows.isEmpty() ? 0 : 1, rows.isEmpty() ? "还没有录播视频" : "获取成功", "data", Store.record("record", rows));
    }

    // params: key, mail; users.live_role becomes 1
    static Object applyLive(Request r) {
        Map<String, Object> u = r.user();
        Store.insert("live_applications", "apply_id", Store.record("user_id", u.get("user_id"),
                "mail", r.get("mail").trim(), "status", 1, "add_time", GroupRoutes.now()));
        u.put("live_role", 1);
        return reply(1, "申请成功，已开通直播");
    }
}
