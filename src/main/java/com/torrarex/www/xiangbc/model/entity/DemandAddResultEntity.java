/*
 * Carries the single gid returned for an added demand.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.io.Serializable;

public class DemandAddResultEntity implements Serializable {
    public String gid;
}
