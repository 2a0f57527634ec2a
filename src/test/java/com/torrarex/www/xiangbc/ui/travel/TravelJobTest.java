/*
 * Tests the identity screens for tracers and travel agencies, and the fleet application form,
 * checking toasts, dialogs and the rows written to the server store. home sets the logged-in
 * user's users_type under the store's lock before launch, so the drawer's identity entry acts on
 * that type: types 0 and 1 open a choice of forms, and type 2 shows an already-identified notice.
 * An identity request runs on a real io thread, so submitIdentity polls for the expected toast,
 * and held then checks that no thread is still inside the screen's code.
 */
package com.torrarex.www.xiangbc.ui.travel;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrarex.www.xiangbc.AppTestBase;
import com.torrarex.www.xiangbc.ui.address.base.CitySelectActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Identity as travel agency or tracer; a fleet applies to join. */
public class TravelJobTest extends AppTestBase {

    /**
     * The tests read users_type from this record after a submit, and the server's changes show up
     * in it.
     */
    private Store.User user;

    private void home(int usersType) {
        user = loggedIn("13800000001");
        // Locked because the server may be reading the same user from another thread.
        synchronized (store()) {
            user.users_type = usersType;
        }
        app.launch();
        app.settle(1000);
        while (app.dialog() != null) {
            app.tap("btn_confirm");
        }
    }

