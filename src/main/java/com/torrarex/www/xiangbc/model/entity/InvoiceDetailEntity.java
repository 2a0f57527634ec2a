/*
 * Invoice details: address, name, tax number, consignee, phone and an int invoice type.
 */
package com.torrarex.www.xiangbc.model.entity;

public class InvoiceDetailEntity {

    public String invoice_address;
    public String invoice_name;
    public String express_tax_no;
    public String invoice_consignee;
    public String invoice_phone;
    public int invoice_type;
}
