/*
 * Drives the app's older demand screens, each opened straight from its own newIntent instead of
 * through home. The modify tests first put a demand on the server with savedDemand and open a form
 * on its gid, while the add tests and the multi-day trip editor start from the fixed Beijing South
 * place built by beijingSouth. Places and times are picked with DemandJobTest's static helpers,
 * which type a keyword and take the first result, or turn the picker's wheels. Results are checked
 * in the store's demands or in the finished activity's result intent, read through Robolectric's
 * shadow.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrarex.www.xiangbc.AppTestBase;
import com.torrarex.www.xiangbc.Bookings;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.model.params.DemandTmpPublishParams;
import com.torrarex.www.xiangbc.model.params.MoreTripsParams;
import com.torrarex.www.xiangbc.model.type.OrderModeOfTravelType;
import com.torrarex.www.xiangbc.ui.orders.create.autoquotation.DemandAddNewActivity;
import com.torrarex.www.xiangbc.ui.orders.create.autoquotation.DemandAddUseCarActivity;
import com.torrarex.www.xiangbc.ui.orders.create.autoquotation.DemandModifyNewActivity;
import com.torrarex.www.xiangbc.ui.orders.create.autoquotation.DemandPreviewNewActivity;
import com.torrarex.www.xiangbc.ui.orders.create.autoquotation.MoreDayUserCarActivity;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.util.XbcUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The legacy demand forms, started by their own newIntent. */
@Config(qualifiers = "w360dp-h1400dp")
public class LegacyDemandJobTest extends AppTestBase {

    @Test
    public void legacyModifyFormSavesTheDemand() {
        String user = loggedIn("13800000001").gid;
        // The start is three days ahead in epoch seconds, and the end is 28800 seconds, or eight
        // hours, after it, so the demand spans a single date.
        long begin = System.currentTimeMillis() / 1000 + 3 * 86400;
        // The end of the trip is given as an address, a location and province, city and area ids,
        // with no area name; the saved end_area is checked after the form saves.
        String gid = savedDemand(user, begin, begin + 28800, "end_address", "长隆野生动物世界",
                "end_location", "113.329,23.005", "end_province_id", "4", "end_city_id", "401", "end_area_id", "40102");
        app.start(DemandModifyActivity.newIntent(RuntimeEnvironment.getApplication(), gid, false));
        app.settle(1000);
        app.type("et_people_amount", "25");
        // The first submit has no contact name, so it is refused with a toast and the form stays
        // open.
        app.tap("btn_submit");
        assertEquals("亲，联系人姓名不能为空", toast());

        app.type("et_contact_name", "张三");
        app.type("et_contact_phone", "13800000002");
        app.tap("btn_submit");

        // After a valid submit the form finishes, so the driver has no current activity.
        assertNull("the form closes", app.current());
        JsonObject demand = store().demands.get(gid);
        assertEquals(25, demand.get("pepole_num").getAsInt());
        assertEquals("张三", demand.get("contacts_name").getAsString());
        assertEquals("天河区", demand.get("end_area").getAsString());
    }

    @Test
    public void temporaryMultiDayDemandGetsEachDaysDetail() {
        String user = loggedIn("13800000001").gid;
        // Dividing by 3600 and multiplying back drops the minutes and seconds, so 10:25:30 becomes
        // 10:00:00, and three days are then added.
        long begin = System.currentTimeMillis() / 1000 / 3600 * 3600 + 3 * 86400;
        String first = XbcUtils.getDayTripDate(begin, 0);
        String second = XbcUtils.getDayTripDate(begin, 1);
        // The end is 25 hours after the start, so the trip covers two dates, but use_trip only
        // holds the first date's detail. The second day is therefore left without one.
        String gid = savedDemand(user, begin, begin + 86400 + 3600, "use_type", "4",
                "use_trip", "{\"" + first + "\":\"市内游\"}", "contacts_name", "张三", "contacts_phone", "13800000002");
        // The form is kept so the test can check that the same instance comes back after the day
        // screen and can read its result intent.
        Activity form = app.start(DemandModifyActivity.newIntent(RuntimeEnvironment.getApplication(), gid, true));
        app.settle(1000);
        app.tap("btn_submit");
        // Submitting with the second day's detail still empty is refused.
        assertEquals("亲，用车详情未补充完善", toast());

        ((ViewGroup) app.find("ll_day_trips")).getChildAt(1).findViewById(R.id.tv_day_trip_detail).performClick();
        app.settle(300);
        // Tapping the second day's row, child 1 of ll_day_trips, opens the screen for that single
        // day's detail.
        assertEquals(DayTripActivity.class, app.current().getClass());
        app.tap("btn_submit");
        assertEquals("请输入当日用车详情", toast());
        app.type("et_day_trip_detail", "番禺长隆");
        app.tap("btn_submit");
        // A detail that is not empty closes the day screen and returns to the same form.
        assertEquals(form, app.current());
        app.tap("btn_submit");

        JsonObject trips = store().demands.get(gid).getAsJsonObject("use_trip");
        assertEquals("市内游", trips.get(first).getAsString());
        assertEquals("番禺长隆", trips.get(second).getAsString());
        // The form's own static parser reads the result intent, and its demand_tmp_id is the gid
        // of the saved demand.
        DemandTmpPublishParams result = DemandModifyActivity.getDemandTmpPublishParams(shadowOf(form).getResultIntent());
        assertEquals(gid, result.getDemand_tmp_id());
    }

