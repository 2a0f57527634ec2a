/*
 * Runs the app's main screen: a view pager with three slots, switched by a bottom navigation bar,
 * plus a navigation drawer whose header shows the user's profile, count badges and shortcuts.
 * onCreate binds the views, builds the pages and then starts several independent startup requests:
 * server time, push binding, the red packet claim status (which can lead to an unfinished-order
 * prompt), a network check, install tracking, the chat group and login, and the update check,
 * which ends by refreshing the region lists. onResume refreshes the profile and badges when logged
 * in, and EventBus events and new intents redirect the selected tab. Selecting the middle tab on
 * the bar opens the customer-service chat instead of a page. The chat's unread count reaches the
 * bar through a conversation listener that is registered after a successful chat login.
 */
package com.torrarex.www.xiangbc.ui.home;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.internal.NavigationMenuView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.app.App;
import com.torrarex.www.xiangbc.eventbus.model.IMLoginSuccessEvent;
import com.torrarex.www.xiangbc.eventbus.model.IMToLoginEvent;
import com.torrarex.www.xiangbc.eventbus.model.OrdersFragmentIndexEvent;
import com.torrarex.www.xiangbc.eventbus.model.UpDateUserInfoEvent;
import com.torrarex.www.xiangbc.http.UriHelper;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntitiesObserver;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.AreaFactory;
import com.torrarex.www.xiangbc.manager.IMManager;
import com.torrarex.www.xiangbc.manager.ImageLoader;
import com.torrarex.www.xiangbc.manager.SettingManager;
import com.torrarex.www.xiangbc.manager.ToastManager;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.ListParams;
import com.torrarex.www.xiangbc.model.bean.ProvincesCitiesCountiesBean;
import com.torrarex.www.xiangbc.model.entity.DemandsCountEntity;
import com.torrarex.www.xiangbc.model.entity.GenDanInfoEntity;
import com.torrarex.www.xiangbc.model.entity.ImUserTheServiceGroupEntity;
import com.torrarex.www.xiangbc.model.entity.RedPacketItemEntity;
import com.torrarex.www.xiangbc.model.entity.RedPacketStatusEntity;
import com.torrarex.www.xiangbc.model.entity.TimeStampEntity;
import com.torrarex.www.xiangbc.model.entity.UpdateEntity;
import com.torrarex.www.xiangbc.model.entity.UserDetailEntity;
import com.torrarex.www.xiangbc.model.params.AppTrackParams;
import com.torrarex.www.xiangbc.model.type.AppTrackAppType;
import com.torrarex.www.xiangbc.model.type.RequestCategoryType;
import com.torrarex.www.xiangbc.push.AliPushManager;
import com.torrarex.www.xiangbc.ui.LoginActivity;
import com.torrarex.www.xiangbc.ui.common.CommonUseInfoManageActivity;
import com.torrarex.www.xiangbc.ui.customer.CustomerServicesListActivity;
import com.torrarex.www.xiangbc.ui.feedback.FeedbackActivity;
import com.torrarex.www.xiangbc.ui.help.HelpCenterActivity;
import com.torrarex.www.xiangbc.ui.help.SimpleH5Activity;
import com.torrarex.www.xiangbc.ui.msg.MsgsListActivity;
import com.torrarex.www.xiangbc.ui.orders.OrdersTabFragment;
import com.torrarex.www.xiangbc.ui.redpacket.RedPacketsListActivity;
import com.torrarex.www.xiangbc.ui.setting.SettingActivity;
import com.torrarex.www.xiangbc.ui.travel.GenDanTravelDialogFragment;
import com.torrarex.www.xiangbc.ui.travel.IdentifyRoleDialogFragment;
import com.torrarex.www.xiangbc.ui.travel.MotorcadeInActivity;
import com.torrarex.www.xiangbc.ui.travel.RegularCompanyDialogFragemnt;
import com.torrarex.www.xiangbc.ui.travel.RegularTravelDialogFragment;
import com.torrarex.www.xiangbc.ui.update.UpdatePrompter;
import com.torrarex.www.xiangbc.ui.update.XbcUpdater;
import com.torrarex.www.xiangbc.ui.user.UserActivity;
import com.torrarex.www.xiangbc.util.DeviceUtils;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.SettingUtils;
import com.torrarex.www.xiangbc.util.StatusBarUtil;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.util.anti.AntiDebug;
import com.torrarex.www.xiangbc.util.anti.IAntiDebugCallback;
import com.torrarex.www.xiangbc.util.notification.IMNotificationUtils;
import com.torrarex.www.xiangbc.widget.BottomNavigationBar;
import com.torrarex.www.xiangbc.widget.SimpleViewPager;
import com.torrarex.www.xiangbc.widget.adapter.SimpleFragmentsPagerAdapter;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.NetWorkUtils;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import ezy.boost.update.UpdateInfo;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the callbacks of the home page (drawer toggle), the orders page (tab counts) and two
 * dialogs (see-order confirm and red packet claim confirm), so those fragments report back through
 * this activity.
 */
