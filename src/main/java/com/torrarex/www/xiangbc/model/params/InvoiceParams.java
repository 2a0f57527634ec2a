/*
 * Holds invoice details (title, tax number, mailing address, recipient and phone, plus an
 * InvoiceType) and turns them either into a request map or into a ContactInvoiceParams. Callers
 * set the fields and then call toMap or toContactInvoiceParams. Empty strings are left out of the
 * map. The invoice type defaults to INDIVIDUAL and is always included, as its numeric code.
 */
package com.torrarex.www.xiangbc.model.params;

import android.text.TextUtils;

import com.torrarex.www.xiangbc.model.IParams;
import com.torrarex.www.xiangbc.model.type.InvoiceType;

import java.util.HashMap;

/**
 * 类介绍：发票参数实体
 */

public class InvoiceParams implements IParams {
    //发票抬头
    private String invoice_name;//发票抬头
    //纳税人识别号
    private String express_tax_no;//纳税人识别号
    //邮寄地址
    private String invoice_address;//邮寄地址
    //发票收件人名称
    private String invoice_consignee;//邮寄人
    //发票收件人联系方式
    private String invoice_phone;//邮寄电话
    /**
     * Must stay non-null, because both toMap and toContactInvoiceParams call getType on it.
     */
    private InvoiceType invoice_type = InvoiceType.INDIVIDUAL;//发票类型

    public void setInvoice_name(String invoice_name) {
        this.invoice_name = invoice_name;
    }

    public void setExpress_tax_no(String express_tax_no) {
        this.express_tax_no = express_tax_no;
    }

    public void setInvoice_address(String invoice_address) {
        this.invoice_address = invoice_address;
    }

    public void setInvoice_consignee(String invoice_consignee) {
        this.invoice_consignee = invoice_consignee;
    }

    public void setInvoice_phone(String invoice_phone) {
        this.invoice_phone = invoice_phone;
    }

    public void setInvoice_type(InvoiceType invoice_type) {
        this.invoice_type = invoice_type;
    }

    @Override
    public HashMap<String, String> toMap() {
        // Sized for up to six entries; the capacity of 20 only sets the starting table size.
        HashMap<String, String> map = new HashMap<>(20);

        if (!TextUtils.isEmpty(invoice_name)) {
            map.put("invoice_name",invoice_name);
        }

        if (!TextUtils.isEmpty(express_tax_no)) {
            map.put("express_tax_no", express_tax_no);
        }

        if (!TextUtils.isEmpty(invoice_address)) {
            map.put("invoice_address", invoice_address);
        }

        if (!TextUtils.isEmpty(invoice_consignee)) {
            map.put("invoice_consignee", invoice_consignee);
        }

        if (!TextUtils.isEmpty(invoice_phone)) {
            map.put("invoice_phone", invoice_phone);
        }

        // Always sent, even when no other field is set, so an empty instance yields a one-entry
        // map.
        map.put("invoice_type", invoice_type.getType() + "");

        return map;
    }

    /**
     * 转换为联系人发票参数
     */
    public ContactInvoiceParams toContactInvoiceParams(){
        // Copies values across under the contact type's own names: address becomes address,
        // consignee becomes name and phone becomes phone. Nulls are passed through unchanged
        // instead of being skipped.
        ContactInvoiceParams params = new ContactInvoiceParams();
        params.setInvoice_name(invoice_name);
        params.setExpress_tax_no(express_tax_no);
        params.setAddress(invoice_address);
        params.setName(invoice_consignee);
        params.setPhone(invoice_phone);
        // The enum is reduced to its int code here, because the contact params hold a plain
        // number.
        params.setInvoice_type(invoice_type.getType());
        // Fixed type 1 on every conversion.
        params.setType(1);
        return params;
    }
}
