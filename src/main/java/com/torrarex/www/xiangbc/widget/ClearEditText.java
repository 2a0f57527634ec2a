/*
 * Puts a grey dot drawable in the edit field's right compound drawable slot to act as its clear
 * button. updateClearIcon decides whether the dot shows. It runs on each text change, on each
 * focus change and once during init. onTouchEvent treats a finger lifted over the dot's area as a
 * tap on it.
 */
package com.torrarex.www.xiangbc.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * EditText with a clear button at its end: the button shows while the field has focus and text,
 * and a tap on it empties the field.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        GradientDrawable clear = new GradientDrawable();
        clear.setShape(GradientDrawable.OVAL);
        clear.setColor(Color.parseColor("#BBBBBB"));
        clear.setSize(size, size);
        // setCompoundDrawables, unlike its WithIntrinsicBounds variant, uses the drawable's bounds
        // as given, so they must be set here.
        clear.setBounds(0, 0, size, size);
        mClearDrawable = clear;
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also fires for setText, so clearing the field hides the button again.
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // A newly created field has no focus, so this starts with the button hidden.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Left, top and bottom drawables are passed back unchanged; only slot 2, the right one, is
        // swapped.
        setCompoundDrawables(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift counts, and only while the button is showing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The tap area is the button's width just inside the right padding; width 300, padding
            // 20 and a 48 px button give x from 232 to 280.
            int clearStart = getWidth() - getPaddingRight() - mClearDrawable.getBounds().width();
            if (event.getX() >= clearStart && event.getX() <= getWidth() - getPaddingRight()) {
                setText("");
                // Returning here skips super.onTouchEvent for this touch.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
