/*
 * A text view that draws its own rounded, stroked background, can append up to two separately
 * styled text segments to its main text with an optional hanging indent, and resizes its compound
 * drawables to a fixed size and reports taps on them. The constructor reads every setting from
 * styled attributes, prepares the paints through CommViewManager.initData, builds the styled text
 * and sizes the drawables. onDraw later passes the same fields to CommViewManager.onDraw before
 * the normal text drawing. The main text is kept in oldText and the two extra segments in
 * commText1 and commText2, and every setNewText variant rebuilds the displayed text from all
 * three. Icon taps go through onTouchEvent, which tests hit rectangles and throttles callbacks
 * with a click timer shared by all instances.
 */
package com.torrarex.www.xiangbc.widget.cusbase;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Layout;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewOutlineProvider;

import com.torrarex.www.xiangbc.R;

public class TextView extends AppCompatTextView {

    /**
     * Background fill colour, where 0 means none was set in XML; initView and setCommBgColor also
     * push it into bgPaint.
     */
    private int commBgColor = 0;
    private Paint bgPaint = new Paint();
    /**
     * Uniform corner radius in pixels; when it is nonzero and a background is set, it also rounds
     * the clip outline in initView.
     */
    public float commRadius = 0;
    /**
     * Per-corner radii, passed alongside commRadius to CommViewManager.onDraw.
     */
    public float commLeftTopRadius;
    public float commLeftBottomRadius;
    public float commRightTopRadius;
    public float commRightBottomRadius;
    /**
     * Inset of the drawn background, passed unchanged to CommViewManager.onDraw.
     */
    private float commBgPadding;
    private int commStrokeColor = 0;
    private float commStrokeWidth = 0;
    private Paint strokePaint = new Paint();
    private ShapeDrawable shapeDrawable;

    /**
     * Two optional segments appended after the main text, each with its own size, colour and
     * style; a size, colour or style of 0 keeps the view's default.
     */
    private String commText1;
    private String commText2;
    private float commTextSize1;
    private float commTextSize2;
    private int commTextColor1;
    private int commTextColor2;
    private int commTextStyle1;
    private int commTextStyle2;

    /**
     * When true, wrapped lines are indented, and leadingMarginPos chooses how far (see initText).
     */
    private boolean isLeadingMargin;
    private int leadingMarginPos;
    /**
     * Main text without the appended segments, taken from the XML text in initView and replaced by
     * setNewText; initText always rebuilds from it rather than from getText().
     */
    private String oldText;


    //icon
    private int commDrawableWidth;
    /**
     * Target size in pixels for every compound drawable; both must be nonzero, or the drawables
     * keep their own bounds.
     */
    private int commDrawableHeight;
    /**
     * Stored so setDrawableShow can hide and restore each icon and onTouchEvent can hit-test it.
     */
    private Drawable drawableLeft;
    private Drawable drawableTop;
    private Drawable drawableRight;
    private Drawable drawableBottom;
    /**
     * Hit rectangles for the icons, built from the measured size on the first touch that reaches
     * them and reused afterwards.
     */
    private Rect leftRect;
    private Rect rightRect;
    private Rect topRect;
    private Rect bottomRect;

