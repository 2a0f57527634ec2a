/*
 * Launches the payment screen for one demand and order and turns a server payment signature into
 * an Alipay or WeChat Pay call. The intent built by newIntent carries the demand gid, order gid
 * and pay-for type; initEventAndData reads them back into fields, and the toolbar title and the
 * hosted PayFragment are built from those fields. PayFragment reports the signing result through
 * the callback methods, which either start the chosen payment SDK or show an error toast.
 */
package com.torrarex.www.xiangbc.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.torrarex.www.xiangbc.base.BaseFragmentActivity;
import com.torrarex.www.xiangbc.model.entity.PrepaySignEntity;
import com.torrarex.www.xiangbc.model.type.OnlinePayCategoryType;
import com.torrarex.www.xiangbc.model.type.PayForType;
import com.torrarex.www.xiangbc.util.NumUtils;

public class PayActivity extends BaseFragmentActivity implements PayFragment.OnPrepaySignCallback {
    /**
     * Intent extra keys, written by newIntent and read back in initEventAndData; both sides must
     * use the same constants.
     */
    private static final String EXTRA_DEMAND_GId = "EXTRA_DEMAND_GId";
    private static final String EXTRA_ORDER_GID = "EXTRA_ORDER_GID";
    private static final String EXTRA_PAY_FOR_TYPE = "EXTRA_PAY_FOR_TYPE";
    private String mDemandGid;
    private String mOrderGid;
    private PayForType mPayForType;

    public static Intent newIntent(Context context, String demandGid, String orderGid, PayForType payForType) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(EXTRA_DEMAND_GId, demandGid);
        intent.putExtra(EXTRA_ORDER_GID, orderGid);
        intent.putExtra(EXTRA_PAY_FOR_TYPE, payForType);
        // NEW_TASK lets callers holding a non-activity Context start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        mDemandGid = getIntent().getStringExtra(EXTRA_DEMAND_GId);
        mOrderGid = getIntent().getStringExtra(EXTRA_ORDER_GID);
        mPayForType = (PayForType) getIntent().getSerializableExtra(EXTRA_PAY_FOR_TYPE);
    }

    @Override
    protected String getToolbarTitleStr() {
        // Dereferences mPayForType, so the extras must already be read when the title is
        // requested.
        return mPayForType.getDes();
    }

    @Override
    protected Fragment createFragment() {
        return PayFragment.newInstance(mDemandGid, mOrderGid, mPayForType);
    }

    @Override
    public void onSignSucceed(PrepaySignEntity entity, String demandGid, String orderGid, PayForType payForType) {
        OnlinePayCategoryType payCategoryType;
        // A missing online_pay_info falls back to Alipay; otherwise the category code is parsed to
        // an int and mapped to a channel type.
        if (entity.online_pay_info == null) {
            payCategoryType = OnlinePayCategoryType.ALIPAY;
        } else {
            payCategoryType = OnlinePayCategoryType.getTypeByCode(NumUtils
                    .getInt(entity.online_pay_info.online_pay_category));
        }
        // The signed payload is needed by both channels, so an empty biz_content stops here with a
        // failure toast before any SDK is started.
        if (TextUtils.isEmpty(entity.biz_content)) {
            showToast("支付签名获取失败");
            return;
        }
        PayResultParams params = new PayResultParams(demandGid, orderGid, payForType);

        // Only Alipay and WeChat Pay start a payment; any other category leaves the method without
        // action.
        if (payCategoryType == OnlinePayCategoryType.ALIPAY) {
            AliPayUtils.pay(this, params, entity.biz_content, new AliPayHandler(this));
        } else if (payCategoryType == OnlinePayCategoryType.WECHAT_PAY) {
            WechatPayUtils.pay(this, params, entity.biz_content);
        }

    }

    @Override
    public void onSignFailed(String msg) {
        showToast(msg);
    }
}
