/*
 * Builds the two answer choices of AssessUserAppType for an assessment, yes first and then no.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.TypeItem;

import java.util.ArrayList;
import java.util.List;

public class AssessUseAppItem extends TypeItem<AssessUserAppType> {
    private AssessUseAppItem(AssessUserAppType type, boolean checked) {
        super(type, checked);
    }

    public static List<AssessUseAppItem> items(int currentChecked) {
        // Only the item whose code equals currentChecked is flagged; e.g. 2 flags
        // ASSESS_USER_APP_NO, and 0 flags neither.
        List<AssessUseAppItem> types = new ArrayList<>();
        types.add(new AssessUseAppItem(AssessUserAppType.ASSESS_USER_APP_YES, AssessUserAppType.ASSESS_USER_APP_YES.getType() == currentChecked));
        types.add(new AssessUseAppItem(AssessUserAppType.ASSESS_USER_APP_NO, AssessUserAppType.ASSESS_USER_APP_NO.getType() == currentChecked));
        return types;
    }

}
