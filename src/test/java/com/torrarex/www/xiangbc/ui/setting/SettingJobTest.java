/*
 * Tests the settings screen reached through the home drawer: logging out, the version label, the
 * market and privacy links, and the update flow, driven by versions published into the server's
 * store. openSettings launches the app, presses back until no start-up dialog is left, and opens
 * 设置 from 我的. Intents the app sends outside itself are read from app.elsewhere(), where the last
 * entry is the newest. The update tests allow package installs on the shadow package manager
 * before triggering the update.
 */
package com.torrarex.www.xiangbc.ui.setting;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.torrarex.www.xiangbc.AppTestBase;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.ui.LoginActivity;
import com.torrarex.www.xiangbc.ui.SplashActivity;
import com.torrarex.www.xiangbc.ui.help.SimpleH5Activity;
import com.torrarex.www.xiangbc.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings from the drawer, log-out, the update check, download and prompt. */
public class SettingJobTest extends AppTestBase {

    /**
     * The Robolectric application supplies the package name, the cache directory and the package
     * manager that the tests shadow.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    /** Home with its start-up dialogs closed, then the drawer's 设置. */
    private void openSettings() {
        app.launch();
        app.settle(1000);
        // Each back closes one dialog, and the loop repeats until app.dialog() is null.
        while (app.dialog() != null) {
            app.back();
        }
        app.tap("我的");
        app.tap("设置");
        assertEquals(SettingActivity.class, app.current().getClass());
    }

    @Test
    public void logOutClearsTheUserKeepsTheConsentAndReturnsToLogin() {
        loggedIn("13800000031");
        openSettings();
        // On the settings screen btn_submit is the log-out button; it asks for confirmation first.
        app.tap("btn_submit");
        assertNotNull(app.find("确定退出登录吗？"));
        app.tap("btn_confirm");

        assertEquals(LoginActivity.class, app.current().getClass());
        assertFalse(UserManager.isUserLoginIn());
        assertTrue("the start-up flags are seeded again", UserManager.isAgreeMembershipPrivacy());
        assertTrue(UserManager.isWelcomed());
    }

    @Test
    public void settingsShowTheVersionRateInTheMarketAndThePrivacyPage() throws Exception {
        loggedIn("13800000032");
        openSettings();
        assertNotNull(app.find("1.0"));

        app.tap("tv_app_assess");
        // The newest outside intent must open the market page for this app's own package name.
        Intent market = app.elsewhere().get(app.elsewhere().size() - 1);
        assertEquals(Uri.parse("market://details?id=" + context.getPackageName()), market.getData());

        app.tap("tv_privacy_policy");
        assertEquals(SimpleH5Activity.class, app.current().getClass());
        // The WebView is found by searching the window's views, and its last loaded URL comes from
        // the shadow.
        WebView web = webView(app.current().getWindow().getDecorView());
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.endsWith("helpapp/secret"));
        // read fetches the URL, so the served page is checked and not only the address.
        assertTrue(read(url).contains("隐私条款"));
    }

    @Test
    public void theVersionCheckSaysNewestThenDownloadsAPublishedVersionForTheInstaller() throws Exception {
        loggedIn("13800000033");
        openSettings();
        app.tap("tv_version_info");
        // Nothing is published yet, so the check reports the installed version as the newest.
        assertEquals("已经是最新版本", toast());

        byte[] apk = "package 1.1.0".getBytes(StandardCharsets.UTF_8);
        // Publishes 1.1.0 with version code 2, not forced, with two lines of notes and a small
        // byte array as the package.
        store().publish("1.1.0", 2, false, "修复已知问题\r\n提升稳定性", apk);
        shadowOf(context.getPackageManager()).setCanRequestPackageInstalls(true);
        app.tap("tv_version_info");
        app.settle(500);
        assertNotNull("the update dialog", app.find("1.1.0新版上线"));
        assertNotNull(app.find("提升稳定性"));
        app.tap("tv_update_optional");
        app.settle(1000);

        Intent install = app.elsewhere().get(app.elsewhere().size() - 1);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent carries a content URI, not a file path.
        assertEquals("content", install.getData().getScheme());
        java.io.File downloaded = new java.io.File(context.getCacheDir(), "update/update-1.1.0.apk");
        // The download lands at update/update-<version>.apk under the cache directory, byte for
        // byte as published.
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
    }

    @Test
    public void aForcedUpdateSeenAtOneStartBlocksTheNextAndClosingItEndsTheApp() {
        loggedIn("13800000034");
        store().publish("2.0.0", 3, true, "重要更新", "package 2.0.0".getBytes(StandardCharsets.UTF_8));
        app.launch();
        app.settle(1500);
        // At the first start the forced update is only learned; the app still reaches home.
        assertEquals("the first start only learns of it", HomeActivity.class, app.current().getClass());

        shadowOf(context.getPackageManager()).setCanRequestPackageInstalls(true);
        app.launch();
        app.settle(1500);
        assertEquals(SplashActivity.class, app.current().getClass());
        assertNotNull(app.find("2.0.0新版上线"));
        // A forced update offers no 以后再说 (later) choice.
        assertNull("no later", app.find("以后再说"));
        app.tap("iv_update_close");
        // Closing the forced dialog kills the app's own process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    private static String read(String url) throws Exception {
        // try-with-resources closes the stream even if reading throws.
        try (InputStream in = new URL(url).openStream()) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads 4096-byte chunks until read returns -1; an empty stream gives an empty array.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Depth-first search in child order that returns the first WebView, or null when there is
     * none. The loop condition checks for a ViewGroup on every pass, so a plain view ends the loop
     * at once.
     */
    private static WebView webView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
