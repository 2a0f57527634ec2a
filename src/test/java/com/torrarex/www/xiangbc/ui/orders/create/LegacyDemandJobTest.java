package com.torrarex.www.xiangbc.ui.orders.create;

import com.google.gson.JsonObject;
import com.torrarex.www.xiangbc.AppTestBase;
import com.torrarex.www.xiangbc.Bookings;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.model.type.OrderModeOfTravelType;
import com.torrarex.www.xiangbc.ui.orders.create.autoquotation.DemandAddNewActivity;
import com.torrarex.www.xiangbc.ui.orders.create.autoquotation.DemandPreviewNewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Jobs 19 and 20: the legacy demand forms, started by their own newIntent. */
@Config(qualifiers = "w360dp-h1400dp")
public class LegacyDemandJobTest extends AppTestBase {

    @Test
    public void legacyModifyFormSavesTheDemand() {
        String user = loggedIn("13800000001").gid;
        long begin = System.currentTimeMillis() / 1000 + 3 * 86400;
        String gid = Bookings.call("Vehicle_Cars_Quotation_Custody/submitDemand", "users_gid", user,
                "begin_address", "广州塔", "begin_location", "113.324,23.106", "end_address", "长隆野生动物世界",
                "end_location", "113.329,23.005", "pepole_num", "30", "begin_time", String.valueOf(begin),
                "end_time", String.valueOf(begin + 28800), "start_province_id", "4", "start_city_id", "401",
                "start_area_id", "40102", "end_province_id", "4", "end_city_id", "401", "end_area_id", "40102",
                "demand_type_tmp", "0", "car_num", "1", "car_model", "[\"33\"]").get("gid").getAsString();
        app.start(DemandModifyActivity.newIntent(RuntimeEnvironment.getApplication(), gid, false));
        app.settle(1000);
        app.type("et_people_amount", "25");
        app.tap("btn_submit");
        assertEquals("亲，联系人姓名不能为空", toast());

        app.type("et_contact_name", "张三");
        app.type("et_contact_phone", "13800000002");
        app.tap("btn_submit");

        assertNull("the form closes", app.current());
        JsonObject demand = store().demands.get(gid);
        assertEquals(25, demand.get("pepole_num").getAsInt());
        assertEquals("张三", demand.get("contacts_name").getAsString());
        assertEquals("天河区", demand.get("end_area").getAsString());
    }

    @Test
    public void legacyAddFormSubmitsADemandAndPreviewsIt() {
        loggedIn("13800000001");
        AreaParams start = new AreaParams();
        start.setProvinceId("1");
        start.setProvinceName("北京");
        start.setCityId("101");
        start.setCityName("北京市");
        start.setCountyId("10101");
        start.setCountyName("东城区");
        start.setAddress("北京南站");
        start.setLocation("116.378397,39.863901");
        app.start(DemandAddNewActivity.newIntent(RuntimeEnvironment.getApplication(), start, 12,
                OrderModeOfTravelType.ORDER_TYPE_SIGNAL_TRIP.getType()));
        app.settle(1000);
        app.tap("tv_end_area");
        app.type("et_keywords", "天安门");
        app.settle(500);
        app.tapRow("lv_search_result", 0);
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
}
