/*
 * Lists image thumbnails and opens a PictureSelector external preview of all images at the tapped
 * one. The host is either a Fragment or an Activity, set by the constructor used. getContext
 * prefers the Activity. Rows load the thumb URL and fall back to path, while the preview is built
 * from the paths.
 */
package com.torrarex.www.xiangbc.widget.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.manager.ImageLoader;
import com.torrarex.www.xiangbc.model.entity.ImageItemEntity;

import java.util.ArrayList;
import java.util.List;

public class ImagesBrowseListAdapter extends RecyclerView.Adapter<ImagesBrowseListAdapter.ImagePreviewHolder> {

    private List<ImageItemEntity> mEntities;
    /**
     * Only one of mFragment and mActivity is set, by whichever constructor runs.
     */
    private Fragment mFragment;
    private Activity mActivity;


    public ImagesBrowseListAdapter(Fragment mFragment, List<ImageItemEntity> entities) {
        this.mEntities = entities;
        this.mFragment = mFragment;
    }

    public ImagesBrowseListAdapter(Activity mActivity, List<ImageItemEntity> entities) {
        this.mEntities = entities;
        this.mActivity = mActivity;
    }

    @NonNull
    @Override
    public ImagePreviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against parent without attaching, as RecyclerView adds it itself.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.list_item_image_preview, parent, false);
        return new ImagePreviewHolder(inflate);
    }


    @Override
    public void onBindViewHolder(@NonNull ImagePreviewHolder holder, int position) {
        ImageItemEntity imageItemEntity = mEntities.get(position);
        // A null entity returns before any image load or click listener is set.
        if (imageItemEntity == null) return;
        // If both thumb and path are empty, no image is loaded.
        if (!TextUtils.isEmpty(imageItemEntity.thumb)) {
            ImageLoader.load(getContext(), imageItemEntity.thumb, holder.mIvImage);
        } else if (!TextUtils.isEmpty(imageItemEntity.path)) {
            ImageLoader.load(getContext(), imageItemEntity.path, holder.mIvImage);
        }
        holder.itemView.setOnClickListener(v -> {
            //打开外部预览窗口
            List<LocalMedia> selectList = getMediaList(mEntities);
            if (selectList.size() == 0) return;
            // The Activity is checked first. The Fragment is used only when no Activity was given.
            if (getActivity() != null) {
                PictureSelector.create(getActivity())
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(holder.getAdapterPosition(), selectList);
            } else if (getFragment() != null) {
                PictureSelector.create(getFragment())
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(holder.getAdapterPosition(), selectList);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mEntities == null ? 0 : mEntities.size();
    }

    /**
     * Creates one LocalMedia per entity, with a null path for null entities, so preview indices
     * line up with adapter positions. A null or empty input gives an empty list, which makes the
     * click handler return.
     */
    private List<LocalMedia> getMediaList(List<ImageItemEntity> imageItems) {
        List<LocalMedia> localMediaList = new ArrayList<>();
        if (imageItems == null || imageItems.size() == 0) return localMediaList;
        for (ImageItemEntity imageItemEntity : imageItems) {
            LocalMedia localMedia = new LocalMedia(imageItemEntity == null ? null : imageItemEntity.path, 0
                    , PictureMimeType.ofImage(), ".JPEG");
            localMediaList.add(localMedia);
        }
        return localMediaList;
    }

    /**
     * Returns the Activity if set, otherwise the Fragment's context. A Fragment not attached to a
     * host gives null.
     */
    public Context getContext() {
        if (mActivity != null) return mActivity;
        if (mFragment != null) return mFragment.getContext();
        return null;
    }


    public Fragment getFragment() {
        return mFragment;
    }

    public Activity getActivity() {
        return mActivity;
    }



    /**
     * Row holder whose ImageView is filled in by ButterKnife.bind in its constructor.
     */
    class ImagePreviewHolder extends RecyclerView.ViewHolder {

        ImageView mIvImage;

        ImagePreviewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
