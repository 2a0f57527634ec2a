/*
 * One quote group: its vehicles in values, a separate first entry, and an other_count number.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.io.Serializable;
import java.util.List;

public class AutoQuoteItemEntity implements Serializable {
    public List<AutoQuoteVehicleEntity> values;
    public AutoQuoteVehicleEntity first;

    public int other_count;
}
