/*
 * Sort option for a vehicle list: a display title, a sort code kept as a string, and whether this
 * option is currently selected.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.io.Serializable;

public class AutoVehicleSortEntity implements Serializable {
    public String title;
    public boolean isSelected;

    public String sort;
//             1   默认排序，不管根据什么排序，这个排序只用于   无排序规则
//             2   单价排序-升序
//             3   单价排序-降序
//             4   电话排序-升序
//             5   电话排序-降序

    public AutoVehicleSortEntity(String title, String sort, boolean isSelected) {
        this.title = title;
        this.sort = sort;
        this.isSelected = isSelected;
    }
}
