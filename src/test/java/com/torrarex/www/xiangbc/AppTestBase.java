package com.torrarex.www.xiangbc;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.torrarex.www.xiangbc.manager.SPHelper;
import com.torrarex.www.xiangbc.manager.SettingManager;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.entity.UserEntity;
import com.torrarex.www.xiangbc.run.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.TimeZone;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.Store;
import server.XbcServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Job tests run the app as its user would: App from the manifest, the server stand-in on this
 * machine (fresh data each test), and {@link AppDriver} for the user's taps.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected AppDriver app;

    @Before
    public void startServer() throws IOException {
        // The phone's clock is on China's time, as the server's and its users' are.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        XbcServer.start();
        XbcServer.reset();
        // The app's calls run on RxJava's io scheduler; here they run at once on the calling
        // thread, so each reply is on the main looper when a tap returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        app = new AppDriver();
    }

    @After
    public void idleMainLooperAndForgetPreferences() throws ReflectiveOperationException {
        // ButterKnife re-enables clicks from a posted task; run it so the next test's first click counts.
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaPlugins.reset();
        // SPHelper keeps the preferences of the first App it met: the next test's App starts afresh.
        SPHelper.getInstance().clear();
        Field instance = SPHelper.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The text of the latest toast, the app's own toast view (ToastManager's tv_toast) included. */
    protected static String toast() {
        Toast latest = ShadowToast.getLatestToast();
        CharSequence text = ShadowToast.getTextOfLatestToast();
        if (text == null && latest != null && latest.getView() != null) {
            TextView view = latest.getView().findViewById(R.id.tv_toast);
            text = view == null ? null : view.getText();
        }
        return text == null ? null : text.toString();
    }

    protected Store store() {
        return XbcServer.store();
    }

    /**
     * A user who agreed to the terms, saw the welcome pages and logged in with this phone, as
     * the consent dialog, WelcomeActivity and LoginActivity leave the app.
     */
    protected Store.User loggedIn(String phone) {
        Store.User user;
        synchronized (store()) {
            user = store().userByPhone(phone);
            if (user == null) {
                user = store().addUser(phone);
            }
        }
        UserManager.saveIsAgreeMembershipPrivacy();
        SettingManager.saveLastVersion(80);
        UserManager.saveIsWelcomed(true);
        SettingManager.saveLoginIsAgreePrivate(true);
        UserEntity entity = new UserEntity();
        entity.gid = user.gid;
        entity.username = user.username;
        UserManager.saveUser(entity);
        UserManager.saveUserPhone(phone);
        return user;
    }
}
