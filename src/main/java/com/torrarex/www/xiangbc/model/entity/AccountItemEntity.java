/*
 * Bank account list entry that copies itself into either an AccountDetailEntity or an
 * AccountParams request object. toAccountDetailEntity copies the identifying and location fields
 * one-to-one and leaves add_time behind. toAccountParams carries the same values, but stores gid
 * as the card gid and converts number_type.
 */
package com.torrarex.www.xiangbc.model.entity;

import com.torrarex.www.xiangbc.model.params.AccountParams;
import com.torrarex.www.xiangbc.model.type.AccountType;

import java.io.Serializable;

public class AccountItemEntity implements Serializable {
    public String gid;//主键
    public String number_type;//账号类型 个人、企业账户（参见账号类型枚举）
    public String cardholder;//持卡人
    public String card_number;//银行账号
    public String bank_name;//银行名称
    public long add_time;//添加时间

    /**
     * These two are private, so code outside this class sees them only through the two conversion
     * methods below.
     */
    private String belong_area;//归属地
    private String open_bank_add;//开户地

    public AccountDetailEntity toAccountDetailEntity() {
        AccountDetailEntity accountDetailEntity = new AccountDetailEntity();
        accountDetailEntity.gid = this.gid;
        accountDetailEntity.number_type = this.number_type;
        accountDetailEntity.cardholder = this.cardholder;
        accountDetailEntity.card_number = this.card_number;
        accountDetailEntity.bank_name = this.bank_name;
        accountDetailEntity.belong_area = this.belong_area;
        accountDetailEntity.open_bank_add = this.open_bank_add;
        return accountDetailEntity;
    }

    public AccountParams toAccountParams() {
        AccountParams accountParams = new AccountParams();
        accountParams.setCard_gid(gid);
        // This is the only value not copied as-is: the string code is turned into an AccountType
        // before it is set.
        accountParams.setNumber_type(AccountType.getTypeByCode(number_type));
        accountParams.setCard_number(card_number);
        accountParams.setCardholder(cardholder);
        accountParams.setBank_name(bank_name);
        accountParams.setBelong_area(belong_area);
        accountParams.setOpen_bank_add(open_bank_add);
        return accountParams;
    }
}
