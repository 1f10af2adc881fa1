// Stand-in for the app's backend, which can't be had: sports groups, their activities and courses as
// the team, activity and course tabs and the search list them (filter cat_id and group_id, search
// title in the name, page p of 10, newest first) and as their detail pages show them, with the
// caller's own marks (owner, member, signed up) taken from the `key`.
package server;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StubServer.reply;
import static server.StubServer.route;

/**
 * Each path bound in register goes to one handler that reads the request, queries Store and
 * returns a reply map; the class keeps no state. The list handlers filter with search, cut one
 * page with Store.page, shape each record with groupRow or row, and let listReply give status 0 to
 * an empty page. Activities and courses share one code path, told apart by the kind and id field
 * passed in. The detail handlers start from the row or groupRow map and add fields; a request
 * without a viewer counts as user id 0, which never earns the owner or initiator mark.
 */
final class SportsRoutes {

    static final int PAGE = 10;

    private SportsRoutes() {
    }

    static void register() {
        route("/Home/movement/group_list", SportsRoutes::groupList);
        route("/Home/sports/group_detail", SportsRoutes::groupDetail);
        route("/Home/activity/activity_list", r -> list(r, "activities", "activity_id"));
        route("/Home/activity/activity_info", r -> detail(r, "activities", "activity_id", false));
        route("/Home/sports/course_list", r -> list(r, "courses", "course_id"));
        route("/Home/sports/course_info", r -> detail(r, "courses", "course_id", false));
        route("/Home/sports/characteristic_info", r -> detail(r, "courses", "course_id", true));
    }

    /** A list page: status 1 with rows, or 0 and an empty list past the end (or when nothing matches). */
    static Object listReply(List<Map<String, Object>> rows) {
        return rows.isEmpty() ? reply(0, "没有更多数据了", "data", rows) : reply(1, "获取成功", "data", rows);
    }

