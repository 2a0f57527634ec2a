/*
 * Builds one selectable row for each FullDayUseType.
 */
package com.torrarex.www.xiangbc.model.entity;

import com.torrarex.www.xiangbc.model.TypeItem;

import java.util.ArrayList;
import java.util.List;

public class FullDayUseTypeItem extends TypeItem<FullDayUseType> {

    private FullDayUseTypeItem(FullDayUseType type, boolean selected) {
        super(type, selected);
    }

    /**
     * Selects the row whose code equals useType, so 1 selects MY_SELF, while a code outside 1 to 4
     * leaves every row unselected; the private constructor makes this the only way to create rows
     * from outside.
     */
    public static List<FullDayUseTypeItem> items(int useType) {
        List<FullDayUseTypeItem> items = new ArrayList<>();
        for (FullDayUseType type : FullDayUseType.items()) {
            items.add(new FullDayUseTypeItem(type, type.getType() == useType));
        }
        return items;
    }
}
