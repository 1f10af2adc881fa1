// Stand-in for the app's backend, which can't be had: the caller's own sports groups (created and
// joined, page p of 10, newest first), creating a group with its cover, applying to join one (a
// pending request in group_requests that the owner then approves), the owner's applications for
// studio entry and chains (kept in group_applications; the backend's review is not had here, so they
// pass at once and the group becomes a studio or a chain), the group's settings (the owner edits
// them; a member leaves, the owner's leaving dissolves the group), its members and experts (the owner
// removes them), and its announcements with replies.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static server.StubServer.reply;
import static server.StubServer.route;

/**
 * Binds each group path to a handler in register(), and every handler turns one Request into a
 * reply built by StubServer.reply. Handlers that need a group go through group(), which ends the
 * request by throwing StubServer.Halt with an error reply when group_id matches none, and
 * owner-only handlers go through owned(), which adds the same kind of stop for callers who do not
 * own the group. All state is kept in Store tables, which other routes read and write too: groups,
 * group_members, group_requests, group_applications, group_experts, group_notices, notice_replies
 * and uploads.
 */
final class GroupRoutes {

    private GroupRoutes() {
    }

    static void register() {
        route("/Home/user/my_create_team", r -> myGroups(r, true));
        route("/Home/user/my_join_team", r -> myGroups(r, false));
        route("/Home/sports/add_team", GroupRoutes::addTeam);
        route("/Home/sports/join_group", GroupRoutes::joinGroup);
        route("/home/sports/studio", r -> apply(r, "studio"));
        route("/home/sports/chain", r -> apply(r, "chain"));
        route("/home/sports/chain_approve", r -> apply(r, "chain_approve"));
        route("/Home/sports/get_group_info", GroupRoutes::groupInfo);
        route("/Home/sports/edit_group_info", GroupRoutes::editGroupInfo);
        route("/home/sports/brand_detail", GroupRoutes::brandDetail);
        route("/Home/sports/exit_group", GroupRoutes::exitGroup);
        route("/Home/sports/group_user_list", GroupRoutes::userList);
        route("/Home/sports/del_group_user", GroupRoutes::deleteUser);
        route("/home/user/expertsList", GroupRoutes::expertList);
        route("/home/user/deleteAction", GroupRoutes::deleteExpert);
        route("/Home/sports/notice_list", GroupRoutes::noticeList);
        route("/Home/sports/notice_detail", GroupRoutes::noticeDetail);
        route("/Home/sports/reply_notice", GroupRoutes::replyNotice);
        route("/Home/sports/add_notice", GroupRoutes::addNotice);
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** The group the request's group_id names; otherwise ends the request. */
    static Map<String, Object> group(Request r) {
        Map<String, Object> g = SportsRoutes.group(r.get("group_id").trim());
        if (g == null) {
            throw new StubServer.Halt(reply(0, "该团队不存在"));
        }
        return g;
    }

    /** The request's group, when the caller owns it; otherwise ends the request with what. */
    static Map<String, Object> owned(Request r, String what) {
        Map<String, Object> u = r.user();
        Map<String, Object> g = group(r);
        if (Store.num(g, "user_id") != Store.num(u, "user_id")) {
            throw new StubServer.Halt(reply(0, what));
        }
        return g;
    }

    static String date(int seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1000L * seconds));
    }

    /** Keeps an uploaded file as add_photos does and returns its path. */
    static String save(Request.Upload file) {
        String name = file.filename;
        int dot = name.lastIndexOf('.');
        Map<String, Object> rec = Store.insert("uploads", "id", Store.record("bytes", file.bytes));
        String path = "/Uploads/" + rec.get("id") + (dot >= 0 ? name.substring(dot).toLowerCase() : "");
        rec.put("path", path);
        return path;
    }

    // params: key, p; created: groups the caller owns; joined: groups the caller is a member of and does not own
    static Object myGroups(Request r, boolean created) {
        int uid = Store.num(r.user(), "user_id");
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> g : Store.all("groups")) {
            boolean own = Store.num(g, "user_id") == uid;
            if (created ? own : !own && SportsRoutes.members(g).contains(uid)) {
                mine.add(g);
            }
        }
        mine.sort((a, b) -> Store.num(b, "group_id") - Store.num(a, "group_id"));
        int p = r.getInt("p", 1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : Store.page(mine, p, SportsRoutes.PAGE)) {
            Map<String, Object> row = SportsRoutes.groupRow(g);
            row.put("longitude", Store.str(g, "longitude"));
            row.put("latitudu", Store.str(g, "latitude"));
            row.put("scale", row.get("count"));
            rows.add(row);
        }
        if (rows.isEmpty()) {
            return reply(0, p > 1 ? "没有更多数据了" : created ? "您还没有创建团" : "您还没有加入团", "data", rows);
        }
        return reply(1, "获取成功", "data", rows);
    }

    // params: key, name, slogan, address, cat_id, longitude, latitude; file part "file" (the cover)
    static Object addTeam(Request r) {
        Map<String, Object> u = r.user();
        Request.Upload cover = r.files.get("file");
        String name = r.get("name").trim();
        if (name.isEmpty()) {
            return reply(-1, "请填写团名称");
        }
        if (cover == null || cover.bytes.length == 0) {
            return reply(-1, "请选择团封面照片");
        }
        Map<String, Object> g = Store.insert("groups", "group_id", Store.record("user_id", u.get("user_id"),
                "name", name, "cover", save(cover), "slogan", r.get("slogan").trim(), "address", r.get("address").trim(),
                "longitude", r.get("longitude").trim(), "latitude", r.get("latitude").trim(),
                "cat_id", r.getInt("cat_id", 0), "type", 0, "is_studio", 0, "is_chain", 0, "business_time", "",
                "area", "", "contain_num", 0, "phone", "", "brand_logo", "", "brand_content", "",
                "brand_img", new ArrayList<String>(), "status", 1, "add_time", now(), "photo_show", 2));
        Store.insert("group_members", null, Store.record("group_id", g.get("group_id"), "user_id", u.get("user_id"),
                "add_time", now()));
        return reply(1, "创建成功", "data", Store.record("group_id", g.get("group_id"), "name", name, "cover", g.get("cover")));
    }

    // params: key, group_id
    static Object joinGroup(Request r) {
        Map<String, Object> u = r.user();
        Map<String, Object> g = group(r);
        int uid = Store.num(u, "user_id");
        if (SportsRoutes.members(g).contains(uid)) {
            return reply(0, "您已是该团成员");
        }
        for (Map<String, Object> q : Store.where("group_requests", "group_id", g.get("group_id"))) {
            if (Store.num(q, "user_id") == uid && Store.num(q, "status") == 0) {
                return reply(0, "您已申请加入该团，请等待团长审核");
            }
        }
        Store.insert("group_requests", "request_id", Store.record("user_id", uid, "group_id", g.get("group_id"),
                "status", 0, "show", 0, "add_time", now()));
        return reply(1, "申请已提交，请等待团长审核");
    }

    // studio (StudioEntryActivity): key, group_id, area (city), contact_ads, contact, phone, img, img1, img2, type 1;
    // chain (JoinChainActivity): key, group_id, contact, phone, contact_ads, type 2;
    // chain_approve (ChainApplicationActivity): key, group_id, contact, phone, area (city), type 1 group-category / 2 health-centre chain
    static Object apply(Request r, String kind) {
        Map<String, Object> g = owned(r, "只有团长可以提交申请");
        if (kind.equals("studio") && Store.num(g, "is_studio") == 1 || !kind.equals("studio") && Store.num(g, "is_chain") != 0) {
            return reply(0, kind.equals("studio") ? "该团已是工作室" : "该团已是连锁团");
        }
        for (String f : kind.equals("studio") ? new String[] {"area", "contact", "phone", "contact_ads", "img", "img1", "img2"}
                : kind.equals("chain") ? new String[] {"contact", "phone", "contact_ads"} : new String[] {"contact", "phone", "area"}) {
            if (r.get(f).trim().isEmpty()) {
                return reply(0, "请完整填写申请资料");
            }
        }
        Map<String, Object> a = Store.record("group_id", g.get("group_id"), "user_id", g.get("user_id"), "kind", kind,
                "type", r.getInt("type", 0), "status", 1, "add_time", now());
        for (String f : new String[] {"contact", "phone", "contact_ads", "area", "img", "img1", "img2"}) {
            a.put(f, r.get(f).trim());
        }
        Store.insert("group_applications", "apply_id", a);
        // the backend's staff review it; here it passes at once
        if (kind.equals("studio")) {
            g.put("is_studio", 1);
            g.put("type", 1);
            g.put("phone", Store.str(g, "phone").isEmpty() ? a.get("phone") : g.get("phone"));
        } else {
            g.put("is_chain", 1);
        }
        return reply(1, "提交成功");
    }

    // params: key, group_id
    static Object groupInfo(Request r) {
        r.user();
        Map<String, Object> g = group(r);
        Map<String, Object> d = Store.record("group_id", Store.num(g, "group_id"), "cover", Store.str(g, "cover"),
                "name", Store.str(g, "name"), "address", Store.str(g, "address"), "slogan", Store.str(g, "slogan"),
                "count", String.valueOf(SportsRoutes.members(g).size()), "photo_show", Store.num(g, "photo_show"),
                "business_time", Store.str(g, "business_time"), "area", Store.str(g, "area"),
                "contain_num", Store.num(g, "contain_num"), "phone", Store.str(g, "phone"),
                "brand_logo", Store.str(g, "brand_logo"), "brand_content", Store.str(g, "brand_content"));
        return reply(1, "获取成功", "data", d);
    }

    // params: key, group_id and any of name, slogan, photo_show, address (+ longitude, latitude), business_time,
    // area, phone, count (capacity, kept as contain_num), cover, brand_logo, brand_content, brand_img (comma list)
    static Object editGroupInfo(Request r) {
        Map<String, Object> g = owned(r, "只有团长可以修改团资料");
        if (r.has("name") && r.get("name").trim().isEmpty()) {
            return reply(0, "团名称不能为空");
        }
        if (r.has("count") && !r.get("count").trim().replaceFirst("人$", "").matches("\\d+")) {
            return reply(0, "请输入正确的人数");
        }
        for (String f : new String[] {"name", "slogan", "address", "longitude", "latitude", "business_time", "area",
                "phone", "cover", "brand_logo", "brand_content"}) {
            if (r.has(f)) {
                g.put(f, r.get(f).trim());
            }
        }
        if (r.has("photo_show")) {
            g.put("photo_show", r.getInt("photo_show", 2));
        }
        if (r.has("count")) {
            g.put("contain_num", Integer.parseInt(r.get("count").trim().replaceFirst("人$", "")));
        }
        if (r.has("brand_img")) {
            g.put("brand_img", Store.strings(Store.record("v", r.get("brand_img")), "v"));
        }
        return reply(1, "修改成功");
    }

    // params: key, group_id
    static Object brandDetail(Request r) {
        r.user();
        Map<String, Object> g = group(r);
        return reply(1, "获取成功", "data", Store.record("brand_img", Store.strings(g, "brand_img"),
                "brand_logo", Store.str(g, "brand_logo"), "brand_content", Store.str(g, "brand_content")));
    }

    // params: key, group_id; a member leaves; the owner's leaving dissolves the group
    static Object exitGroup(Request r) {
        int uid = Store.num(r.user(), "user_id");
        Map<String, Object> g = group(r);
        List<Map<String, Object>> rows = Store.where("group_members", "group_id", g.get("group_id"));
        if (Store.num(g, "user_id") == uid) {
            for (Map<String, Object> m : rows) {
                Store.remove("group_members", m);
            }
            Store.remove("groups", g);
            return reply(1, "已解散该团");
        }
        for (Map<String, Object> m : rows) {
            if (Store.num(m, "user_id") == uid) {
                Store.remove("group_members", m);
                return reply(1, "已退出该团");
            }
        }
        return reply(0, "您不是该团成员");
    }

    // params: key, group_id, p; data{is_boss, users[{user_id, user_name, head_img, add_time}]}, the owner first
    static Object userList(Request r) {
        int uid = Store.num(r.user(), "user_id");
        Map<String, Object> g = group(r);
        List<Map<String, Object>> users = new ArrayList<>();
        for (int id : Store.page(new ArrayList<>(SportsRoutes.members(g)), r.getInt("p", 1), SportsRoutes.PAGE)) {
            Map<String, Object> u = Store.find("users", "user_id", id);
            int joined = Store.num(g, "add_time");
            for (Map<String, Object> m : Store.where("group_members", "group_id", g.get("group_id"))) {
                joined = Store.num(m, "user_id") == id ? Store.num(m, "add_time") : joined;
            }
            users.add(Store.record("user_id", id, "user_name", u == null ? "" : Store.str(u, "user_name"),
                    "head_img", u == null ? "" : Store.str(u, "head_img"),
                    "add_time", (id == Store.num(g, "user_id") ? "团长 " : "") + date(joined) + " 加入"));
        }
        if (users.isEmpty()) {
            return reply(0, "没有更多数据了");
        }
        return reply(1, "获取成功", "data", Store.record("is_boss", uid == Store.num(g, "user_id") ? 1 : 0, "users", users));
    }

    // params: key, group_id, user_id
    static Object deleteUser(Request r) {
        Map<String, Object> g = owned(r, "只有团长可以移出成员");
        if (r.get("user_id").trim().equals(Store.str(g, "user_id"))) {
            return reply(0, "不能移出团长");
        }
        for (Map<String, Object> m : Store.where("group_members", "group_id", g.get("group_id"))) {
            if (Store.str(m, "user_id").equals(r.get("user_id").trim())) {
                Store.remove("group_members", m);
                return reply(1, "已移出本团");
            }
        }
        return reply(0, "该用户不是本团成员");
    }

    // params: key, group_id, p; the admitted experts
    static Object expertList(Request r) {
        r.user();
        Map<String, Object> g = group(r);
        List<Map<String, Object>> admitted = new ArrayList<>();
        for (Map<String, Object> e : Store.where("group_experts", "group_id", g.get("group_id"))) {
            if (Store.num(e, "status") == 1) {
                admitted.add(e);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> e : Store.page(admitted, r.getInt("p", 1), SportsRoutes.PAGE)) {
            Map<String, Object> id = HealthRoutes.identityOf(e.get("user_id"));
            Map<String, Object> u = Store.find("users", "user_id", e.get("user_id"));
            rows.add(Store.record("enter_id", Store.num(e, "enter_id"), "user_id", Store.num(e, "user_id"),
                    "group_id", Store.num(e, "group_id"), "status", 1, "add_time", Store.num(e, "add_time"),
                    "username", id != null ? Store.str(id, "real_name") : u == null ? "" : Store.str(u, "user_name"),
                    "head_img", id != null ? HealthRoutes.head(id) : u == null ? "" : Store.str(u, "head_img")));
        }
        return rows.isEmpty() ? reply(0, "暂无专家", "data", rows) : reply(1, "获取成功", "data", rows);
    }

    // params: key, group_id, enter_id
    static Object deleteExpert(Request r) {
        Map<String, Object> g = owned(r, "只有团长可以删除专家");
        for (Map<String, Object> e : Store.where("group_experts", "enter_id", r.get("enter_id").trim())) {
            if (Store.str(e, "group_id").equals(Store.str(g, "group_id"))) {
                Store.remove("group_experts", e);
                return reply(1, "删除成功");
            }
        }
        return reply(0, "该专家不在本团");
    }

    // params: key, group_id, page; data{boss, notices[{notice_id, add_time, content, count (replies)}]}, newest first
    static Object noticeList(Request r) {
        int uid = Store.num(r.user(), "user_id");
        Map<String, Object> g = group(r);
        List<Map<String, Object>> all = Store.where("group_notices", "group_id", g.get("group_id"));
        all.sort((a, b) -> Store.num(b, "notice_id") - Store.num(a, "notice_id"));
        int p = r.getInt("page", 1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> n : Store.page(all, p, SportsRoutes.PAGE)) {
            rows.add(Store.record("notice_id", Store.num(n, "notice_id"), "add_time", Store.str(n, "add_time"),
                    "content", Store.str(n, "content"), "count", Store.where("notice_replies", "notice_id", n.get("notice_id")).size()));
        }
        if (rows.isEmpty() && p > 1) {
            return reply(0, "没有更多数据了");
        }
        return reply(1, rows.isEmpty() ? "暂无公告" : "获取成功", "data",
                Store.record("boss", uid == Store.num(g, "user_id") ? 1 : 0, "notices", rows));
    }

    static Map<String, Object> notice(Request r, Map<String, Object> g) {
        for (Map<String, Object> n : Store.where("group_notices", "notice_id", r.get("notice_id").trim())) {
            if (Store.str(n, "group_id").equals(Store.str(g, "group_id"))) {
                return n;
            }
        }
        throw new StubServer.Halt(reply(0, "该公告不存在"));
    }

    // params: key, group_id, notice_id; data{add_time, content, reply[{user_name, content}]}
    static Object noticeDetail(Request r) {
        r.user();
        Map<String, Object> n = notice(r, group(r));
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Map<String, Object> q : Store.where("notice_replies", "notice_id", n.get("notice_id"))) {
            Map<String, Object> u = Store.find("users", "user_id", q.get("user_id"));
            replies.add(Store.record("user_name", u == null ? "" : Store.str(u, "user_name"), "content", Store.str(q, "content")));
        }
        return reply(1, "获取成功", "data", Store.record("add_time", Store.str(n, "add_time"),
                "content", Store.str(n, "content"), "reply", replies));
    }

    // params: key, group_id, notice_id, content; members only
    static Object replyNotice(Request r) {
        int uid = Store.num(r.user(), "user_id");
        Map<String, Object> g = group(r);
        Map<String, Object> n = notice(r, g);
        if (!SportsRoutes.members(g).contains(uid)) {
            return reply(0, "加入该团后才能回复");
        }
        if (r.get("content").trim().isEmpty()) {
            return reply(0, "请输入回复内容");
        }
        Store.insert("notice_replies", "reply_id", Store.record("notice_id", n.get("notice_id"), "user_id", uid,
                "content", r.get("content").trim(), "add_time", now()));
        return reply(1, "回复成功");
    }

    // params: key, group_id, content; the owner only
    static Object addNotice(Request r) {
        Map<String, Object> g = owned(r, "只有团长可以发布公告");
        if (r.get("content").trim().isEmpty()) {
            return reply(0, "请输入公告内容");
        }
        Store.insert("group_notices", "notice_id", Store.record("group_id", g.get("group_id"),
                "user_id", g.get("user_id"), "content", r.get("content").trim(), "add_time", now()));
        return reply(1, "发布成功");
    }
}
