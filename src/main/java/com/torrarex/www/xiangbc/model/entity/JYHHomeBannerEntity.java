/*
 * Banner data: rule image, main image, city id, action link and image list.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.util.List;

public class JYHHomeBannerEntity {
    public String rule_img;
    public String img_src;
    public String city_id;
    public String action_src;
    public List<String> img_src_list;
}
