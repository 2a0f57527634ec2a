/*
 * Opens the contact, invoice-title and e-mail forms directly with no entry passed, and submits
 * them with more fields filled each time. Each step checks the toast or dialog that stops the
 * form, and the test ends by confirming the store received nothing. A user is logged in before
 * each test, and the application context is kept for the newIntent calls.
 */
package com.torrarex.www.xiangbc.ui.common;

import android.content.Context;

import com.torrarex.www.xiangbc.AppTestBase;
import com.torrarex.www.xiangbc.ui.common.email.EmailActivity;
import com.torrarex.www.xiangbc.ui.common.invoice.InvoiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The checks of the contact, invoice title and e-mail forms: nothing reaches the server. */
public class FormChecksTest extends AppTestBase {
    private Context context;

    @Before
    public void user() {
        // The forms are opened for a logged-in user.
        loggedIn("13800000043");
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void contactNeedsANameAndAWellFormedPhone() {
        // No entry is passed, so the form starts empty.
        app.start(ContactActivity.newIntent(context, null));
        app.tap("btn_submit");
        assertEquals("请输入姓名", toast());
        app.type("et_name", "张三");
        app.tap("btn_submit");
        assertEquals("请输入联系电话", toast());
        app.type("et_phone", "1391234");
        app.tap("btn_submit");
        assertEquals("电话号码格式不正确", toast());
        // The name has 16 characters, one over the limit, and the message comes as a dialog rather
        // than a toast.
        app.type("et_name", "一二三四五六七八九十一二三四五六");
        app.type("et_phone", "13912345678");
        app.tap("btn_submit");
        assertNotNull("a dialog tells the limit", app.find("姓名不能超过15个字符"));
        assertEquals(0, store().contacts.size());
    }

    @Test
    public void invoiceTitleNeedsItsFieldsAndAnEnterpriseItsTaxNumber() {
        app.start(InvoiceActivity.newIntent(context, null));
        app.tap("btn_submit");
        assertEquals("请选择发票类型", toast());
        app.tap("rb_enterprise");
        app.tap("btn_submit");
        assertEquals("请输入发票抬头", toast());
        app.type("et_invoice_name", "某某科技有限公司");
        app.type("et_invoice_consignee", "李四");
        app.type("et_invoice_phone", "12345");
        app.tap("btn_submit");
        assertEquals("电话号码格式不正确", toast());
        app.type("et_invoice_phone", "13912345678");
        app.type("et_invoice_address", "北京市朝阳区一号");
        app.tap("btn_submit");
        assertEquals("请输入税号", toast());
        assertEquals(0, store().contacts.size());
    }

    @Test
    public void emailNeedsAWellFormedAddress() {
        app.start(EmailActivity.newIntent(context, null));
        app.tap("btn_save");
        assertEquals("请输入邮箱", toast());
        // An address without a domain suffix is refused.
        app.type("et_email", "zhang@example");
        app.tap("btn_save");
        assertEquals("邮箱格式不正确", toast());
        assertEquals(0, store().emails.size());
    }
}
