/*
 * Defines the trip use types; each constant carries an integer code, a short description and a
 * longer usage hint from its own overrides. getTypeByCode turns a stored code back into a constant
 * and returns UNKNOWN when nothing matches, so callers get a non-null value.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

public enum UseType implements IType {

    ONE_WAY_TRIP(1) {
        @Override
        public String getDes() {
            return "单程";
        }

        @Override
        public String getHint() {
            return "多用于：接飞机/送飞机、接火车/送火车、市区单趟、从A点单送到B点";
        }
    },

    ROUND_TRIP(2) {
        @Override
        public String getDes() {
            return "往返";
        }

        @Override
        public String getHint() {
            return "多用于：接送机往返、接火车往返、一来一回两趟、从A点到B点或返回B点";
        }
    },

    ONE_DAY_TRIP(3) {
        @Override
        public String getDes() {
            return "单日";
        }

        @Override
        public String getHint() {
            return "多用于：早上去下午回、市区/周边一日游、接送会议、婚宴、尾牙等一天行程";
        }
    },

    MULTI_DAY_TRIP(4) {
        @Override
        public String getDes() {
            return "多日";
        }

        @Override
        public String getHint() {
            return "多用于：多天会议用车、多日旅游包车、跨城多天接送、长途多日行程用车";
        }
    },

    /**
     * Code -1 lies outside the 1 to 4 range of the real types, and UseTypeItem leaves this
     * constant out of selectable lists.
     */
    UNKNOWN(-1) {
        @Override
        public String getDes() {
            return "未知用车类型";
        }

        @Override
        public String getHint() {
            return "未知用车类型";
        }
    }

    ;

    private int mType;

    UseType(int type) {
        this.mType = type;
    }

    // 根据值获取类型
    public static UseType getTypeByCode(int type) {
        // Scans constants in declaration order and returns the first whose code matches; for
        // example 3 returns ONE_DAY_TRIP, while 5 matches none and falls through to UNKNOWN.
        for (UseType vt : UseType.values()) {
            if (vt.getType() == type) {
                return vt;
            }
        }
        return UNKNOWN;
    }

    public abstract String getHint();

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();
}
