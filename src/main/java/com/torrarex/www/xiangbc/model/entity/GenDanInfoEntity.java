/*
 * Serializable contact record with a nickname, two avatar fields, a phone and a weixin id.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.io.Serializable;

public class GenDanInfoEntity implements Serializable{

    public String nickname;

    public String avatar;

    public String avatar_circul;

    public String phone;
    public String weixin_id;

}
