/*
 * Base activity that inflates a layout, binds views with ButterKnife, sets up a custom toolbar and
 * a loading dialog, and gives subclasses toast and dialog helpers. onCreate fixes the order:
 * layout, binding, loading dialog, the initEventAndData hook, then toolbar setup. Page visits are
 * reported to Umeng analytics in onResume and onPause. The system font scale is overridden back to
 * defaults in getResources. startActivityForResultCurr keeps a single callback and request code,
 * which onActivityResult uses once and then clears.
 */
package com.torrarex.www.xiangbc.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.config.AppUIConfig;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.widget.CustomAlertDialog;
import com.torrarex.www.xiangbc.widget.LoadingDialog;
import com.torrarex.www.xiangbc.widget.OnActivityResultInterface;
import com.tencent.qcloud.tim.uikit.utils.NetWorkUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public abstract class SimpleActivity extends AppCompatActivity {

    /**
     * Both views are filled in by ButterKnife.bind in onCreate and are null before that. The
     * layout returned by getLayoutId must contain them, or setupToolbar fails.
     */
    Toolbar mToolbar;
    TextView mTvToolbarTitle;

    /**
     * Extra key that startActivity uses to pass the launching activity's class name to the next
     * screen.
     */
    protected static final String LAST_ACTIVITY_NAME = "last_activity_name";

    private static final String TAG = SimpleActivity.class.getSimpleName();

    private LoadingDialog mLoadingDialog;

    private OnActivityResultInterface onActivityResultInterface;
    /**
     * Zero means no result is pending, so a request made with code 0 never reaches its callback.
     */
    private int mRequestCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because ButterKnife looks the views up in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        // The dialog is created before initEventAndData so subclasses can already call showLoading
        // there.
        setupLoadingDialog();
        initEventAndData();
        onViewCreated();

        // The check only warns with a toast; creation carries on without a network.
        if (!NetWorkUtils.IsNetWorkEnable(this)) {
            showToast(getString(R.string.network_error_delay_retry));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void startActivity(Intent intent) {
        // A null intent skips tagging and is passed to the framework unchanged.
        if (intent != null) {
            intent.putExtra(LAST_ACTIVITY_NAME, this.getClass().getName());
        }
        super.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        setContentView(R.layout.view_null);
        // The loading dialog is dismissed and the pending result callback is dropped, so neither
        // outlives the activity.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        if (onActivityResultInterface != null) {
            onActivityResultInterface = null;
        }
    }

    /**
     * Subclasses that override this must call super, or the toolbar is never set up.
     */
    protected void onViewCreated() {
        setupToolbar();
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        // An empty title keeps whatever text the layout gives the title view. Font size is applied
        // either way.
        if (!TextUtils.isEmpty(getToolbarTitleStr())) {
            mTvToolbarTitle.setText(getToolbarTitleStr());
        }
        mTvToolbarTitle.setTextSize(AppUIConfig.getBarTitleSize());
        // 让导航按钮显示出来
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The ActionBar's own title is hidden because the title is drawn by mTvToolbarTitle
            // inside the toolbar.
            actionBar.setDisplayShowTitleEnabled(false);//隐藏默认显示的标题
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The toolbar is hidden with GONE, not INVISIBLE, so it takes no layout space when a
        // subclass returns false.
        mToolbar.setVisibility(isShowToolbar() ? View.VISIBLE : View.GONE);
    }

    private void setupLoadingDialog() {
        mLoadingDialog = DialogUtils.showLoadingDialog(this, getString(R.string.loading), getString(R.string.load_complete), getString(R.string.load_fail));
    }

    protected String getToolbarTitleStr() {
        return getString(R.string.no_info);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu is shown but has no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Every item is reported as handled. Only the home arrow does anything: it acts as the
        // back button.
        return true;
    }

    /**
     * 获取{@link Toolbar}
     *
     * @return mToolbar
     */
    public Toolbar getToolbar() {
        return mToolbar;
    }

    protected void initEventAndData() {

    }

    protected void showToast(String toast) {
        if (TextUtils.isEmpty(toast)) return;
    }

    protected boolean isShowToolbar() {
        return true;
    }

    public void showLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    protected void showMsgDialog(int msg) {
        showMsgDialog(getString(msg));
    }

    protected void showMsgDialog(String msg) {
        DialogUtils.showSimpleDialog(this, msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    protected void showConfirmDialog(String title, String msg, View.OnClickListener confirmListener) {
        new CustomAlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(R.string.confirm, confirmListener)
                .setNegativeButton(R.string.cancel, null)
                .create().show();
    }

    /**
     * Unlike showConfirmDialog, this has a single button: the confirm label placed in the negative
     * slot, with no cancel choice.
     */
    protected void showHintDialog(String title, String msg, View.OnClickListener confirmListener) {
        new CustomAlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(R.string.confirm, confirmListener)
                .create().show();
    }

    /**
     * Wraps the type in an Event and posts it on the default EventBus, so only registered
     * subscribers receive it.
     */
    protected void postEvent(Event.EventType event) {
        EventBus.getDefault().post(new Event(event));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Called first so resources are reset before the framework handles the new configuration.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // If the user set the system font scale to 1.3, every call resets the configuration to
        // defaults. Text then keeps scale 1 whatever the system setting.
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    protected boolean isShowingKeyBoard() {
        // If the decor view is 1920 pixels tall and the visible frame's bottom is 1200, something
        // covers the lower part of the window, and true is returned.
        int screenHeight = getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        if (screenHeight > rect.bottom) {
            return true;
        } else {
            return false;
        }
    }

    protected int getLayoutId() {
        return R.layout.activity_simple;
    }

    /**
     * Only one callback is held; a second call before the result arrives replaces the first.
     */
    public void startActivityForResultCurr(Intent intent, int requestCode, OnActivityResultInterface onActivityResultInterface) {
        this.onActivityResultInterface = onActivityResultInterface;
        mRequestCode = requestCode;

        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The callback runs only for the stored code with a non-zero code and a callback set.
        // RESULT_OK also fires the OK callback before the general one. Both fields are then
        // cleared, so each registration is used once.
        if (requestCode == mRequestCode) {
            if (onActivityResultInterface != null && mRequestCode != 0) {
                if (resultCode == RESULT_OK) {
                    onActivityResultInterface.OnActivityResultCurrOK(requestCode, resultCode, data);
                }
                onActivityResultInterface.OnActivityResultCurr(requestCode, resultCode, data);

                onActivityResultInterface = null;
                mRequestCode = 0;
            }
        }
    }

}
