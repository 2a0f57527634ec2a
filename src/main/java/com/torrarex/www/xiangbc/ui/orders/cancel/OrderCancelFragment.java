/*
 * Lets a user cancel an order: pick a cancellation type, read the rules and refund text, choose a
 * refund account, optionally add a reason and photos, then hand a CancelParams to an
 * OnCancelSubmitCallback. On view creation it loads the order detail and then the app config (or
 * only the config when there is no order gid), and separately the pre-cancel info. The in-rule
 * text needs the pre-cancel info. The type selected in the tag adapter decides which sections
 * show, what is validated and what is sent. The chosen refund account arrives through the default
 * EventBus and is kept as the tag of the account TextView. Any photos are uploaded first, and
 * their server paths go into the submission.
 */
package com.torrarex.www.xiangbc.ui.orders.cancel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragment;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntitiesObserver;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.CallbackManager;
import com.torrarex.www.xiangbc.model.entity.AppConfigEntity;
import com.torrarex.www.xiangbc.model.entity.BeforeCancelInfoEntity;
import com.torrarex.www.xiangbc.model.entity.ImageItemEntity;
import com.torrarex.www.xiangbc.model.entity.OrderDetailEntity;
import com.torrarex.www.xiangbc.model.params.AccountParams;
import com.torrarex.www.xiangbc.model.params.CancelParams;
import com.torrarex.www.xiangbc.model.type.AccountType;
import com.torrarex.www.xiangbc.model.type.OrderCancelType;
import com.torrarex.www.xiangbc.model.type.OrderCancelTypeItem;
import com.torrarex.www.xiangbc.ui.common.account.RefundAccountActivity;
import com.torrarex.www.xiangbc.util.AnimUtils;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.NumUtils;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.util.XbcUtils;
import com.torrarex.www.xiangbc.widget.FullyGridLayoutManager;
import com.torrarex.www.xiangbc.widget.adapter.ImagesSelectListAdapter;
import com.torrarex.www.xiangbc.widget.adapter.TagItemsListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单取消
 */

public class OrderCancelFragment extends BaseFragment {

    private static final String TAG = OrderCancelFragment.class.getSimpleName();
    private static final String ARG_DEMAND_GID = "ARG_DEMAND_GID";
    private static final String ARG_ORDER_GID = "ARG_ORDER_GID";
    /**
     * Passed to the photo adapter and matched again in onActivityResult, so picker results for
     * this fragment are recognised by this code.
     */
    private static final int REQUEST_PHOTOS = 101;

    RecyclerView mRcvCancelTypes;
    TextView mTvCancelTypeDes;
    LinearLayout mLlCancelRulesDetail;
    LinearLayout mLlDrawbackAccount;
    TextView mTvDrawbackAccountLabel;
    TextView mTvDrawbackAccount;
    TextView mTvCancelRuleDes;
    EditText mEtCancelReason;
    RecyclerView mRcvPhotos;
    LinearLayout mLlCancelReasonPhotos;
    Button mBtnSubmit;
    LinearLayout mLlAccount;

    private String mDemandGid;
    private String mOrderGid;
    /**
     * Parsed from the quotation's deposit in updateViews; stays 0 when the order detail has no
     * quotation or is never loaded.
     */
    private double mDeposit;// 定金元

    /**
     * Days between now and the demand's begin time, set in updateViews; stays 0 if the detail has
     * no demand.
     */
    private int mAheadDays;// 提前天数

    private TagItemsListAdapter<OrderCancelTypeItem> mCancelTypesListAdapter;
    private ImagesSelectListAdapter<LocalMedia> mPhotosAdapter;
    /**
     * Null until the pre-cancel response arrives; updateCancelInRuleDisplay does nothing while it
     * is null.
     */
    private BeforeCancelInfoEntity mBeforeCancelInfoEntity;
    /**
     * True when the pre-cancel refund amount is above zero; only then does an in-rule cancellation
     * require a refund account.
     */
    private boolean mIsShow = false;

    /**
     * Both gids travel in the arguments Bundle, so they are read back in initEventAndData and
     * survive the fragment being recreated.
     */
    public static OrderCancelFragment newInstance(String demandGid, String orderGid) {
        Bundle args = new Bundle();
        args.putString(ARG_DEMAND_GID, demandGid);
        args.putString(ARG_ORDER_GID, orderGid);

        OrderCancelFragment fragment = new OrderCancelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_cancel;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        mDemandGid = getArguments().getString(ARG_DEMAND_GID);
        mOrderGid = getArguments().getString(ARG_ORDER_GID);
        // Registration here is paired with unregistering in onDestroyView; it lets
        // onRefundAccountReceived get AccountParams posted on the default bus.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The rules text stays hidden until getAppConfig returns a non-empty rule list.
        mTvCancelRuleDes.setVisibility(View.GONE);
        initCancelTypeViews();
        initPhotosView();
        mBtnSubmit.setText(R.string.confirm_submit);

        // With an order gid, the config request is chained after the order detail response, so at
        // most one config request starts from here.
        if (!TextUtils.isEmpty(mOrderGid)) {
            queryOrderGid(mOrderGid);
        } else {
            getAppConfig();
        }
        // Runs alongside the order or config request, and the two can finish in either order.
        passengerBeforeCancelInfo(mDemandGid);

        // Starts the account row in its placeholder state: hint text and not selected.
        setDrawbackAccount(null);
    }

