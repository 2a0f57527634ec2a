/*
 * Centered dialog with three ways to reach support about a demand: in-app chat, a phone call, or
 * copying a WeChat ID. When the view is created it quietly prefetches the demand detail and the
 * two contact records from getGenDan and getKeFu into fields. Each button then asks again through
 * a LiveData, which answers from the cached field or fetches with loading and error dialogs. The
 * phone and WeChat actions try the getGenDan record first and fall back to the getKeFu record when
 * the needed field is empty. Each completed action dismisses the dialog.
 */
package com.torrarex.www.xiangbc.ui.customer;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;
import com.torrarex.www.xiangbc.eventbus.model.IMSendMsgEvent;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.IMManager;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.entity.DemandDetailEntity;
import com.torrarex.www.xiangbc.model.entity.KeFuAboutInfo;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.PhoneUtil;

import org.greenrobot.eventbus.EventBus;

public class CustomerServicesDialog extends BaseDialogFragment {
    public static final String TAG = CustomerServicesDialog.class.getSimpleName();
    private static final String ARG_DEMAND_GID = "arg_demand_gid";

    public static CustomerServicesDialog newInstance(String demandGid) {
        Bundle args = new Bundle();
        CustomerServicesDialog fragment = new CustomerServicesDialog();
        args.putString(ARG_DEMAND_GID, demandGid);
        fragment.setArguments(args);
        return fragment;
    }

    ImageView ivClose;
    LinearLayout llContent;
    TextView tvTitle;
    TextView tvToImService;
    TextView tvToCallPhone;
    TextView tvToCopyWx;

    /**
     * Caches filled by the first non-null getGenDan and getKeFu responses. Once a cache is set,
     * later calls answer from it without a request.
     */
    private KeFuAboutInfo mGenDanAboutInfo;
    private KeFuAboutInfo mKeFuAboutInfo;
    private DemandDetailEntity mDetailEntity;
    /**
     * Demand gid from the arguments. Both contact requests send it, and queryData requests nothing
     * when it is empty.
     */
    private String mDemandGid;

    /**
     * Lets the caller of queryData act on the detail once it arrives.
     */
    public interface OnDemandQueryListener {
        void callback(DemandDetailEntity entity);
    }

    @Override
    protected void initEventAndData(Bundle args) {
        super.initEventAndData(args);
        mDemandGid = getArguments().getString(ARG_DEMAND_GID);
    }

    @Override
    public void onResume() {
        super.onResume();
        setDialogInCenterParent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_customer_services_function;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Prefetch step. With isFirst true, the contact requests show no loading and no error
        // dialogs, but a successful response still fills the caches.
        queryData(null);
        getKeFu(true);
        getGenDan(true);
    }

