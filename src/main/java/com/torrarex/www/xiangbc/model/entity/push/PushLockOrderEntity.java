/*
 * Push payload that adds the order number, order and charter type codes and the city name to the
 * BaseExtEntity fields.
 */
package com.torrarex.www.xiangbc.model.entity.push;

public class PushLockOrderEntity extends BaseExtEntity {

    public String request_order;
    public int order_type;
    public int chartered_type;
    public String city_name;
}
