/*
 * Stateless helpers that turn trip, order, vehicle, countdown, cancellation and price-adjustment
 * data into Chinese display text or small derived values. Most methods build text with a
 * StringBuilder and use TextUtils.isEmpty to skip missing parts rather than print placeholders.
 * The vehicle overloads send their fields to one private three-part formatter, and
 * getVehiclesDisplay joins those results. The two adjustment checks read only the first list entry
 * and map its status codes to enums before comparing.
 */
package com.torrarex.www.xiangbc.util;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import cn.iwgang.countdownview.DynamicConfig;

import com.torrarex.www.xiangbc.model.VehicleModel;
import com.torrarex.www.xiangbc.model.entity.QuoteAdjustmentEntity;
import com.torrarex.www.xiangbc.model.entity.tripfee.VmCarsInfoEntity;
import com.torrarex.www.xiangbc.model.entity.tripfee.VmXbcCarInfoItemEntity;
import com.torrarex.www.xiangbc.model.type.AdjustStatusType;
import com.torrarex.www.xiangbc.model.type.CheckStatusType;
import com.torrarex.www.xiangbc.model.type.OrderCancelRuleType;
import com.torrarex.www.xiangbc.model.type.OrderCancelSourceType;
import com.torrarex.www.xiangbc.model.type.UserType;
import com.torrarex.www.xiangbc.tools.ListUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * 业务辅助函数
 */

public final class XbcUtils {
    /**
     * Tag for the Dog log calls in getDayTrips.
     */
    private static final String TAG = XbcUtils.class.getSimpleName();

    /**
     * @param startTime 开始时间（秒）
     * @param day 相对开始时间的天数，如 -2 -1 0 1
     */
    public static String getDayTripDate(long startTime, int day) {
        // Days are added in seconds before converting to milliseconds; e.g. startTime 1000000 and
        // day -1 give (1000000 - 86400) * 1000 = 913600000 ms.
        long tempTime = (startTime + day * 24 * 60 * 60) * 1000;

        // A new formatter is made on each call because SimpleDateFormat is not thread-safe; it
        // formats in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.CHINA);
        tempTime = Long.parseLong(String.valueOf(tempTime));
        return sdf.format(new Date(tempTime));
    }

    /**
     * Null or empty order numbers show a "no information" placeholder.
     */
    public static String getOrderNumberDisplay(String orderNumber) {
        return "订单号：" + (TextUtils.isEmpty(orderNumber) ? "暂无信息" : orderNumber);
    }

    /**
     * 显示 城市需要1台用车：18座 1台用车：12座
     */
    public static String getCityRequestedVehicles(String city, List<String> cityVehicles) {
        StringBuilder vehicleDisplay = new StringBuilder();
        // With no city there is no prefix; with no vehicles either, the result is the empty
        // string.
        if (!TextUtils.isEmpty(city)) {
            vehicleDisplay.append(city);
            vehicleDisplay.append("需要");
        }

        if (cityVehicles == null || cityVehicles.size() == 0) {
            return vehicleDisplay.toString().trim();
        }

        // Counts repeats of each seat label, e.g. ["18", "12", "18"] gives 18→2 and 12→1,
        // displayed as "2台用车：18座 1台用车：12座"; HashMap iteration makes the order of the groups
        // unspecified.
        Map<String, Integer> vehicleCounter = new HashMap<>();
        for (String per: cityVehicles) {
            Integer counters = vehicleCounter.get(per);
            if (vehicleCounter.containsKey(per) && counters != null) {
                vehicleCounter.put(per, counters + 1);
            } else {
                vehicleCounter.put(per, 1);
            }
        }

        for (Map.Entry<String, Integer> entry : vehicleCounter.entrySet()) {
            vehicleDisplay.append(entry.getValue());
            vehicleDisplay.append("台用车：");
            vehicleDisplay.append(entry.getKey());
            vehicleDisplay.append("座 ");
        }

        // Trimming removes the trailing space left after the last group.
        return vehicleDisplay.toString().trim();
    }

