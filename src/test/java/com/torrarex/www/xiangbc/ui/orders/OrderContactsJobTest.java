/*
 * Checks how an order's screens put the user in touch with people and pages: the customer-service
 * dialog and list, the order and vehicle detail web pages, the tracer dialog, the drivers list and
 * the advisor in the drawer. mayCall runs before each test, granting the call permission, logging
 * in and creating the Trips helper. Outgoing calls are read back as the last intent the app sent
 * elsewhere, and copied text is read from the system clipboard. For web pages, first finds the
 * WebView on screen, Robolectric's shadow gives its last loaded URL, and page fetches that URL to
 * check its content.
 */
package com.torrarex.www.xiangbc.ui.orders;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrarex.www.xiangbc.AppTestBase;
import com.torrarex.www.xiangbc.ui.customer.CustomerServicesListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import server.ImApi;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer service about an order, its detail page, its tracer and drivers. */
public class OrderContactsJobTest extends AppTestBase {
    private Store.User user;
    private Trips trips;

    @Before
    public void mayCall() {
        // The permission is granted up front, so the dialling taps in every test run with
        // CALL_PHONE already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        user = loggedIn("13800000014");
        trips = new Trips(user);
    }

    private void openOrders(String tab) {
        app.launch();
        app.settle(1000);
        // A launch dialog shows only in some states, such as with an unfinished order, so it is
        // closed only when present.
        if (app.dialog() != null) {
            app.tap("iv_close");
        }
        app.tap("我的订单");
        app.tap(tab);
    }

    private String text(String id) {
        return String.valueOf(((TextView) app.find(id)).getText());
    }

    private String dialled() {
        List<Intent> out = app.elsewhere();
        // The newest intent is the last in the list; an empty list makes get throw
        // IndexOutOfBoundsException.
        return out.get(out.size() - 1).getData().toString();
    }

    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first item of the primary clip is read.
        return String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    private JsonObject desk() {
        synchronized (store()) {
            // The desk record comes from the store, so it is read under the store's lock.
            return ImApi.desk(store());
        }
    }

    @Test
    public void customerServiceAboutAnUnbookedDemandCallsOrCopiesTheDesk() {
        trips.published(3);
        openOrders("待选标");
        app.tap("btn_customer_service");
        // no tracer has the demand yet: the call goes to the service desk
        app.tap("tv_to_call_phone");
        assertEquals("tel:" + desk().get("phone").getAsString(), dialled());

        app.tap("btn_customer_service");
        app.tap("tv_to_copy_wx");
        assertEquals(desk().get("weixin_id").getAsString(), clipboard());
        // Besides the clipboard content, the confirmation text must be on screen.
        assertTrue(app.find("已成功复制到粘贴板!") != null);
    }

    @Test
    public void customerServiceListOfAClosedOrderDialsTheChosenStaff() {
        String gid = trips.published(3);
        // A cancel is posted straight to the server with a JSON array of reasons, which moves the
        // demand to 已完成.
        trips.post("demand_cancel/comSubmit", "demand_gid", gid, "cancel_reason", "[\"报价太高\"]");
        openOrders("已完成");
        app.tap("btn_customer_service");
        assertEquals(CustomerServicesListActivity.class, app.current().getClass());
        // the first row: the city's principal, to call if the others don't answer
        String phone = text("tv_special_phone");
        // Tapping a staff name asks for confirmation, and 确定 places the call.
        app.tap("tv_special_name");
        app.tap("确定");
        assertEquals("tel:" + phone, dialled());
    }

    @Test
    public void orderDetailPageShowsTheDemandTheServerHolds() throws Exception {
        String gid = trips.published(3);
        openOrders("待选标");
        app.tap("btn_order_detail");
        assertEquals(OrderDetailActivity.class, app.current().getClass());
        // The page is not rendered; only the URL the WebView was last told to load is taken from
        // its shadow.
        String url = shadowOf(first(app.current().getWindow().getDecorView())).getLastLoadedUrl();
        // The URL is passed as the failure message so a mismatch shows what was loaded.
        assertTrue(url, url.contains("uri_demand_gid=" + gid));
        // page fetches the URL, so this checks that the served page really carries the demand's
        // order number.
        assertTrue(page(url).contains(Trips.demand(gid).get("request_order").getAsString()));
    }

    @Test
    public void aBookedOrderShowsItsDetailAndItsVehiclePages() throws Exception {
        String gid = trips.published(5);
        trips.booked(gid);
        // The booking gives the demand a quotation_gid, which keys both the order detail URL and
        // the vehicle page below.
        String quote = Trips.demand(gid).get("quotation_gid").getAsString();
        openOrders("已预订");
        app.tap("tv_order_number");
        assertEquals(OrderDetailActivity.class, app.current().getClass());
        String url = shadowOf(first(app.current().getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.contains("uri_quotation_gid=" + quote));
        app.back();
        // After returning to the list, the quote row opens the vehicle page in the same activity
        // type, titled 车辆详情.
        app.tap("ll_quote_info");
        assertEquals("车辆详情", text("tv_toolbar_title"));
        url = shadowOf(first(app.current().getWindow().getDecorView())).getLastLoadedUrl();
        String motorcade;
        synchronized (store()) {
            motorcade = store().quotes.get(quote).get("motorcade_name").getAsString();
        }
        // The vehicle page must name the fleet that made the booked quote.
        assertTrue(page(url).contains(motorcade));
    }

    private static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The delimiter \A matches only at the input's start, so next() returns the whole
            // stream as one token; an empty body makes it throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void aBookedOrderShowsItsTracerAndItsDrivers() {
        String gid = trips.published(5);
        trips.booked(gid);
        // The server attaches a tracer to the demand at booking, and the app shows this record.
        JsonObject tracer = Trips.demand(gid).getAsJsonObject("gendan_info");
        openOrders("已预订");
        app.tap("btn_tracer");
        assertEquals("平台跟单", text("tv_title"));
        assertEquals(tracer.get("phone").getAsString(), text("tv_phone"));
        app.tap("btn_confirm");
        assertEquals("tel:" + tracer.get("phone").getAsString(), dialled());

        app.tap("btn_driver");
        assertEquals(QuotedVehicleDriversListActivity.class, app.current().getClass());
        assertTrue(text("tv_driver"), text("tv_driver").contains("师傅"));
        app.tap("btn_dial");
        // Only the tel: scheme and the number's opening digits are checked, not one chosen driver.
        assertTrue(dialled(), dialled().startsWith("tel:138"));
    }

    @Test
    public void theFirstTracerStaysTheUsersAdvisorInTheDrawer() {
        String gid = trips.published(5);
        trips.booked(gid);
        JsonObject tracer = Trips.demand(gid).getAsJsonObject("gendan_info");
        app.launch();
        app.settle(1000);
        app.tap("iv_close");
        app.tap("我的");
        // The drawer entry shows the tracer from the user's first booking.
        app.tap("ll_gendan_info");
        assertEquals(tracer.get("phone").getAsString(), text("tv_phone"));
        app.tap("tv_call");
        assertEquals("tel:" + tracer.get("phone").getAsString(), dialled());
    }

    private static WebView first(android.view.View view) {
        // This searches depth-first in child order, returns the first WebView found, and returns
        // null if the tree has none.
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = first(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
