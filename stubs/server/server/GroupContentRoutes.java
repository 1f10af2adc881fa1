// Stand-in for the app's backend, which can't be had: what a sports group holds and does. Its feed
// (posts with photos, likes and replies, page of 10), its photo albums, and its activities: signing
// up, stopping sign-up, cancelling, the sign-ups the initiator sees, publishing one in a group one
// leads, and the caller's created and joined activities. Members (owner and group_members) post and
// add albums and photos; only an author deletes a post or reply; only an initiator manages an activity.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static server.StubServer.reply;
import static server.StubServer.route;

final class GroupContentRoutes {

    private GroupContentRoutes() {
    }

    static void register() {
        route("/Home/dynamic/dynamic_list", GroupContentRoutes::dynamicList);
        route("/Home/dynamic/dynamic_detail", GroupContentRoutes::dynamicDetail);
        route("/Home/dynamic/add_dynamic", GroupContentRoutes::addDynamic);
        route("/Home/dynamic/dynamic_like", r -> like(r, "dynamic_likes", "dynamic_id", dynamic(r)));
        route("/Home/dynamic/del_dynamic", GroupContentRoutes::delDynamic);
        route("/Home/dynamic/reply_dynamic", GroupContentRoutes::replyDynamic);
        route("/Home/dynamic/reply_like", r -> like(r, "reply_likes", "reply_id", found(
                Store.find("dynamic_replies", "reply_id", r.get("reply_id").trim()), "该回复不存在")));
        route("/Home/dynamic/del_reply", GroupContentRoutes::delReply);
        route("/Home/sports/album_list", GroupContentRoutes::albumList);
        route("/Home/sports/album_photo_list", GroupContentRoutes::albumPhotos);
        route("/Home/sports/add_album", GroupContentRoutes::addAlbum);
        route("/Home/sports/edit_photo_album", GroupContentRoutes::editAlbum);
        route("/Home/sports/del_photo_album", GroupContentRoutes::delAlbum);
        route("/Home/sports/add_phtot_album", GroupContentRoutes::addAlbumPhotos);
        route("/Home/activity/activity_sign", GroupContentRoutes::activitySign);
        route("/Home/activity/stop_sign", GroupContentRoutes::stopSign);
        route("/Home/activity/cancel_activity", GroupContentRoutes::cancelActivity);
        route("/Home/activity/sign_user_list", GroupContentRoutes::signUsers);
        route("/Home/activity/add_activity", GroupContentRoutes::addActivity);
        route("/Home/user/my_create_activity", r -> myActivities(r, true));
        route("/Home/user/my_join_activity", r -> myActivities(r, false));
    }

    static String time() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** The record, or ends the request with status 0 and msg. */
    static Map<String, Object> found(Map<String, Object> rec, String msg) {
        if (rec == null) {
            throw new StubServer.Halt(reply(0, msg));
        }
        return rec;
    }

    static int uid(Map<String, Object> user) {
        return user == null ? 0 : Store.num(user, "user_id");
    }

    /** Ends the request unless the caller is the group's owner or a member. */
    static void member(Map<String, Object> u, Object groupId) {
        Map<String, Object> g = found(SportsRoutes.group(groupId), "该团队不存在");
        if (!SportsRoutes.members(g).contains(uid(u))) {
            throw new StubServer.Halt(reply(0, "请先加入该团"));
        }
    }

    static boolean has(String kind, String idField, Object id, int user) {
        for (Map<String, Object> m : Store.where(kind, idField, id)) {
            if (Store.num(m, "user_id") == user) {
                return true;
            }
        }
        return false;
    }

    static Map<String, Object> author(Map<String, Object> rec) {
        Map<String, Object> u = Store.find("users", "user_id", rec.get("user_id"));
        return u == null ? Store.record() : u;
    }

    // ------------------------------------------------------------------ the feed

    static Map<String, Object> dynamic(Request r) {
        return found(Store.find("group_dynamics", "dynamic_id", r.get("dynamic_id").trim()), "该动态不存在");
    }

    static Map<String, Object> post(Map<String, Object> d, int viewer) {
        Map<String, Object> u = author(d);
        return Store.record("dynamic_id", Store.num(d, "dynamic_id"), "head_img", Store.str(u, "head_img"),
                "user_name", Store.str(u, "user_name"), "add_time", Store.str(d, "add_time"),
                "content", Store.str(d, "content"), "photo", Store.strings(d, "photo"),
                "is_my", Store.num(d, "user_id") == viewer ? 1 : 0);
    }

