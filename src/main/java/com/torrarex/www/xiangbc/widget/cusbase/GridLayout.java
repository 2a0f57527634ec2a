/*
 * An android.widget.GridLayout that paints a configurable fill and border through CommViewManager
 * and can add a vertical divider down its middle. initView reads the grid_ attributes once and
 * also prepares the fill, border and divider paints. onDraw uses those fields on each pass, and
 * the setters change a field with its paint and post a redraw. Because onDraw runs before the
 * children are drawn, the fill, border and divider all sit beneath the grid's cells.
 */
package com.torrarex.www.xiangbc.widget.cusbase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.torrarex.www.xiangbc.R;

public class GridLayout extends android.widget.GridLayout {

    private ShapeDrawable shapeDrawable;
    private int commBgColor = 0;
    private float commBgPadding;
    private float commRadius = 0;
    private float commLeftTopRadius;
    private float commLeftBottomRadius;
    private float commRightTopRadius;
    private float commRightBottomRadius;
    private int commStrokeColor = 0;
    private float commStrokeWidth = 0;
    /**
     * The divider's color and width; the divider is drawn only when both are nonzero.
     */
    private int commCenterLineColor;
    private float commCenterLineWidth;
    /**
     * The gap left at the top and at the bottom of the divider.
     */
    private float commCenterLinePadding;

    private Paint centerLinePaint = new Paint();
    private Paint bgPaint = new Paint();
    private Paint strokePaint = new Paint();

    public GridLayout(Context context) {
        this(context, null);
    }

    public GridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    protected void initView(Context context, AttributeSet attrs) {
        @SuppressLint("Recycle")
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GridLayout);
        commBgColor = typedArray.getColor(R.styleable.GridLayout_grid_comm_bg_color,0);
        commBgPadding = typedArray.getDimension(R.styleable.GridLayout_grid_comm_bg_padding,0);
        commRadius = typedArray.getDimension(R.styleable.GridLayout_grid_comm_radius, 0);
        commLeftTopRadius = typedArray.getDimension(R.styleable.GridLayout_grid_comm_lt_radius, 0);
        commLeftBottomRadius = typedArray.getDimension(R.styleable.GridLayout_grid_comm_lb_radius, 0);
        commRightTopRadius = typedArray.getDimension(R.styleable.GridLayout_grid_comm_rt_radius, 0);
        commRightBottomRadius = typedArray.getDimension(R.styleable.GridLayout_grid_comm_rb_radius, 0);
        commStrokeColor = typedArray.getColor(R.styleable.GridLayout_grid_comm_stroke_color, 0);
        commStrokeWidth = typedArray.getDimension(R.styleable.GridLayout_grid_comm_stroke_width, 0);
        commCenterLineColor = typedArray.getColor(R.styleable.GridLayout_grid_comm_center_line_color, 0);
        commCenterLineWidth = typedArray.getDimension(R.styleable.GridLayout_grid_comm_center_line_width, 0);
        commCenterLinePadding = typedArray.getDimension(R.styleable.GridLayout_grid_comm_center_line_padding, 0);
        typedArray.recycle();
        // This is needed for a ViewGroup, which otherwise skips onDraw and would never paint any
        // of these layers.
        setWillNotDraw(false);
        if (getBackground() != null) {
            setClipToOutline(true);
            if (commRadius != 0) {
                setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, getWidth(), getHeight(), commRadius);
                    }
                });
            }
        }
        // This is the same condition as in onDraw, so the divider paint is configured only when
        // the divider will be drawn.
        if (commCenterLineWidth != 0 && commCenterLineColor != 0) {
            centerLinePaint.setStyle(Paint.Style.FILL);
            centerLinePaint.setColor(commCenterLineColor);
        }
        CommViewManager.initData(commBgColor, bgPaint, commStrokeColor, commStrokeWidth, strokePaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The fill and border go down first, so the divider below is painted over them.
        CommViewManager.onDraw(canvas, shapeDrawable, width, height, commRadius, commLeftTopRadius, commLeftBottomRadius,
                commRightTopRadius, commRightBottomRadius, commBgPadding, commBgColor, bgPaint, commStrokeColor, commStrokeWidth, strokePaint);
        if (commCenterLineWidth != 0 && commCenterLineColor != 0) {
            RectF rectCenterLine = new RectF(width/2, commCenterLinePadding,width/2+commCenterLineWidth,height*1.0f-commCenterLinePadding);
            // Zero corner radii make this a plain filled rectangle in the FILL paint.
            canvas.drawRoundRect(rectCenterLine,0,0, centerLinePaint);
        }
    }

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
     * A pixel width as an int. CommViewManager insets the border by it on the next draw.
     */
    public void setCommStrokeWidth(int commStrokeWidth) {
        this.commStrokeWidth = commStrokeWidth;
        if (strokePaint != null) {
            strokePaint.setStrokeWidth(commStrokeWidth);
        }
        postInvalidate();
    }
}
