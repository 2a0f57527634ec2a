/*
 * Adds message fields to those inherited from RelateInfoEntity and is Serializable.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.io.Serializable;

public class GetuiEntity extends RelateInfoEntity implements Serializable {

    /**
     * title :
     * scene : 1
     * type : 20
     * order_type : 1
     * score_type : 1
     */

    public String title;
    /**
     * Kept as a String although the sample above shows a number, while type, order_type and
     * score_type are ints.
     */
    public String scene;
    public int type;
    public int order_type;
    public int score_type;
    public String message;
    public int badge;
    public int template_type;
}
