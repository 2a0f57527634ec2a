/*
 * Hands out Retrofit service proxies by interface type. Each getter ends in getService(url, class)
 * with END_POINT_API, which asks RetrofitManager for a Retrofit and calls create on it. As a
 * result every call returns a newly built Retrofit and a new proxy rather than a cached one, so a
 * caller that needs the same service repeatedly can keep the returned proxy.
 */
package com.torrarex.www.xiangbc.http;

import com.torrarex.www.xiangbc.http.service.JYHService;
import com.torrarex.www.xiangbc.http.service.MotorcadeService;
import com.torrarex.www.xiangbc.http.service.OfflineService;
import com.torrarex.www.xiangbc.http.service.OnlineService;
import com.torrarex.www.xiangbc.http.service.OrderService;
import com.torrarex.www.xiangbc.http.service.RouteStrategyService;
import com.torrarex.www.xiangbc.http.service.SystemService;
import com.torrarex.www.xiangbc.http.service.UserService;

import retrofit2.Retrofit;

class ServiceManager {

	static SystemService getSystemService() {
		return getService(SystemService.class);
	}

	static UserService getUserService() {
		return getService(UserService.class);
	}

	static OrderService getOrderService() {
		return getService(OrderService.class);
	}

	static OfflineService getOfflineService() {
		// Passes END_POINT_API explicitly, the same base that the one-argument getService uses.
		return getService(UriHelper.END_POINT_API, OfflineService.class);
	}

	static MotorcadeService getMotorcadeService() {
		return getService(MotorcadeService.class);
	}

	private static <T> T getService(Class<T> serviceClass) {
		return getService(UriHelper.END_POINT_API, serviceClass);
	}

	/**
	 * Passing url re-points the shared builder's base URL, which stays set for later builds
	 * through RetrofitManager.
	 */
	private static <T> T getService(String url, Class<T> serviceClass) {
		RetrofitManager manager = RetrofitManager.getInstance();
		Retrofit retrofit = manager.getRetrofit(url);
		return retrofit.create(serviceClass);
	}

	static OnlineService getTXService() {
		return getService(OnlineService.class);
	}

	static RouteStrategyService getRouteStrategyService() {
		return getService(RouteStrategyService.class);
	}

	static JYHService getJYHService() {
		return getService(JYHService.class);
	}

}
