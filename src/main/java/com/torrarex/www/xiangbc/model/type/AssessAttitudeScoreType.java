/*
 * Attitude score with codes 1 (lowest) to 3 (highest) and a label each; getTypeByCode maps a
 * stored score back to a constant.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

public enum  AssessAttitudeScoreType implements IType {
    ATTITUDE_SCORE_BAD(1) {
        @Override
        public String getDes() {
            return "有待提升";
        }
    },
    ATTITUDE_SCORE_COMMONLY(2) {
        @Override
        public String getDes() {
            return "一般般";
        }
    },
    ATTITUDE_SCORE_VERY_GOOD(3) {
        @Override
        public String getDes() {
            return "很热情";
        }
    };

    private int mType;

    AssessAttitudeScoreType(int type) {
        this.mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();

    public static AssessAttitudeScoreType getTypeByCode(int code){
        for(AssessAttitudeScoreType type : AssessAttitudeScoreType.values()) {
            if(type.getType() == code) {
                return type;
            }
        }
        // An unmatched code, such as 0 or 4, falls back to the highest score,
        // ATTITUDE_SCORE_VERY_GOOD, so callers cannot detect an invalid score from the returned
        // constant.
        return ATTITUDE_SCORE_VERY_GOOD;
    }
}
