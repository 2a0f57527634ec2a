/*
 * Shares a WeChat mini-program card into a WeChat chat. Glide loads the thumbnail URL as a bitmap
 * in the background, and only once it arrives does the callback create and register the WeChat
 * API, build the mini-program object and message, and send the request. The thumbnail is turned
 * into bytes by first encoding it as PNG, then stepping JPEG quality down until it fits a byte
 * limit.
 */
package com.torrarex.www.xiangbc.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torrarex.www.xiangbc.constant.AppConfigs;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

/*
分享微信小程序到微信会话
 */

public class WXShareUtils
{
    /**
     * @param webUrl 低版本微信
     */
    public static void sendToMicroApp(
            final Context context,
            final String appId,  // 公众账号ID
            final String webUrl,  // 低版本微信
            final String path,  // 需要跳转的页面
            final String userName,  // 需要跳转的原始ID
            final String title,  // 分享的标题
            final String description, // 分享的描述
            final String thumpUrl // 资源缩略图
    )
    {
        // Only exceptions raised while building and starting the Glide request reach this catch;
        // the share itself runs later, inside the callback.
        try
        {
            Glide.with(context)
                    .asBitmap()
                    .load(thumpUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition)
                        {
                            // The API object is created and registered on each share, and only
                            // after the thumbnail bitmap is ready.
                            IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
                            api.registerApp(appId);

                            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                            miniProgramObj.webpageUrl = webUrl;
                            miniProgramObj.miniprogramType = AppConfigs.IS_DEMO ? 2 : 0; //正式版:0，测试版:1，体验版:2
                            miniProgramObj.userName = userName;
                            miniProgramObj.path = path;
                            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                            msg.title = title;
                            msg.description = description;
                            // The limit is 32 * 1024 = 32768 bytes; the bitmap is not recycled on
                            // this path.
                            msg.thumbData = getBytesFromCompressBitmap(bitmap, 32*1024);

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // The transaction id is "miniProgram" followed by the current time in
                            // milliseconds, so two shares get the same id only if sent in the same
                            // millisecond.
                            req.transaction = String.format(Locale.getDefault(), "miniProgram%d", System.currentTimeMillis());
                            req.message = msg;
                            req.scene = 0; //分享到：0会话、1朋友圈、2收藏
                            api.sendReq(req);
                        }
                    });
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ToastUtils.showLong("当前设备不支持微信分享");
        }
    }

    //压缩图片到目标大小的byte[]，并回收图片
    private static byte[] compressBitmapBytes2TargetSize(Bitmap desBitmap, int targetSize)
    {
        // The bitmap is recycled after encoding, so callers must not use it again.
        byte[] data = getBytesFromCompressBitmap(desBitmap, targetSize);//将图片压缩到数组中
        if (!desBitmap.isRecycled())
            desBitmap.recycle();
        return data;
    }

    //压缩图片的bytes
    private static byte[] getBytesFromCompressBitmap(Bitmap desBitmap, int targetSize)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first attempt is lossless PNG, where the quality argument has no effect; it is kept
        // when it already fits the target.
        desBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        if (bytes.length > targetSize)
        {
            int quality = 100;
            // Quality steps 95, 90, … down to 0, so there are at most 20 JPEG passes; if even
            // quality 0 is over the target, that last oversized array is returned.
            while ((bytes.length > targetSize) && (quality >= 5))
            {
                quality -= 5;
                if (quality < 0)
                    quality = 0;

                // Clearing the stream makes each pass measure only its own encoding.
                baos.reset();//重置baos即清空baos
                desBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                bytes = baos.toByteArray();
            }
        }

        try
        {
            baos.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return bytes;
    }
}
