/*
 * A dialog that shows an activity rule image loaded from the ruleUrl argument inside a
 * height-capped scroll view. The factory stores the area and URL in the arguments bundle.
 * initEventAndData reads them back, and onViewCreated caps the scroll height before loading the
 * image. onResume asks the base class to center the dialog, and tapping close dismisses it.
 */
package com.torrarex.www.xiangbc.ui.discount.jyh;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;
import com.torrarex.www.xiangbc.manager.ImageLoader;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.widget.MyScrollView;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

/**
 * 活动规则介绍弹窗界面
 */
public class JYHActionIntroDialog extends BaseDialogFragment {
    public static final String TAG = JYHActionIntroDialog.class.getSimpleName();
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_content)
    AppCompatImageView ivContent;
    @BindView(R.id.my_scrollview)
    MyScrollView myScrollview;

    private AreaParams endAddressParams;
    private String ruleUrl;

    public static JYHActionIntroDialog newInstance(AreaParams endAddressParams, String ruleUrl) {
        Bundle args = new Bundle();
        JYHActionIntroDialog fragment = new JYHActionIntroDialog();
        args.putSerializable("city", endAddressParams);
        // The URL is stored with putSerializable and read back with getString under the same key.
        args.putSerializable("ruleUrl", ruleUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        endAddressParams = (AreaParams) getArguments().getSerializable("city");
        ruleUrl = getArguments().getString("ruleUrl");
    }

    @Override
    public void onResume() {
        super.onResume();
        setDialogInCenterParent();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Caps the scroll view at nine tenths of the screen height, dividing by 10 first. A screen
        // height of 1925 gives 192 times 9, which is 1728.
        myScrollview.setMaxHeight((ScreenUtil.getScreenHeight(getContext()) / 10) * 9);
        initData();
    }

    @OnClick({R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

        }
    }

    /**
     * 加载规则图片
     */
    private void initData() {
        // Loads the rule image from ruleUrl into ivContent via ImageLoader.loadNor, using the
        // dialog's context.
        ImageLoader.loadNor(getContext(), ruleUrl, ivContent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_jyh_action_intro;
    }


}
