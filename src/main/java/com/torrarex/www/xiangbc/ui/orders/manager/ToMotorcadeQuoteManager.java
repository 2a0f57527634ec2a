/*
 * Sends an order, identified by its gid, into a quotation flow. Each toMotorcadeQuote overload
 * first stores the activity, loading dialog, fragment manager, callback and order-type flags in
 * fields of a shared singleton, then branches on the order type. Normal-customer orders go to a
 * use-car status dialog, or straight to a real-price request, depending on the app config. Other
 * orders first ask the server for the day's vehicle status. A real-price response with code 1
 * opens a success screen; any other code falls through to publishing, which may first check
 * online-hailing quotes, and the publish result code chooses between a success screen and the
 * auto-quotation page. Because all callbacks read the singleton's fields, a new entry call
 * replaces the activity and flags that still-pending responses will use.
 */
package com.torrarex.www.xiangbc.ui.orders.manager;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;

import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.SettingManager;
import com.torrarex.www.xiangbc.model.entity.DemandDetailEntity;
import com.torrarex.www.xiangbc.model.entity.DemandPublishResultEntity;
import com.torrarex.www.xiangbc.model.entity.NetHailingQuoteEntity;
import com.torrarex.www.xiangbc.model.entity.VehicleCarsStatusEntity;
import com.torrarex.www.xiangbc.model.type.DayStatusUseCarType;
import com.torrarex.www.xiangbc.model.type.DemandType;
import com.torrarex.www.xiangbc.model.type.NoticeStatusType;
import com.torrarex.www.xiangbc.model.type.PositionSourceType;
import com.torrarex.www.xiangbc.model.type.QuotoUseCarStatusType;
import com.torrarex.www.xiangbc.ui.ArtificialQuotationActivity;
import com.torrarex.www.xiangbc.ui.orders.create.DemandCarStatusDialogFragment;
import com.torrarex.www.xiangbc.ui.orders.create.DemandSubmitSucceedActivity;
import com.torrarex.www.xiangbc.ui.orders.create.DemandSubmitSucceedActivity2;
import com.torrarex.www.xiangbc.ui.orders.create.DemandUseCarStatusADialogFragment;
import com.torrarex.www.xiangbc.ui.orders.create.DemandUseCarStatusDialogFragment;
import com.torrarex.www.xiangbc.ui.orders.create.autoquotation.DemandAutoQuotationVehicleActivity;
import com.torrarex.www.xiangbc.ui.orders.create.onlineCarHailing.DemandNetHailingQuotationActivity;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.widget.LoadingDialog;
import com.torrarex.www.xiangbc.widget.OnPublicListener;

/**
 * 去车队的管理类
 */
public class ToMotorcadeQuoteManager {
    /**
     * Created lazily by getInstance and reused for every quote, so the fields below describe
     * whichever toMotorcadeQuote call ran last.
     */
    private static ToMotorcadeQuoteManager toMotorcadeQuoteManager;
    private LoadingDialog mLoadingDialog;
    private Activity mActivity;
    private FragmentManager mMotorcadeQuoteFragmentManager;
    /**
     * Called with true only from managerDemandPublishNew, after a publish response. initData does
     * not clear it, but every entry overload assigns it before any request starts.
     */
    private OnPublicListener<Boolean> mOnCallBackListener;
    private boolean mIsNetHailingChangToLocal; // 是否已经是"网约转本地"
    /**
     * Compared against NORMAL_CUSTOMER to pick the dialog path and the success-screen flag, and
     * against NET_HAILING to decide whether online-hailing quotes are checked before publishing.
     */
    private int mOldDemandType; // 上一个订单的类型

    // 真实报价的应答码
    public final int REAL_PRICE_CODE = -2;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static ToMotorcadeQuoteManager getInstance() {
        if (toMotorcadeQuoteManager == null) {
            toMotorcadeQuoteManager = new ToMotorcadeQuoteManager();
        }
        return toMotorcadeQuoteManager;
    }

