/*
 * Shows a pageable list of invoice contacts fetched through XbcClient.contactInvoicesList, with
 * edit, delete and, in select mode, pick actions on each row. The select flag is read from the
 * arguments in initEventAndData and decides per row whether the select button shows. Contact add
 * and modify events trigger a full refresh, and so does a successful delete. Picking a row stores
 * the entity as the host activity's RESULT_OK result, which getResultParams reads back, and also
 * passes it to any OnContactSelectCallback that CallbackManager finds for this fragment.
 */
package com.torrarex.www.xiangbc.ui.common;

import android.app.Activity;
import android.content.Intent;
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
import com.torrarex.www.xiangbc.util.XbcUtils;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;

public class ContactsListFragment extends BaseListFragment<ContactInvoiceItemEntity> {
    /**
     * Key for the select-mode flag; newInstance writes it and initEventAndData reads it back.
     */
    private static final String ARG_IS_FOR_SELECT = "ARG_IS_FOR_SELECT";

    /**
     * True when rows offer a select button; ContactListAdapter.convert reads it for every row it
     * binds.
     */
    private boolean mIsForSelect;

    RelativeLayout mFlAdd;

    /**
     * Use this factory rather than the constructor so the flag travels in the arguments Bundle,
     * which Android keeps when it recreates the fragment.
     */
    public static ContactsListFragment newInstance(boolean isForSelect) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_FOR_SELECT, isForSelect);
        ContactsListFragment fragment = new ContactsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        mIsForSelect = getArguments().getBoolean(ARG_IS_FOR_SELECT);
    }

    @Override
    protected void onEventGot(Event.EventType eventType) {
        // Only contact add and modify events reload the list; every other event type is ignored.
        if (eventType == Event.EventType.CONTACT_ADD || eventType == Event.EventType.CONTACT_MODIFY) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // super runs first; the request then reads getOffset and getLimits as they stand and
        // delivers to the entities observer, while onLoadMore below uses the load-more observer
        // instead.
        XbcClient.contactInvoicesList(true, getOffset(), getLimits(), getEntitiesObserver());
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        XbcClient.contactInvoicesList(true, getOffset(), getLimits(), getEntitiesLoadMoreObserver());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mFlAdd is assigned by ContactsListFragment_ViewBinding; the listener opens
        // ContactActivity with a null entity, where gotoEdit passes the row's entity.
        mFlAdd.setOnClickListener(v->gotoAddContact());
    }

    @Override
    protected BaseAdapter<ContactInvoiceItemEntity, BaseViewHolder> getListAdapter() {
        return new ContactListAdapter();
    }

    private void gotoAddContact() {
        startActivity(ContactActivity.newIntent(getContext(), null));
    }

    private void showDelDialog(ContactInvoiceItemEntity entity) {
        DialogUtils.showSimpleDialog(getContext(), "确认删除：" + entity.name + " " + entity.phone + "?", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loader appears only after the user confirms, and onFinished below dismisses
                // it.
                showLoading();
                XbcClient.contactDel(entity.gid, new EntityObserver<Object>() {
                    @Override
                    protected void onGot(Object data, String message, int code) {
                        showToast(R.string.del_success);
                        // Reloading after a successful delete makes the removed row disappear from
                        // the list.
                        onRefresh();
                    }

                    @Override
                    protected void onFailed(String reason) {
                        super.onFailed(reason);
                        showToast(reason);
                    }

                    @Override
                    protected void onFinished() {
                        super.onFinished();
                        dismissLoading();
                    }
                });
            }
        });
    }

    private void gotoEdit(ContactInvoiceItemEntity entity) {
        startActivity(ContactActivity.newIntent(getContext(), entity));
    }

    private void select(ContactInvoiceItemEntity entity) {
        // The result is set before the callback runs, so a callback that finishes the activity
        // still returns the entity to the caller.
        setResultFinished(entity);
        OnContactSelectCallback contactSelectCallback = CallbackManager.getCallback(this, OnContactSelectCallback.class);
        if (contactSelectCallback != null) {
            contactSelectCallback.onContactSelect(entity);
        }
    }

    /**
     * Casts the context to Activity, so the fragment must be attached to one; it sets the result
     * but does not finish the activity.
     */
    public void setResultFinished(ContactInvoiceItemEntity resultEntity) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_PARAMS, resultEntity);
        ((Activity) getContext()).setResult(Activity.RESULT_OK, intent);
    }

    private static final String EXTRA_RESULT_PARAMS = "EXTRA_RESULT_PARAMS";

    /**
     * Reads back the Serializable extra under the same key setResultFinished writes; a null Intent
     * gives null.
     */
    public static ContactInvoiceItemEntity getResultParams(Intent data) {
        if (data != null) {
            return (ContactInvoiceItemEntity) data.getSerializableExtra(EXTRA_RESULT_PARAMS);
        }
        return null;
    }

    private class ContactListAdapter extends BaseAdapter<ContactInvoiceItemEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

        public ContactListAdapter() {
            super(R.layout.list_item_contact);
            setOnItemChildClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, ContactInvoiceItemEntity item) {
            super.convert(helper, item);
            if (item == null) {
                return;
            }
            helper.setText(R.id.tv_contact_name, XbcUtils.getNameNumberDisplay(item.name, item.phone));

            // setGone shows the view when its flag is true and hides it otherwise, so select
            // appears only in select mode, while delete is shown on every row.
            helper.setGone(R.id.btn_select, mIsForSelect);
            helper.setGone(R.id.btn_del, true);

            // Registering these child views routes their taps to onItemChildClick below.
            helper.addOnClickListener(R.id.btn_del);
            helper.addOnClickListener(R.id.btn_edit);
            helper.addOnClickListener(R.id.btn_select);
            helper.addOnClickListener(R.id.ll_root);

        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The position indexes the adapter's data list directly; a null entry is skipped.
            ContactInvoiceItemEntity entity = getData().get(position);
            if (entity == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.btn_del:
                    // contactDel is keyed by gid, so a row without one ignores the delete tap and
                    // no dialog opens.
                    if (!TextUtils.isEmpty(entity.gid)) {
                        showDelDialog(entity);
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_contacts;
    }

    /**
     * Implemented by a host found through CallbackManager to receive the picked contact in
     * addition to the activity result.
     */
    public interface OnContactSelectCallback {
        void onContactSelect(ContactInvoiceItemEntity entity);
    }
}
