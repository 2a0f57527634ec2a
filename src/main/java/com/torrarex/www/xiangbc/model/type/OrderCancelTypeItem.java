/*
 * Builds the selectable list of the three OrderCancelType categories and marks the one that
 * matches a given selection.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.TypeItem;

import java.util.ArrayList;
import java.util.List;

public class OrderCancelTypeItem extends TypeItem<OrderCancelType>{

    private OrderCancelTypeItem(OrderCancelType type, boolean selected) {
        super(type, selected);
    }

    /**
     * The order is fixed as CANCEL_IN_RULE, NATURE, OTHER. An item is selected only when it is
     * identical to selectType, so a null selectType yields three unselected items.
     */
    public static List<OrderCancelTypeItem> items(OrderCancelType selectType){
        List<OrderCancelTypeItem> items = new ArrayList<>();
        items.add(new OrderCancelTypeItem(OrderCancelType.CANCEL_IN_RULE, selectType == OrderCancelType.CANCEL_IN_RULE));
        items.add(new OrderCancelTypeItem(OrderCancelType.NATURE, selectType == OrderCancelType.NATURE));
        items.add(new OrderCancelTypeItem(OrderCancelType.OTHER, selectType == OrderCancelType.OTHER));
        return items;
    }
}
