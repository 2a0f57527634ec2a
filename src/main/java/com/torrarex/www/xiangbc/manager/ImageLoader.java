/*
 * Wraps Glide calls that load images into ImageViews. Most overloads apply the shared getOptions
 * settings: a loading placeholder and error image, a fallback for null sources, caching of every
 * variant on disk, no memory cache, and a center crop. Other variants round the corners, use
 * fit-center, or apply no options at all. Avatar loading sets the default image itself when the
 * path is empty instead of calling Glide.
 */
package com.torrarex.www.xiangbc.manager;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.util.Dog;

public class ImageLoader {

    private final static String TAG = ImageLoader.class.getSimpleName();

    /**
     * 优先加载压缩后的图片，否则加载原图
     *
     * @param entity {@link LocalMedia}
     */
    public static void load(Context context, LocalMedia entity, ImageView imageView) {
        // A null entity is only logged, and the view keeps whatever image it had.
        if (entity == null) {
            Dog.e(TAG, "load: entity 为空");
            return;
        }
        // The compressed path wins and the original path is the fallback. With both empty, nothing
        // is loaded and the view is left as it was.
        if (!TextUtils.isEmpty(entity.getCompressPath())) {
            load(context, entity.getCompressPath(), imageView);
            return;
        }

        if (!TextUtils.isEmpty(entity.getPath())) {
            load(context, entity.getPath(), imageView);
            return;
        }
    }

    public static void load(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).apply(getOptions()).into(imageView);
    }

    /**
     * Java picks the int overload for resource ids and the Object overload for other sources. The
     * String, int and Object overloads all use getOptions.
     */
    public static void load(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).apply(getOptions()).into(imageView);
    }

    public static void load(Context context, Object resId, ImageView imageView) {
        Glide.with(context).load(resId).apply(getOptions()).into(imageView);
    }

    public static void loadNor(Context context, Object resId, ImageView imageView) {
        // No RequestOptions are applied, so Glide's defaults hold: no placeholder, no crop, and
        // memory caching on.
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 根据资源路径加载网络图片
     *
     * @param radius 圆角，为0时不做圆角
     */
    public static void load(Context context, String path, ImageView imageView, int radius) {
        // A radius of 0 uses getOptions2, which has no center crop and no fallback image. Any
        // other value becomes a RoundedCorners radius in pixels.
        if(radius == 0) {
            Glide.with(context).load(path).apply(getOptions2()).into(imageView);
        }else {
            RoundedCorners roundedCorners = new RoundedCorners(radius);
            // 通过RequestOptions扩展功能
            RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
            options.placeholder(R.drawable.loading_img_bg);
            options.error(R.drawable.loading_img_bg);
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.skipMemoryCache(true);
            Glide.with(context).load(path).apply(options).into(imageView);
        }
    }

    /**
     * 图文加载
     */
    public static void loadFitCenter(Context context, String path, ImageView imageView) {
        // Only a placeholder is set. There is no error image, caching uses Glide's defaults, and
        // fitCenter scales the whole image to fit inside the view.
        Glide.with(context).load(path).apply(new RequestOptions().placeholder(R.drawable.ic_loading_normal).fitCenter()).into(imageView);
    }

    public static void loadAvatar(Context context, String path, ImageView imageView) {
        loadAvatar(context, path, imageView, R.drawable.ic_avatar_default_r5);
    }

    /**
     * 根据资源路径加载头像并加载为圆角形
     *
     * @param defaultResource 路径为空或加载失败时显示的图片
     */
    public static void loadAvatar(Context context, String path, ImageView imageView, @DrawableRes int defaultResource) {
        // 需要将圆角值进行转换
        int radiusSmall = context.getResources().getDimensionPixelSize(R.dimen.radiusSmall);
        // An empty or null path shows the default image directly and never starts a Glide request.
        if(TextUtils.isEmpty(path)){
            imageView.setImageResource(defaultResource);
        }else {
            RoundedCorners roundedCorners = new RoundedCorners(radiusSmall);
            RequestOptions options = new RequestOptions();
            // CenterCrop runs before RoundedCorners, so the corners are cut on the final cropped
            // bitmap.
            options.transforms(new CenterCrop(), roundedCorners);
            options.placeholder(defaultResource);
            // The default image serves as both placeholder and error image, so it shows while
            // loading and when the load fails.
            options.error(defaultResource);
            options.fallback(defaultResource);
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.skipMemoryCache(true);
            Glide.with(context).load(path).apply(options).into(imageView);
        }
    }

    public static void load(Fragment fragment, String path, ImageView imageView) {
        // Binds the request to the fragment, so Glide follows that fragment's lifecycle rather
        // than a Context's.
        Glide.with(fragment).load(path).apply(getOptions()).into(imageView);
    }

    /**
     * 全局配置，统一加载格式，分别对应占位图，错误占位图，网络图片URL为空时显示的图片
     */
    private static RequestOptions getOptions() {
        // The error image shows when a load fails; the fallback shows when the source is null.
        // skipMemoryCache bypasses the memory cache, while DiskCacheStrategy.ALL keeps both the
        // source and transformed copies on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.loading_img_bg)
                .error(R.drawable.loading_img_bg)
                .fallback(R.drawable.img_avatar_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .centerCrop();
        return options;
    }

    /**
     * 只有占位图和错误占位图
     */
    public static RequestOptions getOptions2() {
        // Same as getOptions but without a fallback or crop, so the image keeps the scaling set on
        // the ImageView.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.loading_img_bg)
                .error(R.drawable.loading_img_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true);
        return options;
    }
}
