package com.example.why.leadingperson.signin;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.why.leadingperson.MainActivity;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.BaseInfoSettingActivity;
import com.example.why.leadingperson.activity.H5detailActivity;
import com.example.why.leadingperson.activity.LoginActivity;
import com.example.why.leadingperson.activity.RegisterActivity;
import com.example.why.leadingperson.activity.StartUpActivity;
import com.example.why.leadingperson.activity.forgetActivity;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sign-in jobs, through the app's own screens and the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // the app keeps its preferences in a static singleton; each test has a new application
        Field field = SharedPreferencesUtil.class.getDeclaredField("mSharedPreferencesUtil");
        field.setAccessible(true);
        field.set(null, null);
    }

    private static String newPhone() {
        return "139" + String.format("%08d", PHONES.incrementAndGet() % 100000000);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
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

    private static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String smsCode(String phone) throws Exception {
        try (InputStream in = new URL("http://sms.example/outbox?mobile=" + phone).openStream()) {
            JSONArray data = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("data");
            return data.getJSONObject(data.length() - 1).getString("code");
        }
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // ButterKnife takes one click a frame
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers through RegisterActivity and returns the token the server gave. */
    private String register(String phone, String password) throws Exception {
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

    private LoginActivity passwordLogin(String phone, String password) throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_phone_number, phone);
        type(login, R.id.et_pwd_or_msg, password);
        tap(login, R.id.img1);
        tap(login, R.id.btn_login);
        return login;
    }

    @Test
    public void firstStartAsksForTheAgreement() throws Exception {
        StartUpActivity refused = open(StartUpActivity.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView page = dialog.findViewById(R.id.web_view);
        assertEquals("http://app-server.example/Home/share/agreement2", shadowOf(page).getLastLoadedUrl());
        dialog.findViewById(R.id.btn_close).performClick();
        assertTrue(refused.isFinishing());
        assertFalse(SharedPreferencesUtil.getAgree(app));

        StartUpActivity agreed = open(StartUpActivity.class, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        assertTrue(SharedPreferencesUtil.getAgree(app));
        assertEquals(View.VISIBLE, agreed.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.VISIBLE, agreed.findViewById(R.id.ll_).getVisibility());
    }

    @Test
    public void agreementLinksOpenThePage() {
        SharedPreferencesUtil.saveAgree(app, true);
        StartUpActivity start = open(StartUpActivity.class, null);
        tap(start, R.id.tv_1);
        Intent link = nextStarted();
        assertEquals("http://app-server.example/Home/share/agreement", link.getStringExtra("url"));
        H5detailActivity page = open(H5detailActivity.class, link);
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("http://app-server.example/Home/share/agreement", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void registerThenSetBaseInfo() throws Exception {
        String phone = newPhone();
        String token = register(phone, "secret1");
        assertFalse(token.isEmpty());
        try {
            EMClient.getInstance().createAccount(phone, phone);
            fail("the IM account was not created");
        } catch (HyphenateException e) {
            assertEquals(EMError.USER_ALREADY_EXIST, e.getErrorCode());
        }

        BaseInfoSettingActivity info = open(BaseInfoSettingActivity.class,
                new Intent(app, BaseInfoSettingActivity.class).putExtra("result", token));
        type(info, R.id.et_nickName, "小跑");
        ((RadioButton) info.findViewById(R.id.radioBtn_woman)).setChecked(true);
        tap(info, R.id.btn_next);
        waitFor(info::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        LoginActivity login = passwordLogin(phone, "secret1");
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void registerShowsTheChecksAndTheServersRefusals() throws Exception {
        String phone = newPhone();
        RegisterActivity register = open(RegisterActivity.class, null);
        type(register, R.id.et_phone_number, phone);
        tap(register, R.id.btn_register);
        assertEquals("请阅读同意《脉脉答用户隐私协议》", ShadowToast.getTextOfLatestToast());

        tap(register, R.id.tv_getCode);
        waitForToast("发送成功");
        type(register, R.id.et_pwd_or_msg, "000000".equals(smsCode(phone)) ? "111111" : "000000");
        type(register, R.id.et_set_pwd, "pw");
        tap(register, R.id.img1);
        tap(register, R.id.btn_register);
        waitForToast("验证码错误");
        assertFalse(register.isFinishing());

        register(phone, "pw");
        RegisterActivity again = open(RegisterActivity.class, null);
        type(again, R.id.et_phone_number, phone);
        tap(again, R.id.tv_getCode);
        waitForToast("该手机号已注册");
    }

    @Test
    public void loginWithPasswordOrSmsCode() throws Exception {
        String phone = newPhone();
        register(phone, "right");

        LoginActivity wrong = passwordLogin(phone, "wrong");
        waitForToast("密码错误");
        assertFalse(wrong.isFinishing());

        LoginActivity empty = open(LoginActivity.class, null);
        tap(empty, R.id.btn_login);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        LoginActivity sms = open(LoginActivity.class, null);
        tap(sms, R.id.tv_login_type);
        type(sms, R.id.et_phone_number, phone);
        tap(sms, R.id.tv_getCode);
        waitForToast("发送成功");
        type(sms, R.id.et_pwd_or_msg, smsCode(phone));
        tap(sms, R.id.img1);
        tap(sms, R.id.btn_login);
        waitFor(sms::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("sms", SharedPreferencesUtil.getInstance(app).getPwd());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        String phone = newPhone();
        register(phone, "old");
        forgetActivity forget = open(forgetActivity.class, null);
        type(forget, R.id.et_phone_number, phone);
        tap(forget, R.id.tv_getCode);
        waitForToast("发送成功");
        type(forget, R.id.et_code, smsCode(phone));
        type(forget, R.id.et_new_pwd, "new");
        tap(forget, R.id.btn_submit);
        waitFor(forget::isFinishing);

        LoginActivity login = passwordLogin(phone, "new");
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void savedTokenLogsInAtStart() throws Exception {
        String phone = newPhone();
        register(phone, "pw");
        LoginActivity login = passwordLogin(phone, "pw");
        waitFor(login::isFinishing);
        nextStarted();

        SharedPreferencesUtil.saveAgree(app, true);
        StartUpActivity start = open(StartUpActivity.class, null);
        waitFor(start::isFinishing);
        Intent main = nextStarted();
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void bottomBarSwitchesTabs() {
        MainActivity main = open(MainActivity.class, null);
        RadioGroup bar = main.findViewById(R.id.rg_main);
        assertEquals(R.id.rb_home, bar.getCheckedRadioButtonId());
        main.setSelectRadioButton(2);
        assertEquals(R.id.rb_health, bar.getCheckedRadioButtonId());
        tap(main, R.id.rb_find);
        assertEquals(R.id.rb_find, bar.getCheckedRadioButtonId());
    }
}
