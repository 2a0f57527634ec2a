/*
 * A centered dialog that pages through guide images fetched from the server. onViewCreated shows a
 * loading indicator and requests banners of type APP_CHARTERED_BUS; onGot stores the list and
 * builds the pages, and onFinished hides the indicator. updateHeaderBanners turns each banner into
 * an inflated image page, hands the pages to GuidePagerAdapter on the ViewPager, and binds the
 * indicator to the pager. The close icon dismisses the dialog.
 */
package com.torrarex.www.xiangbc.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntitiesObserver;
import com.torrarex.www.xiangbc.manager.ImageLoader;
import com.torrarex.www.xiangbc.model.entity.BannerItemEntity;
import com.torrarex.www.xiangbc.model.type.BannerType;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.widget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 包车流程指南
 */
public class CharterProcessGuideDialogFragment extends BaseDialogFragment {

    public static final String TAG = CharterProcessGuideDialogFragment.class.getSimpleName();

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.viewpager_indicator)
    ViewPagerIndicator viewpagerIndicator;

    /**
     * Last banner list delivered by the request.
     */
    private List<BannerItemEntity> bannerItemEntityList;

    public static CharterProcessGuideDialogFragment newInstance() {
        Bundle args = new Bundle();
        CharterProcessGuideDialogFragment fragment = new CharterProcessGuideDialogFragment();
        // An empty arguments bundle; nothing is passed in.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_charter_process_guide;
    }

    @Override
    public void onResume() {
        super.onResume();
        setDialogInCenterParent();
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Shown before the request; hidden in the observer's onFinished.
        showLoading();
        XbcClient.getBannersList(BannerType.APP_CHARTERED_BUS, new EntitiesObserver<BannerItemEntity>() {
            @Override
            protected void onGot(List<BannerItemEntity> entities, String msg, int requestID) {
                bannerItemEntityList = entities;
                updateHeaderBanners(entities);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }

    private void gotoGuide() {

    }

    private void updateHeaderBanners(List<BannerItemEntity> entities) {
        // The response can arrive after the dialog is detached; building pages then would need a
        // context and views that are gone.
        if (!isAdded()) {
            return;
        }
        // Each call builds a new adapter from freshly inflated pages, in banner order.
        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(getViews(entities));
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only logs the selected page index.
                Dog.e(TAG, "onPageSelected: " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The indicator is bound once the pager has its adapter.
        viewpagerIndicator.setViewPager(mViewPager);
    }

    private List<View> getViews(List<BannerItemEntity> entities) {
        List<View> views = new ArrayList<>();
        // One page per banner; an empty list yields no pages and a count of 0.
        for (int i = 0; i < entities.size(); i++) {
            BannerItemEntity bannerItem = entities.get(i);
            // Inflated with a null parent, since the adapter adds each page to the pager itself.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.inflate_banner_img, null);
            if (view != null) {
                ImageView iv = view.findViewById(R.id.iv_image);
                // The banner's path is loaded fit-center into the page's image.
                ImageLoader.loadFitCenter(getContext(), bannerItem.path, iv);
                views.add(view);
            }
        }
        return views;
    }


    /**
     * Serves prebuilt page views: the view itself is the key returned from instantiateItem, so
     * isViewFromObject compares by identity and destroyItem removes the view at the same index.
     */
    public class GuidePagerAdapter extends PagerAdapter {
        private List<View> mViews;

        GuidePagerAdapter(List<View> views) {
            mViews = views;
        }

        /**
         * 这个方法用来返回ViewPager中页面的个数
         */
        @Override
        public int getCount() {
            // A null list counts as no pages.
            return mViews == null ? 0 : mViews.size();
        }

        /**
         * 来判断instantiateItem(ViewGroup, int)函数所返回来的Key与一个页面视图是否是 原先的那个。
         */
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * 从当前container中删除view.
         */
        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView(mViews.get(position));
        }

        /**
         * 这个方法用来实例化页卡
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViews.get(position));
            return mViews.get(position);
        }

        /**
         * 这个方法来判断页面是否已经改变了
         */
        @Override
        public int getItemPosition(Object object) {
            // The PagerAdapter default reports pages as unchanged, so existing pages are not
            // recreated on notifyDataSetChanged.
            return super.getItemPosition(object);
        }

    }

}
