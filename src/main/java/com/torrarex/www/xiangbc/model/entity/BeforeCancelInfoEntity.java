/*
 * Pre-cancellation info: a text, a refund money string and a list of string values.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.util.List;

public class BeforeCancelInfoEntity {
    public String text;
    public String cancelreturnmoney;
    public List<String> value;
}
