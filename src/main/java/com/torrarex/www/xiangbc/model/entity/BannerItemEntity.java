/*
 * Banner data holder whose comment string gives the banner position. The two position constants
 * are ints (0 and 1), so matching a banner to a position needs a string-to-int conversion.
 */
package com.torrarex.www.xiangbc.model.entity;

public class BannerItemEntity {
    public static final int COMMENT_TYPE_HOME      =0; //轮播位置在首页
    public static final int COMMENT_TYPE_MOTORCADE_IN   =1; //轮播在车队入口

    public String gid;
    public String title;
    public String path;
    public String class_gid;
    public String url;
    public int add_time;
    public int update_time;
    public int sort;
    public int status;
    public String comment;	    //轮播位置。0，在首页，1，在车队入口
    public String intro;	    //轮播intro
    public String images;	    //轮播路径

}
