/*
 * Draws a vertical strip of index entries and reports which one the finger is over, highlighting
 * it and optionally echoing it in a separate TextView. onDraw splits the height evenly among the
 * letters and paints the entry at choose in red bold. dispatchTouchEvent maps the touch y to an
 * entry, and it updates choose and calls the listener only when that entry changes. setChooseStr
 * moves the highlight from code without calling the listener.
 */
package com.torrarex.www.xiangbc.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;

/**
 * 索引滑动
 */
public class SideBar extends View {

    /**
     * Public and static, so every SideBar shares its contents; drawing and touch mapping both
     * divide by its length of 28 entries.
     */
    public static String[] letters = {"★", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    //选择的索引
    private int choose = -1;
    private Paint paint = new Paint();
    private TextView mTextDialog;
    private Context mContext;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public SideBar(Context context) {
        super(context);
        mContext = context;
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division: a 570 px view gives 20 px per entry, leaving the last 10 px below the
        // final entry.
        int singlerHeight = height / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(getResources().getColor(R.color.textColorDarkBlack));
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            Resources resources = mContext.getResources();
            paint.setTextSize(resources.getDimension(R.dimen.sp_14)); //设置字体大小
            if (i == choose) {
                paint.setColor(getResources().getColor(R.color.textColorRed));
                paint.setFakeBoldText(true);
            }
            // Centres the glyph horizontally; y is the bottom of its slot, used as the text
            // baseline, so entry 0 sits at singlerHeight.
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            float yPos = singlerHeight * i + singlerHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            // Reset after each entry so the red colour and fake bold of the chosen entry do not
            // carry over to the next one.
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int oldChoose = choose;
        OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // Same even split as onDraw: with height 560 and y 100, 100/560*28 = 5, which is E;
        // touches far enough above or below the view give indices outside 0..27 and are ignored
        // below.
        int letterIndex = (int) (y / getHeight() * letters.length); //获取点击字母索引
        switch (action) {
            // Only ACTION_UP ends the interaction; DOWN, MOVE and every other action take the
            // default branch. choose is kept after lift, so touching the same entry again reports
            // nothing.
            case MotionEvent.ACTION_UP:
                setBackgroundDrawable(new ColorDrawable(0x00000000)); //交互结束恢复透明
                invalidate();
                if (mTextDialog != null)
                    mTextDialog.setVisibility(View.INVISIBLE);
                break;
            default:
                setBackgroundResource(R.drawable.shape_slide_bar_item_bg); //交互开始重新绘制背景
                setAlpha(1.0f);
                if (oldChoose != letterIndex && (letterIndex >= 0 && letterIndex < letters.length)) { //判断索引合法
                    if (listener != null)
                        listener.onTouchingLetterChanged(letters[letterIndex]); //触发监听
                    if (mTextDialog != null) {
                        mTextDialog.setText(letters[letterIndex]); //DialogText 显示索引
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    choose = letterIndex; //变更索引
                    invalidate(); //刷新绘图
                }
                break;
        }
        // Consumes every event, so the view keeps receiving the whole gesture.
        return true;
    }

    /**
     * Picks the first entry that starts with the given text; if none matches, the selection stays
     * as it was.
     */
    public void setChooseStr(String letter) {
        //根据英文首字母设置当前游标的位置
        int j = 0;
        for (String mLetter : letters) {
            if (mLetter.startsWith(letter)) {
                setChoose(j);
                return;
            }
            j++;
        }
    }

    /**
     * Updates the highlight and the TextView but never calls the listener, so moves made from code
     * are not reported as touches.
     */
    private void setChoose(int chooseIndex) {
        if (choose != chooseIndex && chooseIndex >= 0 && chooseIndex < letters.length) {
            if (mTextDialog != null) {
                mTextDialog.setText(letters[chooseIndex]); //DialogText 显示索引
                mTextDialog.setVisibility(View.VISIBLE);
            }
            choose = chooseIndex; //变更索引
            invalidate();
        }
        choose = chooseIndex;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

}
