/*
 * Contact card of a staff member: titles, job number, phone, chat ids and image, avatar forms,
 * service statement and a note. VmOrderItemDemandQuoteXbcEntity holds it as receipt_gendan_info.
 */
package com.torrarex.www.xiangbc.model.entity.tripfee;

import java.io.Serializable;

/**
 * 类描述：串接单精英信息
 */

public class XbcReceiptGendanInfo implements Serializable {

    public String title;
    public String sub_title;
    public String job_number;
    public String phone;
    public String weixin_img;
    public String qq;
    public String weixin_id;
    public String service_proclaim;
    public String avatar;
    public String avatar_circul;
    public String note;

    public String true_name;


}
