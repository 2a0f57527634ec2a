/*
 * Shows the details of one submitted assessment. The id arrives through the fragment arguments and
 * is stored in initEventAndData, so that call must run before onViewCreated starts the request
 * with it. A successful assessment request fills the star ratings, text, photos, time, order
 * number, drivers and customer-service follow-up in one pass. When the assessment names a
 * passenger, a second request runs on its own and only fills the passenger name. The loading
 * indicator covers only the assessment request.
 */
package com.torrarex.www.xiangbc.ui.orders.completed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragment;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.entity.AssessDetailEntity;
import com.torrarex.www.xiangbc.model.entity.ImageItemEntity;
import com.torrarex.www.xiangbc.model.entity.UserDetailEntity;
import com.torrarex.www.xiangbc.model.entity.VehicleDriverItemEntity;
import com.torrarex.www.xiangbc.model.type.AssessAttitudeScoreType;
import com.torrarex.www.xiangbc.model.type.AssessUserAppType;
import com.torrarex.www.xiangbc.model.type.RateStarType;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.util.XbcUtils;
import com.torrarex.www.xiangbc.widget.FullyGridLayoutManager;
import com.torrarex.www.xiangbc.widget.RatingBarView;
import com.torrarex.www.xiangbc.widget.adapter.ImagesBrowseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价详情界面
 */
public class AssessDetailFragment extends BaseFragment {
    private static final String TAG = AssessDetailFragment.class.getSimpleName();

    /**
     * Bundle key that newInstance writes and initEventAndData reads back.
     */
    private static final String ARG_ASSESS_GID = "ARG_ASSESS_GID";

    /**
     * Set once in initEventAndData and passed unchanged to the detail request in onViewCreated.
     */
    private String mAssessGid;

    //乘客信息
    @BindView(R.id.tv_psger_name)
    TextView mTvPsgerName;
    @BindView(R.id.tv_psger_credit_value)
    TextView mTvPsgerCreditValue;

    //司机准时
    @BindView(R.id.rbv_driver_punctuality)
    RatingBarView mRbvDriverPunctuality;
    @BindView(R.id.tv_driver_punctuality)
    TextView mTvDriverPunctuality;

    //司机服务
    @BindView(R.id.rbv_driver_service)
    RatingBarView mRbvDriverService;
    @BindView(R.id.tv_driver_service)
    TextView mTvDriverService;

    //车辆健康度
    @BindView(R.id.rbv_car_health)
    RatingBarView mRbvCarHealth;
    @BindView(R.id.tv_car_health)
    TextView mTvCarHealth;

    //车辆干净度
    @BindView(R.id.rbv_car_condition)
    RatingBarView mRbvCarCondition;
    @BindView(R.id.tv_car_condition)
    TextView mTvCarCondition;

    //对车队的评价
    @BindView(R.id.ll_assesses_for_motorcade)
    LinearLayout mLlAssessesForMotorcade;

    @BindView(R.id.rcv_tags)
    RecyclerView mRcvTags;
    @BindView(R.id.tv_assess_content)
    TextView mTvAssessContent;

