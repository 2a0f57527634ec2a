/*
 * Dialog showing one contact card (avatar, name, phone, WeChat id) passed in through its
 * arguments. newInstance stores the entity as a Serializable argument, and initEventAndData reads
 * it back. onViewCreated then fills the views that the generated binding class has bound. Clicks
 * copy the WeChat id, start a call, or close the dialog. initEventAndData must run before
 * onViewCreated, or the views stay unfilled.
 */
package com.torrarex.www.xiangbc.ui.travel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;
import com.torrarex.www.xiangbc.manager.ImageLoader;
import com.torrarex.www.xiangbc.model.entity.GenDanInfoEntity;
import com.torrarex.www.xiangbc.util.PhoneUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import javax.annotation.Nullable;

/**
 * 跟单员信息dialog
 */
public class GenDanTravelDialogFragment extends BaseDialogFragment {
    public static final String TAG = GenDanTravelDialogFragment.class.getSimpleName();
    /**
     * Bundle key shared by newInstance and initEventAndData.
     */
    private final static String ARG_GENDAN_ENTITY = "ARG_GENDAN_ENTITY";

    /**
     * Filled by GenDanTravelDialogFragment_ViewBinding and set back to null by its unbind.
     */
    CircleImageView mCivAvatar;
    TextView mTvName;
    TextView mTvPhone;
    TextView mTvWeChat;
    private GenDanInfoEntity mEntity;

    public static GenDanTravelDialogFragment newInstance(GenDanInfoEntity entity) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_GENDAN_ENTITY, entity);
        GenDanTravelDialogFragment fragment = new GenDanTravelDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        // Needs the arguments bundle that newInstance sets; if the fragment is built any other
        // way, getArguments returns null and this line throws.
        mEntity = (GenDanInfoEntity) getArguments().getSerializable(ARG_GENDAN_ENTITY);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no entity, the layout keeps its default text and image.
        if (mEntity != null) {
            updateViews(mEntity);
        }
    }

    private void updateViews(GenDanInfoEntity mEntity) {
        mTvPhone.setText(mEntity.phone);
        mTvName.setText(mEntity.nickname);
        mTvWeChat.setText(mEntity.weixin_id);
        ImageLoader.load(getContext(), mEntity.avatar, mCivAvatar);
    }

    /**
     * Click entry point for the title, copy and call views, wired up by the binding class.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                dismiss();
                break;
            case R.id.tv_copy_wechat_id:
                // With no WeChat id nothing is copied, and the dialog stays open.
                if (mEntity != null && !TextUtils.isEmpty(mEntity.weixin_id)) {
                    PhoneUtil.copyTextToClipboard(getContext(), mEntity.weixin_id);
                }
                break;
            case R.id.tv_call:
                // The dialog closes only after a call is started; without a phone number it stays
                // open.
                if (mEntity != null && !TextUtils.isEmpty(mEntity.phone)) {
                    onCallPhone(mEntity.phone);
                    dismiss();
                }
                break;
        }
    }

    @Override
    protected boolean enableCanceledOnTouchOutside() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gendan_travel;
    }

    @Override
    protected double getWidthPercent() {
        // Width fraction handed to the base dialog.
        return 0.9;
    }
}
