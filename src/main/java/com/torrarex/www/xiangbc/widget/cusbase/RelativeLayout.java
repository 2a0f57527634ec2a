/*
 * Gives a relative layout a painted background (fill, padding, per-corner radii, stroke) and an
 * optional rounded clip. The attributes are read once in the constructor, after which the paints
 * are primed through CommViewManager.initData. Every onDraw sends the current size and these
 * values to CommViewManager.onDraw. Runtime setters adjust the fill and stroke, then schedule a
 * redraw.
 */
package com.torrarex.www.xiangbc.widget.cusbase;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.torrarex.www.xiangbc.R;

public class RelativeLayout extends android.widget.RelativeLayout {

    private float commBgPadding;
    private float commLeftTopRadius;
    private float commLeftBottomRadius;
    private float commRightTopRadius;
    private float commRightBottomRadius;

    //共同部分属性声明
    private int commBgColor = 0;
    /**
     * Uniform corner radius in pixels; when nonzero and a background exists, it also defines the
     * clip outline.
     */
    private float commRadius = 0;
    private int commStrokeColor = 0;
    private float commStrokeWidth = 0;

    private Paint bgPaint = new Paint();
    private Paint strokePaint = new Paint();
    private ShapeDrawable shapeDrawable;

    public RelativeLayout(Context context) {
        this(context,null);
    }

    public RelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    protected void initView(Context context, AttributeSet attrs) {
        // The reads use positions in R.styleable.RelativeLayout, so they depend on the declared
        // attribute order; a null attrs yields 0 for each.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RelativeLayout);

        commBgColor = typedArray.getColor(0, 0);
        commBgPadding = typedArray.getDimension(1, 0);
        commRadius = typedArray.getDimension(4, 0);
        commLeftTopRadius = typedArray.getDimension(3, 0);
        commLeftBottomRadius = typedArray.getDimension(2, 0);
        commRightTopRadius = typedArray.getDimension(6, 0);
        commRightBottomRadius = typedArray.getDimension(5, 0);
        commStrokeColor = typedArray.getColor(7, 0);
        commStrokeWidth = typedArray.getDimension(8, 0);
        // Must stay after the final read, because the array is released back to its pool here.
        typedArray.recycle();

        // Without this, the ViewGroup default would skip onDraw and the background would never be
        // drawn.
        setWillNotDraw(false);

        // Only a view that already has a background drawable is clipped; with no commRadius, the
        // default outline provider stays in place.
        if (getBackground() != null) {
            setClipToOutline(true);
            if (commRadius != 0) {

                setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // Rebuilt from getWidth and getHeight whenever the outline is requested,
                        // so a resized layout gets matching rounded corners.
                        outline.setRoundRect(0, 0, getWidth(), getHeight(), commRadius);
                    }
                });
            }
        }

        // Fills in bgPaint and strokePaint from the attribute values before the first draw.
        CommViewManager.initData(commBgColor, bgPaint, commStrokeColor, commStrokeWidth, strokePaint);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Runs before the custom drawing, and children are drawn after onDraw returns, so they
        // cover the background.
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        CommViewManager.onDraw(canvas, shapeDrawable, width, height, commRadius, commLeftTopRadius, commLeftBottomRadius,
                commRightTopRadius, commRightBottomRadius, commBgPadding, commBgColor, bgPaint, commStrokeColor, commStrokeWidth, strokePaint);
    }

    /**
     * Changes the stored color and the paint together, then requests a redraw that is safe to post
     * from a non-UI thread.
     */
    public void setCommBgColor(int color) {
        commBgColor = color;
        if (bgPaint != null){
            bgPaint.setColor(color);
        }
        postInvalidate();
    }

    public void setCommStrokeColor(int color) {
        commStrokeColor = color;
        if (strokePaint != null){
            strokePaint.setColor(color);
        }
        postInvalidate();
    }

    /**
     * The int width is widened to float and set on strokePaint at once.
     */
    public void setCommStrokeWidth(int width) {
        commStrokeWidth = width;
        if (strokePaint != null){
            strokePaint.setStrokeWidth(width);
        }
        postInvalidate();
    }

    enum BgType {
        NORMAL, CONNER, OUTLINE
    }

}
