/*
 * A plain view that paints a background with optional corner radii, inset and stroke through the
 * shared CommViewManager helper instead of through a drawable. The constructor reads the settings
 * from styled attributes and prepares both paints. onDraw passes them all to
 * CommViewManager.onDraw after the normal drawing, and the setters change the colours or stroke
 * width and request a redraw.
 */
package com.torrarex.www.xiangbc.widget.cusbase;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.ViewOutlineProvider;

import com.torrarex.www.xiangbc.R;

/**
 * 公共view
 * <p>
 * 描述:设置背景带圆角、描边
 */

public class View extends android.view.View {
    private int commBgColor = 0;
    private Paint bgPaint = new Paint();
    private float commRadius = 0;
    private float commLeftTopRadius;
    private float commLeftBottomRadius;
    private float commRightTopRadius;
    private float commRightBottomRadius;
    private float commBgPadding;
    private int commStrokeColor = 0;
    private float commStrokeWidth = 0;
    private Paint strokePaint = new Paint();
    private ShapeDrawable shapeDrawable;


    public View(Context context) {
        this(context, null);
    }

    public View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Reads attributes by fixed index from the View styleable. Clipping to the outline is turned
     * on whenever a background is set, but the rounded outline is supplied only when commRadius is
     * nonzero; otherwise the default outline is used.
     */
    protected void initView(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.View);
        commBgColor = ta.getColor(2, 0);
        commBgPadding = ta.getDimension(3, 0);
        commRadius = ta.getDimension(6, 0);
        commLeftTopRadius = ta.getDimension(5, 0);
        commLeftBottomRadius = ta.getDimension(4, 0);
        commRightTopRadius = ta.getDimension(8, 0);
        commRightBottomRadius = ta.getDimension(7, 0);
        commStrokeColor = ta.getColor(9, 0);
        commStrokeWidth = ta.getDimension(10, 0);
        ta.recycle();
        if (getBackground() != null) {
            setClipToOutline(true);
            if (commRadius != 0) {
                setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(android.view.View view, Outline outline) {
                        outline.setRoundRect(0, 0, getWidth(), getHeight(), commRadius);
                    }
                });
            }
        }
        // Copies the colours and stroke width into bgPaint and strokePaint so onDraw can use them
        // directly.
        CommViewManager.initData(commBgColor, bgPaint, commStrokeColor, commStrokeWidth, strokePaint);
    }


    /**
     * Unlike the text view, the custom background is drawn after super.onDraw, so it paints over
     * anything the base class draws, and no scroll translation is applied.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        CommViewManager.onDraw(canvas, shapeDrawable, width, height, commRadius, commLeftTopRadius, commLeftBottomRadius, commRightTopRadius, commRightBottomRadius, commBgPadding, commBgColor, bgPaint, commStrokeColor, commStrokeWidth, strokePaint);
    }


    /**
     * Keeps the field and the paint in step; postInvalidate allows calls from any thread.
     */
    public void setCommBgColor(int commBgColor) {
        this.commBgColor = commBgColor;
        if (bgPaint != null) {
            bgPaint.setColor(commBgColor);
        }
        postInvalidate();
    }

    public void setCommStrokeColor(int commStrokeColor) {
        this.commStrokeColor = commStrokeColor;
        if (strokePaint != null) {
            strokePaint.setColor(commStrokeColor);
        }
        postInvalidate();
    }

    /**
     * Takes whole pixels and stores them as a float.
     */
    public void setCommStrokeWidth(int commStrokeWidth) {
        this.commStrokeWidth = commStrokeWidth;
        if (strokePaint != null) {
            strokePaint.setStrokeWidth(commStrokeWidth);
        }
        postInvalidate();
    }


}
