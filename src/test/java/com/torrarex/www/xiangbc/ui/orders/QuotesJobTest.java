/*
 * Covers a published demand's quotes, from publishing up to the pay screen: automatic fleet
 * quotes, switching to manual quoting, handing a demand to a tracer, and booking a quote. It also
 * covers the refusals for a passed deadline, a vanished quote and a refused lock. demand submits a
 * demand through XbcClient the way the home screen does; published then opens the preview and taps
 * publish, and realTimeQuoted also approves the demand and opens its quotes list. Tests read the
 * server's demands, quotes and orders from store() to check what each tap did. Clock shifts set
 * store().clockOffsetSeconds and, when the phone must agree, TimeUtils.saveTimeOffset too.
 */
package com.torrarex.www.xiangbc.ui.orders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import cn.iwgang.countdownview.CountdownView;

import com.google.gson.JsonObject;
import com.torrarex.www.xiangbc.AppTestBase;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.entity.DemandAddResultEntity;
import com.torrarex.www.xiangbc.model.params.NewDemandParams;
import com.torrarex.www.xiangbc.model.type.RequestCategoryType;
import com.torrarex.www.xiangbc.ui.home.HomeActivity;
import com.torrarex.www.xiangbc.ui.orders.create.DemandSubmitSucceedActivity2;
import com.torrarex.www.xiangbc.ui.orders.create.autoquotation.DemandAutoQuotationVehicleActivity;
import com.torrarex.www.xiangbc.ui.orders.create.autoquotation.DemandAutoQuoteDetailActivity;
import com.torrarex.www.xiangbc.ui.orders.create.autoquotation.DemandPreviewNewActivity;
import com.torrarex.www.xiangbc.ui.orders.create.autoquotation.MotorcadeAutoQuoteDetailActivity;
import com.torrarex.www.xiangbc.ui.orders.unbooked.MotorcadeQuoteDetailActivity;
import com.torrarex.www.xiangbc.ui.orders.unbooked.QuotesListActivity;
import com.torrarex.www.xiangbc.ui.pay.PayActivity;
import com.torrarex.www.xiangbc.util.TimeUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import server.DemandApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Auto quotes, booking a quote, manual quoting, a tracer, fleet quotes; up to PayActivity. */
public class QuotesJobTest extends AppTestBase {
    private static final String PHONE = "13800000024";
    private static final int AUTO = 3, REAL_TIME = 0;
    /**
     * The value is passed as the start city id, and demand also picks its places and province from
     * it.
     */
    private static final String XIAMEN = "301", SHANGHAI = "201";

    @Test
    public void publishedDemandListsTheFleetsAutoQuotesCheapestFirst() {
        loggedIn(PHONE);
        String gid = published(AUTO, XIAMEN);
        assertEquals(DemandAutoQuotationVehicleActivity.class, app.current().getClass());
        // The explanation of the quoting method shows once over the list, and btn_submit dismisses
        // it.
        assertEquals("the product knowledge shows once", "当前为您展现报价方式：自动报价", text("tv_des"));
        app.tap("btn_submit");
        assertTrue(text("tv_hint"), text("tv_hint").startsWith("请您选择一家预订，报价下架时间"));
        // The first row on screen must belong to the cheapest quote the store holds, which
        // confirms the cheapest-first order.
        JsonObject cheapest = cheapest(gid, "auto");
        assertEquals(cheapest.get("plate_number").getAsString(), text("tv_plate_number"));
        JsonObject demand = store().demands.get(gid);
        assertEquals("published", 2, demand.get("request_status").getAsInt());
        // fleets counts distinct quoting users, not quotes.
        assertEquals("the three Xiamen fleets quoted", 3, fleets(gid, "auto"));

        // the cheapest fleet's other vehicle, fetched on opening its row
        app.tap("ll_count");
        // The screen dump is the failure message, which shows what was listed instead.
        assertNotNull(app.screen(), app.find("闽D·J5001"));
        app.tap("ll_quote_analysis");
        assertNotNull("the quote analysis shows", app.dialog());
        app.back();
        app.tap("tv_detail");
        assertEquals(DemandAutoQuoteDetailActivity.class, app.current().getClass());
    }

