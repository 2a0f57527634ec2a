/*
 * A title bar that lies over scrolling content and fades its background in as that content
 * scrolls. initView inflates the back button, title, right-hand text and background view, applies
 * the styled attributes, and ends with setStatusLight to pick the starting look.
 * setScrollChangeView hooks one of four scrolling view types so that each scroll passes a vertical
 * offset to changeStatus. changeStatus maps offsets 0..maxHeight to background alpha 0..1 and
 * swaps icon, text colours and status bar theme when the bar reaches or leaves full opacity.
 * oldAlpha carries the last alpha between calls so these swaps happen only on a crossing. Clicks
 * on back and right text go to the listeners, and back finishes the host Activity when no back
 * listener is set.
 */
package com.torrarex.www.xiangbc.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.util.DensityUtils;
import com.torrarex.www.xiangbc.util.StatusBarUtil;

public class TopToolBarView extends RelativeLayout implements View.OnClickListener {

    public View thisRootView;

    public ImageView ivBack;

    public TextView tvToolbarTitle;

    public View viewToolbarBg;

    public TextView tvRight;

    /**
     * Scroll distance in pixels over which the background goes from transparent to opaque. Every
     * constructor runs initView, which sets it to 100dp, so a setMaxHeight call only counts if
     * made after construction.
     */
    private int maxHeight = 0;

    /**
     * Last alpha applied to the background. changeStatus compares it with 1 to decide whether to
     * swap styling, and setStatusLight resets it, so it must stay in step with viewToolbarBg's
     * alpha.
     */
    private float oldAlpha = 0;

    private OnRightListener onRightListener;

    private OnBackListener onBackListener;

    private OnChildScrollChangeListener onChildScrollChangeListener;

    public TopToolBarView(Context context) {
        super(context);
        initView(context, null);
    }

