/*
 * Sets up the process-wide application object. onCreate stores the singleton, registers activity
 * lifecycle tracking, and starts logging and Realm. It then starts the consent-gated SDKs,
 * schedules a delayed region download, and applies default refresh and screen-size settings.
 * Lifecycle callbacks keep activityList as a history of live activities, oldest first.
 * gotoHistoryActivity and clearAllActivityExceptThis walk that list backwards to finish screens
 * above a target. SDK setup runs only after the user has agreed to the privacy terms, and it
 * splits into work on a background thread (analytics, chat, push) and work on the calling thread
 * (X5 web engine, chat UI tasks).
 */
package com.torrarex.www.xiangbc.app;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MeizuRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.iflytek.cloud.SpeechUtility;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.manager.AreaFactory;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.bean.ProvincesCitiesCountiesBean;
import com.torrarex.www.xiangbc.push.AliMessageIntentService;
import com.torrarex.www.xiangbc.push.AliPushManager;
import com.torrarex.www.xiangbc.ui.LoginActivity;
import com.torrarex.www.xiangbc.ui.SplashActivity;
import com.torrarex.www.xiangbc.ui.home.HomeActivity;
import com.torrarex.www.xiangbc.util.Dog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.utils.BackgroundTasks;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.utils.AutoSizeLog;

public class App extends MultiDexApplication {
    /**
     * Set at the start of onCreate, so every later getInstance call in this class returns the
     * running application.
     */
    private static App sInstance;
    private static final String TAG = App.class.getSimpleName();
    /**
     * Live activities in creation order; index 0 is the root screen, which the back-navigation
     * helpers never finish.
     */
    private List<Activity> activityList;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls below, which reach the application through getInstance or
        // sInstance.
        sInstance = this;

        initActivity();
        initDog();
        initSql();
        initSDK();
        // Only schedules the region download; it starts 200 ms later on this thread's Handler.
        getAreaList();

        setSmartRefreshLayout();