    /**
     * Clears per-call state so values from a previous quote cannot carry over. For example, the
     * overloads without a netHailingChangToLocal argument rely on this to leave the flag false.
     */
    private void initData() {
        mLoadingDialog = null;
        mActivity = null;
        mMotorcadeQuoteFragmentManager = null;
        mIsNetHailingChangToLocal = false;
        mOldDemandType = 0;
    }

    /**
     * 根据订单类型去车队报价
     *
     * @param demandGid
     */
    public void toMotorcadeQuote(int demandSiji, Activity context, LoadingDialog loadingDialog, FragmentManager fragmentManager, OnPublicListener<Boolean> onCallBackListener,
                                 String demandGid, int oldDemandType, boolean netHailingChangToLocal) {
        // initData must run before the assignments, and getValuesByKey must run after them,
        // because the dialogs and requests it starts read these fields.
        initData();
        mLoadingDialog = loadingDialog;
        mActivity = context;
        mMotorcadeQuoteFragmentManager = fragmentManager;
        mOnCallBackListener = onCallBackListener;
        mIsNetHailingChangToLocal = netHailingChangToLocal;
        mOldDemandType = oldDemandType;
        getValuesByKey(demandSiji, oldDemandType, demandGid);
    }


    /**
     * 根据订单类型去车队报价
     *
     * @param demandGid
     */
    public void toMotorcadeQuote(int demandSiji, Activity context, LoadingDialog loadingDialog, FragmentManager fragmentManager, OnPublicListener<Boolean> onCallBackListener,
                                 String demandGid, int oldDemandType) {
        // Same as the overload above, but mIsNetHailingChangToLocal stays false from initData. A
        // NET_HAILING order started here will therefore check online-hailing quotes in
        // demandPublish.
        initData();
        mLoadingDialog = loadingDialog;
        mActivity = context;
        mMotorcadeQuoteFragmentManager = fragmentManager;
        mOnCallBackListener = onCallBackListener;
        mOldDemandType = oldDemandType;
        getValuesByKey(demandSiji, oldDemandType, demandGid);
    }



    /**
     * 根据值去车队报价
     *
     * @param demandType
     */
    private void getValuesByKey(int demandSiji, int demandType, String demandGid) {
        // demandType is the caller's oldDemandType. NORMAL_CUSTOMER goes straight to the use-car
        // status dialog without asking the server; every other type first queries the day's
        // vehicle status using the siji value.
        if (demandType == DemandType.NORMAL_CUSTOMER.getType()) {
            showDemandUseCarStatusDialog(demandGid);
        } else {
            demandDayVehicleCarsStatus(demandSiji, demandGid);
        }
    }


