/*
 * Builds and shows a dialog from the dialog_info_simple layout, with an optional title, message
 * and up to two buttons. builder() must run first: it inflates the views, hides them all and
 * creates mDialog, which the setters and show() rely on. The setters fill in text and listeners
 * and raise the mShow flags; show() applies those flags to visibility through setLayout and then
 * shows the dialog. Each setter returns this, so calls can be chained.
 */
package com.torrarex.www.xiangbc.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;

public class SimpleDialog {

    private Context mContext;
    private Display mDisplay;
    //dialog
    private Dialog mDialog;
    //控件显示状态
    private boolean mShowTitle = false;
    private boolean mShowMsg = false;
    private boolean mShowCancel = false;
    private boolean mShowConfirm = false;
    //dialog内容
    private TextView m_tv_title;
    private TextView m_tv_msg;
    private LinearLayout m_ll_dialog_operators;
    private Button m_btn_cancel;
    private Button m_btn_confirm;

    /**
     * Dialog构造器
     *
     * @param context 上下文控制器
     */
    public SimpleDialog(Context context) {
        this.mContext = context;
        // builder() later reads the width of mDisplay, so it depends on this lookup returning a
        // window manager.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null)
            mDisplay = windowManager.getDefaultDisplay();
    }

    /**
     * Dialog构建器
     *
     * @return SimpleDialog
     */
    public SimpleDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_info_simple, null);
        LinearLayout rootLightLayout = view.findViewById(R.id.ll_root);
        //控制内容组件是否显示
        m_tv_title = view.findViewById(R.id.tv_title);
        // All parts start hidden; the mShow flags in setLayout decide visibility at show() time,
        // not here.
        m_tv_title.setVisibility(View.GONE);
        m_tv_msg = view.findViewById(R.id.tv_msg);
        m_tv_msg.setVisibility(View.GONE);
        m_ll_dialog_operators = view.findViewById(R.id.ll_dialog_operators);
        m_ll_dialog_operators.setVisibility(View.GONE);
        m_btn_cancel = view.findViewById(R.id.btn_cancel);
        m_btn_cancel.setVisibility(View.GONE);
        m_btn_confirm = view.findViewById(R.id.btn_confirm);
        m_btn_confirm.setVisibility(View.GONE);

        //对话框
        mDialog = new Dialog(mContext, R.style.SimpleDialog);
        // After the content is set, the root is sized to 85% of the display width, e.g. 918 px on
        // a 1080 px display, with its height wrapping the content.
        mDialog.setContentView(view);
        //设置窗口大小
        rootLightLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (mDisplay.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    //region 设置Dialog显示控件内容，按钮点击事件

    public SimpleDialog setTitle(String title) {
        mShowTitle = true;
        // A null or empty title falls back to a fixed placeholder text; the title only becomes
        // visible once show() runs setLayout.
        m_tv_title.setText(!TextUtils.isEmpty(title) ? title : "标题");
        return this;
    }

    /**
     * Resolves the string resource and goes through the String overload, so the same fallback
     * applies.
     */
    public SimpleDialog setTitle(int titleId) {
        String title = mContext.getString(titleId);
        return setTitle(title);
    }

    public SimpleDialog setMsg(String msg) {
        mShowMsg = true;
        m_tv_msg.setText(!TextUtils.isEmpty(msg) ? msg : "信息");
        return this;
    }

    /**
     * Takes CharSequence so styled text keeps its spans; plain String arguments resolve to the
     * String overload.
     */
    public SimpleDialog setMsg(CharSequence msg) {
        mShowMsg = true;
        m_tv_msg.setText(!TextUtils.isEmpty(msg) ? msg : "信息");
        return this;
    }

    public SimpleDialog setMsg(int msgId) {
        String msg = mContext.getString(msgId);
        return setMsg(msg);
    }

    public SimpleDialog setPositiveButton(View.OnClickListener clickListener) {
        return setPositiveButton(R.string.confirm, clickListener);
    }

    private SimpleDialog setPositiveButton(int resId, final View.OnClickListener clickListener) {
        String text = mContext.getString(resId);
        return setPositiveButton(text, clickListener);
    }

    public SimpleDialog setPositiveButton(String text, final View.OnClickListener clickListener) {
        mShowConfirm = true;
        m_btn_confirm.setText(!TextUtils.isEmpty(text) ? text : "确定");
        // The caller's listener runs first and the dialog is dismissed afterwards, so a listener
        // cannot keep it open.
        m_btn_confirm.setOnClickListener((v) -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            mDialog.dismiss();
        });
        return this;
    }

    public SimpleDialog setNegativeButton(View.OnClickListener clickListener) {
        return setNegativeButton(R.string.cancel, clickListener);
    }

    private SimpleDialog setNegativeButton(int resId, final View.OnClickListener clickListener) {
        String text = mContext.getString(resId);
        return setNegativeButton(text, clickListener);
    }

    public SimpleDialog setNegativeButton(String text, final View.OnClickListener clickListener) {
        mShowCancel = true;
        m_btn_cancel.setText(!TextUtils.isEmpty(text) ? text : "取消");
        // Same order as the confirm button: the listener runs, then the dialog is dismissed.
        m_btn_cancel.setOnClickListener((v) -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            mDialog.dismiss();
        });
        return this;
    }
    //endregion 设置Dialog显示控件内容，按钮点击事件

    //region Dialog控件设置

    /**
     * 设置是否显示Dialog的Cancel按钮
     *
     * @param showCancel 控制是否显示Cancel按钮
     * @return SimpleDialog
     */
    public SimpleDialog setShowCancel(boolean showCancel) {
        // Only changes the flag read by setLayout, so setShowCancel(false) after setNegativeButton
        // hides the cancel button on the next show().
        this.mShowCancel = showCancel;
        return this;
    }

    /**
     * 设置点击是否可以消失
     *
     * @param cancel 是否可以消失
     * @return SimpleDialog
     */
    public SimpleDialog setCanceledOnTouchOutside(boolean cancel) {
        // Acts on mDialog directly, so builder() must have run first.
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 设置是否可取消，点击返回键是否可以取消
     *
     * @param cancel 是否可以取消
     * @return SimpleDialog
     */
    public SimpleDialog setCancelable(boolean cancel) {
        mDialog.setCancelable(cancel);
        return this;
    }
    //endregion Dialog控件设置

    //region Dialog的显示和消失
    public void show() {
        // Visibility is recomputed on each call, so flags changed since the last show take effect;
        // a dialog already showing is not shown again.
        setLayout();
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
    //endregion Dialog的显示和消失

    //region 设置组件显示状态和位置
    private void setLayout() {
        m_tv_title.setVisibility(mShowTitle ? View.VISIBLE : View.GONE);
        m_tv_msg.setVisibility(mShowMsg ? View.VISIBLE : View.GONE);
        // The button row appears when at least one button is flagged; with neither flagged, the
        // whole row is gone.
        m_ll_dialog_operators.setVisibility(mShowCancel || mShowConfirm ? View.VISIBLE : View.GONE);
        m_btn_cancel.setVisibility(mShowCancel ? View.VISIBLE : View.GONE);
        m_btn_confirm.setVisibility(mShowConfirm ? View.VISIBLE : View.GONE);
    }
    //endregion 设置组件显示状态和位置
}
