/*
 * Base screen for the app's activities. Subclasses name their layout in getLayoutId and may
 * override initEventAndData, onViewCreated, getToolbarTitleStr and isShowToolbar. In return they
 * get a loading dialog, toasts, EventBus posting, Umeng session reporting on resume and pause, and
 * back navigation from the toolbar's up arrow. getResources is overridden so that text ignores the
 * system font scale.
 */
package com.torrarex.www.xiangbc.base;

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
import com.tencent.qcloud.tim.uikit.utils.NetWorkUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * Base activity: sets the layout, binds views, creates the loading dialog, runs
 * initEventAndData and then onViewCreated, which sets up the toolbar. Every layout must hold the
 * toolbar and tv_toolbar_title views, even where the toolbar is hidden.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, so both are null before that call.
     */
    @BindView(R.id.toolbar) protected Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title) protected TextView mTvToolbarTitle;
    /**
     * Created in onCreate and set to null in onDestroy, so showLoading and dismissLoading do
     * nothing after destruction.
     */
    protected LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must follow setContentView, because binding looks the views up in the content just set;
        // setupToolbar dereferences them.
        ButterKnife.bind(this);
        mLoadingDialog = DialogUtils.showLoadingDialog(this,
                getString(R.string.loading),
                getString(R.string.load_complete),
                getString(R.string.load_fail));
        // Subclass data is read first, so onViewCreated can use it for the toolbar and views.
        initEventAndData();
        onViewCreated();
        // Only a warning; the screen still loads when offline.
        if (!NetWorkUtils.IsNetWorkEnable(this)) showToast(getString(R.string.network_error_delay_retry));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so Umeng can time each session of this activity.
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
        // Dismissed before the reference is dropped, so a showing dialog does not outlive the
        // activity.
        dismissLoading();
        mLoadingDialog = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the menu show; no items are inflated here.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow enabled in setupToolbar. The method returns true for every
        // item, so any selection counts as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    protected abstract int getLayoutId();

    protected void initEventAndData() {

    }

    /**
     * Overrides must call super, or the toolbar is never set as action bar and its title is never
     * set.
     */
    protected void onViewCreated() {
        setupToolbar();
    }

    private void setupToolbar() {
        // Comes before getSupportActionBar, which returns the toolbar only after this call.
        setSupportActionBar(mToolbar);
        mTvToolbarTitle.setText(getToolbarTitleStr());
        mTvToolbarTitle.setTextSize(AppUIConfig.getBarTitleSize());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The action bar's own title is hidden so that only the tv_toolbar_title text shows.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_backward);
        }
        mToolbar.setVisibility(isShowToolbar() ? View.VISIBLE : View.GONE);
    }

    protected String getToolbarTitleStr() {
        return getString(R.string.no_info);
    }

    protected boolean isShowToolbar() {
        return true;
    }

    protected void showLoading() {
        if (mLoadingDialog != null) mLoadingDialog.show();
    }

    protected void dismissLoading() {
        if (mLoadingDialog != null) mLoadingDialog.dismiss();
    }

    protected void showToast(String msg) {
        ToastManager.showToast(this, msg);
    }

    protected void postEvent(Event.EventType eventType) {
        EventBus.getDefault().post(new Event(eventType));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources resets a non-default font scale before the superclass handles the change.
        if (newConfig.fontScale != 1.0f) getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // For example, with a system font scale of 1.3 this check passes and the configuration is
        // replaced, so sp sizes render at scale 1.0.
        if (res.getConfiguration().fontScale != 1.0f) {
            Configuration newConfig = new Configuration();
            // setToDefaults resets every field of the new Configuration, including fontScale to
            // 1.0.
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }
}
