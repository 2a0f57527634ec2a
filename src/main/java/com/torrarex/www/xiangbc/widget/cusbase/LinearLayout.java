/*
 * Draws a configurable background (fill color, padding, uniform or per-corner radii, stroke) under
 * a vertical or horizontal layout's children, and can clip the layout to a rounded outline. The
 * constructor reads styled attributes into fields and primes the two Paint objects through
 * CommViewManager.initData. Each onDraw then hands the current size and all these values to
 * CommViewManager.onDraw. The public setters change the color or stroke values at runtime and
 * schedule a redraw.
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

public class LinearLayout extends android.widget.LinearLayout
        implements Cloneable {

    /**
     * Padding and per-corner radii in pixels; each is 0 when its attribute is absent, and all are
     * passed to CommViewManager.onDraw along with commRadius.
     */
    private float commBgPadding;
    private float commLeftTopRadius;
    private float commLeftBottomRadius;
    private float commRightTopRadius;
    private float commRightBottomRadius;

    //共同部分属性声明
    private int commBgColor = 0;
    /**
     * Uniform corner radius in pixels; when nonzero and a background is set, it also shapes the
     * clip outline built in initView.
     */
    private float commRadius = 0;
    private int commStrokeColor = 0;
    private float commStrokeWidth = 0;

    private int defaultPeekHeight = 0;
    private Paint bgPaint = new Paint();
    private Paint strokePaint = new Paint();
    private ShapeDrawable shapeDrawable;
    private int state;

    private Object scrollView;

    public LinearLayout(Context context) {
        this(context,null);
    }

    public LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    protected void initView(Context context, AttributeSet attrs) {
        // With the one-argument constructor, attrs is null, so every read below falls back to its
        // default of 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LinearLayout);

        // The numbers are positions in the R.styleable.LinearLayout array, not attribute ids, so
        // each read depends on the order of the declared attributes.
        commBgColor = typedArray.getColor(0, 0);
        commBgPadding = typedArray.getDimension(1, 0);
        commRadius = typedArray.getDimension(4, 0);
        commLeftTopRadius = typedArray.getDimension(3, 0);
        commLeftBottomRadius = typedArray.getDimension(2, 0);
        commRightTopRadius = typedArray.getDimension(6, 0);
        commRightBottomRadius = typedArray.getDimension(5, 0);
        commStrokeColor = typedArray.getColor(7, 0);
        commStrokeWidth = typedArray.getDimension(8, 0);
        // Must follow the last read, since the array is returned to a pool and must not be read
        // after this.
        typedArray.recycle();

        // A ViewGroup skips onDraw by default, which would stop CommViewManager.onDraw from ever
        // running.
        setWillNotDraw(false);

        // Clipping is turned on only when a background drawable, such as one set by
        // android:background, already exists; with no commRadius it uses the default outline
        // provider.
        if (getBackground() != null) {
            setClipToOutline(true);
            if (commRadius != 0) {

                setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // Takes the size at the moment the outline is queried; for example, a
                        // 200x80 view with commRadius 16 clips to a 200x80 rectangle with 16px
                        // corners.
                        outline.setRoundRect(0, 0, getWidth(), getHeight(), commRadius);
                    }
                });
            }
        }

        // Sets up bgPaint and strokePaint before the first draw, so onDraw and the setters below
        // start from the attribute values.
        CommViewManager.initData(commBgColor, bgPaint, commStrokeColor, commStrokeWidth, strokePaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The layout's own onDraw runs first, and children are drawn after onDraw, so the custom
        // background stays beneath them.
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        CommViewManager.onDraw(canvas, shapeDrawable, width, height, commRadius, commLeftTopRadius, commLeftBottomRadius,
                commRightTopRadius, commRightBottomRadius, commBgPadding, commBgColor, bgPaint, commStrokeColor, commStrokeWidth, strokePaint);
    }

    /**
     * Updates both the field and the paint, because onDraw passes both to CommViewManager;
     * postInvalidate also works from a non-UI thread.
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
     * The int width is widened to the float field and applied to strokePaint directly.
     */
    public void setCommStrokeWidth(int width) {
        commStrokeWidth = width;
        if (strokePaint != null){
            strokePaint.setStrokeWidth(width);
        }
        postInvalidate();
    }

    /**
     * Public access to the protected clone below; CloneNotSupportedException passes through to the
     * caller.
     */
    public Object getThisClone() throws CloneNotSupportedException {
        return this.clone();
    }

    /**
     * The Cloneable declaration on this class is what lets the superclass clone proceed instead of
     * throwing.
     */
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    enum BgType {
        NORMAL, CONNER, OUTLINE
    }

}
