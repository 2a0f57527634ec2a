/*
 * Seeds a saved invoice title and a booked order through server calls, and marks the order's
 * demand as needing an invoice. It then goes through the orders tab to add the invoice from the
 * saved title and to change it afterwards. The store's invoices table is checked after each step,
 * and so is the button's label, which changes once an invoice exists.
 */
package com.torrarex.www.xiangbc.ui.common.invoice;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrarex.www.xiangbc.AppTestBase;
import com.torrarex.www.xiangbc.Bookings;
import com.torrarex.www.xiangbc.ui.home.HomeActivity;

import org.junit.Test;

import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The invoice of a booked order, picked from the saved titles, then changed. */
public class OrderInvoiceJobTest extends AppTestBase {

    @Test
    public void pickASavedTitleForABookedOrderThenChangeIt() {
        Store.User user = loggedIn("13800000042");
        // Type "1" stores an invoice title, not a contact, in the contacts table.
        Bookings.call("Contacts/addContacts", "gid", user.gid, "type", "1", "invoice_name", "某某科技有限公司",
                "invoice_type", "1", "express_tax_no", "91110000123456789X", "name", "李四",
                "phone", "13912345678", "address", "北京市朝阳区一号");
        Bookings booking = Bookings.booked(user.gid);
        // The demand is changed while holding the store's lock, so the change doesn't interleave
        // with other code that locks the same store.
        synchronized (store()) {
            // the passenger asked for an invoice on the demand form
            store().demands.get(booking.demandGid).addProperty("is_need_invoice", 1);
        }
        app.launch();
        app.settle(1000);
        while (app.dialog() != null) {
            // the new user's red packets, then the unfinished order that the app offers to show
            app.tap(app.find("iv_close") != null ? "iv_close" : "确定");
        }
        app.tap("我的订单");
        app.tap("已预订");
        assertEquals("添加发票", ((TextView) app.find("btn_invoice")).getText().toString());

        app.tap("btn_invoice");
        assertEquals(DemandInvoiceSelectActivity.class, app.current().getClass());
        app.tap("btn_select");
        assertEquals("发票信息提交成功", toast());
        assertEquals(HomeActivity.class, app.current().getClass());
        List<JsonObject> invoices = store().invoices.where("demand_gid", booking.demandGid);
        assertEquals("李四", invoices.get(0).get("invoice_consignee").getAsString());
        assertEquals("1", invoices.get(0).get("invoice_type").getAsString());
        assertEquals("修改发票", ((TextView) app.find("btn_invoice")).getText().toString());

        app.tap("btn_invoice");
        assertEquals(DemandInvoiceEditActivity.class, app.current().getClass());
        assertEquals("北京市朝阳区一号", ((TextView) app.find("et_invoice_address")).getText().toString());
        app.type("et_invoice_phone", "010-12345678");
        app.tap("btn_submit");
        assertEquals("发票信息修改成功", toast());
        assertEquals("010-12345678", invoices.get(0).get("invoice_phone").getAsString());
        // The edit updates the one invoice and does not add a second.
        assertTrue(store().invoices.size() == 1);
    }
}
