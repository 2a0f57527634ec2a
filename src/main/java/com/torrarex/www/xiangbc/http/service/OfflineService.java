/*
 * Empty interface that declares no endpoints or constants.
 */
package com.torrarex.www.xiangbc.http.service;

public interface OfflineService {
}
