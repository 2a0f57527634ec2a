/*
 * Message holder that pairs a text body, a GetuiEntity extension and raw JSON.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.io.Serializable;

public class AliyunMessgeEntity implements Serializable {
    public String body;
    public GetuiEntity ext;
    public String json;
}
