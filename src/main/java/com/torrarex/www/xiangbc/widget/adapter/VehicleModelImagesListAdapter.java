/*
 * Shows vehicle model images from ImageItemEntity entries in a RecyclerView and loads each row's
 * picture through ImageLoader. Tapping a row turns every entry into a LocalMedia and opens
 * PictureSelector's full-screen preview at the tapped position. The Fragment supplies the Context
 * for inflation and image loading, and it is also the host for the preview.
 */
package com.torrarex.www.xiangbc.widget.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.manager.ImageLoader;
import com.torrarex.www.xiangbc.model.entity.ImageItemEntity;

import java.util.ArrayList;
import java.util.List;

public class VehicleModelImagesListAdapter extends RecyclerView.Adapter<VehicleModelImagesListAdapter.VehicleModelImageHolder> {
    private List<ImageItemEntity> mEntities;

    private Fragment mFragment;

    public VehicleModelImagesListAdapter(Fragment fragment, List<ImageItemEntity> entities) {
        mEntities = entities;
        mFragment = fragment;
    }

    @Override
    public VehicleModelImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the fragment's context rather than the parent's, so the adapter needs a
        // fragment that can return a context.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.list_item_vehicl_model_image, parent, false);
        return new VehicleModelImageHolder(view);
    }

    @Override
    public void onBindViewHolder(VehicleModelImageHolder holder, int position) {
        ImageItemEntity item = mEntities.get(position);
        // A null entry is skipped here but still counts in getItemCount.
        if (item == null) {
            return;
        }

        // The thumb is preferred over the full path; if both are empty, no load is started.
        if (!TextUtils.isEmpty(item.thumb)) {
            ImageLoader.load(getContext(), item.thumb, holder.mIvImage);
        } else if (!TextUtils.isEmpty(item.path)) {
            ImageLoader.load(getContext(), item.path, holder.mIvImage);
        }

        holder.itemView.setOnClickListener(view -> {
            // The list is rebuilt from all entries on each tap with one entry per position, so the
            // adapter position picks out the tapped image in the preview.
            List<LocalMedia> medias = getMediaList(mEntities);
            if (medias.size() == 0) {
                return;
            }

            if (getFragment() != null) {
                PictureSelector.create(getFragment())
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(holder.getAdapterPosition(), medias);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mEntities == null ? 0 : mEntities.size();
    }

    class VehicleModelImageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView mIvImage;

        VehicleModelImageHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    private List<LocalMedia> getMediaList(List<ImageItemEntity> entities) {
        List<LocalMedia> localMedias = new ArrayList<>();

        if (entities == null || entities.size() == 0) {
            return localMedias;
        }

        for (ImageItemEntity entity : entities) {
            // Every entry uses its path (null for a null entry) and is passed as an image with 0L
            // and ".JPEG", whatever the file is.
            localMedias.add(new LocalMedia(entity == null ? null : entity.path, 0L, PictureMimeType.ofImage(), ".JPEG"));
        }

        return localMedias;
    }

    public Context getContext() {
        // Null when no fragment was given; otherwise whatever the fragment returns.
        return mFragment != null ? mFragment.getContext() : null;
    }

    public Fragment getFragment() {
        return mFragment;
    }
}
