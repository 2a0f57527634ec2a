// Stand-in for the app's customised TUIKit copy: loads an image (url, file or resource id) with Glide.
package com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideEngine {
    public static void loadImage(ImageView imageView, Object uri) {
        Glide.with(imageView.getContext()).load(uri).into(imageView);
    }
}
