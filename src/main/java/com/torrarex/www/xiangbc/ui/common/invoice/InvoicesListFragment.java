/*
 * Paged list of the user's invoices with add, edit and delete actions, plus a select action when
 * the list is opened for selection. Add and edit both open InvoiceActivity, with null or the row's
 * entity. Selecting passes the row to whatever OnInvoiceSelectCallback CallbackManager finds for
 * this fragment. The list refreshes after a successful delete, or when an add or modify event
 * arrives. Refresh and load-more send the same request and differ only in the observer that
 * receives the page.
 */
package com.torrarex.www.xiangbc.ui.common.invoice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseListFragment;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.CallbackManager;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.entity.ContactInvoiceItemEntity;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;

public class InvoicesListFragment extends BaseListFragment<ContactInvoiceItemEntity> {
    private static final String ARG_IS_FOR_SELECT = "ARG_IS_FOR_SELECT";

    /**
     * Read from the arguments; decides whether every row shows btn_select.
     */
    private boolean mIsForSelect;
    /**
     * Package-private so InvoicesListFragment_ViewBinding, in the same package, can assign it.
     */
    RelativeLayout mFlAdd;

    /**
     * Assigned as a side effect of getListAdapter.
     */
    private InvoicesListAdapter mAdapter;

    public static InvoicesListFragment newInstance(boolean isForSelect) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_IS_FOR_SELECT, isForSelect);
        InvoicesListFragment fragment = new InvoicesListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle args) {
        super.initEventAndData(args);
        mIsForSelect = getArguments().getBoolean(ARG_IS_FOR_SELECT);
    }

    @Override
    protected void onEventGot(Event.EventType eventType) {
        // InvoiceActivity posts these after a successful add or modify, so the list shows the
        // change when the user comes back.
        if (eventType == Event.EventType.INVOICE_ADD
                || eventType == Event.EventType.INVOICE_MODIFY) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Offset and limit come from the base list class. The same call in onLoadMore differs only
        // in using the load-more observer, so the page is appended instead of replacing the list.
        XbcClient.contactInvoicesList(false, getOffset(), getLimits(), getEntitiesObserver());
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        XbcClient.contactInvoicesList(false, getOffset(), getLimits(), getEntitiesLoadMoreObserver());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mFlAdd must be bound by now, or this dereference throws.
        mFlAdd.setOnClickListener(v -> gotoAddInvoice());
    }

    @Override
    protected BaseAdapter<ContactInvoiceItemEntity, BaseViewHolder> getListAdapter() {
        return mAdapter = new InvoicesListAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_invoices;
    }

    private void gotoAddInvoice() {
        // A null entity makes InvoiceActivity add instead of modify.
        startActivity(InvoiceActivity.newIntent(getContext(), null));
    }

    /**
     * The dialog hands back the gid to delete. A successful delete toasts and refreshes the list;
     * a failure only toasts its message.
     */
    private void showDelDialog(String gid) {
        DialogUtils.showDelInvoicesDialog(getChildFragmentManager(), gid, delGid -> {
            showLoading();
            XbcClient.contactInvoicesDel(delGid, new EntityObserver<Object>() {
                @Override
                protected void onGot(Object data, String message, int code) {
                    showToast(message);
                    onRefresh();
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
        });
    }

    private void gotoEdit(ContactInvoiceItemEntity entity) {
        startActivity(InvoiceActivity.newIntent(getContext(), entity));
    }

    private void select(ContactInvoiceItemEntity entity) {
        // When no callback is registered for this fragment, the tap does nothing.
        OnInvoiceSelectCallback callback = CallbackManager.getCallback(this, OnInvoiceSelectCallback.class);
        if (null != callback) {
            callback.onInvoiceSelect(entity);
        }
    }

    /**
     * Row adapter that registers itself as its own child-click listener, so the buttons of every
     * row are handled in onItemChildClick.
     */
    private class InvoicesListAdapter extends BaseAdapter<ContactInvoiceItemEntity, BaseViewHolder> implements
            BaseQuickAdapter.OnItemChildClickListener {

        InvoicesListAdapter() {
            super(R.layout.list_item_invoice);
            setOnItemChildClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, ContactInvoiceItemEntity item) {
            super.convert(helper, item);
            if (null == item) {
                return;
            }
            // An empty name skips setText, which leaves whatever text the view already holds.
            if (!TextUtils.isEmpty(item.invoice_name)) {
                helper.setText(R.id.tv_invoice_name, item.invoice_name);
            }
            // In this adapter library, setGone with true makes the view visible, so btn_select
            // appears only in select mode.
            helper.setGone(R.id.btn_select, mIsForSelect);
            helper.addOnClickListener(R.id.btn_del);
            helper.addOnClickListener(R.id.btn_edit);
            helper.addOnClickListener(R.id.btn_select);
            helper.addOnClickListener(R.id.ll_root);
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // position indexes the adapter's data list, and null entries are ignored.
            ContactInvoiceItemEntity entity = getData().get(position);
            if (null == entity) {
                return;
            }
            switch (view.getId()) {
                case R.id.btn_del:
                    // Delete is offered only for rows that have a gid, because the delete request
                    // is keyed by it.
                    if (!TextUtils.isEmpty(entity.gid)) {
                        showDelDialog(entity.gid);
                    }
                    break;
                case R.id.btn_edit:
                    gotoEdit(entity);
                    break;
                case R.id.btn_select:
                    select(entity);
                    break;
            }
        }
    }

    public interface OnInvoiceSelectCallback {
        void onInvoiceSelect(ContactInvoiceItemEntity entity);
    }
}
