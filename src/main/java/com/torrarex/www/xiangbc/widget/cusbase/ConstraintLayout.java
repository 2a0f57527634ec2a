/*
 * A ConstraintLayout that reads fill, border, padding and corner values from XML attributes and
 * paints them through CommViewManager. initView reads the attributes and prepares the two paints
 * once. onDraw hands the current fields to the shared drawer on each pass, and the setters change
 * a field and its paint, then ask for a redraw. If the view has a background, it is clipped to its
 * outline, which is rounded by commRadius when that value is nonzero.
 */
package com.torrarex.www.xiangbc.widget.cusbase;

import android.annotation.SuppressLint;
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

public class ConstraintLayout extends android.support.constraint.ConstraintLayout {

    enum BgType{
        NORMAL, CONNER, OUTLINE
    }

    private ShapeDrawable shapeDrawable;
    /**
     * A value of 0 turns off the fill; in the same way, a commStrokeColor of 0 turns off the
     * border.
     */
    private int commBgColor = 0;
    private float commBgPadding;
    private float commRadius = 0;
    /**
     * When any of the four corner radii is nonzero, they replace commRadius for both the fill and
     * the border.
     */
    private float commLeftTopRadius;
    private float commLeftBottomRadius;
    private float commRightTopRadius;
    private float commRightBottomRadius;
    private int commStrokeColor = 0;
    private float commStrokeWidth = 0;

    private Paint bgPaint = new Paint();
    private Paint strokePaint = new Paint();

    public ConstraintLayout(Context context) {
        this(context, null);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    protected void initView(Context context, AttributeSet attrs) {
        @SuppressLint("Recycle")
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ConstraintLayout);
        commBgColor = typedArray.getColor(R.styleable.ConstraintLayout_comm_bg_color,0);
        commBgPadding = typedArray.getDimension(R.styleable.ConstraintLayout_comm_bg_padding,0);
        commRadius = typedArray.getDimension(R.styleable.ConstraintLayout_comm_radius, 0);
        commLeftTopRadius = typedArray.getDimension(R.styleable.ConstraintLayout_comm_lt_radius, 0);
        commLeftBottomRadius = typedArray.getDimension(R.styleable.ConstraintLayout_comm_lb_radius, 0);
        commRightTopRadius = typedArray.getDimension(R.styleable.ConstraintLayout_comm_rt_radius, 0);
        commRightBottomRadius = typedArray.getDimension(R.styleable.ConstraintLayout_comm_rb_radius, 0);
        commStrokeColor = typedArray.getColor(R.styleable.ConstraintLayout_comm_stroke_color, 0);
        commStrokeWidth = typedArray.getDimension(R.styleable.ConstraintLayout_comm_stroke_width, 0);
        typedArray.recycle();
        // ViewGroups skip onDraw by default; clearing this flag lets the custom fill and border be
        // painted.
        setWillNotDraw(false);
        if (getBackground() != null) {
            // Clipping applies only when a background exists. With a nonzero commRadius the
            // outline is a rounded rect at the view's size, so the background and children are cut
            // to the rounded corners.
            setClipToOutline(true);
            if (commRadius != 0) {
                setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // The width and height are read at the time the outline is queried, not
                        // captured at construction.
                        outline.setRoundRect(0, 0, getWidth(), getHeight(), commRadius);
                    }
                });
            }
        }

        // This must run after the attributes are read, because the paints copy the colors and the
        // stroke width from them.
        CommViewManager.initData(commBgColor, bgPaint, commStrokeColor, commStrokeWidth, strokePaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Children are drawn after onDraw returns, so they sit above the fill and border painted
        // here.
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        CommViewManager.onDraw(canvas, shapeDrawable, width, height, commRadius, commLeftTopRadius, commLeftBottomRadius,
                commRightTopRadius, commRightBottomRadius, commBgPadding, commBgColor, bgPaint, commStrokeColor, commStrokeWidth, strokePaint);

    }

    /**
     * Both the field, which decides whether the fill is drawn, and the paint, which supplies its
     * color, are updated. postInvalidate also works when called off the UI thread.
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
     * Takes an int pixel width. The value reaches both the paint and the insets that
     * CommViewManager computes from it.
     */
    public void setCommStrokeWidth(int commStrokeWidth) {
        this.commStrokeWidth = commStrokeWidth;
        if (strokePaint != null) {
            strokePaint.setStrokeWidth(commStrokeWidth);
        }
        postInvalidate();
    }
}
