/*
 * Drives a logged-in user's home screen under Robolectric on a tall screen and checks what each
 * control opens and what the server store records. Most tests start with home, which can set the
 * located city as a system property, grants fine location, logs in the fixed phone, launches and
 * waits until HomeActivity shows. homeClosed does the same and also dismisses the launch red
 * packet offer. The after-hook clears the city property between tests. Every store read is wrapped
 * in synchronized(store()).
 */
package com.torrarex.www.xiangbc.ui.home;

import android.Manifest;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrarex.www.xiangbc.AppTestBase;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.run.AppDriver;
import com.torrarex.www.xiangbc.ui.ArtificialQuotationActivity;
import com.torrarex.www.xiangbc.ui.address.base.CitySelectActivity;
import com.torrarex.www.xiangbc.ui.discount.jyh.JYHVehicleModelListActivity;
import com.torrarex.www.xiangbc.ui.help.SimpleH5Activity;
import com.torrarex.www.xiangbc.ui.redpacket.RedPacketsListActivity;
import com.torrarex.www.xiangbc.ui.travel.CarDisplayListActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen of a logged-in user and what it opens. */
@Config(qualifiers = "w360dp-h1400dp")
public class HomeJobTest extends AppTestBase {
    /**
     * Every test logs in this one phone, and the manual quotation test looks up its callback
     * request by it.
     */
    private static final String PHONE = "13800000010";

    /**
     * Runs after each test, so a city set by home cannot carry over to the test that expects no
     * location fix.
     */
    @After
    public void forgetLocation() {
        System.clearProperty("amap.location.city");
    }

    /** A logged-in start, located in the city (none: no fix), up to the home tab. */
    private Store.User home(String city) {
        // A null city leaves the property unset, which is how withoutAFixTheCurrentCityIsNotFound
        // gets an empty order city.
        if (city != null) {
            System.setProperty("amap.location.city", city);
        }
        // The permission is granted before app.launch(), so it is already in place when the home
        // screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Store.User user = loggedIn(PHONE);
        app.launch();
        // Lets start-up run for 1500 ms before the current activity is checked.
        app.settle(1500);
        assertEquals(HomeActivity.class, app.current().getClass());
        return user;
    }

    /** Home with the launch red packet offer closed. */
    private Store.User homeClosed(String city) {
        Store.User user = home(city);
        // Closing the new-user red packet offer with iv_close, then checking that no dialog
        // remains, leaves a bare home screen for the test.
        app.tap("iv_close");
        assertNull(app.dialog());
        return user;
    }

    private String text(String id) {
        // String.valueOf turns the CharSequence into a String, so assertEquals compares the text
        // and not the object types.
        return String.valueOf(((TextView) app.find(id)).getText());
    }

    private List<JsonObject> packets(Store.User user) {
        // The query runs under the store's lock, like the other store reads in these tests.
        synchronized (store()) {
            return store().redPackets.where("users_gid", user.gid);
        }
    }

    @Test
    public void theLocatedCityShowsAndAnotherIsChosenFromTheList() {
        // The located city fills tv_order_city and shows as the current city in the list, and
        // picking a searched city returns home and saves it as the located city.
        homeClosed("北京市");
        assertEquals("北京市", text("tv_order_city"));

        app.tap("tv_order_city");
        assertEquals(CitySelectActivity.class, app.current().getClass());
        assertEquals("北京市", text("tv_now_city"));
        // Typing the keyword filters the list, so the matching city row can be tapped by its text.
        app.type("et_keywords", "厦门");
        app.tap("厦门市");
        assertEquals(HomeActivity.class, app.current().getClass());
        assertEquals("厦门市", text("tv_order_city"));
        assertEquals("厦门市", UserManager.getLocateProvinceCityCounty().getCityName());
    }

    @Test
    public void abroadTheServersHotCitiesAreOffered() {
        homeClosed("北京市");
        // The abroad tab sets UserManager's abroad flag before the city list opens, so the list
        // offers the server's overseas cities and the pick is saved with its county id.
        app.tap("rb_abroad");
        assertTrue(UserManager.isAbroad());
        app.tap("tv_order_city");
        assertEquals(CitySelectActivity.class, app.current().getClass());
        app.tap("悉尼");
        assertEquals(HomeActivity.class, app.current().getClass());
        assertEquals("悉尼", text("tv_order_city"));
        assertEquals("90020101", UserManager.getLocateProvinceCityCounty(true).getCountyId());
    }

