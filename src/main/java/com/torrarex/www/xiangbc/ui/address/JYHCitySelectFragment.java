/*
 * Lets the user pick a city for the JYH service. On opening it checks the location permission, and
 * when a city is chosen it asks the server whether that city offers the service before returning
 * it. onViewCreated hides tvCity, sets the title and search hint, and then either shows a consent
 * dialog or calls onPermissionGranted at once. gotoSearchPoiActivity turns the city name into
 * AreaParams and calls getJYHHomeBanner. On success it finishes with that area as the result. On
 * failure it shows a dialog comparing the old area with the new one and clears the keyword. The
 * loading indicator is shown before the request and dismissed in onFinished. The view fields are
 * assigned by JYHCitySelectFragment_ViewBinding.
 */
package com.torrarex.www.xiangbc.ui.address;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.AreaFactory;
import com.torrarex.www.xiangbc.model.entity.CityBean;
import com.torrarex.www.xiangbc.model.entity.JYHHomeBannerEntity;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.model.type.PermissionType;
import com.torrarex.www.xiangbc.ui.address.base.CitySelectFragment;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.PhoneUtil;

import java.util.Locale;

/**
 * @DESC 享包车 城市选择
 */
public class JYHCitySelectFragment extends CitySelectFragment
    implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Set by the generated binding before onViewCreated uses them, and nulled again on unbind.
     */
    View ivClose;
    View tvCity;
    TextView tvTitle;

    /**
     * Bundles the point type under "type_status" and the area under "areaParams" as fragment
     * arguments.
     */
    public static JYHCitySelectFragment newInstance(AreaParams areaParams, int statusType) {
        Bundle args = new Bundle();
        JYHCitySelectFragment fragment = new JYHCitySelectFragment();
        args.putInt("type_status", statusType);
        args.putSerializable("areaParams", areaParams);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvCity.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.jyh_select_city_title));

        setTextKeywordsHint(getString(R.string.hint_input_city));
        //Andr6.0兼容 在选择城市时请求位置权限
        PermissionType permissionType = PermissionType.READ_PHONE_LOCATION;
        int checkSelfPermission = ContextCompat.checkSelfPermission(getActivity(), permissionType.getPermission());
        //已经获取权限再调用定位
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            DialogUtils.showTitleDialog(getContext(), "提示",
                    String.format(Locale.getDefault(),
                            "享包车需要获取%s权限，用于位置定位，是否同意？",permissionType.getDes()),
                    "同意", v -> {
                        //进行系统权限申请
                        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissionType.getPermission())) {
                            DialogUtils.showTitleDialog(getContext(),
                                    "权限申请", String.format(Locale.getDefault(),
                                            "享包车需要获取%s权限", permissionType.getDes()),
                                    "去开启", view1 -> {
                                        PhoneUtil.gotoPermissionSettings(getContext());
                                    });
                        } else {
                            //权限没申请过，直接进行申请
                            requestPermission(permissionType);
                        }
                    });
        } else {
            onPermissionGranted(permissionType);
        }
    }

    /**
     * Only the close button is handled; clicks on any other view id do nothing.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_close) {
            getActivity().finish();
        }
    }

    @Override
    public void gotoSearchPoiActivity(CityBean cityBean,int type, int from) {
        // Paired with dismissLoading in onFinished, so the indicator clears after both success and
        // failure.
        showLoading();
        //转换成AreaParams
        AreaParams areaParams = AreaFactory.getAreaParamsByCityName(cityBean.getName());
        //先验证一下此城市是否有享包车
        XbcClient.getJYHHomeBanner(areaParams.getCityId(), new EntityObserver<JYHHomeBannerEntity>() {
            @Override protected void onGot(JYHHomeBannerEntity bannerEntity,
                String msg,int code) {
                //有数据的情况下
                setResultFinished(AreaFactory.getAreaParamsByCityName(cityBean.getName()));
            }
            @Override protected void onFailed(String errorMsg) {
                super.onFailed(errorMsg);
                //没有享包车的情况下
                DialogUtils.showJYHSearchFailDialog(getFragmentManager(), oldAreaParams,
                        areaParams, () -> setTextKeywords(""));
            }
            @Override protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_jyh_city_select;
    }
}
