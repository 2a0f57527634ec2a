/*
 * Groups the server's integer status codes as named constants. Because they live in an interface,
 * any implementer can use them unqualified.
 */
package com.torrarex.www.xiangbc.http;

/**
 * 服务器错误代码
 */

public interface ErrCodes {

	int DEFAULT_ERROR = -1;
	int DEFAULT_SUCCESS = 1;
	int UPLOAD_SUCCEED = 100;
	int SEND_SUCCEED = 101;
	int FETCH_DATA_SUCCEED = 110;

	int RED_PACKET_PULL_DOWN_SUCCEED = 114;
	int RED_PACKET_PULL_DOWN_FAILED = 115;

	int USER_NAME_UNREGISTER = 112;
	int USER_NAME_EXISTED = 108;

	int DEMAND_SYNC_NO_REPEAT = 104;

	int DEMAND_SYNC_NO_REPEAT_2 = 2;

}
