/*
 * Shows a form for a motorcade engagement request (city, leader name, phone, remark) under an
 * image banner, choosing one of two layouts by UserManager.isAbroad. onViewCreated fills defaults,
 * loads banners and wires the refresh and toolbar-scroll listeners, while EventBus events clear
 * the form on sign-out and refill the phone on login. The chosen city lives as an AreaParams in
 * the city view's tag, which validation and submission read back. A submit validates the fields,
 * shows loading, posts through XbcClient.motorcadeEngageSubmit and clears the contact fields on
 * success.
 */
package com.torrarex.www.xiangbc.ui.travel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragment;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntitiesObserver;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.AreaFactory;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.entity.BannerItemEntity;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.model.params.MotorcadeEngageParams;
import com.torrarex.www.xiangbc.model.type.BannerType;
import com.torrarex.www.xiangbc.ui.address.base.CitySelectActivity;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.widget.MyScrollView;
import com.torrarex.www.xiangbc.widget.OnActivityResultInterface;
import com.torrarex.www.xiangbc.widget.TopToolBarView;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MotorcadeInFragment extends BaseFragment {
  private static final String TAG = MotorcadeInFragment.class.getSimpleName();
  private static final int BANNER_INDEX_ORDER_PUBLISH = 0;
  private static final int BANNER_INDEX_MOTORCADE_ENGAGE = 1;
  /**
   * Request code for the city picker; its result is handled by the callback given to
   * startActivityForResultCurr.
   */
  private final int REQUEST_SELECT_CITY = 1001;
  MyScrollView scrollView;
  TopToolBarView topToolbarView;
  LinearLayout llBack;
  SwipeRefreshLayout mSwipeRefreshLayout;
  EditText mEtMotorcadeLeaderName;
  EditText mEtMotorcadeLeaderPhone;
  TextView mTvMotorcadeCity;
  EditText mEtMotorcadeRemark;
  Button mBtnInstantSubmit;
  Banner mBanner;
  LinearLayout mLlMotorcadeEngageInfo;
  LinearLayout mLlMotorcadeEngageAd;

  public static MotorcadeInFragment newInstance() {
    Bundle args = new Bundle();
    MotorcadeInFragment fragment = new MotorcadeInFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutId() {

    // Read each time the layout is requested, so the abroad flag at that moment picks the layout.
    return UserManager.isAbroad() ? R.layout.fragment_motorcade_in_abroad : R.layout.fragment_motorcade_in;
  }

  @Override
  protected void initEventAndData(Bundle savedInstanceState) {
    super.initEventAndData(savedInstanceState);
    // EventBus rejects registering the same subscriber twice, so this must stay paired with the
    // unregister in onDestroyView.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe
  public void onEventReceived(Event.EventType eventType) {
    Dog.e(TAG, "onEventReceived: " + eventType.getDes());
    if (eventType == Event.EventType.SIGN_OUT) {
      resetOrderCreateViews();
      resetMotorcadeEngageViews();
    } else if (eventType == Event.EventType.REGISTER_OR_LOGIN) {
      setupUser();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so a phone stored while the fragment was hidden shows up.
    setupUser();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViewData();
    // The query is asynchronous; for non-abroad users updateBanners shows a single fixed image
    // first, and updateHeaderBanners replaces it once a non-null list arrives.
    queryBanners();
    if (!UserManager.isAbroad()) {
      updateBanners();
    }
    setupUser();
    initTop();
    initListener();
    // false keeps both the info and the ad sections visible.
    onEntryTypeChanged(false);
  }

  private void initViewData() {
    // The city defaults to the located area; a null location leaves the view and its tag empty.
    setCityAreaParams(mTvMotorcadeCity, UserManager.getLocateProvinceCityCounty());
    mEtMotorcadeLeaderName.setText(UserManager.getContactsName());
  }


  private void initTop() {
    topToolbarView.setTvToolbarTitle(getString(R.string.motorcade_in));
    topToolbarView.setScrollChangeView(scrollView);
    topToolbarView.tvToolbarTitle.setVisibility(View.INVISIBLE);
  }

  private void initListener() {
    llBack.setOnClickListener(v -> {
      getActivity().finish();
    });

    // Refresh only requeries the banners, and the spinner stops at once rather than when the
    // request ends.
    mSwipeRefreshLayout.setOnRefreshListener(() -> {
      queryBanners();
      if (mSwipeRefreshLayout.isRefreshing()) {
        mSwipeRefreshLayout.setRefreshing(false);
      }
    });

    topToolbarView.setOnChildScrollChangeListener(scrollY -> {
      // The title appears once scrolling reaches the toolbar's max height; e.g. with a max height
      // of 200, scrollY 150 hides it and 200 shows it.
      topToolbarView.tvToolbarTitle.setVisibility(scrollY >= topToolbarView.getMaxHeight() ? View.VISIBLE : View.INVISIBLE);

    });

  }

  private void setupUser() {
    // Only overwrites when a phone is stored, so an empty stored phone leaves typed text alone.
    if (!TextUtils.isEmpty(UserManager.getUserPhone())) {
      mEtMotorcadeLeaderPhone.setText(UserManager.getUserPhone());
    }
  }

  private void onEntryTypeChanged(boolean isMotorcadeEngageEntry) {
    // true hides both sections, false shows both.
    mLlMotorcadeEngageInfo.setVisibility(isMotorcadeEngageEntry ? View.GONE : View.VISIBLE);
    mLlMotorcadeEngageAd.setVisibility(isMotorcadeEngageEntry ? View.GONE : View.VISIBLE);
  }

  private void queryBanners() {
    XbcClient.getBannersList(UserManager.isAbroad() ? BannerType.MOTORCADE_IN_OUT_TYPE : BannerType.MOTORCADE_IN, new EntitiesObserver<BannerItemEntity>() {
      @Override
      protected void onGot(List<BannerItemEntity> bannerItemEntity, String msg, int code) {
        if (bannerItemEntity != null) {
          updateHeaderBanners(bannerItemEntity);
        }
      }

      @Override
      protected void onFailed(String msg) {
        super.onFailed(msg);
        Dog.e(TAG, "queryBanners: " + msg);
      }

      @Override
      protected void onFinished() {
        super.onFinished();

      }
    });
  }

  /*update query banners!*/
  private void updateHeaderBanners(List<BannerItemEntity> bannerItemEntity) {
    // The reply can arrive after the fragment is detached; the banner is then left untouched.
    if (!isAdded()) {
      return;
    }
    ArrayList<String> bannerImages = new ArrayList<>();
    // A null or empty list leaves bannerImages empty, and the banner still restarts with it.
    if (bannerItemEntity != null && bannerItemEntity.size() != 0) {

      for (BannerItemEntity itemEntity : bannerItemEntity) {
        try {
          if (!TextUtils.isEmpty(itemEntity.path)) {
            bannerImages.add(itemEntity.path);
          } else if (!TextUtils.isEmpty(itemEntity.comment)) {
            Uri uri = Uri.parse("http://m.charter.example/main?" + itemEntity.comment);
            String type = uri.getQueryParameter("type");
            if (type.equals(String.valueOf(1)) && !TextUtils.isEmpty(itemEntity.path)) {
              bannerImages.add(itemEntity.path);
            }
          }

        } catch (Exception e) {
          // malformed banner entries are skipped
        }

      }


    }
    mBanner.setImageLoader(new ImageLoader() {
      @Override
      public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
      }
    });
    mBanner.setImages(bannerImages);
    mBanner.setBannerStyle(1);
    mBanner.setIndicatorGravity(6);
    // Slides advance every 3000 ms.
    mBanner.setDelayTime(3000);
    mBanner.start();
  }


    /*update banners!*/

  private void updateBanners() {
    // A single fixed image shown until the server banners arrive.
    ArrayList<String> list = new ArrayList<>();
    list.add("https://images.charter.example/87cb8c21fc55bec4eb3117dda69f69d0.png?v=604618");
    mBanner.setImageLoader(new ImageLoader() {
      @Override
      public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
      }
    });
    mBanner.setImages(list);
    mBanner.setBannerStyle(1);
    mBanner.setIndicatorGravity(6);
    mBanner.setDelayTime(3000);
    mBanner.start();
  }


  public void onViewClicked(View view) {


    // Only the city and submit views are handled; other ids are ignored.
    switch (view.getId()) {
      case R.id.tv_motorcade_city:
        selectMotorcadeCity();
        break;
      case R.id.btn_instant_submit:
        instantSubmit();
        break;


    }

  }

  private void resetOrderCreateViews() {
    mTvMotorcadeCity.setText(null);
    // Clearing the tag makes getAreaParams return null, so validation asks for a city again.
    mTvMotorcadeCity.setTag(null);
  }

  private void selectMotorcadeCity() {
    // The current selection is passed to the picker so it can start from it.
    final AreaParams selectedAreaParams = AreaFactory.getInstance().getAreaParams(mTvMotorcadeCity);
    Intent intent = CitySelectActivity.newIntent(getContext() , selectedAreaParams , -1);
    startActivityForResultCurr(intent , REQUEST_SELECT_CITY , new OnActivityResultInterface() {
      @Override
      public void OnActivityResultCurrOK(int requestCode , int resultCode , Intent data) {
        AreaParams areaParams = CitySelectActivity.getResultParams(data);
        // A null result keeps the previously chosen city.
        if (areaParams != null) {
          setCityAreaParams(mTvMotorcadeCity , areaParams);
        }

      }
    });
  }

  private void instantSubmit() {
    if (!isMotorcadeEngageParamsValid()) {
      return;
    }
    // Loading starts only after validation passes and is dismissed in onFinished.
    showLoading();
    XbcClient.motorcadeEngageSubmit(getMotorcadeEngageParams(), UserManager.isAbroad(), new EntityObserver<Object>() {
      @Override
      protected void onGot(Object o, String message, int code) {
        showToast(UserManager.isAbroad() ? "提交成功，请保持微信或电话联系畅通" : "提交成功，请保持电话畅通", R.drawable.ic_succeed);
        // Clears name, phone and remark but keeps the city for the next request.
        resetMotorcadeEngageViews();
      }

      @Override
      protected void onFailed(String msg) {
        super.onFailed(msg);
        showToast(msg);
      }

      @Override
      protected void onFinished() {
        super.onFinished();
        dismissLoading();
      }
    });
  }

  private void resetMotorcadeEngageViews() {
    mEtMotorcadeLeaderName.setText(null);
    mEtMotorcadeLeaderPhone.setText(null);
    mEtMotorcadeRemark.setText(null);


  }

  private boolean isMotorcadeEngageParamsValid() {
    // Checks run in order city, name, contact, and the first failure toasts and returns false.
    if (getAreaParams(mTvMotorcadeCity) == null) {
      showToast("请选择城市");
      return false;

    } else if (TextUtils.isEmpty(getMotorcadeLeaderName())) {
      showToast("请输入姓名");
      return false;
    }
    // Abroad accepts any raw entry of at least 4 characters, phone or WeChat id; e.g. "abc" fails
    // and "abcd" passes. Otherwise a non-empty valid phone is required.
    if (UserManager.isAbroad() ? mEtMotorcadeLeaderPhone.getText().length() < 4 : isPhoneUnValid(getPhone(mEtMotorcadeLeaderPhone))) {
      showToast(UserManager.isAbroad() ? "请输入手机或微信号" : "您输入的手机号错误");
      return false;

    }
    return true;
  }

  private MotorcadeEngageParams getMotorcadeEngageParams() {
    MotorcadeEngageParams params = new MotorcadeEngageParams();
    params.setAreaParams(getAreaParams(mTvMotorcadeCity));
    params.setName(getMotorcadeLeaderName());
    params.setPhone(getPhone(mEtMotorcadeLeaderPhone));
    params.setContent(StrUtils.getString(mEtMotorcadeRemark));
    // 1 when a valid phone number was entered, otherwise 2
    params.setContactType(StrUtils.isPhoneValid(getPhone(mEtMotorcadeLeaderPhone)) ? 1 : 2);
    return params;
  }

  private String getMotorcadeLeaderName() {

    return StrUtils.getString(mEtMotorcadeLeaderName);
  }

  private String getPhone(TextView view) {
    return StrUtils.getString(view);
  }

  private void setCityAreaParams(TextView textView , AreaParams areaParams) {
    // null clears both tag and text so validation sees no city.
    if (areaParams == null) {
      textView.setTag(null);
      textView.setText(null);
    } else {
      textView.setTag(areaParams);
      // Abroad text appends the county directly without a separator; city "A" and county "B" give
      // "AB".
      String textContent = areaParams.getCityName();
      if (UserManager.isAbroad()) {
        textContent += areaParams.getCountyName();
      }
      textView.setText(textContent);
    }
  }

  private AreaParams getAreaParams(TextView textView) {
    Object tagObj = textView.getTag();
    // Anything other than an AreaParams, including a null tag, counts as no city selected.
    if (tagObj instanceof AreaParams) {
      return (AreaParams) tagObj;
    }

    return null;
  }

  private boolean isPhoneUnValid(String phoneStr) {
    // The empty check runs before isPhoneValid, so an empty entry counts as invalid without
    // reaching it.
    return TextUtils.isEmpty(phoneStr) || !StrUtils.isPhoneValid(phoneStr);
  }
}
