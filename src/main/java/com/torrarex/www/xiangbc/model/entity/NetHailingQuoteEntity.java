/*
 * One page of quote items in list, with totalcount for the whole result.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.util.List;

public class NetHailingQuoteEntity {
    public List<NetHailingQuoteItemEntity> list;
    public int totalcount;
}
