/*
 * Shows a horizontal row of star images that the user taps to score, and passes the score to a
 * listener. The attribute constructor reads the size, star count and both drawables from the
 * RatingBarView styleable, then adds one clickable ImageView per star. A tap calls setStarCount
 * with the tapped position, which clamps the value and repaints through updateStarImageViews, and
 * then hands the bound object and the score to OnRatingListener.
 */
package com.torrarex.www.xiangbc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.torrarex.www.xiangbc.R;

/**
 * 评论打分View
 */
public class RatingBarView extends LinearLayout {

    /**
     * 星星数量
     */
    private int mStarCount;
    /**
     * 星星描述图像尺寸
     */
    private float mStarImageSize;
    /**
     * 默认星星空图像
     */
    private Drawable mStarEmptyDrawable;
    /**
     * 默认星星满图像
     */
    private Drawable mStarFillDrawable;
    /**
     * 控件最大打分数量
     */
    private int mMaxStarCount;
    /**
     * 自定义打中星星事监听
     */
    private OnRatingListener mOnRatingListener;
    /**
     * 打分监听传递对象
     */
    private Object mBindObject;

    /**
     * Adds no star children and leaves mMaxStarCount at 0, so setStarCount stores 0 whatever it is
     * given, e.g. setStarCount(3) stores 0.
     */
    public RatingBarView(Context context) {
        super(context);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Defaults apply when an attribute is absent: 24 px star size and 5 stars; missing
        // drawables come back null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingBarView);
        mStarImageSize = typedArray.getDimension(R.styleable.RatingBarView_starImageSize, 24f);
        mMaxStarCount = typedArray.getInteger(R.styleable.RatingBarView_starCount, 5);
        mStarEmptyDrawable = typedArray.getDrawable(R.styleable.RatingBarView_starEmpty);
        mStarFillDrawable = typedArray.getDrawable(R.styleable.RatingBarView_starFill);
        for (int i = 0; i < mMaxStarCount; i++) {
            ImageView imageView = inflateStarImageView(mStarImageSize, mStarEmptyDrawable);
            // The score comes from the view's position among the children, so tapping the third
            // star (index 2) gives 3; after setClickable(false) on this layout, taps do nothing.
            imageView.setOnClickListener(v -> {
                if (isClickable()) {
                    setStarCount(indexOfChild(v) + 1);
                    if (getOnRatingListener() != null)
                        getOnRatingListener().onRating(getBindObject(), getStarCount());
                }
            });
            addView(imageView);
        }
        typedArray.recycle();
    }

    public RatingBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ImageView inflateStarImageView(float starImageSize, Drawable drawable) {
        ImageView imageView = new ImageView(getContext());
        // Width and height are the rounded attribute size, e.g. 24.6 becomes 25.
        int size = Math.round(starImageSize);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(size, size);
        imageView.setLayoutParams(layoutParams);
        imageView.setPadding(0, 0, 12, 0);
        imageView.setImageDrawable(drawable);
        imageView.setMaxWidth(24);
        imageView.setMaxHeight(24);
        return imageView;
    }

    public int getStarCount() {
        return mStarCount;
    }

    /**
     * Clamps to 0..mMaxStarCount before repainting: with 5 stars, -2 gives 0, 3 stays 3 and 9
     * gives 5; every call animates, even when the value is unchanged.
     */
    public void setStarCount(int starCount) {
        if (starCount < 0) {
            mStarCount = 0;
        } else if (starCount < mMaxStarCount) {
            mStarCount = starCount;
        } else {
            mStarCount = mMaxStarCount;
        }
        updateStarImageViews(mStarCount, true);
    }

    /**
     * Fills children 0..starCount-1 and empties the rest, up to mMaxStarCount. Star indices with no
     * child view are skipped.
     */
    private void updateStarImageViews(int starCount, boolean isAnimate) {
        // Every filled star replays the bounce animation, not just the newly filled ones.
        for (int i = 0; i < starCount && i < getChildCount(); i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            imageView.setImageDrawable(mStarFillDrawable);
            if (isAnimate)
                YoYo.with(Techniques.BounceIn).duration(400).playOn(getChildAt(i));
        }
        // Walks down from the last usable index, so with 5 children and starCount 3 it empties
        // indices 4 and 3; when starCount is at the limit the loop does not run.
        for (int i = Math.min(mMaxStarCount, getChildCount()) - 1; i >= starCount; i--) {
            ((ImageView) getChildAt(i)).setImageDrawable(mStarEmptyDrawable);
        }
    }

    public float getStarImageSize() {
        return mStarImageSize;
    }

    /**
     * Only stores the value; star views already created keep the size given in the constructor.
     */
    public void setStarImageSize(float starImageSize) {
        this.mStarImageSize = starImageSize;
    }

    public int getMaxStarCount() {
        return mMaxStarCount;
    }

    /**
     * Only changes the limit used by setStarCount and updateStarImageViews; the child count stays
     * the same, and the getChildCount checks keep both loops within existing children.
     */
    public void setMaxStarCount(int maxStarCount) {
        this.mMaxStarCount = maxStarCount;
    }

    public Drawable getStarEmptyDrawable() {
        return mStarEmptyDrawable;
    }

    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.mStarEmptyDrawable = starEmptyDrawable;
    }

    public Drawable getStarFillDrawable() {
        return mStarFillDrawable;
    }

    public void setStarFillDrawable(Drawable drawable) {
        this.mStarFillDrawable = drawable;
    }

    public void setOnRatingListener(OnRatingListener onRatingListener) {
        this.mOnRatingListener = onRatingListener;
    }

    public OnRatingListener getOnRatingListener() {
        return mOnRatingListener;
    }

    public Object getBindObject() {
        return mBindObject;
    }

    /**
     * Passed unchanged as the first argument of onRating, so a listener shared by several bars can
     * tell which one was tapped.
     */
    public void setBindObject(Object bindObject) {
        this.mBindObject = bindObject;
    }

    /**
     * 定义星星得分监听器
     */
    public interface OnRatingListener {
        /**
         * 打分监听接口
         *
         * @param object   依附对象
         * @param newScore 新得分
         */
        void onRating(Object object, int newScore);
    }
}
