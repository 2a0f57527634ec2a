/*
 * Invoice express option: a gid with its invoice name.
 */
package com.torrarex.www.xiangbc.model.entity;

public class InvoiceExpressEntity {

    public String gid;

    public String invoice_name;
}
