// Stand-in for the app's backend, which can't be had: the caller's own sports groups (created and
// joined, page p of 10, newest first), creating a group with its cover, and applying to join one
// (a pending request in group_requests that the owner then approves).
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StubServer.reply;
import static server.StubServer.route;

final class GroupRoutes {

    private GroupRoutes() {
    }

    static void register() {
        route("/Home/user/my_create_team", r -> myGroups(r, true));
        route("/Home/user/my_join_team", r -> myGroups(r, false));
        route("/Home/sports/add_team", GroupRoutes::addTeam);
        route("/Home/sports/join_group", GroupRoutes::joinGroup);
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
}
