/*
 * Carries one app-update record as public fields, nearly all strings, with flag values such as
 * isForce also kept as text rather than booleans.
 */
package com.torrarex.www.xiangbc.model.entity;

public class UpdateEntity {
    public String gid;
    public int add_time;
    public int update_time;
    public String status;
    public String version_code;
    public String versionName;
    public String updateContent;
    public String isSilent;
    public String isForce;
    public String isAutoInstall;
    public String isIgnorable;
    public String url;
    public String md5;
    public String size;
    public String ver_type;
    public String ver_app;

    /**
     * Lists all sixteen fields in declaration order. String fields are wrapped in single quotes
     * and a null one prints as 'null', while the two int times print bare, for example gid='null',
     * add_time=0.
     */
    @Override
    public String toString() {
        return "UpdateEntity{" +
                "gid='" + gid + '\'' +
                ", add_time=" + add_time +
                ", update_time=" + update_time +
                ", status='" + status + '\'' +
                ", version_code='" + version_code + '\'' +
                ", versionName='" + versionName + '\'' +
                ", updateContent='" + updateContent + '\'' +
                ", isSilent='" + isSilent + '\'' +
                ", isForce='" + isForce + '\'' +
                ", isAutoInstall='" + isAutoInstall + '\'' +
                ", isIgnorable='" + isIgnorable + '\'' +
                ", url='" + url + '\'' +
                ", md5='" + md5 + '\'' +
                ", size='" + size + '\'' +
                ", ver_type='" + ver_type + '\'' +
                ", ver_app='" + ver_app + '\'' +
                '}';
    }
}
