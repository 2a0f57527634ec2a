/*
 * Contract for objects that turn themselves into a map of string keys to string values.
 */
package com.torrarex.www.xiangbc.model;

import java.util.HashMap;

public interface IParams {
    HashMap<String, String> toMap();
}