    @BindView(R.id.rcv_photos)
    RecyclerView mRcvPhotos;

    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_drivers)
    TextView mTvDrivers;


    //客服跟踪
    @BindView(R.id.tv_service_attitude_score)
    TextView tvServiceAttitudeScore;
    @BindView(R.id.tv_is_use_app)
    TextView tvIsUseApp;
    @BindView(R.id.tv_assess_note_label)
    TextView tvAssessNoteLabel;
    @BindView(R.id.ll_assess_note)
    LinearLayout llAssessNote;
    @BindView(R.id.tv_assess_note_content)
    TextView tvAssessNoteContent;
    @BindView(R.id.ll_kefu_assess)
    LinearLayout llKeFuAssess;
    @BindView(R.id.line_kefu_assess)
    View lineKefuAssess;


    /**
     * The id travels in the arguments Bundle rather than a field, so it is still there when the
     * system recreates the fragment.
     */
    public static AssessDetailFragment newInstance( String assessGid) {
        Bundle args = new Bundle();
        args.putString(ARG_ASSESS_GID, assessGid);

        AssessDetailFragment fragment = new AssessDetailFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assess_detail;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        // Stored here so that onViewCreated can start the request with it.
        mAssessGid = getArguments().getString(ARG_ASSESS_GID);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The request is sent each time a view is created, so a recreated view loads the
        // assessment again from the server.
        queryAssess(mAssessGid);

    }

    /**
     * Shows the indicator, then requests the assessment. A non-null entity fills the views. A null
     * entity or a failure shows the server message as a toast, and onFinished hides the indicator.
     */
    private void queryAssess(String assessGid){
        showLoading();
        XbcClient.assessDetail(assessGid, new EntityObserver<AssessDetailEntity>() {
            @Override
            protected void onGot(AssessDetailEntity entity, String message, int code) {
                if(entity != null){
                    updateViews(entity);
                }else{
                    showToast(message);
                }
            }

            @Override
            protected void onFailed(String message) {
                super.onFailed(message);
                showToast(message);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }

    /**
     * The passenger request starts first and completes later. Every other field is filled right
     * away from the same entity.
     */
    private void updateViews(AssessDetailEntity entity){
        if(!TextUtils.isEmpty(entity.passenger_users_gid)){
            queryPsger(entity.passenger_users_gid);
        }

        //司机准时
        updateRatingView(entity.driver_punctuality_score, mRbvDriverPunctuality, mTvDriverPunctuality);

        //司机服务
        updateRatingView(entity.driver_service_score, mRbvDriverService, mTvDriverService);

        //车辆健康度
        updateRatingView(entity.car_health_score, mRbvCarHealth, mTvCarHealth);

        //车辆干净度
        updateRatingView(entity.car_condition_score, mRbvCarCondition, mTvCarCondition);


        //设置评论标签
        setupTags(entity.tag);
        // Null or empty content hides the view instead of leaving a blank row.
        if(!TextUtils.isEmpty(entity.content)){
            mTvAssessContent.setText(entity.content);
            mTvAssessContent.setVisibility(View.VISIBLE);
        }else{
            mTvAssessContent.setVisibility(View.GONE);
        }

        //设置评论图片
        setupPhotos(entity.photos_url);

        //评论时间
        mTvTime.setText(TimeUtils.getYearDateFromLong(entity.add_time));

        //订单编号
        mTvOrderNumber.setText(XbcUtils.getOrderNumberDisplay(entity.request_order));

        //司机
        mTvDrivers.setText(getDriversDisplay(entity.car));

        //客服跟踪
        if (entity != null && !TextUtils.isEmpty(entity.attitude_score)) {
            // Both codes are parsed as integers, but only attitude_score is checked for emptiness.
            // So use_status must also hold a numeric code whenever attitude_score is present.
            tvServiceAttitudeScore.setText("答：" + AssessAttitudeScoreType.getTypeByCode(Integer.parseInt(entity.attitude_score)).getDes());
            tvIsUseApp.setText("答：" + AssessUserAppType.getTypeByCode(Integer.parseInt(entity.use_status)).getDes());
        }else{
            // With no attitude score, the whole customer-service block and its divider line are
            // hidden together.
            llKeFuAssess.setVisibility(View.GONE);
            lineKefuAssess.setVisibility(View.GONE);
        }
        //客服评论
        if (TextUtils.isEmpty(entity.service_evaluation)) {
            // The service note row is shown only when the note has text; otherwise the row is
            // removed from the layout.
            llAssessNote.setVisibility(View.GONE);
        } else {
            llAssessNote.setVisibility(View.VISIBLE);
            tvAssessNoteContent.setText(entity.service_evaluation);
        }
    }

    /**
     * The tags argument is not read; the tag list is hidden on every call.
     */
    private void setupTags(List<String> tags){
        //标签暂不显示
        mRcvTags.setVisibility(View.GONE);
    }

    private void setupPhotos(List<String> photoUrls){
        // A null or empty list hides the grid and skips the layout manager and adapter setup.
        if(photoUrls == null || photoUrls.size() == 0){
            mRcvPhotos.setVisibility(View.GONE);
            return;
        }

        mRcvPhotos.setVisibility(View.VISIBLE);
        // The layout manager and adapter are replaced on each call. Each URL becomes one
        // ImageItemEntity in the same order, so three URLs give a three-item grid.
        mRcvPhotos.setLayoutManager(new FullyGridLayoutManager(getContext()));
        List<ImageItemEntity> itemEntities = new ArrayList<>();
        for (String photoUrl : photoUrls) {
            ImageItemEntity entity = new ImageItemEntity(photoUrl);
            itemEntities.add(entity);
        }
        mRcvPhotos.setAdapter(new ImagesBrowseListAdapter(this, itemEntities));
    }

    /**
     * 设置评分控件状态
     */
    private void updateRatingView(int score, RatingBarView ratingBarView, TextView textView){
        // The label is looked up from the count the bar reports after setStarCount, not from score
        // directly, so the text and the stars come from the same value.
        ratingBarView.setStarCount(score);
        textView.setText(RateStarType.getTypeByCode(ratingBarView.getStarCount()).getDes());
    }

    /**
     * 查询乘客信息
     */
    private void queryPsger(String userGid){
        // No loading indicator is shown here. A null entity is only logged, and a failure gets
        // only the base handling, with no toast.
        XbcClient.userDetail(userGid, new EntityObserver<UserDetailEntity>() {
            @Override
            protected void onGot(UserDetailEntity entity, String message, int code) {
                if(entity != null){
                    updateUserViews(entity);
                }else{
                    Dog.e(TAG, "queryPsger: " + message);
                }
            }

            @Override
            protected void onFailed(String message) {
                super.onFailed(message);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
            }
        });
    }

    private void updateUserViews(UserDetailEntity entity){
        // A user name of Li, for example, is displayed as 用户：Li.
        mTvPsgerName.setText(String.format("用户：%s", entity.getUserName()));
    }

    /**
     * Collects the drivers' real names and skips empty ones. A null list, an empty list, or a list
     * with no usable names all return the no-driver text. Names A and B give 此单由A、B承接.
     */
    private String getDriversDisplay(List<VehicleDriverItemEntity> driverItemEntities){
        if(driverItemEntities== null || driverItemEntities.size() == 0){
            return "此单未指派司机";
        }

        List<String> names = new ArrayList<>();

        for (VehicleDriverItemEntity driverItemEntity : driverItemEntities) {
            if(!TextUtils.isEmpty(driverItemEntity.true_name)){
                names.add(driverItemEntity.true_name);
            }
        }

        if(names.size() == 0){
            return "此单未指派司机";
        }

        StringBuilder builder = new StringBuilder();
        builder.append("此单由");

        for (int i = 0; i < names.size(); i++) {
            builder.append(names.get(i));
            // The separator goes after every name but the last, so a single name gets none.
            if(i != names.size() - 1){
                builder.append("、");
            }
        }

        builder.append("承接");

        return builder.toString();
    }

}
