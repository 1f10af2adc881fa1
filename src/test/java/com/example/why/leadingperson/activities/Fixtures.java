package com.example.why.leadingperson.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static com.example.why.leadingperson.AppTests.openNext;
import static com.example.why.leadingperson.AppTests.row;
import static com.example.why.leadingperson.AppTests.rows;
import static com.example.why.leadingperson.AppTests.tap;
import static com.example.why.leadingperson.AppTests.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the group and activity tests share: the signed-in user's own group and activity made on the stub
 * server as the create screens make them, a picture picked from the phone's gallery, and a finished
 * screen's result handed back to the screen that started it.
 */
final class Fixtures {

    static final File PICTURE = new File("src/main/res/mipmap-xxhdpi/ff1.png");

    private Fixtures() {
    }

    static String token() {
        return SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).getToken();
    }

    /** Posts the name/value pairs (and the picture as part "file" when withFile) with the user's key. */
    static JSONObject post(String path, boolean withFile, String... pairs) throws Exception {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("key", token());
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            body.addFormDataPart(pairs[i], pairs[i + 1]);
        }
        if (withFile) {
            body.addFormDataPart("file", "cover.png", RequestBody.create(MediaType.parse("image/png"), PICTURE));
        }
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url("https://api.example" + path)
                .post(body.build()).build()).execute()) {
            return new JSONObject(r.body().string());
        }
    }

    /** A running group that the signed-in user creates, as CreateSportActivity does. */
    static int ownGroup() throws Exception {
        return post("/Home/sports/add_team", true, "name", "测试跑团", "slogan", "一起跑", "address", "北京市", "cat_id", "1")
                .getJSONObject("data").getInt("group_id");
    }

    /** A free activity for 10 people in the user's group, as ReleaseActivitiesActivity publishes it; returns its id. */
    static int ownActivity(int groupId) throws Exception {
        post("/Home/activity/add_activity", true, "group_id", String.valueOf(groupId), "name", "测试夜跑",
                "scope_start_time", "2026-07-01", "scope_end_time", "2026-07-01", "specific_start_time", "19:00",
                "specific_end_time", "20:00", "address", "朝阳公园", "scale", "10人", "visible_city", "北京",
                "cat_id", "1", "price", "0.0", "content", "慢跑", "content_img", "");
        return post("/Home/user/my_create_activity", false, "p", "1").getJSONArray("data").getJSONObject(0).getInt("activity_id");
    }

    /** Taps "从相册选择" in the screen's photo popup and picks the gallery's picture on the album screen. */
    static void pickPicture() throws Exception {
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_select_from_album));
        AlbumActivity album = openNext(AlbumActivity.class);
        RecyclerView pictures = album.findViewById(R.id.recycler_view);
        waitFor(() -> rows(pictures) > 1);
        // row 0 is the camera
        View picture = row(pictures, 1);
        tap(picture);
        waitFor(album::isFinishing);
    }

    /** Lets a finished refresh close its header, as a user's next tap comes later than that. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Hands a finished screen's result to the screen that started it with that intent. */
    static void handBack(Activity caller, Intent started, Activity finished) {
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
