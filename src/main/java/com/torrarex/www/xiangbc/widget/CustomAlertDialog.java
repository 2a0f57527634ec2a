/*
 * Builds the alert's views in code. The Builder collects texts and listeners, and create()
 * assembles a rounded white card holding the title, the message and the button row. The
 * constructor is private, so dialogs come only from Builder.create. onCreate runs when the dialog
 * is first shown. It clears the window background and sets the width, so those two settings apply
 * only from then on.
 */
package com.torrarex.www.xiangbc.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's alert: an optional title, a message and up to three buttons in a row (negative,
 * neutral, positive). Every button dismisses the dialog and then runs its listener, if any.
 */
public class CustomAlertDialog extends Dialog {

    private CustomAlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Without this the default window background would frame the rounded card.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Width is 80% of the screen, so a 1080 px screen gives 864 px; height follows the
            // content.
            window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public static class Builder {
        private final Context mContext;
        private String mTitle;
        private String mMessage;
        /**
         * Any Gravity value is accepted; the message is centred unless the caller sets another.
         */
        private int mMessageGravity = Gravity.CENTER;
        private String mPositiveText, mNegativeText, mNeutralText;
        private View.OnClickListener mPositiveListener, mNegativeListener, mNeutralListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            mMessageGravity = gravity;
            return this;
        }

        public Builder setPositiveButton(int textId, View.OnClickListener listener) {
            // textId is a string resource id; getString throws Resources.NotFoundException when it
            // does not exist.
            mPositiveText = mContext.getString(textId);
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, View.OnClickListener listener) {
            mNegativeText = mContext.getString(textId);
            mNegativeListener = listener;
            return this;
        }

        public Builder setNeutralButton(int textId, View.OnClickListener listener) {
            // Resolves the resource, then reuses the String overload so both set the same fields.
            return setNeutralButton(mContext.getString(textId), listener);
        }

        public Builder setNeutralButton(String text, View.OnClickListener listener) {
            mNeutralText = text;
            mNeutralListener = listener;
            return this;
        }

        public CustomAlertDialog create() {
            CustomAlertDialog dialog = new CustomAlertDialog(mContext);
            // Must come before setContentView; requesting a window feature after content is added
            // throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            float density = mContext.getResources().getDisplayMetrics().density;
            int padding = (int) (16 * density);

            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(8 * density);
            root.setBackground(background);

            // A null or empty title leaves the title view out; the message view is always added,
            // even for a null message.
            if (!TextUtils.isEmpty(mTitle)) {
                TextView title = new TextView(mContext);
                title.setText(mTitle);
                title.setTextColor(Color.parseColor("#333333"));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                title.setGravity(Gravity.CENTER);
                title.setPadding(padding, padding, padding, 0);
                root.addView(title);
            }
            TextView message = new TextView(mContext);
            message.setText(mMessage);
            message.setTextColor(Color.parseColor("#666666"));
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            message.setGravity(mMessageGravity);
            message.setPadding(padding, padding, padding, padding);
            root.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout buttons = new LinearLayout(mContext);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            // Unset buttons are skipped, so the remaining ones share the row; a lone positive
            // button spans its whole width.
            addButton(dialog, buttons, mNegativeText, mNegativeListener, Color.parseColor("#888888"));
            addButton(dialog, buttons, mNeutralText, mNeutralListener, Color.parseColor("#1E88E5"));
            addButton(dialog, buttons, mPositiveText, mPositiveListener, Color.parseColor("#1E88E5"));
            root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            dialog.setContentView(root);
            return dialog;
        }

        private void addButton(Dialog dialog, LinearLayout buttons, String text, View.OnClickListener listener, int color) {
            // Text decides whether a button exists; a listener without text adds nothing.
            if (text == null) return;
            Button button = new Button(mContext);
            button.setText(text);
            button.setTextColor(color);
            button.setBackgroundColor(Color.TRANSPARENT);
            button.setOnClickListener(v -> {
                // Dismissal comes first, so the dialog closes even if the listener is null or
                // throws.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            });
            // Width 0 with weight 1 gives each added button an equal share of the row.
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