    public TextView(Context context) {
        this(context, null);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Reads attributes by fixed index from the TextView styleable, recycles the array, then sets
     * up the outline, text, paints and drawables in that order.
     */
    protected void initView(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextView);
        commBgColor = ta.getColor(0, 0);
        commBgPadding = ta.getDimension(1, 0);
        commRadius = ta.getDimension(5, 0);
        commLeftTopRadius = ta.getDimension(4, 0);
        commLeftBottomRadius = ta.getDimension(3, 0);
        commRightTopRadius = ta.getDimension(7, 0);
        commRightBottomRadius = ta.getDimension(6, 0);
        commStrokeColor = ta.getColor(8, 0);
        commStrokeWidth = ta.getDimension(9, 0);


        commText1 = ta.getString(14);
        commTextSize1 = ta.getDimension(18, 0);
        commTextColor1 = ta.getColor(16,0);
        commTextStyle1 = ta.getInt(20, 0);
        commText2 = ta.getString(15);
        commTextSize2 = ta.getDimension(19, 0);
        commTextColor2 = ta.getColor(17,0);
        commTextStyle2 = ta.getInt(21, 0);

        isLeadingMargin = ta.getBoolean(12, false);
        leadingMarginPos = ta.getInt(13, 0);

        commDrawableWidth = ta.getDimensionPixelOffset(11, 0);
        commDrawableHeight = ta.getDimensionPixelOffset(10, 0);
        ta.recycle();

        // Clears the skip-drawing flag so onDraw is called and the custom background is painted.
        setWillNotDraw(false);
        // Rounded clipping applies only when a background exists and commRadius is nonzero; the
        // outline reads getWidth and getHeight on each call, so it follows resizes.
        if (getBackground() != null && commRadius != 0) {
            setClipToOutline(true);
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(android.view.View view, Outline outline) {
                    outline.setRoundRect(0, 0, getWidth(), getHeight(), commRadius);
                }
            });
        }

        // Must be read before initText, which replaces the view's text with the combined spans.
        oldText = getText().toString();

        if (!TextUtils.isEmpty(commText1) || !TextUtils.isEmpty(commText2)) {
            initText();
        }


        // Prepares bgPaint and strokePaint from the colour and width read above.
        CommViewManager.initData(commBgColor, bgPaint, commStrokeColor, commStrokeWidth, strokePaint);

        initDrawable();
    }


    /**
     * Runs only when both target dimensions are nonzero. Left and right fall back to the start and
     * end drawables, and each non-null drawable gets the bounds (0, 0, commDrawableWidth,
     * commDrawableHeight). The set is then re-applied through the relative setter so the new
     * bounds take effect. Example: with 20 by 20 px, a 48 by 48 px icon is drawn at 20 by 20.
     */
    private void initDrawable() {
        if (commDrawableWidth != 0 && commDrawableHeight != 0) {
            Drawable[] drawables2 = getCompoundDrawablesRelative();
            Drawable[] drawables = getCompoundDrawables();
            drawableLeft = drawables[0];
            drawableTop = drawables[1];
            drawableRight = drawables[2];
            drawableBottom = drawables[3];

            Drawable drawableStart = drawables2[0];
            Drawable drawableEnd = drawables2[2];
            if (drawableLeft == null) {
                drawableLeft = drawableStart;
            }
            if (drawableRight == null) {
                drawableRight = drawableEnd;
            }


            setDrawableWidthHeight(drawableLeft);
            setDrawableWidthHeight(drawableTop);
            setDrawableWidthHeight(drawableRight);
            setDrawableWidthHeight(drawableBottom);
            setDrawableWidthHeight(drawableStart);
            setDrawableWidthHeight(drawableEnd);
            setCompoundDrawablesRelative(drawableLeft, drawableTop, drawableRight, drawableBottom);
        }

    }

    /**
     * Shows or hides each icon using the drawables stored by initDrawable, passing null for hidden
     * ones, so a hidden icon can be shown again later at its fixed size.
     */
    public void setDrawableShow(boolean left, boolean top, boolean right, boolean bottom) {

        Drawable drawableLeft = this.drawableLeft;
        Drawable drawableTop = this.drawableTop;
        Drawable drawableRight = this.drawableRight;
        Drawable drawableBottom = this.drawableBottom;

        setCompoundDrawablesRelative(
                left ? drawableLeft : null,
                top ? drawableTop : null,
                right ? drawableRight : null,
                bottom ? drawableBottom : null);
    }

    /**
     * Re-runs initDrawable after every absolute drawable change so newly set drawables also get
     * the fixed size.
     */
    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
        initDrawable();
    }

    private void setDrawableWidthHeight(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, commDrawableWidth, commDrawableHeight);
        }
    }


    /**
     * Handles icon taps only while a listener is set. Icons are tested in the order left, right,
     * top, bottom, and the first hit wins. A down or up inside an icon is consumed so normal click
     * handling does not run; the listener fires only on up, and only when isFastClick reports no
     * recent click. Moves and touches outside the icons go to the default handler.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (clickListener != null && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP)) {
            if (drawableLeft != null) {
                if (leftRect == null) {
                    // Vertically centred at the start padding. Example: measured height 100, a 40
                    // by 40 icon and paddingStart 10 give (10, 30, 50, 70).
                    leftRect = new Rect(getPaddingStart(),
                            (getMeasuredHeight() - drawableLeft.getBounds().height()) / 2,
                            getPaddingStart() + drawableLeft.getBounds().width(),
                            getMeasuredHeight() / 2 + drawableLeft.getBounds().height() / 2);
                }
                if (leftRect.contains((int) event.getX(), (int) event.getY())) {
                    if (action == MotionEvent.ACTION_UP) {
                        if (!isFastClick()) {
                            clickListener.onIconClick(IconClickDirection.LEFT);
                        }
                    }
                    return true;
                }
            }
            if (drawableRight != null) {
                if (rightRect == null) {
                    // Mirror of the left box, placed against the end padding; with width 300,
                    // paddingEnd 10 and a 40 px icon, x runs from 250 to 290.
                    rightRect = new Rect(getMeasuredWidth() - getPaddingEnd() - drawableRight.getBounds().width(),
                            (getMeasuredHeight() - drawableRight.getBounds().height()) / 2,
                            getMeasuredWidth() - getPaddingEnd(),
                            getMeasuredHeight() / 2 + drawableRight.getBounds().height() / 2);
                }
                if (rightRect.contains((int) event.getX(), (int) event.getY())) {
                    if (action == MotionEvent.ACTION_UP) {
                        if (!isFastClick()) {
                            clickListener.onIconClick(IconClickDirection.RIGHT);
                        }
                    }
                    return true;
                }
            }

            if (drawableTop != null) {
                if (topRect == null) {
                    // Horizontally centred just below the top padding.
                    topRect = new Rect((getMeasuredWidth() - drawableTop.getBounds().width()) / 2,
                            getPaddingTop(),
                            getMeasuredWidth() / 2 + drawableTop.getBounds().width() / 2,
                            getPaddingTop() + drawableTop.getBounds().height());
                }
                if (topRect.contains((int) event.getX(), (int) event.getY())) {
                    if (action == MotionEvent.ACTION_UP) {
                        if (!isFastClick()) {
                            clickListener.onIconClick(IconClickDirection.TOP);
                        }
                    }
                    return true;
                }
            }
            if (drawableBottom != null) {
                if (bottomRect == null) {
                    // Horizontally centred just above the bottom padding.
                    bottomRect = new Rect((getMeasuredWidth() - drawableBottom.getBounds().width()) / 2,
                            getMeasuredHeight() - getPaddingBottom() - drawableBottom.getBounds().height(),
                            getMeasuredWidth() / 2 + drawableBottom.getBounds().width() / 2,
                            getMeasuredHeight() - getPaddingBottom());
                }
                if (bottomRect.contains((int) event.getX(), (int) event.getY())) {
                    if (action == MotionEvent.ACTION_UP) {
                        if (!isFastClick()) {
                            clickListener.onIconClick(IconClickDirection.BOTTOM);
                        }
                    }
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }


    /**
     * Builds the displayed text. The main text gets an absolute size span at the view's own size.
     * Each non-empty extra segment gets its own size, falling back to the view's size when 0, plus
     * colour and style spans only when those values are nonzero. The three parts are then joined
     * in order. Example: view size 42 px, commTextSize1 0 and commTextSize2 30 px put the main
     * text and first segment at 42 px and the second at 30 px.
     */
    private void initText() {
        int textSize = (int) getTextSize();
        int textSize1 = (int) (commTextSize1 == 0 ? textSize : commTextSize1);
        int textSize2 = (int) getTextSize();
        textSize2 = (int) (commTextSize2 == 0 ? textSize2 : commTextSize2);
        String textContent = oldText == null ? "" : oldText;
        String comText1Content = commText1;
        String comText2Content = commText2;

        SpannableString text = new SpannableString(textContent);
        text.setSpan(new AbsoluteSizeSpan(textSize), 0, textContent.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        SpannableStringBuilder comText1 = null;
        if (!TextUtils.isEmpty(comText1Content)) {
            comText1 = new SpannableStringBuilder(comText1Content);
            comText1.setSpan(new AbsoluteSizeSpan(textSize1), 0, comText1Content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            if(commTextColor1!=0){
                comText1.setSpan(new ForegroundColorSpan(commTextColor1), 0, comText1Content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            if(commTextStyle1!=0){
                comText1.setSpan(new StyleSpan(commTextStyle1), 0, comText1Content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }

        SpannableStringBuilder comText2 = null;
        if (!TextUtils.isEmpty(comText2Content)) {
            comText2 = new SpannableStringBuilder(comText2Content);
            comText2.setSpan(new AbsoluteSizeSpan(textSize2), 0, comText2Content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            if(commTextColor2!=0){
                comText2.setSpan(new ForegroundColorSpan(commTextColor2), 0, comText2Content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            if(commTextStyle2!=0){
                comText2.setSpan(new StyleSpan(commTextStyle2), 0, comText2Content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }

        // Null segments become empty strings so concat never receives null; the empty separators
        // add no characters.
        CharSequence samp = TextUtils.concat(text, "",
                comText1 == null ? "" : comText1, "",
                comText2 == null ? "" : comText2);


        // Normalised to empty strings so the append and length checks below never see null.
        if (TextUtils.isEmpty(textContent)) {
            textContent = "";
        }
        if (TextUtils.isEmpty(comText1Content)) {
            comText1Content = "";
        }
        if (TextUtils.isEmpty(comText2Content)) {
            comText2Content = "";
        }
        // leadingMarginPos 1: indent wrapped lines past the main text and the first extra text
        if (leadingMarginPos == 1) {
            textContent += comText1Content;
        }
        // Hanging indent: the first line starts at 0, and every wrapped line starts at the pixel
        // width of textContent, measured with the view's paint and the spans on that text. Example: if that
        // text measures 120 px, lines after the first begin at x = 120. No indent is applied when
        // textContent is empty.
        if (isLeadingMargin && !TextUtils.isEmpty(textContent)) {
            SpannableString textSp = new SpannableString(samp);
            // Measures only the first textContent.length() characters of the combined text, which
            // with leadingMarginPos 1 includes the first extra segment.
            float oldTextWidth = Layout.getDesiredWidth(samp, 0, textContent.length(), getPaint());
            LeadingMarginSpan.Standard standard = new LeadingMarginSpan.Standard(0, (int) oldTextWidth);
            // The margin span covers the whole combined text, so the indent applies to each
            // paragraph in it.
            textSp.setSpan(standard, 0, textSp.toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            setText(textSp);
        } else {
            setText(samp);
        }
    }

    /**
     * Replaces all three parts. When both extras are empty, the main text is set plainly with no
     * size span; otherwise initText rebuilds the spans.
     */
    public void setNewText(String text, String text1, String text2) {
        oldText = text;
        commText1 = text1;
        commText2 = text2;
        if (TextUtils.isEmpty(commText1) && TextUtils.isEmpty(commText2)) {
            setText(oldText);
        } else {
            initText();
        }
    }

    /**
     * Keeps the current second segment.
     */
    public void setNewText(String text, String text1) {
        oldText = text;
        commText1 = text1;
        setNewText(oldText, commText1, commText2);
    }

    /**
     * Keeps both current extra segments.
     */
    public void setNewText(String text) {
        oldText = text;
        setNewText(oldText, commText1, commText2);
    }

    /**
     * Keeps the current main text and second segment.
     */
    public void setNewText1(String text1) {
        commText1 = text1;
        setNewText(oldText, commText1, commText2);
    }

    /**
     * Keeps the current main text and first segment.
     */
    public void setNewText2(String text2) {
        commText2 = text2;
        setNewText(oldText, commText1, commText2);
    }

    /**
     * Translates by the scroll offset so the background stays fixed to the view's frame while the
     * text scrolls, draws it through CommViewManager, then undoes the translation before super
     * draws the text on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        canvas.translate(getScrollX(), getScrollY());
        CommViewManager.onDraw(canvas, shapeDrawable, width, height, commRadius, commLeftTopRadius, commLeftBottomRadius, commRightTopRadius, commRightBottomRadius, commBgPadding, commBgColor, bgPaint, commStrokeColor, commStrokeWidth, strokePaint);
        canvas.translate(-getScrollX(), -getScrollY());
        super.onDraw(canvas);
    }


    /**
     * Updates the field and the paint together, since onDraw uses both; postInvalidate schedules
     * the redraw and may be called from a non-UI thread.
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
     * Width is taken as whole pixels and stored as a float.
     */
    public void setCommStrokeWidth(int commStrokeWidth) {
        this.commStrokeWidth = commStrokeWidth;
        if (strokePaint != null) {
            strokePaint.setStrokeWidth(commStrokeWidth);
        }
        postInvalidate();
    }

    public enum IconClickDirection {
        LEFT, TOP, RIGHT, BOTTOM
    }


    /**
     * Receives icon taps; while it is null, onTouchEvent does no icon handling.
     */
    public OnIconClickListener clickListener;

    public interface OnIconClickListener {
        void onIconClick(IconClickDirection direction);
    }


    public void setOnIconClickListener(OnIconClickListener clickListener) {
        this.clickListener = clickListener;
    }


    enum BgType {
        NORMAL, CONNER, OUTLINE
    }


    private static long lastClickTime;

    private static final int MIN_CLICK_DELAY_TIME = 500;

    /**
     * Uses the default 500 ms window.
     */
    public static boolean isFastClick() {
        return isFastClick(MIN_CLICK_DELAY_TIME);
    }

    /**
     * Returns true when the previous call was at most the given number of milliseconds ago, and
     * records the current time on every call, so a fast tap also extends the window. The timestamp
     * is static and shared by every instance. Example: calls at 1000 ms and 1400 ms with a 500 ms
     * window return false, then true.
     */
    public static boolean isFastClick(int MIN_CLICK_DELAY_TIME) {
        long currentTime = System.currentTimeMillis();
        boolean isClick;
        if (currentTime - lastClickTime <= MIN_CLICK_DELAY_TIME) {
            isClick = true;
        } else {
            isClick = false;
        }
        lastClickTime = currentTime;
        return isClick;
    }

}
