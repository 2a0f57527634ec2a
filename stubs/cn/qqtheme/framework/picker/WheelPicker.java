// Stand-in for AndroidPicker (cn.qqtheme.framework): a bottom dialog with cancel and submit over wheels that a subclass makes.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

/**
 * Subclasses build their wheels in makeCenterView (with createWheelView, which applies the
 * styling set here) and hand the pick to their listener in onSubmit.
 */
public abstract class WheelPicker {

    protected final Activity activity;
    private Dialog dialog;
    private int cancelTextColor = Color.BLACK;
    private int cancelTextSize = 16;
    private int submitTextColor = Color.BLACK;
    private int submitTextSize = 16;
    private int topLineColor = 0xFFDDDDDD;
    protected int textSize = 16;
    protected int textColorFocus = 0xFF0288CE;
    protected int textColorNormal = 0xFFBBBBBB;
    protected int labelTextColor = 0xFF0288CE;
    protected int dividerColor = 0xFF83CDE6;
    protected int offset = 2;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setCancelTextColor(int color) {
        this.cancelTextColor = color;
    }

    public void setCancelTextSize(int sp) {
        this.cancelTextSize = sp;
    }

    public void setSubmitTextColor(int color) {
        this.submitTextColor = color;
    }

    public void setSubmitTextSize(int sp) {
        this.submitTextSize = sp;
    }

    public void setTopLineColor(int color) {
        this.topLineColor = color;
    }

    public void setTextSize(int sp) {
        this.textSize = sp;
    }

    /** Colour of the picked row, then of the other rows. */
    public void setTextColor(int focusColor, int normalColor) {
        this.textColorFocus = focusColor;
        this.textColorNormal = normalColor;
    }

    public void setLabelTextColor(int color) {
        this.labelTextColor = color;
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
    }

    /** Rows shown above and below the picked one. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /** The wheels of this picker; called each time the dialog is built. */
    protected abstract View makeCenterView();

    /** The user confirmed: hand the current pick to the listener. */
    protected abstract void onSubmit();

    /** A wheel with this picker's text, label, divider and offset settings. */
    protected WheelView createWheelView() {
        WheelView wheel = new WheelView(activity);
        wheel.setOffset(offset);
        wheel.setTextSize(textSize);
        wheel.setTextColor(textColorFocus, textColorNormal);
        wheel.setLabelTextColor(labelTextColor);
        wheel.setDividerColor(dividerColor);
        return wheel;
    }

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(activity);
        top.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button("取消", cancelTextColor, cancelTextSize);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = button("确定", submitTextColor, submitTextSize);
        submit.setOnClickListener(v -> {
            dismiss();
            onSubmit();
        });
        top.addView(cancel);
        top.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1));
        top.addView(submit);
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(makeCenterView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private TextView button(String text, int color, int sp) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
