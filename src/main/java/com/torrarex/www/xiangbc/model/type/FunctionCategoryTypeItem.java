/*
 * Wraps every FunctionCategoryType in an item, in declaration order, using the TypeItem
 * constructor that takes no check flag.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.TypeItem;

import java.util.ArrayList;
import java.util.List;

public class FunctionCategoryTypeItem extends TypeItem <FunctionCategoryType>{
    private FunctionCategoryTypeItem(FunctionCategoryType type) {
        super(type);
    }

    public static List<FunctionCategoryTypeItem> items() {
        List<FunctionCategoryTypeItem> list = new ArrayList<FunctionCategoryTypeItem>();
        // values() returns a new array on each call, so the loop works on its own copy, and a new
        // category appears here without edits.
        FunctionCategoryType[] types = FunctionCategoryType.values();
        for(FunctionCategoryType type : types){
            list.add(new FunctionCategoryTypeItem(type));
        }
        return list;
    }
}
