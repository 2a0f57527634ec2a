/*
 * Binds the current user's account to the Aliyun push service so pushes can target that user; the
 * class is a stateless static helper.
 */
package com.torrarex.www.xiangbc.push;

import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.torrarex.www.xiangbc.constant.AppConfigs;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.util.Dog;

//阿里云推送
public class AliPushManager {
    public static void aliPushBindAccount() {
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        //绑定推送账号，演示环境加test前缀区分
        String userGid = AppConfigs.IS_DEMO ? "test" + UserManager.getUserGid() : UserManager.getUserGid();
        // The check uses the unprefixed gid, so an empty gid skips binding even in demo, where the
        // prefixed id would be just test.
        if (!TextUtils.isEmpty(UserManager.getUserGid())) {
            // The callback only logs the outcome; a failure is not retried here.
            pushService.bindAccount(userGid, new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    Dog.e("bindAccount:onSuccess", "s:" + s);

                }

                @Override
                public void onFailed(String s, String s1) {
                    Dog.e("bindAccount:onFailed", "s:" + s + "     ，s1：" + s1);
                }
            });
        }
    }

}
