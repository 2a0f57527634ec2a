/*
 * Holds the details of one withdrawal account (card gid, account type, number, holder, bank name,
 * area and branch address) and turns them into either a request parameter map or an
 * AccountDetailEntity. toMap adds only the fields that are set and non-empty, so anything unset is
 * left out of the request rather than sent blank. toAccountDetailEntity copies every field as it
 * stands, nulls included, but it needs number_type to be set first.
 */
package com.torrarex.www.xiangbc.model.params;

import android.text.TextUtils;

import com.torrarex.www.xiangbc.model.IParams;
import com.torrarex.www.xiangbc.model.entity.AccountDetailEntity;
import com.torrarex.www.xiangbc.model.type.AccountType;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 提现账户信息
 */
public class AccountParams implements IParams, Serializable {
    /**
     * Sent under the key "card_gid" by toMap and copied into the entity's gid field; it can be set
     * but has no getter.
     */
    private String card_gid;
    private AccountType number_type; // 提现账户类型
    private String card_number; // 提现账户号码
    private String cardholder; // 持卡人
    private String bank_name; // 银行名称
    private String belong_area; // 银行所在地区
    private String open_bank_add; // 开户行地址

    public AccountParams() {
    }

    public void setCard_gid(String card_gid) {
        this.card_gid = card_gid;
    }

    public void setNumber_type(AccountType number_type) {
        this.number_type = number_type;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public void setCardholder(String cardholder) {
        this.cardholder = cardholder;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBelong_area(String belong_area) {
        this.belong_area = belong_area;
    }

    public void setOpen_bank_add(String open_bank_add) {
        this.open_bank_add = open_bank_add;
    }

    public String getCard_number() {
        return card_number;
    }

    public String getCardholder() {
        return cardholder;
    }

    public AccountType getNumber_type() {
        return number_type;
    }

    public String getBank_name() {
        return bank_name;
    }

    @Override
    public HashMap<String, String> toMap() {
        HashMap<String, String> params = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so either one leaves the key out. An
        // instance with nothing set yields an empty map.
        if (!TextUtils.isEmpty(card_gid)) {
            params.put("card_gid", card_gid);
        }
        if (number_type != null) {
            // The account type is sent as the string from its getCode(), not as the type object
            // itself.
            params.put("number_type", number_type.getCode());
        }
        if(!TextUtils.isEmpty(card_number)) {
            params.put("card_number", card_number);
        }
        if(!TextUtils.isEmpty(cardholder)) {
            params.put("cardholder", cardholder);
        }
        if(!TextUtils.isEmpty(belong_area)) {
            params.put("belong_area", belong_area);
        }
        if(!TextUtils.isEmpty(open_bank_add)) {
            params.put("open_bank_add", open_bank_add);
        }
        if(!TextUtils.isEmpty(bank_name)) {
            params.put("bank_name", bank_name);
        }
        return params;
    }

    public AccountDetailEntity toAccountDetailEntity() {
        AccountDetailEntity entity = new AccountDetailEntity();
        entity.gid = card_gid;
        // getCode() is called here with no null check, so setNumber_type must have been called
        // before this method. String fields are copied even when null or empty, unlike in toMap.
        entity.number_type = number_type.getCode();
        entity.card_number = card_number;
        entity.cardholder = cardholder;
        entity.bank_name = bank_name;
        entity.belong_area = belong_area;
        entity.open_bank_add = open_bank_add;

        return entity;
    }
}
