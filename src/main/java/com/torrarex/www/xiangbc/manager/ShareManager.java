/*
 * Sends insurance share data to a WeChat mini program through WXShareUtils.sendToMicroApp. The
 * webpage URL, username, title, description and thumbnail come from the entity's xcx_share_info.
 * The two methods differ only in the fourth argument: the modify variant passes the list entity's
 * share_url, while the edit variant passes the share info's own path.
 */
package com.torrarex.www.xiangbc.manager;

import android.app.Activity;

import com.torrarex.www.xiangbc.model.entity.InsuranceInfoEntity;
import com.torrarex.www.xiangbc.model.entity.InsuranceListInfoEntity;
import com.torrarex.www.xiangbc.model.entity.InsuranceXcxShareInfoEntity;
import com.torrarex.www.xiangbc.util.WXShareUtils;

public class ShareManager {

    /**
     * 分享保险信息到微信小程序 - 修改
     *
     * @param context      Activity
     * @param shareEntity  InsuranceInfoEntity
     * @param insurEntity InsuranceListInfoEntity
     */
    public static void shareToWechatOfInsuranceModify(Activity context,
                                                   InsuranceInfoEntity shareEntity,
                                                   InsuranceListInfoEntity insurEntity) {
        // shareEntity and its xcx_share_info must be non-null, because the fields are read
        // directly when the call is built.
        InsuranceXcxShareInfoEntity shareInfo = shareEntity.xcx_share_info;
        // The fourth argument here is insurEntity.share_url, while every other value comes from
        // shareInfo.
        WXShareUtils.sendToMicroApp(
                context,
                "YOUR_WECHAT_APP_ID",
                shareInfo.webpageUrl,
                insurEntity.share_url,
                shareInfo.userName,
                shareInfo.title,
                shareInfo.description,
                shareInfo.thumbData);
    }

    /**
     * 分享保险信息到微信小程序 - 编辑
     *
     * @param context      Activity
     * @param shareEntity  InsuranceInfoEntity
     */
    public static void shareToWechatOfInsuranceEdit(Activity context,
                                                      InsuranceInfoEntity shareEntity) {
        InsuranceXcxShareInfoEntity shareInfo = shareEntity.xcx_share_info;
        // The fourth argument here is shareInfo.path, which is the only difference from the modify
        // variant.
        WXShareUtils.sendToMicroApp(
                context,
                "YOUR_WECHAT_APP_ID",
                shareInfo.webpageUrl,
                shareInfo.path,
                shareInfo.userName,
                shareInfo.title,
                shareInfo.description,
                shareInfo.thumbData);
    }

}
