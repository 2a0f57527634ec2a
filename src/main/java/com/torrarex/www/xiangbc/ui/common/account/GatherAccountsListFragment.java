/*
 * Shows the user's gather accounts as a paged list. It reloads from the server on refresh, on
 * load-more, and when an ACCOUNT_ADD or ACCOUNT_MODIFY event arrives. The add area opens
 * GatherAccountActivity with no entity, and a row's edit button opens it with that row converted
 * to an AccountDetailEntity. When the list is created for selection, rows also show a select
 * button that passes the row to an OnAccountSelectCallback looked up through CallbackManager.
 */
package com.torrarex.www.xiangbc.ui.common.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseListFragment;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.manager.CallbackManager;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.entity.AccountItemEntity;
import com.torrarex.www.xiangbc.model.type.AccountType;
import com.torrarex.www.xiangbc.util.XbcUtils;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;

public class GatherAccountsListFragment extends BaseListFragment<AccountItemEntity> {

    private static final String ARG_IS_FOR_SELECT = "ARG_IS_FOR_SELECT";

    /**
     * GatherAccountsListFragment_ViewBinding fills this field and sets it back to null in its
     * unbind.
     */
    RelativeLayout mFlAdd;

    /**
     * True when the list is used to pick an account. It decides whether rows show the select
     * button.
     */
    private boolean mIsForSelect;
    public static GatherAccountsListFragment newInstance(boolean isForSelect) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_FOR_SELECT, isForSelect);
        GatherAccountsListFragment fragment = new GatherAccountsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_accounts;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        mIsForSelect = getArguments().getBoolean(ARG_IS_FOR_SELECT);
    }

    @Override
    protected void onEventGot(Event.EventType eventType) {
        // GatherAccountActivity posts both events after a successful save, so an added or edited
        // account appears after onRefresh reloads the list.
        if (eventType == Event.EventType.ACCOUNT_ADD ||
                eventType == Event.EventType.ACCOUNT_MODIFY) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Refresh and load-more send the same request with the base list's offset and limit. They
        // differ only in which observer receives the result.
        XbcClient.gatherAccountsList(getOffset(), getLimits(), getEntitiesObserver());
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        XbcClient.gatherAccountsList(getOffset(), getLimits(), getEntitiesLoadMoreObserver());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The add area always passes no entity, which puts the next screen in add mode.
        mFlAdd.setOnClickListener(v -> gotoAddAccount());
    }

    @Override
    protected BaseAdapter<AccountItemEntity, BaseViewHolder> getListAdapter() {
        return new GatherAccountsListAdapter();
    }

    private void gotoAddAccount() {
        // A null entity makes GatherAccountActivity send an add request rather than a modify.
        startActivity(GatherAccountActivity.newIntent(getContext(), null));
    }

    private void gotoEdit(AccountItemEntity entity) {
        // The row is converted to the AccountDetailEntity form that GatherAccountActivity and its
        // fragment read.
        startActivity(GatherAccountActivity.newIntent(getContext(), entity.toAccountDetailEntity()));
    }

    private void select(AccountItemEntity entity) {
        // If CallbackManager finds no callback for this fragment, tapping select does nothing.
        OnAccountSelectCallback callback = CallbackManager.getCallback(this, OnAccountSelectCallback.class);
        if (callback != null) {
            callback.onAccountSelect(entity);
        }
    }

    public interface OnAccountSelectCallback {
        void onAccountSelect(AccountItemEntity entity);
    }

    private void showDelDialog(final String gid) {

    }

    /**
     * Renders each account row and handles taps on its child buttons through itself, since it
     * registers as its own child-click listener.
     */
    private class GatherAccountsListAdapter extends BaseAdapter<AccountItemEntity, BaseViewHolder>
        implements BaseQuickAdapter.OnItemChildClickListener {

        GatherAccountsListAdapter() {
            super(R.layout.list_item_gather_account);
            setOnItemChildClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, AccountItemEntity item) {
            super.convert(helper, item);
            // A null item leaves the row exactly as the base convert set it.
            if (item == null) {
                return;
            }
            AccountType accountType = AccountType.getTypeByCode(item.number_type);
            TextView tvAccount = helper.getView(R.id.tv_account_name_number);
            // The account-type icon goes on the left of the text. The zeros mean no drawable on
            // the top, right or bottom.
            tvAccount.setCompoundDrawablesWithIntrinsicBounds(accountType.getImgResId(), 0, 0, 0);
            tvAccount.setText(XbcUtils.getNameNumberDisplay(item.cardholder, item.card_number));
            // The select button's visibility follows mIsForSelect.
            helper.setGone(R.id.btn_select, mIsForSelect);
            // Registering these ids routes their taps to onItemChildClick below.
            helper.addOnClickListener(R.id.btn_del);
            helper.addOnClickListener(R.id.btn_edit);
            helper.addOnClickListener(R.id.btn_select);
            helper.addOnClickListener(R.id.ll_root);
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Taps on a row whose item is null are ignored.
            AccountItemEntity item = getData().get(position);
            if (item == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.btn_del:
                    // A row without a gid never reaches showDelDialog.
                    if (!TextUtils.isEmpty(item.gid)) {
                        showDelDialog(item.gid);
                    }
                    break;
                case R.id.btn_edit:
                    gotoEdit(item);
                    break;
                case R.id.btn_select:
                    select(item);
                    break;
            }
        }
    }
}
