/*
 * A total count plus a flat list of AutoQuoteVehicleEntity quote entries.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.io.Serializable;
import java.util.List;

public class AutoQuoteChildEntity implements Serializable {
    public int totalcount;
    public List<AutoQuoteVehicleEntity> list;
}
