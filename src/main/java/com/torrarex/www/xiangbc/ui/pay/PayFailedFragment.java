/*
 * Shows a failed-payment screen for one order. newInstance stores the order gid and pay-for type
 * in the arguments, initEventAndData copies them into fields, and onViewCreated fetches the order
 * detail through XbcClient to fill in the status text. Clicks arrive through onViewClicked, which
 * is wired by PayFailedFragment_ViewBinding, and are dispatched by view id. They can jump to an
 * order list in HomeActivity, close the activity so the user can retry, or hand the phone text,
 * WeChat text or QR image to helper methods.
 */
package com.torrarex.www.xiangbc.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragment;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.entity.OrderDetailEntity;
import com.torrarex.www.xiangbc.model.type.PayForType;
import com.torrarex.www.xiangbc.model.type.RequestCategoryType;
import com.torrarex.www.xiangbc.ui.home.HomeActivity;
import com.torrarex.www.xiangbc.util.StrUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class PayFailedFragment extends BaseFragment {

    private static final String ARG_ORDER_GID = "ARG_ORDER_GID";
    private static final String ARG_PAY_FOR_TYPE = "ARG_PAY_FOR_TYPE";

    /**
     * These fields are package-private because PayFailedFragment_ViewBinding assigns them and
     * nulls them again on unbind.
     */
    TextView mTvPayStatus;
    Button mBtnSeeOrder;
    Button mBtnRetryPay;
    CircleImageView mIvAvatar;
    TextView mTvName;
    TextView mTvPhone;
    TextView mTvWechatNumber;
    Button mBtnCopy;
    ImageView mIvQrcode;

    private String mOrderGid;
    private PayForType mPayForType;
    
    public static PayFailedFragment newInstance(String orderGid, PayForType payForType) {
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_GID, orderGid);
        args.putSerializable(ARG_PAY_FOR_TYPE, payForType);
        PayFailedFragment fragment = new PayFailedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        mOrderGid = getArguments().getString(ARG_ORDER_GID);
        mPayForType = (PayForType) getArguments().getSerializable(ARG_PAY_FOR_TYPE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The query starts only after the view exists, so mTvPayStatus is bound when the response
        // arrives. It uses the mOrderGid set in initEventAndData.
        queryOrder(mOrderGid);
    }

    private void queryOrder(String orderGid) {
        // The loading indicator shown here is dismissed in onFinished, not in onGot or onFailed.
        showLoading();
        XbcClient.orderDetail(orderGid, new EntityObserver<OrderDetailEntity>() {
            @Override protected void onGot(OrderDetailEntity entity, String msg, int flag) {
                // A response without an entity still comes through onGot, so the server's msg is
                // shown as a toast instead of updating the views.
                if (entity != null) {
                    updateViews(entity);
                } else {
                    showToast(msg);
                }
            }

            @Override protected void onFailed(String message) {
                super.onFailed(message);
                showToast(message);
            }

            @Override protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }

    private void updateViews(OrderDetailEntity entity) {
        // If Demand is null, the status text keeps its layout default. If it is present,
        // request_order is inserted into the message; for example, "A1" gives the text with A1 in
        // the %s slot.
        if (entity.Demand != null) {
            mTvPayStatus.setText(String.format("您的订单：%s 支付失败，车队正等您支付，" + "请您重新支付。", entity.Demand.request_order));
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_see_order:
                gotoSeeOrder();
                break;
            case R.id.btn_retry_pay:
                // Retry only finishes the host activity, which returns the user to the screen that
                // started it.
                getActivity().finish();
                break;
            case R.id.tv_phone:
                // StrUtils.getString reads the text currently shown in the phone view, and that
                // text is what gets dialed.
                String phone = StrUtils.getString(mTvPhone);
                dialPhone(phone);
                break;
            case R.id.btn_copy:
                String wechatNumber = StrUtils.getString(mTvWechatNumber);
                copyToClipboard(wechatNumber);
                break;
            case R.id.iv_qrcode:
                saveQrcode(mIvQrcode);
                break;
        }
    }
    
    private void gotoSeeOrder() {
        // With no pay-for type, HomeActivity is opened with the argument 2. CLEAR_TOP closes the
        // activities above an existing HomeActivity in the task instead of stacking a new one.
        if (mPayForType == null) {
            Intent intent = HomeActivity.newIntent(getContext(), 2);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            getActivity().finish();
        } else if (mPayForType == PayForType.DEPOSIT) { // 只交定金的订单
            startActivity(HomeActivity.newOrderIntent(getContext(), RequestCategoryType.UNBOOKED.getType()));
            getActivity().finish();
        } else {
            startActivity(HomeActivity.newOrderIntent(getContext(), RequestCategoryType.DRIVING.getType()));
            getActivity().finish();
        }
    }

    private void dialPhone(String phone) {
    }

    private void copyToClipboard(String wechatNumber) {
    }

    private void saveQrcode(ImageView imageView) {
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_pay_failed;
    }
}
