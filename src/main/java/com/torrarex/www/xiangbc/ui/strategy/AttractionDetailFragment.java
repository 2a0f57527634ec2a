/*
 * Shows an attraction detail screen: a WebView page for the attraction id, a one-page pager
 * holding an AttractionListFragment, an optional discussion list child fragment, and a bottom bar
 * with like, discuss and order controls. The gid and optional webUrl arguments are read in
 * initEventAndData, and onViewCreated needs them because it builds the web view, child fragments
 * and listeners and then queries the detail entity. publicModel is the shared state: queryDetail
 * replaces it with the server copy, changeLike edits its like fields locally, and goTo reads its
 * city name. Pull-to-refresh reloads the child lists and the web page.
 */
package com.torrarex.www.xiangbc.ui.strategy;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragment;
import com.torrarex.www.xiangbc.eventbus.model.SelectLocCityChangeEvent;
import com.torrarex.www.xiangbc.http.UriHelper;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.AreaFactory;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.entity.DiscussSubmitResultEntity;
import com.torrarex.www.xiangbc.model.entity.TravelAttractionDetailEntity;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.ui.orders.create.autoquotation.AddOrederDialogFragment;
import com.torrarex.www.xiangbc.ui.orders.create.autoquotation.AttrationAddOrederDialogFragment;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.NumUtils;
import com.torrarex.www.xiangbc.util.OSUtils;
import com.torrarex.www.xiangbc.util.ToastUtils;
import com.torrarex.www.xiangbc.widget.MyAppBarLayout;
import com.torrarex.www.xiangbc.widget.adapter.SimpleFragmentsPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 侧重于 web 托管
 */
public class AttractionDetailFragment extends BaseFragment {
	private String TAG = AttractionDetailFragment.class.getSimpleName();

