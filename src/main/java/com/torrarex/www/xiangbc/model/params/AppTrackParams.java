/*
 * Builds the parameters for an app tracking report from device identifiers, an ip/user-agent
 * string, an oaid and an activity type. imei and androidid are MD5-hashed and lowercased before
 * they are sent. Identifiers that are missing go out as "", so those keys are always present. The
 * users_gid entry is read from UserManager when the map is built, and the finished map is logged
 * through Dog.e before it is returned.
 */
package com.torrarex.www.xiangbc.model.params;

import android.text.TextUtils;

import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.IParams;
import com.torrarex.www.xiangbc.model.type.AppTrackAppType;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.MD5Util;

import java.util.HashMap;

/**
 * APP埋点请求参数
 */
public class AppTrackParams implements IParams {
    private final static String TAG = AppTrackParams.class.getSimpleName();

    private String users_gid; // APP用户唯一标识 (当前登录用户id)
    private String imei; // 设备唯一标识
    private String androidid; // ANDROID设备唯一标识
    private String ipua; // 请求ip及用户代理
    private String macAddress; // macaddress设备地址
    private String oaid; // 移动安全联盟

    private int os;
    // 0 时按跟踪类型上报
    private int active_type;


    public AppTrackParams() {}

    public void setOs(int os) {
        this.os = os;
    }

    public void setImei(String imeiStr) {
        imei = imeiStr;
    }

    public void setAndroidid(String androididStr) {
        androidid = androididStr;
    }

    public void setIpua(String ipuaStr) {
        ipua = ipuaStr;
    }

    public void setMacAddress(String addressStr) {
        macAddress = addressStr;
    }

    public void setOaid(String oaidStr) {
        oaid = oaidStr;
    }

    public void setActive_type(int type) {
        active_type = type;
    }

    public String getUsers_gid() {
        return users_gid;
    }

    public void setUsers_gid(String users_gid) {
        this.users_gid = users_gid;
    }

    @Override
    public HashMap<String, String> toMap() {
        HashMap<String, String> params = new HashMap<>();
        params.put("os", "0");
        // Only non-empty identifiers are hashed, because MD5Util is never given null or "". Empty
        // ones are sent as the empty string.
        params.put("imei", TextUtils.isEmpty(imei) ? "" : MD5Util.getMD5(imei).toLowerCase());
        params.put("androidid", TextUtils.isEmpty(androidid) ? "" : MD5Util.getMD5(androidid).toLowerCase());
        params.put("ipua", TextUtils.isEmpty(ipua) ? "" : ipua);
        params.put("oaid", TextUtils.isEmpty(oaid) ? "" : oaid);
        // A value of 0, which is also the default when setActive_type was never called, is
        // replaced by AppTrackAppType.TRACK.getType(). Any other value is sent as its decimal
        // text, for example 3 becomes "3".
        params.put("active_type", active_type == 0 ?  AppTrackAppType.TRACK.getType() + "" : active_type  + "");

        // The key is added only while UserManager reports a non-empty user gid, so an anonymous
        // report has no users_gid entry at all.
        if (!TextUtils.isEmpty(UserManager.getUserGid()) ) {
            params.put("users_gid", UserManager.getUserGid());
        }

        Dog.e(TAG, params.toString());
        return params;
    }

}
