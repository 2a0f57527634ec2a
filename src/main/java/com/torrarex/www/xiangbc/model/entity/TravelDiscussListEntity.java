/*
 * Holds discussion entries in list, plus allcount as a separate total.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.util.List;

public class TravelDiscussListEntity {

    /**
     * A plain int, separate from the list, so nothing here makes it equal list.size().
     */
    public int allcount;
    
    public List<TravelDiscussEntity> list;

    /**
     * Static nested class, so it can be created without an enclosing TravelDiscussListEntity.
     */
    public static class TravelDiscussEntity {

        public String id;
        public String content;
        public String phone;
        public long msg_time;
        public int type;
        public long use_num;
        public String status;
        public String create_user;
        public String update_user;
        public long add_time;
        public long update_time;
        public int is_dianzan;
        public long dianzan_num;
        public String avatar;
        public String nickname;
        /**
         * Stored beside the numeric add_time; nothing here derives one from the other.
         */
        public String add_time_str;
    }
}