    @Test
    public void legacyAddFormSubmitsADemandAndPreviewsIt() {
        loggedIn("13800000001");
        // The form opens with Beijing South as the start, 12 passengers and the single-trip mode.
        app.start(DemandAddNewActivity.newIntent(RuntimeEnvironment.getApplication(), beijingSouth(), 12,
                OrderModeOfTravelType.ORDER_TYPE_SIGNAL_TRIP.getType()));
        app.settle(1000);
        app.tap("tv_end_area");
        DemandJobTest.pickPoi(app, "天安门");
        // With no start time chosen, submitting shows a hint dialog, and the next line dismisses
        // it.
        app.tap("btn_submit");
        assertNotNull("a hint asks for the start time", app.find("请选择出发时间"));
        app.tap("确定");
        app.tap("tv_begin_time");
        DemandJobTest.pickTime(app, DemandJobTest.dayAfterTomorrow(), 8);
        app.tap("btn_submit");

        assertEquals(DemandPreviewNewActivity.class, app.current().getClass());
        assertEquals(1, store().demands.size());
        JsonObject demand = store().demands.all().get(0);
        assertEquals("北京南站", demand.get("begin_address").getAsString());
        assertEquals("天安门广场", demand.get("end_address").getAsString());
        assertEquals(12, demand.get("pepole_num").getAsInt());
    }

    @Test
    public void legacyMultiDayFormSendsEachDaysTrip() {
        loggedIn("13800000001");
        app.start(DemandAddNewActivity.newIntent(RuntimeEnvironment.getApplication(), beijingSouth(), 12,
                OrderModeOfTravelType.ORDER_TYPE_FULL_DAY.getType()));
        app.settle(1000);
        // The trip runs from 08:00 the day after tomorrow to 17:00 the next day, so it covers two
        // dates.
        Calendar day = DemandJobTest.dayAfterTomorrow();
        app.tap("tv_begin_time");
        DemandJobTest.pickTime(app, day, 8);
        day.add(Calendar.DATE, 1);
        app.tap("tv_end_time");
        DemandJobTest.pickTime(app, day, 17);
        app.tap("tv_car_trip");
        assertEquals(DemandAddUseCarActivity.class, app.current().getClass());
        // each day is used, so its places are checked before the trip goes back
        app.tap("btn_submit");
        assertTrue(toast(), toast().matches("请先填写完整[-0-9]+行程"));
        // An address row is removed before any stop is picked, so the picks below go into the rows
        // that remain.
        app.tap("iv_remove_adress");
        pickIn(0, R.id.tv_inner_end_area, "故宫");
        pickIn(1, R.id.tv_inner_end_area, "天安门");
        pickIn(1, R.id.tv_address, "颐和园");
        app.tap("btn_submit");
        // The editor closes back to the form, which marks the trip as filled, and the second
        // submit sends the demand.
        assertNotNull("the trip is marked", app.find("已标记用车行程"));
        app.tap("btn_submit");

        assertEquals(DemandPreviewNewActivity.class, app.current().getClass());
        JsonObject demand = store().demands.all().get(0);
        assertEquals(4, demand.get("use_type").getAsInt());
        // day one starts at the start, day two ends where the trip ends (the start again)
        String trip = demand.get("trip_list").getAsString();
        // The regex requires the places in this order, with Beijing South both first and last.
        assertTrue(trip, trip.matches(".*北京南站.*故宫.*天安门.*颐和园.*北京南站.*"));
    }

    @Test
    public void multiDayEditorListsEachDayAndReturnsItsStops() {
        loggedIn("13800000001");
        // The end is two days after the start, so the editor lists three dates, as the next assert
        // checks.
        long begin = TimeUtils.getCurrentTimeStamp() + 2 * 86400;
        Activity editor = app.start(MoreDayUserCarActivity.newIntent(RuntimeEnvironment.getApplication(),
                begin, begin + 2 * 86400, beijingSouth(), null, new ArrayList<>()));
        assertEquals(3, ((RecyclerView) app.find("rv_trip_date")).getChildCount());
        // Only the first two days get a stop, and the result below holds just those two days.
        pickIn(0, R.id.tv_inner_end_area, "颐和园");
        pickIn(1, R.id.tv_inner_end_area, "故宫");
        app.tap("btn_submit");

        // Submitting finishes the editor with RESULT_OK and the trips as a serializable extra.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        @SuppressWarnings("unchecked")
        List<MoreTripsParams> trips = (List<MoreTripsParams>) shadowOf(editor).getResultIntent()
                .getSerializableExtra("moreTripsParams");
        // an entry a day, each with its own stop
        assertEquals(2, trips.size());
        assertEquals(1, trips.get(0).getValues().size());
        assertTrue(trips.get(0).getValues().get(0).getAddress().contains("颐和园"));
        // The pick for 故宫 saves the name of the first search result, which differs from the
        // keyword typed.
        assertEquals("故宫博物院", trips.get(1).getValues().get(0).getAddress());
        assertEquals(1, trips.get(1).getValues().size());
    }

