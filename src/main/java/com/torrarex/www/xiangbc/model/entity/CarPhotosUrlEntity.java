/*
 * Two photo URL lists for a car, kept under the keys out and in.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.util.List;

public class CarPhotosUrlEntity {
    public List<String> out;
    public List<String> in;
}