    public TopToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TopToolBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    /**
     * Reads the styled attributes by index: 0 is the background colour (default textColorWhite), 1
     * is the light-style flag (default true) and 2 is the title text. The TypedArray is recycled
     * before any view work. Inflating with this as root and attachToRoot true returns this view,
     * so thisRootView is the bar itself.
     */
    private void initView(Context context, AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.TopToolBarView);
        boolean isImageTitleLight = array.getBoolean(1, true);
        String titleContent = array.getString(2);
        int toolBarAlphaColor = array.getColor(0, getResources().getColor(R.color.textColorWhite));
        array.recycle();

        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.defaultLargeBarHeight));
        // This overwrites any earlier maxHeight.
        maxHeight = DensityUtils.dp2px(context, 100);

        thisRootView = LayoutInflater.from(context).inflate(R.layout.top_tool_bar_view, this, true);

        ivBack = thisRootView.findViewById(R.id.iv_back);
        tvToolbarTitle = thisRootView.findViewById(R.id.tv_toolbar_title);
        viewToolbarBg = thisRootView.findViewById(R.id.view_toolbar_bg);
        tvRight = thisRootView.findViewById(R.id.tv_right_view);


        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        // The colour is set here, but setStatusLight below sets its alpha. With the default light
        // style the colour stays invisible until scrolling raises the alpha.
        viewToolbarBg.setBackgroundColor(toolBarAlphaColor);

        tvToolbarTitle.setText(TextUtils.isEmpty(titleContent) ? "" : titleContent);

        // This must come after the findViewById calls, because it restyles ivBack, tvToolbarTitle
        // and tvRight.
        setStatusLight(isImageTitleLight);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                if (onBackListener != null) {
                    onBackListener.onClicked();
                } else {
                    ((Activity) getContext()).finish();
                }
                break;
            case R.id.tv_right_view:
                if (onRightListener != null) onRightListener.onClicked();
                break;
            default:
                break;
        }
    }

    /**
     * Sets both ends of the fade. true gives a transparent background, a white back icon and white
     * text, and calls StatusBarUtil with false. false gives an opaque background, the dark icon
     * and textColorTitle, and calls StatusBarUtil with true. oldAlpha is set to match, so the next
     * changeStatus detects crossings correctly.
     */
    public void setStatusLight(boolean isLightBarStyle) {
        if (isLightBarStyle) {
            viewToolbarBg.setAlpha(0);
            StatusBarUtil.setStatusBarDarkTheme((Activity) getContext(), false);
            ivBack.setImageResource(R.drawable.ic_backward_white);
            tvToolbarTitle.setTextColor(getResources().getColor(R.color.white));
            tvRight.setTextColor(getResources().getColor(R.color.white));
            oldAlpha = 0;
        } else {
            viewToolbarBg.setAlpha(1);
            StatusBarUtil.setStatusBarDarkTheme((Activity) getContext(), true);
            ivBack.setImageResource(R.drawable.ic_backward);
            tvToolbarTitle.setTextColor(getResources().getColor(R.color.textColorTitle));
            tvRight.setTextColor(getResources().getColor(R.color.textColorTitle));
            oldAlpha = 1;
        }
    }

    public void setTvToolbarTitle(String text) {
        tvToolbarTitle.setText(text);
    }

    public void setRightText(String rightText) {
        tvRight.setText(rightText);
    }

    public void setRightListener(OnRightListener listener) {
        onRightListener = listener;
    }

    public void setOnChildScrollChangeListener(OnChildScrollChangeListener onChildScrollChangeListener) {
        this.onChildScrollChangeListener = onChildScrollChangeListener;
    }

    public void setOnBackListener(OnBackListener onBackListener) {
        this.onBackListener = onBackListener;
    }

    /**
     * Chooses the hook by runtime type and checks RecyclerView first. Any other view type is
     * ignored, and the bar keeps its current look. The RecyclerView branch adds a scroll listener,
     * while the other three set a single listener, replacing one set before.
     */
    public void setScrollChangeView(View scrollChangeView) {
        if (scrollChangeView instanceof RecyclerView) {
            recyclerViewChangScroll((RecyclerView) scrollChangeView);
        } else if (scrollChangeView instanceof MyScrollView) {
            scrollViewChangeScroll((MyScrollView) scrollChangeView);
        } else if (scrollChangeView instanceof NestedScrollView) {
            nestedScrollViewChangeScroll((NestedScrollView) scrollChangeView);
        } else if (scrollChangeView instanceof MyAppBarLayout) {
            myAppBarLayoutChangeScroll((MyAppBarLayout) scrollChangeView);
        }
    }

    private void myAppBarLayoutChangeScroll(MyAppBarLayout scrollChangeView) {
        scrollChangeView.setOnChangeListener(new MyAppBarLayout.OnChangeListener() {
            @Override
            public void callback(int scrollY) {
                changeStatus(scrollY);
            }
        });
    }

    private void scrollViewChangeScroll(MyScrollView scrollChangeView) {
        // MyScrollView and MyAppBarLayout callbacks supply scrollY directly to changeStatus.
        scrollChangeView.setOnScrollListener(scrollY -> changeStatus(scrollY));
    }

    private void nestedScrollViewChangeScroll(NestedScrollView scrollChangeView) {
        scrollChangeView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                changeStatus(scrollY);
            }
        });
    }

    private void recyclerViewChangScroll(RecyclerView scrollChangeView) {
        scrollChangeView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // onScrolled only gives the delta dy, so the absolute offset is rebuilt from the
                // layout each time.
                int scrollY = getScollYDistance(scrollChangeView);
                changeStatus(scrollY);
            }
        });
    }

    /**
     * Estimates the offset as first visible position times that item's height, minus its top. For
     * example, position 3, height 200 and top -50 give 3*200+50 = 650. The cast requires a
     * LinearLayoutManager. It returns 0 when no view exists for the position, as with an empty
     * list.
     */
    private int getScollYDistance(RecyclerView scrollChangeView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) scrollChangeView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        if (firstVisiableChildView == null) {
            return 0;
        }
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();

    }

    /**
     * Alpha is scrollY/maxHeight, capped at 1. With maxHeight 300, scrollY 150 gives 0.5 and
     * scrollY 400 gives 1.
     */
    private void changeStatus(int scrollY) {
        float alpha;
        if (scrollY <= maxHeight) {
            float scale = (float) scrollY / maxHeight;
            alpha = scale * 1.0f;
        } else {
            alpha = 1;
        }

        if (alpha < 1) {
            viewToolbarBg.setAlpha(alpha);
            // Switches back to white styling only when the previous call left the bar fully
            // opaque, so the restyle is not repeated on every scroll event.
            if (oldAlpha == 1) {
                StatusBarUtil.setStatusBarDarkTheme((Activity) getContext(), false);
                ivBack.setImageResource(R.drawable.ic_backward_white);
                tvToolbarTitle.setTextColor(getResources().getColor(R.color.white));
                tvRight.setTextColor(getResources().getColor(R.color.white));
            }
        } else {
            viewToolbarBg.setAlpha(1);
            // Applies dark styling only on the first event that reaches full opacity.
            if (oldAlpha != 1) {
                StatusBarUtil.setStatusBarDarkTheme((Activity) getContext(), true);
                ivBack.setImageResource(R.drawable.ic_backward);
                tvToolbarTitle.setTextColor(getResources().getColor(R.color.textColorTitle));
                tvRight.setTextColor(getResources().getColor(R.color.textColorTitle));
            }
        }
        // Saved before notifying, so the next call compares against this alpha. The listener
        // receives the raw scrollY, not the alpha.
        oldAlpha = alpha;
        if (onChildScrollChangeListener != null) {
            onChildScrollChangeListener.onChangeScroll(scrollY);
        }
    }

    /**
     * 监听滑动
     */
    public interface OnChildScrollChangeListener {
        void onChangeScroll(int scrollY);
    }

    /**
     * 点击右边
     */
    public interface OnRightListener {
        void onClicked();
    }

    /**
     * 点击返回
     */
    public interface OnBackListener {
        void onClicked();
    }
}
