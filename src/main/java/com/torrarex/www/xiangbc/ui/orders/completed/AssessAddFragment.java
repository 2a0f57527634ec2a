/*
 * Builds the evaluation form for one order and turns its widget state into an AssessParams. The
 * form holds a tag grid, free text, a photo picker, four rating bars that start at three stars,
 * and two opinion grids; onViewCreated sets each of these up. Pressing submit runs isDataValid. If
 * photos were picked, they are uploaded first and the returned server paths are passed on;
 * otherwise the form is submitted straight away. The final step, assessAdd, reads every widget
 * through getParams and hands the result to the OnAssessSubmitCallback that CallbackManager finds,
 * which AssessAddActivity implements.
 */
package com.torrarex.www.xiangbc.ui.orders.completed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.adapter.TypeItemsListAdapter;
import com.torrarex.www.xiangbc.base.BaseFragment;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntitiesObserver;
import com.torrarex.www.xiangbc.manager.CallbackManager;
import com.torrarex.www.xiangbc.model.entity.ImageItemEntity;
import com.torrarex.www.xiangbc.model.params.AssessParams;
import com.torrarex.www.xiangbc.model.type.AssessAttitudeScoreItem;
import com.torrarex.www.xiangbc.model.type.AssessTagItem;
import com.torrarex.www.xiangbc.model.type.AssessUseAppItem;
import com.torrarex.www.xiangbc.model.type.RateStarType;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.widget.FullyGridLayoutManager;
import com.torrarex.www.xiangbc.widget.RatingBarView;
import com.torrarex.www.xiangbc.widget.TopToolBarView;
import com.torrarex.www.xiangbc.widget.adapter.ImagesSelectListAdapter;
import com.torrarex.www.xiangbc.widget.adapter.TagItemsListAdapter;

import java.util.ArrayList;
import java.util.List;

