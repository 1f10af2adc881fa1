package com.example.why.leadingperson;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.example.why.leadingperson.activity.BaseInfoSettingActivity;
import com.example.why.leadingperson.activity.LoginActivity;
import com.example.why.leadingperson.activity.RegisterActivity;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests of every area share: a fresh app with its permissions, waiting as a phone would, a user's
 * taps and typing, and a signed-in user made through the app's own register and login screens.
 */
public final class AppTests {

    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private AppTests() {
    }

    /** The test's application with the manifest's permissions granted and no preferences of an earlier test. */
    public static Application freshApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE);
        // the app keeps its preferences in a static singleton; each test has a new application
        Field field = SharedPreferencesUtil.class.getDeclaredField("mSharedPreferencesUtil");
        field.setAccessible(true);
        field.set(null, null);
        return app;
    }

    public static String newPhone() {
        return "139" + String.format("%08d", PHONES.incrementAndGet() % 100000000);
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            // the clock moves on, so animations and delayed posts run as on a phone
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    public static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Fails if a request sent the signed-in user's token or phone number over plain HTTP, not HTTPS. */
    public static void assertSentOverHttps() throws Exception {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        for (String who : new String[] {prefs.getToken(), prefs.getName()}) {
            String url = "http://api.example/sent_in_clear?who=" + URLEncoder.encode(who, "UTF-8");
            try (InputStream in = new URL(url).openStream()) {
                JSONArray paths = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("data");
                assertEquals("sent in the clear", "[]", paths.toString());
            }
        }
    }

    public static String smsCode(String phone) throws Exception {
        try (InputStream in = new URL("http://sms.example/outbox?mobile=" + phone).openStream()) {
            JSONArray data = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("data");
            return data.getJSONObject(data.length() - 1).getString("code");
        }
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next started activity, checked to be of that class, created and resumed. */
    public static <T extends Activity> T openNext(Class<T> cls) {
        Intent next = nextStarted();
        assertEquals(cls.getName(), next == null ? null : next.getComponent().getClassName());
        return open(cls, next);
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** A finger's tap: refused (the test fails) unless the view is shown on the screen with a size, as the phone's console does. */
    public static void tap(View view) {
        assertTrue("a finger can't tap " + view, view != null && onScreen(view));
        view.performClick();
        // ButterKnife takes one click a frame
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on row n of a list view (its list scrolled to it first), refused as tap refuses. */
    public static void tapItem(AdapterView<?> list, int n) {
        list.setSelection(n);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(n - list.getFirstVisiblePosition());
        assertTrue("a finger can't tap row " + n + " of " + list, row != null && onScreen(row));
        list.performItemClick(row, n, list.getItemIdAtPosition(n));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shown, and on the screen (its scrolling parents scrolled to it as a finger would) with a width and height. */
    public static boolean onScreen(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        if (view.isShown() && !view.getGlobalVisibleRect(new Rect())) {
            // a finger comes once the screen is at rest: a finished refresh has closed, a page has slid in
            // (a phone draws its frames meanwhile)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                v.computeScroll(); // a pager's page lands, as when the frame is drawn
                v.computeScroll();
            }
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    public static int rows(RecyclerView list) {
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Row n of a list, scrolled into the list as a finger would and laid out on the screen; null if a reply meanwhile took it away. */
    public static View row(RecyclerView list, int n) {
        RecyclerView.ViewHolder holder = null;
        for (int frame = 0; holder == null && frame < 10 && n < rows(list); frame++) { // a changed list is laid out on the next frame
            list.scrollToPosition(n);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(frame == 0 ? 0 : 16));
            holder = list.findViewHolderForAdapterPosition(n);
        }
        assertTrue("row " + n + " of " + list + " is not laid out", holder != null || n >= rows(list));
        return holder == null ? null : holder.itemView;
    }

    /** Registers through RegisterActivity and returns the token the server gave. */
    public static String register(String phone, String password) throws Exception {
        RegisterActivity register = open(RegisterActivity.class, null);
        type(register, R.id.et_phone_number, phone);
        tap(register, R.id.tv_getCode);
        waitForToast("发送成功");
        type(register, R.id.et_pwd_or_msg, smsCode(phone));
        type(register, R.id.et_set_pwd, password);
        tap(register, R.id.img1);
        tap(register, R.id.btn_register);
        waitFor(register::isFinishing);
        Intent next = nextStarted();
        assertEquals(BaseInfoSettingActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("result");
    }

    public static LoginActivity passwordLogin(String phone, String password) {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_phone_number, phone);
        type(login, R.id.et_pwd_or_msg, password);
        tap(login, R.id.img1);
        tap(login, R.id.btn_login);
        return login;
    }

    /** Signs in a seeded user (password 123456). */
    public static void signInAs(String phone) throws Exception {
        LoginActivity login = passwordLogin(phone, "123456");
        waitFor(login::isFinishing);
        nextStarted();
    }

    /** A new user, registered and signed in through the app's screens (token kept, IM signed in); returns the phone. */
    public static String signIn() throws Exception {
        return signIn(newPhone());
    }

    /** Registers that phone through the app's screens and signs in with it (password "secret"). */
    public static String signIn(String phone) throws Exception {
        register(phone, "secret");
        LoginActivity login = passwordLogin(phone, "secret");
        waitFor(login::isFinishing);
        nextStarted();
        return phone;
    }
}
