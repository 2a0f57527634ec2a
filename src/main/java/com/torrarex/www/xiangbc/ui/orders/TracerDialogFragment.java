/*
 * Dialog showing the platform's follow-up contact (avatar, name, phone and a note) with buttons to
 * dial, copy weixin_id or close. The CustomerServiceItemEntity is passed as a Serializable in the
 * arguments, read in initEventAndData, and shown by updateViews from onViewCreated. The dialog
 * does not place the call itself: doDial passes the number to the OnDialCallback that
 * CallbackManager returns for this fragment.
 */
package com.torrarex.www.xiangbc.ui.orders;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;
import com.torrarex.www.xiangbc.manager.CallbackManager;
import com.torrarex.www.xiangbc.manager.ImageLoader;
import com.torrarex.www.xiangbc.model.callback.OnDialCallback;
import com.torrarex.www.xiangbc.model.entity.CustomerServiceItemEntity;
import com.torrarex.www.xiangbc.util.PhoneUtil;
import com.torrarex.www.xiangbc.util.StrUtils;

import butterknife.BindView;
import butterknife.OnClick;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 平台跟单对话框
 */

public class TracerDialogFragment extends BaseDialogFragment {
    public static final String TAG = TracerDialogFragment.class.getSimpleName();
    private static final String ARG_CUSTOMER_SERVICE_ENTITY = "ARG_CUSTOMER_SERVICE_ENTITY";
    /**
     * Null when the argument is absent. In that case the dialog keeps the bundled avatar and the
     * message, and name and phone keep their layout text.
     */
    private CustomerServiceItemEntity mEntity;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.civ_avatar)
    CircleImageView mCivAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    @BindView(R.id.btn_copy_wx_account)
    Button btnCopyWxAccount;

    public static TracerDialogFragment newInstance(CustomerServiceItemEntity entity) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_CUSTOMER_SERVICE_ENTITY, entity);
        TracerDialogFragment fragment = new TracerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_tracer;
    }

    @Override
    protected double getWidthPercent() {
        return 0.85;
    }

    @Override
    protected boolean enableCanceledOnTouchOutside() {
        return true;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        mEntity = (CustomerServiceItemEntity) getArguments().getSerializable(ARG_CUSTOMER_SERVICE_ENTITY);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvMsg.setText(Html.fromHtml(getString(R.string.platform_tracer_des)
                + StrUtils.getRedStr(getString(R.string.platform_tracer_des2))));

        // The bundled avatar loads first as a fallback. updateViews replaces it only when the
        // entity's avatar is non-empty.
        ImageLoader.load(getContext(), R.drawable.ic_avatar2, mCivAvatar);

        if (mEntity != null) {
            updateViews(mEntity);
        }
    }

    private void updateViews(CustomerServiceItemEntity entity) {
        if (!TextUtils.isEmpty(entity.avatar)) {
            ImageLoader.load(getContext(), entity.avatar, mCivAvatar);
        }

        mTvName.setText(entity.true_name);
        mTvPhone.setText(entity.phone);
        mTvMsg.setText(Html.fromHtml(getString(R.string.platform_tracer_des)
                + StrUtils.getRedStr(getString(R.string.platform_tracer_des2))));
        // The copy button shows only when weixin_id is non-empty, so copying is offered only when
        // there is an id.
        btnCopyWxAccount.setVisibility(TextUtils.isEmpty(entity.weixin_id) ? View.GONE : View.VISIBLE);
    }

    /**
     * The close icon and the title only dismiss. Tapping the phone text dials and leaves the
     * dialog open. Confirm dials and then dismisses, and copy copies and then dismisses.
     */
    @OnClick({R.id.tv_title, R.id.iv_close, R.id.tv_phone, R.id.btn_confirm, R.id.btn_copy_wx_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_title:
                dismiss();
                break;
            case R.id.tv_phone:
                // The number is read from the displayed text rather than from mEntity, so it is
                // whatever updateViews last set.
                doDial(StrUtils.getString(mTvPhone));
                break;
            case R.id.btn_confirm:
                doDial(StrUtils.getString(mTvPhone));
                dismiss();
                break;
            case R.id.btn_copy_wx_account:
                copyWx();
                dismiss();
                break;
        }
    }

    private void copyWx() {
        if (mEntity != null) {
            // Guarded because mEntity is null when no entity was passed.
            PhoneUtil.copyTextToClipboard(getContext(), mEntity.weixin_id);
        }
    }

    private void doDial(String phone) {
        // No call is made if CallbackManager returns null. The phone string is passed as is, so an
        // empty number still reaches the callback.
        OnDialCallback dialCallback = CallbackManager.getCallback(this, OnDialCallback.class);
        if (dialCallback != null) {
            dialCallback.onDial(phone);
        }
    }
}
