// Stand-in for the update helper's UpdateInfo: what the app's parser made of its server's update reply.
package ezy.boost.update;

public class UpdateInfo {
    public boolean hasUpdate;
    public boolean isSilent;
    public boolean isForce;
    public boolean isAutoInstall;
    public boolean isIgnorable;
    public int versionCode;
    public String versionName;
    public String updateContent;
    public String url;
    public String md5;
    public long size;
}
