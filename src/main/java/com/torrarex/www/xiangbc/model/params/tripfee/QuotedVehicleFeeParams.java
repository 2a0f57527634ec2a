/*
 * Serializable holder for one quoted fee entry: an id, two integer codes and an amount, reached
 * through plain getters and setters. VmOrderTripFeeChangeParams keeps a list of these entries, and
 * toString prints all four fields.
 */
package com.torrarex.www.xiangbc.model.params.tripfee;

import java.io.Serializable;

public class QuotedVehicleFeeParams implements Serializable {

    private String gid;
    /**
     * The numeric fields are boxed, so a value never set reads back as null rather than 0 and must
     * be null-checked before unboxing.
     */
    private Integer quote_car_type;
    private Integer type;
    private Double motorcade_money;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public Integer getQuote_car_type() {
        return quote_car_type;
    }

    public void setQuote_car_type(Integer quote_car_type) {
        this.quote_car_type = quote_car_type;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Double getMotorcade_money() {
        return motorcade_money;
    }

    public void setMotorcade_money(Double motorcade_money) {
        this.motorcade_money = motorcade_money;
    }

    @Override
    public String toString() {
        return "QuotedVehicleFeeParams{" +
                "gid='" + gid + '\'' +
                ", quote_car_type=" + quote_car_type +
                ", type=" + type +
                ", motorcade_money=" + motorcade_money +
                '}';
    }
}