    /**
     * 从服务端拉去数据，根据值去车队报价
     *
     * @param demandGid
     */
    public void toMotorcadeQuote(Activity context, LoadingDialog loadingDialog, FragmentManager fragmentManager, OnPublicListener<Boolean> onCallBackListener,
                                 String demandGid) {
        // Unlike the other overloads, the order type and siji value come from the server's demand
        // detail, not from the caller.
        initData();
        mLoadingDialog = loadingDialog;
        mActivity = context;
        mMotorcadeQuoteFragmentManager = fragmentManager;
        mOnCallBackListener = onCallBackListener;

        // Dismissed in onFinished, so the loading dialog closes whether the detail request
        // succeeds or fails.
        showLoading();
        XbcClient.demandDetail(demandGid, new EntityObserver<DemandDetailEntity>() {
            @Override
            protected void onGot(DemandDetailEntity data, String message, int code) {
                if (data != null) {
                    // Stored before branching so the later steps, managerDemandPublishNew and
                    // demandPublish, use the server's type.
                    mOldDemandType = data.demand_type;
                    if (mOldDemandType == DemandType.NORMAL_CUSTOMER.getType()) {
                        // A request_status below 2 lets the flow continue. A value of 2 or more
                        // only shows the centered hint that the order is already approved and
                        // cannot be modified.
                        if (data.request_status < 2) {
                            showDemandUseCarStatusDialog(demandGid);
                        } else {
                            DialogUtils.showWarmHintDialog(mActivity,
                                    "订单已审核通过，无法修改", Gravity.CENTER);
                        }
                    } else {
                        // Non-normal orders go through the vehicle status check, using siji_type
                        // taken from the detail.
                        demandDayVehicleCarsStatus(data.siji_type, demandGid);
                    }
                } else {
                    DialogUtils.showWarmHintDialog(mActivity, message);
                }
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                DialogUtils.showWarmHintDialog(mActivity, msg);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }

    private void managerDemandPublishNew(Activity context, String demandGid, int code) {
        // Code -2 opens DemandSubmitSucceedActivity2, with its flag true for any
        // non-normal-customer order. Any other code opens the auto-quotation page, which receives
        // mIsNetHailingChangToLocal. For example, code -2 for a NET_HAILING order passes true.
        if (code == REAL_PRICE_CODE) {
            context.startActivity(DemandSubmitSucceedActivity2.newIntent(context, demandGid, mOldDemandType != DemandType.NORMAL_CUSTOMER.getType()));
        } else {// 去自动报价页
            context.startActivity(DemandAutoQuotationVehicleActivity.newIntent(context, demandGid, mIsNetHailingChangToLocal));
        }
        // Fires after the navigation starts, whichever page was opened.
        if (mOnCallBackListener != null) {
            mOnCallBackListener.callback(true);
        }
    }

    private void demandDayVehicleCarsStatus(int siji, String demandGid) {
        if (mOldDemandType == DemandType.NORMAL_CUSTOMER.getType()) {
            if (mLoadingDialog != null) {
                mLoadingDialog.show();
            }
            XbcClient.demandDetail(demandGid, new EntityObserver<DemandDetailEntity>() {
                @Override
                protected void onGot(DemandDetailEntity data, String message, int code) {
                    if (data != null) {
                        if (data.request_status < 2) {
                            if(SettingManager.getAppConfigEntity() != null&& SettingManager.getAppConfigEntity().show_gendan_status == 1){
                                showDemandUseCarStatusDialog(demandGid);
                            }else{
                                showDemandUseCarStatusDialog(demandGid);
                            }

                        } else {
                            DialogUtils.showWarmHintDialog(mActivity,
                                    "订单已审核通过，无法修改", Gravity.CENTER);
                        }
                    } else {
                        DialogUtils.showWarmHintDialog(mActivity, message, Gravity.CENTER);
                    }
                }

                @Override
                protected void onFailed(String msg) {
                    super.onFailed(msg);
                    DialogUtils.showWarmHintDialog(mActivity, msg, Gravity.CENTER);
                }

                @Override
                protected void onFinished() {
                    super.onFinished();
                    dismissLoading();
                }
            });
        } else {
            // The server's day_status and demand_status decide between showing a dialog and
            // publishing directly.
            showLoading();
            XbcClient.demandDayVehicleCarsStatus(siji, demandGid,
                    new EntityObserver<VehicleCarsStatusEntity>() {
                        @Override
                        protected void onGot(VehicleCarsStatusEntity data,
                                             String message, int code) {
                            // A null body shows the server message and ends the flow here.
                            if (data == null) {
                                DialogUtils.showWarmHintDialog(mActivity, message, Gravity.CENTER);
                            } else if (data.day_status == DayStatusUseCarType.YES.getType()) {
                                // When day_status is YES, a show_gendan_status of 1 in the app
                                // config leads to the car status dialog; otherwise, or when the
                                // config is null, the use-car status dialog opens.
                                if(SettingManager.getAppConfigEntity() != null&& SettingManager.getAppConfigEntity().show_gendan_status == 1){
                                    showDialogCarsStatus(demandGid);
                                }else{
                                    showDemandUseCarStatusDialog(demandGid);
                                }
                            } else {
                                // When the day status is not YES, a demand_status of NO still
                                // opens the use-car status dialog. Any other value skips both the
                                // dialogs and the real-price request and publishes directly.
                                if (data.demand_status == QuotoUseCarStatusType.NO
                                        .getType()) {
                                    if(SettingManager.getAppConfigEntity() != null&& SettingManager.getAppConfigEntity().show_gendan_status == 1){
                                        showDemandUseCarStatusDialog(demandGid);
                                    }else{
                                        showDemandUseCarStatusDialog(demandGid);
                                    }

                                } else {
                                    demandPublish(demandGid);
                                }
                            }
                        }

                        @Override
                        protected void onFailed(String msg) {
                            super.onFailed(msg);
                            DialogUtils.showWarmHintDialog(mActivity, msg,
                                    Gravity.CENTER);
                        }

                        @Override
                        protected void onFinished() {
                            super.onFinished();
                            dismissLoading();
                        }
                    });
        }

    }


    /**
     * Selects by app config. If type_model is 2, the standard dialog opens. Otherwise, if
     * type_model_a is 2, the alternate dialog opens. If the config is null or neither value is 2,
     * the real price is requested at once with isGone false.
     */
    private void showDemandUseCarStatusDialog(String demandGid) {
        if (SettingManager.getAppConfigEntity() != null && SettingManager.getAppConfigEntity().type_model ==2){
            DialogUtils.showDemandUseCarStatusDialog(mMotorcadeQuoteFragmentManager,
                    new DemandUseCarStatusDialogFragment.OnDemandCarStatusSelectListener() {

                        @Override
                        public void selectTwo() {
                            // Both requests start back to back. The tracer request does not wait
                            // for the real-price response, and its result is ignored.
                            demandToRealPrice(demandGid, true, true);
                            demandSendToTracer(demandGid);
                        }

                        @Override
                        public void selectOne() {
                            demandToRealPrice(demandGid, false);
                        }
                    });
        }else  if (SettingManager.getAppConfigEntity() != null && SettingManager.getAppConfigEntity().type_model_a ==2){
            DialogUtils.showDemandUseCarStatusADialog(mMotorcadeQuoteFragmentManager,
                    new DemandUseCarStatusADialogFragment.OnDemandCarStatusSelectListener() {

                        @Override
                        public void selectOne() {
                            demandToRealPrice(demandGid, false);
                        }

                        @Override
                        public void selectTwo() {
                            // This second option never requests a real price. It notifies the
                            // tracer and adds a service remark, which leads to the
                            // manual-quotation prompt.
                            demandSendToTracer(demandGid);
                            addServiceRemark(demandGid);
                        }
                    });
        }else {
            demandToRealPrice(demandGid, false);
        }
    }

    /**
     * Any response body delivered to onGot shows the quote dialog. Confirming it opens
     * ArtificialQuotationActivity and finishes the activity held in mActivity at that moment.
     * Failures get only EntityObserver's default handling.
     */
    private void addServiceRemark(String demandGid){
        XbcClient.addServiceRemark(demandGid, new EntityObserver<Object>() {
            @Override
            protected void onGot(Object data, String message, int code) {
                DialogUtils.showArtQuoteADialog(mMotorcadeQuoteFragmentManager,()->{
                    mActivity.startActivity(ArtificialQuotationActivity.newIntent(mActivity));
                    mActivity.finish();
                });
            }
        });
    }

    /**
     * Offers the same two choices as the type_model 2 dialog. Option two requests the real price
     * with isGone and isTwo both true, and also notifies the tracer.
     */
    private void showDialogCarsStatus(String demandGid) {
        DialogUtils.showDemandCarStatusDialog(mMotorcadeQuoteFragmentManager,
                new DemandCarStatusDialogFragment.OnDemandCarStatusSelectListener() {

                    @Override
                    public void selectOne() {
                        demandToRealPrice(demandGid, false);
                    }

                    @Override
                    public void selectTwo() {
                        demandToRealPrice(demandGid, true, true);
                        demandSendToTracer(demandGid);
                    }
                });
    }

    /**
     * 真实报价接口
     *
     * @param demandGid
     * @param isGone
     */
    private void demandToRealPrice(final String demandGid, final boolean isGone) {
        // Delegates with isTwo false, so a code-1 response always leads to
        // DemandSubmitSucceedActivity2.
        demandToRealPrice(demandGid, isGone, false);
    }

    /**
     * 真实报价接口
     *
     * @param demandGid
     * @param isGone
     * @param isTwo     第二个逻辑进来的（一急一不急进来的）
     */
    private void demandToRealPrice(final String demandGid, final boolean isGone, final boolean isTwo) {
        showLoading();
        XbcClient.demandToRealPrice(demandGid, new EntityObserver<Boolean>() {
            @Override
            protected void onGot(Boolean data, String message,
                                 int code) {
                // Code 1 opens a success screen: DemandSubmitSucceedActivity with true when isTwo
                // is set, otherwise DemandSubmitSucceedActivity2 with isGone. Any other code, such
                // as 0, falls back to demandPublish.
                if (code == 1) {

                    if (isTwo) {
                        mActivity.startActivity(DemandSubmitSucceedActivity.newIntent(mActivity, demandGid, true));
                    } else {
                        mActivity.startActivity(DemandSubmitSucceedActivity2.newIntent(mActivity, demandGid, isGone));
                    }
                } else {
                    demandPublish(demandGid);
                }
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                DialogUtils.showWarmHintDialog(mActivity, msg, Gravity.CENTER);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }

    /**
     * Only a NET_HAILING order not yet switched to local checks for online-hailing quotes first;
     * every other order publishes immediately.
     */
    private void demandPublish(String demandGid) {
        // 未转本地
        if (!mIsNetHailingChangToLocal && mOldDemandType == DemandType.NET_HAILING.getType()) {
            showLoading();
            XbcClient.getNetHailingEntity(demandGid, new EntityObserver<NetHailingQuoteEntity>() {
                @Override
                protected void onGot(NetHailingQuoteEntity data, String message, int code) {
                    // All four checks must pass before the online-hailing quotation page opens.
                    // For example, a totalcount of 3 with an empty list still publishes as a new
                    // order. A failed lookup also falls back to publishing.
                    if (data != null && data.totalcount != 0 && data.list != null && !data.list.isEmpty()) {
                        mActivity.startActivity(DemandNetHailingQuotationActivity.newIntent(mActivity, demandGid));
                    } else {
                        demandPublishNew(demandGid);
                    }
                }

                @Override
                protected void onFailed(String msg) {
                    super.onFailed(msg);
                    demandPublishNew(demandGid);
                }

                @Override
                protected void onFinished() {
                    super.onFinished();
                    dismissLoading();
                }
            });
        } else {
            demandPublishNew(demandGid);
        }
    }

    private void demandPublishNew(String demandGid) {
        showLoading();
        // The response data is not read. Only the response code, passed to
        // managerDemandPublishNew, decides which page opens next.
        XbcClient.demandPublishNew(demandGid, null,
                new EntityObserver<DemandPublishResultEntity>() {
                    @Override
                    protected void onGot(DemandPublishResultEntity data,
                                         String message, int code) {
                        managerDemandPublishNew(mActivity, demandGid, code);
                    }

                    @Override
                    protected void onFailed(String msg) {
                        super.onFailed(msg);
                        // If showing the centered hint throws, the same message is shown again
                        // using the default gravity.
                        try {
                            DialogUtils.showWarmHintDialog(mActivity, msg,
                                    Gravity.CENTER);
                        } catch (Exception e) {
                            DialogUtils.showWarmHintDialog(mActivity, msg);
                        }
                    }

                    @Override
                    protected void onFinished() {
                        super.onFinished();
                        dismissLoading();
                    }
                });
    }

    /**
     * 需求发送到车队
     *
     * @param demand_gid
     */
    private void demandSendToTracer(String demand_gid) {
        // Sends the order with notice status ONLINE_OFFLINE and position source REAL_TIME_TWO. No
        // loading dialog is shown and every callback does nothing beyond its default, so callers
        // never wait on this request.
        XbcClient.demandSendToTracer(demand_gid, NoticeStatusType.ONLINE_OFFLINE.getType(), PositionSourceType.REAL_TIME_TWO.getType(),
                new EntityObserver<Object>() {
                    @Override
                    protected void onGot(Object data, String message, int code) {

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


    /**
     * Does nothing when no loading dialog was supplied. The same applies to dismissLoading.
     */
    protected void showLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    protected void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

}
