/*
 * Calls the app's XbcClient start-chain endpoints, each with an observer that keeps what its
 * callback receives. The test then idles the main looper so the replies are delivered, and checks
 * the parsed entities and error codes against what the test server returns. The second test checks
 * that a failing reply reaches onFailed with the server's message and never reaches onGot.
 */
package com.torrarex.www.xiangbc.http;

import android.os.Looper;

import com.torrarex.www.xiangbc.AppTestBase;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.bean.ProvincesCitiesCountiesBean;
import com.torrarex.www.xiangbc.model.entity.AppConfigEntity;
import com.torrarex.www.xiangbc.model.entity.TimeStampEntity;
import com.torrarex.www.xiangbc.model.entity.UpdateEntity;
import com.torrarex.www.xiangbc.model.entity.UserDetailEntity;
import com.torrarex.www.xiangbc.model.entity.ValuesByKeyEntity;
import com.torrarex.www.xiangbc.model.params.AppTrackParams;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's own XbcClient calls of the start chain, through its Retrofit client, against the server stand-in. */
public class XbcClientStartTest extends AppTestBase {

    /** Keeps what reached onGot or onFailed. */
    private static class Kept<T> extends EntityObserver<T> {
        /**
         * Each field keeps its default (null or 0) until its callback runs, so a null got after
         * the reply shows that onGot was never called.
         */
        T got;
        int code;
        String failed;

        @Override
        protected void onGot(T obj, String msg, int errorCode) {
            got = obj;
            code = errorCode;
        }

        @Override
        protected void onFailed(String msg) {
            failed = msg;
        }
    }

    /**
     * Runs the tasks queued on the main looper, where the callbacks are posted, and returns the
     * same observer so a call chains as replied(x).got.
     */
    private static <O> O replied(O observer) {
        shadowOf(Looper.getMainLooper()).idle();
        return observer;
    }

    @Test
    public void theStartEndpointsAnswerFromWhatTheServerHolds() {
        Kept<AppConfigEntity> config = new Kept<>();
        XbcClient.getAppConfig(config);
        assertEquals("5", replied(config).got.xbc_maxday);
        assertEquals(2, config.got.xbc_cancel_rules.size());

        List<ProvincesCitiesCountiesBean> areas = new ArrayList<>();
        // This endpoint takes a plain RxJava Observer, so each bean arrives raw, and onError turns
        // a failed call into a test failure.
        XbcClient.provincesCitiesCountiesAllList(false, new Observer<ProvincesCitiesCountiesBean>() {
            @Override public void onSubscribe(Disposable d) { }
            @Override public void onNext(ProvincesCitiesCountiesBean bean) { areas.add(bean); }
            @Override public void onError(Throwable e) { throw new AssertionError(e); }
            @Override public void onComplete() { }
        });
        // Called only for its looper idle; onNext fills the list.
        replied(areas);
        // The raw bean keeps the server's errCode of 110, the same code UpdateEntity's reply
        // reports below.
        assertEquals(110, areas.get(0).errCode);
        assertTrue(areas.get(0).resData.get(0).cities.size() > 0);

        Kept<TimeStampEntity> time = new Kept<>();
        XbcClient.serverTime(time);
        // The third argument is a delta, so the server's timestamp may differ from store().now()
        // by up to 5.
        assertEquals(store().now(), replied(time).got.timeamp, 5);

        Kept<UpdateEntity> update = new Kept<>();
        XbcClient.updateQuery(update);
        assertEquals("1.0", replied(update).got.versionName);
        assertEquals(110, update.code);

        Kept<Object> track = new Kept<>();
        AppTrackParams params = new AppTrackParams();
        params.setAndroidid("a1");
        XbcClient.appTrack(params, track);
        assertEquals(1, replied(track).code);
        // The params set only the android id, so an active_type of "1" in the first recorded track
        // comes from outside this test.
        assertEquals("1", store().tracks.get(0).get("active_type"));

        // The nick name is edited on the returned user before the call, so the reply is expected
        // to carry the edited name.
        Store.User user = loggedIn("13800000041");
        user.nick_name = "老张";
        Kept<UserDetailEntity> detail = new Kept<>();
        XbcClient.userDetail(detail);
        assertEquals("老张", replied(detail).got.getUserName());
        assertEquals("13800000041", detail.got.phone);

        Kept<ValuesByKeyEntity> value = new Kept<>();
        XbcClient.getValuesByKey("search_status_android", value);
        assertEquals("2", replied(value).got.value);
    }

    @Test
    public void anErrCodeMinusOneReplyReachesOnFailedWithItsMessage() {
        Kept<UserDetailEntity> detail = new Kept<>();
        // This overload names the user, and an unknown id must reach onFailed with the message,
        // leaving got null.
        XbcClient.userDetail("no-such-user", detail);
        assertEquals("用户不存在", replied(detail).failed);
        assertEquals(null, detail.got);
    }
}
