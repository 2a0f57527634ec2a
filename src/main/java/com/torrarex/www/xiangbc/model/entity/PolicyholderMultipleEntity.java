/*
 * Adapts an insurance list item for a multi-type list adapter, reporting blank type 0 when it
 * holds no entity and filled type 1 otherwise.
 */
package com.torrarex.www.xiangbc.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 保单列表multi
 */
public class PolicyholderMultipleEntity implements MultiItemEntity {

    public final static int EMPTY_POLICYHOLDER = 0; //空白保单
    public final static int FILL_IN_POLICYHOLDER = 1;   //填写保单

    private InsuranceListInfoEntity mInsuranceListInfoEntity;

    /**
     * Null is accepted and yields the blank-row item.
     */
    public PolicyholderMultipleEntity(InsuranceListInfoEntity insuranceListInfoEntity) {
        mInsuranceListInfoEntity = insuranceListInfoEntity;
    }

    @Override
    public int getItemType() {
        return mInsuranceListInfoEntity == null ? EMPTY_POLICYHOLDER : FILL_IN_POLICYHOLDER;
    }


    public InsuranceListInfoEntity getInsuranceListInfoEntity() {
        return mInsuranceListInfoEntity;
    }
}
