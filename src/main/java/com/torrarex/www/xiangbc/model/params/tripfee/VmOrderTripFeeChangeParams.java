/*
 * Serializable bundle that pairs one trip's details, held as a VmSingleTripParams, with the total
 * quote amount as a String, a list of per-vehicle fee entries and a boxed use type. Accessors
 * store and return the references unchanged.
 */
package com.torrarex.www.xiangbc.model.params.tripfee;

import java.io.Serializable;
import java.util.List;

public class VmOrderTripFeeChangeParams implements Serializable {

    private VmSingleTripParams mTripParams;
    private String quote_money;//各费用的总金额
    /**
     * The list is stored and returned as given, so changes made through the caller's reference or
     * through getFeeParamsList affect the same list; it is null until set.
     */
    private List<QuotedVehicleFeeParams> mFeeParamsList;
    private Integer use_type;

    public VmSingleTripParams getTripParams() {
        return mTripParams;
    }

    public void setTripParams(VmSingleTripParams mTripParams) {
        this.mTripParams = mTripParams;
    }

    public String getQuote_money() {
        return quote_money;
    }

    public void setQuote_money(String quote_money) {
        this.quote_money = quote_money;
    }

    public List<QuotedVehicleFeeParams> getFeeParamsList() {
        return mFeeParamsList;
    }

    public void setFeeParamsList(List<QuotedVehicleFeeParams> mFeeParamsList) {
        this.mFeeParamsList = mFeeParamsList;
    }

    public Integer getUse_type() {
        return use_type;
    }

    public void setUse_type(Integer use_type) {
        this.use_type = use_type;
    }
}
