/*
 * Maps a fixed set of Android runtime permissions to int codes, Chinese descriptions and manifest
 * permission strings. Each constant overrides getDes and getPermission, while the shared mType
 * field holds the code that getType returns. getTypeByCode turns a stored or received code back
 * into a constant and falls back to UNKNOWN, so callers never get null.
 */
package com.torrarex.www.xiangbc.model.type;

import android.Manifest;

import com.torrarex.www.xiangbc.model.IType;

/**
 * 权限枚举类
 */
public enum PermissionType implements IType {
    READ_EXTERNAL_STORAGE(100) {
        @Override
        public String getDes() {
            return "读取外部存储空间";
        }

        @Override
        public String getPermission() {
            return Manifest.permission.READ_EXTERNAL_STORAGE;
        }
    },
    CALL_PHONE(101) {
        @Override
        public String getDes() {
            return "拨打电话";
        }

        @Override
        public String getPermission() {
            return Manifest.permission.CALL_PHONE;
        }
    },
    READ_PHONE_STATE(102) {
        @Override
        public String getDes() {
            return "读取手机状态";
        }

        @Override
        public String getPermission() {
            return Manifest.permission.READ_PHONE_STATE;
        }
    },
    /**
     * The name says phone location, but the permission returned is the fine location one, not the
     * coarse one.
     */
    READ_PHONE_LOCATION(103) {
        @Override
        public String getDes() {
            return "读取手机定位";
        }

        @Override
        public String getPermission() {
            return Manifest.permission.ACCESS_FINE_LOCATION;
        }
    },
    WRITE_EXTERNAL_STORAGE(104) {
        @Override
        public String getDes() {
            return "写入外部存储空间";
        }

        @Override
        public String getPermission() {
            return Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
    },
    RECORD_AUDIO(105) {
        @Override
        public String getDes() {
            return "录音";
        }

        @Override
        public String getPermission() {
            return Manifest.permission.RECORD_AUDIO;
        }
    },

    UNKNOWN(-1) {
        @Override
        public String getDes() {
            return "未知权限";
        }

        @Override
        public String getPermission() {
            // This string is not an Android permission name; it only marks the fallback constant.
            return "unknown_permission";
        }
    },
    ;

    /**
     * Set once by the constructor from each constant's argument. The codes 100 to 105 and -1 are
     * all distinct, so a code lookup finds at most one match.
     */
    private int mType;

    PermissionType(int type) {
        mType = type;
    }


    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();

    public abstract String getPermission();

    public static PermissionType getTypeByCode(int type) {
        // Scans a fresh values() array in declaration order. For example 103 returns
        // READ_PHONE_LOCATION, while 106 or 0 match nothing and end at UNKNOWN; -1 also returns
        // UNKNOWN, by a direct match.
        for (PermissionType cType : PermissionType.values()) {
            if (cType.getType() == type) {
                return cType;
            }
        }
        return PermissionType.UNKNOWN;
    }
}
