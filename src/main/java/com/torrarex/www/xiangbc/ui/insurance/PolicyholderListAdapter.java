/*
 * Adapts policyholder rows of two types for a RecyclerView. Type 0 is an empty slot with an add
 * entry. Type 1 shows a filled entry's name, phone and card number with delete, modify and
 * share-modify buttons. The adapter is its own child-click listener and forwards each tap, with
 * the row's entity, to the OnPolicyholderOptionCallback. The isTimeEnd flag set by setTimeEnd
 * hides those controls when rows are bound and turns any child tap into a hint dialog.
 */
package com.torrarex.www.xiangbc.ui.insurance;

import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.model.entity.InsuranceListInfoEntity;
import com.torrarex.www.xiangbc.model.entity.PolicyholderMultipleEntity;
import com.torrarex.www.xiangbc.util.DialogUtils;

import java.util.List;
import java.util.Locale;

public class PolicyholderListAdapter extends BaseMultiItemQuickAdapter<PolicyholderMultipleEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    private OnPolicyholderOptionCallback mOnPolicyholderOptionCallback;
    private boolean isTimeEnd;

    /**
     * Item types 0 and 1 must match the values the entities report; a row of any other type is
     * bound with nothing set.
     */
    protected PolicyholderListAdapter(List<PolicyholderMultipleEntity> data) {
        super(data);
        addItemType(0, R.layout.item_policyholder_empty);
        addItemType(1, R.layout.item_policyholder_fill_in);
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, PolicyholderMultipleEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                // Registering the child is what routes its taps to onItemChildClick.
                helper.addOnClickListener(R.id.tv_policyholder);
                // setGone shows the view when its flag is true, so the add entry is visible only
                // while isTimeEnd is false.
                helper.setGone(R.id.tv_policyholder, !isTimeEnd);
                break;
            case 1:
                InsuranceListInfoEntity entity = item.getInsuranceListInfoEntity();
                // Name and phone are joined by two spaces, for example "Li  138...".
                helper.setText(R.id.tv_name_phone, String.format(Locale.getDefault(), "%s  %s", entity.name, entity.phone));
                helper.setText(R.id.tv_card_num, String.format(Locale.getDefault(), "身份证号：%s", entity.identity_card));
                helper.addOnClickListener(R.id.iv_del);
                helper.addOnClickListener(R.id.btn_modify);
                helper.addOnClickListener(R.id.btn_share_modify);
                // A change to isTimeEnd reaches a row only when that row is next bound; setTimeEnd
                // itself does not refresh the list.
                helper.setGone(R.id.iv_del, !isTimeEnd);
                helper.setGone(R.id.btn_modify, !isTimeEnd);
                helper.setGone(R.id.btn_share_modify, !isTimeEnd);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // While isTimeEnd is true, every child tap shows the centred hint, and no callback runs.
        if (isTimeEnd) {
            DialogUtils.showWarmHintDialog(mContext, mContext.getString(R.string.free_insurance_status_time_end_des), Gravity.CENTER);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_policyholder:
                if (mOnPolicyholderOptionCallback != null) {
                    // onAdd carries no entity because an empty slot has none.
                    mOnPolicyholderOptionCallback.onAdd();
                }
                break;
            case R.id.btn_modify:
                if (mOnPolicyholderOptionCallback != null) {
                    // position indexes getData directly. The modify, share and delete buttons
                    // exist only on type 1 rows, so the entity passed comes from a filled row.
                    mOnPolicyholderOptionCallback.onModify(getData().get(position).getInsuranceListInfoEntity());
                }
                break;
            case R.id.btn_share_modify:
                if (mOnPolicyholderOptionCallback != null) {
                    mOnPolicyholderOptionCallback.onShareModify(getData().get(position).getInsuranceListInfoEntity());
                }
                break;
            case R.id.iv_del:
                if (mOnPolicyholderOptionCallback != null) {
                    mOnPolicyholderOptionCallback.onDel(getData().get(position).getInsuranceListInfoEntity());
                }
                break;
            default:
                break;
        }
    }

    public void setOnPolicyholderOptionCallback(OnPolicyholderOptionCallback onPolicyholderOptionCallback) {
        mOnPolicyholderOptionCallback = onPolicyholderOptionCallback;
    }

    public interface OnPolicyholderOptionCallback {
        void onAdd();

        void onDel(InsuranceListInfoEntity insuranceListInfoEntity);

        void onModify(InsuranceListInfoEntity insuranceListInfoEntity);

        void onShareModify(InsuranceListInfoEntity insuranceListInfoEntity);
    }

    /**
     * Set this before the list is bound so that controls are hidden or shown to match.
     */
    public void setTimeEnd(boolean timeEnd) {
        isTimeEnd = timeEnd;
    }
}
