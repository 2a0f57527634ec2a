/*
 * Serializable record of a nickname, an avatar and a phone.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.io.Serializable;

public class GendanEntity implements Serializable {

    public String nickname;
    public String avatar;
    public String phone;

    /**
     * Prints all three fields, each in quotes, so a null field shows as 'null'.
     */
    @Override
    public String toString() {
        return "GendanEntity{" +
                "nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
