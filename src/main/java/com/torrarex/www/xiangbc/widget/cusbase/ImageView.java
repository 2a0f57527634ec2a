/*
 * An AppCompatImageView that paints a configurable fill and border behind its image, using
 * im_-prefixed attributes with the drawing done by CommViewManager. initView reads the attributes
 * and prepares the paints once, and onDraw passes the fields on each pass. The setters change a
 * field and its paint, then post a redraw. A view with a background is clipped to its outline,
 * which is rounded by commRadius when that value is nonzero.
 */
package com.torrarex.www.xiangbc.widget.cusbase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.torrarex.www.xiangbc.R;

public class ImageView extends AppCompatImageView {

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

    private Paint bgPaint = new Paint();
    private Paint strokePaint = new Paint();

    public ImageView(Context context) {
        this(context, null);
    }

    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    protected void initView(Context context, AttributeSet attrs) {
        @SuppressLint("Recycle")
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageView);
        commBgColor = typedArray.getColor(R.styleable.ImageView_im_comm_bg_color, 0);
        commBgPadding = typedArray.getDimension(R.styleable.ImageView_im_comm_bg_padding, 0);
        commRadius = typedArray.getDimension(R.styleable.ImageView_im_comm_radius, 0);
        commLeftTopRadius = typedArray.getDimension(R.styleable.ImageView_im_comm_lt_radius, 0);
        commLeftBottomRadius = typedArray.getDimension(R.styleable.ImageView_im_comm_lb_radius, 0);
        commRightTopRadius = typedArray.getDimension(R.styleable.ImageView_im_comm_rt_radius, 0);
        commRightBottomRadius = typedArray.getDimension(R.styleable.ImageView_im_comm_rb_radius, 0);
        commStrokeColor = typedArray.getColor(R.styleable.ImageView_im_comm_stroke_color, 0);
        commStrokeWidth = typedArray.getDimension(R.styleable.ImageView_im_comm_stroke_width, 0);
        typedArray.recycle();
        // The view is clipped only when a background is set, and the outline is rounded only for a
        // nonzero commRadius.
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

        // Paint setup must come after the attribute reads it copies from.
        CommViewManager.initData(commBgColor, bgPaint, commStrokeColor, commStrokeWidth, strokePaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // This is drawn before super.onDraw so that the image is painted on top of the fill and
        // border.
        CommViewManager.onDraw(canvas, shapeDrawable, width, height, commRadius, commLeftTopRadius, commLeftBottomRadius,
                commRightTopRadius, commRightBottomRadius, commBgPadding, commBgColor, bgPaint, commStrokeColor, commStrokeWidth, strokePaint);
        super.onDraw(canvas);
    }

    /**
     * The field matters as well as the paint, since a color of 0 makes onDraw skip the fill.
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
     * An int pixel width stored as a float; the border insets use it on the next draw.
     */
    public void setCommStrokeWidth(int commStrokeWidth) {
        this.commStrokeWidth = commStrokeWidth;
        if (strokePaint != null) {
            strokePaint.setStrokeWidth(commStrokeWidth);
        }
        postInvalidate();
    }
}
