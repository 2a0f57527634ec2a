/*
 * Paints a rounded-rectangle fill and an optional border for the custom views in this package.
 * Callers run initData once to set up two Paint objects. They then pass those paints and their
 * style values into onDraw on every draw pass. onDraw keeps no state: each call builds its
 * geometry from the given width and height, inset on all sides by the padding. A color of 0 skips
 * that layer. Any nonzero per-corner radius switches both layers from a uniform-radius round rect
 * to a RoundRectShape drawable.
 */
package com.torrarex.www.xiangbc.widget.cusbase;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

public class CommViewManager {
    /**
     * The fill paint gets FILL style and the fill color. The stroke paint gets STROKE style, the
     * border color and the width. Both are anti-aliased so the curved corners come out smooth.
     */
    public static void initData(int commBgColor, Paint bgPaint, int commStrokeColor, float commStrokeWidth, Paint strokePaint) {
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(commBgColor);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(commStrokeColor);
        strokePaint.setStrokeWidth(commStrokeWidth);
    }

    public static void onDraw(Canvas canvas, ShapeDrawable shapeDrawable, int width, int height,
                              float commRadius, float commLeftTopRadius, float commLeftBottomRadius,
                              float commRightTopRadius, float commRightBottomRadius, float commBgPadding,
                              int commBgColor, Paint bgPaint, int commStrokeColor,
                              float commStrokeWidth, Paint strokePaint) {
        // All geometry comes from width and height, so a clipped canvas does not shrink the shape.
        Rect rectBound = new Rect(0, 0, width, height);
        // A fill color of 0 (fully transparent) means no fill is drawn at all. The border check
        // below runs on its own, whatever happens here.
        if (commBgColor != 0) {
            // A single nonzero corner radius is enough to select the per-corner path, and
            // commRadius is then ignored for this layer.
            if (commLeftTopRadius != 0 || commLeftBottomRadius != 0 || commRightTopRadius != 0 || commRightBottomRadius != 0) {
                // RoundRectShape takes eight values, an x and a y radius for each corner,
                // clockwise from top-left. Equal pairs give circular corners.
                float[] rids = {
                        commLeftTopRadius, commLeftTopRadius,       // top left radius in px
                        commRightTopRadius, commRightTopRadius,      // top right radius in px
                        commRightBottomRadius, commRightBottomRadius, // bottom right radius in px
                        commLeftBottomRadius, commLeftBottomRadius  // bottom left radius in px
                };
                // A zero inset and zero inner radii make this shape a solid round rect rather than
                // a ring.
                shapeDrawable = new ShapeDrawable(new RoundRectShape(rids, new RectF(0, 0, 0, 0),
                        new float[]{0, 0, 0, 0, 0, 0, 0, 0}));
                shapeDrawable.getPaint().setColor(commBgColor);
                // The bounds are the view box shrunk by the padding on each side, then truncated
                // to ints. For example, width 100 and padding 4.5 give left 4 and right 95.
                shapeDrawable.setBounds((int) (rectBound.left + commBgPadding), (int) (rectBound.top + commBgPadding),
                        (int) (rectBound.right * 1.0f - commBgPadding), (int) (rectBound.bottom * 1.0f - commBgPadding));
                shapeDrawable.draw(canvas);
            } else {
                RectF rectF = new RectF(rectBound.left + commBgPadding, rectBound.top + commBgPadding,
                        rectBound.right * 1.0f - commBgPadding, rectBound.bottom * 1.0f - commBgPadding);
                canvas.drawRoundRect(rectF, commRadius, commRadius, bgPaint);
            }
        }
        if (commStrokeColor != 0) {
            if (commLeftTopRadius != 0 || commLeftBottomRadius != 0 || commRightTopRadius != 0 || commRightBottomRadius != 0) {
                float[] rids = {
                        commLeftTopRadius, commLeftTopRadius,       // top left radius in px
                        commRightTopRadius, commRightTopRadius,      // top right radius in px
                        commRightBottomRadius, commRightBottomRadius, // bottom right radius in px
                        commLeftBottomRadius, commLeftBottomRadius  // bottom left radius in px
                };
                // The inner radii are the outer ones minus half the stroke width, clamped at 0.
                // For example, radius 10 with stroke 4 gives an inner radius of 8, and radius 1
                // gives 0.
                float padding = commStrokeWidth / 2;
                float lt = commLeftTopRadius - padding;
                float rt = commRightTopRadius - padding;
                float rb = commRightBottomRadius - padding;
                float lb = commLeftBottomRadius - padding;
                if (lt < 0) {
                    lt = 0;
                }
                if (rt < 0) {
                    rt = 0;
                }
                if (rb < 0) {
                    rb = 0;
                }
                if (lb < 0) {
                    lb = 0;
                }
                float[] insideRids = {
                        lt, lt,       // top left radius in px
                        rt, rt,      // top right radius in px
                        rb, rb, // bottom right radius in px
                        lb, lb  // bottom left radius in px
                };
                // This builds a ring: outer corners from rids, inset by the full stroke width on
                // every side, and inner corners from insideRids. Its paint fills only the band
                // between the two outlines.
                ShapeDrawable roundRectShape = new ShapeDrawable(new RoundRectShape(rids,
                        new RectF(commStrokeWidth, commStrokeWidth, commStrokeWidth, commStrokeWidth), insideRids));
                roundRectShape.getPaint().setColor(commStrokeColor);
                roundRectShape.setBounds((int) (rectBound.left + commBgPadding), (int) (rectBound.top + commBgPadding),
                        (int) (rectBound.right * 1.0f - commBgPadding), (int) (rectBound.bottom * 1.0f - commBgPadding));
                roundRectShape.draw(canvas);
            } else {
                // A STROKE paint centers the line on the path, so the rect is inset by half the
                // stroke width plus the padding to keep the whole line inside the view. For
                // example, stroke 4 and padding 0 on width 100 give left 2 and right 98.
                RectF rect = new RectF(rectBound.left + commStrokeWidth / 2 + commBgPadding,
                        rectBound.top + commStrokeWidth / 2 + commBgPadding,
                        rectBound.right * 1.0f - commStrokeWidth / 2 - commBgPadding,
                        rectBound.bottom * 1.0f - commStrokeWidth / 2 - commBgPadding);
                canvas.drawRoundRect(rect, commRadius, commRadius, strokePaint);
            }
        }
    }
}