    private void initCancelTypeViews() {
        // The adapter starts with the in-rule type as its initial item. The click listener maps a
        // null item (nothing selected) to a null type, which hides the detail sections.
        mCancelTypesListAdapter = new TagItemsListAdapter<>(OrderCancelTypeItem.items(OrderCancelType.CANCEL_IN_RULE),
                R.layout.tag_item_order_cancel_type, (i, item) -> {
            onCancelTypeChanged(item == null ? null : item.getType());
        });
        mRcvCancelTypes.setLayoutManager(new FullyGridLayoutManager(getActivity(), 3));
        mRcvCancelTypes.setAdapter(mCancelTypesListAdapter);

        // Applies the in-rule layout at once so the screen matches the adapter's starting
        // selection before any data arrives.
        onCancelTypeChanged(OrderCancelType.CANCEL_IN_RULE);
    }

    private void initPhotosView() {
        mPhotosAdapter = new ImagesSelectListAdapter<>(this, REQUEST_PHOTOS);
        mRcvPhotos.setLayoutManager(new FullyGridLayoutManager(getActivity(), 4));
        mRcvPhotos.setAdapter(mPhotosAdapter);
    }

    /**
     * Sets section visibility per type. For in-rule, the account row is hidden first, and
     * updateCancelInRuleDisplay shows it again when the refund is above zero. Natural and other
     * types always show it and use the enum's detail text. Null hides only the rules and photo
     * sections and leaves the rest as it was.
     */
    private void onCancelTypeChanged(OrderCancelType cancelType) {
        if (cancelType == null) {
            mLlCancelRulesDetail.setVisibility(View.GONE);
            mLlCancelReasonPhotos.setVisibility(View.GONE);
            return;
        }
        switch (cancelType) {
            case CANCEL_IN_RULE:// 规则内取消
                mLlCancelRulesDetail.setVisibility(View.VISIBLE);
                mLlDrawbackAccount.setVisibility(View.VISIBLE);
                mLlCancelReasonPhotos.setVisibility(View.GONE);
                mLlAccount.setVisibility(View.GONE);
                updateCancelInRuleDisplay(mAheadDays, mDeposit);
                break;
            case NATURE:// 自然原因
                mLlCancelRulesDetail.setVisibility(View.GONE);
                mLlDrawbackAccount.setVisibility(View.VISIBLE);
                mLlCancelReasonPhotos.setVisibility(View.GONE);
                mLlAccount.setVisibility(View.VISIBLE);
                mTvCancelTypeDes.setText(cancelType.getDetail());
                break;
            case OTHER:// 其他
                mLlAccount.setVisibility(View.VISIBLE);
                mLlCancelRulesDetail.setVisibility(View.GONE);
                mLlDrawbackAccount.setVisibility(View.VISIBLE);
                mLlCancelReasonPhotos.setVisibility(View.VISIBLE);

                mTvCancelTypeDes.setText(cancelType.getDetail());
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PHOTOS:// 选择照片
                    // Picked media are appended to what the adapter already holds, so repeated
                    // picks add to the list rather than replace it.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    mPhotosAdapter.addList(selectList);
                    break;
            }
        }
    }

    private void getAppConfig() {
        showLoading();
        XbcClient.getAppConfig(new EntityObserver<AppConfigEntity>() {
            @Override
            protected void onGot(AppConfigEntity appConfigEntity, String msg, int code) {
                if (appConfigEntity != null) {
                    // Each rule is followed by a newline: for ["a", "b"] the text is "a\nb\n". An
                    // empty list gives "", so the view stays hidden.
                    String rules = "";
                    for (String s : appConfigEntity.xbc_cancel_rules) {
                        rules += s + "\n";
                    }
                    mTvCancelRuleDes.setText(rules);
                    if (!TextUtils.isEmpty(rules)) {
                        AnimUtils.showView(mTvCancelRuleDes);
                    }
                }
            }

            @Override
            protected void onFailed(String s) {
                super.onFailed(s);
                showToast(s);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }

    private void queryOrderGid(String orderGid) {
        showLoading();
        XbcClient.orderDetail(orderGid, new EntityObserver<OrderDetailEntity>() {

            @Override
            protected void onGot(OrderDetailEntity orderDetailEntity, String s, int i) {
                if (orderDetailEntity != null) {
                    updateViews(orderDetailEntity);
                } else {
                    Dog.e(TAG, "queryDemand: " + s);
                }
                // Called only after a response reaches onGot, even when the detail is null. The
                // failure path does not load the config.
                getAppConfig();
            }

            @Override
            protected void onFailed(String s) {
                super.onFailed(s);
                Dog.e(TAG, "queryDemand: " + s);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }

    private void passengerBeforeCancelInfo(String demandGid) {
        XbcClient.passengerBeforeCancelInfo(demandGid, new EntityObserver<BeforeCancelInfoEntity>() {

            @Override
            protected void onGot(BeforeCancelInfoEntity beforeCancelInfoEntity, String s, int i) {
                // Whichever of this response and the order detail arrives last renders the in-rule
                // text, since the display is skipped while this entity is null. With another type
                // selected it is rendered when in-rule is selected again.
                if (beforeCancelInfoEntity != null) {
                    // The in-rule text is rendered right away only if that type is currently
                    // selected.
                    mBeforeCancelInfoEntity = beforeCancelInfoEntity;
                    if (getCancelType() == OrderCancelType.CANCEL_IN_RULE) {
                        updateCancelInRuleDisplay(mAheadDays, mDeposit);
                    }
                } else {
                    Dog.e(TAG, "queryDemand: " + s);
                }
            }

            @Override
            protected void onFailed(String s) {
                super.onFailed(s);
                Dog.e(TAG, "queryDemand: " + s);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
            }
        });
    }

    private void updateViews(OrderDetailEntity orderDetailEntity) {
        if (orderDetailEntity.Demand != null) {
            long begin = TimeUtils.getCurrentTimeStamp();
            long start = orderDetailEntity.Demand.begin_time;
            // The result comes from TimeUtils.getDaysBetween using the current timestamp and the
            // demand's begin_time.
            mAheadDays = TimeUtils.getDaysBetween(begin, start);
            Dog.e(TAG, "updateViews: 提前 " + mAheadDays + " 天");
        }

        if (orderDetailEntity.Quotation != null) {
            mDeposit = NumUtils.getDouble(orderDetailEntity.Quotation.deposit);
            Dog.e(TAG, "updateViews: 定金 = " + mDeposit + " 元");
        }

        // Re-renders the in-rule text in case the pre-cancel info arrived first.
        if (getCancelType() == OrderCancelType.CANCEL_IN_RULE) {
            updateCancelInRuleDisplay(mAheadDays, mDeposit);
        }
    }

    private void updateCancelInRuleDisplay(int aheadDays, double deposit) {
        if (mBeforeCancelInfoEntity == null) {
            return;
        }
        // Placeholders {0}, {1} and so on are replaced by position with red-bold value strings,
        // and the result is rendered as HTML. For example, "Refund {0} of {1}" with values ["30",
        // "100"] gets both numbers highlighted. A placeholder with no matching value stays as it
        // is, and the text is left unchanged when the values or the text are missing.
        String text = mBeforeCancelInfoEntity.text;
        if (mBeforeCancelInfoEntity.value != null && !TextUtils.isEmpty(text)) {
            int index = 0;
            for (String value : mBeforeCancelInfoEntity.value) {
                text = text.replace("{" + index + "}", StrUtils.getRedBoldStr(value));
                index++;
            }
            mTvCancelTypeDes.setText(Html.fromHtml(text));
        }
        // A refund of "0" hides the account row and makes the account optional for in-rule
        // cancellation. Any positive amount shows the row and requires an account.
        if (NumUtils.getDouble(mBeforeCancelInfoEntity.cancelreturnmoney) <= 0) {
            mIsShow = false;
            mLlAccount.setVisibility(View.GONE);
        } else {

            mIsShow = true;
            mLlAccount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bound as the click handler for three views. Only the account row and the submit button have
     * cases here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_drawback_account:// 退款账号
                selectRefundAccount();
                break;
            case R.id.btn_submit:// 确认提交
                submitData();
                break;
        }
    }

    private void selectRefundAccount() {
        // Passes the current account, or null, so the account screen can start from the earlier
        // choice.
        startActivity(RefundAccountActivity.newIntent(getContext(), getAccountParams()));
    }

    private AccountParams getAccountParams() {
        // The view's tag is the only place the chosen account is stored, and setDrawbackAccount is
        // what writes it.
        if (mTvDrawbackAccount.getTag() instanceof AccountParams) {
            return (AccountParams) mTvDrawbackAccount.getTag();
        }
        return null;
    }

    private void setDrawbackAccount(AccountParams account) {
        if (account == null) {
            mTvDrawbackAccountLabel.setText(getString(R.string.label_input_drawback_account));
            mTvDrawbackAccount.setText(getString(R.string.hint_input_drawback_account));
            mTvDrawbackAccount.setSelected(false);
        } else {
            mTvDrawbackAccountLabel.setText(getString(R.string.label_input_drawback_account));
            // Alipay shows the account type's description next to the number. A bank card shows
            // the bank name, and any other type shows the cardholder.
            if (account.getNumber_type() == AccountType.ALI_PAY) {
                mTvDrawbackAccount.setText(XbcUtils.getNameNumberDisplay(account.getNumber_type().getDes(), account.getCard_number()));
            } else if (account.getNumber_type() == AccountType.BANK_CARD) {
                mTvDrawbackAccount.setText(XbcUtils.getNameNumberDisplay(account.getBank_name(), account.getCard_number()));
            } else {
                mTvDrawbackAccount.setText(XbcUtils.getNameNumberDisplay(account.getCardholder(), account.getCard_number()));
            }
            mTvDrawbackAccount.setTag(account);
            mTvDrawbackAccount.setSelected(true);
        }
    }

    @Subscribe
    public void onRefundAccountReceived(AccountParams account) {
        setDrawbackAccount(account);
    }

    private void submitData() {
        if (!isDataValid()) {
            return;
        }

        // With no photos the cancellation is submitted straight away. Otherwise the submission
        // waits for the upload callback.
        List<String> imagePaths = getImagePaths();
        if (imagePaths == null || imagePaths.size() == 0) {
            orderCancel(null);
        } else {
            uploadImages(imagePaths);
        }
    }

    private boolean isDataValid() {
        if (getCancelType() == null) {
            showToast(R.string.select_cancel_type);
            return false;
        }
        // Natural and other types always need a refund account. In-rule needs one only when
        // mIsShow is set.
        if (!(getCancelType() == OrderCancelType.CANCEL_IN_RULE)) {
            if (getAccountParams() == null) {
                showToast(R.string.hint_input_drawback_account);
                return false;
            }
        } else {
            if (mIsShow && getAccountParams() == null) {
                showToast(R.string.hint_input_drawback_account);
                return false;
            }
        }
        return true;
    }

    private void orderCancel(List<String> pics) {
        // If no callback is found, the submission is silently dropped.
        OnCancelSubmitCallback callback = CallbackManager.getCallback(this, OnCancelSubmitCallback.class);
        if (callback != null) {
            callback.onSubmit(getParams(pics));
        }
    }

    private void uploadImages(List<String> imagePaths) {
        showLoading();
        XbcClient.imagesUpload(imagePaths, new EntitiesObserver<ImageItemEntity>() {

            @Override
            protected void onGot(List<ImageItemEntity> entities, String msg, int code) {
                // Only code 100 uses the returned paths, and entries with empty paths are skipped.
                // Any other code, or a failure, shows the message and still submits, but without
                // pictures.
                if (code == 100) {
                    List<String> paths = new ArrayList<>();
                    if (entities != null && entities.size() != 0) {
                        for (ImageItemEntity entity : entities) {
                            if (entity != null && !TextUtils.isEmpty(entity.path)) {
                                paths.add(entity.path);
                            }
                        }
                    }
                    orderCancel(paths);
                } else {
                    showToast(msg);
                    orderCancel(null);
                }
            }

            @Override
            protected void onFailed(String s) {
                super.onFailed(s);
                showToast(s);
                orderCancel(null);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }

    private CancelParams getParams(List<String> pics) {
        CancelParams params = new CancelParams();

        params.setDemand_gid(mDemandGid);
        params.setAccountParams(getAccountParams());
        OrderCancelType cancelType = getCancelType();
        params.setCancel_type(cancelType);

        // The remark and pictures are sent only for the OTHER type, matching the only type that
        // shows the reason and photo section.
        if (cancelType == OrderCancelType.OTHER) {
            params.setCancel_remark(StrUtils.getString(mEtCancelReason));
            params.setCancel_pics(pics);
        }
        return params;
    }

    private OrderCancelType getCancelType() {
        // Uses the first selected item, and returns null when nothing is selected, which
        // isDataValid rejects.
        if (mCancelTypesListAdapter.getSelectedFirstItem() != null) {
            return mCancelTypesListAdapter.getSelectedFirstItem().getType();
        }
        return null;
    }

    private List<String> getImagePaths() {
        if (mPhotosAdapter == null) {
            return null;
        }
        return mPhotosAdapter.getPaths();
    }
}
