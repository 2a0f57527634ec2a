/*
 * Wraps every AssessTagType constant in an item, in declaration order, giving the full tag list
 * for an assessment.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.TypeItem;

import java.util.ArrayList;
import java.util.List;

public class AssessTagItem extends TypeItem<AssessTagType>{

    private AssessTagItem(AssessTagType type) {
        super(type);
    }

    public static List<AssessTagItem> items() {
        List<AssessTagItem> types = new ArrayList<>();
        // The list follows values(), so a constant added to AssessTagType appears here without
        // edits; the one-argument TypeItem constructor passes no check flag.
        AssessTagType[] assessTagTypes = AssessTagType.values();
        for(AssessTagType type : assessTagTypes) {
            types.add(new AssessTagItem(type));
        }
        return types;
    }
}
