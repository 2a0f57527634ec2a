/*
 * Builds the account choices the user picks from, with BANK_CARD first and ALI_PAY second; UNKNOWN
 * is never offered.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.TypeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * [账户类型]
 *
 */
public class AccountTypeItem extends TypeItem<AccountType> {
    private AccountTypeItem(AccountType type, boolean needCheck) {
        super(type, needCheck);
    }

    /**
     * 获取账户类型列表
     */
    public static List<AccountTypeItem> items(AccountType currentCheck) {
        // Each item's flag is true only when its constant is identical to currentCheck, so passing
        // null or UNKNOWN leaves every flag false.
        List<AccountTypeItem> accountTypeItems = new ArrayList<AccountTypeItem>();
        accountTypeItems.add(new AccountTypeItem(AccountType.BANK_CARD, AccountType.BANK_CARD == currentCheck));
        accountTypeItems.add(new AccountTypeItem(AccountType.ALI_PAY, AccountType.ALI_PAY == currentCheck));
        return accountTypeItems;
    }

}
