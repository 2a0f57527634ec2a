/*
 * Hosts EmailFragment to add a new email or edit an existing one, then sends the result to the
 * server. The entity passed to newIntent decides the mode: it is stored in mEntity, forwarded to
 * the fragment and used to choose the toolbar title. When the fragment submits, onEmailSubmit
 * shows a loading state and calls emailEdit if a gid is present, or emailAdd otherwise. On the
 * expected response code it posts an event and closes.
 */
package com.torrarex.www.xiangbc.ui.common.email;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.torrarex.www.xiangbc.base.BaseFragmentActivity;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.entity.ContactInvoiceItemEntity;

public class EmailActivity extends BaseFragmentActivity implements EmailFragment.OnEmailSubmitCallback{

    private static final String EXTRA_INVOICE_ENTITY = "EXTRA_INVOICE_ENTITY";

    private ContactInvoiceItemEntity mEntity;

    public static Intent newIntent(Context context, ContactInvoiceItemEntity entity) {
        Intent starter = new Intent(context, EmailActivity.class);
        starter.putExtra(EXTRA_INVOICE_ENTITY, entity);
        return starter;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();

        // May be null, which is how add mode is signalled. createFragment and getToolbarTitleStr
        // read this field, so it has to be set before they run.
        mEntity = (ContactInvoiceItemEntity) getIntent().getSerializableExtra(EXTRA_INVOICE_ENTITY);
    }

    @Override
    protected Fragment createFragment() {
        return EmailFragment.newInstance(mEntity);
    }

    @Override
    protected String getToolbarTitleStr() {
        return mEntity == null ? "添加邮箱" : "编辑邮箱";
    }

    @Override
    public void onEmailSubmit(String gid, String email) {
        showLoading();

        // A non-empty gid means an existing record is being edited. EmailFragment passes null when
        // it was opened without an entity.
        if(!TextUtils.isEmpty(gid)){
            XbcClient.emailEdit(gid, email, new EntityObserver<Object>() {
                @Override
                protected void onGot(Object data, String msg, int code) {
                    // Only response code 115 leads to the toast, the EMAIL_MODIFY event and
                    // finish. Any other code in onGot leaves the screen open.
                    if(code == 115){
                        showToast(msg);
                        postEvent(Event.EventType.EMAIL_MODIFY);
                        finish();
                    }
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
        }else{
            XbcClient.emailAdd(email, new EntityObserver<Object>() {
                @Override
                protected void onGot(Object data, String msg, int code) {
                    // Same pattern as the edit branch, but here success is code 114 and EMAIL_ADD
                    // is posted instead.
                    if(code == 114){
                        showToast(msg);
                        postEvent(Event.EventType.EMAIL_ADD);
                        finish();
                    }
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
    }
}
