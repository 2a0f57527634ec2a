/*
 * Shows one dispatcher for the user's selected area and lets the user call them, request a
 * callback, copy their WeChat id or save their QR image. When the view is created, the saved area
 * goes through setAreaParamsCity into thisAreaParams and into tvCity's tag. queryData then fetches
 * the dispatcher list and picks one entry at random into disPatcherPhoneBean, and every action
 * handler reads that field and shows a hint dialog when the needed data is absent. Picking a new
 * city saves it, posts an event and queries again.
 */
package com.torrarex.www.xiangbc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.permissions.RxPermissions;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragment;
import com.torrarex.www.xiangbc.eventbus.model.SelectLocCityChangeEvent;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.AreaFactory;
import com.torrarex.www.xiangbc.manager.ImageLoader;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.entity.DisPatcherPhoneBean;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.model.params.DemandSyncParams;
import com.torrarex.www.xiangbc.model.type.PositionSourceType;
import com.torrarex.www.xiangbc.tools.ImgTools.DonwloadSaveImg;
import com.torrarex.www.xiangbc.ui.address.base.CitySelectActivity;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.PhoneUtil;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.widget.OnActivityResultInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * 人工寻车
 */
public class ArtificialQuotationFragment extends BaseFragment{

    /**
     * Request code passed to startActivityForResultCurr when the city selector is opened.
     */
    private static final int REQUEST_SELECT_CITY = 1001;
    TextView tv_call_phone2;
    CircleImageView ivAvatar;
    TextView tvName;
    TextView tvWorkNumber;
    TextView tvServerStar;
    TextView tvServiceManifesto;
    ImageView ivWxQrcode;
    TextView tvWxNum;
    TextView tv_phone;
    TextView tvCopyWxNum;
    TextView tvSaveQrcode;
    TextView tvCity;
    /**
     * Stays null until a query returns a non-empty list. An empty or failed query leaves the
     * previous value in place.
     */
    private DisPatcherPhoneBean disPatcherPhoneBean;
    /**
     * Set only through setAreaParamsCity. queryData and recallPhone read the region id from it.
     */
    private AreaParams thisAreaParams;
    TextView tvWarnDes;

    public static ArtificialQuotationFragment newInstance(){
        return new ArtificialQuotationFragment();
    }

    @Override
    protected int getLayoutId(){
        return R.layout.fragment_artificial_quotation;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        // When no area has been saved, tvCity stays empty and no query runs.
        AreaParams areaParams = UserManager.getLocateProvinceCityCounty();
        if(areaParams != null){
            setAreaParamsCity(tvCity, areaParams);
            queryData();
        }
    }

    private void queryData(){
        showLoading();
        // For users abroad the county id is the region key, otherwise the city id is; recallPhone
        // uses the same rule.
        XbcClient.disPatcherPhoneGetList(UserManager.isAbroad(), UserManager.isAbroad() ?
                thisAreaParams.getCountyId() : thisAreaParams.getCityId(), new EntityObserver<List<DisPatcherPhoneBean>>(){
            @Override
            protected void onGot(List<DisPatcherPhoneBean> result, String info, int code){
                // A null result shows the server's info text, an empty list shows the
                // no-dispatcher hint, and any other list picks one entry.
                if(result != null){
                    if(result.size() == 0){
                        DialogUtils.showWarmHintDialog(getContext(), "未找到调度员", Gravity.CENTER);
                    }else{
                        // nextInt(size) returns a value from 0 to size-1. With three dispatchers
                        // the index is 0, 1 or 2, so repeated queries can show different people.
                        int tagIndex = new Random().nextInt(result.size());
                        queryDataResult(result.get(tagIndex));
                    }
                }else{
                    DialogUtils.showWarmHintDialog(getContext(), info, Gravity.CENTER);
                }
            }

            @Override
            protected void onFailed(String msg){
                super.onFailed(msg);
                DialogUtils.showWarmHintDialog(getContext(), msg, Gravity.CENTER);
            }

            @Override
            protected void onFinished(){
                super.onFinished();
                dismissLoading();
            }
        });
    }

    /**
     * The avatar and the QR image are loaded only when their URLs are non-empty. Otherwise those
     * views keep whatever image they held before.
     */
    private void queryDataResult(DisPatcherPhoneBean disPatcherPhoneBean){
        this.disPatcherPhoneBean = disPatcherPhoneBean;
        if(!TextUtils.isEmpty(disPatcherPhoneBean.avatar_circul)){
            ImageLoader.load(getContext(), disPatcherPhoneBean.avatar_circul, ivAvatar);
        }
        // Html.fromHtml renders the markup that StrUtils.getBlueStr wraps around the job number.
        tvWarnDes.setText(Html.fromHtml("工号" + StrUtils.getBlueStr(disPatcherPhoneBean.job_number) + "调度员为您服务," +
                "请您主动拨号联系:"));
        tvName.setText(disPatcherPhoneBean.true_name);
        tvWorkNumber.setText("工号：" + disPatcherPhoneBean.job_number);
        tvServerStar.setText(disPatcherPhoneBean.satisfaction + "星");
        tvServiceManifesto.setText(disPatcherPhoneBean.service_proclaim);
        if(!TextUtils.isEmpty(disPatcherPhoneBean.weixin_img)){
            ImageLoader.load(getContext(), disPatcherPhoneBean.weixin_img, ivWxQrcode);
        }
        tvWxNum.setText(disPatcherPhoneBean.weixin_id);
        tv_phone.setText(disPatcherPhoneBean.phone);
    }

