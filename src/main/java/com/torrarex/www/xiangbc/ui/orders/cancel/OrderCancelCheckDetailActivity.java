/*
 * Shows the review state of a submitted order cancellation. The cancel entity arrives as a
 * Serializable extra, and its check_status and type codes are mapped to CheckStatusType and
 * OrderCancelType. For a review that is waiting or rejected, the screen sets a status image, a
 * title and a sentence built by getCheckStatusDes. The back button returns to the previous screen.
 */
package com.torrarex.www.xiangbc.ui.orders.cancel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseActivity;
import com.torrarex.www.xiangbc.model.entity.DemandItemDemandCancelEntity;
import com.torrarex.www.xiangbc.model.type.CheckStatusType;
import com.torrarex.www.xiangbc.model.type.OrderCancelType;

/**
 * 取消订单审核详情
 */

public class OrderCancelCheckDetailActivity extends BaseActivity {

    private static final String EXTRA_CANCEL_ENTITY = "EXTRA_CANCEL_ENTITY";

    @BindView(R.id.iv_check_status)
    ImageView mIvCheckStatus;
    @BindView(R.id.tv_check_status)
    TextView mTvCheckStatus;
    @BindView(R.id.tv_check_status_des)
    TextView mTvCheckStatusDes;
    @BindView(R.id.btn_go_back)
    Button mBtnGoBack;

    private DemandItemDemandCancelEntity mEntity;

    public static Intent newIntent(Context context, DemandItemDemandCancelEntity entity) {
        Intent intent = new Intent(context, OrderCancelCheckDetailActivity.class);
        intent.putExtra(EXTRA_CANCEL_ENTITY, entity);
        return intent;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // If the extra is missing, mEntity stays null and the screen keeps its layout defaults.
        mEntity = (DemandItemDemandCancelEntity) getIntent().getSerializableExtra(EXTRA_CANCEL_ENTITY);
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.cancel_order);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_cancel_check_detail;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        // Only the waiting and rejected statuses change the views; any other status code leaves
        // the image and texts as the layout defines them.
        if (mEntity != null) {
            CheckStatusType checkStatus = CheckStatusType.getTypeByCode(mEntity.check_status);
            OrderCancelType cancelType = OrderCancelType.getTypeByCode(mEntity.type);
            if (checkStatus == CheckStatusType.WAIT_CHECK) {
                mIvCheckStatus.setBackgroundResource(R.drawable.img_check_wait);
                mTvCheckStatus.setText("审核中");
                // The remark is passed in both branches, but only the rejected case adds it to the
                // text.
                mTvCheckStatusDes.setText(getCheckStatusDes(cancelType, checkStatus, mEntity.check_remark));
            } else if (checkStatus == CheckStatusType.CHECK_NOT_PASSED) {
                mIvCheckStatus.setBackgroundResource(R.drawable.img_check_not_passed);
                mTvCheckStatus.setText("取消被驳回");
                mTvCheckStatusDes.setText(getCheckStatusDes(cancelType, checkStatus, mEntity.check_remark));
            }
        }
    }

    @OnClick({R.id.tv_check_status_des, R.id.btn_go_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Go-back behaves like the system back key.
            case R.id.btn_go_back:
                onBackPressed();
                break;
        }
    }

    /**
     * 获取审核状态描述
     */
    private String getCheckStatusDes(OrderCancelType orderCanceltype, CheckStatusType checkStatus, String checkRemark) {
        // Builds the quoted cancel-type description, then a status clause, then the reason for a
        // rejection if there is one. For example, rejected with remark X gives the type text, the
        // rejection clause, the reason label and X. With an empty or null remark the reason part
        // is dropped.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("您申请的“")
                .append(orderCanceltype.getDes())
                .append("”取消订单");

        // A status other than the two handled leaves only the opening part of the sentence.
        if (checkStatus == CheckStatusType.WAIT_CHECK) {
            stringBuilder.append("，跟单员正在审核中！");
        } else if (checkStatus == CheckStatusType.CHECK_NOT_PASSED) {
            stringBuilder.append("，已被跟单员拒绝了。");
            if (!TextUtils.isEmpty(checkRemark)) {
                stringBuilder.append("拒绝原因是：")
                        .append(checkRemark);
            }
        }

        return stringBuilder.toString();
    }

}
