/*
 * Builds a WebView in code as the fragment's whole view, sets it up, wires a WebViewClient and a
 * WebChromeClient that forward events to two optional listeners, and starts loading getH5Url
 * before returning the view. The WebView exists only between onCreateView and onDestroyView.
 * canGoBack, goBack and reload test for it, so a host may call them at any time; with no view they
 * do nothing or return false.
 */
package com.torrarex.www.xiangbc.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page of getH5Url in a WebView that fills the fragment. Web links open in the view;
 * other schemes (tel:, weixin:, ...) go to the app that handles them. The page title and every
 * URL the view moves to, back navigation included, go to the listeners. The listeners are kept
 * on the instance, so set them again after the system recreates the fragment.
 */
public abstract class BaseH5Fragment extends Fragment {

    /**
     * Null before onCreateView and after onDestroyView.
     */
    private WebView mWebView;
    /**
     * Either listener may be null. The clients read these fields at each event, so a listener set
     * after the view exists still gets the events that follow.
     */
    private OnTitleListener mOnTitleListener;
    private OnUrlChangeListener mOnUrlChangeListener;

    /**
     * Read once each time the view is created, so a new view starts again from this URL and does
     * not restore the earlier page.
     */
    public abstract String getH5Url();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mWebView = new WebView(getContext());
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // A page loaded over https may not pull in http resources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                // startActivity throws when no app handles the scheme. The error is only printed,
                // and the link still counts as handled, so the WebView never tries to load it.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // Also runs for reloads (isReload true), so the listener may get the same URL
                // twice in a row.
                super.doUpdateVisitedHistory(view, url, isReload);
                if (mOnUrlChangeListener != null) {
                    mOnUrlChangeListener.onUrlChange(url);
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (mOnTitleListener != null) {
                    mOnTitleListener.onTitle(title);
                }
            }
        });
        // The load starts only after both clients are set, so the first page's title and URL reach
        // the listeners.
        mWebView.loadUrl(getH5Url());
        return mWebView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field is cleared after destroy so the navigation methods become no-ops until a new
        // view is made.
        mWebView.destroy();
        mWebView = null;
    }

    public boolean canGoBack() {
        return mWebView != null && mWebView.canGoBack();
    }

    public void goBack() {
        if (mWebView != null) mWebView.goBack();
    }

    public void reload() {
        if (mWebView != null) mWebView.reload();
    }

    public void setOnTitleListener(OnTitleListener onTitleListener) {
        mOnTitleListener = onTitleListener;
    }

    public void setOnUrlChangeListener(OnUrlChangeListener onUrlChangeListener) {
        mOnUrlChangeListener = onUrlChangeListener;
    }

    public interface OnTitleListener {
        void onTitle(String title);
    }

    public interface OnUrlChangeListener {
        void onUrlChange(String url);
    }
}
