/*
 * Shows one image from a banner list. newInstance puts the whole URL list and this page's index
 * into the fragment arguments. initEventAndData copies them back into fields, and onViewCreated
 * uses those fields to load the URL at that index into the bound ImageView through ImageLoader.
 */
package com.torrarex.www.xiangbc.widget.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragment;
import com.torrarex.www.xiangbc.manager.ImageLoader;

import java.util.ArrayList;

public class BannerFragment extends BaseFragment {

    private static final String ARG_IMAGE_URLS_LIST = "ARG_IMAGE_URLS_LIST";
    private static final String ARG_CURRENT_IMAGE_POSITION = "ARG_CURRENT_IMAGE_POSITION";
    @BindView(R.id.iv_banner)
    ImageView mIvBanner;

    private ArrayList<String> mImageUrlsList = new ArrayList<>();
    private int mCurrentImagePosition;

    /**
     * Passing the data through the arguments Bundle, not fields, lets it come back when the system
     * re-creates the fragment.
     */
    public static BannerFragment newInstance(ArrayList<String> imageUrlsList, int currentIndex) {
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_IMAGE_URLS_LIST, imageUrlsList);
        args.putInt(ARG_CURRENT_IMAGE_POSITION, currentIndex);
        BannerFragment fragment = new BannerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_banner;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        // This replaces the empty list from the field initializer, and it may be null if the
        // arguments hold no list.
        mImageUrlsList = getArguments().getStringArrayList(ARG_IMAGE_URLS_LIST);
        mCurrentImagePosition = getArguments().getInt(ARG_CURRENT_IMAGE_POSITION);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Nothing loads when the list is null or the index is past its end, so the ImageView stays
        // as inflated.
        if (mImageUrlsList == null || mCurrentImagePosition >= mImageUrlsList.size()) return;
        ImageLoader.load(this, mImageUrlsList.get(mCurrentImagePosition), mIvBanner);
    }
}
