/*
 * Drives the login screen against the in-process server and its store. Before each test, consent,
 * a last version and the welcomed flag are saved, so the launch goes past the consent dialog and
 * the welcome pages to a login page. The SMS tests type a phone, tap the code button and read back
 * the code the server recorded for that phone. They then check which screen opens and what the
 * store holds. The one-click tests set a system property that the verify helper reads as the SIM's
 * number; it is cleared after every test.
 */
package com.torrarex.www.xiangbc.ui;

import com.torrarex.www.xiangbc.AppTestBase;
import com.torrarex.www.xiangbc.manager.SettingManager;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.ui.home.HomeActivity;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.MD5Util;
import com.umeng.umverify.UMVerifyHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

import server.Store;
import server.XbcServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** SMS, one-click and test-user log-in, and the checks of the SMS form. */
public class LoginJobTest extends AppTestBase {

    /**
     * Saving these three values before each launch means the start routes straight to login, not
     * to the consent dialog or the welcome pages.
     */
    @Before
    public void agreedAndWelcomed() {
        UserManager.saveIsAgreeMembershipPrivacy();
        SettingManager.saveLastVersion(80);
        UserManager.saveIsWelcomed(true);
    }

    /**
     * Clears the SIM number so that it doesn't carry into the next test; without it the launch
     * shows the SMS form.
     */
    @After
    public void noSim() {
        System.clearProperty(UMVerifyHelper.PHONE_PROPERTY);
    }

    /** The start routes a logged-out user to the SMS form (no SIM number: no one-click page). */
    private void openLogin() {
        app.launch();
        // The wait lets the start's routing finish before the current screen is checked.
        app.settle(1500);
        assertEquals(LoginActivity.class, app.current().getClass());
    }

    /** Taps and waits out AntiShake's second, in which a second tap on the form is dropped. */
    private void tapOnce(String id) {
        app.tap(id);
        app.settle(1000);
    }

    private String sendCode(String phone) {
        app.type("cet_phone", phone);
        tapOnce("captcha_btn");
        return XbcServer.lastSmsCode(phone);
    }

    @Test
    public void smsCodeRegistersANewPhoneAndOpensHome() throws ReflectiveOperationException {
        openLogin();
        String code = sendCode("13800000011");
        assertNotNull("the server issued a code", code);
        app.type("cet_captcha", code);
        app.tap("cb_agree");
        app.tap("btn_login_or_register");
        app.settle(500);

        assertEquals(HomeActivity.class, app.current().getClass());
        Store.User user = store().userByPhone("13800000011");
        assertEquals(user.gid, UserManager.getUserGid());
        // Index 0 is the first report the store received; "2" is the register report, while
        // StartJobTest sees "1" for an activation.
        assertEquals("the register report of the new user", "2", store().tracks.get(0).get("active_type"));
        // The password field is not reachable directly, so it is read by reflection to compare it
        // with the MD5 of "123456".
        Field password = Store.User.class.getDeclaredField("password");
        password.setAccessible(true);
        assertFalse("no password that every account shares",
                MD5Util.getMD5("123456").equalsIgnoreCase((String) password.get(user)));
    }

    @Test
    public void aRegisteredPhoneLogsInWithItsCodeAfterAWrongOne() {
        Store.User user = store().addUser("13800000012");
        openLogin();
        app.tap("cb_agree");
        String code = sendCode("13800000012");
        // Types a code that differs from the issued one: "1111" when the server issued "0000",
        // otherwise "0000".
        app.type("cet_captcha", code.equals("0000") ? "1111" : "0000");
        // The wait matters here: the right code is submitted next, and a tap inside the same
        // second would be dropped.
        tapOnce("btn_login_or_register");
        assertEquals("验证码错误", toast());
        assertEquals(LoginActivity.class, app.current().getClass());

        app.type("cet_captcha", code);
        app.tap("btn_login_or_register");
        app.settle(500);
        assertEquals(HomeActivity.class, app.current().getClass());
        assertEquals(user.gid, UserManager.getUserGid());
    }

    @Test
    public void theFormChecksPhoneCodeAndAgreementInTurn() {
        // The checks come in a fixed order: empty phone, malformed phone, empty code, malformed
        // code, and only then the agreement.
        openLogin();
        tapOnce("captcha_btn");
        assertEquals("请输入手机号", toast());
        app.type("cet_phone", "1380000");
        tapOnce("captcha_btn");
        assertEquals("请输入正确的手机号", toast());
        assertNull("no code was sent", XbcServer.lastSmsCode("1380000"));

        app.type("cet_phone", "13800000013");
        tapOnce("btn_login_or_register");
        assertEquals("请输入验证码", toast());
        app.type("cet_captcha", "12345");
        tapOnce("btn_login_or_register");
        assertEquals("请输入正确的验证码", toast());

        app.type("cet_captcha", "1234");
        tapOnce("btn_login_or_register");
        assertNotNull(app.find("很抱歉，不同意会员协议和隐私条款，云途旅游网无法继续为您提供服务"));
        assertNull("nobody registered", store().userByPhone("13800000013"));
    }

    @Test
    public void oneClickLogInWithTheSimNumberRegistersItAndOpensHome() {
        // The number must be set before the launch, since the start decides then whether to show
        // the one-click page.
        System.setProperty(UMVerifyHelper.PHONE_PROPERTY, "13900000007");
        openLogin();
        // The page masks the middle digits, keeping the first three and the last four.
        assertNotNull("the one-click page shows the number", app.find("139****0007"));

        app.tap("本机号码一键登录");
        // The tap before agreeing opens the hint screen. "知道了" closes it and "同意" checks the
        // agreement, so the second one-click tap logs in.
        assertEquals("privacy unchecked: the hint page", HintDialogActivity.class, app.current().getClass());
        assertNotNull(app.find("请先阅读并勾选同意《会员协议》和《隐私条款》"));
        app.tap("知道了");
        app.tap("同意");
        app.tap("本机号码一键登录");
        app.settle(500);

        assertEquals(HomeActivity.class, app.current().getClass());
        Store.User user = store().userByPhone("13900000007");
        assertEquals(user.gid, UserManager.getUserGid());
    }

    @Test
    public void withoutASimNumberTheOneClickButtonSaysToUseTheSmsCode() {
        openLogin();
        assertNull("the first attempt is silent", toast());
        app.tap("btn_one_key_login");
        app.settle(500);
        assertEquals("一键登录失败，请用短信验证码登录", toast());
        assertEquals(LoginActivity.class, app.current().getClass());
    }

    @Test
    public void theTestUserDialogSavesALocalUserAndOpensHome() {
        openLogin();
        assertNull("its button is hidden", app.find("btn_test_login"));
        // The test-login button is hidden, so the dialog is opened directly. It gets the login
        // screen's fragment manager, or null when another screen is current, which openLogin has
        // just ruled out.
        DialogUtils.showTestUserDialog(app.current() instanceof LoginActivity
                ? ((LoginActivity) app.current()).getSupportFragmentManager() : null);
        app.settle(300);
        app.type("et_text", "13800000014");
        app.tap("btn_test");
        assertEquals(HomeActivity.class, app.current().getClass());
        // the typed text is saved as the user's gid, "test" as its name; the server knows neither
        assertEquals("13800000014", UserManager.getUserGid());
        assertEquals("test", UserManager.getUserName());
        // The test user exists only in the app's saved settings, so the store has no user for this
        // phone.
        assertNull(store().userByPhone("13800000014"));
    }
}
