/*
 * Robolectric tests drive the app's sign-in screens against the stub server: the startup
 * agreement, registration, password and SMS-code login, password reset, login at start, and the
 * main tab bar. Each test drives its screens only through the static AppTests helpers, which open
 * activities, type, tap, wait and read the next started intent. A typical test registers a number
 * from newPhone, drives one screen, and waits for a toast or for the activity to finish. It then
 * checks which activity the screen started next.
 */
package com.example.why.leadingperson.signin;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static com.example.why.leadingperson.AppTests.assertSentOverHttps;
import static com.example.why.leadingperson.AppTests.freshApp;
import static com.example.why.leadingperson.AppTests.newPhone;
import static com.example.why.leadingperson.AppTests.nextStarted;
import static com.example.why.leadingperson.AppTests.open;
import static com.example.why.leadingperson.AppTests.passwordLogin;
import static com.example.why.leadingperson.AppTests.register;
import static com.example.why.leadingperson.AppTests.smsCode;
import static com.example.why.leadingperson.AppTests.tap;
import static com.example.why.leadingperson.AppTests.type;
import static com.example.why.leadingperson.AppTests.waitFor;
import static com.example.why.leadingperson.AppTests.waitForToast;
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

    /**
     * Reassigned before every test; tests pass it to SharedPreferencesUtil and to Intent
     * constructors.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Each test gets the Application from freshApp, so stored flags and logins come from that
        // call and not from an earlier test.
        app = freshApp();
    }

    @Test
    public void firstStartAsksForTheAgreement() throws Exception {
        // With the agreement flag not yet saved, opening the start screen shows a dialog whose web
        // view loads the agreement page.
        StartUpActivity refused = open(StartUpActivity.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView page = dialog.findViewById(R.id.web_view);
        assertEquals("http://app-server.example/Home/share/agreement2", shadowOf(page).getLastLoadedUrl());
        // Closing the dialog finishes the activity and leaves the flag false, so the next open
        // shows the dialog again.
        tap(dialog.findViewById(R.id.btn_close));
        assertTrue(refused.isFinishing());
        assertFalse(SharedPreferencesUtil.getAgree(app));

        StartUpActivity agreed = open(StartUpActivity.class, null);
        // Agreeing saves the flag and makes both bottom layouts of the same start screen visible.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree));
        assertTrue(SharedPreferencesUtil.getAgree(app));
        assertEquals(View.VISIBLE, agreed.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.VISIBLE, agreed.findViewById(R.id.ll_).getVisibility());
    }

    @Test
    public void agreementLinksOpenThePage() {
        // Saving the flag first keeps the dialog from showing, so tv_1 can be tapped at once.
        SharedPreferencesUtil.saveAgree(app, true);
        StartUpActivity start = open(StartUpActivity.class, null);
        tap(start, R.id.tv_1);
        // The link is not followed by itself; the test opens H5detailActivity with the captured
        // intent to check that the "url" extra reaches the web view unchanged.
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
        // A second createAccount for the same phone must fail with USER_ALREADY_EXIST; success
        // would mean registration never made the IM account.
        try {
            EMClient.getInstance().createAccount(phone, phone);
            fail("the IM account was not created");
        } catch (HyphenateException e) {
            assertEquals(EMError.USER_ALREADY_EXIST, e.getErrorCode());
        }

        // The registration token goes to the info screen as the "result" extra.
        BaseInfoSettingActivity info = open(BaseInfoSettingActivity.class,
                new Intent(app, BaseInfoSettingActivity.class).putExtra("result", token));
        type(info, R.id.et_nickName, "小跑");
        ((RadioButton) info.findViewById(R.id.radioBtn_woman)).setChecked(true);
        tap(info, R.id.btn_next);
        // Waits until the screen finishes before reading which activity it started.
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
        // Without img1 tapped, registering is refused at once, so the toast is read directly and
        // not waited for.
        assertEquals("请阅读同意《脉脉答用户隐私协议》", ShadowToast.getTextOfLatestToast());

        tap(register, R.id.tv_getCode);
        waitForToast("发送成功");
        // Picks a code that must differ from the one sent: if the server sent 000000 the test
        // types 111111, otherwise it types 000000.
        type(register, R.id.et_pwd_or_msg, "000000".equals(smsCode(phone)) ? "111111" : "000000");
        type(register, R.id.et_set_pwd, "pw");
        // img1 must be tapped before registering; the attempt above without it was refused.
        tap(register, R.id.img1);
        tap(register, R.id.btn_register);
        waitForToast("验证码错误");
        // A wrong code leaves the screen open.
        assertFalse(register.isFinishing());

        // Once the number is registered, a fresh register screen is refused at the code request,
        // before any code is typed.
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

        // A wrong password keeps the login screen open.
        LoginActivity wrong = passwordLogin(phone, "wrong");
        waitForToast("密码错误");
        assertFalse(wrong.isFinishing());

        LoginActivity empty = open(LoginActivity.class, null);
        // An empty phone is refused on the spot with a toast, with no server wait.
        tap(empty, R.id.btn_login);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        LoginActivity sms = open(LoginActivity.class, null);
        // tv_login_type switches the screen to SMS mode, so et_pwd_or_msg takes the code sent to
        // the phone.
        tap(sms, R.id.tv_login_type);
        type(sms, R.id.et_phone_number, phone);
        tap(sms, R.id.tv_getCode);
        waitForToast("发送成功");
        type(sms, R.id.et_pwd_or_msg, smsCode(phone));
        tap(sms, R.id.img1);
        tap(sms, R.id.btn_login);
        waitFor(sms::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // After an SMS login the stored password is the literal "sms".
        assertEquals("sms", SharedPreferencesUtil.getInstance(app).getPwd());
        // The helper then checks that the requests went over HTTPS.
        assertSentOverHttps();
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        String phone = newPhone();
        register(phone, "old");
        forgetActivity forget = open(forgetActivity.class, null);
        type(forget, R.id.et_phone_number, phone);
        tap(forget, R.id.tv_getCode);
        waitForToast("发送成功");
        // The code sent to the phone is read back from the stub and typed into the reset form.
        type(forget, R.id.et_code, smsCode(phone));
        type(forget, R.id.et_new_pwd, "new");
        tap(forget, R.id.btn_submit);
        waitFor(forget::isFinishing);

        // Logging in with the new password proves the reset took effect.
        LoginActivity login = passwordLogin(phone, "new");
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertSentOverHttps();
    }

    @Test
    public void savedTokenLogsInAtStart() throws Exception {
        String phone = newPhone();
        register(phone, "pw");
        LoginActivity login = passwordLogin(phone, "pw");
        waitFor(login::isFinishing);
        // Consumes the intent from this login, so the next nextStarted call reads the one the
        // start screen sends.
        nextStarted();

        SharedPreferencesUtil.saveAgree(app, true);
        StartUpActivity start = open(StartUpActivity.class, null);
        // With the agreement saved and a login stored, the start screen finishes by itself and
        // opens MainActivity.
        waitFor(start::isFinishing);
        Intent main = nextStarted();
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertSentOverHttps();
    }

    @Test
    public void bottomBarSwitchesTabs() {
        // MainActivity is opened directly, with no login first; the home tab starts checked.
        MainActivity main = open(MainActivity.class, null);
        RadioGroup bar = main.findViewById(R.id.rg_main);
        assertEquals(R.id.rb_home, bar.getCheckedRadioButtonId());
        // Index 2 selects rb_health; tapping rb_find checks that tab directly.
        main.setSelectRadioButton(2);
        assertEquals(R.id.rb_health, bar.getCheckedRadioButtonId());
        tap(main, R.id.rb_find);
        assertEquals(R.id.rb_find, bar.getCheckedRadioButtonId());
    }
}
