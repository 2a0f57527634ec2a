/*
 * Quote adjustment record: its gid plus old, adjustment and check status codes.
 */
package com.torrarex.www.xiangbc.model.entity;

public class QuoteAdjustmentEntity {
    /**
     * old_status : 0
     * quotation_adjuestment_gid : GAsw
     * adjuestment_status : 0
     */

    public int old_status;
    public String quotation_adjuestment_gid;
    public int adjuestment_status;
    public int check_status;
}
