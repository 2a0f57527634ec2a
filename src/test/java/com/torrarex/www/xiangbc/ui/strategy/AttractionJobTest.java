/*
 * Tests the home screen's attraction list and the attraction detail screen against the in-process
 * server's data. home logs in a fixed number, launches the app, and confirms each start-up dialog
 * away. The list is a RecyclerView with only part of its rows attached at any time, so titles and
 * tapAttraction scroll through it one position at a time and read the children that are attached.
 * The detail tests compare on-screen counters with rows in the store's tables: dianzan_gid for
 * likes and route_msg_gid for comments.
 */
package com.torrarex.www.xiangbc.ui.strategy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrarex.www.xiangbc.AppTestBase;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.ui.address.base.CitySelectActivity;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Attractions by city on the home screen; an attraction, its likes and comments, chartering from it. */
public class AttractionJobTest extends AppTestBase {

    private void home() {
        loggedIn("13800000001");
        app.launch();
        app.settle(1000);
        // Dialogs are dismissed with btn_confirm, one per pass, until none is left.
        while (app.dialog() != null) {
            app.tap("btn_confirm");
        }
    }

    private RecyclerView attractions() {
        // The list's recycler_view is looked up inside the fl_travel_attraction container, not
        // across the whole screen.
        return app.current().findViewById(R.id.fl_travel_attraction).findViewById(R.id.recycler_view);
    }

