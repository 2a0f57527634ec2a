package com.torrarex.www.xiangbc.ui.orders.create;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.torrarex.www.xiangbc.AppTestBase;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.run.AppDriver;
import com.torrarex.www.xiangbc.ui.ArtificialQuotationActivity;
import com.torrarex.www.xiangbc.ui.home.HomeActivity;
import com.torrarex.www.xiangbc.ui.orders.create.autoquotation.DemandAutoQuotationVehicleActivity;
import com.torrarex.www.xiangbc.ui.orders.create.autoquotation.DemandModifyNewActivity;
import com.torrarex.www.xiangbc.ui.orders.create.autoquotation.DemandPreviewNewActivity;
import com.torrarex.www.xiangbc.ui.orders.create.autoquotation.MotorcadeAutoQuoteDetailActivity;
import com.torrarex.www.xiangbc.ui.orders.create.onlineCarHailing.DemandNetHailingQuotationActivity;
import com.torrarex.www.xiangbc.ui.pay.PayActivity;
import com.torrarex.www.xiangbc.util.TimeUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The home form's quick and full-day demands, their preview, publishing and modifying. */
@Config(qualifiers = "w360dp-h1400dp")
public class DemandJobTest extends AppTestBase {

    /** Home, past the new user's red packet, in this mode, with the city and start (and end) chosen. */
    private void homeForm(String mode, String city, String start, String end) {
        loggedIn("13800000001");
        app.launch();
        app.settle(1000);
        app.tap("btn_confirm");
        app.tap("btn_confirm");
        app.tap(mode);
        app.tap("tv_order_city");
        app.tap(city);
        if (start != null) {
            app.tap("tv_start_address");
            pickPoi(start);
        }
        if (end != null) {
            app.tap("tv_end_area");
            pickPoi(end);
        }
    }

    private void pickPoi(String keyword) {
        pickPoi(app, keyword);
    }

    /** Searches the address screen for this keyword and picks the first place found. */
    static void pickPoi(AppDriver app, String keyword) {
        app.type("et_keywords", keyword);
        app.settle(500);
        app.tapRow("lv_search_result", 0);
    }

    private void pick(String field, String value) {
        app.tap(field);
        app.tap(value);
        app.tap("确定");
    }

    /** The day after tomorrow on the app's clock (China's time). */
    static Calendar dayAfterTomorrow() {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis((TimeUtils.getCurrentTimeStamp() + 2 * 86400) * 1000);
        return day;
    }

    /** Turns the date-time picker's wheels, a row at a time, to this day at this hour sharp. */
    private void pickTime(Calendar day, int hour) {
        pickTime(app, day, hour);
    }

    static void pickTime(AppDriver app, Calendar day, int hour) {
        turn(app, "年", day.get(Calendar.YEAR));
        turn(app, "月", day.get(Calendar.MONTH) + 1);
        turn(app, "日", day.get(Calendar.DAY_OF_MONTH));
        turn(app, "时", hour);
        turn(app, "分", 0);
        app.tap("确定");
    }

    private void turn(String label, int value) {
        turn(app, label, value);
    }

    public static void turn(AppDriver app, String label, int value) {
        // a wheel: its rows, then its label; the middle row is the one picked
        ViewGroup rows = (ViewGroup) ((ViewGroup) app.find(label).getParent()).getChildAt(0);
        TextView picked = (TextView) rows.getChildAt(rows.getChildCount() / 2);
        for (int i = 0; i < 100 && Integer.parseInt(picked.getText().toString()) != value; i++) {
            int step = Integer.parseInt(picked.getText().toString()) < value ? 1 : -1;
            rows.getChildAt(rows.getChildCount() / 2 + step).performClick();
        }
        assertEquals(label, value, Integer.parseInt(picked.getText().toString()));
    }

    private JsonObject onlyDemand() {
        assertEquals(1, store().demands.size());
        return store().demands.all().get(0);
    }

    private static String text(JsonObject o, String field) {
        return o.get(field).getAsString();
    }

    @Test
    public void quickDemandIsSubmittedAndPreviewed() {
        homeForm("tv_single_trip", "北京市", "北京南站", "天安门");
        pick("tv_order_psgers_amount", "12");
        app.tap("btn_next_step");

        assertEquals(DemandPreviewNewActivity.class, app.current().getClass());
        JsonObject demand = onlyDemand();
        assertEquals("北京南站", text(demand, "begin_address"));
        assertEquals("天安门广场", text(demand, "end_address"));
        assertEquals("12", text(demand, "pepole_num"));
        assertEquals("0", text(demand, "request_status"));
    }

