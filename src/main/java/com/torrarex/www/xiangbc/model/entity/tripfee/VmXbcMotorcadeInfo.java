/*
 * Fleet name and id, held in VmOrderItemDemandQuoteXbcEntity.motorcade_info.
 */
package com.torrarex.www.xiangbc.model.entity.tripfee;

import java.io.Serializable;

/**
 * 类描述： 车队信息
 *
 */

public class VmXbcMotorcadeInfo implements Serializable {

    public String motorcade_name;
    public String motorcade_gid;

}
