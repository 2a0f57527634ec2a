/*
 * Opens the common-info screen from the home drawer and adds, edits and deletes a contact, an
 * invoice title and an e-mail there. After each step it checks the server's store. Contacts and
 * invoice titles share the store's contacts table and are told apart by a type of "0" or "1";
 * e-mails have a table of their own. The last test seeds a contact and a demand through server
 * calls without the interface, then opens the demand-change screen directly.
 */
package com.torrarex.www.xiangbc.ui.common;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrarex.www.xiangbc.AppTestBase;
import com.torrarex.www.xiangbc.Bookings;
import com.torrarex.www.xiangbc.ui.common.email.EmailActivity;
import com.torrarex.www.xiangbc.ui.common.invoice.InvoiceActivity;
import com.torrarex.www.xiangbc.ui.orders.create.autoquotation.DemandModifyNewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Common contacts, invoice titles and e-mails from the drawer's 常用信息. */
public class CommonInfoJobTest extends AppTestBase {
    /**
     * Set by openCommonInfo or by the last test; its gid selects the store rows that belong to the
     * user.
     */
    private Store.User user;

    private void openCommonInfo(int tab) {
        user = loggedIn("13800000001");
        app.launch();
        app.settle(1000);
        // Dialogs that the home start raises would cover the drawer, so each one is backed out
        // before the taps.
        while (app.dialog() != null) {
            app.back();
        }
        app.tap("ll_mine");
        app.tap("tv_common_use");
        assertEquals(CommonUseInfoManageActivity.class, app.current().getClass());
        app.tap(new String[]{"联系人", "发票", "邮箱"}[tab]);
    }

    /**
     * Throws a ClassCastException if the view found is not a TextView.
     */
    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void addEditAndDeleteAContact() {
        openCommonInfo(0);
        app.tap("fl_add");
        assertEquals(ContactActivity.class, app.current().getClass());
        app.type("et_name", "张三");
        app.type("et_phone", "13912345678");
        app.tap("btn_submit");
        assertEquals("添加成功", toast());
        assertEquals(CommonUseInfoManageActivity.class, app.current().getClass());
        JsonObject saved = store().contacts.where("users_gid", user.gid).get(0);
        assertEquals("张三", saved.get("name").getAsString());
        assertEquals("0", saved.get("type").getAsString());
        assertTrue(text("tv_contact_name").contains("张三"));

        app.tap("btn_edit");
        assertEquals(ContactActivity.class, app.current().getClass());
        app.type("et_phone", "13912345679");
        app.tap("btn_submit");
        assertEquals("修改成功", toast());
        assertEquals("13912345679", saved.get("phone").getAsString());

        // Deleting asks for confirmation first; the row is gone only after "确定" is tapped.
        app.tap("btn_del");
        app.tap("确定");
        assertEquals(0, store().contacts.size());
    }

    @Test
    public void addAndEditAnInvoiceTitle() {
        openCommonInfo(1);
        app.tap("fl_add");
        assertEquals(InvoiceActivity.class, app.current().getClass());
        // Choosing the enterprise type makes the tax number required, as FormChecksTest shows.
        app.tap("rb_enterprise");
        app.type("et_invoice_name", "某某科技有限公司");
        app.type("et_tax_num", "91110000123456789X");
        app.type("et_invoice_consignee", "李四");
        app.type("et_invoice_phone", "13912345678");
        app.type("et_invoice_address", "北京市朝阳区一号");
        app.tap("btn_submit");
        assertEquals("添加成功", toast());
        JsonObject saved = store().contacts.where("users_gid", user.gid).get(0);
        assertEquals("1", saved.get("type").getAsString());
        assertEquals("91110000123456789X", saved.get("express_tax_no").getAsString());
        assertEquals("某某科技有限公司", text("tv_invoice_name"));

        app.tap("btn_edit");
        assertEquals("李四", ((TextView) app.find("et_invoice_consignee")).getText().toString());
        app.type("et_invoice_address", "北京市海淀区二号");
        app.tap("btn_submit");
        assertEquals("修改成功", toast());
        assertEquals("北京市海淀区二号", saved.get("address").getAsString());

        app.tap("btn_del");
        // The invoice delete is confirmed by a view id, unlike the contact's confirmation, which
        // is tapped by its text.
        app.tap("tv_confirm");
        assertEquals("删除成功", toast());
        assertEquals(0, store().contacts.size());
    }

    @Test
    public void addAndDeleteAnEmail() {
        openCommonInfo(2);
        app.tap("fl_add");
        assertEquals(EmailActivity.class, app.current().getClass());
        app.type("et_email", "zhang@example.com");
        app.tap("btn_save");
        assertEquals("添加成功", toast());
        // E-mails are kept in their own table, not with the contacts.
        assertEquals("zhang@example.com", store().emails.all().get(0).get("email").getAsString());
        assertEquals("zhang@example.com", text("tv_email_address"));

        app.tap("btn_del");
        app.tap("确定");
        assertEquals(0, store().emails.size());
    }

    @Test
    public void aPickedContactFillsTheDemandBeingChanged() {
        user = loggedIn("13800000003");
        Bookings.call("Contacts/addContacts", "gid", user.gid, "type", "0", "name", "张三", "phone", "13912345678");
        // The start time is in epoch seconds, three days ahead. For example, a now of
        // 1,700,000,000 s gives 1,700,259,200, since 3 × 86400 = 259,200.
        long begin = System.currentTimeMillis() / 1000 + 3 * 86400;
        String demandGid = Bookings.call("Vehicle_Cars_Quotation_Custody/submitDemand", "users_gid", user.gid,
                "begin_address", "广州塔", "begin_location", "113.324,23.106", "pepole_num", "30",
                "begin_time", String.valueOf(begin), "start_province_id", "4", "start_city_id", "401",
                "start_area_id", "40102", "demand_type_tmp", "0").get("gid").getAsString();
        // the unbooked list's 修改订单, as it sends it
        app.start(DemandModifyNewActivity.newIntent(RuntimeEnvironment.getApplication(), demandGid));
        app.tap("tv_contact_name");
        assertEquals(ContactSelectActivity.class, app.current().getClass());
        // The only saved contact for this user is the one that gets picked.
        app.tap("btn_select");
        assertEquals(DemandModifyNewActivity.class, app.current().getClass());
        assertEquals("张三", ((TextView) app.find("tv_contact_name")).getText().toString());
        app.tap("btn_submit");
        // Submitting the changed demand saves the picked contact's phone on it.
        assertEquals("13912345678", store().demands.get(demandGid).get("contacts_phone").getAsString());
    }
}
