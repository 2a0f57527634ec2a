/*
 * A base activity that fixes the startup order: the layout from `getLayoutId`, view binding, the
 * loading dialog, then `initEventAndData`, and last `onViewCreated`, which sets up the custom
 * toolbar. It also reports resume and pause to the analytics agent, keeps the system font scale
 * from changing text size, and routes one pending activity result to a callback.
 * `startActivityForResultCurr` stores the callback and request code, and `onActivityResult` fires
 * it once and then clears both.
 */
package com.torrarex.www.xiangbc.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.config.AppUIConfig;
import com.torrarex.www.xiangbc.manager.ToastManager;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.widget.LoadingDialog;
import com.torrarex.www.xiangbc.widget.OnActivityResultInterface;
import com.tencent.qcloud.tim.uikit.utils.NetWorkUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class BaseNormalActivity extends AppCompatActivity {


    protected boolean isShowToolbar() {
        return true;
    }

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title) public TextView mTvToolbarTitle;
    public LoadingDialog mLoadingDialog;
    /**
     * 0 means no result is pending, so a request made with code 0 is never passed to the callback.
     */
    private int mRequestCode = 0;
    private OnActivityResultInterface onActivityResultInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before `ButterKnife.bind`, which looks up the toolbar views
        // in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        setupLoadingDialog();
        initEventAndData();
        // Subclasses can override `initEventAndData` to prepare data before the toolbar and views
        // are set up in `onViewCreated`.
        onViewCreated();
        // Only shows a notice; creation continues even without a network.
        if (!NetWorkUtils.IsNetWorkEnable(this)) showToast(getString(R.string.network_error_delay_retry));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with `onPause` so the analytics agent sees each visible session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        if (onActivityResultInterface != null) {
            onActivityResultInterface = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the menu is shown but empty unless a
        // subclass adds items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back; every item is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }


    private void setupLoadingDialog() {
        // One dialog is built per activity with its loading, done and failed texts; `showLoading`
        // and `dismissLoading` reuse it, and `onDestroy` dismisses and drops it.
        mLoadingDialog = DialogUtils.showLoadingDialog(this,
                getString(R.string.loading),
                getString(R.string.load_complete),
                getString(R.string.load_fail));
    }

    protected void initEventAndData() {

    }

    protected void onViewCreated() {
        setupToolbar();
    }

    protected void onToolbarTitleClicked() {

    }


    protected void showLoading() {
        if (null != mLoadingDialog)
            mLoadingDialog.show();
    }

    protected void dismissLoading() {
        if (null != mLoadingDialog)
            mLoadingDialog.dismiss();
    }

    private void setupToolbar() {
        // The toolbar stays the support action bar even when `isShowToolbar` hides it.
        setSupportActionBar(mToolbar);
        mTvToolbarTitle.setText(getToolbarTitleStr());
        mTvToolbarTitle.setTextSize(AppUIConfig.getBarTitleSize());
        mTvToolbarTitle.setOnClickListener(v -> onToolbarTitleClicked());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The built-in title is hidden so only `mTvToolbarTitle` shows the text.
            actionBar.setDisplayShowTitleEnabled(false);//设置不显示默认标题
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_backward);
        }
        mToolbar.setVisibility(isShowToolbar() ? View.VISIBLE : View.GONE);
    }

    protected String getToolbarTitleStr() {
        return getString(R.string.no_info);
    }

    protected void showToast(int resId) {
        showToast(getString(resId));
    }

    protected void showToast(String msg) {
        ToastManager.showToast(this, msg);
    }

    protected int getLayoutId() {
        return R.layout.activity_base;
    }


    protected void postEvent(Event.EventType eventType) {
        EventBus.getDefault().post(new Event(eventType));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling `getResources` here resets the font scale before the superclass handles the new
        // configuration.
        if (newConfig.fontScale != 1.0f) getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1.0f) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * Only one request can be pending; a second call replaces the earlier callback and code.
     */
    public void startActivityForResultCurr(Intent intent, int requestCode, OnActivityResultInterface onActivityResultInterface) {
        this.onActivityResultInterface = onActivityResultInterface;
        mRequestCode = requestCode;
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The callback runs only for the stored, non-zero request code. For `RESULT_OK` it first
        // gets `OnActivityResultCurrOK`, then `OnActivityResultCurr` in all cases, and both are
        // cleared so it fires once.
        if (requestCode == mRequestCode && onActivityResultInterface != null && mRequestCode != 0) {
            if (resultCode == RESULT_OK) {
                onActivityResultInterface.OnActivityResultCurrOK(requestCode, resultCode, data);
            }
            onActivityResultInterface.OnActivityResultCurr(requestCode, resultCode, data);
            onActivityResultInterface = null;
            mRequestCode = 0;
        }
    }
}
