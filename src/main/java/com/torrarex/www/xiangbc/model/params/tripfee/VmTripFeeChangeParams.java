/*
 * Serializable bundle describing a change to a trip's fees: one VmSingleTripParams, the total
 * quote as a String, and several identifiers, codes and amounts, mostly as Strings. Unlike
 * VmOrderTripFeeChangeParams it carries no per-vehicle fee list; instead it adds a user id, a
 * quotation id, an adjustment reason and a changed amount. Accessors only store and return values,
 * with no checks.
 */
package com.torrarex.www.xiangbc.model.params.tripfee;

import java.io.Serializable;

public class VmTripFeeChangeParams implements Serializable {

    private VmSingleTripParams mTripParams;
    private String quote_money;//各费用的总金额

    /**
     * A String here, whereas QuotedVehicleFeeParams stores its type as an Integer, so values must
     * be converted when moved between them.
     */
    private String type;

    private Integer use_type;
    /**
     * Public, unlike its neighbours, so it can be read or written directly as well as through
     * getUsers_gid and setUsers_gid.
     */
    public String users_gid;
    private String quotation_gid;
    private String adjuestment_reason;

    /**
     * Kept as a String like quote_money; this class does no parsing or arithmetic on either
     * amount.
     */
    private String changes_motorcade_quotation_money;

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

    public Integer getUse_type() {
        return use_type;
    }

    public void setUse_type(Integer use_type) {
        this.use_type = use_type;
    }

    public String getQuotation_gid() {
        return quotation_gid;
    }

    public void setQuotation_gid(String quotation_gid) {
        this.quotation_gid = quotation_gid;
    }

    public String getAdjuestment_reason() {
        return adjuestment_reason;
    }

    public void setAdjuestment_reason(String adjuestment_reason) {
        this.adjuestment_reason = adjuestment_reason;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUsers_gid() {
        return users_gid;
    }

    public void setUsers_gid(String users_gid) {
        this.users_gid = users_gid;
    }

    public String getChanges_motorcade_quotation_money() {
        return changes_motorcade_quotation_money;
    }

    public void setChanges_motorcade_quotation_money(String changes_motorcade_quotation_money) {
        this.changes_motorcade_quotation_money = changes_motorcade_quotation_money;
    }
}
