/*
 * One quote group: a leading vehicle, further vehicles, and other_count more.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.util.List;

public class NetHailingQuoteItemEntity {
    public AutoQuoteVehicleEntity first;
    public List<AutoQuoteVehicleEntity> values;

    public int other_count;
}
