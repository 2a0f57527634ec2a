/*
 * Shows picked media as rows followed by a trailing add tile, holding at most 8 picks in the tile
 * logic. Rows at positions below the list size preview a picture with a delete button. The row at
 * position equal to the list size is the add tile, which exists only while fewer than 8 items are
 * held. Tapping the tile checks the storage read permission, may show a prompt dialog first, then
 * opens the PictureSelector gallery for the fragment with the current picks preset, returning
 * under the constructor's request code. Picked items are merged back through addList. The
 * fragment's context is used for loading, dialogs and permission checks, so it must be attached.
 */
package com.torrarex.www.xiangbc.widget.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.manager.ImageLoader;
import com.torrarex.www.xiangbc.model.type.BtnType;
import com.torrarex.www.xiangbc.model.type.PermissionType;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.tencent.qcloud.tim.uikit.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

/**
 * 图片选择列表Adapter，末尾带一个添加按钮
 *
 */

public class ImagesSelectListAdapter<T extends LocalMedia> extends RecyclerView.Adapter<ImagesSelectListAdapter<T>.ImageHolder> {

    // 添加按钮和图片预览标记
    private static final int TYPE_ADD = 1;
    /**
     * Both types come only from position in getItemViewType, never from the data.
     */
    private static final int TYPE_PREVIEW = 2;


    /**
     * Backing list of picked media, starting empty; getList hands out this same instance and
     * gotoSelectImage passes it as the preselection.
     */
    private List<LocalMedia> mList = new ArrayList<>();

    private Fragment mFragment;
    private int mRequestCode;

    /**
     * The fragment supplies the context and launches the picker; requestCode is what the picker
     * result comes back under.
     */
    public ImagesSelectListAdapter(@NonNull Fragment fragment, int requestCode) {

        mFragment = fragment;
        mRequestCode = requestCode;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both row types inflate the same layout into the same holder class, so each branch of
        // onBindViewHolder sets the delete button's visibility itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_image, parent, false);
        ImageHolder holder = new ImageHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, @SuppressLint("RecyclerView") int position) {
        // With 3 items, positions 0 to 2 are previews and position 3 is the add tile.
        int type = getItemViewType(position);
        if (type == TYPE_ADD) {
            holder.mLlDel.setVisibility(View.GONE);
            holder.mIvImage.setImageResource(R.drawable.ic_add_photo);
            holder.mIvImage.setOnClickListener(v -> {
                addImage2();
            });
        } else if (type == TYPE_PREVIEW) {
            holder.mLlDel.setVisibility(View.VISIBLE);
            holder.mLlDel.setOnClickListener(v -> {
                // The position is read at click time because earlier removals shift rows before
                // they rebind; NO_POSITION means the row is being removed, so the click is
                // ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                mList.remove(adapterPosition);
                notifyItemRemoved(adapterPosition);
                // A full list of 8 showed no add tile; it comes back as the last row.
                if (getListSize() == 7) {
                    // The list size is 7 here, so the returning add tile goes in at position 7.
                    notifyItemInserted(getListSize());
                }
                // Marks rows from the removed index as changed, using the new list size as the
                // count, so shifted preview rows rebind with their new data.
                notifyItemRangeChanged(adapterPosition, getListSize());

            });

            // Loads the item at the bound position through the fragment's context.
            ImageLoader.load(getFragment().getContext(), mList.get(position), holder.mIvImage);
            holder.itemView.setOnClickListener(v -> {
                // 预览
                previewImage(holder.getAdapterPosition(), mList);
            });

        }

    }


