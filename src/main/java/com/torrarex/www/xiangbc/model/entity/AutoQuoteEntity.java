/*
 * A total count plus a list of grouped AutoQuoteItemEntity quote entries.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.io.Serializable;
import java.util.List;

public class AutoQuoteEntity implements Serializable {
    public int totalcount;
    public List<AutoQuoteItemEntity> list;
}
