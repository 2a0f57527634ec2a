/*
 * Turns the payment result posted by AliPayUtils into navigation. It rebuilds PayResultParams from
 * the merged map in the message and reads the status, the gids and the pay-for type from it.
 * Status 9000 opens the success screen for the five order pay types or home for any other type,
 * and any other status opens the failure screen. The Handler is built with the no-argument
 * constructor, so messages are handled on the looper of the thread that creates it, not on the pay
 * worker thread.
 */
package com.torrarex.www.xiangbc.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.torrarex.www.xiangbc.model.type.PayForType;
import com.torrarex.www.xiangbc.ui.home.HomeActivity;

import java.util.Map;

public class AliPayHandler extends Handler {
    private static final String TAG = AliPayHandler.class.getSimpleName();
    /**
     * Value that AliPayUtils puts in msg.what; any other code falls to the default branch and is
     * ignored.
     */
    static final int FLAG_ALIPAY = 1;

    private Context mContext;

    AliPayHandler(Context context) {
        this.mContext = context;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case FLAG_ALIPAY:
                // msg.obj is cast unchecked; AliPayUtils puts the SDK result map there with
                // payResultParams.toMap() merged in, so the gids and pay type come back out of the
                // same map.
                PayResultParams aliPayParams = new PayResultParams((Map<String, String>) msg.obj);

                /* 判断resultStatus 为9000则代表支付成功 */
                String result = aliPayParams.getResult();
                String resultStatus = aliPayParams.getResultStatus();
                String demandGid = aliPayParams.getDemandGid();
                String orderGid = aliPayParams.getOrderGid();
                // Converts the stored pay-for code back into the enum that picks the target
                // screen.
                PayForType payForType = PayForType.getTypeByCode(aliPayParams.getPayForType());

                if (TextUtils.equals(resultStatus, "9000")) {
                    // On success, nothing is started while the context is null.
                    if (mContext != null) {
                        switch (payForType) {
                            case DEPOSIT:
                            case BALANCE:
                            case FIRST_PERIOD:
                            case INTER_PERIOD:
                            case LAST_PERIOD:
                                Intent intent = PaySucceedActivity.newIntent(mContext, orderGid, demandGid, payForType);
                                // With CLEAR_TOP, if the success activity is already in the task,
                                // the activities above it are removed.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getContext().startActivity(intent);
                                break;
                            // Any other pay type goes to HomeActivity instead.
                            default:
                                gotoHome();
                                break;
                        }
                    }
                } else {
                    // Any status other than 9000, including a missing one, lands here; only the
                    // order gid and pay type are passed.
                    Intent intent = PayFailedActivity.newIntent(getContext(), aliPayParams.getOrderGid(), payForType);
                    getContext().startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    private void gotoHome() {
        // Passes 2 to HomeActivity.newIntent and clears the activities above it.
        Intent intent = HomeActivity.newIntent(getContext(), 2);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getContext().startActivity(intent);
    }

    public Context getContext() {
        return mContext;
    }
}
