/*
 * Saved invoice contact that converts into either an InvoiceDetailEntity or an InvoiceParams. Both
 * conversions copy the same six values: phone, address, name as consignee, invoice type, invoice
 * name and tax number. Only toInvoiceParams maps the int type through InvoiceType.getTypeByCode;
 * the detail copy keeps the raw int.
 */
package com.torrarex.www.xiangbc.model.entity;

import com.torrarex.www.xiangbc.model.params.InvoiceParams;
import com.torrarex.www.xiangbc.model.type.InvoiceType;

import java.io.Serializable;

public class ContactInvoiceItemEntity implements Serializable {
    public Object city;
    public String email;
    public String phone;
    public String invoice_name;
    public int type;
    public String gid;
    public String users_gid;
    public String status;
    public int update_time;
    public int add_time;
    public String name;
    public Object update_user;
    public int create_user;
    public Object remark;
    public Object province;
    public String users_account_gid;

    /**
     * These three are private, so only the two conversion methods expose them.
     */
    private String express_tax_no;
    private String address;
    private int invoice_type;               //1-普通发票2-增值税号

    public InvoiceDetailEntity toInvoiceDetailEntity() {
        // Other public fields, such as email, gid, status and users_gid, are not carried over.
        InvoiceDetailEntity invoiceDetailEntity = new InvoiceDetailEntity();
        invoiceDetailEntity.invoice_phone = phone;
        invoiceDetailEntity.invoice_address = address;
        // The contact name becomes the consignee, because there is no separate consignee field
        // here.
        invoiceDetailEntity.invoice_consignee = name;
        invoiceDetailEntity.invoice_type = invoice_type;
        invoiceDetailEntity.invoice_name = invoice_name;
        invoiceDetailEntity.express_tax_no = express_tax_no;
        return invoiceDetailEntity;
    }

    public InvoiceParams toInvoiceParams() {
        InvoiceParams invoiceParams = new InvoiceParams();
        invoiceParams.setInvoice_name(invoice_name);
        invoiceParams.setExpress_tax_no(express_tax_no);
        invoiceParams.setInvoice_address(address);
        invoiceParams.setInvoice_consignee(name);
        invoiceParams.setInvoice_phone(phone);
        invoiceParams.setInvoice_type(InvoiceType.getTypeByCode(invoice_type));
        return invoiceParams;
    }
}
