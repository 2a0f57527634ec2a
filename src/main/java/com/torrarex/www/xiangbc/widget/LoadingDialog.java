/*
 * Builds the spinner dialog entirely in its private constructor from the Builder's fields. The
 * view tree is therefore fixed when create() runs, and later Builder calls do not reach a dialog
 * already made. The dialog cannot be cancelled, so whoever shows it must also dismiss it.
 */
package com.torrarex.www.xiangbc.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small modal spinner with the loading text under it, shown while a request runs. Only the
 * loading text is shown; the success and fail texts the builder takes are not displayed.
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Builder builder) {
        super(builder.mActivity);
        // Has to precede setContentView, which comes later in this constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key and touches outside no longer close it; only dismiss does.
        setCancelable(false);
        float density = builder.mActivity.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout root = new LinearLayout(builder.mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // The leading CC is the alpha byte, 204 of 255, so the black card is about 80% opaque.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        root.setBackground(background);
        root.addView(new ProgressBar(builder.mActivity));
        TextView text = new TextView(builder.mActivity);
        // A null loading text leaves an empty line under the spinner.
        text.setText(builder.mLoadingText);
        text.setTextColor(Color.WHITE);
        text.setPadding(0, (int) (8 * density), 0, 0);
        root.addView(text);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window lets only the rounded card show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static class Builder {
        /**
         * Used as the dialog's context and for every view it builds.
         */
        private final Activity mActivity;
        private String mLoadingText;
        private String mSuccessText;
        private String mFailText;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setLoading_text(String loadingText) {
            mLoadingText = loadingText;
            return this;
        }

        public Builder setSuccess_text(String successText) {
            mSuccessText = successText;
            return this;
        }

        public Builder setFail_text(String failText) {
            mFailText = failText;
            return this;
        }

        public LoadingDialog create() {
            return new LoadingDialog(this);
        }
    }
}