    @Override
    public int getItemCount() {
        // One extra slot is kept for the add tile while under 8 items: 0 items give 1 row, 7 give
        // 8, and 8 give 8 with no tile.
        if (mList == null) {
            return 0;
        } else {
            if (mList.size() < 8) {
                return mList.size() + 1; // 手动添加一个表示+
            } else {
                return mList.size();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the trailing tile has position equal to the list size; at 8 items the count is 8,
        // so position 8 never occurs.
        if (position == getListSize()) {
            return TYPE_ADD;
        } else {
            return TYPE_PREVIEW;
        }

    }

    public Fragment getFragment() {
        return mFragment;
    }

    /**
     * Returns the live list; changes made through it send no notification to the RecyclerView.
     */
    public List<LocalMedia> getList() {
        return mList;
    }

    /**
     * Paths come out in list order, and the result is empty when nothing is picked.
     */
    public List<String> getPaths() {
        List<String> list = new ArrayList<>();
        if (mList == null) {
            return list;
        }

        for (LocalMedia tmp :
                mList) {
            list.add(tmp.getPath());
        }
        return list;
    }

    /**
     * Appends each incoming item whose path is not yet held, keeping order. Items already added
     * from the same call count as held, so [a,b] plus [b,c,c] gives [a,b,c]. A null list only
     * triggers the refresh. No cap is applied here, so more than 8 items show with no add tile.
     */
    public void addList(List<LocalMedia> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        if (list != null) {
            for (LocalMedia tmp :
                    list) {
                //去除已经存在的
                if (isContains(mList, tmp.getPath())) {
                    continue;
                }

                mList.add(tmp);
            }

        }
        notifyDataSetChanged();
    }

    /**
     * Empties the picks, leaving only the add tile after the full refresh.
     */
    public void clear() {
        if (mList == null) {
            return;
        }
        mList.clear();

        notifyDataSetChanged();
    }


    /**
     * 是否包含path
     *
     * @param list 列表
     * @param path 文件路径
     * @return 是否包含
     */
    private boolean isContains(List<LocalMedia> list, String path) {
        if (list == null || list.size() == 0) {
            return false;
        }
        List<String> tmpList = new ArrayList<>();
        for (LocalMedia tmp :
                list) {
            tmpList.add(tmp.getPath());
        }
        return tmpList.contains(path);
    }

    /**
     * Inner holder tied to its adapter instance; its fields are filled by the ButterKnife binding,
     * and mTvDuration is bound but not set by this adapter.
     */
    class ImageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        ImageView mIvImage;
        @BindView(R.id.tv_duration)
        TextView mTvDuration;
        @BindView(R.id.ll_del)
        LinearLayout mLlDel;

        ImageHolder(View view) {
            super(view);
            // Binding runs in the constructor so the fields exist before onBindViewHolder uses
            // them.
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Empty hook that a subclass can override; it does nothing here.
     */
    protected void onPermissionCheck(PermissionType type, Fragment fragment) {

    }

    /**
     * Null-safe size used for all position math in this adapter.
     */
    private int getListSize() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * If storage read is not granted, the gallery opens only from the dialog's listener; otherwise
     * it opens directly. requireNonNull throws if the fragment has no context.
     */
    private void addImage2() {
        if (!PermissionUtils.checkPermission(getFragment().getContext(), "android.permission.READ_EXTERNAL_STORAGE")) {
            DialogUtils.showSimpleDialog(
                    Objects.requireNonNull(getFragment().getContext()),
                    "\u5373\u5c06\u7533\u8bf7\u60a8\u7684\u76f8\u518c\u548c\u6587\u4ef6\u6743\u9650\uff0c\u7528\u4e8e\u56fe\u7247\u4e0a\u4f20\uff0c\u7528\u4e8e\u4fe1\u606f\u53cd\u9988\u8bc1\u660e\uff0c\u662f\u5426\u7533\u8bf7\uff1f",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoSelectImage(getFragment(), getList(), getRequestCode());
                        }
                    });
        } else {
            gotoSelectImage(getFragment(), getList(), getRequestCode());
        }
    }


    /**
     * Offers take photo and select photo; the camera choice checks CAMERA, and the gallery choice
     * follows the same path as addImage2.
     */
    private void addImage() {
        DialogUtils.selectOperation(getFragment().getContext(), Arrays.asList(BtnType.TAKE_PHOTO, BtnType.SELECT_PHOTO), (index, type) -> {
            switch (type) {
                case TAKE_PHOTO:
                    if (!PermissionUtils.checkPermission(getFragment().getContext(), "android.permission.CAMERA")) {
                        DialogUtils.showSimpleDialog(
                                Objects.requireNonNull(getFragment().getContext()),
                                "\u5373\u5c06\u7533\u8bf7\u60a8\u7684\u6444\u50cf\u673a\u548c\u5b58\u50a8\u6743\u9650\uff0c\u7528\u4e8e\u62cd\u7167\u56fe\u7247\u4e0a\u4f20\uff0c\u7528\u4e8e\u4fe1\u606f\u53cd\u9988\u8bc1\u660e\uff0c\u662f\u5426\u7533\u8bf7\uff1f",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        gotoTakePhoto(getFragment(), getRequestCode());
                                    }
                                });
                    } else {
                        gotoTakePhoto(getFragment(), getRequestCode());
                    }

                    break;
                case SELECT_PHOTO:
                    if (!PermissionUtils.checkPermission(getFragment().getContext(), "android.permission.READ_EXTERNAL_STORAGE")) {
                        DialogUtils.showSimpleDialog(
                                Objects.requireNonNull(getFragment().getContext()),
                                "\u5373\u5c06\u7533\u8bf7\u60a8\u7684\u76f8\u518c\u548c\u6587\u4ef6\u6743\u9650\uff0c\u7528\u4e8e\u56fe\u7247\u4e0a\u4f20\uff0c\u7528\u4e8e\u4fe1\u606f\u53cd\u9988\u8bc1\u660e\uff0c\u662f\u5426\u7533\u8bf7\uff1f",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        gotoSelectImage(getFragment(), getList(), getRequestCode());
                                    }
                                });
                    } else {
                        gotoSelectImage(getFragment(), getList(), getRequestCode());
                    }


                    break;
                default:
                    break;
            }
        });
    }


    private void previewImage(int position, List<LocalMedia> list) {

        // Opens the picker's preview over the given list starting at position.
        PictureSelector.create(getFragment())
                .externalPicturePreview(position, list);
    }


    /**
     * Opens an image-only gallery allowing 1 to 8 picks, with no camera tile or crop, with
     * compression on and 160 by 160 thumbnails. The preset list makes current picks show as
     * selected, and the result returns under requestCode.
     */
    final void gotoSelectImage(Fragment fragemnt, List<LocalMedia> list, int requestCode) {
        PictureSelector.create(fragemnt)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(8)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(false)
                .enableCrop(false)
                .compress(true)
                .glideOverride(160, 160)
                .previewEggs(true)
                .hideBottomControls(true)
                .selectionMedia(list)
                .forResult(requestCode);
    }


    /**
     * The permission's type value serves as the request code. When write storage is not granted,
     * this only requests it and returns without opening the camera, so the user must tap again
     * after granting.
     */
    final void gotoTakePhoto(Fragment fragemnt, int requestCode) {

        final PermissionType type = PermissionType.WRITE_EXTERNAL_STORAGE;

        // getActivity returns null once the fragment is detached.
        if (ContextCompat.checkSelfPermission(fragemnt.getActivity(),
                type.getPermission()) != PERMISSION_GRANTED) {
            fragemnt.requestPermissions(new String[]{type.getPermission()}, type.getType());
        } else {
            fragemnt.requestPermissions(new String[]{type.getPermission()}, type.getType());
            // 拍照
            PictureSelector.create(fragemnt)
                    .openCamera(PictureMimeType.ofAll())
                    .maxSelectNum(8)
                    .minSelectNum(1)
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .isCamera(true)
                    .enableCrop(false)
                    .compress(true)
                    .glideOverride(160, 160)
                    .hideBottomControls(true)
                    .forResult(requestCode);
        }

    }


    /**
     * Exposes the request code the picker results return under, so it can be matched with the
     * result.
     */
    final int getRequestCode() {
        return mRequestCode;
    }
}