    /** The attraction titles of the home list, scrolling it through as a finger would. */
    private List<String> titles() {
        // For each adapter position it scrolls there, settles 50 ms for layout, and reads tv_title
        // from every attached child. Rows without a tv_title, such as the hint row, are skipped.
        // The contains check drops repeats, so rows seen at several scroll positions count once;
        // the two Xiamen attractions give a size of 2.
        RecyclerView list = attractions();
        List<String> titles = new ArrayList<>();
        for (int pos = 0; pos < list.getAdapter().getItemCount(); pos++) {
            list.scrollToPosition(pos);
            app.settle(50);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
                if (title != null && !titles.contains(title.getText().toString())) {
                    titles.add(title.getText().toString());
                }
            }
        }
        return titles;
    }

    private void tapAttraction(String title) {
        RecyclerView list = attractions();
        // Scrolling stops as soon as the title is on screen. If it never appears, the loop runs
        // out and the tap is tried anyway.
        for (int pos = 0; pos < list.getAdapter().getItemCount() && app.find(title) == null; pos++) {
            list.scrollToPosition(pos);
            app.settle(50);
        }
        app.tap(title);
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void theHomeListShowsTheAttractionsOfTheChosenCity() {
        home();
        List<String> all = titles();
        assertTrue(all.toString(), all.contains("故宫博物院") && all.contains("鼓浪屿一日游") && all.contains("西湖环湖线"));
        assertTrue("abroad ones are not at home", !all.contains("东京市区观光"));

        app.tap("tv_city_change");
        assertEquals(CitySelectActivity.class, app.current().getClass());
        app.tap("厦门市");
        assertEquals("厦门市", text("tv_city"));
        List<String> xiamen = titles();
        assertTrue(xiamen.toString(), xiamen.contains("鼓浪屿一日游") && xiamen.contains("厦门大学与环岛路"));
        assertEquals(2, xiamen.size());
        // Choosing a city also saves it as the located city in UserManager.
        assertEquals("厦门市", UserManager.getLocateProvinceCityCounty().getCityName());
    }

    @Test
    public void abroadTheListShowsTheAttractionsAbroad() {
        home();
        app.tap("rb_abroad");
        // In the abroad tab the change button reads 更改国家.
        assertEquals("更改国家", text("tv_city_change"));
        List<String> abroad = titles();
        assertEquals(abroad.toString(), 1, abroad.size());
        assertEquals("东京市区观光", abroad.get(0));
        app.tap("rb_domestic");
        assertTrue(titles().contains("故宫博物院"));
    }

    @Test
    public void aCityWithoutAttractionsSaysSoAndShowsTheWholeCountry() {
        home();
        app.tap("tv_city_change");
        app.tap("福州市");
        // Scrolling to the top attaches the tv_msg hint row so that it can be checked. The hint
        // names the city, and the list falls back to attractions from other cities, such as 八达岭长城.
        attractions().scrollToPosition(0);
        app.settle(50);
        View hint = attractions().findViewById(R.id.tv_msg);
        assertTrue(hint.isShown());
        assertTrue(((TextView) hint).getText().toString(), ((TextView) hint).getText().toString().contains("福州市"));
        assertTrue(titles().contains("八达岭长城"));
    }

    @Test
    public void anAttractionIsLikedCommentedAndChartered() throws Exception {
        home();
        tapAttraction("故宫博物院");
        assertEquals(AttractionDetailActivity.class, app.current().getClass());
        assertEquals("故宫博物院", text("tv_toolbar_title"));
        assertEquals("0", text("tv_like_count"));
        String page = shadowOf((WebView) app.find("webView")).getLastLoadedUrl();
        try (InputStream in = new URL(page).openStream(); Scanner all = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes Scanner return the whole stream as one token.
            assertTrue(page, all.useDelimiter("\\A").next().contains("需提前预约门票"));
        }

        app.tap("iv_like");
        assertEquals("1", text("tv_like_count"));
        assertEquals(1, store().table("dianzan_gid").all().size());
        app.settle(2000);
        app.tap("iv_like");
        assertEquals("0", text("tv_like_count"));
        // A second tap takes the like back and deletes its row.
        assertTrue("the like is taken back", store().table("dianzan_gid").all().isEmpty());

        app.tap("tv_discuss_edit");
        app.type("cet_comm_edit", "值得一去，建议早到");
        app.tap("tv_btn_send");
        List<JsonObject> comments = store().table("route_msg_gid").all();
        assertEquals(1, comments.size());
        assertEquals("值得一去，建议早到", comments.get(0).get("content").getAsString());
        // The stored comment carries the commenter's phone.
        assertEquals("13800000001", comments.get(0).get("phone").getAsString());
        // Sending may raise a dialog, which is closed only when it is present.
        if (app.dialog() != null) {
            app.back();
        }
        assertNotNull("the comment is listed", app.find("值得一去，建议早到"));
        assertEquals("1", text("tv_discuss_count"));

        app.tap("btn_go");
        assertNotNull(app.dialog());
        app.tap("全日包车");
        assertEquals("北京市", text("tv_order_city"));
        // Chartering from an attraction fills the order city and also saves it as the located
        // city.
        assertEquals("北京市", UserManager.getLocateProvinceCityCounty().getCityName());
    }

    @Test
    public void anEmptyCommentIsNotSentAndACommentIsLikedOnce() {
        home();
        tapAttraction("西湖环湖线");
        app.tap("tv_discuss_edit");
        app.tap("tv_btn_send");
        assertEquals("请输入发送内容", toast());
        // An empty send is refused before anything reaches the store.
        assertTrue(store().table("route_msg_gid").all().isEmpty());
        app.type("cet_comm_edit", "风景很好");
        app.tap("tv_btn_send");
        if (app.dialog() != null) {
            app.back();
        }

        ((View) app.find("风景很好").getParent()).findViewById(R.id.tv_like).performClick();
        // The comment's like button is the tv_like in the same parent as the comment text.
        app.settle(300);
        assertEquals(1, store().table("dianzan_gid").all().size());
        TextView like = ((View) app.find("风景很好").getParent()).findViewById(R.id.tv_like);
        assertEquals("1", like.getText().toString());
        assertTrue(like.isSelected());
        // Liking a comment adds exactly one row, selects the button, and opens no dialog.
        assertNull(app.dialog());
    }
}
