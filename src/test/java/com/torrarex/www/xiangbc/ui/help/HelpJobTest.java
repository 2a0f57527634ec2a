/*
 * Covers the help center's web pages, the online-help FAQ and the feedback form. home logs in,
 * launches, and closes each dialog the start raises, and fromDrawer opens a drawer item. Web pages
 * are checked by finding the WebView in the window's view tree with first. The test then takes the
 * URL it last loaded and fetches that URL from the server to look for expected text. The feedback
 * test writes a scratch PNG and points the picture picker's directory property at it before
 * opening the form.
 */
package com.torrarex.www.xiangbc.ui.help;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrarex.www.xiangbc.AppTestBase;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.ui.feedback.FeedbackActivity;
import com.torrarex.www.xiangbc.ui.home.HomeActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Help pages, the online-help FAQ, feedback with pictures. */
public class HelpJobTest extends AppTestBase {

    private void home() {
        loggedIn("13800000001");
        app.launch();
        app.settle(1000);
        // Start dialogs are closed one by one until none remains.
        while (app.dialog() != null) {
            app.tap("btn_confirm");
        }
    }

    private void fromDrawer(String item) {
        app.tap("我的");
        app.tap(item);
    }

    /**
     * Searches depth first: the view itself, then each child in index order, returning the first
     * match. Returns null when the tree holds no view of the type.
     */
    static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String fetch(String url) throws Exception {
        // The \A delimiter matches only at the start of the input, so next returns the whole body.
        // An empty body throws NoSuchElementException. Both the stream and the scanner are closed.
        try (InputStream in = new URL(url).openStream(); Scanner all = new Scanner(in, "UTF-8")) {
            return all.useDelimiter("\\A").next();
        }
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void helpPagesOpenThePagesTheServerServes() throws Exception {
        home();
        fromDrawer("tv_help_center");
        assertEquals(HelpCenterActivity.class, app.current().getClass());
        // Each entry holds the label to tap, the end of the URL the page must load, and text that
        // the served page must contain.
        String[][] entries = {{"常见问题", "helpapp/question", "如何包车"}, {"会员协议", "helpapp/agreement", "用户注册即表示同意本协议"},
                {"隐私政策", "helpapp/secret", "未经同意"}, {"超额费用参考", "helpapp/fee", "超出约定时间或里程"}};
        for (String[] entry : entries) {
            app.tap(entry[0]);
            assertEquals(SimpleH5Activity.class, app.current().getClass());
            assertEquals(entry[0], text("tv_toolbar_title"));
            String url = shadowOf(first(app.current().getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
            assertTrue(url, url.endsWith(entry[1]));
            assertTrue(fetch(url).contains(entry[2]));
            app.back();
        }
        app.back();
        fromDrawer("tv_about_us");
        String url = shadowOf(first(app.current().getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        assertEquals("关于我们", text("tv_toolbar_title"));
        assertTrue(fetch(url).contains("包车服务的平台"));
    }

    @Test
    public void onlineHelpListsTheFaqByCategoryAndOpensAnAnswer() {
        home();
        app.start(OnlineHelpActivity.newIntent(app.current()));
        for (String tag : new String[]{"全部", "包车下单", "支付与发票", "退改与保险"}) {
            app.find(tag);
        }
        assertTrue(app.find("如何包车") != null);
        // Picking a category hides questions from the other categories.
        app.tap("支付与发票");
        assertNull(app.find("如何包车"));
        assertTrue(app.find("如何开发票") != null);
        // Tapping a question toggles its answer: the first tap shows it and the second folds it
        // away.
        app.tap("如何支付");
        assertEquals("选定报价后先支付定金，行程结束后支付尾款，支持微信和支付宝。", text("tv_content"));
        app.tap("如何支付");
        assertNull("tapped again, the answer folds", app.find("tv_content"));
    }

    @Test
    public void aFaqCardOfTheChatOpensItsKeywordWithTheEntryUnfolded() {
        home();
        app.start(OnlineHelpActivity.newIntent(app.current()));
        app.back();
        JsonObject invoice = null;
        // Finds the store's FAQ row for the invoice question to get its gid; the last match wins,
        // and none would leave null.
        for (JsonObject f : store().table("help_center_gid").all()) {
            if (f.get("problem").getAsString().equals("如何开发票")) {
                invoice = f;
            }
        }
        // Opened with a keyword and an entry's gid, the screen shows that entry's answer already
        // unfolded.
        app.start(OnlineHelpActivity.newIntent(app.current(), "发票", invoice.get("gid").getAsString()));
        assertEquals("在线帮助", text("tv_toolbar_title"));
        assertEquals("如何开发票", text("tv_title"));
        assertTrue(text("tv_content").contains("发票抬头"));
    }

    private File picture() throws Exception {
        // Relative to the working directory; mkdirs creates the directory if it is missing.
        File dir = new File("target/feedback-pictures");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // A 20 × 20 image filled with one opaque colour is enough to give the picker a file.
        bitmap.eraseColor(0xFF2E7D32);
        File file = new File(dir, "scratch.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("picture.media.dir", dir.getAbsolutePath());
        return file;
    }

    @Test
    public void feedbackWithAPictureIsKeptWithItsUploadedImage() throws Exception {
        picture();
        home();
        fromDrawer("tv_feedback");
        assertEquals(FeedbackActivity.class, app.current().getClass());
        // The form is prefilled with the logged-in user's phone.
        assertEquals("13800000001", text("et_phone"));
        app.tap("车辆问题");
        app.type("et_content", "车内不干净");
        // Taps the image slot, confirms, picks the file, and finishes with one of at most eight
        // pictures.
        app.tap("iv_image");
        app.tap("确定");
        app.tap("scratch.png");
        app.tap("完成(1/8)");
        System.clearProperty("picture.media.dir");
        assertEquals(FeedbackActivity.class, app.current().getClass());
        app.tap("btn_submit");

        assertEquals("提交成功，感谢您的反馈", toast());
        assertEquals(HomeActivity.class, app.current().getClass());
        List<JsonObject> kept = store().table("feedback_gid").all();
        assertEquals(1, kept.size());
        JsonObject feedback = kept.get(0);
        // The categories are stored as a JSON array, so they are compared as JSON text.
        assertEquals("[\"车辆问题\"]", feedback.get("function_category").toString());
        assertEquals("车内不干净", feedback.get("content").getAsString());
        assertEquals("13800000001", feedback.get("phone").getAsString());
        String image = feedback.getAsJsonArray("images").get(0).getAsString();
        assertTrue(image, image.endsWith("scratch.png"));
        // A PNG file's signature holds the letters PNG near its start, so the fetched upload still
        // contains them.
        assertTrue(fetch(image).contains("PNG"));
    }

    @Test
    public void feedbackChecksCategoryContentAndPhoneInTurn() {
        home();
        fromDrawer("tv_feedback");
        app.tap("btn_submit");
        // Messages are compared against the app's string resources rather than literal text.
        assertEquals(app.current().getString(R.string.hint_select_feedback_question), toast());
        app.tap("费用支付");
        app.tap("btn_submit");
        assertEquals(app.current().getString(R.string.hint_feedback_content), toast());
        app.type("et_content", "价格不清楚");
        // Clears the prefilled phone so that the empty-phone check is reached.
        app.type("et_phone", "");
        app.tap("btn_submit");
        assertEquals(app.current().getString(R.string.hint_leave_your_contacts), toast());
        app.type("et_phone", "12345");
        app.tap("btn_submit");
        assertEquals(app.current().getString(R.string.hint_input_correct_phone), toast());
        assertEquals(FeedbackActivity.class, app.current().getClass());
        assertTrue(store().table("feedback_gid").all().isEmpty());
    }
}
