/*
 * Shows the result screen after a final payment succeeds and collects the customer's assessment of
 * the order. On view creation it loads the order detail to fill the order number and pay time, and
 * sets up tag, photo, rating and two single-choice feedback lists. Submitting validates the input;
 * if photos were picked it uploads them first and then posts the assessment with the returned
 * paths, otherwise it posts right away. A successful post opens the assessment-succeeded screen
 * and finishes the host activity, and the toolbar back icon opens the completed-orders list on the
 * home screen.
 */
package com.torrarex.www.xiangbc.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.adapter.TypeItemsListAdapter;
import com.torrarex.www.xiangbc.base.BaseFragment;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntitiesObserver;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.entity.AssessResultEntity;
import com.torrarex.www.xiangbc.model.entity.ImageItemEntity;
import com.torrarex.www.xiangbc.model.entity.OrderDetailEntity;
import com.torrarex.www.xiangbc.model.params.AssessParams;
import com.torrarex.www.xiangbc.model.type.AssessAttitudeScoreItem;
import com.torrarex.www.xiangbc.model.type.AssessTagItem;
import com.torrarex.www.xiangbc.model.type.AssessUseAppItem;
import com.torrarex.www.xiangbc.model.type.PayForType;
import com.torrarex.www.xiangbc.model.type.RateStarType;
import com.torrarex.www.xiangbc.model.type.RequestCategoryType;
import com.torrarex.www.xiangbc.ui.home.HomeActivity;
import com.torrarex.www.xiangbc.ui.orders.completed.AssessSucceedActivity;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.util.XbcUtils;
import com.torrarex.www.xiangbc.widget.FullyGridLayoutManager;
import com.torrarex.www.xiangbc.widget.RatingBarView;
import com.torrarex.www.xiangbc.widget.TopToolBarView;
import com.torrarex.www.xiangbc.widget.adapter.ImagesSelectListAdapter;
import com.torrarex.www.xiangbc.widget.adapter.TagItemsListAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 尾款支付成功后的评价界面
 * 与评价界面基本一致，另加下次继续使用的评价选项 rvNextContinueUse；
 * 返回键跳转首页的已完成订单
 */
public class PayAssetSucceedFragment extends BaseFragment implements RatingBarView.OnRatingListener {
    private static final String TAG = PaySucceedFragment.class.getSimpleName();

    /**
     * Request code handed to the photo adapter so the picker result can be matched in
     * onActivityResult.
     */
    private static final int REQUEST_PHOTOS = 101;
    /**
     * Bind objects attached to each rating bar; onRating switches on them to find which bar and
     * label changed.
     */
    private static final int BIND_DRIVER_PUNCTUALITY = 1;
    private static final int BIND_DRIVER_SERVICE = 2;
    private static final int BIND_CAR_HEALTH = 3;
    private static final int BIND_CAR_CONDITION = 4;

    private static final String ARG_ORDER_GID = "ARG_ORDER_GID";
    private static final String ARG_PAY_FOR_TYPE = "ARG_PAY_FOR_TYPE";

    @BindView(R.id.nest_scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.toolbar_view)
    TopToolBarView topToolBarView;
    @BindView(R.id.tv_pay_status)
    TextView mTvPayStatus;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;

