/*
 * Shows an app-update prompt as a non-cancelable dialog with a title, a scrolling list of change
 * lines, and either a single force-update button or a later/update pair. Callers build it through
 * the nested Builder. Its create method runs the private constructor with auto-dismiss on,
 * switches force mode, fills in the version name, title, items and listener when they are given,
 * and sizes the window last. Each button click is routed to OnUpdateDialogClickListener, and the
 * dialog then closes itself when auto-dismiss is set. The item list lives in the inner
 * RecyclerView adapter, which is given new data rather than rebuilt.
 */
package com.torrarex.www.xiangbc.ui.update;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;

import java.util.ArrayList;

public class UpdateDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private OnUpdateDialogClickListener mOnUpdateDialogClickListener;

    private ImageView mIvUpdateClose;
    private TextView mTvUpdateTitle, mTvUpdateForce;

    private ArrayList<String> mUpdateItems;
    private LinearLayout mLlUpdateOptional;
    private UpdateItemsListAdapter mUpdateItemsListAdapter;
    /**
     * When true, onClick dismisses the dialog after any registered button is pressed, whatever the
     * listener did.
     */
    private boolean mIsAutoDismiss;

    /**
     * 默认设置为 mIsAutoDismiss = true
     */
    private UpdateDialog(Context context) {
        this(context, true);
    }

    private UpdateDialog(Context context, boolean isAutoDismiss) {
        super(context, R.style.custom_dialog);
        this.mContext = context;
        this.mIsAutoDismiss = isAutoDismiss;
        setContentView(R.layout.fragment_dialog_update);
        mIvUpdateClose = (ImageView) this.findViewById(R.id.iv_update_close);
        mTvUpdateTitle = (TextView) this.findViewById(R.id.tv_update_title);
        RecyclerView rvUpdateItems = (RecyclerView) this.findViewById(R.id.rcv_update_items);
        mTvUpdateForce = (TextView) this.findViewById(R.id.tv_update_force);
        mLlUpdateOptional = (LinearLayout) this.findViewById(R.id.ll_update_optional);
        TextView tvUpdateLater = (TextView) this.findViewById(R.id.tv_update_later);
        TextView tvUpdateOptional = (TextView) this.findViewById(R.id.tv_update_optional);
        mIvUpdateClose.setOnClickListener(this);
        mTvUpdateForce.setOnClickListener(this);
        tvUpdateLater.setOnClickListener(this);
        tvUpdateOptional.setOnClickListener(this);
        // mUpdateItems is still null at this point, so the adapter starts on its own empty list
        // until setUpdateItems supplies data.
        mUpdateItemsListAdapter = new UpdateItemsListAdapter(context, mUpdateItems);
        rvUpdateItems.setLayoutManager(new LinearLayoutManager(mContext));
        rvUpdateItems.setAdapter(mUpdateItemsListAdapter);
        // The back key and outside touches cannot close the dialog, so the buttons are the only
        // way out.
        setCancelable(false);
    }

    /**
     * Force mode shows the close icon and the force button and hides the later/update row; the
     * non-force case is the reverse. The size set here does not last when the dialog comes from
     * Builder.create, which calls setDialogWindowAttr again with the builder's ratios.
     */
    private void setForce(boolean isForce) {
        mIvUpdateClose.setVisibility(isForce ? View.VISIBLE : View.GONE);
        mTvUpdateForce.setVisibility(isForce ? View.VISIBLE : View.GONE);
        mLlUpdateOptional.setVisibility(isForce ? View.GONE : View.VISIBLE);
        if (isForce) {
            this.setDialogWindowAttr(0.85f, 0.7f);
        } else {
            this.setDialogWindowAttr(0.85f, 0.55f);
        }
    }

    private void setVersionName(String versionName) {
        // An empty or null version name clears the title instead of showing the fixed suffix on
        // its own.
        mTvUpdateTitle.setText(TextUtils.isEmpty(versionName) ? "" : versionName + "新版上线");
    }

    private void setUpdateTitle(String updateTitle) {
        // Writes the same TextView as setVersionName; create calls this second, so a non-empty
        // title replaces the version text.
        mTvUpdateTitle.setText(updateTitle);
    }

    private void setUpdateItems(ArrayList<String> updateItems) {
        this.mUpdateItems = updateItems;
        // The adapter keeps the caller's list itself rather than a copy of its contents.
        this.mUpdateItemsListAdapter.setNewData(updateItems);
    }

    private void setOnUpdateDialogClickListener(OnUpdateDialogClickListener onUpdateDialogClickListener) {
        this.mOnUpdateDialogClickListener = onUpdateDialogClickListener;
    }

    /**
     * Each ratio is used only when it is strictly between 0 and 1; anything else, including the
     * builder's default 0, falls back to 80% of the screen. On a 1080x1920 display, ratios 0.85
     * and 0.55 give a window of 918 by 1056, while 0 and 0 give 864 by 1536.
     */
    private void setDialogWindowAttr(float radio_x, float radio_y) {
        Window window = this.getWindow();
        // Without a window there is nothing to size, so the call does nothing.
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        DisplayMetrics d = this.mContext.getResources().getDisplayMetrics();
        if (radio_x > 0 && radio_x < 1) {
            lp.width = (int) (d.widthPixels * radio_x);
        } else {
            lp.width = (int) (d.widthPixels * 0.8);
        }
        if (radio_y > 0 && radio_y < 1) {
            lp.height = (int) (d.heightPixels * radio_y);
        } else {
            lp.height = (int) (d.heightPixels * 0.8);
        }
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Both the force button and the optional update button confirm, the close icon closes, and
        // the later text ignores. A missing listener is skipped, but the dismiss below still runs.
        switch (v.getId()) {
            case R.id.iv_update_close:
                if (this.mOnUpdateDialogClickListener != null) {
                    this.mOnUpdateDialogClickListener.onClose(this);
                }
                break;
            case R.id.tv_update_force:
            case R.id.tv_update_optional:
                if (this.mOnUpdateDialogClickListener != null) {
                    this.mOnUpdateDialogClickListener.onConfirm(this);
                }
                break;
            case R.id.tv_update_later:
                if (this.mOnUpdateDialogClickListener != null) {
                    this.mOnUpdateDialogClickListener.onIgnore(this);
                }
                break;
        }

        // Builder.create uses the one-argument constructor, so dialogs it builds close after any
        // click handled here.
        if (mIsAutoDismiss) {
            this.dismiss();
        }

    }


    /**
     * Collects settings and touches no views until create runs; each call to create builds a new
     * dialog from the current settings.
     */
    public static class Builder {

        private Context mContext;
        private boolean mIsForce;
        private String mVersionName;
        private String mTitle;
        private ArrayList<String> mUpdateItems;
        private OnUpdateDialogClickListener mOnUpdateDialogClickListener;
        /**
         * Window size ratios; if left unset they stay 0.0, which setDialogWindowAttr replaces with
         * its fallback.
         */
        private float mRadio_x;
        private float mRadio_y;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        Builder setUpdateItems(ArrayList<String> updateTips) {
            this.mUpdateItems = updateTips;
            return this;
        }

        Builder setOnUpdateDialogClickListener(OnUpdateDialogClickListener onUpdateDialogClickListener) {
            this.mOnUpdateDialogClickListener = onUpdateDialogClickListener;
            return this;
        }

        Builder setWindowAttrs(float radio_x, float radio_y) {
            this.mRadio_x = radio_x;
            this.mRadio_y = radio_y;
            return this;
        }

        Builder setForce(boolean force) {
            this.mIsForce = force;
            return this;
        }

        Builder setVersionName(String versionName) {
            this.mVersionName = versionName;
            return this;
        }

        /**
         * The version name, title, items and listener are applied only when set, so unset values
         * leave the layout's own content. The window size is applied unconditionally and last.
         */
        public UpdateDialog create() {
            UpdateDialog dialog = new UpdateDialog(this.mContext);
            dialog.setForce(mIsForce);
            if (!TextUtils.isEmpty(mVersionName)) {
                dialog.setVersionName(mVersionName);
            }
            if (!TextUtils.isEmpty(mTitle)) {
                dialog.setUpdateTitle(mTitle);
            }
            if (mUpdateItems != null) {
                dialog.setUpdateItems(this.mUpdateItems);
            }
            if (mOnUpdateDialogClickListener != null) {
                dialog.setOnUpdateDialogClickListener(this.mOnUpdateDialogClickListener);
            }
            dialog.setDialogWindowAttr(this.mRadio_x, this.mRadio_y);
            return dialog;
        }
    }

    /**
     * Non-static inner class that holds the change lines and binds each one to a single row.
     */
    public class UpdateItemsListAdapter extends RecyclerView.Adapter<UpdateItemsListAdapter.UpdateItemViewHolder> {
        private Context mContext;
        private ArrayList<String> mUpdateItems = new ArrayList<>();

        UpdateItemsListAdapter(Context context, ArrayList<String> updateItems) {
            this.mContext = context;
            // A null list is ignored, which keeps the empty list the field starts with.
            if (updateItems != null) {
                this.mUpdateItems = updateItems;
            }
        }

        void setNewData(ArrayList<String> newUpdateItems) {
            // Null becomes an empty list so getItemCount never dereferences null.
            // notifyDataSetChanged redraws every row because the whole list is replaced.
            this.mUpdateItems = newUpdateItems == null ? new ArrayList<>() : newUpdateItems;
            this.notifyDataSetChanged();
        }

        @Override
        public UpdateItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing the parent with attach set to false gives the row the parent's layout params
            // and leaves attaching it to the RecyclerView.
            View convertView = inflater.inflate(R.layout.list_item_update_item, parent, false);
            UpdateItemViewHolder viewHolder = new UpdateItemViewHolder(convertView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(UpdateItemViewHolder holder, int position) {
            String content = mUpdateItems.get(position);
            holder.mTvUpdateItem.setText(content);
        }

        @Override
        public int getItemCount() {
            return this.mUpdateItems.size();
        }

        public Context getContext() {
            return this.mContext;
        }

        class UpdateItemViewHolder extends RecyclerView.ViewHolder {

            private TextView mTvUpdateItem;

            UpdateItemViewHolder(View itemView) {
                super(itemView);
                mTvUpdateItem = (TextView) itemView.findViewById(R.id.tv_update_item);
            }
        }

    }


    /**
     * Each callback receives the dialog itself; which one fires depends on the button pressed in
     * onClick.
     */
    public interface OnUpdateDialogClickListener {
        void onClose(Dialog dialog);

        void onIgnore(Dialog dialog);

        void onConfirm(Dialog dialog);
    }
}