    /**
     * Both call-button ids lead to callPhone.
     */
    public void onClick(View view){
        switch(view.getId()){
            case R.id.ll_city:
                selectCity();
                break;
            case R.id.tv_call_phone:
            case R.id.tv_call_phone2:
                callPhone();
                break;
            case R.id.tv_recall_phone:
                recallPhone();
                break;
            case R.id.tv_copy_wx_num:
                copyWxNum();
                break;
            case R.id.tv_save_qrcode:
                saveQrCode();
                break;
        }
    }

    private void recallPhone(){
        if(disPatcherPhoneBean == null){
            DialogUtils.showWarmHintDialog(getContext(), "未找到调度员", Gravity.CENTER);
            return;
        }
        showLoading();
        // Sends the region id (chosen by the same abroad rule as queryData), the current user's
        // phone and gid, the source type, and the selected dispatcher's gid.
        DemandSyncParams params = new DemandSyncParams(UserManager.isAbroad() ?
                thisAreaParams.getCountyId() : thisAreaParams.getCityId(),
                0, UserManager.getUserPhone(), UserManager.getUserGid(),
                PositionSourceType.HOME_FIND_DISPATCH.getType(), disPatcherPhoneBean.gid);

        XbcClient.demandSync(UserManager.isAbroad(), params, new EntityObserver<Integer>(){
            @Override
            protected void onGot(Integer result, String info, int code){
                // 104: a demand has already been submitted
                if(code == 104){
                    DialogUtils.showWarmHintDialog(getFragmentManager(), getString(R.string.warn_no_repeat_demand));
                }else if(result != null && result == 1){
                    DialogUtils.showSendToTracerSucceedDialog(getFragmentManager());
                }
            }

            @Override
            protected void onFailed(String msg){
                super.onFailed(msg);
                // Shows a fixed no-dispatcher message for this city whatever msg contains.
                DialogUtils.showWarmHintDialog(getContext(), "该城市未找到调度员", Gravity.CENTER);
            }

            @Override
            protected void onFinished(){
                super.onFinished();
                dismissLoading();
            }
        });

    }

    private void callPhone(){
        if(disPatcherPhoneBean != null && !TextUtils.isEmpty(disPatcherPhoneBean.phone)){
            doCallPhone(disPatcherPhoneBean.phone);
        }else{
            DialogUtils.showWarmHintDialog(getContext(), "未找到手机号", Gravity.CENTER);
        }
    }

    private void copyWxNum(){
        if(disPatcherPhoneBean != null && !TextUtils.isEmpty(disPatcherPhoneBean.weixin_id)){
            PhoneUtil.copyTextToClipboard(getContext(), disPatcherPhoneBean.weixin_id);
        }else{
            DialogUtils.showWarmHintDialog(getContext(), "未找到微信号", Gravity.CENTER);
        }
    }

    private void saveQrCode(){
        if(disPatcherPhoneBean != null && !TextUtils.isEmpty(disPatcherPhoneBean.weixin_img)){
            // requireNonNull throws if the fragment is not attached to an activity when the save
            // is tapped.
            RxPermissions rxPermissions = new RxPermissions(Objects.requireNonNull(getActivity()));
            rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE")
                    .subscribe(new Consumer<Boolean>(){
                        @Override
                        public void accept(Boolean granted) throws Exception{
                            // The download starts only after the write-storage permission is
                            // granted.
                            if(granted){
                                DonwloadSaveImg.donwloadImg(getContext(), disPatcherPhoneBean.weixin_img);
                            }else{
                                DialogUtils.showWarmHintDialog(getContext(), "用户拒绝了该权限", Gravity.CENTER);
                            }
                        }
                    });
        }else{
            DialogUtils.showWarmHintDialog(getContext(), "未找到图片", Gravity.CENTER);
        }
    }

    private void selectCity(){
        // The selector is seeded with the area that AreaFactory reads from tvCity.
        startActivityForResultCurr(CitySelectActivity.newIntent(getContext(), AreaFactory.getInstance().getAreaParams(tvCity), -1),
                REQUEST_SELECT_CITY, new OnActivityResultInterface(){
                    @Override
                    public void OnActivityResultCurrOK(int requestCode, int resultCode, Intent data){
                        AreaParams areaParams = CitySelectActivity.getResultParams(data);
                        // When no area comes back, the current area, the saved value and the
                        // dispatcher all stay unchanged.
                        if(areaParams != null){
                            setAreaParamsCity(tvCity, areaParams);
                            UserManager.saveLocateProvinceCityCounty(areaParams);
                            // Runs in order: the label and thisAreaParams are updated, the area is
                            // saved, the change event is posted, and a new query runs with the
                            // updated thisAreaParams.
                            SelectLocCityChangeEvent.toPost(areaParams);
                            queryData();
                        }
                    }
                });
    }

    /**
     * Stores the area both in thisAreaParams and as tvCity's tag. Passing null clears the field,
     * the tag and the text. For users abroad the label joins the city and county names with no
     * separator, so "A" and "B" show as "AB".
     */
    public void setAreaParamsCity(TextView textView, AreaParams areaParams){
        this.thisAreaParams = areaParams;
        if(areaParams == null){
            textView.setTag(null);
            textView.setText(null);
        }else{
            textView.setTag(areaParams);
            textView.setText(UserManager.isAbroad() ? areaParams.getCityName() + areaParams.getCountyName()
                    : areaParams.getCityName());
        }
    }
}