    @BindView(R.id.rcv_tags)
    RecyclerView mRcvTags;
    @BindView(R.id.et_assess_note)
    EditText mEtAssessContent;
    @BindView(R.id.rcv_photos)
    RecyclerView mRcvPhotos;
    @BindView(R.id.rbv_driver_punctuality)
    RatingBarView mRbvDriverPunctuality;
    @BindView(R.id.tv_driver_punctuality)
    TextView mTvDriverPunctuality;
    @BindView(R.id.rbv_driver_service)
    RatingBarView mRbvDriverService;
    @BindView(R.id.tv_driver_service)
    TextView mTvDriverService;
    @BindView(R.id.rbv_car_health)
    RatingBarView mRbvCarHealth;
    @BindView(R.id.tv_car_health)
    TextView mTvCarHealth;
    @BindView(R.id.rbv_car_condition)
    RatingBarView mRbvCarCondition;
    @BindView(R.id.tv_car_condition)
    TextView mTvCarCondition;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.rv_platform_opinion_service_assess)
    RecyclerView rvPlatformOpinionServiceAssess;
    @BindView(R.id.et_assess_note_content)
    EditText etAssessNoteContent;
    @BindView(R.id.rv_next_continue_use)
    RecyclerView rvNextContinueUse;


    /**
     * Selection state of these adapters is read only at submit time through getSelectedFirstItem
     * and getSelectedDesList.
     */
    private TagItemsListAdapter<AssessTagItem> mAssessTagsListAdapter;
    private ImagesSelectListAdapter<LocalMedia> mPhotosAdapter;
    private PayForType mPayForType;

    private String mOrderGid;
    private String mDemandGid;
    private String mQuoteGid;

    private TypeItemsListAdapter<AssessAttitudeScoreItem> platformOpinionServiceAssessAdapter;
    private TypeItemsListAdapter<AssessUseAppItem> useAppAdapter;

    public static PayAssetSucceedFragment newInstance(String orderGid, PayForType payForType) {
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_GID, orderGid);
        args.putSerializable(ARG_PAY_FOR_TYPE, payForType);
        PayAssetSucceedFragment fragment = new PayAssetSucceedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_asset_fragment;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        mOrderGid = getArguments().getString(ARG_ORDER_GID);
        mPayForType = (PayForType) getArguments().getSerializable(ARG_PAY_FOR_TYPE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topToolBarView.setTvToolbarTitle("支付成功");
        // The back icon goes to the home screen's completed orders instead of the default back
        // behaviour.
        topToolBarView.ivBack.setOnClickListener(v -> backToHome());
        topToolBarView.setScrollChangeView(mScrollView);
        mTvPayStatus.setText(Html.fromHtml("尾款支付成功，" + StrUtils.getRedBoldStr("评价就送抵用券(100%中奖)")));

        // Order number and pay time fill in later, when the asynchronous order query returns.
        queryOrder(mOrderGid);
        initTagsView();
        initPhotosView();
        initRatingsView();
        initRvPlatformOpinionServiceAssess();
        initRvNextContinueUse();

        mBtnSubmit.setText(R.string.confirm_submit);
    }

    private void initRvPlatformOpinionServiceAssess() {
        // The click callback is empty; the choice is read from the adapter in
        // getAssessServiceStatus, which must find exactly one selected item or validation fails.
        platformOpinionServiceAssessAdapter = new TypeItemsListAdapter<>(AssessAttitudeScoreItem.items(-1), R.layout.type_item_service_assess_checkbox, (position, item) -> {

        });
        rvPlatformOpinionServiceAssess.setLayoutManager(new FullyGridLayoutManager(getActivity(), 3));
        rvPlatformOpinionServiceAssess.setAdapter(platformOpinionServiceAssessAdapter);
    }

    private void initRvNextContinueUse() {
        useAppAdapter = new TypeItemsListAdapter<>(AssessUseAppItem.items(-1), R.layout.type_item_service_assess_checkbox, (position, item) -> {

        });
        // Two columns, one per use-again option, while the attitude list above uses three.
        rvNextContinueUse.setLayoutManager(new FullyGridLayoutManager(getActivity(), 2));
        rvNextContinueUse.setAdapter(useAppAdapter);
    }

    private void initTagsView() {
        mAssessTagsListAdapter = new TagItemsListAdapter<>(AssessTagItem.items(), R.layout.tag_item_assess_tag_type, true, (position, item) -> {
        });
        mRcvTags.setLayoutManager(new FullyGridLayoutManager(getActivity(), 3));
        mRcvTags.setAdapter(mAssessTagsListAdapter);
    }

    private void initPhotosView() {
        // The adapter launches the picker with REQUEST_PHOTOS; the picked media come back through
        // onActivityResult.
        mPhotosAdapter = new ImagesSelectListAdapter<>(this, REQUEST_PHOTOS);
        mRcvPhotos.setLayoutManager(new FullyGridLayoutManager(getActivity(), 4));
        mRcvPhotos.setAdapter(mPhotosAdapter);
    }

    private void initRatingsView() {
        initRatingView(mRbvDriverPunctuality, BIND_DRIVER_PUNCTUALITY, mTvDriverPunctuality);
        initRatingView(mRbvDriverService, BIND_DRIVER_SERVICE, mTvDriverService);
        initRatingView(mRbvCarHealth, BIND_CAR_HEALTH, mTvCarHealth);
        initRatingView(mRbvCarCondition, BIND_CAR_CONDITION, mTvCarCondition);
    }

    private void initRatingView(RatingBarView ratingView, Integer bindObject, TextView tvDescription) {
        ratingView.setClickable(true);
        // Every bar starts at three stars, and the label is set right after so it matches that
        // default before any tap.
        ratingView.setStarCount(3);
        updateRatingView(ratingView, tvDescription);
        ratingView.setBindObject(bindObject);
        ratingView.setOnRatingListener(this);
    }

    private void updateRatingView(RatingBarView ratingView, TextView tvDescription) {
        // The label is derived from the bar's current star count, not from a value passed in; e.g.
        // a bar at 2 stars shows the description of RateStarType code 2.
        RateStarType rateStarType = RateStarType.getTypeByCode(ratingView.getStarCount());
        tvDescription.setText(rateStarType.getDes());
    }

    @Override
    public void onRating(Object bindObject, int rating) {
        // The rating argument is ignored, since updateRatingView reads the count from the view;
        // unknown bind objects fall through and change nothing.
        if (bindObject instanceof Integer) {
            switch ((Integer) bindObject) {
                case BIND_DRIVER_PUNCTUALITY:
                    updateRatingView(mRbvDriverPunctuality, mTvDriverPunctuality);
                    break;
                case BIND_DRIVER_SERVICE:
                    updateRatingView(mRbvDriverService, mTvDriverService);
                    break;
                case BIND_CAR_HEALTH:
                    updateRatingView(mRbvCarHealth, mTvCarHealth);
                    break;
                case BIND_CAR_CONDITION:
                    updateRatingView(mRbvCarCondition, mTvCarCondition);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PHOTOS:
                // A cancelled picker leaves the photo list unchanged; only RESULT_OK appends the
                // picked media.
                if (resultCode == Activity.RESULT_OK) {
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    mPhotosAdapter.addList(images);
                }
                break;
        }
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submitData();
                break;
        }
    }

    private void submitData() {
        if (!isDataValid()) return;

        List<String> imagePaths = getImagePaths();
        // With no photos the assessment is posted directly with a null photo list, skipping the
        // upload request.
        if (imagePaths == null || imagePaths.size() == 0) {
            assessAdd(null);
            return;
        }

        uploadImages(imagePaths);
    }

    private void assessAdd(List<String> pathList) {
        showLoading();
        XbcClient.assessAdd(mOrderGid, getParams(pathList), new EntityObserver<AssessResultEntity>() {
            @Override
            protected void onGot(AssessResultEntity entity, String msg, int code) {
                // A null entity on a received response counts as a server-side refusal and shows
                // the server message; the loading dialog is closed in onFinished either way.
                if (entity != null) {
                    gotoAssessSucceed(entity);
                } else {
                    showToast(msg);
                }
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                dismissLoading();
                showToast(msg);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }

    private void gotoAssessSucceed(AssessResultEntity orderEntity) {
        // Guards against the fragment being detached when the response arrives, since both the
        // intent and finish need the activity.
        if (getActivity() == null) return;
        startActivity(AssessSucceedActivity.newIntent(getContext(), orderEntity.assess_gid, orderEntity.request_status));
        // Finishing the host activity keeps this screen out of the back stack after a successful
        // submit.
        getActivity().finish();
    }

    private void uploadImages(List<String> imagePaths) {
        showLoading();
        XbcClient.imagesUpload(imagePaths, new EntitiesObserver<ImageItemEntity>() {
            @Override
            protected void onGot(List<ImageItemEntity> entities, String msg, int code) {
                // 100: upload succeeded
                if (code == 100) {
                    List<String> pathList = new ArrayList<String>();
                    if (entities != null && entities.size() != 0) {
                        for (ImageItemEntity entity : entities) {
                            // Null entries and empty paths are dropped, e.g. three returned images
                            // with one empty path yield two photo urls.
                            if (entity != null && !TextUtils.isEmpty(entity.path)) {
                                pathList.add(entity.path);
                            }
                        }
                    }
                    assessAdd(pathList);
                } else {
                    showToast(msg);
                    assessAdd(null);
                }
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                showToast(msg);
                // A failed upload does not block the assessment; it is posted without photos.
                assessAdd(null);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }

    private AssessParams getParams(List<String> pictures) {
        AssessParams params = new AssessParams();
        params.setTags(getAssessTagsList());
        params.setContent(StrUtils.getString(mEtAssessContent));
        params.setPhotos_url(pictures);
        // Each score is the bar's current star count, so untouched bars send their default of
        // three.
        params.setDriver_punctuality_score(mRbvDriverPunctuality.getStarCount());
        params.setDriver_service_score(mRbvDriverService.getStarCount());
        params.setCar_health_score(mRbvCarHealth.getStarCount());
        params.setCar_condition_score(mRbvCarCondition.getStarCount());
        params.setAttitude_score(getAssessServiceStatus());
        params.setUse_status(getUseAppStatus());
        params.setService_evaluation(StrUtils.getString(etAssessNoteContent));
        return params;
    }

    private boolean isDataValid() {
        // Tags and free text are alternatives: e.g. no tag but some note text passes, and only
        // both empty fails this check.
        if ((getAssessTagsList() == null || getAssessTagsList().size() == 0)
                && TextUtils.isEmpty(StrUtils.getString(mEtAssessContent))) {
            showToast(getString(R.string.warn_assess_content));
            return false;
        }
        // -1 is the marker both getters return when nothing is selected; both feedback lists share
        // one warning message.
        if (getAssessServiceStatus() == -1) {
            showToast("平台意见反馈未点选哦！");
            return false;
        }

        if (getUseAppStatus() == -1) {
            showToast("平台意见反馈未点选哦！");
            return false;
        }
        return true;
    }

    private List<String> getAssessTagsList() {
        // Returns null rather than an empty list when no tag is selected, which isDataValid treats
        // the same as empty.
        if (mAssessTagsListAdapter.getSelectedFirstItem() != null) {
            return mAssessTagsListAdapter.getSelectedDesList();
        }
        return null;
    }

    private int getAssessServiceStatus() {
        if (platformOpinionServiceAssessAdapter.getSelectedFirstItem() != null) {
            // Returns the type code of the first selected option, so a single choice is assumed.
            return platformOpinionServiceAssessAdapter.getSelectedFirstItem().getType().getType();
        }
        return -1;
    }

    private int getUseAppStatus() {
        if (useAppAdapter.getSelectedFirstItem() != null) {
            return useAppAdapter.getSelectedFirstItem().getType().getType();
        }
        return -1;
    }


    private List<String> getImagePaths() {
        // Null before initPhotosView has run; submitData treats null like an empty photo list.
        if (mPhotosAdapter == null) return null;
        return mPhotosAdapter.getPaths();
    }


    private void queryOrder(String orderGid) {
        showLoading();
        XbcClient.orderDetail(orderGid, new EntityObserver<OrderDetailEntity>() {
            @Override
            protected void onGot(OrderDetailEntity entity, String msg, int code) {
                // A null entity shows the server message and leaves the order fields blank.
                if (entity != null) {
                    updateViews(entity);
                } else {
                    showToast(msg);
                }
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

    private void updateViews(OrderDetailEntity orderEntity) {
        if (getActivity() == null) return;

        // Keeps the demand and quotation gids from the order detail in fields, separate from the
        // order gid passed in the arguments.
        mDemandGid = orderEntity.demand_gid;
        mQuoteGid = orderEntity.quotation_gid;


        // The order number is set only when the nested demand is present; the pay time is always
        // set from update_time.
        if (orderEntity.Demand != null) {
            mTvOrderNumber.setText(XbcUtils.getOrderNumberDisplay(orderEntity.Demand.request_order));
        }

        mTvPayTime.setText(TimeUtils.getYearDateTimeFromLong(orderEntity.update_time));
    }

    private void backToHome() {
        // Opens the home screen on the completed-orders category; this fragment's activity is not
        // finished here.
        startActivity(HomeActivity.newOrderIntent(getContext(), RequestCategoryType.COMPLETED.getType()));
    }

}
