/*
 * A LinearLayout that switches itself from horizontal to vertical while measuring when its
 * children do not fit on one line. In the default mode it measures each child and adds up their
 * widths with margins. It flips to vertical once the running total exceeds the width left after
 * padding, or once a TextView child reports more than one line. With is_child_single_text set,
 * only the multi-line TextView check runs. The parent's own measuring then runs with whichever
 * orientation was chosen.
 */
package com.torrarex.www.xiangbc.widget.cusbase;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;

public class FlexLinearLayout extends LinearLayout {

    /**
     * Read once from XML, with a default of false; it picks which check onMeasure runs.
     */
    private final boolean isChildSingleText;

    public FlexLinearLayout(Context context) {
        this(context, null);
    }

    public FlexLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlexLinearLayout);
        isChildSingleText = typedArray.getBoolean(R.styleable.FlexLinearLayout_is_child_single_text, false);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!isChildSingleText) {
            int childCount = getChildCount();
            int width;
            // EXACTLY and AT_MOST use the spec size as the available width; UNSPECIFIED is unbounded.
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            if (mode == MeasureSpec.EXACTLY) {
                width = MeasureSpec.getSize(widthMeasureSpec);
            } else if (mode == MeasureSpec.AT_MOST) {
                width = MeasureSpec.getSize(widthMeasureSpec);
            } else if (mode == MeasureSpec.UNSPECIFIED) {
                width = Integer.MAX_VALUE;
            } else {
                width = 0;
            }
            int totalWidth = 0;
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                // Children are measured here first, so getMeasuredWidth and getLineCount below
                // reflect this pass's spec.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                // 0 is LinearLayout.HORIZONTAL. A TextView already wrapping onto several lines
                // means the row is too narrow.
                if (getOrientation() == 0 && child instanceof TextView) {
                    TextView textView = (TextView) child;
                    int chars = textView.getLineCount();
                    if (chars > 1) {
                        setOrientation(LinearLayout.VERTICAL);
                        break;
                    }
                }
                LinearLayout.LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
                int oneWidth;
                // In horizontal mode each child adds its width plus its side margins. Once the
                // layout is vertical, heights are added instead, though by then no further switch
                // can happen.
                if (getOrientation() == LinearLayout.HORIZONTAL) {
                    oneWidth = child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
                } else {
                    oneWidth = child.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
                }
                totalWidth += oneWidth;
                // This is the room left after padding and the children so far. For example, width
                // 300 with padding 10 on each side and children of 120 and 180 gives 280 - 300 =
                // -20, so the layout goes vertical.
                int remainWidth = width - getPaddingStart() - getPaddingEnd() - totalWidth;
                if (remainWidth < 0) {
                    if (getOrientation() == LinearLayout.HORIZONTAL){
                        setOrientation(LinearLayout.VERTICAL);
                        break;
                    }
                }
            }
        }else {
            // In single-text mode there is no width sum, only the line-count check. The children
            // are not measured here, so their line counts come from an earlier measure.
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (getOrientation() == 0 && child instanceof TextView) {
                    TextView textView = (TextView) child;
                    int chars = textView.getLineCount();
                    if (chars > 1) {
                        setOrientation(LinearLayout.VERTICAL);
                        break;
                    }
                }
            }
        }
        // Measures with the orientation settled above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
