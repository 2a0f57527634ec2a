/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.torrarex.www.xiangbc.model.entity;

public class FQAItemEntity {
}
