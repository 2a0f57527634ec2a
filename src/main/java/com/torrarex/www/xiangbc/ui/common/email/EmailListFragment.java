/*
 * Lists the user's saved email addresses page by page and lets them add, edit, delete or, in
 * selection mode, pick one. Paging goes through BaseListFragment: onRefresh and onLoadMore call
 * XbcClient.emailList with the current offset and limit. Adding and editing open EmailActivity,
 * and when that screen posts EMAIL_ADD or EMAIL_MODIFY, onEventGot reloads the list. Deleting asks
 * for confirmation, calls emailDel and reloads. Picking stores the entity as the host Activity's
 * RESULT_OK data and then notifies an OnEmailSelectCallback.
 */
package com.torrarex.www.xiangbc.ui.common.email;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener;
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

public class EmailListFragment extends BaseListFragment<ContactInvoiceItemEntity> {

    private static final String ARG_IS_FOR_SELECT = "ARG_IS_FOR_SELECT";
    /**
     * Key for the chosen entity in the result Intent, read back through getResultParams.
     */
    private static final String EXTRA_RESULT_PARAMS = "EXTRA_RESULT_PARAMS";

    @BindView(R.id.fl_add)
    RelativeLayout mFlAdd;

    private boolean mIsForSelect;

    public static EmailListFragment newInstance(boolean isForSelect) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_FOR_SELECT, isForSelect);
        EmailListFragment fragment = new EmailListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns null when no result Intent was delivered.
     */
    public static ContactInvoiceItemEntity getResultParams(Intent data) {
        return data != null ? (ContactInvoiceItemEntity) data.getSerializableExtra(EXTRA_RESULT_PARAMS) : null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_email;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);

        // Decides whether each row's select button is shown.
        mIsForSelect = getArguments().getBoolean(ARG_IS_FOR_SELECT);
    }

    @Override
    protected void onEventGot(Event.EventType type) {
        // EmailActivity posts these after a successful save, so returning from the add or edit
        // screen shows the updated list.
        switch (type) {
            case EMAIL_ADD:
            case EMAIL_MODIFY:
                onRefresh();
                break;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        XbcClient.emailList(getOffset(), getLimits(), getEntitiesObserver());
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        XbcClient.emailList(getOffset(), getLimits(), getEntitiesLoadMoreObserver());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mFlAdd.setOnClickListener(v -> gotoAddEmail());
    }

    @Override
    protected BaseAdapter<ContactInvoiceItemEntity, BaseViewHolder> getListAdapter() {
        return new ContactListAdapter();
    }

    private void gotoAddEmail(){
        startActivity(EmailActivity.newIntent(getContext(), null));
    }

    private void showDelDialog(final ContactInvoiceItemEntity entity) {
        DialogUtils.showSimpleDialog(getContext(), "确认删除：" + entity.email + "?", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // The request is keyed by gid, which is why the delete button only acts on entries
                // with a non-empty gid.
                XbcClient.emailDel(entity.gid, new EntityObserver<Object>() {
                    @Override
                    protected void onGot(Object data, String msg, int code) {
                        // Any onGot response is taken as a successful delete and triggers a full
                        // reload from the first page.
                        showToast(R.string.del_success);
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
            }
        });
    }

    private void gotoEdit(ContactInvoiceItemEntity entity){
        startActivity(EmailActivity.newIntent(getContext(), entity));
    }

    private void select(ContactInvoiceItemEntity entity){
        // The result is set before the callback runs. EmailSelectActivity's callback finishes the
        // Activity, and setResult has to happen before finish for the caller to receive it.
        setResultFinished(entity);
        OnEmailSelectCallback callback = CallbackManager.getCallback(this, OnEmailSelectCallback.class);
        if(callback != null) {
            callback.onEmailSelect(entity);
        }
    }

    /**
     * Requires the fragment to be attached to an Activity context, because the cast fails
     * otherwise.
     */
    public void setResultFinished(ContactInvoiceItemEntity entity) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_PARAMS, entity);
        ((Activity) getContext()).setResult(Activity.RESULT_OK, intent);
    }

    private class ContactListAdapter extends BaseAdapter<ContactInvoiceItemEntity, BaseViewHolder> implements OnItemChildClickListener {
        ContactListAdapter() {
            super(R.layout.list_item_email);
            setOnItemChildClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, ContactInvoiceItemEntity item) {
            super.convert(helper, item);
            if(item == null) {
                return;
            }
            helper.setText(R.id.tv_email_address, item.email);
            // setGone shows the view when the flag is true. So the select button appears only in
            // selection mode, while the delete button is always shown.
            helper.setGone(R.id.btn_select, mIsForSelect);
            helper.setGone(R.id.btn_del, true);

            helper.addOnClickListener(R.id.btn_del);
            helper.addOnClickListener(R.id.btn_edit);
            helper.addOnClickListener(R.id.btn_select);
            helper.addOnClickListener(R.id.ll_root);
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            ContactInvoiceItemEntity entity = getData().get(position);
            if(entity == null) {
                return;
            }

            // btn_edit opens EmailActivity with this entity, which posts EMAIL_MODIFY on success.
            // btn_select can only be tapped in selection mode, because the button is hidden
            // otherwise.
            switch (view.getId()) {
                case R.id.btn_del:
                    if(!TextUtils.isEmpty(entity.gid)){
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

    /**
     * Receives the picked entity after the Activity result has already been set.
     */
    public interface OnEmailSelectCallback {
        void onEmailSelect(ContactInvoiceItemEntity entity);
    }
}