    @Nonnull
    public static String getVehiclesDisplay(List<VmXbcCarInfoItemEntity> vehicles) {
        // Null or empty lists give "".
        if (ListUtils.isEmpty(vehicles)) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < vehicles.size(); i++) {
            VmXbcCarInfoItemEntity vehicle = vehicles.get(i);
            builder.append(getVehicleDisplay(vehicle));

            // The "/" goes only between items, so two vehicles give "A/B"; a null entry adds ""
            // but still gets its separator.
            if (i !=  vehicles.size() - 1) {
                builder.append("/");
            }
        }
        return builder.toString();
    }

    /**
     * 1小时 = 60 * 60 * 1000 毫秒
     * 1. Millis 小于 1小时
     * 2. Millis 等于 1小时
     * 3. Millis 大于 1小时
     * 剩余时间超过1天时显示天数
     */
    public static DynamicConfig getCountDownConfig(long leftTime) {
        int timeStatus;
        if (leftTime < 3600000L) {
            timeStatus = -1;
        } else if (leftTime == 3600000L) {
            timeStatus = 0;
        } else {
            timeStatus = 1;
        }

        // Days are shown only when more than 86400000 ms (24 hours) remain, e.g. 90000000 ms;
        // hours are always shown.
        boolean isShowGreater24h = leftTime > 86400000L;
        return getCountDownConfig(isShowGreater24h, true);
    }

    /**
     * 按需显示天、时，分和秒始终显示
     */
    private static DynamicConfig getCountDownConfig(boolean isShowDay, boolean isShowHour) {
        // Minutes and seconds are always on; only the day and hour fields vary.
        return new DynamicConfig.Builder()
                .setShowDay(isShowDay)
                .setShowHour(isShowHour)
                .setShowMinute(true)
                .setShowSecond(true)
                .build();
    }

    public static String getQuotedMotorcadesDisplay(int num) {
        // A fixed locale keeps the digits in "%d" Western regardless of the device setting.
        return String.format(Locale.CHINESE, "已报价%d家", num);
    }

    /**
     * 不同取消人，不同状态提示
     */
    public static String getOrderCancelStatusDes(OrderCancelSourceType cancelSourceType, CheckStatusType statusType) {
        // Any other cancel source gives "", and any status besides waiting or rejected adds no
        // suffix, e.g. a passenger cancel with CHECK_PASSED gives "您发起取消".
        StringBuilder builder = new StringBuilder();
        if (cancelSourceType == OrderCancelSourceType.PSGER_CANCEL) {
            builder.append("您发起取消");
            if (statusType == CheckStatusType.WAIT_CHECK) {
                builder.append("，跟单员正在处理中");
            } else if (statusType == CheckStatusType.CHECK_NOT_PASSED) {
                builder.append("，被跟单员驳回");
            }
        } else if (cancelSourceType == OrderCancelSourceType.DRIVER_CANCEL) {
            builder.append("车队取消订单");
            if (statusType == CheckStatusType.WAIT_CHECK) {
                builder.append("，跟单员正在处理中");
            } else if (statusType == CheckStatusType.CHECK_NOT_PASSED) {
                builder.append("，被跟单员驳回");
            }
        }
        return builder.toString();
    }

    public static QuoteAdjustmentEntity isOnTripFeeChange(List<QuoteAdjustmentEntity> adjusts) {
        if (adjusts == null || adjusts.size() == 0) {
            return null;
        }

        // 只看列表中的第一笔调价记录
        QuoteAdjustmentEntity lastAdjust = adjusts.get(0);
        // The raw status codes are mapped to enums through getTypeByCode before they are compared.
        CheckStatusType checkStatusType = CheckStatusType.getTypeByCode(lastAdjust.check_status);
        AdjustStatusType adjustStatusType = AdjustStatusType.getTypeByCode(lastAdjust.adjuestment_status);

        // 审核通过且尚未处理的价格变更
        if (checkStatusType == CheckStatusType.CHECK_PASSED
                && adjustStatusType == AdjustStatusType.INIT) {
            return lastAdjust;
        }
        // Any other pairing of statuses, or a first entry that does not match, yields null even if
        // later entries would match.
        return null;
    }

    /**
     * 车队接受乘客报价变更
     */
    public static QuoteAdjustmentEntity isTripFeeChangePassed(List<QuoteAdjustmentEntity> adjusts) {
        if (adjusts == null || adjusts.size() == 0) {
            return null;
        }

        QuoteAdjustmentEntity lastAdjust = adjusts.get(0);
        CheckStatusType checkStatusType = CheckStatusType.getTypeByCode(lastAdjust.check_status);
        AdjustStatusType adjustStatusType = AdjustStatusType.getTypeByCode(lastAdjust.adjuestment_status);

        // Same first-entry rule as isOnTripFeeChange, but matches an adjustment already marked
        // AGREE instead of INIT.
        if (checkStatusType == CheckStatusType.CHECK_PASSED
                && adjustStatusType == AdjustStatusType.AGREE) {
            return lastAdjust;
        }
        return null;
    }

    public static HashMap<String, String> getDayTrips(ArrayMap<String, String> useTrips) {
        // The ArrayMap is copied into a new HashMap, so callers can change the result without
        // touching the input; a null or empty input gives an empty map.
        HashMap<String, String> dayTrips = new HashMap<>();
        if (useTrips == null || useTrips.size() == 0) {
            Dog.e(TAG, "getDayTrips: useTrips 为空");
            return dayTrips;
        }

        for (Map.Entry<String, String> entry : useTrips.entrySet()) {
            dayTrips.put(entry.getKey(), entry.getValue());
        }

        Dog.e(TAG, "getDayTrips: dayTrips --> " + dayTrips);
        return dayTrips;
    }

    /**
     * 获取列表第一个Item
     */
    public static <T> T getListFirstItem(List<T> list) {
        // Null and empty lists both give null, so callers must check the result.
        if (list == null || list.size() == 0) {
            return null;
        }

        return list.get(0);
    }

    /**
     * 第{1}阶段
     */
    public static String getPayPeriodDisplay(int period) {
        return String.format(Locale.CHINESE, "第%d阶段", period);
    }

    /**
     * 获取驾驶员名字 手机号显示
     */
    public static String getNameNumberDisplay(String name, String phoneNumber) {
        StringBuilder builder = new StringBuilder();
        // Two spaces separate name and phone only when a phone is present, so a phone alone gives
        // "  13800000000" with leading spaces.
        if (!TextUtils.isEmpty(name)) {
            builder.append(name);
        }

        if (!TextUtils.isEmpty(phoneNumber)) {
            builder.append("  ");
            builder.append(phoneNumber);
        }

        return builder.toString();
    }

    /**
     * 35座金龙/鲁A00000
     */
    @Nonnull
    public static String getVehicleDisplay(VmXbcCarInfoItemEntity vehicle) {
        if (vehicle == null) {
            return "";
        }
        // The seat number is turned into a string, so it is never empty and a seat count of 0
        // still shows "0座".
        return getVehicleDisplay(String.valueOf(vehicle.seat_number_just), vehicle.vehicle_model, vehicle.plate_number);
    }

    /**
     * 35座金龙/鲁A00000
     */
    @Nonnull
    public static String getVehicleDisplay(VmCarsInfoEntity vehicle) {
        if (vehicle == null) {
            return "";
        }
        // Fields are passed through unchanged, so an empty seat value drops the seat part.
        return getVehicleDisplay(vehicle.seat_number_just, vehicle.vehicle_model, vehicle.plate_number);
    }

    /**
     * 35座  金龙
     */
    public static String getVehicleDisplay(int seatNumber, String vehicleModel) {
        StringBuilder builder = new StringBuilder();
        // The seat count is always printed, even when it is 0.
        builder.append(seatNumber);
        builder.append("座");

        if (!TextUtils.isEmpty(vehicleModel)) {
            builder.append("  ");
            builder.append(vehicleModel);
        }
        return builder.toString();
    }

    /**
     * Parts are skipped when empty; e.g. "35", "金龙", "鲁A00000" gives "35座金龙/鲁A00000", and a plate
     * alone gives "/鲁A00000".
     */
    private static String getVehicleDisplay(String seatNumber, String vehicleModel, String plateNumber) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(seatNumber)) {
            builder.append(seatNumber);
            builder.append("座");
        }
        if (!TextUtils.isEmpty(vehicleModel)) {
            builder.append(vehicleModel);
        }
        if (!TextUtils.isEmpty(plateNumber)) {
            builder.append("/");
            builder.append(plateNumber);
        }
        return builder.toString();
    }

    public static String getVehicleModelDisplay(int seatNumber, String vehicle) {
        StringBuilder builder = new StringBuilder();
        builder.append(seatNumber);
        builder.append("座");

        if (!TextUtils.isEmpty(vehicle)) {
            builder.append(vehicle);
        }

        // The description comes from the VehicleModel chosen by seat count, followed by the
        // passenger count; e.g. 35 and "金龙" give "35座金龙", then that description, then "（可坐乘客35人）".
        return builder
                .append(VehicleModel.getVehicleModelBySeat(seatNumber).getDes())
                .append("（可坐乘客" + seatNumber + "人）")
                .toString();
    }

    /**
     * 如：对方取消-定金三倍赔偿
     */
    public static String getCancelResultTitle(UserType userType, OrderCancelRuleType cancelRuleType) {
        StringBuilder builder = new StringBuilder();
        // Passengers get the rule's own description plus a deposit note: four or three days ahead
        // refunds it all, two days keeps 50%, one day or the same day keeps 100%, and other rules
        // add no note.
        if (userType == UserType.PSGER) {
            builder.append("我方取消-");
            builder.append(cancelRuleType.getDes());

            if (cancelRuleType == OrderCancelRuleType.AHEAD_FOUR_DAY ||
                    cancelRuleType == OrderCancelRuleType.AHEAD_THREE_DAY) {
                builder.append("，定金全部退回");
            } else if (cancelRuleType == OrderCancelRuleType.AHEAD_TWO_DAY) {
                builder.append("，定金扣取50%");
            } else if (cancelRuleType == OrderCancelRuleType.AHEAD_ONE_DAY) {
                builder.append("，定金扣取100%");
            } else if (cancelRuleType == OrderCancelRuleType.AHEAD_TO_DAY) {
                builder.append("，定金扣取100%");
            }
        } else if (userType == UserType.MOTORCADE) {
            builder.append("对方取消-");
            // For a fleet cancel, every rule except DRIVER_OTHER shows triple deposit
            // compensation; user types other than passenger and fleet give "".
            if (cancelRuleType == OrderCancelRuleType.DRIVER_OTHER) {
                builder.append("其他原因");
            } else {
                builder.append("定金三倍赔偿");
            }
        }
        return builder.toString();
    }

    /**
     * 解析评价标签 ListString
     * A\r\nB\r\nC\r\n ---> {A, B, C}
     */
    public static ArrayList<String> getListFromString(String tagBody) {
        // The pattern is a regex for CR followed by LF; String.split drops trailing empty strings,
        // so "A\r\nB\r\n" gives [A, B] in a list the caller can change.
        String[] splittedTags = tagBody.split("\\r\\n");
        return new ArrayList<>(Arrays.asList(splittedTags));
    }
}
