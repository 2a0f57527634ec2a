// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): wraps its content; pulling down past the header refreshes, pulling up past the footer loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * The library's layout extends ViewGroup and slides its header and footer into view as the content
 * is dragged; this stub stacks them in a vertical LinearLayout and only switches their visibility.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final RefreshHeader header;
    private final RefreshFooter footer;
    private final int touchSlop;
    private int[] primaryColors;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private float downY;
    private int pullDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // With no creator set the library falls back to a BezierRadarHeader and a BallPulseFooter,
        // not the classic views built here; this stub also calls the creators in the constructor,
        // so a creator set after the layout is built is never used.
        header = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(context, this) : new ClassicsHeader(context);
        footer = sFooterCreator != null ? sFooterCreator.createRefreshFooter(context, this) : new ClassicsFooter(context);
        if (primaryColors != null) {
            header.setPrimaryColors(primaryColors);
            footer.setPrimaryColors(primaryColors);
        }
        header.getView().setVisibility(GONE);
        footer.getView().setVisibility(GONE);
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content fills the room between header and footer.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header.getView()) {
                child.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            }
        }
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        primaryColors = colors;
        if (header != null) {
            header.setPrimaryColors(colors);
            footer.setPrimaryColors(colors);
        }
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    /** With no more data a pull-up only says so and asks for nothing. */
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.refreshListener = listener;
        this.loadMoreListener = listener;
        if (listener != null) {
            enableLoadMore = true;
        }
        return this;
    }

    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            // The header is hidden at once, where the library first plays a finish animation
            // before going back to None.
            setState(RefreshState.None);
        }
        return this;
    }

    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            setState(RefreshState.None);
        }
        return this;
    }

    private void setState(RefreshState newState) {
        state = newState;
        boolean headerShown = newState == RefreshState.PullDownToRefresh || newState == RefreshState.ReleaseToRefresh
                || newState == RefreshState.Refreshing;
        boolean footerShown = newState == RefreshState.PullUpToLoad || newState == RefreshState.ReleaseToLoad
                || newState == RefreshState.Loading || newState == RefreshState.NoMoreData;
        update(header, headerShown, newState);
        update(footer, footerShown, newState);
    }

    private static void update(RefreshInternal part, boolean shown, RefreshState state) {
        if (shown) {
            part.onStateChanged(state);
        }
        part.getView().setVisibility(shown ? VISIBLE : GONE);
    }

    private View findScrollable(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean canScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header.getView() && child != footer.getView()) {
                View scrollable = findScrollable(child);
                return scrollable != null && scrollable.canScrollVertically(direction);
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pullDirection = 0;
            return false;
        }
        return decidePull(ev);
    }

    /** A drag past the touch slop where the content can't scroll on starts a pull. */
    private boolean decidePull(MotionEvent ev) {
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE
                || state == RefreshState.Refreshing || state == RefreshState.Loading) {
            return pullDirection != 0;
        }
        float dy = ev.getY() - downY;
        if (dy > touchSlop && enableRefresh && refreshListener != null && !canScroll(-1)) {
            pullDirection = 1;
        } else if (dy < -touchSlop && enableLoadMore && loadMoreListener != null && !canScroll(1)) {
            pullDirection = -1;
        }
        return pullDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Also reached when nothing inside took the touch, e.g. over an empty list.
        if (pullDirection == 0 && !decidePull(ev)) {
            return true;
        }
        float distance = (ev.getY() - downY) * pullDirection;
        int threshold = (pullDirection > 0 ? header : footer).getView().getMinimumHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pullDirection > 0) {
                    setState(distance >= threshold ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (noMoreData) {
                    setState(RefreshState.NoMoreData);
                } else {
                    setState(distance >= threshold ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
                pullDirection = 0;
                if (state == RefreshState.ReleaseToRefresh) {
                    // The library passes through RefreshReleased and a spinner animation before
                    // Refreshing; here the state jumps straight there and onRefresh runs at once.
                    setState(RefreshState.Refreshing);
                    refreshListener.onRefresh(this);
                } else if (state == RefreshState.ReleaseToLoad) {
                    setState(RefreshState.Loading);
                    loadMoreListener.onLoadMore(this);
                } else {
                    setState(RefreshState.None);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pullDirection = 0;
                setState(RefreshState.None);
                return true;
            default:
                return true;
        }
    }
}