    /**
     * Dispatches by view id; any other id is ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_to_im_service:
                gotoImChat(mDetailEntity);
                break;
            case R.id.tv_to_call_phone:
                callPhone();
                break;
            case R.id.tv_to_copy_wx:
                copyWXAccount();
                break;
        }
    }

    /**
     * Stores the detail in mDetailEntity and passes it to the listener if one is given. With no
     * demand gid nothing is requested and the listener is never called.
     */
    private void queryData(OnDemandQueryListener listener){
        if (!TextUtils.isEmpty(mDemandGid)) {
            showLoading();
            XbcClient.demandQuery(mDemandGid, false, new EntityObserver<DemandDetailEntity>() {
                @Override
                protected void onGot(DemandDetailEntity response, String msg, int code) {
                    mDetailEntity = response;
                    if(null != listener){
                        listener.callback(response);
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
                    dismissLoading();
                }
            });
        }
    }

    private void gotoImChat(DemandDetailEntity entity){
        // If the prefetch has not delivered a detail yet, the detail is requested again and the
        // chat opens from the callback.
        if(null == entity){
            queryData(new CustomerServicesDialog.OnDemandQueryListener() {
                @Override
                public void callback(DemandDetailEntity entity) {
                    gotoImChat2(entity);
                }
            });
        } else{
            gotoImChat2(entity);
        }
    }

    private void gotoImChat2(DemandDetailEntity entity){
        // send the demand once the chat screen has had time to open
        new Handler().postDelayed(() -> {
            // The Handler runnable is not tied to this dialog, so it still fires 1500 ms later,
            // after the dismiss below.
            EventBus.getDefault().post(new IMSendMsgEvent(entity));
        }, 1500);
        IMManager.jumpToServiceChatActivity(getContext(), null);
        dismiss();
    }

    private void callPhone() {
        // The getGenDan record is tried first and only a non-null record is acted on. The observer
        // is scoped to the view lifecycle, so it is removed when the view is destroyed.
        getGenDan(false).observe(getViewLifecycleOwner(), new Observer<KeFuAboutInfo>() {
            @Override
            public void onChanged(KeFuAboutInfo info) {
                if(null != info){
                    if(!TextUtils.isEmpty(info.phone)){
                        doCallPhone(info.phone);
                        dismiss();
                    } else {
                        // Fallback to the getKeFu record, either cached or fetched with loading
                        // shown. A missing record or an empty phone ends in a centered hint that
                        // suggests online chat instead.
                        getKeFu(false).observe(getViewLifecycleOwner(), new Observer<KeFuAboutInfo>() {
                            @Override
                            public void onChanged(KeFuAboutInfo info) {
                                if(null != info){
                                    // Saved even when the record came from the cache; getKeFu
                                    // saves it only on a fetch.
                                    IMManager.saveKefuInfo(info);

                                    if(!TextUtils.isEmpty(info.phone)){
                                        doCallPhone(info.phone);
                                        dismiss();
                                    } else {
                                        showHintCenterDialog("未找到客服电话，试试在线客服吧");
                                    }
                                } else{
                                    showHintCenterDialog("未找到客服电话，试试在线客服吧");
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    private void copyWXAccount() {
        // Same order as callPhone, but for weixin_id. This observer is scoped to the fragment's
        // lifecycle, not the view's.
        getGenDan(false).observe(this, new Observer<KeFuAboutInfo>() {
            @Override
            public void onChanged(KeFuAboutInfo entity) {
                if(null != entity){
                    IMManager.saveKefuInfo(entity);
                    if(!TextUtils.isEmpty(entity.weixin_id)){
                        PhoneUtil.copyTextToClipboard(getContext(), entity.weixin_id);
                        dismiss();
                    } else {
                        getKeFu(false).observe(getViewLifecycleOwner(), new Observer<KeFuAboutInfo>() {
                            @Override
                            public void onChanged(KeFuAboutInfo info) {
                                if (null != info) {
                                    IMManager.saveKefuInfo(info);

                                    if (!TextUtils.isEmpty(info.weixin_id)) {
                                        PhoneUtil.copyTextToClipboard(getContext(), info.weixin_id);
                                        dismiss();
                                    } else {
                                        showHintCenterDialog("未找到客服微信，试试在线客服吧");
                                    }
                                } else {
                                    showHintCenterDialog("未找到客服微信，试试在线客服吧");
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Returns a new LiveData on each call. A cached record is posted right away. Otherwise the
     * LiveData gets a value only from a non-null response, so observers of a failed request are
     * never notified. With isFirst false, loading is shown and both null responses and failures
     * are reported in a hint dialog.
     */
    private MutableLiveData<KeFuAboutInfo> getKeFu(boolean isFirst) {
        final MutableLiveData<KeFuAboutInfo> liveData = new MutableLiveData<>();

        if (null != mKeFuAboutInfo) {
            // postValue delivers on the main thread, so an observer attached just after this
            // returns still receives the value.
            liveData.postValue(mKeFuAboutInfo);
            return liveData;
        }

        if(!isFirst){
            showLoading();
        }
        XbcClient.getKeFu(UserManager.getUserGid(), mDemandGid, new EntityObserver<KeFuAboutInfo>() {
            @Override
            protected void onGot(KeFuAboutInfo response, String msg, int code) {
                if (response != null) {
                    mKeFuAboutInfo = response;
                    IMManager.saveKefuInfo(response);
                    liveData.postValue(response);
                } else {
                    if (!isFirst) {
                        showHintCenterDialog(msg);
                    }
                }
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                if (!isFirst) {
                    showHintCenterDialog(msg);
                }
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
        return liveData;
    }

    /**
     * Same contract as getKeFu, with its own cache field. Both requests send the user gid and the
     * demand gid.
     */
    private MutableLiveData<KeFuAboutInfo> getGenDan(boolean isFirst) {
        final MutableLiveData<KeFuAboutInfo> liveData = new MutableLiveData<>();
        if (null != mGenDanAboutInfo) {
            liveData.postValue(mGenDanAboutInfo);
            return liveData;
        }

        if(!isFirst){
            showLoading();
        }
        XbcClient.getGenDan(UserManager.getUserGid(), mDemandGid, new EntityObserver<KeFuAboutInfo>() {
            @Override
            protected void onGot(KeFuAboutInfo response, String msg, int code) {
                if (null != response) {
                    mGenDanAboutInfo = response;
                    IMManager.saveKefuInfo(response);
                    liveData.postValue(response);
                } else {
                    if (!isFirst) {
                        showHintCenterDialog(msg);
                    }
                }
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                if (!isFirst) {
                    showHintCenterDialog(msg);
                }
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });

        return liveData;
    }

    private void showHintCenterDialog(String msg) {
        DialogUtils.showWarmHintDialog(getContext(), msg, Gravity.CENTER);
    }
}
