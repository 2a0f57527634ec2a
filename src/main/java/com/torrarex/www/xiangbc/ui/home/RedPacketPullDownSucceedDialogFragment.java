/*
 * Shows a full-width dialog about two red-packet items and fills in their validity periods from a
 * serialized list. newInstance puts the ListParams into the arguments Bundle, and initEventAndData
 * reads it back. onViewCreated writes the begin-end range of the first two items into
 * mTvValidityPeriodFirst and mTvValidityPeriodSecond. Both confirm and close only dismiss.
 */
package com.torrarex.www.xiangbc.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;
import com.torrarex.www.xiangbc.model.ListParams;
import com.torrarex.www.xiangbc.model.entity.RedPacketItemEntity;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.TimeUtils;

public class RedPacketPullDownSucceedDialogFragment extends BaseDialogFragment {

    private final static String ARG_LIST_PARAMS = "ARG_LIST_PARAMS";
    public final static String TAG = RedPacketPullDownSucceedDialogFragment.class.getSimpleName();

    TextView mTvTypeFirst;
    TextView mTvAmountFirst;
    TextView mTvValidityPeriodFirst;
    TextView mTvRemarkFirst;
    TextView mTvTypeSecond;
    TextView mTvAmountSecond;
    TextView mTvRemarkSecond;
    TextView mTvValidityPeriodSecond;
    Button mBtnConfirm;
    ImageView mIvClose;

    /**
     * Filled from the arguments in initEventAndData. It stays null if the Bundle holds no value
     * under ARG_LIST_PARAMS.
     */
    private ListParams<RedPacketItemEntity> mListParams;

    public static RedPacketPullDownSucceedDialogFragment newInstance(ListParams<RedPacketItemEntity> listParams) {
        Bundle args = new Bundle();
        // ListParams is stored with putSerializable, so it is kept as part of the fragment's
        // arguments.
        args.putSerializable(ARG_LIST_PARAMS, listParams);
        RedPacketPullDownSucceedDialogFragment fragment = new RedPacketPullDownSucceedDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_red_packet_pull_down_succeed;
    }

    @Override
    protected void initEventAndData(Bundle extras) {
        super.initEventAndData(extras);
        // The cast is unchecked: the Bundle returns a plain Serializable, so the
        // RedPacketItemEntity element type is assumed.
        mListParams = (ListParams<RedPacketItemEntity>) getArguments().getSerializable(ARG_LIST_PARAMS);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // At least two items are needed. With null params, a null list or fewer than two items, it
        // logs and leaves the period views as the layout defines them. Items after the second are
        // ignored.
        if (mListParams == null || mListParams.getList() == null || mListParams.getList().size() < 2) {
            Dog.e(TAG, "onViewCreated: 红包数量不足两个");
            return;
        }
        setValidityPeriod(mTvValidityPeriodFirst, mListParams.getList().get(0));
        setValidityPeriod(mTvValidityPeriodSecond, mListParams.getList().get(1));
    }

    /**
     * Formats begin_time and end_time with TimeUtils.getYearDateFromLong and joins them with a
     * hyphen. For example, formatted texts B and E give B-E.
     */
    private void setValidityPeriod(TextView textView, RedPacketItemEntity item) {
        textView.setText(String.format("%s-%s"
                , TimeUtils.getYearDateFromLong(item.begin_time)
                , TimeUtils.getYearDateFromLong(item.end_time)));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
            // Confirm and close share one path and only dismiss. No result is passed back.
            case R.id.iv_close:
                this.dismiss();
            default:
                break;
        }
    }

    @Override
    protected double getWidthPercent() {
        return 1.0;
    }
}
