/*
 * Lists the customer-service contacts for one demand gid and lets the user phone them. The gid
 * comes from the fragment arguments. Refresh and load-more both request the list from XbcClient
 * using the base class's offset and limit, but load-more is switched off. The nested adapter draws
 * each entry as a "special" card (type 2) or a regular card styled by its CustomerServiceType.
 * Tapping a card or the dial icon opens a confirm dialog before calling, and a separate text view
 * opens the in-app service chat.
 */
package com.torrarex.www.xiangbc.ui.customer;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseListFragment;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.manager.IMManager;
import com.torrarex.www.xiangbc.manager.ImageLoader;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.entity.CustomerServiceItemEntity;
import com.torrarex.www.xiangbc.model.type.CustomerServiceType;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.XbcUtils;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class CustomerServicesListFragment extends BaseListFragment<CustomerServiceItemEntity> {


    private static final String TAG = CustomerServicesListFragment.class.getSimpleName();
    private static final String ARG_DEMAND_GID = "ARG_DEMAND_GID";
    private String mDemandGid;

    /**
     * Set by CustomerServicesListFragment_ViewBinding. onViewCreated dereferences it, so it must
     * already be bound by then.
     */
    TextView mTvOnlineCustomerService;


    public static CustomerServicesListFragment newInstance(String demandGid) {
        // The gid goes into the arguments bundle, so it is restored when Android recreates the
        // fragment.
        Bundle args = new Bundle();
        args.putString(ARG_DEMAND_GID, demandGid);
        CustomerServicesListFragment fragment = new CustomerServicesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments is null if the fragment was not created with newInstance, which would throw
        // here.
        mDemandGid = bundle.getString(ARG_DEMAND_GID);
    }

    @Override
    protected void onEventGot(Event.EventType eventType) {

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Sends the results to the base class's entities observer, which fills the adapter.
        XbcClient.adminUserPhoneGetKeFu(mDemandGid, getOffset(), getLimits(), getEntitiesObserver());
    }

    @Override
    protected void onLoadMore() {
        // Sends the same request as onRefresh, so the page it gets depends only on getOffset at
        // that moment.
        super.onLoadMore();
        XbcClient.adminUserPhoneGetKeFu(mDemandGid, getOffset(), getLimits(), getEntitiesObserver());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTvOnlineCustomerService.setOnClickListener(v -> {
            jumpToServiceChatActivity();
        });
    }

    private void jumpToServiceChatActivity() {
        IMManager.jumpToServiceChatActivity(getContext(), null);
    }

    @Override
    protected BaseAdapter<CustomerServiceItemEntity, BaseViewHolder> getListAdapter() {
        return new ConsultServersListAdapter();
    }

    @Override
    protected boolean enableLoadMore() {
        // Turns paging off, so only the refresh request loads the list.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_customer_service;
    }

    private class ConsultServersListAdapter extends BaseAdapter<CustomerServiceItemEntity, BaseViewHolder>
            implements BaseQuickAdapter.OnItemChildClickListener {

        ConsultServersListAdapter() {
            super(R.layout.list_item_consult_server);
            // The adapter listens to its own child clicks. The ids registered in convert through
            // addOnClickListener reach onItemChildClick.
            setOnItemChildClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder holder, CustomerServiceItemEntity entity) {
            super.convert(holder, entity);

            // Returning early leaves a recycled row showing whatever the previous entity set.
            if (entity == null) {
                Dog.e(TAG, "咨询客服：entity == null");
                return;
            }
            LinearLayout mLlItem = holder.getView(R.id.ll_item);
            LinearLayout mLlSpecialItem = holder.getView(R.id.ll_special_item);
            TextView mTvSpecialName = holder.getView(R.id.tv_special_name);
            TextView mTvSpecialDes = holder.getView(R.id.tv_special_des);
            TextView mTvSpecialPhone = holder.getView(R.id.tv_special_phone);

            // Type 2 shows only the special card, and every other type shows only the regular
            // card.
            if (entity.type == 2) {
                mLlSpecialItem.setVisibility(View.VISIBLE);
                mLlItem.setVisibility(View.GONE);

                mTvSpecialName.setText(entity.true_name);
                mTvSpecialPhone.setText(entity.phone);
                String msg = "服务顾问无法满意答复或联系不上再联系TA";
                SpannableString ss = new SpannableString(msg);
                // The message has 20 characters. Indices 0–16 turn grey, index 17 keeps the
                // default colour, and 18–20 (the "TA") turn blue. If the text changes these
                // offsets must change too, because an end index past the length makes setSpan
                // throw.
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColorGrey)), 0, 17, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), 18, 20, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvSpecialDes.setText(ss);
            } else {
                mLlSpecialItem.setVisibility(View.GONE);
                mLlItem.setVisibility(View.VISIBLE);
            }

            CircleImageView civAvatar = holder.getView(R.id.civ_avatar);
            // Both avatars are loaded whichever card is visible, so the hidden card's avatar is
            // kept current as well.
            if (!TextUtils.isEmpty(entity.avatar)) {
                ImageLoader.load(getContext(), entity.avatar, civAvatar);
            } else {
                civAvatar.setImageResource(R.drawable.img_avatar_default);
            }

            CircleImageView special_civAvatar = holder.getView(R.id.civ_special_avatar);
            if (!TextUtils.isEmpty(entity.avatar)) {
                ImageLoader.load(getContext(), entity.avatar, special_civAvatar);
            } else {
                special_civAvatar.setImageResource(R.drawable.img_avatar_default);
            }

            TextView tvName = holder.getView(R.id.tv_name);
            TextView tvPhone = holder.getView(R.id.tv_phone);
            TextView tvDes = holder.getView(R.id.tv_des);
            ImageView ivDial = holder.getView(R.id.iv_dial);

            int customerType = entity.type;
            CustomerServiceType serviceType = CustomerServiceType.getTypeByCode(entity.type);
            // Only these four types change the backgrounds, visibilities and text. Any other type
            // leaves the regular card's views as a previous binding set them.
            switch (serviceType) {
                case PERSONAL_PRINCIPAL: //个人负责人
                case CITY_PRINCIPAL: //城市负责人
                case ALL_DAY_MANAGER:
                    mLlItem.setBackgroundResource(R.drawable.shape_rect_solid_white_stroke_dust_gray_radius_3dp);
                    tvPhone.setVisibility(View.GONE);
                    tvDes.setVisibility(View.VISIBLE);
                    ivDial.setBackgroundResource(R.drawable.img_dial_dark_yellow);
                    // The three principal and manager types show name and phone together in tvName
                    // and hide tvPhone.
                    tvName.setText(XbcUtils.getNameNumberDisplay(entity.true_name, entity.phone));
                    break;
                case HOT_LINE: //热线
                    mLlItem.setBackgroundResource(R.drawable.shape_rect_solid_white_stroke_dust_gray_radius_3dp);
                    tvPhone.setVisibility(View.VISIBLE);
                    tvDes.setVisibility(View.GONE);
                    // The hotline case splits name and phone into separate views and hides the
                    // description.
                    ivDial.setBackgroundResource(R.drawable.img_dial_dark_grey);
                    tvName.setText(entity.true_name);
                    tvPhone.setText(entity.phone);
                    break;

            }
            // Set for every row, but the switch decides whether it is visible.
            tvDes.setText("请优先联系TA");
            holder.addOnClickListener(R.id.iv_dial);
            holder.addOnClickListener(R.id.ll_item);
            holder.addOnClickListener(R.id.ll_special_item);
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The position indexes straight into the adapter's data list, which convert also draws
            // from.
            CustomerServiceItemEntity entity = getData().get(position);
            if (entity == null) {
                Dog.e(TAG, "咨询客服：entity == null");
                return;
            }
            switch (view.getId()) {
                case R.id.iv_dial:
                // The dial icon and the regular card both go through the same confirm-and-call
                // path.
                case R.id.ll_item:
                    if (!TextUtils.isEmpty(entity.phone)) {
                        callTracer(entity.phone);
                    } else {
                        showToast("客服手机号为空");
                    }
                    break;
                // The special card checks the same phone field but shows a different toast when it
                // is empty.
                case R.id.ll_special_item:
                    if (!TextUtils.isEmpty(entity.phone)) {
                        callTracer(entity.phone);
                    } else {
                        showToast("巡查管理员手机号为空");
                    }
                    break;
            }
        }

    }

    private void callTracer(String phone) {
        // The number is shown in a confirm dialog, and onCallPhone runs only from that dialog's
        // button callback.
        DialogUtils.showSimpleDialog(getContext(), phone, view -> onCallPhone(phone));
    }
}
