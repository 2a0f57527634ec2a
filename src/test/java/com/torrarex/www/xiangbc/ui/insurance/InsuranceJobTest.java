/*
 * Covers the free accident insurance screens reached from a booked order, with the server state
 * prepared through Bookings API calls. bookedWithAnEmail logs in a user, adds a common email and
 * books a demand, keeping user and booking for the other helpers. addInsured sets the insurance
 * email and submits one insured passenger. openInsurance launches, clears the start dialogs and
 * taps through to the order's insurance block. Which activity opens there depends on the stored
 * passengers, the list's end time and the insurer's answer.
 */
package com.torrarex.www.xiangbc.ui.insurance;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrarex.www.xiangbc.AppTestBase;
import com.torrarex.www.xiangbc.Bookings;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.ui.common.email.EmailSelectActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import server.CommonApi;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The free accident insurance of a booked order, from the booked list's insurance block. */
public class InsuranceJobTest extends AppTestBase {
    /**
     * Set by bookedWithAnEmail, and read by addInsured and insured(), so bookedWithAnEmail must
     * run first.
     */
    private Store.User user;
    private Bookings booking;

    private void bookedWithAnEmail() {
        user = loggedIn("13800000047");
        Bookings.call("Emails/addEmails", "gid", user.gid, "email", "zhang@example.com");
        booking = Bookings.booked(user.gid);
    }

    private void addInsured(String name, String card) {
        // The email is set before the passenger is submitted, in the same order the app asks for
        // them.
        Bookings.call("free_insurance/set_email", "users_gid", user.gid, "demand_gid", booking.demandGid,
                "email", "zhang@example.com");
        Bookings.call("free_insurance/submit", "users_gid", user.gid, "demand_gid", booking.demandGid,
                "share_users_gid", user.gid, "name", name, "phone", "13912345678", "identity_card", card);
    }

    /** Home, the booked list, then the order's insurance block. */
    private void openInsurance() {
        app.launch();
        app.settle(1000);
        // Closes each start dialog: one with iv_close is closed by it, any other by its confirm
        // button, until none remain.
        while (app.dialog() != null) {
            app.tap(app.find("iv_close") != null ? "iv_close" : "确定");
        }
        app.tap("我的订单");
        app.tap("已预订");
        app.tap("ll_free_insurance_info");
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    private List<JsonObject> insured() {
        synchronized (store()) {
            // The insured passengers of this booking's demand, read under the store lock.
            return store().table("free_insurance_gid").where("demand_gid", booking.demandGid);
        }
    }

    @Test
    public void pickTheEmailAddAPassengerAndShareTheForm() {
        bookedWithAnEmail();
        openInsurance();
        assertEquals(AccidentInsuranceEditActivity.class, app.current().getClass());
        // A new order shows 0 insured out of a maximum of 30.
        assertEquals("0", text("tv_submit_num"));
        assertEquals("/30", text("tv_submit_count"));

        // Tapping the policyholder before choosing an email only shows a prompt.
        app.tap("tv_policyholder");
        assertEquals(app.current().getString(R.string.please_enter_email_to_receive_first), toast());

        app.tap("btn_commonly_used");
        assertEquals(EmailSelectActivity.class, app.current().getClass());
        app.tap("btn_select");
        assertEquals(AccidentInsuranceEditActivity.class, app.current().getClass());
        assertEquals("zhang@example.com", text("tv_email"));
        // The chosen email is also saved on the server, keyed by the demand gid.
        assertEquals("zhang@example.com", store().table("free_insurance_set_gid").get(booking.demandGid)
                .get("email").getAsString());

        app.tap("tv_policyholder");
        app.tap("btn_save");
        // Save checks the name, then the phone, then the ID card, and reports the first one
        // missing. The ten-character card is rejected, and nothing is stored.
        assertEquals("请填写被保险人姓名", toast());
        app.type("et_name", "王五");
        app.tap("btn_save");
        assertEquals("请填写被保险人电话", toast());
        app.type("et_phone", "13912345678");
        app.type("et_card_num", "1101011990");
        app.tap("btn_save");
        assertEquals("请填写正确的被保险人身份证号", toast());
        assertEquals(0, insured().size());
        // A lowercase final x is accepted and stored in uppercase.
        app.type("et_card_num", "11010119900307123x");
        app.tap("btn_save");
        assertEquals("添加成功", toast());
        assertEquals("11010119900307123X", insured().get(0).get("identity_card").getAsString());
        assertEquals("1", text("tv_submit_num"));
        assertEquals("王五  13912345678", text("tv_name_phone"));

        // the form goes to WeChat (the served SDK: WeChat is not installed here, nothing is sent)
        app.tap("tv_add_person");
        app.tap("tv_confirm");
        assertNull(app.dialog());
        // Sharing stays on the edit screen. The last WXAPI log line must carry the page path with
        // this demand gid.
        app.tap("btn_share");
        assertEquals(AccidentInsuranceEditActivity.class, app.current().getClass());
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("WXAPI");
        assertTrue(sent.get(sent.size() - 1).msg.contains("path=pages/insurance/index?demand_gid=" + booking.demandGid));
    }

    @Test
    public void withPassengersTheListOpensToChangeOrDeleteThem() {
        bookedWithAnEmail();
        // With one passenger already submitted, the block opens the fill-info list rather than the
        // edit screen.
        addInsured("王五", "110101199003071234");
        openInsurance();
        assertEquals(AccidentInsuranceFillInfoActivity.class, app.current().getClass());
        assertEquals("王五  13912345678", text("tv_name_phone"));

        // Modifying renames the stored passenger, and deleting after confirming removes its row.
        app.tap("btn_modify");
        app.type("et_name", "王小五");
        app.tap("btn_save");
        assertEquals("修改成功", toast());
        assertEquals("王小五", insured().get(0).get("name").getAsString());

        app.tap("iv_del");
        app.tap("确定");
        assertEquals("删除成功", toast());
        assertEquals(0, insured().size());
    }

    @Test
    public void theResultOfTheInsurance() {
        bookedWithAnEmail();
        addInsured("王五", "110101199003071234");
        // An end time 60 s before the store's now closes the list, so the block opens the waiting
        // screen with the email and the count.
        synchronized (store()) {
            // the list closed a minute ago
            store().demands.get(booking.demandGid).addProperty("free_insurance_end_time", store().now() - 60);
        }
        openInsurance();
        assertEquals(AccidentInsuranceWaitEndActivity.class, app.current().getClass());
        assertEquals("保单已成功发送至：zhang@example.com", text("tv_email"));
        assertEquals("1人", text("tv_submit_num"));

        app.back();
        // Recreating home after the insurer's answer reloads the orders. A null reason leads to
        // the success screen, and a given reason leads to the fail screen, which shows it.
        CommonApi.insurerAnswers(booking.demandGid, null);
        app.current().recreate();
        app.settle(500);
        app.tap("我的订单");
        app.tap("已预订");
        app.tap("ll_free_insurance_info");
        assertEquals(AccidentInsuranceSuccessActivity.class, app.current().getClass());
        assertEquals("王五  13912345678", text("tv_name_phone"));

        app.back();
        CommonApi.insurerAnswers(booking.demandGid, "身份证号与姓名不符");
        app.current().recreate();
        app.settle(500);
        app.tap("我的订单");
        app.tap("已预订");
        app.tap("ll_free_insurance_info");
        assertEquals(AccidentInsuranceFailActivity.class, app.current().getClass());
        assertEquals("身份证号与姓名不符", text("tv_reason"));
    }
}
