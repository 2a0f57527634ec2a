/*
 * Acts as the update library's prompter: when the agent asks for a prompt, it builds an
 * UpdateDialog from the agent's UpdateInfo and shows it. Confirm hands control back to the agent
 * to perform the update, while close and ignore are forwarded to the listener given at
 * construction.
 */
package com.torrarex.www.xiangbc.ui.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.XbcUtils;

import ezy.boost.update.IUpdateAgent;
import ezy.boost.update.IUpdatePrompter;
import ezy.boost.update.UpdateInfo;

public class UpdatePrompter implements IUpdatePrompter {

    private Context mContext;

    private OnUpdateCloseOrIgnoreClickListener mListener;

    public interface OnUpdateCloseOrIgnoreClickListener {
        void onClose(Dialog dialog);

        void onIgnore(Dialog dialog);
    }

    /**
     * The listener may be null; the dialog callbacks check for that before forwarding.
     */
    UpdatePrompter(Context context, OnUpdateCloseOrIgnoreClickListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void prompt(final IUpdateAgent agent) {
        Dog.e("调起提示框");
        // An Activity that is finishing is going away, so no dialog is attached to it.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        UpdateInfo info = agent.getInfo();
        // Without UpdateInfo there is nothing to show, so the prompt is dropped.
        if (info != null) {
            new UpdateDialog.Builder(getContext())
                    .setForce(info.isForce)
                    .setVersionName(info.versionName)
                    .setUpdateItems(XbcUtils.getListFromString(info.updateContent))
                    .setOnUpdateDialogClickListener(new UpdateDialog.OnUpdateDialogClickListener() {
                        @Override
                        public void onClose(Dialog dialog) {
                            if (getListener() != null) {
                                getListener().onClose(dialog);
                            }
                        }

                        @Override
                        public void onIgnore(Dialog dialog) {
                            if (getListener() != null) {
                                getListener().onIgnore(dialog);
                            }
                        }

                        @Override
                        public void onConfirm(Dialog dialog) {
                            // Starts the update through the agent; the dialog then closes itself,
                            // since the dialog that create builds has auto-dismiss on.
                            agent.update();
                        }
                    })
                    .create().show();
        }
    }

    private OnUpdateCloseOrIgnoreClickListener getListener() {
        return mListener;
    }
}
