/*
 * Extends GetuiEntity with the demand and quotation ids plus the order status, charter type and
 * demand type codes, and marks it Serializable.
 */
package com.torrarex.www.xiangbc.model.entity.push;

import com.torrarex.www.xiangbc.model.entity.GetuiEntity;

import java.io.Serializable;

public class PushOrderDetailEntity extends GetuiEntity implements Serializable {

    public String demand_gid;
    public String quotation_gid;
    public String quotation_other_gid;
    public int order_status;
    public int chartered_type;
    public int demand_type;

}
