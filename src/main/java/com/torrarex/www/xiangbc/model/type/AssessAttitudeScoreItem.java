/*
 * Builds the three attitude-score choices, ordered from best to worst, which is the reverse of
 * their numeric codes.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.TypeItem;

import java.util.ArrayList;
import java.util.List;

public class AssessAttitudeScoreItem extends TypeItem<AssessAttitudeScoreType> {
    private AssessAttitudeScoreItem(AssessAttitudeScoreType type, boolean check) {
        super(type, check);
    }

    public static List<AssessAttitudeScoreItem> items(int currentCheck) {
        // currentCheck is compared with each constant's getType, so passing 3 flags
        // ATTITUDE_SCORE_VERY_GOOD, while 0 or any unused value leaves all three items unflagged.
        List<AssessAttitudeScoreItem> types = new ArrayList<>();
        types.add(new AssessAttitudeScoreItem(AssessAttitudeScoreType.ATTITUDE_SCORE_VERY_GOOD, AssessAttitudeScoreType.ATTITUDE_SCORE_VERY_GOOD.getType() == currentCheck));
        types.add(new AssessAttitudeScoreItem(AssessAttitudeScoreType.ATTITUDE_SCORE_COMMONLY, AssessAttitudeScoreType.ATTITUDE_SCORE_COMMONLY.getType() == currentCheck));
        types.add(new AssessAttitudeScoreItem(AssessAttitudeScoreType.ATTITUDE_SCORE_BAD, AssessAttitudeScoreType.ATTITUDE_SCORE_BAD.getType() == currentCheck));
        return types;
    }
}
