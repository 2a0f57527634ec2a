/*
 * Abstract form for entering a refund account as either a bank card or an ALI_PAY account, chosen
 * from a two-column grid of type tags. setAccountType builds or refreshes the tag adapter and
 * shows the matching input panel while it clears and hides the other; getAccountType reads the
 * choice back from the adapter's selection. Submitting validates the fields, sends getParams to
 * XbcClient.usersCardsSubmit and hands params to an OnAccountSubmitCallback found through
 * CallbackManager. Subclasses decide through enableSelectHistoryAccount whether a history-account
 * link replaces the open-bank row; a pick made there comes back over EventBus and goes straight to
 * the same callback.
 */
package com.torrarex.www.xiangbc.ui.common.account;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragment;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.AreaPicker;
import com.torrarex.www.xiangbc.manager.CallbackManager;
import com.torrarex.www.xiangbc.manager.ParamsManager;
import com.torrarex.www.xiangbc.model.entity.AccountDetailEntity;
import com.torrarex.www.xiangbc.model.entity.AccountItemEntity;
import com.torrarex.www.xiangbc.model.params.AccountParams;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.model.type.AccountType;
import com.torrarex.www.xiangbc.model.type.AccountTypeItem;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.widget.ClearEditText;
import com.torrarex.www.xiangbc.widget.adapter.TagItemsListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseAccountFragment extends BaseFragment {
    public final int REQUEST_SELECT_CITY = 1001;
    RecyclerView mRvAccountTypes;

    TextView mTvHistoryAccount;
    LinearLayout mLlOpenBank;

    ClearEditText mEtCardHolder;
    ClearEditText mEtCardNum;
    ClearEditText mEtBelongBank;
    TextView mTvBelongArea;
    ClearEditText mEtOpenBank;
    LinearLayout mLlBankCard;

    ClearEditText mEtAliPayTrueName;
    ClearEditText mEtAliPayAccount;
    LinearLayout mLlAliPay;

    Button mBtnSubmit;

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so onRefundAccountItemReceived can
        // fire only between those two calls.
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
        // Bank card is the default type, so the bank panel starts visible and the ALI_PAY panel
        // starts cleared and hidden.
        setAccountType(AccountType.BANK_CARD);
        mBtnSubmit.setText(R.string.confirm_submit);

        // In history mode the open-bank row is hidden and the history link is shown; otherwise it
        // is the reverse.
        if (enableSelectHistoryAccount()) {
            mLlOpenBank.setVisibility(View.GONE);
            mTvHistoryAccount.setVisibility(View.VISIBLE);
        } else {
            mLlOpenBank.setVisibility(View.VISIBLE);
            mTvHistoryAccount.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the form from a stored account. The type is set first, which shows its panel and
     * clears the other, and then only the matching fields are written. A number_type that maps to
     * neither ALI_PAY nor BANK_CARD leaves both panels as they were and fills no fields.
     */
    protected void updateViews(AccountDetailEntity accountDetailEntity) {
        AccountType accountType = AccountType.getTypeByCode(accountDetailEntity.number_type);
        setAccountType(accountType);
        if (accountType == AccountType.ALI_PAY) {
            mEtAliPayTrueName.setText(accountDetailEntity.cardholder);
            mEtAliPayAccount.setText(accountDetailEntity.card_number);
        } else if (accountType == AccountType.BANK_CARD) {
            mEtCardHolder.setText(accountDetailEntity.cardholder);
            mEtCardNum.setText(accountDetailEntity.card_number);
            mEtBelongBank.setText(accountDetailEntity.bank_name);
            mTvBelongArea.setText(accountDetailEntity.belong_area);
            mEtOpenBank.setText(accountDetailEntity.open_bank_add);
        }
    }

    /**
     * Created on the first setAccountType call, so getAccountType returns UNKNOWN until then.
     */
    private TagItemsListAdapter<AccountTypeItem> mAccountTypesListAdapter;

    protected void setAccountType(AccountType accountType) {
        // The first call builds the adapter, wires it to a 2-column grid and sends tag taps to
        // onAccountTypeChanged, with a null item mapped to UNKNOWN. Later calls only replace the
        // items with those AccountTypeItem.items builds for the given type.
        if (mAccountTypesListAdapter == null) {
            mAccountTypesListAdapter = new TagItemsListAdapter<>(
                    AccountTypeItem.items(accountType),
                    R.layout.tag_item_account_type,
                    (position, item) -> onAccountTypeChanged(item == null ? AccountType.UNKNOWN : item.getType()));
            mRvAccountTypes.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mRvAccountTypes.setAdapter(mAccountTypesListAdapter);
        } else {
            mAccountTypesListAdapter.setItems(AccountTypeItem.items(accountType));
            mAccountTypesListAdapter.notifyDataSetChanged();
        }
        // Runs on both paths because replacing the items alone does not switch the visible panel.
        onAccountTypeChanged(accountType);
    }

    private void onAccountTypeChanged(AccountType accountType) {
        // Showing one panel always clears and hides the other, so switching types discards
        // anything typed there. UNKNOWN matches no case and changes nothing.
        switch (accountType) {
            case BANK_CARD:
                mLlBankCard.setVisibility(View.VISIBLE);
                clearAliPay();
                break;
            case ALI_PAY:
                mLlAliPay.setVisibility(View.VISIBLE);
                clearBankCard();
                break;
        }
    }

    private void clearBankCard() {
        mEtCardHolder.setText(null);
        mEtCardNum.setText(null);
        mEtBelongBank.setText(null);
        mTvBelongArea.setText(null);
        mTvBelongArea.setTag(null);
        mEtOpenBank.setText(null);
        mLlBankCard.setVisibility(View.GONE);
    }

    private void clearAliPay() {
        mEtAliPayTrueName.setText(null);
        mEtAliPayAccount.setText(null);
        mLlAliPay.setVisibility(View.GONE);
    }


    /**
     * Dispatches taps by view id; any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submitData();
                break;
            case R.id.tv_belong_area:
                selectBelongArea();
                break;
            case R.id.tv_history_account:
                gotoHistoryAccounts();
                break;
        }
    }

    /**
     * The area currently held by mTvBelongArea seeds the picker, and ParamsManager writes the
     * picked result back to the same view.
     */
    private void selectBelongArea() {
        AreaPicker.getInstance().pickCount(getActivity(), ParamsManager.getAreaParams(mTvBelongArea),
                new AreaPicker.OnAreaPickListener() {
                    @Override
                    public void onAreaPicked(AreaParams areaParams) {
                        ParamsManager.setAreaParamsCounty(mTvBelongArea, areaParams);
                    }
                });
    }


    private void gotoHistoryAccounts() {
        startActivity(AccountSelectListActivity.newIntent(getContext()));
    }

    @Subscribe
    public void onRefundAccountItemReceived(AccountItemEntity accountItemEntity) {
        doCallback(accountItemEntity.toAccountParams());
    }

    /**
     * Nothing is sent when validation fails; isDataValid has already shown a toast.
     */
    private void submitData() {
        if (!isDataValid()) {
            return;
        }
        showLoading();
        XbcClient.usersCardsSubmit(getParams(), new EntityObserver<Object>() {
            @Override
            protected void onGot(Object data, String message, int code) {

            }

            @Override
            protected void onFailed(String reason) {
                super.onFailed(reason);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
                // The callback runs from onFinished after the loader is dismissed, and getParams
                // rereads the fields at that moment instead of reusing the object that was
                // submitted.
                doCallback(getParams());
            }
        });
    }

    private void doCallback(AccountParams params) {
        OnAccountSubmitCallback accountSubmitCallback = CallbackManager.getCallback(BaseAccountFragment.this, OnAccountSubmitCallback.class);
        if (accountSubmitCallback != null) {
            accountSubmitCallback.onAccountSubmit(params);
        }
    }

    /**
     * Checks run in order and stop at the first gap with a toast. For example, a bank card with
     * the holder filled but the card number empty shows the card-number hint and returns false.
     * The open-bank field is never required.
     */
    private boolean isDataValid() {
        if (getAccountType() == AccountType.UNKNOWN) {
            showToast("请选择账户类型");
            return false;
        }
        if (getAccountType() == AccountType.ALI_PAY) {
            if (TextUtils.isEmpty(StrUtils.getString(mEtAliPayTrueName))) {
                showToast("请填写真实姓名");
                return false;
            }
            if (TextUtils.isEmpty(StrUtils.getString(mEtAliPayAccount))) {
                showToast("请填写支付宝账户");
                return false;
            }
        } else if (getAccountType() == AccountType.BANK_CARD) {
            if (TextUtils.isEmpty(StrUtils.getString(mEtCardHolder))) {
                showToast(getString(R.string.hint_input_card_holder_name));
                return false;
            }

            if (TextUtils.isEmpty(StrUtils.getString(mEtCardNum))) {
                showToast(getString(R.string.hint_input_card_num));
                return false;
            }

            if (TextUtils.isEmpty(StrUtils.getString(mEtBelongBank))) {
                showToast(getString(R.string.hint_input_belong_bank));
                return false;
            }

            if (TextUtils.isEmpty(StrUtils.getString(mTvBelongArea))) {
                showToast(getString(R.string.hint_select_area));
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the type of the first selected tag, or UNKNOWN when the adapter is not built yet or
     * nothing is selected.
     */
    public AccountType getAccountType() {
        if (mAccountTypesListAdapter != null && mAccountTypesListAdapter.getSelectedFirstItem() != null) {
            return mAccountTypesListAdapter.getSelectedFirstItem().getType();
        }
        return AccountType.UNKNOWN;
    }

    /**
     * Only the fields of the current type are set, so for UNKNOWN the params carry just the type.
     * For a bank card, open bank is included even when it is empty.
     */
    public AccountParams getParams() {
        AccountParams params = new AccountParams();
        AccountType accountType = getAccountType();
        params.setNumber_type(getAccountType());
        if (accountType == AccountType.ALI_PAY) {
            params.setCard_number(StrUtils.getString(mEtAliPayAccount));
            params.setCardholder(StrUtils.getString(mEtAliPayTrueName));
        } else if (accountType == AccountType.BANK_CARD) {
            params.setCard_number(StrUtils.getString(mEtCardNum));
            params.setCardholder(StrUtils.getString(mEtCardHolder));
            params.setBank_name(StrUtils.getString(mEtBelongBank));
            params.setBelong_area(StrUtils.getString(mTvBelongArea));
            params.setOpen_bank_add(StrUtils.getString(mEtOpenBank));
        }
        return params;
    }

    public interface OnAccountSubmitCallback {
        void onAccountSubmit(AccountParams accountParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refund_account_add;
    }

    /**
     * Returning true makes onViewCreated show the history-account link in place of the open-bank
     * row.
     */
    protected abstract boolean enableSelectHistoryAccount();
}
