/*
 * Launches the app from a clean state or with a logged-in user, and follows where the start goes:
 * the consent dialog, the welcome pager, login, or home with its tabs. Consent and the welcomed
 * flag are read back through UserManager after the taps that set them. Each test waits with settle
 * so the start's steps and its server calls can complete before anything is checked.
 */
package com.torrarex.www.xiangbc.ui;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.torrarex.www.xiangbc.AppTestBase;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.manager.AreaFactory;
import com.torrarex.www.xiangbc.manager.SettingManager;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.ui.home.HomeActivity;

import org.junit.Test;

import ezy.boost.update.UpdateInfo;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start: App, SplashActivity's consent, the welcome pages, login or home. */
public class StartJobTest extends AppTestBase {

    @Test
    public void firstStartAsksConsentThenShowsWelcomeThenLogin() {
        // Nothing is saved beforehand, so this is a first start and the consent dialog comes up.
        app.launch();
        app.settle(1000);
        assertNotNull("the consent dialog shows", app.dialog());
        assertFalse(UserManager.isAgreeMembershipPrivacy());

        app.tap("同意");
        assertTrue(UserManager.isAgreeMembershipPrivacy());
        assertEquals(WelcomeActivity.class, app.current().getClass());

        ViewPager pages = app.current().findViewById(R.id.view_pager);
        // Jumps to the last page without animation; only there is the confirm button tapped, after
        // a short wait for the page to lay out.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        app.settle(300);
        app.tap("btn_confirm");
        assertEquals(LoginActivity.class, app.current().getClass());
        assertTrue(UserManager.isWelcomed());
    }

    @Test
    public void aForcedUpdateSeenBeforeNoLongerOfferedLetsTheStartGoOn() {
        // A forced update saved by an earlier check, with the store's releases emptied so that the
        // new check offers none. The start must then go on to the consent dialog instead of
        // stopping at the update.
        UpdateInfo forced = new UpdateInfo();
        forced.hasUpdate = true;
        forced.isForce = true;
        SettingManager.saveAppUpdateEntity(forced);
        store().releases.clear();
        app.launch();
        app.settle(2000);
        assertNotNull("the consent dialog shows", app.dialog());
    }

    @Test
    public void refusingConsentEndsTheApp() {
        app.launch();
        app.settle(1000);
        app.tap("不同意");
        assertFalse(UserManager.isAgreeMembershipPrivacy());
        // A null current screen means that no activity is left running.
        assertNull("no screen is left", app.current());
    }

    @Test
    public void aLoggedInUserGoesStraightToHomeWithItsThreeTabs() {
        loggedIn("13800000001");
        app.launch();
        app.settle(1000);
        assertEquals(HomeActivity.class, app.current().getClass());
        // Each tab is found by its shown label; the message names any tab that is missing.
        for (String tab : new String[]{"首页", "在线客服", "我的订单"}) {
            assertNotNull(tab, app.find(tab));
        }
    }

    @Test
    public void aLoggedInStartBootstrapsFromTheServer() {
        Store.User user = loggedIn("13800000002");
        user.nick_name = "老周";
        app.launch();
        app.settle(3000);
        assertEquals(HomeActivity.class, app.current().getClass());

        // The app config the server serves is saved during the start.
        assertEquals("5", SettingManager.getAppConfigEntity().xbc_maxday);
        assertEquals("the areas are stored", "北京", AreaFactory.getAreaParamsByCityName("北京市").getProvinceName());
        assertNotNull("the update check was saved", SettingManager.getAppUpdateEntity());
        assertTrue("the activation report", SettingManager.getAppTrack());
        // The last report the store received is the activation ("1"), not a register ("2").
        assertEquals("1", store().tracks.get(store().tracks.size() - 1).get("active_type"));
        assertEquals("the header from Users/userInfo", "老周",
                ((TextView) app.current().findViewById(R.id.tv_user_name)).getText().toString());
    }
}
