// Stand-in for PictureSelector 2.2 (com.luck.picture.lib): the full-screen preview, paging through images from a position.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

final class PicturePreviewDialog {

    static void show(Activity activity, int position, List<LocalMedia> medias) {
        final List<LocalMedia> list = medias == null ? new ArrayList<>() : new ArrayList<>(medias);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView counter = new TextView(activity);
        counter.setTextColor(Color.WHITE);
        counter.setPadding(24, 24, 24, 24);
        root.addView(counter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        TextView back = new TextView(activity);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        back.setPadding(24, 24, 24, 24);
        back.setOnClickListener(v -> dialog.dismiss());
        root.addView(back, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                LocalMedia media = list.get(index);
                String path = media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
                Glide.with(activity).load(path).into(image);
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                counter.setText((index + 1) + "/" + list.size());
            }
        });
        int start = Math.max(0, Math.min(position, list.size() - 1));
        pager.setCurrentItem(start);
        counter.setText(list.isEmpty() ? "" : (start + 1) + "/" + list.size());
        dialog.setContentView(root);
        dialog.show();
    }
}