    @Test
    public void aStopRowAddedOnADayPushesTheRowsBelowDownWithTheirStops() {
        loggedIn("13800000001");
        long begin = TimeUtils.getCurrentTimeStamp() + 2 * 86400;
        app.start(MoreDayUserCarActivity.newIntent(RuntimeEnvironment.getApplication(),
                begin, begin + 86400, beijingSouth(), null, new ArrayList<>()));
        // A row is added below the first stop row of the first day, and the new row 1 then takes a
        // place.
        tapStop(0, R.id.iv_add_address);
        tapStop(1, R.id.tv_inner_end_area);
        DemandJobTest.pickPoi(app, "颐和园");
        // A second add at row 0 puts an empty row in at index 1 and moves the filled row down to
        // index 2.
        tapStop(0, R.id.iv_add_address);
        assertEquals("", stopText(1));
        assertTrue(stopText(2).contains("颐和园"));
        // the moved row's own field is the one filled
        tapStop(2, R.id.tv_inner_end_area);
        DemandJobTest.pickPoi(app, "故宫");
        assertEquals("", stopText(1));
        assertEquals("故宫博物院", stopText(2));
    }

    @Test
    public void anAbroadDemandsTypedEndAddressMayBeChangedAgain() {
        String user = loggedIn("13800000001").gid;
        long begin = System.currentTimeMillis() / 1000 + 3 * 86400;
        // The demand carries a siji_type and a transfer_type and an end address typed in English,
        // not one picked from a search.
        String gid = savedDemand(user, begin, begin + 28800, "siji_type", "2", "transfer_type", "1",
                "end_address", "Marina Bay Sands");
        app.start(DemandModifyNewActivity.newIntent(RuntimeEnvironment.getApplication(), gid));
        // The end address is typed twice, so the second edit shows that the field can still be
        // changed after the first.
        for (String typed : new String[]{"Raffles Hotel", "Changi Airport T3"}) {
            app.tap("tv_end_area");
            app.type("et_text", typed);
            app.tap("btn_submit");
        }
        assertEquals("Changi Airport T3", ((TextView) app.find("tv_end_area")).getText().toString());
    }

    /** Taps this view in this stop row of the first day. */
    private void tapStop(int row, int id) {
        // The first day is child 0 of rv_trip_date, and its stops sit in its inner list rv_inner.
        // getChildAt counts laid-out child views, not adapter positions, so these indexes only
        // hold while every row fits on the tall screen set by the class's qualifiers.
        RecyclerView stops = ((RecyclerView) app.find("rv_trip_date")).getChildAt(0).findViewById(R.id.rv_inner);
        stops.getChildAt(row).findViewById(id).performClick();
        // Settling after the click lets the screen it opens come to the front before the caller
        // works on it.
        app.settle(300);
    }

    private String stopText(int row) {
        RecyclerView stops = ((RecyclerView) app.find("rv_trip_date")).getChildAt(0).findViewById(R.id.rv_inner);
        return ((TextView) stops.getChildAt(row).findViewById(R.id.tv_inner_end_area)).getText().toString();
    }

    /** Taps this field in this day's row of the trip list and picks the first place found. */
    private void pickIn(int row, int id, String keyword) {
        RecyclerView days = (RecyclerView) app.find("rv_trip_date");
        days.getChildAt(row).findViewById(id).performClick();
        app.settle(300);
        DemandJobTest.pickPoi(app, keyword);
    }

    /** A demand the user sent earlier: from Canton Tower, 30 people in one 33-seat car, and these fields. */
    private static String savedDemand(String user, long begin, long end, String... more) {
        // The form is a flat list of name and value pairs with the user and the fixed Canton Tower
        // start. Each test's extra pairs are added after it, and the gid is read from what
        // Bookings.call returns.
        List<String> form = new ArrayList<>(Arrays.asList("users_gid", user, "begin_address", "广州塔",
                "begin_location", "113.324,23.106", "pepole_num", "30", "begin_time", String.valueOf(begin),
                "end_time", String.valueOf(end), "start_province_id", "4", "start_city_id", "401",
                "start_area_id", "40102", "demand_type_tmp", "0", "car_num", "1", "car_model", "[\"33\"]"));
        form.addAll(Arrays.asList(more));
        return Bookings.call("Vehicle_Cars_Quotation_Custody/submitDemand", form.toArray(new String[0]))
                .get("gid").getAsString();
    }

    /**
     * The location is written as longitude, then latitude, and the province, city and county ids
     * match the Beijing ids used by the other forms.
     */
    private static AreaParams beijingSouth() {
        AreaParams start = new AreaParams();
        start.setProvinceId("1");
        start.setProvinceName("北京");
        start.setCityId("101");
        start.setCityName("北京市");
        start.setCountyId("10101");
        start.setCountyName("东城区");
        start.setAddress("北京南站");
        start.setLocation("116.378397,39.863901");
        return start;
    }
}
