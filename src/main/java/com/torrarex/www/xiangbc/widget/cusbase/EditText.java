/*
 * An AppCompatEditText that paints a configurable fill and border under its text, using attributes
 * with the te_ prefix and the shared CommViewManager routines. The attributes are read once and
 * the paints prepared. onDraw then passes the fields on every frame, while the setters update a
 * field and its paint and post a redraw. Outline clipping can be turned off through
 * te_comm_isClip.
 */
package com.torrarex.www.xiangbc.widget.cusbase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.torrarex.www.xiangbc.R;

/**
 * 自定义输入框
 */

@SuppressLint("AppCompatCustomView")
public class EditText extends AppCompatEditText {

    enum BgType {
        NORMAL, CONNER, OUTLINE
    }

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
     * Defaults to true when the attribute is absent. False turns off outline clipping and the
     * rounded outline.
     */
    private boolean commIsClip;

    private Paint bgPaint = new Paint();
    private Paint strokePaint = new Paint();

    public EditText(Context context) {
        this(context, null);
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }


    protected void initView(Context context, AttributeSet attrs) {
        @SuppressLint("Recycle")
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditText);
        commBgColor = typedArray.getColor(R.styleable.EditText_te_comm_bg_color, 0);
        commBgPadding = typedArray.getDimension(R.styleable.EditText_te_comm_bg_padding, 0);
        commRadius = typedArray.getDimension(R.styleable.EditText_te_comm_radius, 0);
        commLeftTopRadius = typedArray.getDimension(R.styleable.EditText_te_comm_lt_radius, 0);
        commLeftBottomRadius = typedArray.getDimension(R.styleable.EditText_te_comm_lb_radius, 0);
        commRightTopRadius = typedArray.getDimension(R.styleable.EditText_te_comm_rt_radius, 0);
        commRightBottomRadius = typedArray.getDimension(R.styleable.EditText_te_comm_rb_radius, 0);
        commStrokeColor = typedArray.getColor(R.styleable.EditText_te_comm_stroke_color, 0);
        commStrokeWidth = typedArray.getDimension(R.styleable.EditText_te_comm_stroke_width, 0);
        commIsClip = typedArray.getBoolean(R.styleable.EditText_te_comm_isClip,true);
        typedArray.recycle();
        setWillNotDraw(false);
        if (getBackground() != null) {
            // This runs only when a background is set. commIsClip decides whether the view is
            // clipped, and the rounded outline is installed only when clipping is on and
            // commRadius is nonzero.
            setClipToOutline(commIsClip);
            if (commRadius != 0 && commIsClip) {
                setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, getWidth(), getHeight(), commRadius);
                    }
                });
            }
        }

        // The paints are set up from the values just read; the setters below keep them in step
        // afterwards.
        CommViewManager.initData(commBgColor, bgPaint, commStrokeColor, commStrokeWidth, strokePaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        int width = getWidth();
        int height = getHeight();
        // Fill and border are drawn before super.onDraw, so the text and cursor appear on top of
        // them. The canvas is shifted by the text scroll, so they stay on the view's frame.
        canvas.translate(getScrollX(), getScrollY());
        CommViewManager.onDraw(canvas, shapeDrawable, width, height, commRadius, commLeftTopRadius, commLeftBottomRadius,
                commRightTopRadius, commRightBottomRadius, commBgPadding, commBgColor, bgPaint, commStrokeColor, commStrokeWidth, strokePaint);
        // Undoes the shift so that super.onDraw draws the text at its scrolled position.
        canvas.translate(-getScrollX(), -getScrollY());

        super.onDraw(canvas);
    }

    /**
     * Only forwards to the superclass. The fill and border colors are set through the comm
     * setters.
     */
    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);

    }

    /**
     * The field decides whether the fill is drawn at all and the paint carries its color, so both
     * must change. A color of 0 hides the fill.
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
     * The width is taken as an int in pixels and stored as a float. CommViewManager reads it on
     * the next draw to inset the border.
     */
    public void setCommStrokeWidth(int commStrokeWidth) {
        this.commStrokeWidth = commStrokeWidth;
        if (strokePaint != null) {
            strokePaint.setStrokeWidth(commStrokeWidth);
        }
        postInvalidate();
    }
}
