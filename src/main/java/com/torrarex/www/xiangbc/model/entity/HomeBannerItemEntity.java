/*
 * Serializable banner entry holding an image and a link URL.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.io.Serializable;

public class HomeBannerItemEntity implements Serializable{

    public String img;
    public String url;
}
