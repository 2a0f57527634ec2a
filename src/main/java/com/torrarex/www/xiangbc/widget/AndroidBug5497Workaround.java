/*
 * Resizes an activity's content child so it fits above the soft keyboard. assistActivity registers
 * a global-layout listener that records the child's first measured height. On each later layout it
 * compares the visible display height with the root view height. When the gap is more than a
 * quarter of the root, the child is shrunk to the visible height; otherwise it goes back to the
 * recorded height. It reads child 0 of the content frame, so it must be called after the
 * activity's content view is set.
 */
package com.torrarex.www.xiangbc.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private View mChildOfContent;

    /**
     * Starts at 0, so the first layout pass always runs a resize.
     */
    private int usableHeightPrevious;

    private int contentHeight;

    private boolean mIsFirstResize = true;

    private FrameLayout.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // The first measured height is kept as the height to restore when the keyboard closes.
            if (mIsFirstResize) {
                contentHeight = mChildOfContent.getHeight();
                mIsFirstResize = false;
            }

            possiblyResizeChildOfContent(activity);
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent(Activity activity) {
        int usableHeightNow = computeUsableHeight(activity);
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Example: root 2000 and usable 1200 give a gap of 800, which is more than 500, so the
            // height becomes 1200. Usable 1900 gives a gap of 100, so contentHeight is restored.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = contentHeight;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;

        Rect frame = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(frame);

        int usableHeight;
        // On API 19 and above the status bar height (rect.top) is added back. For example, a frame
        // from 60 to 1200 with a status bar of 60 gives 1200.
        if (Build.VERSION.SDK_INT >= 19) {
            usableHeight = frame.bottom - frame.top + statusBarHeight;
        } else {
            usableHeight = frame.bottom - frame.top;
        }

        return usableHeight;
    }
}