        // Turns off AutoSize logging; setBaseOnWidth(false) makes scaling follow screen height
        // rather than width.
        AutoSizeLog.setDebug(false);
        AutoSizeConfig.getInstance()
                .setExcludeFontScale(true)// 字体大小是否受系统影响
                .setBaseOnWidth(false);
    }


    /**
     * Does nothing until UserManager reports consent. Analytics, chat and push start on a new
     * thread. The X5 environment and the chat UI task helper start on the calling thread right
     * after that thread is launched, so the two groups run concurrently.
     */
    public void initSDK(){
        if(UserManager.isAgreeMembershipPrivacy()){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    initUMConfig();
                    initTXIM();

                    //初始化阿里推送SDK
                    initAliPush();
                }
            }).start();
            initEnvironment();
            initTXIMUI();
        }
    }

    private void initDog() {
        Dog.init(false);
    }

    /**
     * 初始化 Realm，配置 realm 相关东西
     */
    private void initSql() {
        Realm.init(getApplicationContext());
    }


    //initialize umeng統計
    private void initUMConfig() {

        // preInit runs regardless of consent. The full init below runs only with consent, which is
        // checked again here because this method runs on the worker thread started by initSDK.
        UMConfigure.preInit(getInstance(), "YOUR_UMENG_APPKEY", "umeng");//替换为自己的appkey
        if(UserManager.isAgreeMembershipPrivacy()){
            UMConfigure.init(getInstance(),
                    "YOUR_UMENG_APPKEY", "umeng",
                    UMConfigure.DEVICE_TYPE_PHONE, "");
            UMConfigure.init(getInstance(), UMConfigure.DEVICE_TYPE_PHONE, "");
            // MANUAL page mode means screens are not tracked automatically; page views are counted
            // only where code reports them.
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
            // 日志开关
            UMConfigure.setLogEnabled(false);
        }
    }

    private void initEnvironment(){
        // Any Exception thrown while starting the X5 web engine is caught and ignored, so initSDK
        // carries on; the callback only logs whether view initialisation succeeded.
        try{
            QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {

                }

                @Override
                public void onViewInitFinished(boolean b) {
                    Dog.e(TAG," onViewInitFinished is " + b);
                }
            };
            QbSdk.initX5Environment(getApplicationContext(), cb);
        }catch (Exception e){
        }
    }

    private void initAliPush(){
        //初始化阿里推送SDK
        PushServiceFactory.init(sInstance);
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        //设置自定义推送通道消息监听
        pushService.setPushIntentService(AliMessageIntentService.class);
        //注册推送
        pushService.register(sInstance, new CommonCallback() {
            // The account is bound only after a successful registration; onFailed ignores the
            // error, so a failed registration leaves no binding and no retry here.
            @Override
            public void onSuccess(String s) {
                AliPushManager.aliPushBindAccount();
            }

            @Override
            public void onFailed(String s, String s1) {
            }
        });

        // 注册小米系统推送
        MiPushRegister.register(sInstance, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");

        // 注册华为系统推送
        HuaWeiRegister.register(getInstance());

        // 注册VIVO系统推送
        VivoRegister.register(sInstance);

        // 注册OPPO系统推送
        OppoRegister.register(sInstance, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");

        // 注册魅族系统推送
        MeizuRegister.register(sInstance, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");

        // The notification channel is created last, after all push registrations, on the same
        // background thread.
        createNotificationChannel();
    }

    public void initIFlytek() {
        // The format "%s=%s" yields a single key=value parameter, appid followed by the configured
        // id.
        SpeechUtility.createUtility(getInstance(), String.format(Locale.getDefault(),"%s=%s","appid","YOUR_IFLYTEK_APPID"));
    }

    //TX consult ui
    private void initTXIM(){
        // Starts its own thread even though initSDK already calls this from a background thread,
        // so initAliPush does not wait for TUIKit.
        new Thread(new Runnable() {
            @Override
            public void run() {
                TUIKit.init(App.getInstance(), 1400476433);
            }
        }).start();
    }

    private void initTXIMUI(){
        BackgroundTasks.initInstance();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files as soon as the base context is attached, which happens
        // before onCreate runs.
        MultiDex.install(this);
    }

    public static App getInstance() {
        if (null == sInstance) {
            sInstance = new App();
        }
        return sInstance;
    }

    private void getAreaList() {
        int delay = 200;
        // new Handler() binds to the looper of the thread running onCreate, the main thread, so
        // the request is issued there 200 ms after startup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                XbcClient.provincesCitiesCountiesAllList(false,new Observer<ProvincesCitiesCountiesBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ProvincesCitiesCountiesBean data) {
                        //保存地区数据到本地
                        AreaFactory.getInstance().saveProvinces(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the region list is not requested again here.
                        Dog.e(TAG, "updateProvincesCitiesCounties: " + e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
        }, delay);
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // High-importance channel with id "1"; a notification must name this id to use these
            // light and vibration settings.
            String CHANNEL_ID = "1";
            String name ="订单";
            String description = "notification description";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            // The pattern alternates off and on durations in milliseconds, starting with a 100 ms
            // wait before the first 200 ms buzz.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            // Register the channel with the system
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Static, and registers defaults for every SmartRefreshLayout created afterwards: headers take
     * the primary and black text colors, and both header and footer translate with the content.
     */
    public static void setSmartRefreshLayout(){
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.colorPrimary, R.color.textColorBlack);
            return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate));
    }

    private void initActivity(){
        activityList = new ArrayList<>();
        initActivityLifecycleListener();
    }

    private void initActivityLifecycleListener() {
        // Only creation and destruction are handled: created activities are appended and destroyed
        // ones removed, so activityList mirrors the live activities.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                saveActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                removeActivity(activity);
            }

        });
    }

    /**
     * 保存当前activity 到堆栈
     */
    private void saveActivity(Activity activity) {
        // Matching is by simple class name. Creating a splash, home or login screen clears the
        // history first, so that screen becomes entry 0 and later screens stack above it.
        if (activity.getClass().getSimpleName().equals(SplashActivity.class.getSimpleName())
                || activity.getClass().getSimpleName().equals(HomeActivity.class.getSimpleName())
                || activity.getClass().getSimpleName().equals(LoginActivity.class.getSimpleName())) {
            activityList.clear();
        }
        if (null == activityList) {
            activityList = new ArrayList<>();
        } else {
            activityList.add(activity);
        }
    }

    /**
     * 逆向遍历保存当前队列中，删除从堆栈中新推出的activity
     */
    private void removeActivity(Activity activity) {
        if (null != activityList) {//手机当前保存的栈
            // Walks from newest to oldest and removes only the entry that is this same instance.
            // Entry 0 is included.
            for (int index = activityList.size() - 1; index >= 0; index--) {
                Activity oldActivity = activityList.get(index);
                if (null != oldActivity
                        && oldActivity == activity) {//是否同一个实例
                    activityList.remove(oldActivity);
                    break;
                }
            }
        }
    }


    /**
     * 回退到上一个界面 ，清空上一页面之上的记录，此方法不能退到起始页，起始页界面不可以销毁
     */
    public void gotoHistoryActivity(String backActivityName) {
        // Walks from newest down to index 1, finishing and removing each activity until one whose
        // simple class name equals backActivityName; that one stays on top. Example: [Home, A, B,
        // C] with "A" finishes C then B and leaves [Home, A]. With no match, everything above
        // index 0 is finished. Null entries are skipped and left in place.
        if (null != activityList) {
            for (int index = activityList.size() - 1; index > 0; index--) {
                Activity activity = activityList.get(index);
                if (null != activity) {
                    if (activity.getClass().getSimpleName().equals(backActivityName)) {
                        break;
                    } else {
                        activity.finish();
                        activityList.remove(activity);
                    }
                }
            }
        }
    }

    /**
     * 清空所有列表 仅保留当前Activity
     */

    public void clearAllActivityExceptThis(String activityName) {
        try {
            if (null != activityList) {
                // Walks from newest down to index 1 and removes every entry. Activities whose
                // simple name differs from activityName are finished, while the matching one is
                // only dropped from the list and stays open. Example: [Home, A, B] with "B"
                // finishes A, keeps B and Home running, and leaves the list as [Home].
                for (int index = activityList.size() - 1; index > 0; index--) {
                    Activity activity = activityList.get(index);
                    if (null != activity && !activity.getClass().getSimpleName().equals(activityName)) {
                        activity.finish();
                    }
                    activityList.remove(index);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the list itself, so changes made by the caller alter the history these helpers walk.
     */
    public List<Activity> getActivityList(){
        return activityList;
    }
}
