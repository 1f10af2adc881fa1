package com.example.why.leadingperson.courses;

import android.app.Activity;
import android.content.Context;

import com.example.why.leadingperson.utils.SharedPreferencesUtil;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.example.why.leadingperson.AppTests.openNext;
import static com.example.why.leadingperson.AppTests.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the course and live tests share: the signed-in user's token, a user signed in under a given
 * phone (the teachers the seed names by phone), and records made straight on the stub server for a
 * test's setup (a group of one's own, a course in it), as another phone would have made them.
 */
final class Backend {

    private Backend() {
    }

    static String token() {
        Context app = RuntimeEnvironment.getApplication();
        return SharedPreferencesUtil.getInstance(app).getToken();
    }

    /** A form post (or a multipart one with a picture as "file") to the stub server, as the signed-in user. */
    static JSONObject post(String path, boolean withFile, String... pairs) throws Exception {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("key", token());
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            body.addFormDataPart(pairs[i], pairs[i + 1]);
        }
        if (withFile) {
            byte[] png = Files.readAllBytes(new File("src/main/res/mipmap-xxhdpi/ff1.png").toPath());
            body.addFormDataPart("file", "cover.png", RequestBody.create(MediaType.parse("image/png"), png));
        }
        Request request = new Request.Builder().url("https://api.example" + path).post(body.build()).build();
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    /** The screen the app starts after a server reply, created and resumed. */
    static <T extends Activity> T openWhenStarted(Class<T> cls) throws Exception {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return openNext(cls);
    }

    /** A group of the signed-in user's in that sport category, and a course in it; returns the course id. */
    static int publishCourse(int catId, String name, String price) throws Exception {
        int group = post("/Home/sports/add_team", true, "name", name + "团", "cat_id", String.valueOf(catId))
                .getJSONObject("data").getInt("group_id");
        return post("/Home/sports/add_course", true, "group_id", String.valueOf(group), "name", name,
                "cat_id", String.valueOf(catId), "price", price, "address", "朝阳公园").getInt("data");
    }
}
