/*
 * Builds and shows wheel pickers for a vehicle's seat model, the number of passengers and the
 * airports of a county; each selection is delivered to the listener the caller passes in.
 * pickAirArea looks up the county through AreaFactory and returns without showing anything when
 * the parameters or the county are missing, but shows a hint dialog when the county has no
 * airports.
 */
package com.torrarex.www.xiangbc.util;

import android.app.Activity;

import cn.qqtheme.framework.picker.NumberPicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.torrarex.www.xiangbc.manager.AreaFactory;
import com.torrarex.www.xiangbc.model.VehicleModel;
import com.torrarex.www.xiangbc.model.entity.AirportEntity;
import com.torrarex.www.xiangbc.model.entity.CountyEntity;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.widget.picker.CusNumberPicker;
import com.torrarex.www.xiangbc.widget.picker.base.MySinglePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择器工具类
 */
public final class PickerUtils {

    /**
     * 选择座位
     */
    public static void showSeatNumPicker(final Activity activity, int currentSeat, OptionPicker.OnOptionPickListener listener) {
        // Options come from VehicleModel; the current seat is preselected by its text, e.g. 9
        // selects the entry "9".
        OptionPicker picker = new OptionPicker(activity, VehicleModel.getCarModelsStringArray());
        picker.setLabel("座");
        picker.setOffset(3);
        picker.setSelectedItem(currentSeat + "");
        picker.setOnOptionPickListener(listener);
        picker.show();
    }

    /**
     * 人数
     *
     * @param activity
     * @param seatCount
     * @param listener
     */
    public static void pickSeatAmount(final Activity activity, int seatCount, NumberPicker.OnNumberPickListener listener) {
        CusNumberPicker numberPicker = new CusNumberPicker(activity);
        numberPicker.setOffset(3);//偏移量
        numberPicker.setLabel("人");
        // Passenger counts run from 1 to 53 in steps of 1.
        numberPicker.setRange(1, 53, 1);

        // Out-of-range values such as 0 or 60 fall back to preselecting 1.
        if (seatCount >= 1 && seatCount <= 53) {
            numberPicker.setSelectedItem(seatCount);
        } else {
            numberPicker.setSelectedItem(1);
        }
        numberPicker.setOnNumberPickListener(listener);
        numberPicker.show();
    }

    /**
     * 获取默认人数
     *
     * @return
     */
    public static int getDefaultSeatAmount() {
        // Fixed default of 9 passengers, inside the picker's 1 to 53 range.
        return 9;
    }

    /**
     * 选择机场
     *
     * @param activity
     * @param areaParams
     * @param isDomestic
     * @param onItemPickListener
     */
    public static void pickAirArea(Activity activity, AreaParams areaParams, boolean isDomestic, SinglePicker
            .OnItemPickListener onItemPickListener) {
        if (areaParams == null) {
            return;
        }

        // The county is looked up by name, with isDomestic passed through to AreaFactory.
        CountyEntity countyEntity = AreaFactory.getByCountyName(areaParams.getCountyName(), isDomestic);

        // 未找到城市信息
        if (null == countyEntity) {
            return;
        }

        List<AirportEntity> items = countyEntity.airport;
        if (null == items || items.size() == 0) {
            DialogUtils.showWarmHintDialog(activity, "该城市未找到机场");
            return;
        }

        // The picker starts empty and is filled with the citys text of each airport, in list
        // order.
        MySinglePicker picker = new MySinglePicker<>(activity, new ArrayList<String>());
        picker.setOffset(3);
        for (AirportEntity item : items) {
            picker.addItem(item.citys);
        }
        picker.setOnItemPickListener(onItemPickListener);
        picker.show();
    }
}