    @Test
    public void bookingAnAutoQuoteLocksItThenOrdersItAndOpensThePayScreen() {
        loggedIn(PHONE);
        String gid = published(AUTO, XIAMEN);
        // The back press dismisses the dialog over the list, so btn_book can be reached.
        app.back();
        app.tap("btn_book");
        assertEquals(MotorcadeAutoQuoteDetailActivity.class, app.current().getClass());
        JsonObject quote = cheapest(gid, "auto");
        // The lock holder recorded on the quote must be the demand's owner.
        assertEquals("the user holds the lock", store().demands.get(gid).get("users_gid").getAsString(),
                quote.get("lock_users_gid").getAsString());
        assertTrue("the free insurance badge", app.find("fdv_img").isShown());

        app.tap("立即预订");
        assertEquals(PayActivity.class, app.current().getClass());
        JsonObject order = store().orders.where("demand_gid", gid).get(0);
        assertEquals(quote.get("quotation_gid"), order.get("quotation_gid"));
        assertEquals("订单号：" + store().demands.get(gid).get("request_order").getAsString(), text("tv_order_number"));
        // This is checked after the pay screen opened, that is, after the detail screen was left.
        assertFalse("leaving the detail unlocks the quote", quote.has("lock_users_gid"));
    }

    @Test
    public void switchingToManualQuotingDropsTheAutoQuotesAndSendsTheDemandToTheCheck() {
        loggedIn(PHONE);
        // fewer than three fleets' quotes: manual quoting is offered
        String gid = published(AUTO, SHANGHAI);
        assertEquals("the two Shanghai fleets", 2, fleets(gid, "auto"));
        app.tap("tv_quote");
        app.tap("btn_confirm");
        assertEquals(DemandSubmitSucceedActivity2.class, app.current().getClass());
        JsonObject demand = store().demands.get(gid);
        assertEquals("real-time now", 0, demand.get("demand_type").getAsInt());
        assertEquals("in the check", 1, demand.get("request_status").getAsInt());
        // The switch removes every auto quote on the server.
        assertEquals(0, fleets(gid, "auto"));
    }

    @Test
    public void aDemandWithFewQuotesIsHandedToATracerOnce() {
        loggedIn(PHONE);
        String gid = realTimeQuoted(XIAMEN);
        app.tap("城市调度");
        assertEquals("提交跟单员", text("tv_title"));
        assertEquals("确定将订单交给平台跟单吗？平台将为您联系更多车队报价。", text("tv_msg"));
        app.tap("btn_confirm");
        assertEquals("已交给平台跟单，车队报价后将通知您。", text("tv_msg"));
        JsonObject demand = store().demands.get(gid);
        // Handing over from the quotes list records 3, where the unbooked list records 2 in the
        // next test.
        assertEquals("too few quotes", 3, demand.get("position_source").getAsInt());
        assertTrue(demand.has("gendan_info"));

    }

    @Test
    public void aRefusedDemandIsHandedToATracerFromTheUnbookedListOnlyOnce() {
        loggedIn(PHONE);
        String gid = published(REAL_TIME, XIAMEN);
        DemandApi.refuse(gid);
        // Home opens straight on the unbooked list, without tapping through the tabs.
        app.start(HomeActivity.newOrderIntent(context(), RequestCategoryType.UNBOOKED.getType()));
        app.tap("btn_scheduler");
        app.tap("btn_confirm");
        assertEquals("已交给平台跟单，车队报价后将通知您。", text("tv_msg"));
        assertEquals("from the unbooked list", 2, store().demands.get(gid).get("position_source").getAsInt());
        app.tap("btn_confirm");
        app.tap("btn_scheduler");
        app.tap("btn_confirm");
        // The second hand-over is refused by the server, and its message is shown in the same
        // dialog.
        assertEquals("该订单已派单，不能重复派单", text("tv_msg"));
    }

    @Test
    public void bookingAFleetQuoteLocksItThenOrdersItAndOpensThePayScreen() {
        loggedIn(PHONE);
        String gid = realTimeQuoted(XIAMEN);
        assertEquals("已有3家报价，您可选择预订或继续等待", text("tv_quote_result_des"));
        JsonObject quote = cheapest(gid, "real");
        app.tap("btn_book");
        assertEquals(MotorcadeQuoteDetailActivity.class, app.current().getClass());
        assertEquals("the user holds the lock", store().demands.get(gid).get("users_gid").getAsString(),
                quote.get("lock_users_gid").getAsString());

        app.tap("立即预订");
        assertEquals(PayActivity.class, app.current().getClass());
        JsonObject order = store().orders.where("demand_gid", gid).get(0);
        assertEquals(quote.get("quotation_gid"), order.get("quotation_gid"));
        assertFalse("leaving the detail unlocks the quote", quote.has("lock_users_gid"));
    }