    private void fromDrawer(String item) {
        app.tap("我的");
        app.tap(item);
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** The identity request runs on a real io thread; waits for what its reply shows. */
    private void submitIdentity(String expectedToast) {
        // Passing null removes any io scheduler override, so the request runs on RxJava's own io
        // threads.
        RxJavaPlugins.setIoSchedulerHandler(null);
        app.tap("tv_commit");
        // Settles in 100 ms steps for at most 50 steps, which is 5 s, and stops early once the
        // toast matches. A further 300 ms lets the screen act on the reply. If the toast never
        // appears, the caller's own assertion reports it.
        for (int i = 0; i < 50 && !expectedToast.equals(toast()); i++) {
            app.settle(100);
        }
        app.settle(300);
    }

    /** Whether a thread still runs this screen's code: a reply's callback that never returned. */
    private static boolean held(Class<?> screen) {
        // Scans every live thread's stack frames. startsWith also matches nested and anonymous
        // classes, whose names begin with the screen's name followed by $.
        return Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .anyMatch(frame -> frame.getClassName().startsWith(screen.getName()));
    }

    @Test
    public void aTracerIsIdentifiedWithAnInviteCode() {
        home(0);
        fromDrawer("tv_identify");
        app.tap("跟单员认证");
        assertEquals(IdentifyTravelActivity.class, app.current().getClass());
        assertEquals("13800000001", text("tv_phone"));
        // The invite code is typed in lower case and stored in upper case as XBC2020.
        app.type("et_invite", "xbc2020");
        app.type("et_company", "云途旅行社");
        app.type("et_name", "张三");
        submitIdentity("认证成功");

        assertEquals("认证成功", toast());
        assertNotNull(app.find("跟单员认证已提交，我们将尽快审核。"));
        assertFalse("the reply's thread is free again", held(IdentifyTravelActivity.class));
        List<JsonObject> kept = store().table("users_account_gid").all();
        assertEquals(1, kept.size());
        assertEquals("XBC2020", kept.get(0).get("invite_code").getAsString());
        assertEquals("云途旅行社", kept.get(0).get("other_name").getAsString());
        assertEquals("张三", kept.get(0).get("true_name").getAsString());
        // A tracer's identity sets users_type to 2; the agency test below reaches 6.
        assertEquals(2, user.users_type);
    }

    @Test
    public void anAgencyWithAnUnknownInviteCodeIsRefusedAndMayTryAgain() {
        home(1);
        fromDrawer("tv_identify");
        app.tap("旅行社认证");
        assertEquals(IdentityCompanyActivity.class, app.current().getClass());
        app.type("et_invite", "NOSUCH");
        app.type("et_company", "云途旅行社");
        app.type("et_name", "李四");
        submitIdentity("邀请码不存在");

        assertEquals("邀请码不存在", toast());
        // The refusal writes no account row and leaves users_type at 1.
        assertTrue(store().table("users_account_gid").all().isEmpty());
        assertEquals(1, user.users_type);
        assertNull("the form is free again", app.dialog());

        // Only the invite code is retyped; the company and name keep their earlier values.
        app.type("et_invite", "XBC2020");
        submitIdentity("认证成功");
        assertNotNull(app.find("旅行社认证已提交，我们将尽快审核。"));
        assertEquals(6, user.users_type);
        assertFalse("the replies' threads are free again", held(IdentityCompanyActivity.class));
        app.tap("知道了");
        assertEquals("HomeActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void identityFormsAskForEachFieldInTurn() {
        home(0);
        fromDrawer("tv_identify");
        app.tap("旅行社认证");
        // The fields are checked in turn, invite code, then company, then name, and each toast
        // appears only after the fields before it are filled.
        app.type("et_name", "");
        app.tap("tv_commit");
        assertEquals("请输入邀请码", toast());
        app.type("et_invite", "XBC2020");
        app.tap("tv_commit");
        assertEquals("请输入公司名称", toast());
        app.type("et_company", "云途旅行社");
        app.tap("tv_commit");
        assertEquals("请输入你的名称", toast());
        assertTrue(store().table("users_account_gid").all().isEmpty());
    }

    @Test
    public void anIdentifiedUserIsToldSo() {
        home(2);
        fromDrawer("tv_identify");
        assertNotNull(app.find("您已通过个人司机认证。"));
        app.tap("知道了");
        assertNull(app.dialog());
        app.back();
    }

    @Test
    public void aFleetAppliesFromItsCity() {
        home(0);
        fromDrawer("tv_motorcade_engage");
        assertEquals(MotorcadeInActivity.class, app.current().getClass());
        // The leader's phone starts out filled with the logged-in number.
        assertEquals("13800000001", text("et_motorcade_leader_phone"));
        app.tap("btn_instant_submit");
        // The city is checked before any other field.
        assertEquals("请选择城市", toast());

        app.tap("tv_motorcade_city");
        assertEquals(CitySelectActivity.class, app.current().getClass());
        app.tap("厦门市");
        assertEquals("厦门市", text("tv_motorcade_city"));
        app.type("et_motorcade_leader_name", "");
        app.tap("btn_instant_submit");
        assertEquals("请输入姓名", toast());
        app.type("et_motorcade_leader_name", "王五");
        app.type("et_motorcade_leader_phone", "1380000");
        app.tap("btn_instant_submit");
        // A seven-digit phone is refused, and nothing is stored.
        assertEquals("您输入的手机号错误", toast());
        assertTrue(store().table("carteam_settled_gid").all().isEmpty());

        app.type("et_motorcade_leader_phone", "13900000002");
        app.type("et_motorcade_remark", "大巴10辆");
        app.tap("btn_instant_submit");
        assertEquals("提交成功，请保持电话畅通", toast());
        // A successful submit clears the name field, so the repeat below types it again.
        assertEquals("", text("et_motorcade_leader_name"));
        List<JsonObject> kept = store().table("carteam_settled_gid").all();
        assertEquals(1, kept.size());
        JsonObject apply = kept.get(0);
        assertEquals("王五", apply.get("name").getAsString());
        assertEquals("13900000002", apply.get("phone").getAsString());
        assertEquals("大巴10辆", apply.get("content").getAsString());
        // The chosen 厦门市 is stored as city_id 301, along with contact_type 1 and the user's gid.
        assertEquals("301", apply.get("city_id").getAsString());
        assertEquals("1", apply.get("contact_type").getAsString());
        assertEquals(user.gid, apply.get("users_gid").getAsString());

        app.type("et_motorcade_leader_name", "王五");
        app.type("et_motorcade_leader_phone", "13900000002");
        app.tap("btn_instant_submit");
        // The same user's second application is refused, and the store still holds one row.
        assertEquals("您已提交过入驻申请，请耐心等待联系", toast());
        assertEquals(1, store().table("carteam_settled_gid").all().size());
    }
}
