/*
 * Maps passenger and seat counts to vehicle sizes. The enum constants split seat counts into
 * disjoint named ranges, while the static helpers plan a fleet: getCarAmount finds how many
 * vehicles the configured per-vehicle maximum requires, then getCarModelSeats picks a size for
 * each vehicle from the fixed list in getCarModelsArray through getMatchCarModelSeat.
 * getCarModelsStringArray reads the same list, so displayed sizes follow its order.
 */
package com.torrarex.www.xiangbc.model;

import com.torrarex.www.xiangbc.constant.AppConfigs;
import com.torrarex.www.xiangbc.util.Dog;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型,智能给出车型列表
 * 各车型座位范围
 * **小车**：(1-4)
 * <p>
 * **小商务车**：(5-9)
 * <p>
 * **大商务车**：(10-17)
 * <p>
 * **中巴**：(18-29)
 * <p>
 * **大巴**：(30-55)
 */
public enum VehicleModel {

    SMALL_CAR(1, 4) {
        @Override
        public String getDes() {
            return "小车";
        }
    },
    SMALL_BUSINESS_CAR(5, 9) {
        @Override
        public String getDes() {
            return "小商务车";
        }
    },
    LARGE_BUSINESS_CAR(10, 17) {
        @Override
        public String getDes() {
            return "大商务车";
        }
    },
    MEDIUM_BUS(18, 29) {
        @Override
        public String getDes() {
            return "中巴";
        }
    },
    LARGE_BUS(30, 55) {
        @Override
        public String getDes() {
            return "大巴";
        }
    },

    UNKNOWN(56, 100) {
        @Override
        public String getDes() {
            return "未知类型大巴";
        }
    };

    private int mSeatRangeStart;
    private int mSeatRangeEnd;

    VehicleModel(int start, int end) {
        mSeatRangeStart = start;
        mSeatRangeEnd = end;
    }

    public int getSeatRangeStart() {
        return mSeatRangeStart;
    }

    public int getSeatRangeEnd() {
        return mSeatRangeEnd;
    }

    public abstract String getDes();


    /**
     * Scans in declaration order; the ranges do not overlap, so at most one matches, and a seat
     * outside 1 to 100, such as 0 or a negative, falls back to UNKNOWN.
     */
    public static VehicleModel getVehicleModelBySeat(int seat) {
        for (VehicleModel v : values()) {
            if (seat >= v.getSeatRangeStart() && seat <= v.getSeatRangeEnd()) {
                return v;
            }
        }
        return UNKNOWN;
    }


    /********************************   计算获取匹配的车型     *******************************************/

    //智能匹配各座位的车型,给出车型列表集合
    public static List<Integer> getCarModelSeats(int psgerAmount) {
        List<Integer> carModelSeats = new ArrayList<>();

        if (psgerAmount == 0) {
            Dog.e("getCarModelSeats: psgerAmount == 0");
            return carModelSeats;
        }

        int vehicleAmount = getCarAmount(psgerAmount);
        if (vehicleAmount == 0) {
            Dog.e("getCarModelSeats: vehicleAmount == 0");
            return carModelSeats;
        }

        // The average is rounded up. With 3 or more vehicles, every vehicle gets the size
        // matched to this rounded-up average.
        int avgSeats = (psgerAmount + vehicleAmount - 1) / vehicleAmount;
        // When getCarAmount gives 3 vehicles for 10 passengers, the average is (10+2)/3 = 4 and
        // each vehicle gets the size matched to 4.
        int matchSeat = getMatchCarModelSeat(avgSeats);
        if (vehicleAmount == 1) {
            carModelSeats.add(matchSeat);
        } else if (vehicleAmount == 2) {
            carModelSeats.add(matchSeat);
            //第二辆
            int secondSeat = psgerAmount - matchSeat;
            // The first vehicle takes matchSeat, which is at least the average, so the remainder
            // may need a smaller size: 13 passengers on 2 vehicles give average 7, first size 9,
            // remainder 4, second size 4. A remainder of 0 or less maps to 0.
            carModelSeats.add(getMatchCarModelSeat(secondSeat));
        } else {
            for (int i = 0; i < vehicleAmount; i++) {
                carModelSeats.add(matchSeat);
            }
        }
        return carModelSeats;
    }

    private static int getMatchCarModelSeat(int seatAmount) {
        Integer[] carModelsArray = getCarModelsArray();
        // Non-positive counts give 0 and counts above the configured maximum give the largest
        // listed size; otherwise the first listed size not below the count wins, e.g. 10 gives 12.
        if (seatAmount <= 0) {
            return 0;
        } else if (seatAmount > AppConfigs.MAX_VEHICLE_SEAT_FOR_PSGER) {
            return carModelsArray[carModelsArray.length - 1];
        }

        for (int i : carModelsArray) {
            if (seatAmount <= i) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Sizes are ascending, which the first-fit loop in getMatchCarModelSeat relies on; a new array
     * is built on each call.
     */
    private static Integer[] getCarModelsArray() {
        return new Integer[]{4, 6, 9, 12, 15, 18, 21, 24, 28, 34, 38, 46, 50, 54};
    }

    public static String[] getCarModelsStringArray() {
        Integer[] carModelsArray = getCarModelsArray();
        String[] displays = new String[carModelsArray.length];
        for (int i = 0; i < carModelsArray.length; i++) {
            displays[i] = String.valueOf(carModelsArray[i]);
        }
        return displays;
    }

    public static String getCarModelDisplay(int seat) {
        return seat + "座" + getVehicleModelBySeat(seat).getDes();
    }

    //得到车辆总数
    public static int getCarAmount(int psgerAmount) {
        int totalCars = 0;
        int oneCarAmount = AppConfigs.MAX_VEHICLE_SEAT_FOR_PSGER;
        // Repeated subtraction acts as a ceiling division by the maximum; 0 or negative passenger
        // counts give 0 vehicles.
        while (psgerAmount > 0) {
            psgerAmount -= oneCarAmount;
            totalCars++;
        }
        return totalCars;
    }


}