    @Test
    public void withoutAFixTheCurrentCityIsNotFound() {
        // With no city property set, the order city stays empty, and tapping the current-city
        // entry shows the not-found toast while the list stays open.
        homeClosed(null);
        assertEquals("", text("tv_order_city"));
        app.tap("tv_order_city");
        app.tap("tv_now_city");
        // The toast has a custom view, so its text is read from that view's tv_toast.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals("找不到该城市", String.valueOf(toast.getText()));
        assertEquals(CitySelectActivity.class, app.current().getClass());
    }

    @Test
    public void leavingTheCityListAtOnceEndsItsDelayedSetup() {
        loggedIn(PHONE);
        // Creates the city list directly with a null argument and -1, then pauses, stops and
        // destroys it at once. Settling 300 ms afterwards lets any work delayed during setup run
        // after destroy, and the test passes if nothing throws.
        Robolectric.buildActivity(CitySelectActivity.class,
                CitySelectActivity.newIntent(RuntimeEnvironment.getApplication(), null, -1))
                .setup().pause().stop().destroy();
        app.settle(300);
    }

    @Test
    public void aBannerOpensItsPageAndThePromotionBannerTheDiscountList() {
        homeClosed("北京市");
        // The banner view holds its ViewPager as its first child, and the adapter count is the
        // number of banner pages.
        ViewPager pager = (ViewPager) ((ViewGroup) app.find("banner_photo")).getChildAt(0);
        // Beijing has a promotion car: its banner comes first, before the three of the server.
        assertEquals(4, pager.getAdapter().getCount());
        // Page 1 is the first server banner and opens an H5 page with the event-detail title. Page
        // 0 is the promotion banner and opens the discount vehicle list.
        tapPage(pager, 1);
        assertEquals(SimpleH5Activity.class, app.current().getClass());
        assertEquals("活动详情", text("tv_toolbar_title"));
        app.back();
        tapPage(pager, 0);
        assertEquals(JYHVehicleModelListActivity.class, app.current().getClass());
    }

