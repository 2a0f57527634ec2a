/*
 * Builds the view for a custom chat message describing an order. It parses the JSON payload into
 * an order model and inflates the order card into the message group. It sets the bubble background
 * by sender side, then fills the use type, order number, title, start and end times and an
 * optional motorcade name. A tap opens one of three order detail screens chosen by the order's
 * demand type, and a long press copies the labelled order number to the clipboard.
 */
package com.torrarex.www.xiangbc.ui.im.custom.chat.cusview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.model.type.DemandType;
import com.torrarex.www.xiangbc.model.type.RequestCategoryType;
import com.torrarex.www.xiangbc.ui.orders.OrderDetailActivity;
import com.torrarex.www.xiangbc.ui.orders.create.PromotionDemandDetailActivity;
import com.torrarex.www.xiangbc.ui.orders.create.autoquotation.AutoDemandDetailActivity;
import com.torrarex.www.xiangbc.util.GsonUtil;
import com.torrarex.www.xiangbc.util.PhoneUtil;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tim.uikit.model.ImCusBaseModel;
import com.tencent.qcloud.tim.uikit.model.ImOrderModel;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

public class ChatOrderViewUtil {
    public static void orderView(Context context, ICustomMessageViewGroup parent, V2TIMCustomElem customElem) {
        // Same parsing as the other custom views: payload bytes decoded with the default charset
        // into a wrapper whose data holds the order.
        ImCusBaseModel<ImOrderModel> customModel = (ImCusBaseModel<ImOrderModel>) GsonUtil.parseJSONArray(new String(customElem.getData()), new TypeToken<ImCusBaseModel<ImOrderModel>>() {}.getType());

            View view = LayoutInflater.from(context).inflate(R.layout.app_im_msg_cus_order, null, false);
            parent.addMessageContentView(view);

        LinearLayout llMotorcade = view.findViewById(R.id.ll_motorcade);
        TextView tvUseType = view.findViewById(R.id.tv_use_type);
        TextView tvOrderNumber = view.findViewById(R.id.tv_order_number);
        TextView tvCityRequestedVehicles = view.findViewById(R.id.tv_city_requested_vehicles);
        TextView tvBeginTime = view.findViewById(R.id.tv_begin_time);
        TextView tvEndTime = view.findViewById(R.id.tv_end_time);
        TextView tvMotorcade = view.findViewById(R.id.tv_motorcade);

        // The frame gets the right-side background for messages sent by the current user and the
        // left-side one otherwise; this runs whether or not the payload has data.
        FrameLayout frameLayout = parent.getMsgContentFrame();
        if (parent.getMessageInfo().isSelf()) {
            frameLayout.setBackground(context.getDrawable(R.drawable.trans_bg));
            frameLayout.setBackgroundResource(R.drawable.chat_right_live_group_bg);
        } else {
            frameLayout.setBackground(context.getDrawable(R.drawable.trans_bg));
            frameLayout.setBackgroundResource(R.drawable.chat_left_live_group_bg);
        }

        // With no order data the card keeps its layout defaults and gets no listeners.
        if (customModel.getData() != null) {
            ImOrderModel orderModel = customModel.getData();

            tvUseType.setText(orderModel.use_type_str);
            tvOrderNumber.setText(orderModel.order_sn);
            tvCityRequestedVehicles.setText(orderModel.title);
            tvBeginTime.setText(TimeUtils.getDateTimeFromLong(orderModel.begin_time));
            tvEndTime.setText(TimeUtils.getDateTimeFromLong(orderModel.end_time));
            // An end time of 0 hides the end-time field, so an order with only a start time shows
            // a single time.
            tvEndTime.setVisibility(orderModel.end_time ==0 ? View.GONE : View.VISIBLE);
            // The motorcade row appears only for a non-empty name, shown with its label prefix.
            if (!TextUtils.isEmpty(orderModel.motorcade_name)){
                llMotorcade.setVisibility(View.VISIBLE);
                tvMotorcade.setText("车队：" + orderModel.motorcade_name );
            } else {
                llMotorcade.setVisibility(View.GONE);
            }
            //跳转到订单详情
            view.setOnClickListener(view1 -> jumpToOrderDetail(context,customModel.getData()));
            view.setOnLongClickListener(view1 -> {
                // Copies the order number with its label prefix, not the bare order_sn.
                PhoneUtil.copyTextToClipboard(context, "订单号：" + orderModel.order_sn);

                // Returning false leaves the long press unconsumed.
                return false;
            });
        }


    }
    /**
     *
     * 跳转订单流程
     *
     * */

    private static void jumpToOrderDetail(Context activity, ImOrderModel orderModel) {
        // Every branch passes the BOOKED category with the order's demand and quotation gids. Only
        // the target differs: auto-quoted-price orders and JYH orders each get their own screen,
        // and every other demand type opens the standard order detail.
        if (orderModel.demand_type == DemandType.AUTO_QUOTED_PRICE.getType()){//自营抢单
            gotoAutoOrderDetail(activity, RequestCategoryType.BOOKED,orderModel.uri_demand_gid,orderModel.uri_quotation_gid);
        } else if (orderModel.demand_type == DemandType.JYH.getType()){//交易会抢单
            gotoPromotionOrderDetail(activity, RequestCategoryType.BOOKED,orderModel.uri_demand_gid,orderModel.uri_quotation_gid);
        } else {//专线订单
            gotoOrderDetail(activity,RequestCategoryType.BOOKED,orderModel.uri_demand_gid,orderModel.uri_quotation_gid);
        }
    }


    private static RequestCategoryType getCategoryType(int status) {
        // Delegates to the enum's lookup to map a raw status to a category.
        return RequestCategoryType.getRequestCategoryType(status);
    }

    /**
     * 跳转到交易会抢单详情
     * category 已经预约列表的状态
     */

    private static void gotoPromotionOrderDetail(Context activity, RequestCategoryType category, String uri_demand_gid, String uri_quotation_gid) {
        // This screen takes the demand gid first, then the category, then the quotation gid.
        activity.startActivity(PromotionDemandDetailActivity.newIntent(activity,uri_demand_gid,category,uri_quotation_gid));
    }

    /**
     * 跳转到自营抢单详情
     * category 已经预约列表的状态
     */
    private static void gotoAutoOrderDetail(Context activity, RequestCategoryType category, String demandGid, String uri_quotation_gid) {
        activity.startActivity(AutoDemandDetailActivity.newIntent(activity,demandGid,category,uri_quotation_gid));
    }

    /**
     * 传统专线点单 全部预约列表
     *
     */
    private static void gotoOrderDetail(Context activity, RequestCategoryType category, String demandGid, String quotationGid) {
        // OrderDetailActivity takes the category before the demand gid, unlike the other two
        // screens, so check the argument order when changing these helpers.
        activity.startActivity(OrderDetailActivity.newIntent(activity,category,demandGid,quotationGid));
    }
}
