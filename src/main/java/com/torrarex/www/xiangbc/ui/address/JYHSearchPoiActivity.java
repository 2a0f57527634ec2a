/*
 * POI search screen for the JYH service that checks whether the chosen area offers the service
 * before returning it. onCreate makes the status bar full screen and installs the custom toolbar
 * as the action bar. Because isShowToolbar returns false, the toolbar is then hidden.
 * isRightNowResult starts a server check and returns false at once. The outcome arrives later,
 * either through setResultFinished or through a failure dialog. selectLocateCity opens the generic
 * CitySelectActivity and passes the city it returns to cityChangeActivityForResult.
 */
package com.torrarex.www.xiangbc.ui.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.entity.JYHHomeBannerEntity;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.ui.address.base.CitySelectActivity;
import com.torrarex.www.xiangbc.ui.address.base.SearchPoiActivity;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.StatusBarUtil;
import com.torrarex.www.xiangbc.widget.OnActivityResultInterface;

/**
 * @DESC 享包车起点终点搜索
 */
public class JYHSearchPoiActivity extends SearchPoiActivity {
    private static final String EXTRA_AREA_PARAMS = "EXTRA_AREA_PARAMS";
    private static final String EXTRA_POINT_TYPE = "EXTRA_POINT_TYPE";
    private static final String TAG = JYHSearchPoiActivity.class.getSimpleName() ;
    /**
     * Both are assigned by JYHSearchPoiActivity_ViewBinding.
     */
    TextView tvToolbarTitle;
    Toolbar toolbar;

    public static Intent newIntent(Context context, AreaParams areaParams, int type) {
        Intent intent = new Intent(context, JYHSearchPoiActivity.class);
        intent.putExtra(EXTRA_AREA_PARAMS, areaParams);
        intent.putExtra(EXTRA_POINT_TYPE, type);
        return intent;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.fullScreen(this);
        // setupToolbar dereferences the toolbar field, so it runs only after super.onCreate has
        // finished.
        setupToolbar();

    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.jyh_poi_title);
    }

    /**
     * Hides the built-in action bar title and shows a white back arrow as the home-as-up
     * indicator.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_backward_white);
        }
        // isShowToolbar is overridden to return false, so this always takes the GONE branch. The
        // toolbar is still registered as the action bar.
        if ((isShowToolbar())) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Starts an asynchronous check and returns false before it completes. Success finishes with
     * the same areaParams; failure shows a dialog with the old and new areas and clears the
     * keyword.
     */
    @Override
    public boolean isRightNowResult(AreaParams areaParams) {
        // Paired with dismissLoading in onFinished, so the indicator is cleared on both outcomes.
        showLoading();
        //先验证一下此城市是否有享包车
        XbcClient.getJYHHomeBanner(areaParams.getCityId(), new EntityObserver<JYHHomeBannerEntity>() {
            @Override protected void onGot(JYHHomeBannerEntity bannerEntity,
                String msg,int code) {
                //有数据的情况下
                setResultFinished(areaParams);
            }
            @Override protected void onFailed(String errorMsg) {
                super.onFailed(errorMsg);
                //没有享包车的情况下
                DialogUtils.showJYHSearchFailDialog(getSupportFragmentManager(),
                    oldAreaParams, areaParams, () -> setTextKeywords(""));
            }
            @Override protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });

        return false;
    }

    @Override public void selectLocateCity() {
        // Refreshes locateAreaParams from the current location before passing it to the city
        // picker.
        locateAreaParams = getLocateCity();
        // Opens the generic CitySelectActivity with point type 0, not the JYH picker, under
        // request code 1001.
        startActivityForResultCurr(
                CitySelectActivity.newIntent(this, locateAreaParams, 0), 1001,
                new OnActivityResultInterface() {
                    @Override public void OnActivityResultCurrOK(int requestCode, int resultCode, Intent data) {
                        cityChangeActivityForResult(data);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jyh_search_poi;
    }

    @Override
    protected boolean isShowToolbar() {
        return false;
    }
}