public class HomeActivity extends AppCompatActivity
        implements HomeFragment.OnHomeAsUpCallback,
        OrdersTabFragment.OnTabCountsGotCallback,
        SeeOrderDialogFragment.OnSeeOrderConfirmCallback,
        RedPacketPullDownDialogFragment.OnPullDownConfirmCallback
{
    /**
     * Intent extra keys: whether the user just registered, which bottom tab to show, and which
     * orders sub-tab to open. onCreate reads all three; onNewIntent reads the last two.
     */
    private static final String EXTRA_REGISTER_USER = "EXTRA_REGISTER_USER";
    private static final String EXTRA_FRAGMENT_INDEX = "EXTRA_FRAGMENT_INDEX";
    private static final String EXTRA_ORDER_INDEX = "EXTRA_ORDER_INDEX";

    /**
     * Bottom tab indices. They must match the order of pages added in setupFragments. Index 1
     * holds a blank page because the bar opens the chat screen for it instead.
     */
    public static final int FRAGMENT_INDEX_HOME = 0;
    private static final int FRAGMENT_INDEX_ONLINE_CUSTOMER_SERVICE = 1;
    public static final int FRAGMENT_INDEX_MY_ORDERS = 2;

    private static final String TAG = HomeActivity.class.getSimpleName();
    /**
     * Floating back-to-top button, visible while the home page reports scrolling.
     */
    ImageView ivToTop;

    /**
     * Drawer container. The goto* helpers close it through closeDrawer before leaving the screen.
     */
    DrawerLayout mDlHome;

    NavigationView mNavHome;

    /**
     * Pager holding the three tab pages. setupFragments turns swiping off, so only the bar or code
     * changes the page.
     */
    SimpleViewPager mVpFragmentContainer;

    BottomNavigationBar mBottomNavBar;

    /**
     * Request codes matched in onActivityResult: 100 marks the return from a login started by the
     * red packet claim, 3001 the return from the unknown-sources install setting.
     */
    private static final int REQUEST_CODE_PULL_DOWN_RED_PACKET = 100;
    private static final int REQUEST_CODE_INSTALL_PERMISSION = 3001;

    /**
     * Adapter over the three pages; getFragment reads pages back through it.
     */
    SimpleFragmentsPagerAdapter mFragmentsPagerAdapter;
    /**
     * Last tab index chosen by code or by the user. It can differ from the pager's current item,
     * because choosing the chat tab stores 1 while the pager stays where it is. onResume detects
     * this and reselects the bar.
     */
    int mFragmentIndex = FRAGMENT_INDEX_HOME;
    /**
     * Drawer header view, captured in initNavigationView and reused by setHeaderView and the badge
     * updaters, which do nothing while it is null.
     */
    View mHeaderView;
    int mInnerFragmentIndex;
    /**
     * Order counts, kept only when initDemandsCount finds unfinished orders. onSeeOrderConfirm
     * reads them to choose the orders sub-tab.
     */
    private DemandsCountEntity demandsCountEntity;

    /**
     * Builds an intent that opens the given tab and marks the user as newly registered, which
     * makes appTrack send the register event. FLAG_ACTIVITY_CLEAR_TOP removes any activities above
     * an existing instance of this screen.
     */
    public static Intent newIntentRegisterUser(Context context, int fragmentIndex) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_INDEX, fragmentIndex);
        intent.putExtra(EXTRA_REGISTER_USER, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Same as newIntentRegisterUser without the register flag, so appTrack sends only the delayed
     * activation event.
     */
    public static Intent newIntent(Context context, int fragmentIndex) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_INDEX, fragmentIndex);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Maps a request category to an orders sub-tab: BOOKED gives 1, DRIVING 2, COMPLETED 3, and
     * anything else 0. For example, DRIVING yields an intent for tab 2 (my orders) with order
     * index 2.
     */
    public static Intent newOrderIntent(Context context, int category) {
        int orderIndex = 0;
        if (category == RequestCategoryType.BOOKED.getType()) {
            orderIndex = 1;
        } else if (category == RequestCategoryType.DRIVING.getType()) {
            orderIndex = 2;
        } else if (category == RequestCategoryType.COMPLETED.getType()) {
            orderIndex = 3;
        }
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_INDEX, FRAGMENT_INDEX_MY_ORDERS);
        intent.putExtra(EXTRA_ORDER_INDEX, orderIndex);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Handles a relaunch of the existing instance: order lists are told to refresh, the new extras
     * are adopted, and the chat group setup runs again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Dog.e(TAG, "onNewIntent: ");
        EventBus.getDefault().post(new Event(Event.EventType.REFRESH_ORDER_LIST));
        if (intent != null) {
            // setIntent must run first so that the getIntent calls below read the new extras
            // instead of the ones the activity was created with.
            setIntent(intent);
            int fragmentIndex = getIntent().getIntExtra(EXTRA_FRAGMENT_INDEX, FRAGMENT_INDEX_HOME);
            int index = getIntent().getIntExtra(EXTRA_ORDER_INDEX, 0);
            // When the pager is null, both the tab switch and the sub-tab event are skipped.
            // Otherwise the orders page receives the sub-tab index, which is 0 when the extra is
            // absent.
            if (mVpFragmentContainer != null) {
                setCurrentFragment(fragmentIndex);
                EventBus.getDefault().post(new OrdersFragmentIndexEvent(index));
            }
        }
        //初始化一个接待群
        initIM();
        // Finishes every other tracked activity so this screen stays alone; onResume does the
        // same.
        App.getInstance().clearAllActivityExceptThis(HomeActivity.class.getSimpleName());
    }

    /**
     * The order of steps matters: the layout must be set and the views bound before the drawer,
     * pages and bar are set up, and setupFragments must run before setCurrentFragment, which needs
     * the adapter installed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        App.getInstance().initIFlytek();
        // When AntiDebug reports a debugger, the app exits through SettingUtils.systemExit.
        AntiDebug.setAntiDebugCallback(new IAntiDebugCallback() {
            @Override
            public void beInjectedDebug() {
                SettingUtils.systemExit(HomeActivity.this);
            }
        });
        // The guard avoids the error EventBus raises when the same subscriber registers twice;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ButterKnife.bind(this);
        requestData();
        // Defaults when an extra is absent: not a new user, the home tab, and orders sub-tab 0.
        boolean isRegisterUser = getIntent().getBooleanExtra(EXTRA_REGISTER_USER, false);
        int fragmentIndex = getIntent().getIntExtra(EXTRA_FRAGMENT_INDEX, FRAGMENT_INDEX_HOME);
        int orderIndex = getIntent().getIntExtra(EXTRA_ORDER_INDEX, 0);
        StatusBarUtil.setTranslucentStatus(this);
        initNavigationView(mNavHome);
        // The orders sub-tab is handed to the orders page when it is constructed; later changes
        // arrive through OrdersFragmentIndexEvent.
        setupFragments(orderIndex);
        setCurrentFragment(fragmentIndex);
        setupBottomNavBar();

        // These calls do not wait for each other; only getPullDownRedPacketStatus and checkUpdate
        // lead on to further steps.
        queryServerTime();
        //阿里推送绑定gid
        aliPushBindAccount();
        getPullDownRedPacketStatus();
        checkNet();
        appTrack(isRegisterUser);
        //初始化一个接待群
        initIM();
        //升级
        checkUpdate();
    }

    /**
     * app 首次激活统计
     */
    private void appTrack(boolean isRegisterUser) {
        // The activity is captured for use inside the observer and the delayed runnable. The OAID
        // arrives asynchronously as LiveData tied to this activity's lifecycle, so tracking starts
        // only once a value arrives, and each emitted value runs the steps below again.
        HomeActivity context = this;
        SettingUtils.getOaId(this).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {//s 为返回获取到的oaId
                //注册回调统计
                AppTrackParams params = new AppTrackParams();
                // A newly registered user gets an immediate register event. appTrack(params, true)
                // records its success through saveAppTrackRegister.
                if (isRegisterUser) {
                    params.setAndroidid(DeviceUtils.getAndroidId(context));
                    params.setImei(DeviceUtils.getIMEI(context));
                    params.setIpua(DeviceUtils.getIPAddress());
                    params.setActive_type(AppTrackAppType.TRACK_REGISTER.getType());
                    // An empty OAID is left unset rather than sent.
                    if (!TextUtils.isEmpty(s)) {
                        params.setOaid(s);
                    }
                    appTrack(params, true);
                }

                //延时2s再统计一次激活
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The same params object is reused and switched to the activation type
                        // after 2000 ms. It is sent only while SettingManager.getAppTrack() is
                        // still false, so once an activation call succeeds, later launches skip
                        // it.
                        params.setAndroidid(DeviceUtils.getAndroidId(context));
                        params.setImei(DeviceUtils.getIMEI(context));
                        params.setIpua(DeviceUtils.getIPAddress());
                        params.setActive_type(AppTrackAppType.TRACK.getType());
                        if (!TextUtils.isEmpty(s)) {
                            params.setOaid(s);
                        }
                        if (!SettingManager.getAppTrack()) {
                            appTrack(params, false);
                        }
                    }
                }, 2000);
            }
        });
    }

    /**
     * app激活
     */
    private void appTrack(AppTrackParams params, boolean isRegisterUser) {
        // The flag decides which success marker is saved. A failure only logs and leaves the
        // marker unset, so the activation check in appTrack(boolean) lets a later launch try
        // again.
        XbcClient.appTrack(params, new EntityObserver<Object>() {
            @Override
            protected void onGot(Object response, String msg, int code) {
                Dog.e(TAG, "doAppTrack: onGot " + msg);
                if (isRegisterUser) {
                    SettingManager.saveAppTrackRegister(true);
                } else {
                    SettingManager.saveAppTrack(true);
                }
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                Dog.e(TAG, "doAppTrack: onFailed " + msg);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                Dog.e(TAG, "doAppTrack: onFinished ");
            }
        });
    }

    private void requestData() {
    }

    /**
     * 阿里推送绑定gid
     */
    private void aliPushBindAccount() {
        AliPushManager.aliPushBindAccount();
    }

    /**
     * Only warns with a toast; the startup requests go out regardless.
     */
    private void checkNet() {
        if (!NetWorkUtils.IsNetWorkEnable(this)) {
            showToast(getString(R.string.network_error_delay_retry));
        }
    }

    /**
     * onCreate inflates the layout returned here.
     */
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    /**
     * Runs on every return to this screen, so the profile and badge counts reflect changes made on
     * other screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        App.getInstance().clearAllActivityExceptThis(HomeActivity.class.getSimpleName());
        MobclickAgent.onResume(this);         //友盟统计回调
        if (UserManager.isUserLoginIn()) {
            queryUserProfile();
            queryCounts();
            // If the chat SDK session is not logged in, posting IMToLoginEvent makes
            // onIMToLoginEvent retry with the stored gid and sig.
            if (!TUIKit.isIsTxImUserLogin()) {//判断是否是IM用户登录
                EventBus.getDefault().post(new IMToLoginEvent());
            }
        } else {
            // When logged out, the header falls back to cached name, phone and avatar, and the
            // login prompt is shown.
            setHeaderView(mHeaderView, null);
        }
        // After the chat tab was chosen, mFragmentIndex is 1 while the pager still shows another
        // page. For example, on home (0) the user picks chat and returns: 1 differs from item 0,
        // so the bar reselects 0.
        if (mVpFragmentContainer != null) {
            if (mFragmentIndex != mVpFragmentContainer.getCurrentItem()) {
                mBottomNavBar.setSelected(mVpFragmentContainer.getCurrentItem());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);         //友盟统计回调
    }

    /**
     * Only RESULT_OK results are acted on. Any other result from the login or from the install
     * setting ends the flow here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Dog.e(TAG, "onActivityResult: " + resultCode);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PULL_DOWN_RED_PACKET) {
                pullDownRedPacket();
            } else if (requestCode == REQUEST_CODE_INSTALL_PERMISSION) {
                agreeToUpdateApp(resultCode);
            }
        }
    }

    /**
     * Shows the claim offer and records through UserManager.saveIsLaunched that the app has been
     * launched.
     */
    private void showPullDownRedPacketDialog() {
        RedPacketPullDownDialogFragment.newInstance()
                .show(getSupportFragmentManager(), RedPacketPullDownDialogFragment.TAG);
        UserManager.saveIsLaunched(true);
    }

    /**
     * Claiming requires a login. A logged-out user is sent to login for a result, and
     * onActivityResult claims after a successful return.
     */
    @Override
    public void onPullDownConfirm() {
        if (UserManager.isUserLoginIn()) {
            pullDownRedPacket();
        } else {
            startActivityForResult(LoginActivity.newIntent(this), REQUEST_CODE_PULL_DOWN_RED_PACKET);
        }
    }

    private void pullDownRedPacket() {
        // Any response code other than 114 or 115 shows the server message as a toast, as does a
        // failure.
        XbcClient.redPacketPullDown(new EntitiesObserver<RedPacketItemEntity>() {
            @Override
            protected void onGot(List<RedPacketItemEntity> items, String msg, int code) {
                if (code == 114) {//成功领取全没有领取过
                    showPullDownSucceedDialog(items);
                } else if (code == 115) {//已经领取过其中一张
                    showPullDownFailedDialog();
                } else {
                    showToast(msg);
                }
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                showToast(msg);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * Decides the first startup prompt. With code 114 and red_status 0 the claim offer is shown;
     * with any other status the unfinished-order check runs instead. Other codes and failures only
     * show a toast, so neither prompt appears.
     */
    private void getPullDownRedPacketStatus() {
        XbcClient.getRedPacketPullDownStatus(new EntityObserver<RedPacketStatusEntity>() {
            @Override
            protected void onGot(RedPacketStatusEntity statusEntity, String msg, int code) {
                if (code == 114) {
                    if (statusEntity.red_status == 0) {//未领取
                        showPullDownRedPacketDialog();
                    } else {
                        initDemandsCount();
                    }
                } else {
                    showToast(msg);
                }
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                showToast(msg);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * Wraps the claimed items in ListParams for the success dialog.
     */
    private void showPullDownSucceedDialog(List<RedPacketItemEntity> items) {
        DialogUtils.showDialog(RedPacketPullDownSucceedDialogFragment.newInstance(new ListParams<>(items)),
                getSupportFragmentManager(), RedPacketPullDownSucceedDialogFragment.TAG);
    }

    private void showPullDownFailedDialog() {
        DialogUtils.showWarmHintDialog(getSupportFragmentManager(), "您之前已领取过99元包车券，所以不能再次领取");
    }

    /**
     * Stores the server timestamp through TimeUtils.saveTimeOffset. A null response leaves the
     * stored value as it is.
     */
    private void queryServerTime() {
        XbcClient.serverTime(new EntityObserver<TimeStampEntity>() {
            @Override
            protected void onGot(TimeStampEntity timeStampEntity, String msg, int code) {
                if (timeStampEntity != null)
                    TimeUtils.saveTimeOffset(timeStampEntity.timeamp);
            }
        });
    }

    /**
     * Releases the chat conversation state and the notification sound player before unregistering
     * from EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyConversation();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loads the profile and redraws the drawer header. A null body or a failure only logs, leaving
     * the header as it was.
     */
    private void queryUserProfile() {
        XbcClient.userDetail(new EntityObserver<UserDetailEntity>() {
            @Override
            protected void onGot(UserDetailEntity userDetailEntity, String msg, int code) {
                if (userDetailEntity != null) {
                    setHeaderView(mHeaderView, userDetailEntity);
                } else {
                    Dog.e(TAG, "queryUserProfile: " + msg);
                }
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                Dog.e(TAG, "queryUserProfile: " + msg);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        XbcClient.updateQuery(new EntityObserver<UpdateEntity>() {
            @Override
            public void onGot(UpdateEntity updateEntity, String msg, int code) {
                // Only code 110 continues. Any other code logs and stops, so the region lists are
                // not refreshed on this path.
                if (code != 110) {
                    Dog.e(TAG, "checkUpdate, onGot； " + msg);
                    return;
                }
                // The update info is built before updateEntity is null-checked, and it is saved
                // only when the server sent an entity.
                UpdateInfo uInfo = XbcUpdater.getInstance().genUpdateInfo(HomeActivity.this, updateEntity);
                if (updateEntity != null) {
                    SettingManager.saveAppUpdateEntity(uInfo);
                }
                // A silent update that does not auto-install also stops here, again without a
                // region refresh.
                if (uInfo.isSilent && !uInfo.isAutoInstall) {
                    return;
                }
                // An available update goes through the install-permission check; otherwise the
                // region lists are refreshed.
                if (uInfo.hasUpdate) {
                    checkAppInstallPermission();
                } else {
                    updateProvincesCitiesCounties();
                }
            }

            // A failed update query still refreshes the region lists.
            @Override
            public void onFailed(String msg) {
                super.onFailed(msg);
                updateProvincesCitiesCounties();
            }
        });
    }

    /**
     * 更新区域列表信息
     */
    private void updateProvincesCitiesCounties() {
        // Fetches the region list twice, first with the flag false and then true. Each response is
        // saved through AreaFactory, the second with an extra true argument. The two requests are
        // independent, and errors only log.
        XbcClient.provincesCitiesCountiesAllList(false, new io.reactivex.Observer<ProvincesCitiesCountiesBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ProvincesCitiesCountiesBean responseBody) {
                AreaFactory.getInstance().saveProvinces(responseBody);
            }

            @Override
            public void onError(Throwable e) {
                Dog.e(TAG, "updateProvincesCitiesCounties: " + e.getLocalizedMessage());
            }

            @Override
            public void onComplete() {
            }
        });

        // Second request of the pair; it does not wait for the first one to finish.
        XbcClient.provincesCitiesCountiesAllList(true, new io.reactivex.Observer<ProvincesCitiesCountiesBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ProvincesCitiesCountiesBean responseBody) {
                AreaFactory.getInstance().saveProvinces(responseBody, true);
            }

            @Override
            public void onError(Throwable e) {
                Dog.e(TAG, "updateProvincesCitiesCounties: " + e.getLocalizedMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 同意升级
     */
    private void agreeToUpdateApp(int resultCode) {
        // RESULT_OK starts the update. Any other result runs the permission check again, which
        // shows the grant dialog again while install permission is still missing.
        if (resultCode == RESULT_OK) {
            doUpdate();
        } else {
            checkAppInstallPermission();
        }
    }

    /**
     * 检测是否有安装未知来源应用的权限
     */
    private void checkAppInstallPermission() {
        // From API 26 (Android O), installing a downloaded package needs this app's
        // unknown-sources permission. Older versions skip the check and update directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                doUpdate();
            } else {
                //去授权app状态
                showAppInstallGrantDialog();
            }
        } else {
            doUpdate();
        }
    }

    /**
     * 升级
     */
    private void doUpdate() {
        // Closing the update prompt exits the app. Ignoring it continues with the region refresh
        // that checkUpdate would otherwise have run.
        XbcUpdater.getInstance().doCheck(this, new UpdatePrompter.OnUpdateCloseOrIgnoreClickListener() {
            @Override
            public void onClose(Dialog dialog) {
                SettingUtils.systemExit(HomeActivity.this);
            }

            @Override
            public void onIgnore(Dialog dialog) {
                //更新地区
                updateProvincesCitiesCounties();
            }
        }, null);
    }

    private void showAppInstallGrantDialog() {
        // Confirming the hint opens the system setting for this package.
        DialogUtils.showHintDialog(this, R.string.hint_grant_app_install_permission, view -> {
            gotoAppInstallPermissionSetting();
        });
    }

    private void gotoAppInstallPermissionSetting() {
        // The package URI limits ACTION_MANAGE_UNKNOWN_APP_SOURCES to this app. The result returns
        // under REQUEST_CODE_INSTALL_PERMISSION.
        Uri mPackageUri = Uri.parse("package:" + getPackageName());
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, mPackageUri), REQUEST_CODE_INSTALL_PERMISSION);
    }

    @Override
    public void onHomeAsUpClicked(View v) {
        // Toggle the drawer
        if (mDlHome.isDrawerOpen(mNavHome)) {
            mDlHome.closeDrawer(mNavHome);
        } else {
            mDlHome.openDrawer(mNavHome);
        }
    }

    /**
     * Child 0 of the navigation view is cast to NavigationMenuView to hide its scroll bar. Header
     * 0 becomes mHeaderView and is filled from cached values, since no profile has loaded yet.
     */
    private void initNavigationView(NavigationView navigationView) {
        // Hide the menu's vertical scroll bar
        NavigationMenuView mNavMenuView = (NavigationMenuView) navigationView.getChildAt(0);
        if (mNavMenuView != null) {
            mNavMenuView.setVerticalScrollBarEnabled(false);
        }

        // Setup head view
        mHeaderView = navigationView.getHeaderView(0);
        if (mHeaderView != null) {
            setHeaderView(mHeaderView, null);
        }
    }

    /**
     * Redraws the drawer header from the login state and an optional profile. With a profile,
     * server values are shown and some are cached in UserManager; with null, cached values are
     * shown. Click listeners are set again on each call, replacing earlier ones, so each lambda
     * captures the entity of the latest call.
     */
    private void setHeaderView(View headerView, UserDetailEntity entity) {
        if (headerView == null) {
            Dog.e(TAG, "setHeaderView: headerView == null");
            return;
        }
        LinearLayout mLlUserProfile;
        ImageView mIvAvatar;
        ImageView mAvatarDimand;
        TextView mTvUserName;
        TextView mTvUserPhone;
        TextView mTvCreditValue;
        LinearLayout mLlStockholderFund;
        TextView mTvStockholderFund;
        LinearLayout mLlGendanInfo;
        CircleImageView mAvatarGendan;
        TextView mTvGendanInfo;

        mLlUserProfile = headerView.findViewById(R.id.ll_user_profile);
        mIvAvatar = headerView.findViewById(R.id.iv_avatar);
        mAvatarDimand = headerView.findViewById(R.id.avatar_dimand);
        mTvUserName = headerView.findViewById(R.id.tv_user_name);
        mTvUserPhone = headerView.findViewById(R.id.tv_user_phone);
        mTvCreditValue = headerView.findViewById(R.id.tv_credit_value);
        mLlStockholderFund = headerView.findViewById(R.id.ll_stockholder_fund);
        mTvStockholderFund = headerView.findViewById(R.id.tv_stockholder_fund);
        mLlGendanInfo = headerView.findViewById(R.id.ll_gendan_info);
        mAvatarGendan = headerView.findViewById(R.id.avatar_gendan);
        mTvGendanInfo = headerView.findViewById(R.id.tv_gendan_info);
        TextView mTvLoginIn;
        mTvLoginIn = headerView.findViewById(R.id.tv_login_in);
        // When logged in, the profile block is shown and the login prompt and advisor row are
        // hidden. The advisor row is shown again below if the profile has gendan_info.
        if (UserManager.isUserLoginIn()) {
            mLlUserProfile.setOnClickListener(v -> {
                DialogUtils.showEditUserInfoDialog(getSupportFragmentManager());
            });
            mLlUserProfile.setVisibility(View.VISIBLE);
            mTvLoginIn.setVisibility(View.GONE);
            mLlGendanInfo.setVisibility(View.GONE);
        } else {
            mLlUserProfile.setVisibility(View.GONE);
            mTvLoginIn.setVisibility(View.VISIBLE);
            mTvLoginIn.setOnClickListener(v -> {
                gotoLogin();
            });
        }
        if (entity != null) {
            // An empty head_url falls back to the cached avatar; a non-empty one is loaded and
            // cached.
            if (!TextUtils.isEmpty(entity.head_url)) {
                ImageLoader.loadAvatar(this, entity.head_url, mIvAvatar, R.drawable.img_avatar_default);
                UserManager.saveUserAvatar(entity.head_url);
            } else {
                ImageLoader.loadAvatar(this, UserManager.getUserAvatar(), mIvAvatar, R.drawable.img_avatar_default);
            }
            // The service group id from the profile is stored only when no group is stored yet, so
            // a group already saved by createGroup is kept.
            if (!TextUtils.isEmpty(entity.kefu_gid)) {
                if (IMManager.getUserKefu() == null) {
                    ImUserTheServiceGroupEntity imUserTheServiceGroupEntity = new ImUserTheServiceGroupEntity();
                    imUserTheServiceGroupEntity.group_id = entity.kefu_gid;
                    IMManager.saveUserKefu(imUserTheServiceGroupEntity);
                }
            }
            // users_type chooses the badge: hidden for 0, 1, 4 and 5, personal badge for 2 and 3,
            // company badge for 6 and 7. Any other value leaves the badge as it was.
            switch (entity.users_type) {
                case 0://未认证
                case 1://未认证
                case 4://审核中
                case 5://审核中
                    mAvatarDimand.setVisibility(View.GONE);
                    break;
                case 2://审核通过(个人)
                case 3://审核通过(个人)
                    mAvatarDimand.setVisibility(View.VISIBLE);
                    mAvatarDimand.setBackgroundResource(R.drawable.dimand_travel);
                    break;
                case 6://审核通过(企业)
                case 7://审核通过(企业)
                    mAvatarDimand.setVisibility(View.VISIBLE);
                    mAvatarDimand.setBackgroundResource(R.drawable.dimand_company);
                    break;
            }
            mTvUserName.setText(entity.getUserName());
            UserManager.saveContactsName(entity.getUserName());
            if (entity.gendan_info != null) {
                mLlGendanInfo.setVisibility(View.VISIBLE);
                ImageLoader.load(this, entity.gendan_info.avatar_circul, mAvatarGendan);
                mTvGendanInfo.setText("专属顾问 ：" + (TextUtils.isEmpty(entity.gendan_info.nickname) ? "" : entity.gendan_info.nickname));
                mLlGendanInfo.setOnClickListener(v -> {
                    gotoMyServer(entity.gendan_info);
                });
            } else {
                mLlGendanInfo.setVisibility(View.GONE);
            }
            // An empty phone keeps the number already shown.
            if (!TextUtils.isEmpty(entity.phone)) {
                UserManager.saveUserPhone(entity.phone);
                mTvUserPhone.setText(entity.phone);
            }
        } else {
            // Without a profile, the avatar background is cleared, and name, phone and avatar come
            // from UserManager. The credit text is cleared and the advisor row is hidden.
            mIvAvatar.setBackground(null);
            ImageLoader.loadAvatar(this, UserManager.getUserAvatar(), mIvAvatar, R.drawable.img_avatar_default);
            mTvUserName.setText(UserManager.getUserName());
            mTvUserPhone.setText(UserManager.getUserPhone());
            mTvCreditValue.setText(null);
            mLlGendanInfo.setVisibility(View.GONE);
        }
        TextView mTvStockholderPlan;
        mTvStockholderPlan = headerView.findViewById(R.id.tv_stockholder_plan);
        mTvStockholderPlan.setOnClickListener(v -> gotoJoinStockholderPlan());

        TextView mTvMyOrders;
        mTvMyOrders = headerView.findViewById(R.id.tv_my_orders);
        mTvMyOrders.setOnClickListener(v -> {
            gotoMyOrders();
        });

        TextView mTvMyRedPackets;
        TextView mTvMyRedPacketsCount;
        mTvMyRedPackets = headerView.findViewById(R.id.tv_my_red_packets);
        mTvMyRedPacketsCount = headerView.findViewById(R.id.tv_my_red_packets_count);

        mTvMyRedPackets.setOnClickListener(v -> {
            gotoMyRedPackets();
        });

        TextView mTvMyMsgs;
        TextView mTvMyMsgsCount;

        mTvMyMsgs = headerView.findViewById(R.id.tv_my_msgs);
        mTvMyMsgsCount = headerView.findViewById(R.id.tv_my_msgs_count);
        mTvMyMsgs.setOnClickListener(v -> {
            gotoMyMsgs();
        });

        // Count badges become visible when logged in. updateRedPacketsCount and
        // updateUnReadMsgsCount hide them again for a zero count.
        if (isLoginIn()) {
            mTvMyRedPacketsCount.setVisibility(View.VISIBLE);
            mTvMyMsgsCount.setVisibility(View.VISIBLE);
        } else {
            mTvMyRedPacketsCount.setVisibility(View.GONE);
            mTvMyMsgsCount.setVisibility(View.GONE);
        }

        TextView mTvContactCustomerService;
        TextView mTvHelpCenter;
        TextView mTvCommonUse;
        TextView mTvFeedback;
        TextView mTvMotorcadeEngage;
        TextView mTvAboutUs;
        TextView mTvIdentify;
        TextView mTvSetting;

        mTvContactCustomerService = headerView.findViewById(R.id.tv_contact_customer_service);
        mTvContactCustomerService.setOnClickListener(v -> gotoContactCustomerService());
        mTvHelpCenter = headerView.findViewById(R.id.tv_help_center);
        mTvHelpCenter.setOnClickListener(v -> gotoHelpCenter());
        mTvCommonUse = headerView.findViewById(R.id.tv_common_use);
        mTvCommonUse.setOnClickListener(v -> gotoCommonUse());
        mTvFeedback = headerView.findViewById(R.id.tv_feedback);
        mTvFeedback.setOnClickListener(v -> gotoFeedback());
        mTvMotorcadeEngage = headerView.findViewById(R.id.tv_motorcade_engage);
        mTvMotorcadeEngage.setOnClickListener(v -> gotoMotorcadeEngage());
        mTvAboutUs = headerView.findViewById(R.id.tv_about_us);
        mTvAboutUs.setOnClickListener(v -> gotoAboutUs());
        mTvIdentify = headerView.findViewById(R.id.tv_identify);
        // The lambda captures this call's entity; with null, gotoIdentityDialog only closes the
        // drawer.
        mTvIdentify.setOnClickListener(v -> gotoIdentityDialog(entity));
        mTvSetting = headerView.findViewById(R.id.tv_setting);
        mTvSetting.setOnClickListener(v -> gotoSetting());

        mTvCreditValue.setOnClickListener(v -> {
            gotoCreditValue();
        });
    }

    /**
     * 信用分
     */
    private void gotoCreditValue() {
        // Opens an H5 page whose URL is built from the user's gid.
        startActivity(SimpleH5Activity.newIntent(this, getString(R.string.credit_value), UriHelper.getUrlCreditValue(UserManager.getUserGid())));
    }

    /**
     * 前往我的专属顾问
     */
    private void gotoMyServer(GenDanInfoEntity entity) {
        GenDanTravelDialogFragment.newInstance(entity).show(getSupportFragmentManager(), GenDanTravelDialogFragment.TAG);
    }

    private boolean isLoginIn() {
        return UserManager.isUserLoginIn();
    }

    /**
     * Same login gate as the other goto* helpers: when logged in, the drawer is closed and the
     * screen opens; otherwise gotoLogin runs, which also closes the drawer.
     */
    private void gotoPersonalInfo() {
        if (isLoginIn()) {
            closeDrawer();
            startActivity(UserActivity.newIntent(this));
        } else {
            gotoLogin();
        }
    }

    private void gotoLogin() {
        closeDrawer();
        startActivity(LoginActivity.newIntent(this));
    }

    private void gotoMyOrders() {
        if (isLoginIn()) {
            closeDrawer();
            // Switches to the orders tab in place instead of starting another screen.
            setCurrentFragment(FRAGMENT_INDEX_MY_ORDERS);
        } else {
            gotoLogin();
        }
    }

    private void gotoMyRedPackets() {
        if (isLoginIn()) {
            closeDrawer();
            startActivity(RedPacketsListActivity.newIntent(this));
        } else {
            gotoLogin();
        }
    }

    private void gotoMyMsgs() {
        if (isLoginIn()) {
            closeDrawer();
            startActivity(MsgsListActivity.newIntent(this));
        } else {
            gotoLogin();
        }
    }

    private void gotoContactCustomerService() {
        if (isLoginIn()) {
            closeDrawer();
            startActivity(CustomerServicesListActivity.newIntent(this, null));
        } else {
            gotoLogin();
        }
    }

    /**
     * Help center, feedback, motorcade, about-us and settings have no login gate.
     */
    private void gotoHelpCenter() {
        closeDrawer();
        startActivity(HelpCenterActivity.newIntent(this));
    }

    private void gotoCommonUse() {
        if (isLoginIn()) {
            closeDrawer();
            startActivity(CommonUseInfoManageActivity.newIntent(this));
        } else {
            gotoLogin();
        }
    }

    private void gotoFeedback() {
        closeDrawer();
        startActivity(FeedbackActivity.newIntent(this));
    }

    private void gotoMotorcadeEngage() {
        closeDrawer();
        startActivity(MotorcadeInActivity.newIntent(this));
    }

    private void gotoAboutUs() {
        closeDrawer();
        startActivity(SimpleH5Activity.newIntent(this, getString(R.string.about_us), UriHelper.getUrlAboutUs()));
    }

    /**
     * The drawer is closed even when entity is null. Routing follows users_type: 0 and 1 open role
     * verification, 2 and 3 the personal dialog, 6 and 7 the company dialog, and 4, 5 or any other
     * value do nothing.
     */
    private void gotoIdentityDialog(UserDetailEntity entity) {
        closeDrawer();
        if (entity == null) return;
        switch (entity.users_type) {
            case 0://未认证
            case 1://未认证
                identifyRole();
                break;
            case 2://审核通过(个人)
            case 3://审核通过(个人)
                regularTravel();
                break;
            case 4://审核中
            case 5://审核中
                break;
            case 6://审核通过(企业)
            case 7://审核通过(企业)
                regularCompany();
                break;
        }
    }

    /**
     * 个人司机身份确认弹框
     */
    private void regularTravel() {
        RegularTravelDialogFragment.newInstance().show(getSupportFragmentManager(), RegularTravelDialogFragment.TAG);
    }

    /**
     * 企业司机身份确认弹框
     */
    private void regularCompany() {
        RegularCompanyDialogFragemnt.newInstance().show(getSupportFragmentManager(), RegularCompanyDialogFragemnt.TAG);
    }

    /**
     * 认证
     */
    private void identifyRole() {
        IdentifyRoleDialogFragment.newInstance().show(getSupportFragmentManager(), IdentifyRoleDialogFragment.TAG);
    }

    private void gotoSetting() {
        closeDrawer();
        startActivity(SettingActivity.newIntent(this));
    }

    /**
     * Does nothing when the drawer is already closed.
     */
    private void closeDrawer() {
        // Close the drawer
        if (mDlHome.isDrawerOpen(mNavHome)) {
            mDlHome.closeDrawer(mNavHome);
        }
    }

    private void gotoJoinStockholderPlan() {
    }

    /**
     * The page order fixes the tab indices: home at 0, a blank placeholder at 1, orders at 2. The
     * titles follow the same order.
     */
    private void setupFragments(int orderIndex) {
        HomeFragment homeFragment = HomeFragment.newInstance();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(new Fragment());
        fragments.add(OrdersTabFragment.newInstance(orderIndex));
        String[] titles = {"首页", "在线客服", "我的订单"};
        mFragmentsPagerAdapter = new SimpleFragmentsPagerAdapter(getSupportFragmentManager(), titles, fragments);
        mVpFragmentContainer.setAdapter(mFragmentsPagerAdapter);
        // With swiping off, pages change only through setCurrentFragment or the bar. With three
        // pages, an offscreen limit of 2 keeps every page alive while switching.
        mVpFragmentContainer.setPagingEnabled(false);
        mVpFragmentContainer.setOffscreenPageLimit(2);
        // Clicking the button scrolls home to the top and, if another tab is current, switches
        // back to home.
        homeFragment.setOnScrollChangeListener(isScrolling -> ivToTop.setVisibility(isScrolling ? View.VISIBLE : View.GONE));
        ivToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeFragment.scrollToTop();
                if (mFragmentIndex != FRAGMENT_INDEX_HOME) {
                    setCurrentFragment(FRAGMENT_INDEX_HOME);
                }
            }
        });
    }

    /**
     * Keeps the pager, the bar and mFragmentIndex in step. Within this class, callers pass 0, 2 or
     * a tab index taken from an intent extra.
     */
    private void setCurrentFragment(int index) {
        mVpFragmentContainer.setCurrentItem(index, true);
        mBottomNavBar.setSelected(index);
        mFragmentIndex = index;
    }

    /**
     * Reads a page back from the adapter; notifyMyOrdersFragment checks its type before using it.
     */
    private Fragment getFragment(int index) {
        return mFragmentsPagerAdapter.getItem(index);
    }

    /**
     * The first reselection of the home tab is silent; later reselections show the already-on-home
     * toast.
     */
    private boolean isFirstSelectedHome = true;//是否是第一次点击 首页 底部tab

    private void setupBottomNavBar() {
        // Home and chat badges start at zero. The orders badge is set by the count queries, and
        // the chat badge by setIMMsgUnReadCountView.
        mBottomNavBar.setMsgCount(FRAGMENT_INDEX_HOME, 0);

        mBottomNavBar.setMsgCount(FRAGMENT_INDEX_ONLINE_CUSTOMER_SERVICE, 0);

        mBottomNavBar.setOnItemSelectedListener((currentItem, newItem) -> {
            Dog.e(TAG, "onItemSelected: " + newItem);
            // Reselecting home while it is current never changes the page.
            if (newItem == mFragmentIndex && newItem == FRAGMENT_INDEX_HOME) {
                if (!isFirstSelectedHome) {
                    showToast(R.string.already_homepage_tip);
                } else {
                    isFirstSelectedHome = false;
                }
                return;
            }
            mFragmentIndex = newItem;
            // The chat tab has no real page: the bar goes back to the pager's visible item and the
            // chat screen opens. Other tabs move the pager directly, so mFragmentIndex and the
            // pager agree.
            if (newItem == FRAGMENT_INDEX_ONLINE_CUSTOMER_SERVICE) {
                mBottomNavBar.setSelected(mVpFragmentContainer.getCurrentItem());
                jumpToServiceChatActivity();
            } else {
                mVpFragmentContainer.setCurrentItem(newItem, true);
            }
        });
    }

    @Override
    public void onTabCountsGot(DemandsCountEntity entity) {
        // A null entity clears the orders badge.
        int unCompleteCount = entity == null ? 0 : entity.getUnCompleteCount();
        updateMyOrdersCount(unCompleteCount);
    }

    private void updateMyOrdersCount(int unCompleteCount) {
        mBottomNavBar.setMsgCount(FRAGMENT_INDEX_MY_ORDERS, unCompleteCount);
    }

    /**
     * The unfinished-order prompt is skipped when the orders tab is already showing.
     */
    private void showWarmHintDialog() {
        if (mFragmentIndex != FRAGMENT_INDEX_MY_ORDERS) {
            DialogUtils.showDialog(SeeOrderDialogFragment.newInstance(),
                    getSupportFragmentManager(), SeeOrderDialogFragment.TAG);
        }
    }

    @Override
    public void onSeeOrderConfirm() {
        // Waiting orders take priority over running ones. With neither, or with no stored counts,
        // the orders page keeps its current sub-tab.
        setCurrentFragment(FRAGMENT_INDEX_MY_ORDERS);
        if (null != demandsCountEntity) {
            if (demandsCountEntity.book > 0) {//待接单 分类
                EventBus.getDefault().post(new OrdersFragmentIndexEvent(1));
            } else if (demandsCountEntity.running > 0) {//进行中 分类
                EventBus.getDefault().post(new OrdersFragmentIndexEvent(2));
            }
        }
    }

    /**
     * Reacts to posted event types: a published demand shows the orders tab, REFRESH_LIST makes
     * the orders page query its counts again, sign-out clears the orders badge, and register or
     * login runs the badge queries again.
     */
    @Subscribe
    public void onEventReceived(Event.EventType event) {
        Dog.e(TAG, "onEventReceived: " + event.getDes());
        if (event == Event.EventType.DEMAND_PUBLISH_SUCCEED) {
            setCurrentFragment(FRAGMENT_INDEX_MY_ORDERS);
        } else if (event == Event.EventType.REFRESH_LIST) {
            notifyMyOrdersFragment();
        } else if (event == Event.EventType.SIGN_OUT) {
            updateMyOrdersCount(0);
        } else if (event == Event.EventType.REGISTER_OR_LOGIN) {
            queryCounts();
        }
    }

    /**
     * Starts all three badge requests; each one updates its own view when it returns.
     */
    private void queryCounts() {
        queryRedPacketsCount();
        queryUnReadMsgsCount();
        queryUnCompleteOrdersCount();
    }

    private void queryRedPacketsCount() {
        // The badge shows how many items this single request returns. A null list or a failure
        // shows 0, which hides the badge.
        XbcClient.redPacketsList(1, 100, new EntitiesObserver<RedPacketItemEntity>() {
            @Override
            protected void onGot(List<RedPacketItemEntity> items, String msg, int code) {
                updateRedPacketsCount(items == null ? 0 : items.size());
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                updateRedPacketsCount(0);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * Sets the text even for zero but hides the badge then; does nothing until the header exists.
     */
    private void updateRedPacketsCount(int count) {
        if (mHeaderView != null) {
            TextView mTvMyRedPacketsCount = mHeaderView.findViewById(R.id.tv_my_red_packets_count);
            mTvMyRedPacketsCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            mTvMyRedPacketsCount.setText(String.valueOf(count));
        }
    }

    private void queryUnReadMsgsCount() {
        XbcClient.msgsUnReadCount(new EntityObserver<Integer>() {
            @Override
            protected void onGot(Integer count, String msg, int code) {
                // A null count is shown as 0, as is a failure.
                updateUnReadMsgsCount(count == null ? 0 : count);
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                updateUnReadMsgsCount(0);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * Public, unlike the red packet updater, but with the same rule: a zero count hides the badge.
     */
    public void updateUnReadMsgsCount(int count) {
        if (mHeaderView != null) {
            TextView mTvMyMsgsCount = mHeaderView.findViewById(R.id.tv_my_msgs_count);
            mTvMyMsgsCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            mTvMyMsgsCount.setText(String.valueOf(count));
        }
    }

    /**
     * Acts only when the adapter returns an OrdersTabFragment for index 2.
     */
    private void notifyMyOrdersFragment() {
        Fragment fragment = getFragment(FRAGMENT_INDEX_MY_ORDERS);
        if (fragment instanceof OrdersTabFragment) {
            ((OrdersTabFragment) fragment).queryCount();
        }
    }

    /**
     * Unlike the red packet and message queries, a failure leaves the orders badge unchanged; a
     * null body sets it to 0.
     */
    private void queryUnCompleteOrdersCount() {
        XbcClient.demandsCount(new EntityObserver<DemandsCountEntity>() {
            @Override
            protected void onGot(DemandsCountEntity entity, String msg, int code) {
                int unCompleteCount = entity == null ? 0 : entity.getUnCompleteCount();
                updateMyOrdersCount(unCompleteCount);
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
            }
        });
    }

    /**
     * All toast helpers route through ToastManager with this activity as the context.
     */
    protected void showToast(int stringId) {
        showToast(getString(stringId));
    }

    protected void showToast(String message) {
        ToastManager.showToast(this, message);
    }

    protected void showToast(String message, int gravity) {
        ToastManager.showToast(this, message, gravity);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources resets a non-default font scale before the superclass handles the
        // change.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Every resource lookup first forces fontScale back to the default, so text size does not
     * follow the system font setting. For example, with a system scale of 1.3 the configuration is
     * reset to defaults and text is drawn at scale 1.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * Time of the last back press that showed the exit hint; starts at 0.
     */
    long mExitTime;

    @Override
    public void onBackPressed() {
        doExit();
    }

    /**
     * Two back presses within 2000 ms exit the app. For example, a press at 10000 ms shows the
     * hint and is stored; a press at 11500 ms (1500 later) exits, while one at 12500 ms (2500
     * later) shows the hint again. Since mExitTime starts at 0, the first press always shows the
     * hint.
     */
    private void doExit() {
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            showToast("再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            SettingUtils.systemExit(this);
        }
    }

    //有未完成订单时弹框提示
    private void initDemandsCount() {
        // Logged-out users get no prompt. With unfinished orders, the counts are kept for
        // onSeeOrderConfirm and the see-order dialog is shown; zero, a null body or a failure does
        // nothing.
        if (UserManager.isUserLoginIn()) {
            XbcClient.demandsCount(new EntityObserver<DemandsCountEntity>() {
                @Override
                protected void onGot(DemandsCountEntity entity, String msg, int code) {
                    if (entity != null && entity.getUnCompleteCount() > 0) {
                        demandsCountEntity = entity;
                        showWarmHintDialog();
                    }
                }

                @Override
                protected void onFailed(String msg) {
                    super.onFailed(msg);
                }

                @Override
                protected void onFinished() {
                    super.onFinished();
                }
            });
        }
    }

    @Subscribe
    public void onUpDateUserInfoEvent(UpDateUserInfoEvent event) {
        if (event != null) {
            queryUserProfile();
        }
    }

    /**
     * 初始化聊天信息，获取用户的相关接待群信息，聊天使用 (后台生成一个接待群)
     */
    private void initIM() {
        // Runs without a callback, so after the IM login only imLoginUser's own steps follow.
        createGroup(null);
    }

    @Subscribe
    public void onIMToLoginEvent(IMToLoginEvent event) {
        if (event != null) {
            if (!TextUtils.isEmpty(UserManager.getUserGid()) && !TextUtils.isEmpty(IMManager.getSig())) {
                imLoginUser(UserManager.getUserGid(), IMManager.getSig(), null);
            }
        }
    }

    /**
     * 拿到用户sig,进行im登录
     */
    private void createGroup(OnRequestListener callBack) {
        // Requests the service group using the user's gid, name, avatar and phone. The returned
        // entity is stored as the user's service group, its usersig is stored as the sig, and IM
        // login follows with the given callback. Any exception in these steps, such as one from a
        // null entity, ends the flow silently.
        XbcClient.createCustomServiceGroup(UserManager.getUserGid(), UserManager.getUserName(), UserManager.getUserAvatar(), UserManager.getUserPhone(), new EntityObserver<ImUserTheServiceGroupEntity>() {
            @Override
            protected void onGot(ImUserTheServiceGroupEntity imUserTheServiceGroupEntity, String msg, int code) {
                IMManager.saveUserKefu(imUserTheServiceGroupEntity);
                try {
                    String userId = UserManager.getUserGid();
                    String sigKey = imUserTheServiceGroupEntity.usersig;
                    IMManager.saveSig(sigKey);
                    imLoginUser(userId, sigKey, callBack);
                } catch (Exception e) {
                    return;
                }
            }
        });
    }

    /**
     * On success, marks the SDK session as logged in (onResume and jumpToServiceChatActivity check
     * this), posts IMLoginSuccessEvent, starts listening for unread changes, then runs the
     * callback if there is one. Errors are ignored, so the callback never runs after a failed
     * login.
     */
    private void imLoginUser(String userId, String sigKey, OnRequestListener callBack) {
        TUIKit.login(userId, sigKey, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                TUIKit.setIsTxImUserLogin(true);
                EventBus.getDefault().post(new IMLoginSuccessEvent());
                getKeFuMsgUnReadChange();
                if (null != callBack) {
                    callBack.callback();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }

    /**
     * Created once, on the first successful IM login, and kept for the activity's lifetime.
     */
    private ConversationLayout conversationLayout;
    /**
     * Registered once with the conversation manager. Every new or changed conversation list is
     * passed to setIMMsgUnReadCountView.
     */
    private V2TIMConversationListener v2TIMConversationListener;

    /**
     * 初始化会话服务，并注册监听事件，取得未读消息个数，变化在本界面处理
     */
    private void getKeFuMsgUnReadChange() {
        // Stops unless the SDK reports login status 1. Callers reach this after a successful login
        // or through the lambda passed to IMManager.jumpToServiceChatActivity.
        if (V2TIMManager.getInstance().getLoginStatus() != 1) {
            return;
        }
        if (conversationLayout == null) {
            conversationLayout = new ConversationLayout(this);
            conversationLayout.initDefault();
        }
        if (v2TIMConversationListener == null) {
            v2TIMConversationListener = new V2TIMConversationListener() {
                @Override
                public void onNewConversation(List<V2TIMConversation> conversations) {
                    setIMMsgUnReadCountView(conversations);
                }

                @Override
                public void onConversationChanged(List<V2TIMConversation> conversations) {
                    setIMMsgUnReadCountView(conversations);
                }
            };
            V2TIMManager.getConversationManager().setConversationListener(v2TIMConversationListener);
        }
    }

    /**
     * 设置im未读消息数量 和 推送消息
     */
    private void setIMMsgUnReadCountView(List<V2TIMConversation> conversations) {
        // Looks only for the conversation whose group ID equals the stored service group id, and
        // stops at the first match. A count above zero updates the chat badge, shows the
        // full-screen notification and may play the sound; zero clears the notification. A missing
        // list, group or id changes nothing, and any exception is printed and swallowed.
        try {
            if (null == conversations) {
                return;
            }
            if (null == IMManager.getUserKefu()) {
                return;
            }
            if (TextUtils.isEmpty(IMManager.getUserKefu().group_id)) {
                return;
            }
            for (V2TIMConversation imConversation : conversations) {
                if (null == imConversation || null == imConversation.getGroupID()) {
                    continue;
                }
                if (imConversation.getGroupID().equals(IMManager.getUserKefu().group_id)) {
                    mBottomNavBar.setMsgCount(FRAGMENT_INDEX_ONLINE_CUSTOMER_SERVICE,
                            imConversation.getUnreadCount());
                    if (imConversation.getUnreadCount() != 0) {
                        IMNotificationUtils.showIMFullScreen(this,
                                getResources().getString(R.string.online_customer_service),
                                imConversation, imConversation.getUnreadCount());
                        playAudio(imConversation.getUnreadCount());
                    } else {
                        IMNotificationUtils.clearIMNotification();
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转客服聊天
     */
    private void jumpToServiceChatActivity() {
        // Needs both a login and a non-empty gid. If the chat SDK session is already logged in,
        // the chat opens at once; otherwise createGroup logs in first and opens the chat from its
        // callback. Both paths pass along a lambda that runs getKeFuMsgUnReadChange.
        if (UserManager.isUserLoginIn() && !TextUtils.isEmpty(UserManager.getUserGid())) {
            if (TUIKit.isIsTxImUserLogin()) {
                IMManager.jumpToServiceChatActivity(this, () -> getKeFuMsgUnReadChange());
            } else {
                createGroup(new OnRequestListener() {
                    @Override
                    public void callback() {
                        IMManager.jumpToServiceChatActivity(HomeActivity.this, () -> getKeFuMsgUnReadChange());
                    }
                });
            }
        } else {
            gotoLogin();
        }
    }

    //未读消息提示音
    private MediaPlayer mediaPlayer;
    /**
     * Last unread count seen by playAudio; starts at 0.
     */
    private int unReadCount = 0;//未读消息记录 进行提示音

    /**
     * Plays the sound only when the unread count rises. For example, 0 to 3 plays, 3 again is
     * silent, a drop to 1 is stored silently, and 1 to 2 plays. The player is created on first use
     * and never loops, and a sound already playing is not restarted.
     */
    private void playAudio(int unReadCount) {
        try {
            if (unReadCount == this.unReadCount) {
                return;
            } else if (unReadCount < this.unReadCount) {
                this.unReadCount = unReadCount;
                return;
            } else {
                this.unReadCount = unReadCount;
            }
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.im_new_msg);
                mediaPlayer.setLooping(false);
            }
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback run after a successful IM login; createGroup passes it on to imLoginUser.
     */
    public interface OnRequestListener {
        void callback();
    }

    /**
     * Destroys the conversation state, then stops and releases the sound player and clears the
     * field so a later playAudio would create a new one. Errors while releasing are only printed.
     */
    private void destroyConversation() {
        ConversationManagerKit.getInstance().destroyConversation();
        try {
            if (null != mediaPlayer) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
