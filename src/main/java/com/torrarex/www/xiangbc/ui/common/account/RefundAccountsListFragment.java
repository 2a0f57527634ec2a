/*
 * Shows a paged list of refund accounts fetched with XbcClient.refundAccounts and reports the one
 * the user picks. BaseListFragment drives paging through onRefresh and onLoadMore, which pass the
 * current offset and limit to the request. It renders rows through the adapter from
 * getListAdapter. Each row shows an account-type icon, a title and a cardholder/number line.
 * Tapping the row or its select button hands the item to an OnAccountSelectCallback found through
 * CallbackManager. The base class can use getEmptyImg and getSpannedErrorHintMsg for the empty
 * state.
 */
package com.torrarex.www.xiangbc.ui.common.account;

import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseListFragment;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.manager.CallbackManager;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.entity.AccountItemEntity;
import com.torrarex.www.xiangbc.model.type.AccountType;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.util.XbcUtils;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;

public class RefundAccountsListFragment extends BaseListFragment<AccountItemEntity> {

    /**
     * Takes no parameters, but the empty Bundle still gives getArguments a non-null value.
     */
    public static RefundAccountsListFragment newInstance() {

        Bundle args = new Bundle();

        RefundAccountsListFragment fragment = new RefundAccountsListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void onEventGot(Event.EventType type) {

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        XbcClient.refundAccounts(getOffset(), getLimits(), getEntitiesObserver());
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // Same request as onRefresh, but routed to the load-more observer so the base class
        // handles the page on its load-more path rather than its refresh path.
        XbcClient.refundAccounts(getOffset(), getLimits(), getEntitiesLoadMoreObserver());
    }

    @Override
    protected Spanned getSpannedErrorHintMsg() {
        return StrUtils.getEmptyRefundAccountsHintHtmlDisplay();
    }

    @Override
    protected BaseAdapter<AccountItemEntity, BaseViewHolder> getListAdapter() {
        return new RefundAccountsListAdapter();
    }

    @Override
    protected int getEmptyImg() {
        return R.drawable.img_refund_account_empty;
    }

    private class RefundAccountsListAdapter extends BaseAdapter<AccountItemEntity, BaseViewHolder> implements OnItemChildClickListener {

        RefundAccountsListAdapter() {
            super(R.layout.list_item_refund_account);

            setOnItemChildClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, AccountItemEntity item) {
            super.convert(helper, item);

            if(item == null) {
                return;
            }

            // The account's AccountType picks the icon. Bank cards are titled with bank_name, and
            // every other type uses the type's own description.
            AccountType type = AccountType.getTypeByCode(item.number_type);
            ((ImageView)helper.getView(R.id.iv_refund_account)).setBackgroundResource(type.getImgResId());

            if(type == AccountType.BANK_CARD) {
                helper.setText(R.id.tv_refund_account_title, item.bank_name);
            } else {
                helper.setText(R.id.tv_refund_account_title, type.getDes());
            }

            helper.setText(R.id.tv_refund_account_des, XbcUtils.getNameNumberDisplay(item.cardholder, item.card_number));

            helper.addOnClickListener(R.id.ll_root);
            helper.addOnClickListener(R.id.btn_select);
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            AccountItemEntity item = getData().get(position);
            if(item == null) {
                return;
            }

            // The callback is looked up again on every click, and if CallbackManager finds none
            // the click is ignored.
            OnAccountSelectCallback callback = CallbackManager.getCallback(RefundAccountsListFragment.this, OnAccountSelectCallback.class);

            // ll_root and btn_select share one case, so tapping anywhere on the row selects the
            // account just like the button does.
            switch (view.getId()) {
                case R.id.ll_root:
                case R.id.btn_select:
                    if(callback != null) {
                        callback.onAccountSelect(item);
                    }
                    break;

            }
        }
    }

    /**
     * Receives the chosen account, resolved through CallbackManager at click time.
     */
    public interface OnAccountSelectCallback {
        void onAccountSelect(AccountItemEntity entity);
    }
}
