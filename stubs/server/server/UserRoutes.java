// Stand-in for the app's backend, which can't be had: sign-in and profile routes (SMS codes,
// register, password and SMS login, password reset, get_info, edit_info) and the SMS gateway, which
// prints each message and keeps it in an outbox that GET http://sms.example/outbox?mobile=... returns.
// GET /sent_in_clear?who=... lists the paths of the requests that sent that token or phone number over
// plain HTTP rather than HTTPS.
package server;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static server.StubServer.reply;
import static server.StubServer.route;

/**
 * Keeps sign-in state in the Store tables: sendCode checks that the mobile is 11 digits and
 * registered or not as the scene needs, replaces any earlier code for that mobile and scene with a
 * random six-digit one, and copies it to sms_outbox, whose last ten entries outbox returns.
 * registerUser, login and smsLogin each end in newToken, which first saves the user's current
 * token into tokens and then issues a 32-hex-digit random one, so userByToken accepts both.
 * Register, SMS login and reset delete the matched code only once every other check passes.
 */
final class UserRoutes {

    private static final SecureRandom random = new SecureRandom();

    private UserRoutes() {
    }

    static void register() {
        route("/index.php?m=Home&c=Api&a=send_validate_code", UserRoutes::sendCode);
        route("/outbox", UserRoutes::outbox);
        route("/sent_in_clear", UserRoutes::sentInClear);
        route("/Home/user/register", UserRoutes::registerUser);
        route("/Home/user/login", UserRoutes::login);
        route("/Home/user/sms_login", UserRoutes::smsLogin);
        route("/Home/user/forget_password", UserRoutes::forgetPassword);
        route("/Home/user/get_info", UserRoutes::getInfo);
        route("/Home/user/edit_info", UserRoutes::editInfo);
    }

