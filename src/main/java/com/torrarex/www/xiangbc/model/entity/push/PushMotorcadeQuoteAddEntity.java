/*
 * Adds no fields to GetuiEntity; it only marks the type Serializable.
 */
package com.torrarex.www.xiangbc.model.entity.push;

import com.torrarex.www.xiangbc.model.entity.GetuiEntity;

import java.io.Serializable;

public class PushMotorcadeQuoteAddEntity extends GetuiEntity implements Serializable {

}
