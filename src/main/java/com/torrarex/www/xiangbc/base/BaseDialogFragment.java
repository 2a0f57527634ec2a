package com.torrarex.www.xiangbc.base;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.manager.ToastManager;
import com.torrarex.www.xiangbc.model.type.PermissionType;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.PhoneUtil;
import com.torrarex.www.xiangbc.widget.LoadingDialog;
import com.torrarex.www.xiangbc.widget.OnActivityResultInterface;

/**
 * Base dialog: onCreateView inflates getLayoutId without a title bar, binds the views, creates
 * the loading dialog and runs initEventAndData. When shown, the window gets a transparent
 * background, getWidthPercent of the screen width (full width once setDialogInBottomParent has
 * run) and getHeight, and follows isCancelable and
 * enableCanceledOnTouchOutside. setDialogInCenterParent and setDialogInBottomParent place it.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private LoadingDialog mLoadingDialog;
    private Unbinder mUnbinder;
    private OnActivityResultInterface onActivityResultInterface;
    private int mRequestCode = 0;
    /** The number onCallPhone dials once the call permission is granted. */
    private String mPhoneToCall;
    /** Set by setDialogInBottomParent so onStart keeps the window full width. */
    private boolean mFullWidth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mLoadingDialog = DialogUtils.showLoadingDialog(getActivity(),
                getString(R.string.loading),
                getString(R.string.load_complete),
                getString(R.string.load_fail));
        initEventAndData(savedInstanceState);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) return;
        dialog.setCancelable(isCancelable());
        dialog.setCanceledOnTouchOutside(enableCanceledOnTouchOutside());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            window.setLayout(mFullWidth ? WindowManager.LayoutParams.MATCH_PARENT
                    : (int) (screenWidth * getWidthPercent()), getHeight());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        // Nothing could dismiss a dialog still showing once the reference is gone.
        dismissLoading();
        mLoadingDialog = null;
    }

    protected abstract int getLayoutId();

    /**
     * Runs once per view creation, after the views are bound and before onViewCreated.
     */
    protected void initEventAndData(Bundle savedInstanceState) {

    }

    /** Width as a fraction of the screen width. */
    protected double getWidthPercent() {
        return 0.8;
    }

    protected int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected boolean enableCanceledOnTouchOutside() {
        return false;
    }

    protected void setDialogInCenterParent() {
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
    }

    /** Full width at the bottom of the screen. */
    protected void setDialogInBottomParent() {
        mFullWidth = true;
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, getHeight());
        }
    }

    protected void showToast(String msg) {
        ToastManager.showToast(getContext(), msg);
    }

    protected void showToast(int resId) {
        showToast(getString(resId));
    }

    protected void showLoading() {
        if (mLoadingDialog != null) mLoadingDialog.show();
    }

    protected void dismissLoading() {
        if (mLoadingDialog != null) mLoadingDialog.dismiss();
    }

    /**
     * Only one pending request is tracked; a second call replaces the callback and the code. A
     * requestCode of 0 never gets a callback.
     */
    public void startActivityForResultCurr(Intent intent, int requestCode, OnActivityResultInterface onActivityResultInterface) {
        this.onActivityResultInterface = onActivityResultInterface;
        mRequestCode = requestCode;
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == mRequestCode && onActivityResultInterface != null && mRequestCode != 0) {
            // The OK callback runs first, then the general one; each registration is used once.
            OnActivityResultInterface callback = onActivityResultInterface;
            onActivityResultInterface = null;
            mRequestCode = 0;
            if (resultCode == android.app.Activity.RESULT_OK) {
                callback.OnActivityResultCurrOK(requestCode, resultCode, data);
            }
            callback.OnActivityResultCurr(requestCode, resultCode, data);
        }
    }

    /**
     * Dials the number once this dialog holds the call permission, asking for it first when
     * needed.
     */
    protected void onCallPhone(String phone) {
        mPhoneToCall = phone;
        requestPermission(PermissionType.CALL_PHONE);
    }

    /**
     * Dials at once through the activity, so it works even when the dialog is dismissed right
     * after; without the call permission the activity asks for it and the user taps again.
     */
    protected void doCallPhone(String phone) {
        PhoneUtil.call(getActivity(), phone);
    }

    /**
     * Goes straight to onPermissionGranted when the permission is already held.
     */
    protected void requestPermission(PermissionType permissionType) {
        if (ContextCompat.checkSelfPermission(getContext(), permissionType.getPermission()) == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(permissionType);
        } else {
            requestPermissions(new String[]{permissionType.getPermission()}, permissionType.getType());
        }
    }

    protected void onPermissionGranted(PermissionType permissionType) {
        if (permissionType == PermissionType.CALL_PHONE && !TextUtils.isEmpty(mPhoneToCall)) {
            String phone = mPhoneToCall;
            mPhoneToCall = null;
            doCallPhone(phone);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionType permissionType = PermissionType.getTypeByCode(requestCode);
        // Requests made with other codes are left to whoever made them.
        if (permissionType == PermissionType.UNKNOWN) return;
        // Each request asks for one permission; a refusal opens the app's permission settings.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(permissionType);
        } else {
            PhoneUtil.gotoPermissionSettings(getContext());
        }
    }
}
