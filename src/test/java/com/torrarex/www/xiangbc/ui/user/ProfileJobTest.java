/*
 * Robolectric UI tests of the drawer's profile dialog, the personal info screen and the credit
 * link. Each test logs a user in with loggedIn, drives the screens through the inherited app
 * helper by view id or visible text, then checks the toast, the server's Store record, UserManager
 * and the views. openDrawer is the shared start for three of the tests. The avatar test places
 * avatar.png in a temp folder named by the picture.media.dir property, and noMedia clears that
 * property after every test so that later tests do not see it.
 */
package com.torrarex.www.xiangbc.ui.user;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.torrarex.www.xiangbc.AppTestBase;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.ui.help.SimpleH5Activity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

import server.Store;
import server.XbcServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's profile dialog (nickname and avatar), personal info, credit value. */
public class ProfileJobTest extends AppTestBase {

    @After
    public void noMedia() {
        // Runs after every test, including those that never set the property, which clearProperty
        // tolerates.
        System.clearProperty("picture.media.dir");
    }

    /** Home with its start-up dialog closed and the drawer open. */
    private Store.User openDrawer(String phone) {
        // The returned Store.User is the server's own record, so a test can read or change what
        // the server holds.
        Store.User user = loggedIn(phone);
        app.launch();
        app.settle(1000);
        // Presses back as many times as start-up dialogs are open, because a dialog would swallow
        // the tap on "我的".
        while (app.dialog() != null) {
            app.back();
        }
        app.tap("我的");
        return user;
    }

    @Test
    public void theProfileDialogUploadsTheAvatarAndSavesTheNewNickname() throws IOException {
        // The picture is copied into a fresh temp folder, so no earlier run's files can show up in
        // the gallery.
        File media = Files.createTempDirectory("media").toFile();
        Files.copy(getClass().getResourceAsStream("/com/torrarex/www/xiangbc/ui/user/avatar.png"),
                new File(media, "avatar.png").toPath());
        System.setProperty("picture.media.dir", media.getPath());
        openDrawer("13800000021");
        app.tap("ll_user_profile");
        app.tap("ll_avatar");
        app.tap("btn_confirm"); // the storage explanation, then the gallery
        app.tap("avatar.png");
        app.tap("完成(1/8)");
        // Lets the avatar upload finish before the nickname is edited.
        app.settle(500);
        app.tap("tv_your_name");
        app.type("et_your_name", "小王");
        app.tap("btn_confirm");
        assertEquals("保存成功", toast());
        app.settle(1500);

        // Reads the server's record, which proves the save reached the server and not just the
        // dialog.
        Store.User user = store().userByPhone("13800000021");
        assertEquals("小王", user.nick_name);
        // The server keeps the upload under baseUrl() + "files/" with its original file name at
        // the end.
        assertTrue("the uploaded file", user.head_url.startsWith(XbcServer.baseUrl() + "files/")
                && user.head_url.endsWith("/avatar.png"));
        // The locally cached avatar must equal the server's URL.
        assertEquals(user.head_url, UserManager.getUserAvatar());
        assertEquals("小王", ((TextView) app.find("tv_user_name")).getText().toString());
    }

    @Test
    public void theProfileDialogAsksForAnAvatarThenANickname() {
        openDrawer("13800000022");
        app.tap("ll_user_profile");
        // With no avatar yet, confirming fails on the avatar check first, before any nickname
        // check.
        app.tap("btn_confirm");
        assertEquals("请上传头像", toast());

        // Sets the avatar only locally, so the reopened dialog passes the avatar check and reaches
        // the empty nickname check.
        UserManager.saveUserAvatar(XbcServer.baseUrl() + "files/1/a.png");
        app.back();
        app.tap("ll_user_profile");
        app.tap("tv_your_name");
        app.tap("btn_confirm");
        assertEquals("请输入昵称", toast());
        // Nothing was saved, so the nickname is still the phone number.
        assertEquals("13800000022", store().userByPhone("13800000022").nick_name);
    }

    @Test
    public void personalInfoShowsTheProfileTheServerHolds() {
        Store.User user = loggedIn("13800000023");
        // Changes the server's record in place before the screen opens, so the screen must load
        // these values from the server; sex 1 is shown as "女士".
        user.nick_name = "老李";
        user.sex = 1;
        user.email = "li@example.com";
        app.start(UserActivity.newIntent(RuntimeEnvironment.getApplication()));
        app.settle(300);
        assertEquals("老李", text(R.id.tv_nick_name));
        assertEquals("女士", text(R.id.tv_gender));
        assertEquals("li@example.com", text(R.id.tv_email));
        assertEquals("13800000023", text(R.id.tv_bind_phone));
    }

    @Test
    public void theCreditValueOpensTheUsersCreditPage() throws IOException {
        Store.User user = openDrawer("13800000024");
        app.tap("tv_credit_value");
        assertEquals(SimpleH5Activity.class, app.current().getClass());
        // Robolectric's shadow reports the URL the page's WebView was last told to load.
        String url = shadowOf(webView(app.current().getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.startsWith(XbcServer.baseUrl()) && url.endsWith("credit/appindex/users_gid/" + user.gid));
        // Fetches the same URL from the test server; the "\A" delimiter makes Scanner read the
        // whole body as one token, which must show a credit value of 0 for the new user.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("信用值：0"));
        }
    }

    private String text(int id) {
        return ((TextView) app.current().findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search of the view tree; the first WebView found wins, and null means there is
     * none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // The instanceof test in the condition stops the loop at once for views that have no
        // children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