    /**
     * Jumps to the page without animation, lets layout settle, then clicks the child whose left
     * edge equals the pager's scroll offset, which is the page on screen. For example, with pages
     * W pixels wide, page 1 is laid out at left W and scrollX becomes W.
     */
    private void tapPage(ViewPager pager, int page) {
        pager.setCurrentItem(page, false);
        app.settle(100);
        // Every child is compared rather than indexing by page, because a ViewPager's child order
        // need not follow its page order.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                child.performClick();
            }
        }
        app.settle(300);
    }

    @Test
    public void charterProcessGuideAndCarDisplay() {
        homeClosed("北京市");
        // The charter process entry opens a guide dialog of three pages, which closes through the
        // same iv_close id as the red packet offer.
        app.tap("cl_charter_process");
        assertNotNull(app.dialog());
        ViewPager guide = (ViewPager) app.find("viewpager");
        assertEquals(3, guide.getAdapter().getCount());
        app.tap("iv_close");
        assertNull(app.dialog());

        // The video introduction opens the car display list, and after going back, brand
        // protection opens an H5 page.
        app.tap("cl_video_introduction");
        assertEquals(CarDisplayListActivity.class, app.current().getClass());
        app.back();
        app.tap("rl_brand_protection");
        assertEquals(SimpleH5Activity.class, app.current().getClass());
    }

    @Test
    public void manualQuotationShowsADispatcherWhoCallsBackOnce() {
        // The located city carries into the quotation form, and submitting opens the quotation
        // screen with a dispatcher taken from the store.
        Store.User user = homeClosed("厦门市");
        app.tap("iv_artificial_quotation");
        assertEquals("厦门市", text("tv_city"));
        app.tap("btn_submit");
        assertEquals(ArtificialQuotationActivity.class, app.current().getClass());
        String name = text("tv_name");
        // Either dispatcher name passes, and on failure the assertion message shows the name that
        // was found.
        assertTrue(name, name.equals("蔡强") || name.equals("许婷"));

        app.tap("tv_recall_phone");
        assertNotNull(app.dialog());
        List<JsonObject> asks;
        // Read before the dialog is confirmed: the callback request is already stored once the
        // dialog appears, holding the user's gid and the city's id.
        synchronized (store()) {
            asks = store().table("users_message_gid").where("phone", PHONE);
        }
        assertEquals(1, asks.size());
        assertEquals(user.gid, asks.get(0).get("users_gid").getAsString());
        assertEquals("301", asks.get(0).get("position_city_id").getAsString());
        app.tap("btn_confirm");

        // 104: asked already today
        app.tap("tv_recall_phone");
        assertNotNull(app.find("该订单已派单，不能重复派单"));
    }

    @Test
    public void aCityWithoutDispatchersShowsNoneFoundForEachAction() {
        // Hangzhou has no dispatchers, so submitting shows the not-found notice, which is
        // dismissed with the acknowledge button.
        homeClosed("杭州市");
        app.tap("iv_artificial_quotation");
        app.tap("btn_submit");
        assertNotNull(app.find("未找到调度员"));
        app.tap("我知道了");
        // Each pair is the view to tap and the text it must show. The text is also the assertion
        // message, so a failure names the action.
        for (String[] action : new String[][]{{"tv_recall_phone", "未找到调度员"}, {"tv_call_phone", "未找到手机号"},
                {"tv_copy_wx_num", "未找到微信号"}, {"tv_save_qrcode", "未找到图片"}}) {
            app.tap(action[0]);
            assertNotNull(action[1], app.find(action[1]));
            app.tap("我知道了");
        }
    }

    @Test
    public void theNewUserClaimsThePacketsOnce() {
        // Uses home rather than homeClosed so the offer stays up. The first confirm claims it, the
        // second closes the result dialog, and after that the launch flag is set.
        Store.User user = home("北京市");
        assertNotNull(app.find("恭喜获得新人红包，领取后下单可用。"));
        app.tap("btn_confirm");
        // the dialog shows each packet given, the 99 the app announces
        assertEquals(2, packets(user).size());
        // Each stored packet's total must appear as a whole-yuan amount; for example, a total of
        // 49.0 is looked up as ¥49. The totals must add up to 99.
        double total = 0;
        for (JsonObject p : packets(user)) {
            double value = p.get("total").getAsDouble();
            assertNotNull(app.find("¥" + (int) value));
            total += value;
        }
        assertEquals(99, total, 0);
        assertNotNull(app.find("满600元可用"));
        app.tap("btn_confirm");
        assertNull(app.dialog());
        assertTrue(UserManager.isLaunched());
    }

    @Test
    public void packetsClaimedMeanwhileAreRefusedAndNotOfferedAgain() {
        // The packet is inserted after the offer appears and before confirm, so the claim finds an
        // existing new-user packet, is refused, and the user keeps one packet.
        Store.User user = home("北京市");
        JsonObject claimed = new JsonObject();
        claimed.addProperty("users_gid", user.gid);
        claimed.addProperty("new_user", 1);
        synchronized (store()) {
            // claimed on another device while the offer shows
            store().redPackets.insert(claimed);
        }
        app.tap("btn_confirm");
        assertNotNull(app.find("您之前已领取过99元包车券，所以不能再次领取"));
        assertEquals(1, packets(user).size());
        app.tap("btn_confirm");

        // A fresh driver relaunches the app, and the offer must not appear again for a user who
        // already has a new-user packet.
        app = new AppDriver();
        app.launch();
        app.settle(1500);
        assertNull(app.find("恭喜获得新人红包，领取后下单可用。"));
    }

    @Test
    public void myRedPacketsFromTheDrawer() {
        // Claims and closes the offer, then opens the drawer's red packets list, which shows both
        // amounts to two decimals and their spending threshold.
        home("北京市");
        app.tap("btn_confirm");
        app.tap("btn_confirm");
        app.tap("ll_mine");
        app.tap("tv_my_red_packets");
        assertEquals(RedPacketsListActivity.class, app.current().getClass());
        for (String amount : new String[]{"49.00", "50.00"}) {
            assertNotNull(amount, app.find(amount));
        }
        assertNotNull(app.find("满1000.00可用"));
    }

    @Test
    public void moreThan162PassengersAreSentToTheDispatchManagers() {
        // Saved before launch so the single-trip form starts at 200 passengers, which is above the
        // 162 in the test's name.
        UserManager.savePagerAmount(200);
        homeClosed("北京市");
        app.tap("tv_single_trip");
        app.tap("tv_start_address");
        app.type("et_keywords", "北京南站");
        // Waits for the place search results before tapping the first row.
        app.settle(1000);
        app.tapRow("lv_search_result", 0);
        app.tap("tv_end_area");
        app.type("et_keywords", "天安门");
        app.settle(1000);
        app.tapRow("lv_search_result", 0);
        assertEquals("200", text("tv_order_psgers_amount"));
        app.tap("btn_next_step");
        // the city principals and the 24-hour manager, each with a dial and a copy button
        for (String name : new String[]{"赵刚", "郑敏", "周琳"}) {
            assertNotNull(name, app.find(name));
        }
        assertNotNull(app.find("xbc_zhoulin"));
        app.tap("btn_confirm");
        assertNull(app.dialog());
        // No demand is stored, because the trip went to the managers' dialog and was not
        // submitted.
        assertEquals(0, store().demands.size());
    }
}
