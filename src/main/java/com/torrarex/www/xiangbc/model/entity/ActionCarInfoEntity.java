/*
 * Data holder for a promotion car's price, deposit, over text, included services, refund rule
 * image and passenger inclusions.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.util.List;

public class ActionCarInfoEntity {
    public String promotion_motorcar_gid;

    public String order_price;
    public String deposit;
    public String over_str;
    public String service_include;

    public String refund_rule_img;

    public List<String> passager_include;
}
