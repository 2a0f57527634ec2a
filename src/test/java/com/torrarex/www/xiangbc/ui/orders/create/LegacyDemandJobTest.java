package com.torrarex.www.xiangbc.ui.orders.create;

import com.google.gson.JsonObject;
import com.torrarex.www.xiangbc.AppTestBase;
import com.torrarex.www.xiangbc.Bookings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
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
}
