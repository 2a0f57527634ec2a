/*
 * IM record tying a user and a kefu to a group, with status, contact fields, long timestamps and
 * one message. The message sits two levels deep, at msgContent.data, where MsgContentData carries
 * a type, a keyword and data text. FAQData is a separate nested shape that no field here refers
 * to.
 */
package com.torrarex.www.xiangbc.model.entity;

public class ImAutoReplyEntity {
    public String gid;
    public String ai_id;
    public String users_gid;
    public String status;
    public String phone;
    public String Nick;
    public String FaceUrl;
    public String group_id;
    public int is_auto;
    public int is_deal;
    public String kefu_gid;
    public long add_time;
    public long update_time;

    public MsgContent msgContent;
    public String msgType;

    public String kefu_ids;


    public static class MsgContent{
        public MsgContentData data;
    }

    public static class MsgContentData{
        public int type;
        public String keyword;
        public String data;
    }

    public static class FAQData{
        public int type;
        public String gid;
        public String title;
        public String link;
        public String content;
    }

}
