/*
 * Wraps each OrderCancelReasonType in a TypeItem so that a list of every reason can be built. The
 * constructor is private, so items come only from items().
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.TypeItem;

import java.util.ArrayList;
import java.util.List;

public class OrderCancelReasonTypeItem extends TypeItem<OrderCancelReasonType> {

    private OrderCancelReasonTypeItem(OrderCancelReasonType type) {
        super(type);
    }

    /**
     * Builds a new list on every call with one item per reason, eight in all, in declaration
     * order.
     */
    public static List<OrderCancelReasonTypeItem> items(){
        List<OrderCancelReasonTypeItem> items = new ArrayList<>();
        for (OrderCancelReasonType type : OrderCancelReasonType.values()) {
            items.add(new OrderCancelReasonTypeItem(type));
        }

        return items;
    }
}
