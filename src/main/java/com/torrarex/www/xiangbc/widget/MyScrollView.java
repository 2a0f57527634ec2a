/*
 * Reports the vertical scroll offset to one listener and, when a positive maximum height is set,
 * limits the height it takes while measuring. setMaxHeight requests a new layout so the cap takes
 * effect at once. The listener is called after the base class has handled the scroll, with only
 * the new top offset.
 */
package com.torrarex.www.xiangbc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that reports its vertical scroll position and can be capped at a maximum height.
 */
public class MyScrollView extends ScrollView {

    private OnScrollListener mOnScrollListener;
    /** 0 means no cap. */
    private int mMaxHeight;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMaxHeight > 0) {
            int size = View.MeasureSpec.getSize(heightMeasureSpec);
            // An UNSPECIFIED spec would let the view grow with its content, so it is replaced as
            // well. A larger size is lowered to the cap, and a smaller EXACTLY or AT_MOST size is
            // kept. For example, a cap of 300 turns AT_MOST 500 into AT_MOST 300, while AT_MOST
            // 200 stays unchanged.
            if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED || size > mMaxHeight) {
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            // t is the new scrollY; the horizontal and old offsets are not passed on.
            mOnScrollListener.onScroll(t);
        }
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
