/*
 * Builds the selectable rows for the fixed-mileage order options, one per
 * FullDayUseCreateOrderType.
 */
package com.torrarex.www.xiangbc.model.entity;

import com.torrarex.www.xiangbc.model.TypeItem;

import java.util.ArrayList;
import java.util.List;

public class FullDayUseCreateOrderTypeItem extends TypeItem<FullDayUseCreateOrderType> {

    private FullDayUseCreateOrderTypeItem(FullDayUseCreateOrderType type, boolean selected) {
        super(type, selected);
    }

    /**
     * Marks a row selected when its code equals useType; useType 3 selects only TWO_HOUR, while
     * useType 1 selects none because no constant has code 1.
     */
    public static List<FullDayUseCreateOrderTypeItem> items(int useType) {
        List<FullDayUseCreateOrderTypeItem> items = new ArrayList<>();
        for (FullDayUseCreateOrderType type : FullDayUseCreateOrderType.items()) {
            items.add(new FullDayUseCreateOrderTypeItem(type, type.getType() == useType));
        }
        return items;
    }
}
