package com.torrarex.www.xiangbc.ui.discount.jyh;

import android.Manifest;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrarex.www.xiangbc.AppTestBase;
import com.torrarex.www.xiangbc.ui.orders.create.DemandJobTest;
import com.torrarex.www.xiangbc.ui.pay.PayActivity;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The JYH discount's vehicle models in the located city, and booking one on a date. */
@Config(qualifiers = "w360dp-h1400dp")
public class JYHJobTest extends AppTestBase {

    @After
    public void forgetLocation() {
        System.clearProperty("amap.location.city");
    }

    /** Home located in Beijing, then its discount banner: the city's promotional models. */
    private void modelsOfTheLocatedCity() {
        System.setProperty("amap.location.city", "北京市");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        loggedIn("13800000001");
        app.launch();
        app.settle(1000);
        app.tap("btn_confirm");
        app.tap("btn_confirm");
        app.tap("banner_gather_discounts");
    }

    @Test
    public void discountModelsOfTheCityWithTheRulesShownOnce() {
        modelsOfTheLocatedCity();
        assertEquals(JYHVehicleModelListActivity.class, app.current().getClass());
        assertNotNull("the rules show by themselves", app.find("特惠包车活动规则"));
        app.back();
        assertEquals("北京市", ((TextView) app.find("tv_city")).getText().toString());
        assertNotNull(app.find("49座宇通ZK6122"));
        assertNotNull(app.find("订金¥384.00"));
    }

    @Test
    public void bookADiscountModelOnADateThenPayTheDeposit() {
        modelsOfTheLocatedCity();
        app.back();
        app.tap("tv_warn");
        app.type("et_keywords", "北京南站");
        app.settle(500);
        app.tapRow("lv_search_result", 0);
        app.tap("root_view");
        // a day three days on, over the calendar's page to the next month where it falls there;
        // the month's own cell is the last with its number (a day of the month before may lead the page)
        LocalDate day = LocalDate.now().plusDays(3);
        if (day.getMonthOfYear() != LocalDate.now().getMonthOfYear()) {
            app.tap("iv_next");
        }
        String date = String.valueOf(day.getDayOfMonth());
        int cell = 1;
        while (app.find(date + "#" + (cell + 1)) != null) {
            cell++;
        }
        app.tap(date + "#" + cell);
        app.tap("确定");
        assertEquals(JYHCreateOrderActivity.class, app.current().getClass());

        app.tap("btn_submit");
        assertEquals("请选择出发时间", toast());
        app.tap("ll_start_time");
        // the picker starts 3 h 10 min from now, and the discount takes hours 7 to 22 only
        DemandJobTest.turn(app, "时", 8);
        app.tap("确定");
        app.tap("btn_submit");
        assertEquals("请输入乘坐人数", toast());
        app.type("et_input_count", "0");
        app.tap("btn_submit");
        assertEquals("乘坐人数必须大于1", toast());
        assertEquals(0, store().demands.size());

        app.type("et_input_count", "30");
        app.tap("btn_submit");
        assertEquals(PayActivity.class, app.current().getClass());
        assertEquals(1, store().demands.size());
        JsonObject demand = store().demands.all().get(0);
        assertEquals("北京南站", demand.get("begin_address").getAsString());
        assertEquals("30", demand.get("pepole_num").getAsString());
        assertEquals("4", demand.get("demand_type").getAsString());
    }
}
