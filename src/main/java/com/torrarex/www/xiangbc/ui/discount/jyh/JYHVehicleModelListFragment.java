/*
 * Lists discounted vehicle models with prices for an area, loads them page by page through
 * XbcClient, and shows a one-image banner and a rule intro for that area's city. The field
 * thisAreaParams is the shared state: it starts as the user's located area, is replaced whenever
 * the city or address picker returns a result, and drives each list request, the adapter's address
 * flag, the toolbar title and the banner query. Tapping a row opens the address picker if no
 * address is set; otherwise it passes through a date dialog to the order screen. A successful
 * banner load also uses a saved timestamp to decide whether to show the rule intro on its own.
 */
package com.torrarex.www.xiangbc.ui.discount.jyh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseListFragment;
import com.torrarex.www.xiangbc.eventbus.model.SelectLocCityChangeEvent;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.AreaFactory;
import com.torrarex.www.xiangbc.manager.JYHManager;
import com.torrarex.www.xiangbc.manager.ParamsManager;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.bean.BasicBean;
import com.torrarex.www.xiangbc.model.entity.JYHHomeBannerEntity;
import com.torrarex.www.xiangbc.model.entity.JYHVehicleModelEntity;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.ui.address.JYHCitySelectActivity;
import com.torrarex.www.xiangbc.ui.address.JYHSearchPoiActivity;
import com.torrarex.www.xiangbc.ui.address.base.CitySelectActivity;
import com.torrarex.www.xiangbc.ui.address.base.SearchPoiActivity;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.widget.MyAppBarLayout;
import com.torrarex.www.xiangbc.widget.OnActivityResultInterface;
import com.torrarex.www.xiangbc.widget.TopToolBarView;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import butterknife.BindView;

