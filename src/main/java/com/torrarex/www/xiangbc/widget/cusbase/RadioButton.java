/*
 * Draws a configurable background (fill, padding, uniform or per-corner radii, stroke) behind an
 * AppCompat radio button. The attributes are read once in the constructor and used to prime the
 * paints through CommViewManager.initData. Each onDraw paints that background through
 * CommViewManager.onDraw before the button's own drawing. Setters update the color or stroke at
 * runtime and request a redraw.
 */
package com.torrarex.www.xiangbc.widget.cusbase;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.torrarex.www.xiangbc.R;

public class RadioButton extends AppCompatRadioButton {

    private float commBgPadding;
    private float commLeftTopRadius;
    private float commLeftBottomRadius;
    private float commRightTopRadius;
    private float commRightBottomRadius;

    //共同部分属性声明
    private int commBgColor = 0;
    /**
     * Uniform corner radius in pixels; when nonzero and a background exists, it also sets the
     * rounded clip outline.
     */
    private float commRadius = 0;
    private int commStrokeColor = 0;
    private float commStrokeWidth = 0;

    private Paint bgPaint = new Paint();
    private Paint strokePaint = new Paint();
    private ShapeDrawable shapeDrawable;

    public RadioButton(Context context) {
        this(context,null);
    }

    public RadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    protected void initView(Context context, AttributeSet attrs) {
        // The reads below use positions in R.styleable.RadioButton, laid out in the same order as
        // in the other widgets here; a null attrs leaves every value at 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadioButton);

        commBgColor = typedArray.getColor(0, 0);
        commBgPadding = typedArray.getDimension(1, 0);
        commRadius = typedArray.getDimension(4, 0);
        commLeftTopRadius = typedArray.getDimension(3, 0);
        commLeftBottomRadius = typedArray.getDimension(2, 0);
        commRightTopRadius = typedArray.getDimension(6, 0);
        commRightBottomRadius = typedArray.getDimension(5, 0);
        commStrokeColor = typedArray.getColor(7, 0);
        commStrokeWidth = typedArray.getDimension(8, 0);
        // Called after the last read, since the pooled array must not be reused after release.
        typedArray.recycle();

        // Forces onDraw to run, so the custom background is painted even if willNotDraw would
        // otherwise be set.
        setWillNotDraw(false);

        // Clips only when a background drawable exists; without commRadius, the outline comes from
        // the default provider.
        if (getBackground() != null) {
            setClipToOutline(true);
            if (commRadius != 0) {

                setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // The outline tracks the current width and height each time it is queried,
                        // with every corner at commRadius.
                        outline.setRoundRect(0, 0, getWidth(), getHeight(), commRadius);
                    }
                });
            }
        }

        // Loads bgPaint and strokePaint from the attribute values before any draw happens.
        CommViewManager.initData(commBgColor, bgPaint, commStrokeColor, commStrokeWidth, strokePaint);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        // Painted first, so the radio indicator and text drawn by super.onDraw appear on top of
        // this background.
        CommViewManager.onDraw(canvas, shapeDrawable, width, height, commRadius, commLeftTopRadius, commLeftBottomRadius,
                commRightTopRadius, commRightBottomRadius, commBgPadding, commBgColor, bgPaint, commStrokeColor, commStrokeWidth, strokePaint);

        //原本的onDraw
        super.onDraw(canvas);
    }

    /**
     * Keeps the field and the paint in step and schedules a redraw, which may be done from any
     * thread.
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
     * The integer width is stored as a float and applied to the stroke paint right away.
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
