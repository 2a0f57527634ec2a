/*
 * Builds the selectable list of use types for a picker, marking at most one of them as selected.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.TypeItem;

import java.util.ArrayList;
import java.util.List;

public class UseTypeItem extends TypeItem<UseType> {

    private UseTypeItem(UseType type, boolean isSelect) {
        super(type, isSelect);
    }

    /**
     * With defaultType 2 only ROUND_TRIP is selected; an unmatched code maps to UNKNOWN, which is
     * skipped, so no item is selected.
     */
    public static List<UseTypeItem> items(int defaultType) {
        UseType defaultUseType = UseType.getTypeByCode(defaultType);
        List<UseTypeItem> items = new ArrayList<>();
        for (UseType type : UseType.values()) {
            if (type != UseType.UNKNOWN) {
                items.add(new UseTypeItem(type, type == defaultUseType));
            }
        }
        return items;
    }
}
