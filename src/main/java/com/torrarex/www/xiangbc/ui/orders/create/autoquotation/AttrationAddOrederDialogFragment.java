/*
 * A variant of the order dialog that starts from a city given as AreaParams. newInstance stores
 * it, initEventAndData reads it back, and onViewCreated shows its city name in mTvOrderCity and
 * passes it to the inherited setAreaParamsCity. The two navigation overrides open the preview
 * screen for a created demand, or the car-use screen with the inherited params and the areas held
 * by the start and over-area views.
 */
package com.torrarex.www.xiangbc.ui.orders.create.autoquotation;

import android.os.Bundle;
import android.view.View;

import com.torrarex.www.xiangbc.model.entity.DemandAddResultEntity;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.ui.orders.create.DemandCarUseActivity;

import javax.annotation.Nullable;

public class AttrationAddOrederDialogFragment extends AddOrederDialogFragment {

    public static final String TAG = AttrationAddOrederDialogFragment.class.getSimpleName();
    public static final String ARG_AREA_ENTITY = "ARG_AREA_ENTITY";

    private AreaParams thisAreaParams;

    public static AttrationAddOrederDialogFragment newInstance(AreaParams areaParams) {

        Bundle args = new Bundle();
        args.putSerializable(ARG_AREA_ENTITY, areaParams);
        AttrationAddOrederDialogFragment fragment = new AttrationAddOrederDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        // Must be non-null by the time onViewCreated runs, since that method calls getCityName on
        // it without a check.
        thisAreaParams = (AreaParams) getArguments().getSerializable(ARG_AREA_ENTITY);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTvOrderCity.setText(thisAreaParams.getCityName());
        setAreaParamsCity(mTvOrderCity, thisAreaParams);
    }

    @Override
    public void gotoDemandPreviewNewActivity(DemandAddResultEntity resultEntity) {
        startActivity(DemandPreviewNewActivity.newIntent(getActivity(), resultEntity.gid));
    }


    @Override
    public void gotoDemandCarUseActivity(boolean isSignal) {
        // getAreaParams is called for the start view and the over-area view, and isSignal is
        // passed through unchanged.
        startActivity(DemandCarUseActivity.newIntent(getContext(),
                getParams(),
                getAreaParams(tvStartAddress),
                getAreaParams(tvOverArea),
                isSignal
        ));
    }

}
