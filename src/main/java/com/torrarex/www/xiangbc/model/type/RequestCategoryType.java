/*
 * Names the four order list categories, codes 1 to 4, each with its stage description.
 * getRequestCategoryType converts a code back to a constant by comparing it with each constant's
 * mType and defaults to BOOKED.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

import java.io.Serializable;

/**
 * 订单状态入口类型
 *  1:待选标
 *  2:已预订
 * 3:行驶中
 *  4:已完成
 */

public enum RequestCategoryType implements IType,Serializable {

    UNBOOKED(1) {

        @Override
        public String getDes() {
            return "待选标";
        }

    },
    BOOKED(2) {

        @Override
        public String getDes() {
            return "已预订";
        }
    },
    DRIVING (3){
        @Override
        public String getDes() {
            return "行驶中";
        }
    },
    COMPLETED(4) {
        @Override
        public String getDes() {
            return "已完成";
        }
    };

    @Override
    public abstract String getDes();

    private int mType;

    RequestCategoryType(int type) {
        mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    //获取请求订单的类型选项
    public static RequestCategoryType getRequestCategoryType(int src){
         // Compares against 1, 2, 3 and 4 in that order; the private mType can be read directly
         // because this static method sits inside the enum. Anything else, such as 0 or 5, yields
         // BOOKED rather than the first constant.
         if(src==UNBOOKED.mType){
             return UNBOOKED;
         }else if(src==BOOKED.mType){
             return BOOKED;
         }else if(src==DRIVING.mType){
             return DRIVING;
         }else if(src==COMPLETED.mType){
             return COMPLETED;
         }else {
             return BOOKED;
         }
    }
}
