/*
 * Abstract list screen for the demands (orders) of one category, with the category supplied by
 * each subclass through getRequestCategoryType. Refresh and load-more both call
 * XbcClient.demandsList with the base class's offset and limit, but deliver results to different
 * observers so the base can either replace or append rows. A refresh started by an outside event
 * sets isOnRefreshEventGot, and showLoadingView reads and clears that flag. The remaining helpers
 * open invoice, customer-service, driver and fee-change screens for a row, show the tracer dialog,
 * and delete an order.
 */
package com.torrarex.www.xiangbc.ui.orders;

import android.text.TextUtils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseListFragment;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.callback.OnDialCallback;
import com.torrarex.www.xiangbc.model.entity.CustomerServiceItemEntity;
import com.torrarex.www.xiangbc.model.entity.DemandItemEntity;
import com.torrarex.www.xiangbc.model.entity.InvoiceExpressEntity;
import com.torrarex.www.xiangbc.model.entity.QuoteAdjustmentEntity;
import com.torrarex.www.xiangbc.model.type.RequestCategoryType;
import com.torrarex.www.xiangbc.ui.common.invoice.DemandInvoiceEditActivity;
import com.torrarex.www.xiangbc.ui.common.invoice.DemandInvoiceSelectActivity;
import com.torrarex.www.xiangbc.ui.customer.CustomerServicesListActivity;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.XbcUtils;

import java.util.List;

public abstract class BaseDemandsListFragment extends BaseListFragment<DemandItemEntity> implements OnDialCallback {

    /**
     * Request code tied to the tracer dialog through setTargetFragment.
     */
    private static final int REQUEST_CODE_TRACER_DIALOG = 0x283;
    /**
     * Set by onRefreshEventGot and cleared by the next showLoadingView call, so exactly one
     * loading view is skipped per event-driven refresh.
     */
    public boolean isOnRefreshEventGot = false;

    protected abstract RequestCategoryType getRequestCategoryType();

    /**
     * The flag is set before the refresh is posted, so it is already true when that refresh shows
     * its loading view. onRefresh runs on the UI thread because this method may be called from
     * elsewhere. With no activity attached nothing is posted, but the flag stays set.
     */
    public void onRefreshEventGot() {
        isOnRefreshEventGot = true;
        if (getActivity() != null)
            getActivity().runOnUiThread(() -> onRefresh());
    }

    @Override
    public void onRefresh() {
        // The base refresh runs before getOffset is read, so the request uses the paging state the
        // base class has just set.
        super.onRefresh();
        // REFRESH_LIST is one of the event types OrdersTabFragment answers by re-querying the tab
        // counts.
        postEvent(Event.EventType.REFRESH_LIST);
        XbcClient.demandsList(getRequestCategoryType(), getOffset(), getLimits(), getEntitiesObserver());
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        XbcClient.demandsList(getRequestCategoryType(), getOffset(), getLimits(), getEntitiesLoadMoreObserver());
    }

    @Override
    public void showLoadingView() {
        // The flag is cleared whether or not the view was shown, so later refreshes show the
        // loading view again.
        if (!isOnRefreshEventGot)
            super.showLoadingView();
        isOnRefreshEventGot = false;
    }

    protected void gotoInvoice(String demandGid, InvoiceExpressEntity invoiceExpress) {
        // With no invoice, or an invoice with an empty gid, the user picks a new invoice.
        // Otherwise the existing invoice's gid opens it for editing.
        if (invoiceExpress == null || TextUtils.isEmpty(invoiceExpress.gid)) {
            // 开发票
            startActivity(DemandInvoiceSelectActivity.newIntent(getContext(), demandGid));
        } else {
            // 改发票
            startActivity(DemandInvoiceEditActivity.newIntent(getContext(), demandGid, invoiceExpress.gid));
        }
    }

    protected void gotoConsultCustomerService(String demandGid) {
        startActivity(CustomerServicesListActivity.newIntent(getContext(), demandGid));
    }

    protected void showTracerDialog(CustomerServiceItemEntity tracer) {
        TracerDialogFragment tracerDialogFragment = TracerDialogFragment.newInstance(tracer);
        // Makes this fragment the dialog's target, and this fragment receives dial requests
        // through onDial.
        tracerDialogFragment.setTargetFragment(this, REQUEST_CODE_TRACER_DIALOG);
        DialogUtils.showDialog(tracerDialogFragment, getFragmentManager(), TracerDialogFragment.TAG);
    }

    @Override
    public void onDial(String dialPhone) {
        // Passes a dial request from OnDialCallback on to the base class's phone call handling.
        onCallPhone(dialPhone);
    }

    protected void gotoQuotedVehicleDriversList(String quoteGid) {
        startActivity(QuotedVehicleDriversListActivity.newIntent(getContext(), quoteGid));
    }

    protected void gotoHandleFeeChange(List<QuoteAdjustmentEntity> quoteAdjustments) {
        // XbcUtils picks the adjustment currently being renegotiated from the list. When there is
        // none, or it has an empty gid, no screen opens.
        QuoteAdjustmentEntity quoteAdjustmentBeingRenegotiated = XbcUtils.isOnTripFeeChange(quoteAdjustments);
        if (quoteAdjustmentBeingRenegotiated == null || TextUtils.isEmpty(quoteAdjustmentBeingRenegotiated.quotation_adjuestment_gid)) return;
        startActivity(TripFeeChangeActivity.newIntent(getContext(), quoteAdjustmentBeingRenegotiated.quotation_adjuestment_gid, quoteAdjustmentBeingRenegotiated.old_status));
    }

    protected void gotoSeeFeeChange(List<QuoteAdjustmentEntity> quoteAdjustments) {
        // Same guard as gotoHandleFeeChange, but for the adjustment that
        // XbcUtils.isTripFeeChangePassed returns.
        QuoteAdjustmentEntity quoteAdjustmentPayRequired = XbcUtils.isTripFeeChangePassed(quoteAdjustments);
        if (quoteAdjustmentPayRequired == null || TextUtils.isEmpty(quoteAdjustmentPayRequired.quotation_adjuestment_gid)) return;
        startActivity(TripFeePreViewActivity.newIntent(getContext(), quoteAdjustmentPayRequired.quotation_adjuestment_gid));
    }

    protected void showDelOrderDialog(String demandGid) {
        // The order is deleted only after the user confirms in the dialog.
        DialogUtils.showSimpleDialog(getContext(), getString(R.string.confirm_del_order), view -> delOrder(demandGid));
    }

    private void delOrder(String demandGid) {
        // Loading is shown here and dismissed in onFinished.
        showLoading();
        XbcClient.demandDel(demandGid, new EntityObserver<Object>() {
            @Override
            protected void onGot(Object entity, String msg, int code) {
                // A toast appears for every code except 110. The list refreshes for any code, so
                // the deleted row disappears.
                if (code != 110)
                    showToast(msg);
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
}