public class AssessAddFragment extends BaseFragment
        implements RatingBarView.OnRatingListener {

    private static final String ARG_ORDER_GID = "ARG_ORDER_GID";

    /**
     * Order gid read from the fragment arguments and passed unchanged to the callback on submit.
     */
    private String mOrderGid;

    private TagItemsListAdapter<AssessTagItem> mAssessTagsListAdapter;

    private TypeItemsListAdapter<AssessAttitudeScoreItem> platformOpinionServiceAssessAdapter;
    private TypeItemsListAdapter<AssessUseAppItem> useAppAdapter;

    /**
     * Holds the picked LocalMedia entries; its getPaths gives the local files that submitData
     * uploads.
     */
    private ImagesSelectListAdapter<LocalMedia> mPhotosAdapter;

    /**
     * Request code handed to the photo adapter and matched in onActivityResult to add the picked
     * photos.
     */
    private static final int REQUEST_PHOTOS = 0x65;

    @BindView(R.id.top_toolbar_view)
    TopToolBarView topToolBarView;

    @BindView(R.id.rv_platform_opinion_service_assess)
    RecyclerView rvPlatformOpinionServiceAssess;

    @BindView(R.id.nsv)
    NestedScrollView mScrollView;
    @BindView(R.id.rcv_tags) RecyclerView mRcvTags;
    @BindView(R.id.rv_next_continue_use)
    RecyclerView rvNextContinueUse;

    @BindView(R.id.et_assess_content) EditText mEtAssessContent;
    @BindView(R.id.et_assess_note_content)
    EditText etAssessNoteContent;
    @BindView(R.id.rcv_photos) RecyclerView mRcvPhotos;

    @BindView(R.id.rbv_driver_punctuality) RatingBarView mRbvDriverPunctuality;
    @BindView(R.id.tv_driver_punctuality) TextView mTvDriverPunctuality;
    @BindView(R.id.rbv_driver_service) RatingBarView mRbvDriverService;
    @BindView(R.id.tv_driver_service) TextView mTvDriverService;
    @BindView(R.id.rbv_car_health) RatingBarView mRbvCarHealth;
    @BindView(R.id.tv_car_health) TextView mTvCarHealth;
    @BindView(R.id.rbv_car_condition) RatingBarView mRbvCarCondition;
    @BindView(R.id.tv_car_condition) TextView mTvCarCondition;
    @BindView(R.id.btn_submit) Button mBtnSubmit;

    /**
     * Ids stored on each rating bar through setBindObject, so onRating can tell which bar changed
     * and which label to refresh.
     */
    private static final int BIND_DRIVER_PUNCTUALITY = 1;//司机准时
    private static final int BIND_DRIVER_SERVICE = 2;//司机服务
    private static final int BIND_CAR_HEALTH = 3;//车辆卫生
    private static final int BIND_CAR_CONDITION = 4;//车况信息

    public AssessAddFragment() {
    }

    public static AssessAddFragment newInstance(String orderGid) {
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_GID, orderGid);
        AssessAddFragment fragment = new AssessAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化事件和数据
     */
    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        mOrderGid = getArguments().getString(ARG_ORDER_GID);
    }

    /**
     * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view               The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topToolBarView.setTvToolbarTitle("评价");
        topToolBarView.setScrollChangeView(mScrollView);
        initTagsView();
        initPhotosView();
        initRatingsView();
        initRvPlatformOpinionServiceAssess();
        initRvNextContinueUse();
        mBtnSubmit.setText(R.string.confirm_submit);
    }


    private void initRvPlatformOpinionServiceAssess() {
        // The item listener does nothing; the choice is read back from the adapter by
        // getAssessServiceStatus when the form is validated and submitted.
        platformOpinionServiceAssessAdapter = new TypeItemsListAdapter<>(
                AssessAttitudeScoreItem.items(-1),
                R.layout.type_item_service_assess_checkbox, (position, item) -> {

        });
        rvPlatformOpinionServiceAssess.setLayoutManager(new FullyGridLayoutManager(getActivity(), 3));
        rvPlatformOpinionServiceAssess.setAdapter(platformOpinionServiceAssessAdapter);
    }

    private void initRvNextContinueUse() {
        // As with the opinion grid above, selection is left to the adapter and read by
        // getUseAppStatus at submit time.
        useAppAdapter = new TypeItemsListAdapter<>(
                AssessUseAppItem.items(-1),
                R.layout.type_item_service_assess_checkbox, (position, item) -> {

        });
        rvNextContinueUse.setLayoutManager(new FullyGridLayoutManager(getActivity(), 2));
        rvNextContinueUse.setAdapter(useAppAdapter);
    }

    private void initTagsView(){
        // The click listener is empty because selection state lives in the adapter;
        // getSelectedFirstItem and getSelectedDesList read it back on submit.
        mAssessTagsListAdapter = new TagItemsListAdapter<>(
                AssessTagItem.items(),
                R.layout.tag_item_assess_tag_type,
                true, (position, item) -> {
        });
        mRcvTags.setLayoutManager(new FullyGridLayoutManager(getActivity(), 3));
        mRcvTags.setAdapter(mAssessTagsListAdapter);
    }

    private void initPhotosView(){
        mPhotosAdapter = new ImagesSelectListAdapter<LocalMedia>(this, REQUEST_PHOTOS);
        mRcvPhotos.setLayoutManager(new FullyGridLayoutManager(getActivity(), 4));
        mRcvPhotos.setAdapter(mPhotosAdapter);
    }

    private void initRatingsView(){
        initRatingView(mRbvDriverPunctuality, BIND_DRIVER_PUNCTUALITY, mTvDriverPunctuality);
        initRatingView(mRbvDriverService, BIND_DRIVER_SERVICE, mTvDriverService);
        initRatingView(mRbvCarHealth, BIND_CAR_HEALTH, mTvCarHealth);
        initRatingView(mRbvCarCondition, BIND_CAR_CONDITION, mTvCarCondition);
    }

    private void initRatingView(RatingBarView ratingBarView, Integer bindId, TextView tvRate){
        ratingBarView.setClickable(true);
        // Every bar starts at three stars, so all four scores have a value even if the user never
        // touches them. The label is filled once before the listener is attached.
        ratingBarView.setStarCount(3);
        updateRatingView(ratingBarView, tvRate);
        ratingBarView.setBindObject(bindId);
        ratingBarView.setOnRatingListener(this);
    }

    private void updateRatingView(RatingBarView ratingBarView, TextView tvRate){
        // Looks up a RateStarType by the bar's current star count and shows its description; for
        // example, the initial count of 3 is looked up as code 3.
        RateStarType rateStarType = RateStarType.getTypeByCode(ratingBarView.getStarCount());
        tvRate.setText(rateStarType.getDes());
    }

    /******************************************星星评分监听********************************************/

    @Override
    public void onRating(Object o, int starsCount) {
        // The starsCount argument is not used; updateRatingView reads the count back from the bar
        // itself. A bind object that is not an Integer, or an Integer outside 1 to 4, changes
        // nothing.
        if(o instanceof Integer){
            int bindId = (Integer)o;
            switch (bindId) {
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

    /*************************************************拍照权限*******************************************************/

    /**
     * 返回权限允许结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /*************************************************获取打开相册的返回结果*******************************************************/

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored; only a RESULT_OK under REQUEST_PHOTOS passes the chosen
        // media to the adapter's addList.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case REQUEST_PHOTOS:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    mPhotosAdapter.addList(selectList);
                    break;
            }
        }
    }

    @OnClick({R.id.btn_submit})
    public void onViewClicked(View view) {
        // Only the submit button id has a case. The binding class also routes clicks on the four
        // rating labels here, and those ids match no case.
        switch (view.getId()){
            case R.id.btn_submit://提交
                submitData();
                break;
        }
    }

    private void submitData(){
        // Invalid input stops here; isDataValid has already shown its own toast.
        if(!isDataValid())
            return;
        List<String> pathsList = getImagePaths();
        // With no picked photos, or no adapter, the form is submitted at once with a null photo
        // list; otherwise the upload result decides the list.
        if(pathsList == null || pathsList.size() == 0){
            assessAdd(null);
        }else {
            uploadImages(pathsList);
        }
    }

    private void assessAdd(List<String> photoList){
        // If CallbackManager finds no callback, the call ends silently and nothing is submitted.
        OnAssessSubmitCallback callback = CallbackManager.getCallback(this, OnAssessSubmitCallback.class);
        if(callback != null)
            callback.onAssessSubmit(mOrderGid, getParams(photoList));
    }

    /**
     * 图片上传
     * @param pathsList 待上传图片的本地路径
     */
    private void uploadImages(List<String> pathsList){
        showLoading();//显示加载中
        XbcClient.imagesUpload(pathsList, new EntitiesObserver<ImageItemEntity>() {
            @Override
            protected void onGot(List<ImageItemEntity> entities, String msg, int code) {
                // Only a result code of 100 yields a photo list. Entries that are null or have an
                // empty path are dropped, so three results with one empty path submit two urls. An
                // empty result still submits, with an empty list.
                if(code == 100){
                    List<String> photoList = new ArrayList<>();
                    if(entities != null && entities.size() != 0){
                        for(ImageItemEntity item : entities){
                            if(item != null && !TextUtils.isEmpty(item.path))
                                photoList.add(item.path);
                        }
                    }
                    assessAdd(photoList);
                }else {
                    // Any other code toasts the message and still submits, with a null photo list.
                    showToast(msg);
                    assessAdd(null);
                }
            }

            @Override
            protected void onFailed(String reason) {
                super.onFailed(reason);
                showToast(reason);
                // A failed upload does not block the evaluation: the reason is shown and the form
                // is sent without photos.
                assessAdd(null);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                // Closes the loading view opened at the start of uploadImages.
                dismissLoading();
            }
        });
    }

    private AssessParams getParams(List<String> photoList){
        // Collects every field at submit time. The four scores are the bars' current star counts,
        // and tags are null when none is picked. photoList is whatever the upload step produced:
        // null, or a list of server paths.
        AssessParams params = new AssessParams();
        params.setTags(getAssessTagsList());
        params.setContent(StrUtils.getString(mEtAssessContent));
        params.setPhotos_url(photoList);
        params.setDriver_punctuality_score(mRbvDriverPunctuality.getStarCount());
        params.setDriver_service_score(mRbvDriverService.getStarCount());
        params.setCar_health_score(mRbvCarHealth.getStarCount());
        params.setCar_condition_score(mRbvCarCondition.getStarCount());
        params.setAttitude_score(getAssessServiceStatus());
        params.setUse_status(getUseAppStatus());
        params.setService_evaluation(StrUtils.getString(etAssessNoteContent));
        return params;
    }

    private boolean isDataValid(){
        List<String> tagsList = getAssessTagsList();
        String content = StrUtils.getString(mEtAssessContent);
        // Tags and text are alternatives. No tag and an empty text box fails, but one tag with no
        // text, or text with no tag, passes.
        if((tagsList == null || tagsList.size() == 0) && TextUtils.isEmpty(content)){
            showToast(getString(R.string.warn_assess_content));
            return false;
        }
        // Both opinion grids must have a selection. -1 is what getAssessServiceStatus and
        // getUseAppStatus return when their adapter has none.
        if(getAssessServiceStatus() == -1){
            showToast("平台意见反馈未点选哦！");
            return false;
        }
        if(getUseAppStatus() == -1) {
            showToast("平台意见反馈未点选哦！");
            return false;
        }
        return true;
    }

    private List<String> getAssessTagsList(){
        // Returns null, not an empty list, when no tag is selected; isDataValid checks for both.
        List<String> tagsList = null;
        if(mAssessTagsListAdapter.getSelectedFirstItem() != null)
            tagsList = mAssessTagsListAdapter.getSelectedDesList();
        return tagsList;
    }

    private int getAssessServiceStatus(){
        int platformOpinionServiceAssess = -1;
        if (platformOpinionServiceAssessAdapter.getSelectedFirstItem() != null)
            platformOpinionServiceAssess = platformOpinionServiceAssessAdapter.getSelectedFirstItem().getType().getType();
        return platformOpinionServiceAssess;
    }

    private int getUseAppStatus() {
        int nextContinueUseStatus = -1;
        if (useAppAdapter.getSelectedFirstItem() != null)
            nextContinueUseStatus = useAppAdapter.getSelectedFirstItem().getType().getType();
        return nextContinueUseStatus;
    }

    private List<String> getImagePaths() {
        // A null adapter yields null, which submitData treats the same as an empty list.
        return mPhotosAdapter == null ? null : mPhotosAdapter.getPaths();
    }

    /**
     * 获取layout文件id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assess_add;
    }

    /***********************************************回调*******************************************************/

    public interface OnAssessSubmitCallback{

        /**
         * AssessAddActivity implements this. It receives the order gid and the filled parameters,
         * with photos already uploaded when any were picked.
         */
        void onAssessSubmit(String orderGid, AssessParams params);

    }

}
