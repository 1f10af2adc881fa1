package com.example.why.leadingperson.sport;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.SportActivity;
import com.example.why.leadingperson.activity.sport.SportMethodActivity;
import com.example.why.leadingperson.activity.sport.StartGoActivity;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

import static com.example.why.leadingperson.AppTests.freshApp;
import static com.example.why.leadingperson.AppTests.open;
import static com.example.why.leadingperson.AppTests.signIn;
import static com.example.why.leadingperson.AppTests.tap;
import static com.example.why.leadingperson.AppTests.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the sport tests share: a signed-in user on a fresh app, the phone's position, the passing of
 * the device's time, a run recorded from positions and the stub server's sport records.
 */
final class SportTests {

    static final double STEP = 0.00004; // about 4.4 m north
    private static long fixTime = 1_000_000;

    private SportTests() {
    }

    /** A fresh app (and no screens of an earlier test listening on the bus) with a new user signed in. */
    static Application signedIn() throws Exception {
        Application app = freshApp();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        SportActivity.type = 1;
        SportActivity.aim = "2";
        SportActivity.aimType = "0";
        SportMethodActivity.method = 1;
        signIn();
        return app;
    }

    static String token() {
        return SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).getToken();
    }

    /** The device's time runs on, as on a phone. */
    static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The phone is at that place (GPS and network), a moment after the last reading. */
    static void at(double lat, double lng) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadow = shadowOf(manager);
        fixTime += 1500;
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = new Location(provider);
            l.setLatitude(lat);
            l.setLongitude(lng);
            l.setAccuracy(10);
            l.setTime(fixTime);
            shadow.setProviderEnabled(provider, true);
            shadow.setLastKnownLocation(provider, l);
        }
    }

    /** Walks n steps north from lat, a reading every 1.5 s; returns where it ends. */
    static double walk(double lat, int n) {
        for (int i = 1; i <= n; i++) {
            at(lat + i * STEP, 116.4);
            pass(1500);
        }
        return lat + n * STEP;
    }

    /** The run screen, open with its track made on the server's terminal. */
    static StartGoActivity startRun() throws Exception {
        at(39.9, 116.4);
        StartGoActivity go = open(StartGoActivity.class, null);
        waitFor(() -> go.getTrackId() != -1);
        return go;
    }

    /** A view of the run screen's data page. */
    static <T extends View> T data(StartGoActivity go, int id) {
        return go.getRunningBaseFragment().getView().findViewById(id);
    }

    /** Pauses (if running) and holds the ring until the run ends. */
    static void end(StartGoActivity go) {
        if (data(go, R.id.btn_s).isShown()) {
            tap(data(go, R.id.btn_s));
        }
        View ring = data(go, R.id.cov_count);
        long t = SystemClock.uptimeMillis();
        ring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pass(2500);
        ring.dispatchTouchEvent(MotionEvent.obtain(t, t + 2500, MotionEvent.ACTION_UP, 10, 10, 0));
        pass(100);
    }

    /** A form post to the stub server's path; its JSON reply. */
    static JSONObject post(String path, String... nameValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(nameValues[i]).append('=')
                    .append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.example" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    /** An exercise record of the signed-in user, as a finished run's preview uploads it. */
    static void addLog(int type, String distance) throws Exception {
        post("/home/exercise/addExerciseLog", "key", token(), "type", String.valueOf(type), "distance", distance,
                "expend", "12.5", "when_time", "00:10:00", "speed", "05′00″", "track_id", "1", "heart", "",
                "coors", "39.9,116.4:39.901,116.4", "lines", "0,#66CC00", "step_num", "0",
                "step_frequency", "0", "stride", "0");
    }
}