    @Test
    public void previewPublishesTheDemandForAutoQuotes() {
        homeForm("tv_single_trip", "北京市", "北京南站", "天安门");
        // over 24 hours ahead: the fleets have cars free, so it is published with no question
        app.tap("tv_start_time");
        pickTime(dayAfterTomorrow(), 8);
        pick("tv_order_psgers_amount", "12");
        app.tap("btn_next_step");
        app.tap("tv_instant_publish");

        assertEquals(DemandAutoQuotationVehicleActivity.class, app.current().getClass());
        assertEquals("2", text(onlyDemand(), "request_status"));
        assertNotNull("the fleets' quotes show", app.find("btn_book"));
        String distance = ((TextView) app.find("tv_distance")).getText().toString();
        assertTrue(distance, distance.matches("[0-9.]+km"));
        // a batch of the city's fleets quotes first; the list's foot asks the rest
        JsonObject demand = onlyDemand();
        assertEquals(3, fleetsQuoting(demand));
        RecyclerView list = (RecyclerView) app.find("rv_vehicle");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.settle(300);
        app.tap("ll_load_more");
        assertEquals(4, fleetsQuoting(demand));
        assertEquals("a row a fleet", 4, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    private long fleetsQuoting(JsonObject demand) {
        return store().quotes.where("demand_gid", text(demand, "demand_gid")).stream()
                .filter(q -> text(q, "kind").equals("auto")).map(q -> text(q, "identity_users_gid")).distinct().count();
    }

    @Test
    public void modifyFromThePreviewChangesTheDemand() {
        homeForm("tv_single_trip", "北京市", "北京南站", "天安门");
        pick("tv_order_psgers_amount", "12");
        app.tap("btn_next_step");
        app.tap("tv_modify_order");
        assertEquals(DemandModifyNewActivity.class, app.current().getClass());
        pick("tv_people_amount", "15");
        app.tap("btn_submit");

        assertEquals(DemandPreviewNewActivity.class, app.current().getClass());
        assertEquals("15", text(onlyDemand(), "pepole_num"));
    }

    /**
     * The home form's full-day demand for twelve from 北京南站, 08:00 of the day after tomorrow to
     * 17:00 of its last day, on the app's (China's) clock whatever the hour now, sent on to its trip
     * screen.
     */
    private void fullDayTripScreen(int days) {
        homeForm("tv_day", "北京市", "北京南站", null);
        Calendar day = dayAfterTomorrow();
        app.tap("tv_begin_time");
        pickTime(day, 8);
        day.add(Calendar.DATE, days - 1);
        app.tap("tv_end_time");
        pickTime(day, 17);
        pick("tv_order_psgers_amount", "12");
        app.tap("btn_next_step");
        assertEquals(DemandCarUseActivity.class, app.current().getClass());
    }

    @Test
    public void fullDayDemandSendsTheDaysTrip() {
        // one day over 24 hours ahead: a trip within 24 hours or over two dates would take the
        // free-text template only
        fullDayTripScreen(1);
        app.tap("tv_auto");
        // the day's toggle shows it used, so its destinations are checked before anything is sent
        app.tap("btn_submit");
        assertTrue(toast().matches("请先填写完整[-0-9]+行程"));
        assertEquals(0, store().demands.size());

        List<View> destinations = views(R.id.tv_address);
        destinations.get(0).performClick();
        app.settle(300);
        pickPoi("故宫");
        views(R.id.tv_address).get(1).performClick();
        app.settle(300);
        pickPoi("颐和园");
        app.tap("btn_submit");

        assertEquals(DemandPreviewNewActivity.class, app.current().getClass());
        String trip = text(onlyDemand(), "trip_list");
        assertTrue(trip, trip.indexOf("北京南站") < trip.indexOf("故宫") && trip.indexOf("故宫") < trip.indexOf("颐和园"));

        // sent again from the modify screen, the day keeps its stops
        app.tap("tv_modify_order");
        app.tap("btn_submit");
        assertEquals(DemandPreviewNewActivity.class, app.current().getClass());
        trip = text(onlyDemand(), "trip_list");
        assertTrue(trip, trip.contains("故宫") && trip.contains("颐和园"));
    }

    @Test
    public void multiDayDemandTakesEachDaysTripAsText() {
        // over two dates only the real-time template is offered: a row a day to type the trip
        fullDayTripScreen(2);
        List<View> days = views(R.id.et_stroke);
        assertEquals(2, days.size());
        ((TextView) days.get(0)).setText("故宫一日游");
        app.tap("btn_submit");
        assertTrue(toast().matches("请先填写完整[-0-9]+行程"));
        assertEquals(0, store().demands.size());

        ((TextView) days.get(1)).setText("颐和园");
        app.tap("btn_submit");
        assertEquals(DemandPreviewNewActivity.class, app.current().getClass());
        String trips = onlyDemand().get("use_trip").toString();
        assertTrue(trips, trips.contains("故宫一日游") && trips.contains("颐和园"));
    }

    /** A demand for four published from its preview: the net-hailing cars show. */
    private JsonObject netHailingDemand() {
        homeForm("tv_single_trip", "北京市", "北京南站", "天安门");
        app.tap("tv_start_time");
        pickTime(dayAfterTomorrow(), 8);
        app.tap("tv_order_psgers_amount");
        turn("人", 4);
        app.tap("确定");
        app.tap("btn_next_step");
        app.tap("tv_instant_publish");
        assertEquals(DemandNetHailingQuotationActivity.class, app.current().getClass());
        return onlyDemand();
    }

    @Test
    public void aGroupOneCarCarriesGetsNetHailingQuotes() {
        JsonObject demand = netHailingDemand();
        assertEquals("6", text(demand, "demand_type"));
        assertEquals("0", text(demand, "request_status"));
        // each car for four can be booked: the fleet's cheapest in its row, its other car in the row's list
        assertEquals(2, views(R.id.btn_book).size());
        assertNotNull(app.find("京城快运车队"));
    }

    @Test
    public void aNetHailingDemandAsksTheLocalFleetsAndComesBack() {
        JsonObject demand = netHailingDemand();
        app.tap("tv_quote_to_local");
        assertEquals(DemandAutoQuotationVehicleActivity.class, app.current().getClass());
        assertEquals("3", text(demand, "demand_type"));
        assertEquals("2", text(demand, "request_status"));
        assertEquals(3, fleetsQuoting(demand));
        // three fleets' quotes or more: the note on auto quotes shows, once a demand
        app.tap("btn_submit");
        // leaving the local fleets' quotes turns the demand back to the net-hailing cars
        app.back();
        assertEquals(DemandNetHailingQuotationActivity.class, app.current().getClass());
        assertEquals("6", text(demand, "demand_type"));
        app.back();
        assertEquals(HomeActivity.class, app.current().getClass());
        assertNotNull("the unbooked tab lists it", app.find("订单号：" + text(demand, "request_order")));
    }

    @Test
    public void aNetHailingCarIsLockedAndOrdered() {
        JsonObject demand = netHailingDemand();
        // the fleet's second car, in the row's list of its other cars
        views(R.id.btn_book).get(1).performClick();
        app.settle(300);
        assertEquals(MotorcadeAutoQuoteDetailActivity.class, app.current().getClass());
        JsonObject car = store().quotes.where("plate_number", "京A·C1234").get(0);
        assertEquals(text(demand, "users_gid"), text(car, "lock_users_gid"));
        app.tap("立即预订");
        assertEquals(PayActivity.class, app.current().getClass());
        assertEquals(text(car, "quotation_gid"), text(store().orders.where("demand_gid", text(demand, "demand_gid")).get(0), "quotation_gid"));
        assertEquals("2", text(demand, "request_status"));
    }

    @Test
    public void homeFormChecksAddressesAndPassengers() {
        homeForm("tv_single_trip", "北京市", null, null);
        app.tap("btn_next_step");
        assertEquals("请选择出发地点", toast());
        app.tap("tv_start_address");
        pickPoi("北京南站");
        app.tap("btn_next_step");
        assertEquals("乘坐人数必须大于0", toast());
        pick("tv_order_psgers_amount", "12");
        app.tap("btn_next_step");
        assertNotNull("a warning asks for the destination", app.find("请输入用车到达地点"));
        assertEquals(HomeActivity.class, app.current().getClass());
        assertEquals(0, store().demands.size());
    }

    @Test
    public void aCityNotOpenOffersManualQuotation() {
        homeForm("tv_single_trip", "拉萨市", "布达拉宫", "布达拉宫");
        pick("tv_order_psgers_amount", "12");
        app.tap("btn_next_step");
        assertEquals(0, store().demands.size());
        app.tap("btn_submit");
        assertEquals(ArtificialQuotationActivity.class, app.current().getClass());
    }

    private List<View> views(int id) {
        List<View> found = new ArrayList<>();
        collect(app.current().getWindow().getDecorView(), id, found);
        return found;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }
}