    /** The user a token was issued to, or null. */
    static Map<String, Object> userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        Map<String, Object> t = Store.find("tokens", "token", token);
        return t != null ? Store.find("users", "user_id", t.get("user_id")) : Store.find("users", "token", token);
    }

    /** The profile fields the app reads from get_info; none is ever null. */
    static Map<String, Object> profile(Map<String, Object> u) {
        return Store.record("user_id", Store.num(u, "user_id"), "user_name", Store.str(u, "user_name"),
                "head_img", Store.str(u, "head_img"), "sex_id", Store.num(u, "sex_id"),
                "year", Store.str(u, "year"), "cs", Store.str(u, "cs"),
                "introduce", Store.str(u, "introduce"), "identity", Store.num(u, "identity"));
    }

    // scene: 1 register, 6 SMS login, 2 password reset
    static Object sendCode(Request r) {
        String mobile = r.get("mobile").trim();
        String scene = r.get("scene");
        if (!mobile.matches("\\d{11}")) {
            return reply(-1, "请输入正确的手机号码");
        }
        boolean known = Store.find("users", "phone", mobile) != null;
        if (scene.equals("1") && known) {
            return reply(-1, "该手机号已注册");
        }
        if ((scene.equals("6") || scene.equals("2")) && !known) {
            return reply(-1, "该手机号未注册");
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        for (Map<String, Object> c : Store.where("sms_codes", "mobile", mobile)) {
            if (Store.str(c, "scene").equals(scene)) {
                Store.remove("sms_codes", c);
            }
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Store.insert("sms_codes", null, Store.record("mobile", mobile, "scene", scene, "code", code, "time", time));
        String text = "验证码 " + code;
        Store.insert("sms_outbox", null, Store.record("mobile", mobile, "text", text, "code", code, "time", time));
        StubServer.log("[sms] " + mobile + ": " + text);
        return reply(1, "发送成功");
    }

    static Object sentInClear(Request r) {
        List<Object> paths = new ArrayList<>();
        for (Map<String, Object> sent : Store.where("sent_in_clear", "who", r.get("who"))) {
            paths.add(sent.get("path"));
        }
        return reply(1, "ok", "data", paths);
    }

    static Object outbox(Request r) {
        List<Map<String, Object>> all = Store.where("sms_outbox", "mobile", r.get("mobile").trim());
        return reply(1, "ok", "data", new ArrayList<>(all.subList(Math.max(0, all.size() - 10), all.size())));
    }

    /** The code last sent to mobile for scene, if it equals code. */
    private static Map<String, Object> code(String mobile, String scene, String code) {
        for (Map<String, Object> c : Store.where("sms_codes", "mobile", mobile)) {
            if (Store.str(c, "scene").equals(scene) && !code.isEmpty() && Store.str(c, "code").equals(code)) {
                return c;
            }
        }
        return null;
    }

    /** Issues a new token; the user's earlier tokens (seeded ones too) stay valid. */
    private static String newToken(Map<String, Object> u) {
        String old = Store.str(u, "token");
        if (!old.isEmpty() && Store.find("tokens", "token", old) == null) {
            Store.insert("tokens", null, Store.record("token", old, "user_id", u.get("user_id")));
        }
        String token = String.format("%032x", new BigInteger(128, random));
        u.put("token", token);
        Store.insert("tokens", null, Store.record("token", token, "user_id", u.get("user_id")));
        return token;
    }

    static Object registerUser(Request r) {
        String phone = r.get("phone").trim();
        Map<String, Object> c = code(phone, "1", r.get("code").trim());
        if (c == null) {
            return reply(-1, "验证码错误", "result", "");
        }
        if (Store.find("users", "phone", phone) != null) {
            return reply(-1, "该手机号已注册", "result", "");
        }
        if (r.get("password").isEmpty()) {
            return reply(-1, "请设置密码", "result", "");
        }
        Store.remove("sms_codes", c);
        Map<String, Object> u = Store.insert("users", "user_id", Store.record("phone", phone,
                "password", r.get("password"), "user_name", phone, "head_img", "", "sex_id", 0, "year", "",
                "cs", "", "introduce", "", "identity", 0));
        return reply(1, "注册成功", "result", newToken(u));
    }

    static Object login(Request r) {
        Map<String, Object> u = Store.find("users", "phone", r.get("phone").trim());
        if (u == null) {
            return reply(-1, "该手机号未注册");
        }
        if (!Store.str(u, "password").equals(r.get("password"))) {
            return reply(-1, "密码错误");
        }
        return reply(1, "登录成功", "result", newToken(u));
    }

    static Object smsLogin(Request r) {
        String phone = r.get("phone").trim();
        Map<String, Object> c = code(phone, "6", r.get("code").trim());
        if (c == null) {
            return reply(-1, "验证码错误");
        }
        Map<String, Object> u = Store.find("users", "phone", phone);
        if (u == null) {
            return reply(-1, "该手机号未注册");
        }
        Store.remove("sms_codes", c);
        return reply(1, "登录成功", "result", newToken(u));
    }

    static Object forgetPassword(Request r) {
        String phone = r.get("phone").trim();
        Map<String, Object> u = Store.find("users", "phone", phone);
        if (u == null) {
            return reply(-1, "该手机号未注册");
        }
        Map<String, Object> c = code(phone, "2", r.get("code").trim());
        if (c == null) {
            return reply(-1, "验证码错误");
        }
        if (r.get("password").isEmpty()) {
            return reply(-1, "请输入新密码");
        }
        Store.remove("sms_codes", c);
        u.put("password", r.get("password"));
        return reply(1, "密码修改成功");
    }

    static Object getInfo(Request r) {
        return reply(1, "获取成功", "data", profile(r.user()));
    }

    static Object editInfo(Request r) {
        Map<String, Object> u = r.user();
        for (String f : new String[] {"user_name", "head_img", "year", "introduce", "cs"}) {
            if (r.has(f)) {
                u.put(f, r.get(f));
            }
        }
        if (r.has("sex_id")) {
            u.put("sex_id", r.getInt("sex_id", 0));
        }
        return reply(1, "修改成功");
    }
}