    @Test
    public void pastTheDeadlineNothingCanBeBooked() {
        loggedIn(PHONE);
        String gid = published(AUTO, XIAMEN);
        String real = realTimeQuoted(XIAMEN);
        // 86400 + 60 seconds is one day and a minute past now, which passes the booking deadline;
        // saving the offset makes the phone's clock agree with the server.
        store().clockOffsetSeconds = 86400 + 60;
        TimeUtils.saveTimeOffset(store().now());

        // With the phone past the deadline, the auto list refuses at once, and so does its book
        // button.
        app.start(DemandAutoQuotationVehicleActivity.newIntent(context(), gid));
        assertEquals("预订时间已截止，需要重新编辑订单再次发布哦", text("tv_msg"));
        app.back();
        app.tap("btn_book");
        assertEquals("预订时间已截止，请您重新编辑订单再次发布哦", text("tv_msg"));
        app.back();
        assertEquals(DemandAutoQuotationVehicleActivity.class, app.current().getClass());

        // The deadline is handed to the quotes list with its intent, read from the demand's
        // request_end_time.
        app.start(QuotesListActivity.newIntent(context(), real, requestEnd(real)));
        app.tap("btn_book");
        assertEquals("该报价已被预订", text("tv_msg"));
        assertEquals(QuotesListActivity.class, app.current().getClass());
        // No refusal path created an order.
        assertTrue(store().orders.all().isEmpty());
    }

    @Test
    public void aQuoteGoneAtBookingIsNotOrdered() {
        loggedIn(PHONE);
        String gid = published(AUTO, XIAMEN);
        app.back();
        app.tap("btn_book");
        // The quote is removed after its detail screen opened, so only the 立即预订 call meets its
        // absence.
        store().quotes.remove(cheapest(gid, "auto").get("quotation_gid").getAsString());
        app.tap("立即预订");
        assertNotNull("the server's word", app.find("该报价不存在或已失效"));
        app.tap("确定");
        // Confirming the server's message returns the app to home.
        assertEquals(HomeActivity.class, app.current().getClass());

        String real = realTimeQuoted(XIAMEN);
        // Here the quote is gone before its detail is requested, so the detail screen itself is
        // refused.
        store().quotes.remove(cheapest(real, "real").get("quotation_gid").getAsString());
        app.tap("btn_book");
        assertEquals("暂时无法查看报价详情", text("tv_msg"));
        assertTrue(store().orders.all().isEmpty());
    }

    @Test
    public void aLockTheServerRefusesLeavesTheQuoteFreeAndTheBookingRefused() {
        loggedIn(PHONE);
        String real = realTimeQuoted(XIAMEN);
        JsonObject quote = cheapest(real, "real");
        // the server's clock is past the booking deadline, the phone's is not
        store().clockOffsetSeconds = 86400 + 60;
        app.tap("btn_book");
        assertEquals(MotorcadeQuoteDetailActivity.class, app.current().getClass());
        // The server refused the lock, yet the detail screen still opens.
        assertFalse("no lock", quote.has("lock_users_gid"));
        app.tap("立即预订");
        // The refusal arrives as a toast with a custom view, read through shownToast.
        assertEquals("预订时间已截止，请您重新编辑订单再次发布哦", shownToast());
        assertEquals(MotorcadeQuoteDetailActivity.class, app.current().getClass());
        assertTrue(store().orders.all().isEmpty());
    }

    // ---------------------------------------------------------------- helpers

    private Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private String shownToast() {
        // This reads the tv_toast text inside the latest toast's custom view, not a plain toast
        // message.
        TextView view = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        return String.valueOf(view.getText());
    }

    private String text(String id) {
        View view = app.find(id);
        // A missing view fails with the screen dump, and the text is trimmed before comparing.
        assertNotNull("shows " + id + "\n" + app.screen(), view);
        return String.valueOf(((TextView) view).getText()).trim();
    }

