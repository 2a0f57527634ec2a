/*
 * Draws its image clipped to a rectangle with rounded corners, using the size cached in onLayout
 * and a radius from DensityUtils.dpToPx for 5.0f.
 */
package com.torrarex.www.xiangbc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torrarex.www.xiangbc.util.DensityUtils;

public class RoundImageView extends ImageView {
    //宽度
    private float width;
    //高度
    private float height;
    private Path path = new Path();

    public RoundImageView(Context context) {
        this(context,null);
    }

    public RoundImageView(Context context,AttributeSet attrs) {
        this(context,attrs,0);
    }

    public RoundImageView(Context context,AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed,int left,int top,int right,int bottom) {
        super.onLayout(changed,left,top,right,bottom);
        // onDraw builds the clip path from these fields; before the first layout both are 0, so no
        // clip is applied.
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int dpRadius = DensityUtils.dpToPx(getResources(),5.0f);
        // Clips only when both sides exceed the radius; e.g. with a 15 px radius a 10 px tall view
        // is drawn unclipped.
        if (width > dpRadius && height > dpRadius) {
            //将当前的图层剪切成一个视图一样大小的圆角
            path.reset();
            // The path runs clockwise from the top edge, and each quadTo uses a corner as its
            // control point, so each corner becomes a curve spanning dpRadius along both sides.
            path.moveTo(dpRadius,0);
            path.lineTo(width - dpRadius,0);
            path.quadTo(width,0,width,dpRadius);
            path.lineTo(width,height - dpRadius);
            path.quadTo(width,height,width - dpRadius,height);
            path.lineTo(dpRadius,height);
            path.quadTo(0,height,0,height - dpRadius);
            path.lineTo(0,dpRadius);
            path.quadTo(0,0,dpRadius,0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
