/*
 * Holds the fields of a saved contact or invoice entry and turns them into the string map a
 * request posts. The setters only store values, and toMap reads every field at the moment it is
 * called, so all setters must run before it. Text fields go into the map under their own field
 * names. The two ints are written as decimal text.
 */
package com.torrarex.www.xiangbc.model.params;

import android.text.TextUtils;

import com.torrarex.www.xiangbc.model.IParams;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 类介绍：常用联系人/发票参数，type 0 为联系人，1 为发票
 */
public class ContactInvoiceParams implements IParams, Serializable {
    private String invoice_name;    //发票抬头
    private String express_tax_no;  //纳税人识别号
    private String address;         //邮寄地址
    private String name;            //联系人/收件人
    private String phone;           //联系电话
    private int invoice_type;       //1-普通发票2-增值税号
    private int type;               //0-联系人 1-发票

    public void setInvoice_name(String invoice_name) {
        this.invoice_name = invoice_name;
    }

    public void setExpress_tax_no(String express_tax_no) {
        this.express_tax_no = express_tax_no;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setInvoice_type(int invoice_type) {
        this.invoice_type = invoice_type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Empty texts are left out; type is always sent, invoice_type only for an invoice.
     */
    @Override
    public HashMap<String, String> toMap() {
        // The seven possible keys fit within this map's resize threshold, so filling it never
        // grows the table.
        HashMap<String, String> map = new HashMap<>(10);
        putIfNotEmpty(map, "invoice_name", invoice_name);
        putIfNotEmpty(map, "express_tax_no", express_tax_no);
        putIfNotEmpty(map, "address", address);
        putIfNotEmpty(map, "name", name);
        putIfNotEmpty(map, "phone", phone);
        // Zero is the int default, so an invoice_type that was never set is not sent; with
        // invoice_type 2 the map gets "invoice_type" → "2".
        if (invoice_type != 0) {
            map.put("invoice_type", invoice_type + "");
        }
        // Unlike invoice_type, a type of 0 is still sent, as "0".
        map.put("type", type + "");
        return map;
    }

    private static void putIfNotEmpty(HashMap<String, String> map, String key, String value) {
        // TextUtils.isEmpty is true for both null and "", so either one skips the key; a value
        // made only of spaces is still sent.
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }
}
