/*
 * Shows a full-width dialog listing dispatch contacts. Once the view exists, it requests the list
 * from the server and, on success, inflates one contact row per entry into a container. When the
 * list is null or empty, it shows a single built-in default contact instead. Each row shows an
 * avatar, name, job number, phone and WeChat id; tapping dial calls the number, and tapping copy
 * puts the WeChat id on the clipboard. A field left empty keeps the layout's own content and gets
 * no action. Tapping the title or the confirm button closes the dialog.
 */
package com.torrarex.www.xiangbc.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntitiesObserver;
import com.torrarex.www.xiangbc.manager.ImageLoader;
import com.torrarex.www.xiangbc.model.entity.SchedulerManagerItemEntity;
import com.torrarex.www.xiangbc.util.PhoneUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 调度管家
 */
public class SchedulerManagerDialogFragment extends BaseDialogFragment {
    public static final String TAG = SchedulerManagerDialogFragment.class.getSimpleName();

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_inflate_scheduler_managers)
    LinearLayout mLlInflateSchedulerManagers;
    @BindView(R.id.btn_confirm)
    TextView mBtnConfirm;

    public SchedulerManagerDialogFragment() {
    }

    /**
     * Attaches an empty arguments bundle; no parameters are passed in.
     */
    public static SchedulerManagerDialogFragment newInstance() {
        Bundle bundle = new Bundle();
        SchedulerManagerDialogFragment fragment = new SchedulerManagerDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_scheduler_manager;
    }

    @Override
    protected double getWidthPercent() {
        return 1f;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The request starts only after super has bound the views, because its result is written
        // into mLlInflateSchedulerManagers.
        querySchedulerManagers();
    }

    /**
     * 获取调度人员
     */
    private void querySchedulerManagers() {
        XbcClient.schedulerManagersList(new EntitiesObserver<SchedulerManagerItemEntity>() {
            @Override
            protected void onGot(List<SchedulerManagerItemEntity> x, String msg, int code) {
                // The response can arrive after the dialog has been dismissed and unbound. A null
                // container or a missing context means there is nothing left to fill, so the
                // result is dropped.
                if (mLlInflateSchedulerManagers == null || getContext() == null) {
                    return;
                }
                updateViews(x);
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * A null or empty list still yields one row from genDefaultEntity, so the dialog never shows
     * an empty list. Rows are appended rather than replaced, so a second call would add duplicate
     * rows.
     */
    private void updateViews(List<SchedulerManagerItemEntity> data) {
        if(data == null || data.size() == 0) {
            SchedulerManagerItemEntity entity = genDefaultEntity();
            inflateSchedulerManager(mLlInflateSchedulerManagers, entity);
        } else {
            for (SchedulerManagerItemEntity entity : data) {
                inflateSchedulerManager(mLlInflateSchedulerManagers, entity);
            }
        }
    }

    /**
     * 填充调度人员
     */
    private void inflateSchedulerManager(LinearLayout llInflateSchedulerManagers, SchedulerManagerItemEntity entity) {
        // Inflated against the container so the row gets the container's layout params, but not
        // attached (false); it is added explicitly at the end of this method.
        View subView = LayoutInflater.from(getContext()).inflate(R.layout.inflate_scheduler_manager, llInflateSchedulerManagers, false);

        CircleImageView civAvatar = subView.findViewById(R.id.civ_avatar);
        TextView tvName = subView.findViewById(R.id.tv_name);
        TextView tvJobNumber = subView.findViewById(R.id.tv_job_number);
        TextView tvPhone = subView.findViewById(R.id.tv_phone);
        TextView tvDial = subView.findViewById(R.id.tv_dial);
        TextView tvWechatId = subView.findViewById(R.id.tv_wechat_id);
        TextView tvCopyWechatId = subView.findViewById(R.id.tv_copy_wechat_id);

        // Each field is applied only when non-empty; otherwise its view keeps whatever the layout
        // defines.
        if (!TextUtils.isEmpty(entity.avatar_circul)) {
            ImageLoader.load(getContext(), entity.avatar_circul, civAvatar);
        }

        if (!TextUtils.isEmpty(entity.true_name)) {
            // The name gets two trailing spaces, and the job number below gets a label prefix.
            tvName.setText(String.format("%s  ", entity.true_name));
        }

        if (!TextUtils.isEmpty(entity.job_number)) {
            tvJobNumber.setText(String.format("工号：%s", entity.job_number));
        }

        if (!TextUtils.isEmpty(entity.phone)) {
            tvPhone.setText(entity.phone);
            // Without a phone number, this code sets no listener on the dial view.
            tvDial.setOnClickListener(onClick -> onCallPhone(entity.phone));
        }

        if (!TextUtils.isEmpty(entity.weixin_id)) {
            tvWechatId.setText(entity.weixin_id);
            // The listener captures the entity, so each row copies its own WeChat id.
            tvCopyWechatId.setOnClickListener(onClick -> {
                PhoneUtil.copyTextToClipboard(getContext(), entity.weixin_id);
            });
        }

        llInflateSchedulerManagers.addView(subView);
    }

    /**
     * Both ids lead to the same action: tapping either the title or the confirm button closes the
     * dialog.
     */
    @OnClick({R.id.tv_title, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
            case R.id.btn_confirm:
                dismiss();
                break;
        }
    }

    /**
     * Builds the fallback contact used when the server returns no entries. inflateSchedulerManager
     * displays only its phone, name, WeChat id, circular avatar and job number.
     */
    public SchedulerManagerItemEntity genDefaultEntity() {
        SchedulerManagerItemEntity defEntity = new SchedulerManagerItemEntity();
        defEntity.phone = "13800000000";
        defEntity.true_name = "张三";
        defEntity.weixin_id = "service_account";
        defEntity.weixin_img = "https://images.example/d170949fef1481a6a857ae9ab3de5eca.png?v=751074";
        defEntity.avatar = "https://images.example/7433144ab9ec1b685821c75d945d4572.png?v=362647";
        defEntity.avatar_circul = "https://images.example/6541294141f17fac0fdcdcc820e0ab2e.png?v=966417";
        defEntity.service_proclaim = "24小时竭诚为您服务";
        defEntity.job_number = "XBC028";
        defEntity.city_name = "";
        defEntity.type = "3";
        SchedulerManagerItemEntity entity = defEntity;
        return entity;
    }
}
