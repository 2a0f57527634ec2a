/*
 * Loads vehicle model images from the server into a list and opens a full-screen preview when a
 * row is tapped. getListAdapter creates the adapter with an empty list and keeps it in a field.
 * onRefresh fetches the images through XbcClient and passes them to the base list refresh. The
 * adapter's click handler turns its current rows into LocalMedia items for PictureSelector.
 * Load-more is ended after each response, so only one page is ever shown.
 */
package com.torrarex.www.xiangbc.ui.travel;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseListFragment;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntitiesObserver;
import com.torrarex.www.xiangbc.manager.ImageLoader;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.entity.ImageItemEntity;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆版型列表
 */
public class CarDisplayListFragment extends BaseListFragment<ImageItemEntity> {
    /**
     * Set only in getListAdapter; the refresh callbacks use it to end load-more.
     */
    private VehicleModelImagesListAdapter adapter;

    public static Fragment newInstance() {
        return new CarDisplayListFragment();
    }

    @Override
    protected BaseAdapter getListAdapter() {
        // Starts empty; rows arrive later through refreshListByData when the request returns.
        List<ImageItemEntity> list = new ArrayList<>();
        adapter = new VehicleModelImagesListAdapter(this, list);
        return adapter;
    }

    @Override
    protected void onEventGot(Event.EventType eventType) {

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        XbcClient.vehicleModelImagesList(new EntitiesObserver<ImageItemEntity>() {

            @Override
            protected void onGot(List<ImageItemEntity> obj, String msg, int totalCount) {
                // A null or empty result shows the empty-state view instead of replacing the rows.
                if (obj == null || obj.size() == 0) {
                    showNoDataView();
                } else {
                    refreshListByData(obj);
                }
                // Ended here on a result and again in onFinished, so load-more stays closed
                // however the request ends.
                adapter.loadMoreEnd();
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                adapter.loadMoreEnd();
            }
        });
    }

    /**
     * Draws one image per row and treats a row tap as a preview request; it registers itself as
     * its own item click listener.
     */
    private class VehicleModelImagesListAdapter extends BaseAdapter<ImageItemEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
        private Fragment mFragment;

        public VehicleModelImagesListAdapter(Fragment fragment, List<ImageItemEntity> list) {
            super(R.layout.list_item_vehicl_model_image2, list);
            mFragment = fragment;
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImageItemEntity item) {
            // Null rows are skipped. The thumbnail is preferred, and the full path is the
            // fallback; with neither, the image view is cleared.
            if (item == null) return;
            if (!TextUtils.isEmpty(item.thumb)) {
                //加载缩略图
                ImageLoader.load(CarDisplayListFragment.this.getContext(), item.thumb, (ImageView) helper.getView(R.id.iv_image), 0);
            } else if (!TextUtils.isEmpty(item.path)) {
                //加载原图
                ImageLoader.load(CarDisplayListFragment.this.getContext(), item.path, (ImageView) helper.getView(R.id.iv_image), 0);
            } else {
                Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_image));
                ((ImageView) helper.getView(R.id.iv_image)).setImageDrawable(null);
            }
        }

        //大图预览
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Preview items are built from every row's full path, not the thumbnail, so positions
            // line up with rows: with 5 rows, a tap at position 2 opens the third image.
            List<LocalMedia> list = getMediaList(getData());
            // Ignores taps when there is no data or the position falls outside the list.
            if (list.size() == 0 || position < 0 || position >= list.size()) return;
            if (mFragment != null) {
                PictureSelector.create(mFragment)
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(position, list);
            }
        }
    }

    /**
     * Turns each entity into an image LocalMedia that uses its full path. A null entity yields a
     * null path instead of being dropped, which keeps preview indexes aligned with adapter
     * positions. Null or empty input returns an empty list.
     */
    private List<LocalMedia> getMediaList(List<ImageItemEntity> list) {
        List<LocalMedia> mediaList = new ArrayList<>();
        if (list == null || list.size() == 0) return mediaList;
        for (ImageItemEntity entity : list) {
            mediaList.add(new LocalMedia(entity == null ? null : entity.path, 0L, PictureMimeType.ofImage(), ".JPEG"));
        }
        return mediaList;
    }
}
