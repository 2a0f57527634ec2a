/*
 * Groups two BannerItemEntity lists, one for the home banner and one for the home bottom banner.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.util.List;

public class BannersMultiListEntity {
    public List<BannerItemEntity> mobile_home_banner;
    public List<BannerItemEntity> mobile_home_bottom_banner;
}