	@BindView(R.id.vp_travel_attraction)
	ViewPager vpTravelAttraction;
	@BindView(R.id.fl_travel_discuss)
	RelativeLayout flTravelDiscuss;
	@BindView(R.id.scrollView_top)
	CoordinatorLayout scrollViewTop;
	@BindView(R.id.swipe_refresh_layout)
	SwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.webView)
	WebView webView;
	@BindView(R.id.tv_discuss_count)
	TextView tvDiscussCount;
	@BindView(R.id.tv_like_count)
	TextView tvLikeCount;
	@BindView(R.id.iv_like)
	ImageView ivLike;
	@BindView(R.id.rv_like_list)
	RecyclerView rvLikeList;
	@BindView(R.id.btn_go)
	Button btnGo;
	@BindView(R.id.appBarLayout)
	MyAppBarLayout appBarLayout;
	@BindView(R.id.ll_bottom)
	LinearLayout llBottom;

	/**
	 * Attraction id from the arguments, used for the default page URL, the child fragments and
	 * every server call here.
	 */
	private String gid;
	/**
	 * Optional page URL; when it is empty, initWebUrl builds one from the route strategy detail
	 * base plus gid.
	 */
	private String webUrl;
	/**
	 * Starts as an empty entity so like taps and goTo have an object before queryDetail returns; a
	 * successful query replaces it with the fetched entity.
	 */
	private TravelAttractionDetailEntity publicModel;
	private AttractionListFragment attractionListFragment;
	private DiscussListAutoHeightFragment discussListFragment;
	/**
	 * Created on the first order tap and reused afterwards, so later taps show the dialog built
	 * with the area from the first tap.
	 */
	private AttrationAddOrederDialogFragment dialogFragment;

	/**
	 * Sets only gid, so webUrl stays null and the page URL is built from gid.
	 */
	public static AttractionDetailFragment newInstance(String gid) {
		AttractionDetailFragment fragment = new AttractionDetailFragment();
		Bundle args = new Bundle();
		args.putString("gid", gid);
		fragment.setArguments(args);
		return fragment;
	}

	public static AttractionDetailFragment newInstance(String gid, String webUrl) {
		AttractionDetailFragment fragment = new AttractionDetailFragment();
		Bundle args = new Bundle();
		args.putString("gid", gid);
		args.putString("webUrl", webUrl);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void initEventAndData(@Nullable Bundle savedInstanceState) {
		super.initEventAndData(savedInstanceState);
		// getArguments() must not be null here, so the fragment has to be created through one of
		// the newInstance methods.
		gid = getArguments().getString("gid");
		webUrl = getArguments().getString("webUrl");
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		publicModel = new TravelAttractionDetailEntity();
		initWebView();
		addTravelAttractionFragment();
		//华为、小米系统不开放讨论功能
		boolean isHuaWeiUser = OSUtils.isEmui() || OSUtils.isHuaWei() || OSUtils.isMiui();
		if (!isHuaWeiUser) {
			addDiscussFragment();
		}
		initLikeRecycleView();
		initListener();
		// Runs after the views and listeners are set up because its callbacks write into ivLike,
		// tvLikeCount and the refresh layout.
		queryDetail(gid);

		//在国外不允许下订单
		btnGo.setVisibility(UserManager.isAbroad() ? View.GONE : View.VISIBLE);

		if (!isHuaWeiUser) {
			llBottom.setVisibility(View.VISIBLE);
		} else {
			llBottom.setVisibility(View.GONE);
		}
	}

	private void initListener() {
		// Refreshes only the child fragments that exist, reloads the web page, then hides the
		// spinner at once instead of waiting for those reloads.
		mSwipeRefreshLayout.setOnRefreshListener(() -> {
			if (attractionListFragment != null) {
				attractionListFragment.onRefresh();
			}
			if (discussListFragment != null) {
				discussListFragment.onRefresh();
			}
			initWebUrl();
			mSwipeRefreshLayout.setRefreshing(false);
		});
		appBarLayout.setSwipeRefreshLayout(mSwipeRefreshLayout);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_attraction_detail;
	}

	/**
	 * tv_discuss_edit and iv_discuss share one case, so both open the same input dialog.
	 */
	@OnClick({R.id.tv_discuss_edit, R.id.iv_discuss,R.id.iv_like,R.id.btn_go})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_discuss_edit:
			case R.id.iv_discuss:
				showDiscussEditDialog();
				break;
			case R.id.iv_like:
				changeLike();
				break;
			case R.id.btn_go:
				goTo();
				break;
		}
	}

	private void goTo() {
		AreaFactory areaFactory = AreaFactory.getInstance();
		// Looks up the area by the city name in publicModel; when the lookup returns null, for
		// example before queryDetail has filled the name, the tap does nothing.
		AreaParams areaParams = areaFactory.getAreaParamsByCityName(publicModel.city_name);
		if (areaParams != null) {
			if (dialogFragment == null) {
				dialogFragment = AttrationAddOrederDialogFragment.newInstance(areaParams);
			}
			// Besides showing the dialog, the area is stored as the user's located area and posted
			// as a city change event.
			dialogFragment.show(getFragmentManager(), AddOrederDialogFragment.TAG);
			UserManager.saveLocateProvinceCityCounty(areaParams);
			SelectLocCityChangeEvent.toPost(areaParams);
		}
	}

	private void initWebView() {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true); // 设置支持JS
		settings.setSavePassword(false); // 不保存密码
		settings.setSaveFormData(false); // 不保存表单数据
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setAllowContentAccess(true);
		settings.setAppCacheEnabled(true); // 开启缓存
		settings.setBuiltInZoomControls(false); // 禁用缩放工具条
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		// LOAD_NO_CACHE makes each load go to the network even though the app cache is switched on
		// above.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//取消缓存
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setLoadsImagesAutomatically(true);//打开网页时自动加载图片
		settings.setDomStorageEnabled(true);
		settings.setSupportZoom(true);//网页支持缩放
		//加载https图片兼容的问题
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			//Android 5.0以上默认不支持Mixed Content
			//加载https图片兼容的问题
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		initWebUrl();
	}

	private void initWebUrl() {
		// A new client is installed on every call, including each pull-to-refresh.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Dog.e(TAG, "shouldOverrideUrlLoading：" + url);
				// Links to either of the two listed hosts are not followed: the current page is
				// reloaded instead and its URL is logged.
				if (url.contains("m.yunque360.com") || url.contains("www.yunque360.com")) {
					Dog.e(TAG, "shouldOverrideUrlLoading: 屏蔽路由至云雀客服");
					webView.loadUrl(webView.getUrl());
					XbcClient.logH5(webView.getUrl());
					return true;
				}
				if (isPhoneCall(url)) {
					// The number is the part after the first colon, so tel:12345 gives 12345.
					onCallPhone(url.split(":")[1]);
					return true;
				} else if (url.startsWith("weixin://")) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (Exception e) {
						showToast("该手机没有安装微信");
					}
					return true;
				}else if(url.startsWith("alipays://")||url.startsWith("alipay")){
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (Exception e) {
						showToast("该手机没有安装支付宝");
					}
					return true;
				} else if (url.startsWith("http") || url.startsWith("https")) {
					// Pages on this payment host are reloaded with a Referer header set to the WAP
					// endpoint; other http(s) links return false so the WebView loads them itself.
					if (url.contains("wx.tenpay.com")) {  //微信h5支付特殊处理
						//支付逻辑
						String referer = UriHelper.END_POINT_WAP;
						HashMap<String, String> map = new HashMap<>(1);
						map.put("Referer", referer);
						view.loadUrl(url, map);
						XbcClient.logH5(view.getUrl());
						return true;
					}
					return false;
				}
				// Any other scheme is swallowed: returning true stops the WebView from loading it.
				return true;
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
				}
				handler.cancel();
			}
		});

		// A given webUrl takes precedence over the gid-based URL.
		if(TextUtils.isEmpty(webUrl)){
			webView.loadUrl(UriHelper.getRouteStrategyDetail() + gid);
		}else{
			webView.loadUrl(webUrl);
		}
		XbcClient.logH5(webView.getUrl());
	}


	/**
	 * True only for a non-empty URL that starts with tel:.
	 */
	private boolean isPhoneCall(String url){
		if (TextUtils.isEmpty(url)) {
			return false;
		}else {
			if (url.startsWith("tel:")) {
				return true;
			}
			return false;
		}
	}
	private void addDiscussFragment() {
		FragmentManager childFragmentManager = getChildFragmentManager();

		// Reuses a discussion fragment already in the container, such as one the child fragment
		// manager restored, so a second copy is not added.
		Fragment fragmentById = childFragmentManager.findFragmentById(flTravelDiscuss.getId());
		if (fragmentById == null) {
			fragmentById = DiscussListAutoHeightFragment.newInstance(gid);
			// commitAllowingStateLoss lets the add go through even after the state has been saved,
			// though that transaction is then not kept in the saved state.
			childFragmentManager.beginTransaction().add(flTravelDiscuss.getId(), fragmentById)
					.commitAllowingStateLoss();
		}
		discussListFragment = (DiscussListAutoHeightFragment) fragmentById;
		// Each count the child reports is shown in tvDiscussCount in the NumUtils display form.
		discussListFragment.setDiscussCountListener(count ->
				tvDiscussCount.setText(NumUtils.getCountDisplayStr(count)));
	}

	private void addTravelAttractionFragment() {
		List<Fragment> fragments = new ArrayList<>();
		// The pager holds one page with an empty title, and the list fragment is told whether the
		// user is abroad.
		AttractionListFragment listFragment = AttractionListFragment.newInstance(gid);
		listFragment.setAbroad(UserManager.isAbroad());
		fragments.add(listFragment);
		SimpleFragmentsPagerAdapter adapter =
				new SimpleFragmentsPagerAdapter(getChildFragmentManager(), new String[]{""}, fragments);
		vpTravelAttraction.setAdapter(adapter);
	}

	private void showDiscussEditDialog() {
		// Empty input is ignored; any other text is submitted as a discussion.
		DialogUtils.showInputTextMsg(getActivity(), getString(R.string.discuss_edit_hint), false, (text, flag) -> {
			if (!TextUtils.isEmpty(text)) {
				/*发布的讨论*/
				submitDiscuss(text);
			}
		});
	}
	private void changeLike() {
		// The icon is disabled until the request finishes or two seconds pass, whichever comes
		// first, to stop repeat taps; the null check covers a view already released by unbind.
		ivLike.setEnabled(false);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if(ivLike!=null){
					ivLike.setEnabled(true);
				}
			}
		},2000);
		// The icon and count flip before the server replies, e.g. selected with 10 likes becomes
		// unselected with 9, and the local change stays whatever the reply.
		if (ivLike.isSelected()) {
			ivLike.setSelected(false);
			publicModel.is_dianzan = 0;
			publicModel.dianzan_num -= 1;
		} else {
			ivLike.setSelected(true);
			publicModel.is_dianzan = 1;
			publicModel.dianzan_num += 1;
		}
		updateViews(publicModel);
		XbcClient.strategyLike(gid, UserManager.getUserPhone(), String.valueOf(0), new EntityObserver<Integer>() {
			@Override
			protected void onGot(Integer entity, String message, int code) {
				if (entity != null) {
					entity.intValue();
				}
			}

			@Override
			protected void onFailed(String message) {
				super.onFailed(message);
				ToastUtils.showShort(message);
			}
			@Override
			protected void onFinished() {
				super.onFinished();
				ivLike.setEnabled(true);
			}
		});
	}

	/**
	 * A null entity leaves the views as they are; otherwise the icon is selected only when
	 * is_dianzan is 1.
	 */
	private void updateViews(TravelAttractionDetailEntity info) {
		if (info == null) {
			return;
		}
		//更新喜欢
		ivLike.setSelected(info.is_dianzan == 1);
		tvLikeCount.setText(NumUtils.getCountDisplayStr(info.dianzan_num));
	}

	private void queryDetail(String gid) {
		// The loading dialog and the refresh spinner are both cleared in onFinished rather than in
		// onGot or onFailed.
		showLoading();
		XbcClient.getRouteStrategyDetail(UserManager.getUserGid(), gid, UserManager.getUserPhone(), new EntityObserver<TravelAttractionDetailEntity>() {
			@Override
			protected void onGot(TravelAttractionDetailEntity entity, String message, int code) {
				// A null entity keeps the previous publicModel and shows the message instead.
				if (entity != null) {
					publicModel = entity;
					updateViews(entity);
				} else {
					showToast(message);
				}
			}

			@Override
			protected void onFailed(String message) {
				super.onFailed(message);
				showToast(message);
			}

			@Override
			protected void onFinished() {
				super.onFinished();
				dismissLoading();
				mSwipeRefreshLayout.setRefreshing(false);
			}
		});
	}

	/*发布的讨论*/
	private void submitDiscuss(String content) {
		// On success the discussion list reloads if it exists; on failure only the message is
		// shown.
		XbcClient.submitDiscuss(gid, UserManager.getUserPhone(), UserManager.getUserName(), content,
				new EntityObserver<DiscussSubmitResultEntity>() {
					@Override
					protected void onGot(DiscussSubmitResultEntity entity, String message, int code) {
						if (discussListFragment != null) {
							discussListFragment.onRefresh();
						}
					}

					@Override
					protected void onFailed(String message) {
						super.onFailed(message);
						showToast(message);
					}
				});
	}

	private void initLikeRecycleView() {

	}
}