    /** The records of kind that match the request's non-empty cat_id, group_id and title, newest first. */
    static List<Map<String, Object>> search(Request r, String kind, String idField) {
        String cat = r.get("cat_id").trim();
        String group = r.get("group_id").trim();
        String title = r.get("title").trim().toLowerCase();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> rec : Store.all(kind)) {
            if ((cat.isEmpty() || cat.equals("0") || Store.str(rec, "cat_id").equals(cat))
                    && (group.isEmpty() || Store.str(rec, "group_id").equals(group))
                    && Store.str(rec, "name").toLowerCase().contains(title)) {
                out.add(rec);
            }
        }
        out.sort((a, b) -> Store.num(b, idField) - Store.num(a, idField));
        return out;
    }

    static Map<String, Object> group(Object groupId) {
        return Store.find("groups", "group_id", groupId);
    }

    /** The avatars of users, by id. */
    static List<String> heads(Iterable<Integer> userIds) {
        List<String> out = new ArrayList<>();
        for (int id : userIds) {
            Map<String, Object> u = Store.find("users", "user_id", id);
            out.add(u == null ? "" : Store.str(u, "head_img"));
        }
        return out;
    }

    /** The owner first, then the members. */
    static Set<Integer> members(Map<String, Object> g) {
        Set<Integer> ids = new LinkedHashSet<>();
        ids.add(Store.num(g, "user_id"));
        for (Map<String, Object> m : Store.where("group_members", "group_id", g.get("group_id"))) {
            ids.add(Store.num(m, "user_id"));
        }
        return ids;
    }

    /** The sign-ups of an activity or course. */
    static List<Map<String, Object>> signups(String kind, String idField, Object id) {
        return Store.where(kind.equals("activities") ? "activity_signups" : "course_signups", idField, id);
    }

    static Map<String, Object> groupRow(Map<String, Object> g) {
        return Store.record("group_id", Store.num(g, "group_id"), "name", Store.str(g, "name"),
                "cover", Store.str(g, "cover"), "slogan", Store.str(g, "slogan"), "address", Store.str(g, "address"),
                "cat_id", Store.num(g, "cat_id"), "cat_name", HomeRoutes.catName(g.get("cat_id")),
                "is_studio", Store.num(g, "is_studio"), "is_chain", Store.num(g, "is_chain"),
                "count", members(g).size());
    }

    /** An activity or course as the lists and the group page show it. */
    static Map<String, Object> row(Map<String, Object> rec, String kind, String idField) {
        Map<String, Object> g = group(rec.get("group_id"));
        List<Integer> users = new ArrayList<>();
        for (Map<String, Object> s : signups(kind, idField, rec.get(idField))) {
            users.add(Store.num(s, "user_id"));
        }
        return Store.record(idField, Store.num(rec, idField), "name", Store.str(rec, "name"),
                "cover", Store.str(rec, "cover"), "cat_id", Store.num(rec, "cat_id"),
                "cat_name", HomeRoutes.catName(rec.get("cat_id")), "price", Store.money(rec, "price"),
                "address", Store.str(rec, "address"),
                "scope_start_time", Store.str(rec, "scope_start_time"), "scope_end_time", Store.str(rec, "scope_end_time"),
                "specific_start_time", Store.str(rec, "specific_start_time"),
                "specific_end_time", Store.str(rec, "specific_end_time"),
                "group_id", Store.num(rec, "group_id"), "status", Store.num(rec, "status"),
                "group_name", g == null ? "" : Store.str(g, "name"), "count", users.size(), "head_img", heads(users));
    }

    // params: cat_id, title, p (SportGroupListActivity: cat_id, p)
    static Object groupList(Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : Store.page(search(r, "groups", "group_id"), r.getInt("p", 1), PAGE)) {
            rows.add(groupRow(g));
        }
        return listReply(rows);
    }

    // params: key, cat_id, group_id, title, p
    static Object list(Request r, String kind, String idField) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> rec : Store.page(search(r, kind, idField), r.getInt("p", 1), PAGE)) {
            rows.add(row(rec, kind, idField));
        }
        return listReply(rows);
    }

    // params: key, group_id
    static Object groupDetail(Request r) {
        Map<String, Object> g = group(r.get("group_id").trim());
        if (g == null) {
            return reply(0, "该团队不存在");
        }
        Map<String, Object> me = r.viewer();
        int uid = me == null ? 0 : Store.num(me, "user_id");
        Object gid = g.get("group_id");
        Set<Integer> members = members(g);
        Map<String, Object> d = groupRow(g);
        d.put("longitude", Store.str(g, "longitude"));
        d.put("latitudu", Store.str(g, "latitude"));
        d.put("user_id", Store.num(g, "user_id"));
        d.put("type", Store.num(g, "type"));
        d.put("business_time", Store.str(g, "business_time"));
        d.put("area", Store.str(g, "area"));
        d.put("contain_num", Store.num(g, "contain_num"));
        d.put("brand_logo", Store.str(g, "brand_logo"));
        d.put("brand_content", Store.str(g, "brand_content"));
        d.put("brand_img", Store.strings(g, "brand_img"));
        d.put("status", Store.num(g, "status"));
        d.put("add_time", Store.num(g, "add_time"));
        d.put("photo_show", Store.num(g, "photo_show"));
        d.put("share_url", HomeRoutes.shareUrl("group", "group_id", Store.num(g, "group_id")));
        d.put("head_img", heads(members));
        for (String[] k : new String[][] {{"courses", "course_id", "course", "cou"}, {"activities", "activity_id", "activity", "act"}}) {
            List<Map<String, Object>> all = Store.where(k[0], "group_id", gid);
            all.sort((a, b) -> Store.num(b, k[1]) - Store.num(a, k[1]));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> rec : Store.page(all, 1, 3)) {
                rows.add(row(rec, k[0], k[1]));
            }
            d.put(k[2], all.size());
            d.put(k[3], rows);
        }
        List<Map<String, Object>> experts = new ArrayList<>();
        for (Map<String, Object> e : Store.where("group_experts", "group_id", gid)) {
            Map<String, Object> id = HealthRoutes.identityOf(e.get("user_id"));
            if (Store.num(e, "status") == 1 && id != null) {
                experts.add(Store.record("id", Store.num(id, "id"), "user_id", Store.num(id, "user_id"),
                        "real_name", Store.str(id, "real_name"), "head_img", HealthRoutes.head(id),
                        "identity", HealthRoutes.typeName(id.get("identity_id"))));
            }
        }
        d.put("experts_num", experts.size());
        d.put("experts", experts);
        d.put("telephone", Store.str(g, "phone"));
        List<Map<String, Object>> notices = Store.where("group_notices", "group_id", gid);
        d.put("notice", notices.size());
        d.put("notice_content", notices.isEmpty() ? "" : Store.str(notices.get(notices.size() - 1), "content"));
        d.put("dynamic", Store.where("group_dynamics", "group_id", gid).size());
        List<String> photos = new ArrayList<>();
        for (Map<String, Object> a : Store.where("albums", "group_id", gid)) {
            for (Map<String, Object> p : Store.where("album_photos", "alb_id", a.get("alb_id"))) {
                photos.add(Store.str(p, "img"));
            }
        }
        d.put("photo", photos.size());
        d.put("photo_cover", Store.page(photos, 1, 4));
        d.put("is_boss", uid != 0 && uid == Store.num(g, "user_id") ? 1 : 0);
        d.put("join", members.contains(uid) ? 1 : 0);
        return reply(1, "获取成功", "data", d);
    }

    // params: key, activity_id or course_id; data{course{...}, head_img[]} (named course for both)
    static Object detail(Request r, String kind, String idField, boolean medical) {
        Map<String, Object> rec = Store.find(kind, idField, r.get(idField).trim());
        if (rec == null) {
            return reply(0, kind.equals("activities") ? "该活动不存在" : "该课程不存在");
        }
        Map<String, Object> me = r.viewer();
        int uid = me == null ? 0 : Store.num(me, "user_id");
        Map<String, Object> g = group(rec.get("group_id"));
        Map<String, Object> c = row(rec, kind, idField);
        Object heads = c.remove("head_img");
        Map<String, Object> mine = null;
        for (Map<String, Object> s : signups(kind, idField, rec.get(idField))) {
            if (Store.num(s, "user_id") == uid) {
                mine = s;
            }
        }
        Map<String, Object> order = mine == null ? null : Store.find("orders", "order_id", mine.get("order_id"));
        c.put("user_id", Store.num(rec, "user_id"));
        c.put("scale", Store.str(rec, "scale"));
        c.put("content", Store.str(rec, "content"));
        c.put("visible_city", Store.str(rec, "visible_city"));
        c.put("content_img", Store.strings(rec, "content_img"));
        c.put("add_time", Store.str(rec, "add_time"));
        c.put("group_cat_id", g == null ? 0 : Store.num(g, "cat_id"));
        c.put("share_url", HomeRoutes.shareUrl(kind.equals("activities") ? "activity" : "course", idField, Store.num(rec, idField)));
        c.put("order_id", mine == null ? 0 : Store.num(mine, "order_id"));
        c.put("account", order == null ? 0 : Store.num(order, "account"));
        c.put("initiator", uid != 0 && uid == Store.num(rec, "user_id") ? 1 : 0);
        c.put("sign", mine != null ? 1 : 0);
        if (medical) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> m : Store.where("course_medical", "course_id", rec.get(idField))) {
                items.add(Store.record("title", Store.str(m, "title"), "purpose", Store.str(m, "purpose"),
                        "attention", Store.str(m, "attention"), "content", Store.str(m, "content")));
            }
            c.put("medical", items);
        }
        return reply(1, "获取成功", "data", Store.record("course", c, "head_img", heads));
    }
}