    /** A demand published from the app's preview screen (the auto-quote list or the check). */
    private String published(int demandType, String city) {
        String gid = demand(demandType, city);
        // Publishing goes through the preview screen, so the app's own flow decides which screen
        // follows for each demand type.
        app.start(DemandPreviewNewActivity.newIntent(context(), gid, demandType));
        app.tap("tv_instant_publish");
        return gid;
    }

    /** A real-time demand the platform approved, its fleets' quotes opened from the orders tab. */
    private String realTimeQuoted(String city) {
        String gid = published(REAL_TIME, city);
        assertEquals(DemandSubmitSucceedActivity2.class, app.current().getClass());
        // The countdown must still have time left, which means the quote end lies ahead of the
        // phone's clock.
        assertTrue("the countdown to the quote end runs", ((CountdownView) app.find("cdv_time")).getRemainTime() > 0);
        // The demand is approved on the server side, then the unbooked list is opened fresh so its
        // quotes row shows.
        DemandApi.approve(gid);
        app.start(HomeActivity.newOrderIntent(context(), RequestCategoryType.UNBOOKED.getType()));
        app.tap("ll_quote_info");
        assertEquals(QuotesListActivity.class, app.current().getClass());
        return gid;
    }

    private long requestEnd(String gid) {
        return store().demands.get(gid).get("request_end_time").getAsLong();
    }

    private JsonObject cheapest(String gid, String kind) {
        // A quote replaces best only with a strictly lower total, so for totals 500, 450 and 450
        // the first 450 found wins; the result is null when no quote has the kind.
        JsonObject best = null;
        for (JsonObject q : store().quotes.where("demand_gid", gid)) {
            if (kind.equals(q.get("kind").getAsString())
                    && (best == null || q.get("total").getAsDouble() < best.get("total").getAsDouble())) {
                best = q;
            }
        }
        return best;
    }

    private long fleets(String gid, String kind) {
        List<JsonObject> quotes = store().quotes.where("demand_gid", gid);
        return quotes.stream().filter(q -> kind.equals(q.get("kind").getAsString()))
                .map(q -> q.get("identity_users_gid").getAsString()).distinct().count();
    }

    /** A demand for 20 people as the home screen sends it: one way, three days ahead at 10:00. */
    private String demand(int demandType, String city) {
        // where it starts and ends, and the province
        String[] place = XIAMEN.equals(city) ? new String[]{"厦门高崎国际机场", "118.135,24.544", "鼓浪屿轮渡码头", "118.076,24.452", "3"}
                : new String[]{"上海虹桥站", "121.320,31.194", "东方明珠", "121.499,31.240", "2"};
        // The calendar is in GMT+8, so the hour of 10 set below is 10:00 at GMT+8.
        Calendar begin = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        // store().now() is in seconds and includes the test clock offset, so multiplying by 1000
        // gives the milliseconds Calendar uses.
        begin.setTimeInMillis(store().now() * 1000);
        begin.add(Calendar.DAY_OF_MONTH, 3);
        // Only the hour and minute are set, so the seconds and milliseconds stay as they were at
        // now.
        begin.set(Calendar.HOUR_OF_DAY, 10);
        begin.set(Calendar.MINUTE, 0);
        NewDemandParams p = new NewDemandParams();
        p.setDemand_type_tmp(demandType);
        p.setUse_type(1);
        // The begin time is sent in whole seconds.
        p.setBegin_time(begin.getTimeInMillis() / 1000);
        p.setPepole_num(20);
        p.setBegin_address(place[0]);
        p.setBegin_location(place[1]);
        p.setEnd_address(place[2]);
        p.setEnd_location(place[3]);
        p.setStart_province_id(place[4]);
        p.setStart_city_id(city);
        // The area id is the city id with 02 appended, for example 30102 for XIAMEN.
        p.setStart_area_id(city + "02");
        p.setContacts_name("林先生");
        p.setContacts_phone(PHONE);
        p.setChartered_type(1);
        p.setSource(5);
        // A one-element array lets the anonymous observer hand the gid back out.
        String[] gid = new String[1];
        XbcClient.newDemandAdd(p, new EntityObserver<DemandAddResultEntity>() {
            @Override
            protected void onGot(DemandAddResultEntity data, String message, int code) {
                gid[0] = data.gid;
            }
        });
        // Settling gives the request time to finish and onGot to store the gid; without it the
        // assertion below would find null.
        app.settle(100);
        assertNotNull("the demand is submitted", gid[0]);
        return gid[0];
    }
}
