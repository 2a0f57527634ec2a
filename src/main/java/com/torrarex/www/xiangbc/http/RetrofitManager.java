/*
 * Keeps one lazily created instance that holds a Retrofit.Builder. On first use the builder gets a
 * lenient Gson converter that serializes nulls, an RxJava2 call adapter, and an OkHttp client with
 * body-level logging through HttpLogger plus connect, write and read timeouts of 20, 20 and 15
 * seconds. Each getRetrofit call builds a new Retrofit from that shared builder, so all services
 * get the same converter, adapter and client settings.
 */
package com.torrarex.www.xiangbc.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

class RetrofitManager {

	private static final int TIMEOUT_READ = 15;
	private static final int TIMEOUT_WRITE = 20;
	private static final int TIMEOUT_CONNECTION = 20;

	private Retrofit.Builder mBuilder;

	private static RetrofitManager sRetrofitManager;

	private RetrofitManager() {

	}

	/**
	 * The null check runs once without the lock and again inside it, so only one instance is
	 * created when threads race on the first call.
	 */
	static RetrofitManager getInstance() {
		if (sRetrofitManager == null) {
			synchronized (RetrofitManager.class) {
				if (sRetrofitManager == null) {
					sRetrofitManager = new RetrofitManager();
				}
			}
		}
		return sRetrofitManager;
	}

	Retrofit getRetrofit() {
		return getRetrofit(UriHelper.END_POINT_API);
	}

	Retrofit getRetrofit(String url) {
		// The first call sets up the builder with END_POINT_API as its base. Later calls only swap
		// the base URL for url before building, and that change stays on the shared builder.
		if (mBuilder == null) {
			mBuilder = new Retrofit
				.Builder()
				.baseUrl(UriHelper.END_POINT_API)
				.addConverterFactory(GsonConverterFactory.create(getGson()))
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.client(getClient());
		} else {
			mBuilder.baseUrl(url);
		}

		return mBuilder.build();
	}

	private OkHttpClient getClient() {
		OkHttpClient.Builder client = new OkHttpClient.Builder();

		// 在此添加拦截器代码
		MyHttpLoggingInterceptor interceptor = new MyHttpLoggingInterceptor(new HttpLogger());
		interceptor.setLevel(MyHttpLoggingInterceptor.Level.BODY);
		// It is added as a network interceptor, so it sees the request as it goes out on the
		// connection.
		client.addNetworkInterceptor(interceptor);

		client.connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS)
		      .writeTimeout(TIMEOUT_WRITE, TimeUnit.SECONDS)
		      .readTimeout(TIMEOUT_READ, TimeUnit.SECONDS)
		      .build();

		return client.build();
	}

	private Gson getGson() {
		return new GsonBuilder()
			.setLenient()
			.serializeNulls()
			.create();
	}

}
