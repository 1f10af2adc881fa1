// Stand-in for the app's backend, which can't be had: what the message centre and the settings screens
// ask of it. The other side of a conversation by its phone (the IM account), and feedback kept as sent.
package server;

import java.util.Map;

import static server.StubServer.reply;
import static server.StubServer.route;

final class MessageRoutes {

    private MessageRoutes() {
    }

    static void register() {
        route("/Home/user/get_user_head_img", MessageRoutes::userByPhone);
        route("/Home/user/add_feedback", MessageRoutes::addFeedback);
    }

    // params: key, phone: the user whose IM account that phone is
    static Object userByPhone(Request r) {
        r.user();
        Map<String, Object> u = Store.find("users", "phone", r.get("phone").trim());
        if (u == null) {
            return reply(0, "用户不存在");
        }
        return reply(1, "获取成功", "data", Store.record("head_img", Store.str(u, "head_img"),
                "user_name", Store.str(u, "user_name"), "phone", Store.str(u, "phone")));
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
