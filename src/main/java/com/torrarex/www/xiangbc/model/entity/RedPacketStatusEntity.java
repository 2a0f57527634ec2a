/*
 * Holds only the red_status code of a red packet.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.io.Serializable;

public class RedPacketStatusEntity implements Serializable {

    /**
     * red_status : 0
     */

    public int red_status;
}
