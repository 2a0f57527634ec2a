/*
 * Opens the gathering-account form directly for a logged-in user and fills in the card fields. The
 * first submit is stopped for lack of an area. An area is then confirmed in the picker, the submit
 * succeeds, and the new card is checked in the store's shareholder_cards_gid table.
 */
package com.torrarex.www.xiangbc.ui.common.account;

import com.google.gson.JsonObject;
import com.torrarex.www.xiangbc.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A gathering (shareholder) account; nothing in the app opens the screen, so its own newIntent does. */
public class GatherAccountJobTest extends AppTestBase {

    @Test
    public void addABankCardAsGatheringAccount() {
        Store.User user = loggedIn("13800000046");
        app.start(GatherAccountActivity.newIntent(RuntimeEnvironment.getApplication(), null));
        app.type("et_card_holder", "张三");
        app.type("et_card_num", "6222020200112233445");
        app.type("et_belong_bank", "工商银行");
        app.tap("btn_submit");
        assertEquals("请选择开户地区", toast());

        app.tap("tv_belong_area");
        app.tap("确定");
        app.type("et_open_bank", "朝阳支行");
        app.tap("btn_submit");
        assertEquals("添加成功", toast());
        // The screen was started on its own, so once it closes no screen is left.
        assertNull("the screen closed", app.current());
        List<JsonObject> cards = store().table("shareholder_cards_gid").where("users_gid", user.gid);
        assertEquals("bank", cards.get(0).get("number_type").getAsString());
        assertEquals("工商银行", cards.get(0).get("bank_name").getAsString());
        assertTrue(cards.get(0).get("belong_area").getAsString().length() > 0);
    }
}