    // params: key, group_id, page
    static Object dynamicList(Request r) {
        Map<String, Object> g = found(SportsRoutes.group(r.get("group_id").trim()), "该团队不存在");
        int me = uid(r.viewer());
        List<Map<String, Object>> all = Store.where("group_dynamics", "group_id", g.get("group_id"));
        all.sort((a, b) -> Store.num(b, "dynamic_id") - Store.num(a, "dynamic_id"));
        List<Map<String, Object>> rows = new ArrayList<>();
        int page = r.getInt("page", 1);
        for (Map<String, Object> d : Store.page(all, page, SportsRoutes.PAGE)) {
            Map<String, Object> row = post(d, me);
            row.put("is_like", has("dynamic_likes", "dynamic_id", d.get("dynamic_id"), me) ? 1 : 0);
            rows.add(row);
        }
        // the first page is a success even when empty, so that a refresh clears the last deleted post
        return page > 1 ? SportsRoutes.listReply(rows) : reply(1, "获取成功", "data", rows);
    }

    // params: key, dynamic_id, page; the post and page of its replies, oldest first (empty past the end)
    static Object dynamicDetail(Request r) {
        Map<String, Object> d = dynamic(r);
        int me = uid(r.viewer());
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Map<String, Object> x : Store.page(Store.where("dynamic_replies", "dynamic_id", d.get("dynamic_id")),
                r.getInt("page", 1), SportsRoutes.PAGE)) {
            Map<String, Object> u = author(x);
            replies.add(Store.record("reply_id", Store.num(x, "reply_id"), "head_img", Store.str(u, "head_img"),
                    "user_name", Store.str(u, "user_name"), "reply_time", Store.str(x, "reply_time"),
                    "content", Store.str(x, "content"), "re_is_my", Store.num(x, "user_id") == me ? 1 : 0,
                    "re_is_like", has("reply_likes", "reply_id", x.get("reply_id"), me) ? 1 : 0));
        }
        Map<String, Object> dyn = post(d, me);
        dyn.remove("dynamic_id");
        return reply(1, "获取成功", "data", Store.record("dynamic", dyn, "reply", replies));
    }

    // params: key, group_id, content, photo (comma-joined paths)
    static Object addDynamic(Request r) {
        Map<String, Object> u = r.user();
        member(u, r.get("group_id").trim());
        String content = r.get("content").trim();
        List<String> photos = Store.strings(Store.record("p", r.get("photo")), "p");
        if (content.isEmpty() && photos.isEmpty()) {
            return reply(0, "请输入动态内容");
        }
        Store.insert("group_dynamics", "dynamic_id", Store.record("group_id", r.getInt("group_id", 0),
                "user_id", uid(u), "content", content, "photo", photos, "add_time", String.valueOf(GroupRoutes.now())));
        return reply(1, "发布成功");
    }

    /** Likes the record for the caller, or takes the like back. */
    static Object like(Request r, String kind, String idField, Map<String, Object> rec) {
        int me = uid(r.user());
        for (Map<String, Object> l : Store.where(kind, idField, rec.get(idField))) {
            if (Store.num(l, "user_id") == me) {
                Store.remove(kind, l);
                return reply(1, "已取消点赞");
            }
        }
        Store.insert(kind, null, Store.record(idField, rec.get(idField), "user_id", me));
        return reply(1, "点赞成功");
    }

    static Object delDynamic(Request r) {
        Map<String, Object> u = r.user();
        Map<String, Object> d = dynamic(r);
        if (Store.num(d, "user_id") != uid(u)) {
            return reply(0, "只能删除自己的动态");
        }
        Store.remove("group_dynamics", d);
        for (Map<String, Object> x : Store.where("dynamic_replies", "dynamic_id", d.get("dynamic_id"))) {
            Store.remove("dynamic_replies", x);
        }
        return reply(1, "删除成功");
    }

    // params: key, dynamic_id, content
    static Object replyDynamic(Request r) {
        Map<String, Object> u = r.user();
        Map<String, Object> d = dynamic(r);
        String content = r.get("content").trim();
        if (content.isEmpty()) {
            return reply(0, "请输入回复内容");
        }
        Store.insert("dynamic_replies", "reply_id", Store.record("dynamic_id", d.get("dynamic_id"),
                "user_id", uid(u), "content", content, "reply_time", time()));
        return reply(1, "回复成功");
    }

    static Object delReply(Request r) {
        Map<String, Object> u = r.user();
        Map<String, Object> x = found(Store.find("dynamic_replies", "reply_id", r.get("reply_id").trim()), "该回复不存在");
        if (Store.num(x, "user_id") != uid(u)) {
            return reply(0, "只能删除自己的回复");
        }
        Store.remove("dynamic_replies", x);
        return reply(1, "删除成功");
    }

    // ------------------------------------------------------------------ albums

    static Map<String, Object> album(Request r) {
        return found(Store.find("albums", "alb_id", r.get("alb_id").trim()), "该相册不存在");
    }

    /** Ends the request unless the caller made the album or owns its group. */
    static void albumOwner(Map<String, Object> u, Map<String, Object> a) {
        Map<String, Object> g = SportsRoutes.group(a.get("group_id"));
        if (Store.num(a, "user_id") != uid(u) && (g == null || Store.num(g, "user_id") != uid(u))) {
            throw new StubServer.Halt(reply(0, "只有相册的创建者可以修改"));
        }
    }

    // params: key, group_id; data{album[]{alb_id, name, cover, count}}
    static Object albumList(Request r) {
        Map<String, Object> g = found(SportsRoutes.group(r.get("group_id").trim()), "该团队不存在");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : Store.where("albums", "group_id", g.get("group_id"))) {
            rows.add(Store.record("alb_id", Store.num(a, "alb_id"), "name", Store.str(a, "name"),
                    "cover", Store.str(a, "cover"), "count", Store.where("album_photos", "alb_id", a.get("alb_id")).size()));
        }
        return reply(1, "获取成功", "data", Store.record("album", rows));
    }

    // params: key, alb_id; data[]{img}
    static Object albumPhotos(Request r) {
        Map<String, Object> a = album(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : Store.where("album_photos", "alb_id", a.get("alb_id"))) {
            rows.add(Store.record("img", Store.str(p, "img")));
        }
        return reply(1, "获取成功", "data", rows);
    }

    // params: key, group_id, name; file part "file" (the cover)
    static Object addAlbum(Request r) {
        Map<String, Object> u = r.user();
        member(u, r.get("group_id").trim());
        Request.Upload cover = r.files.get("file");
        if (r.get("name").trim().isEmpty()) {
            return reply(0, "请输入相册名称");
        }
        if (cover == null || cover.bytes.length == 0) {
            return reply(0, "请选择相册封面");
        }
        Store.insert("albums", "alb_id", Store.record("group_id", r.getInt("group_id", 0), "user_id", uid(u),
                "name", r.get("name").trim(), "cover", GroupRoutes.save(cover), "add_time", GroupRoutes.now()));
        return reply(1, "创建成功");
    }

    // params: key, alb_id, name, cover (a path)
    static Object editAlbum(Request r) {
        Map<String, Object> u = r.user();
        Map<String, Object> a = album(r);
        albumOwner(u, a);
        if (r.get("name").trim().isEmpty()) {
            return reply(0, "请输入相册名称");
        }
        a.put("name", r.get("name").trim());
        if (!r.get("cover").trim().isEmpty()) {
            a.put("cover", r.get("cover").trim());
        }
        return reply(1, "修改成功");
    }

    static Object delAlbum(Request r) {
        Map<String, Object> u = r.user();
        Map<String, Object> a = album(r);
        albumOwner(u, a);
        Store.remove("albums", a);
        for (Map<String, Object> p : Store.where("album_photos", "alb_id", a.get("alb_id"))) {
            Store.remove("album_photos", p);
        }
        return reply(1, "删除成功");
    }

    // params: key, alb_id, img (comma-joined paths)
    static Object addAlbumPhotos(Request r) {
        Map<String, Object> u = r.user();
        Map<String, Object> a = album(r);
        member(u, a.get("group_id"));
        List<String> imgs = Store.strings(Store.record("i", r.get("img")), "i");
        if (imgs.isEmpty()) {
            return reply(0, "请选择照片");
        }
        for (String img : imgs) {
            Store.insert("album_photos", "photo_id", Store.record("alb_id", a.get("alb_id"), "user_id", uid(u), "img", img));
        }
        return reply(1, "上传成功");
    }

    // ------------------------------------------------------------------ activities

    static Map<String, Object> activity(Request r) {
        return found(Store.find("activities", "activity_id", r.get("activity_id").trim()), "该活动不存在");
    }

    static void initiator(Map<String, Object> u, Map<String, Object> a) {
        if (Store.num(a, "user_id") != uid(u)) {
            throw new StubServer.Halt(reply(0, "只有该活动发布者可以操作"));
        }
    }

    // params: key, activity_id, real_name, phone (free activities; a fee is paid through an order)
    static Object activitySign(Request r) {
        Map<String, Object> u = r.user();
        Map<String, Object> a = activity(r);
        List<Map<String, Object>> signups = SportsRoutes.signups("activities", "activity_id", a.get("activity_id"));
        int limit = Store.num(Store.record("s", Store.str(a, "scale").replaceAll("\\D", "")), "s");
        if (Store.num(a, "status") != 0) {
            return reply(0, "该活动已停止报名");
        }
        if (has("activity_signups", "activity_id", a.get("activity_id"), uid(u))) {
            return reply(0, "您已报名该活动");
        }
        if (limit > 0 && signups.size() >= limit) {
            return reply(0, "报名人数已满");
        }
        if (Store.money(a, "price").doubleValue() > 0) {
            return reply(0, "该活动需支付报名费");
        }
        signUp(a.get("activity_id"), uid(u), r.get("real_name").trim(), r.get("phone").trim(), 0);
        return reply(1, "报名成功");
    }

    /** Signs the user up for the activity; orderId: the paid order of a fee, 0 when free. */
    static void signUp(Object activityId, int userId, String realName, String phone, int orderId) {
        Store.insert("activity_signups", null, Store.record("activity_id", activityId, "user_id", userId,
                "real_name", realName, "phone", phone, "order_id", orderId, "add_time", GroupRoutes.now()));
    }

    static Object stopSign(Request r) {
        Map<String, Object> u = r.user();
        Map<String, Object> a = activity(r);
        initiator(u, a);
        if (Store.num(a, "status") != 0) {
            return reply(0, "该活动已停止报名");
        }
        a.put("status", 1);
        return reply(1, "已停止报名");
    }

    static Object cancelActivity(Request r) {
        Map<String, Object> u = r.user();
        Map<String, Object> a = activity(r);
        initiator(u, a);
        Store.remove("activities", a);
        for (Map<String, Object> s : SportsRoutes.signups("activities", "activity_id", a.get("activity_id"))) {
            Store.remove("activity_signups", s);
        }
        return reply(1, "活动已取消");
    }

    // params: key, activity_id, p; data[]{user_id, real_name, phone, head_img}
    static Object signUsers(Request r) {
        Map<String, Object> u = r.user();
        Map<String, Object> a = activity(r);
        initiator(u, a);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> s : Store.page(SportsRoutes.signups("activities", "activity_id", a.get("activity_id")),
                r.getInt("p", 1), SportsRoutes.PAGE)) {
            Map<String, Object> who = author(s);
            rows.add(Store.record("user_id", Store.num(s, "user_id"),
                    "real_name", s.containsKey("real_name") ? Store.str(s, "real_name") : Store.str(who, "user_name"),
                    "phone", s.containsKey("phone") ? Store.str(s, "phone") : Store.str(who, "phone"),
                    "head_img", Store.str(who, "head_img")));
        }
        return rows.isEmpty() ? reply(0, r.getInt("p", 1) > 1 ? "没有更多数据了" : "还没有人报名", "data", rows)
                : reply(1, "获取成功", "data", rows);
    }

    // params: key, group_id, name, the 4 times, address, scale, visible_city, cat_id, price, content,
    // content_img (comma-joined paths); file part "file" (the cover)
    static Object addActivity(Request r) {
        Map<String, Object> u = r.user();
        Map<String, Object> g = found(SportsRoutes.group(r.get("group_id").trim()), "该团队不存在");
        if (Store.num(g, "user_id") != uid(u)) {
            return reply(0, "只有团长可以发布活动");
        }
        Request.Upload cover = r.files.get("file");
        if (r.get("name").trim().isEmpty()) {
            return reply(0, "请输入活动名称");
        }
        if (cover == null || cover.bytes.length == 0) {
            return reply(0, "请设置活动封面图片");
        }
        Map<String, Object> a = Store.record("group_id", g.get("group_id"), "user_id", uid(u),
                "cover", GroupRoutes.save(cover), "cat_id", r.getInt("cat_id", 0), "price", r.get("price").trim());
        for (String f : new String[] {"name", "address", "scope_start_time", "scope_end_time", "specific_start_time",
                "specific_end_time", "scale", "visible_city", "content"}) {
            a.put(f, r.get(f).trim());
        }
        a.put("content_img", Store.strings(Store.record("i", r.get("content_img")), "i"));
        a.put("status", 0);
        a.put("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        Store.insert("activities", "activity_id", a);
        return reply(1, "发布成功");
    }

    // params: key, p; created: the caller initiated them; joined: the caller signed up
    static Object myActivities(Request r, boolean created) {
        int me = uid(r.user());
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> a : Store.all("activities")) {
            if (created ? Store.num(a, "user_id") == me : has("activity_signups", "activity_id", a.get("activity_id"), me)) {
                mine.add(a);
            }
        }
        mine.sort((a, b) -> Store.num(b, "activity_id") - Store.num(a, "activity_id"));
        int p = r.getInt("p", 1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : Store.page(mine, p, SportsRoutes.PAGE)) {
            rows.add(SportsRoutes.row(a, "activities", "activity_id"));
        }
        if (rows.isEmpty()) {
            return reply(0, p > 1 ? "没有更多数据了" : created ? "您还没有发起活动" : "您还没有参与活动", "data", rows);
        }
        return reply(1, "获取成功", "data", rows);
    }
}
