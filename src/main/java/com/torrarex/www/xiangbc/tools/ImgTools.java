package com.torrarex.www.xiangbc.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.torrarex.www.xiangbc.util.Dog;

/**
 * Image helpers.
 */
public class ImgTools {

    /**
     * Downloads an image and saves it to the gallery.
     */
    public static class DonwloadSaveImg {
        private static final String TAG = DonwloadSaveImg.class.getSimpleName();

        /**
         * Downloads on a background thread (Glide), inserts the picture into the gallery, then
         * tells the user on the main thread whether it was saved.
         */
        public static void donwloadImg(Context context, final String url) {
            final Context appContext = context.getApplicationContext();
            new Thread(() -> {
                boolean saved = false;
                try {
                    Bitmap bitmap = Glide.with(appContext).asBitmap().load(url).submit().get();
                    String title = "img_" + System.currentTimeMillis();
                    saved = MediaStore.Images.Media.insertImage(appContext.getContentResolver(), bitmap, title, title) != null;
                } catch (Exception e) {
                    Dog.e(TAG, "donwloadImg: " + e.getMessage());
                }
                final String message = saved ? "图片已保存到相册" : "图片保存失败";
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show());
            }, TAG).start();
        }
    }
}
