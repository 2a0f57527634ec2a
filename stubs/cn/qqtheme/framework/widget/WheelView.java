// Stand-in for AndroidPicker (cn.qqtheme.framework): one wheel of texts; a tap on a row or a drag moves the pick.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends LinearLayout {

    private final LinearLayout column;
    private final TextView labelView;
    private final Paint dividerPaint = new Paint();
    private final int rowHeight;
    private final int touchSlop;
    private List<String> items = new ArrayList<>();
    private int selectedIndex;
    private int offset = 2;
    private float textSize = 16;
    private int focusColor = 0xFF0288CE;
    private int normalColor = 0xFFBBBBBB;
    private OnItemSelectListener listener;
    private float downY;
    private int downIndex;

    public WheelView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setWillNotDraw(false);
        rowHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        labelView = new TextView(context);
        labelView.setGravity(Gravity.CENTER_VERTICAL);
        labelView.setVisibility(GONE);
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        dividerPaint.setColor(0xFF83CDE6);
        dividerPaint.setStrokeWidth(Math.max(1, rowHeight / 40f));
        layoutRows();
    }

    public void setItems(List<String> items, int selectedIndex) {
        this.items = items == null ? new ArrayList<>() : items;
        this.selectedIndex = Math.max(0, Math.min(selectedIndex, this.items.size() - 1));
        layoutRows();
    }

    public List<String> getItems() {
        return items;
    }

    public void setSelectedIndex(int index) {
        if (items.isEmpty() || index < 0 || index >= items.size() || index == selectedIndex) {
            return;
        }
        selectedIndex = index;
        showRows();
        if (listener != null) {
            listener.onSelected(index);
        }
    }

    /** Rows shown above and below the picked one. */
    public void setOffset(int offset) {
        this.offset = Math.max(1, offset);
        layoutRows();
    }

    public void setTextSize(float sp) {
        this.textSize = sp;
        layoutRows();
    }

    public void setTextColor(int focusColor, int normalColor) {
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        showRows();
    }

    public void setLabel(String label) {
        labelView.setText(label);
        labelView.setVisibility(label == null || label.isEmpty() ? GONE : VISIBLE);
    }

    public void setLabelTextColor(int color) {
        labelView.setTextColor(color);
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    private void layoutRows() {
        column.removeAllViews();
        for (int i = 0; i < offset * 2 + 1; i++) {
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setSingleLine(true);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            final int step = i - offset;
            row.setOnClickListener(v -> setSelectedIndex(selectedIndex + step));
            column.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        }
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        showRows();
    }

    private void showRows() {
        for (int i = 0; i < column.getChildCount(); i++) {
            TextView row = (TextView) column.getChildAt(i);
            int index = selectedIndex + i - offset;
            boolean exists = index >= 0 && index < items.size();
            row.setText(exists ? items.get(index) : "");
            row.setClickable(exists);
            row.setTextColor(i == offset ? focusColor : normalColor);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float top = column.getTop() + offset * rowHeight;
        canvas.drawLine(column.getLeft(), top, column.getRight(), top, dividerPaint);
        canvas.drawLine(column.getLeft(), top + rowHeight, column.getRight(), top + rowHeight, dividerPaint);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            downIndex = selectedIndex;
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - downY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The pick jumps straight to the row that the drag distance reaches, with none of the
            // library wheel's scrolling motion. For example, with 40-pixel rows, an upward drag of
            // 100 pixels rounds 2.5 to 3, so the pick moves three rows down from where the touch
            // began, clamped to the last item.
            int steps = Math.round((downY - ev.getY()) / rowHeight);
            setSelectedIndex(Math.max(0, Math.min(items.size() - 1, downIndex + steps)));
        }
        return true;
    }

    public interface OnItemSelectListener {
        void onSelected(int index);
    }
}
