// Stand-in for the app's backend, which can't be had: uploads and pages. add_photos keeps an uploaded
// file in memory and returns its relative path "/Uploads/<name>", which GET serves back on any host;
// a seeded image path ("/Uploads/x.png") that was never uploaded gets a small solid-colour PNG whose
// colour follows from the path. /Home/share/agreement and agreement2 are the user agreement and
// privacy notice pages.
package server;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static server.StubServer.reply;
import static server.StubServer.route;

final class FileRoutes {

    private static final String AGREEMENT = page("用户协议",
            "欢迎使用本运动健康应用。注册或使用本应用之前，请您仔细阅读本协议；您完成注册或开始使用，即表示您已阅读并同意本协议的全部内容。",
            "您应当使用本人真实有效的手机号码注册，并妥善保管账号和密码。您在应用中发布的小组、活动、动态等内容应当真实合法，不得侵犯他人的合法权益。",
            "应用中的运动建议和健康数据仅供参考，不能代替医生的诊断和治疗。运动前请量力而行，身体不适时请及时就医。");

    private static final String PRIVACY = page("隐私政策",
            "我们重视您的个人信息保护。为提供注册登录、运动记录和健康监测等服务，我们会收集您的手机号码、昵称、头像，以及您主动填写的身体数据和运动数据。",
            "经您授权后，我们会使用您的位置信息记录运动轨迹、推荐附近的运动小组和活动。除法律法规另有规定外，未经您同意，我们不会向第三方提供您的个人信息。",
            "您可以随时在应用内查看和修改个人资料。对本政策有任何疑问，请通过应用内的意见反馈与我们联系。");

    private FileRoutes() {
    }

    static void register() {
        route("/Home/user/add_photos", FileRoutes::addPhotos);
        route("/Uploads/*", FileRoutes::uploaded);
        route("/Home/share/agreement", r -> html(AGREEMENT));
        route("/Home/share/agreement2", r -> html(PRIVACY));
    }

    static Object addPhotos(Request r) {
        Request.Upload file = r.files.get("file");
        if (file == null || file.bytes.length == 0) {
            return reply(-1, "上传失败");
        }
        String name = file.filename;
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot).toLowerCase() : "";
        Map<String, Object> rec = Store.insert("uploads", "id", Store.record("bytes", file.bytes));
        String path = "/Uploads/" + rec.get("id") + ext;
        rec.put("path", path);
        return reply(1, "上传成功", "data", path);
    }

    static Object uploaded(Request r) {
        for (Map<String, Object> rec : Store.all("uploads")) {
            if (Store.str(rec, "path").equalsIgnoreCase(r.path)) {
                return new StubServer.Raw(200, contentType(r.path), (byte[]) rec.get("bytes"));
            }
        }
        if (r.path.toLowerCase().endsWith(".png")) {
            int h = r.path.toLowerCase().hashCode();
            int rgb = (0x50 + (h & 0x7f)) << 16 | (0x50 + (h >> 8 & 0x7f)) << 8 | (0x50 + (h >> 16 & 0x7f));
            return new StubServer.Raw(200, "image/png", solidPng(64, 64, rgb));
        }
        return new StubServer.Raw(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    /** A w x h PNG of one RGB colour. */
    static byte[] solidPng(int w, int h, int rgb) {
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int i = 0; i < raw.length; i++) {
            int x = i % (1 + 3 * w);
            raw[i] = x == 0 ? 0 : (byte) (rgb >> (16 - 8 * ((x - 1) % 3)));
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[] {8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (p.endsWith(".png")) {
            return "image/png";
        }
        if (p.endsWith(".gif")) {
            return "image/gif";
        }
        if (p.endsWith(".webp")) {
            return "image/webp";
        }
        if (p.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "application/octet-stream";
    }

    static StubServer.Raw html(String page) {
        return new StubServer.Raw(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static String page(String title, String... paragraphs) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + title
                + "</title></head>\n<body>\n<h2>" + title + "</h2>\n");
        for (String p : paragraphs) {
            sb.append("<p>").append(p).append("</p>\n");
        }
        return sb.append("</body></html>\n").toString();
    }
}
