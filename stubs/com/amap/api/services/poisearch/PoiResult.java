// Stand-in for AMap search's PoiResult: the result of a keyword search (the app only searches by id).
package com.amap.api.services.poisearch;

public class PoiResult {
}
