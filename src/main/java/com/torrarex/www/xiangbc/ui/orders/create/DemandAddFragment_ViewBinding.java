/*
 * Looks up every view that the demand form fragment declares with @BindView, assigns each one to
 * its field, and clears those fields again in unbind. The base binding runs first in the
 * constructor and last in unbind, so the base class's views are in place before these and outlive
 * them. No click listeners are attached here, so, unlike the other bindings, this class keeps no
 * view fields of its own.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.widget.ClearEditText;

public class DemandAddFragment_ViewBinding extends BaseDemandFragment_ViewBinding {
    /**
     * Null after unbind; it also serves as the flag that rejects a second unbind.
     */
    private DemandAddFragment target;

    public DemandAddFragment_ViewBinding(DemandAddFragment fragment, View source) {
        // The base binding is built first, against the same source view.
        super(fragment, source);
        this.target = fragment;
        // Each lookup throws if its ID is missing from source or the view is not of the requested
        // class. A layout that lacks any of these IDs therefore fails here rather than later, at
        // first use.
        fragment.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
        // The contact name and phone fields are the ones DemandAddFragment prefills in
        // onViewCreated.
        fragment.mEtContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'mEtContactName'", EditText.class);
        fragment.mEtContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'mEtContactPhone'", EditText.class);
        // The people and vehicle amount fields receive the passenger count and the vehicle count
        // computed in onPsgerAmountSet.
        fragment.mEtPeopleAmount = Utils.findRequiredViewAsType(source, R.id.et_people_amount, "field 'mEtPeopleAmount'", EditText.class);
        fragment.mEtVehicleAmount = Utils.findRequiredViewAsType(source, R.id.et_vehicle_amount, "field 'mEtVehicleAmount'", EditText.class);
        fragment.mRcvVehicleModels = Utils.findRequiredViewAsType(source, R.id.rcv_vehicle_models, "field 'mRcvVehicleModels'", RecyclerView.class);
        fragment.mRcvUseTypes = Utils.findRequiredViewAsType(source, R.id.rcv_use_types, "field 'mRcvUseTypes'", RecyclerView.class);
        fragment.mTvUseTypeDes = Utils.findRequiredViewAsType(source, R.id.tv_use_type_des, "field 'mTvUseTypeDes'", TextView.class);
        fragment.mLlTimeAreaAddresses = Utils.findRequiredViewAsType(source, R.id.ll_time_area_addresses, "field 'mLlTimeAreaAddresses'", LinearLayout.class);
        fragment.mTvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'mTvBeginTime'", TextView.class);
        // mTvBeginArea is the view that ParamsManager.setAreaParams fills with the city area.
        fragment.mTvBeginArea = Utils.findRequiredViewAsType(source, R.id.tv_begin_area, "field 'mTvBeginArea'", TextView.class);
        fragment.mTvBeginCounty = Utils.findRequiredViewAsType(source, R.id.tv_begin_county, "field 'mTvBeginCounty'", TextView.class);
        // The type check requires a ClearEditText at this ID; a plain EditText in the layout would
        // make the lookup throw.
        fragment.mEtBeginAddress = Utils.findRequiredViewAsType(source, R.id.et_begin_address, "field 'mEtBeginAddress'", ClearEditText.class);
        fragment.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
        fragment.mLlEndTime = Utils.findRequiredViewAsType(source, R.id.ll_end_time, "field 'mLlEndTime'", LinearLayout.class);
        fragment.mLlDayTrips = Utils.findRequiredViewAsType(source, R.id.ll_day_trips, "field 'mLlDayTrips'", LinearLayout.class);
        fragment.mTvEndArea = Utils.findRequiredViewAsType(source, R.id.tv_end_area, "field 'mTvEndArea'", TextView.class);
        fragment.mTvEndCounty = Utils.findRequiredViewAsType(source, R.id.tv_end_county, "field 'mTvEndCounty'", TextView.class);
        fragment.mEtEndAddress = Utils.findRequiredViewAsType(source, R.id.et_end_address, "field 'mEtEndAddress'", ClearEditText.class);
        fragment.mLlEndArea = Utils.findRequiredViewAsType(source, R.id.ll_end_area, "field 'mLlEndArea'", LinearLayout.class);
        fragment.mTvBackTime = Utils.findRequiredViewAsType(source, R.id.tv_back_time, "field 'mTvBackTime'", TextView.class);
        fragment.mLlBackTime = Utils.findRequiredViewAsType(source, R.id.ll_back_time, "field 'mLlBackTime'", LinearLayout.class);
        fragment.mLlPassAddresses = Utils.findRequiredViewAsType(source, R.id.ll_pass_addresses, "field 'mLlPassAddresses'", LinearLayout.class);
        fragment.mTvAddPassAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_pass_address, "field 'mTvAddPassAddress'", TextView.class);
        fragment.mLlAddresses = Utils.findRequiredViewAsType(source, R.id.ll_addresses, "field 'mLlAddresses'", LinearLayout.class);
        // Bound as a CheckedTextView; a different widget class at this ID fails the type check.
        fragment.mSwtIssueInvoice = Utils.findRequiredViewAsType(source, R.id.swt_issue_invoice, "field 'mSwtIssueInvoice'", CheckedTextView.class);
        fragment.mEtRemarkDes = Utils.findRequiredViewAsType(source, R.id.et_remark_des, "field 'mEtRemarkDes'", EditText.class);
        fragment.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        DemandAddFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is nulled before the fields, so a repeated unbind stops at the exception
            // above.
            this.target = null;
            // Only the fields are cleared; this binding attached no listeners, so there is nothing
            // to detach.
            fragment.mLlRoot = null;
            fragment.mEtContactName = null;
            fragment.mEtContactPhone = null;
            fragment.mEtPeopleAmount = null;
            fragment.mEtVehicleAmount = null;
            fragment.mRcvVehicleModels = null;
            fragment.mRcvUseTypes = null;
            fragment.mTvUseTypeDes = null;
            fragment.mLlTimeAreaAddresses = null;
            fragment.mTvBeginTime = null;
            fragment.mTvBeginArea = null;
            fragment.mTvBeginCounty = null;
            fragment.mEtBeginAddress = null;
            fragment.mTvEndTime = null;
            fragment.mLlEndTime = null;
            fragment.mLlDayTrips = null;
            fragment.mTvEndArea = null;
            fragment.mTvEndCounty = null;
            fragment.mEtEndAddress = null;
            fragment.mLlEndArea = null;
            fragment.mTvBackTime = null;
            fragment.mLlBackTime = null;
            fragment.mLlPassAddresses = null;
            fragment.mTvAddPassAddress = null;
            fragment.mLlAddresses = null;
            fragment.mSwtIssueInvoice = null;
            fragment.mEtRemarkDes = null;
            fragment.mBtnSubmit = null;
            // The base fields are released after the subclass fields, mirroring the constructor,
            // where the base views were bound first.
            super.unbind();
        }
    }
}