public class JYHVehicleModelListFragment extends BaseListFragment<JYHVehicleModelEntity> implements View.OnClickListener {
    /**
     * Both pickers use this request code; each passes its own result callback, so nothing here
     * tells their results apart by code.
     */
    private final int REQUEST_SELECT_DETAIL_ADDRESS = 1001;
    @BindView(R.id.top_toolbar_view)
    TopToolBarView topToolBarView;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_warn)
    TextView tvWarn;
    @BindView(R.id.banner_photo)
    Banner bannerPhoto;
    @BindView(R.id.appBarLayout)
    MyAppBarLayout appBarLayout;
    private JYHVehicleModelListAdapter adapter;
    /**
     * Stays null until a banner load succeeds and becomes "" when one fails; showDiscountIntro
     * does nothing while it is empty, and that covers both the toolbar button and banner taps.
     */
    private String ruleUrl = null;
    private AreaParams thisAreaParams;

    public static JYHVehicleModelListFragment newInstance() {
        Bundle args = new Bundle();
        JYHVehicleModelListFragment fragment = new JYHVehicleModelListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        // The located area can be null here; onRefresh tries again before it sends any request.
        thisAreaParams = UserManager.getLocateProvinceCityCounty();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jyh_vehicle_model_list;
    }

    @Override
    protected BaseAdapter<JYHVehicleModelEntity, BaseViewHolder> getListAdapter() {
        // The adapter is kept in a field so that onRefresh can set its address before the rows are
        // drawn.
        return adapter = new JYHVehicleModelListAdapter(new ArrayList<>());
    }

    @Override
    protected int getLoadingViewId() {
        return R.layout.view_top_loading2;
    }

    @Override
    protected int getEmptyImg() {
        return R.drawable.ic_err_img;
    }

    @Override
    protected int getErrorImg() {
        return R.drawable.ic_err_img;
    }

    @Override
    protected int getNotDataViewId() {
        return R.layout.view_top_empty;
    }

    @Override
    protected int getErrorViewId() {
        return R.layout.view_top_err;
    }

    @Override
    protected void onEventGot(Event.EventType type) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topToolBarView.setTvToolbarTitle(getString(R.string.jyh_discount));
        topToolBarView.setRightText(getString(R.string.jyh_action_rule));
        topToolBarView.setScrollChangeView(appBarLayout);
        appBarLayout.setSwipeRefreshLayout(mSwipeRefreshLayout);

        // updateCityView returns without changes when the area or its city id is missing, so the
        // header stays as laid out until an area with a city is known.
        updateCityView(thisAreaParams);
        initListener();
    }

    private void initListener() {
        // 右边按钮显示活动规则
        topToolBarView.setRightListener(() -> {
            showDiscountIntro();
        });
        tvCity.setOnClickListener(this);
        tvWarn.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // If the area is still null after this, no request is made and the empty view is shown.
        if (thisAreaParams == null)
            thisAreaParams = UserManager.getLocateProvinceCityCounty();
        if (thisAreaParams == null) {
            showNoDataView();
            return;
        }

        // The field is read once into a local variable, so every request argument comes from the
        // same area object even if a picker result replaces the field later.
        AreaParams thisAreaParams = this.thisAreaParams;
        // The base class supplies the page window through getOffset and getLimits and handles the
        // result through its own observer.
        XbcClient.getJYHCarsPriceList(thisAreaParams.getProvinceId(), thisAreaParams.getCityId(), thisAreaParams.getLocation(), thisAreaParams.getAddress(), getOffset(), getLimits(), getEntitiesObserver());

        // Rows drawn after this choose the with-address or no-address price layout according to
        // this value.
        adapter.address = thisAreaParams.getAddress();
        // 获取头部广告
        queryBanners(thisAreaParams);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        AreaParams thisAreaParams = this.thisAreaParams;
        // Unlike onRefresh, this makes no null check and expects thisAreaParams to have been set
        // already.
        XbcClient.getJYHCarsPriceList(thisAreaParams.getProvinceId(), thisAreaParams.getCityId(), thisAreaParams.getLocation(), thisAreaParams.getAddress(), getOffset(), getLimits(), getEntitiesObserver());
    }

    @Override
    public void onClick(View v) {
        // tv_city opens the city picker, and tv_warn, the address line, opens the address picker.
        switch (v.getId()) {
            case R.id.tv_city:
                gotoSelectCity();
                break;

            case R.id.tv_warn:
                gotoSelectAddress();
                break;
        }
    }

    private void gotoSelectCity() {
        // The picker starts from the area now shown in tvCity. A non-null result replaces
        // thisAreaParams, updates the header, is posted as SelectLocCityChangeEvent and reloads
        // the list. Because updateCityView and onRefresh each call queryBanners, two banner
        // requests go out for the new area.
        startActivityForResultCurr(
                JYHCitySelectActivity.newIntent(getContext(), ParamsManager.getAreaParams(tvCity), 0),
                REQUEST_SELECT_DETAIL_ADDRESS,
                new OnActivityResultInterface() {
                    @Override
                    public void OnActivityResultCurrOK(int requestCode, int resultCode, Intent data) {
                        AreaParams areaParams = CitySelectActivity.getResultParams(data);
                        if (areaParams != null) {
                            thisAreaParams = areaParams;
                            updateCityView(areaParams);
                            SelectLocCityChangeEvent.toPost(areaParams);
                            onRefresh();
                        }
                    }
                });
    }

    private void gotoSelectAddress() {
        // Follows the same flow as gotoSelectCity, but seeds the POI search through AreaFactory
        // and reads the result with SearchPoiActivity's parser.
        startActivityForResultCurr(
                JYHSearchPoiActivity.newIntent(getContext(), AreaFactory.getInstance().getAreaParams(tvCity), 0),
                REQUEST_SELECT_DETAIL_ADDRESS,
                new OnActivityResultInterface() {
                    @Override
                    public void OnActivityResultCurrOK(int requestCode, int resultCode, Intent data) {
                        AreaParams areaParams = SearchPoiActivity.getResultParams(data);
                        if (areaParams != null) {
                            thisAreaParams = areaParams;
                            updateCityView(areaParams);
                            SelectLocCityChangeEvent.toPost(areaParams);
                            onRefresh();
                        }
                    }
                });
    }

    private void showDiscountIntro() {
        // Needs a rule URL from a successful banner load. It passes the located area from
        // UserManager, not thisAreaParams, so the intro follows the device location and not the
        // picked area.
        if (!TextUtils.isEmpty(ruleUrl))
            DialogUtils.showJYHActionIntroDialog(getFragmentManager(), UserManager.getLocateProvinceCityCounty(), ruleUrl);
    }

    private void updateCityView(AreaParams areaParams) {
        if (areaParams == null) return;
        // An area without a city id leaves every header view and the banner as they were.
        if (TextUtils.isEmpty(areaParams.getCityId())) {
            return;
        }
        AreaFactory.getInstance().setAreaParamsCity(tvCity, areaParams);
        AreaFactory.getInstance().setAreaParamsAddress(tvWarn, areaParams);
        // With no address, the address line gets the dark-blue background and the select-address
        // hint; once the POI picker returns an area with an address, both are cleared.
        tvWarn.setBackground(
                TextUtils.isEmpty(areaParams.getAddress()) ? getResources().getDrawable(R.drawable.bg_dark_blue) : null);
        tvWarn.setHint(TextUtils.isEmpty(areaParams.getAddress()) ? getString(R.string.select_address) : "");
        // The title is the city name followed by the discount label, and it replaces the plain
        // label set in onViewCreated.
        topToolBarView.setTvToolbarTitle(areaParams.getCityName() + getString(R.string.jyh_discount));

        queryBanners(areaParams);
    }

    private void queryBanners(AreaParams areaParams) {
        // The banner is keyed only by city id, so choosing a different address in the same city
        // loads the same banner.
        XbcClient.getJYHHomeBanner(areaParams.getCityId(), new EntityObserver<JYHHomeBannerEntity>() {
            @Override
            protected void onGot(JYHHomeBannerEntity data, String msg, int code) {
                // A success stores the rule URL, shows the right toolbar button, shows the
                // returned image and then checks whether to show the intro by itself. If rule_img
                // is empty, getHelloMsg may still save the timestamp even though nothing is shown.
                ruleUrl = data.rule_img;
                topToolBarView.tvRight.setVisibility(View.VISIBLE);
                updateHeaderBanners(data.img_src);
                getHelloMsg();
            }

            @Override
            public void onNext(BasicBean<JYHHomeBannerEntity> basicBean) {
                super.onNext(basicBean);
                // This runs after super.onNext, so for errCode -1 the local drawable for a city
                // without the activity is the last image set on the banner.
                if (basicBean.errCode == -1) {
                    updateHeaderBanners(R.drawable.img_city_not_action);
                }
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                // Clearing the URL makes the rule button and banner taps do nothing, and the
                // button is hidden as well.
                ruleUrl = "";
                topToolBarView.tvRight.setVisibility(View.GONE);
                updateHeaderBanners("");
            }
        });
    }

    private void updateHeaderBanners(Object photoUrl) {
        // Network callbacks can arrive after the fragment has been detached; skipping them avoids
        // using resources and views that belong to a gone host.
        if (!isAdded()) return;
        // The list always holds one item, so the banner has one page; the item may be a URL String
        // or a drawable resource id, and both reach Glide's load as an Object.
        List<Object> images = new ArrayList<>();
        images.add(photoUrl);
        bannerPhoto.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        bannerPhoto.setImages(images);
        bannerPhoto.setOnBannerListener(position -> {
            showDiscountIntro();
        });
        bannerPhoto.setBannerStyle(1);
        bannerPhoto.setIndicatorGravity(6);
        // Sets a 3000 ms delay between pages, although with one image this has no visible effect.
        bannerPhoto.setDelayTime(3000);
        bannerPhoto.start();
    }

    private void getHelloMsg() {
        // Shows the rule intro by itself on the first run, or once the saved time is more than
        // seven days from now. For example, if getDaysBetween reports 8, it saves now and shows
        // the intro, and at 7 it does neither. Any exception from reading or comparing the saved
        // time is handled the same way as a first run.
        long nowTime = TimeUtils.getCurrentTimeStamp();
        try {
            long entityTime = JYHManager.getRuleIntro();
            int timeInterval = TimeUtils.getDaysBetween(nowTime, entityTime);
            if (entityTime == 0 || timeInterval > 7) {
                JYHManager.saveRuleIntro(nowTime);
                showDiscountIntro();
            }
        } catch (Exception e) {
            e.printStackTrace();
            JYHManager.saveRuleIntro(nowTime);
            showDiscountIntro();
        }
    }

    /**
     * This is an inner class, so its click handling reads the fragment's thisAreaParams directly
     * and can start the fragment's address picker and order flow.
     */
    public class JYHVehicleModelListAdapter extends BaseAdapter<JYHVehicleModelEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {
        /**
         * onRefresh sets this field; a null or empty value makes each row show the no-address
         * price block instead of the with-address one.
         */
        public String address;

        public JYHVehicleModelListAdapter(List<JYHVehicleModelEntity> list) {
            super(R.layout.item_jyh_vehicle_model, list);
            setOnItemChildClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder holder, JYHVehicleModelEntity data) {
            holder.setText(R.id.tv_count, String.valueOf(data.people_num));
            holder.setText(R.id.tv_title, data.seat_number_just + getString(R.string.unit_seat) + data.vehicle_model);
            holder.setText(R.id.tv_price, data.order_price);
            holder.setText(R.id.tv_price_not_address, data.order_price);
            com.torrarex.www.xiangbc.manager.ImageLoader.load(mContext, data.car_img, (ImageView) holder.getView(R.id.iv_image), 4);

            holder.setText(R.id.tv_pre_price, String.format(getString(R.string.pre_price), data.deposit));
            holder.setText(R.id.tv_hint, String.format(getString(R.string.quotation_price), data.reference_price));
            // tv_show_price is always hidden. Of the two price blocks, ll_no_address_price shows
            // only without an address and rl_has_address_price only with one.
            holder.setGone(R.id.tv_show_price, false);

            boolean hasAddress = !TextUtils.isEmpty(address);
            holder.setGone(R.id.ll_no_address_price, !hasAddress);
            holder.setGone(R.id.rl_has_address_price, hasAddress);

            // A new click stream is subscribed on each bind. throttleFirst passes the first click
            // and drops others within one second, and the position is read at click time, so it
            // reflects any moves since the row was bound.
            RxView.clicks(holder.getView(R.id.root_view)).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> this.onItemChildClick(JYHVehicleModelListAdapter.this, holder.getView(R.id.root_view), holder.getAdapterPosition()));
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // getAdapterPosition can be -1 or stale after the data changes, so the position is
            // checked against the current list before it is used.
            if (view.getId() == R.id.root_view)
                if (position >= 0 && getData().size() > position) {
                    // 没有详细地址时先选择地址，否则进入下单
                    if (thisAreaParams == null || TextUtils.isEmpty(thisAreaParams.getAddress())) {
                        gotoSelectAddress();
                    } else {
                        // This path always passes a null date, so gotoCreateOrder first opens the
                        // calendar dialog for this row's promotion_car_gid.
                        gotoCreateOrder(new JYHActionDateDialog.SelectDate(null, getData().get(position).promotion_car_gid), getData().get(position));
                    }
                }
        }
    }

    private void gotoCreateOrder(JYHActionDateDialog.SelectDate selectActionDate, JYHVehicleModelEntity jyhVehicleModelEntity) {
        // A null date opens the calendar dialog for the current area and id, and the date it
        // returns goes straight to gotoCreateOrder2; a date already chosen skips the dialog.
        if (selectActionDate.localDate == null) {
            DialogUtils.showJYHActionCalendarDialog(getFragmentManager(),
                    thisAreaParams,
                    selectActionDate.id, new JYHActionDateDialog.OnSelectListener() {
                        @Override
                        public void callback(JYHActionDateDialog.SelectDate selectActionDate) {
                            gotoCreateOrder2(selectActionDate, jyhVehicleModelEntity);
                        }
                    });

        } else {
            gotoCreateOrder2(selectActionDate, jyhVehicleModelEntity);
        }
    }

    private void gotoCreateOrder2(JYHActionDateDialog.SelectDate selectActionDate, JYHVehicleModelEntity data) {
        // The order screen receives the id, a title built as in convert (for example seats, unit,
        // then model), the people count, the chosen date and the current area.
        startActivity(
                JYHCreateOrderActivity.newIntent(getContext(),
                        selectActionDate.id,
                        data.seat_number_just + getString(R.string.unit_seat) + data.vehicle_model,
                        data.people_num,
                        selectActionDate.localDate,
                        thisAreaParams));
    }
}
